/*
 * Every setting is a single SharedPreferences key read on each call, so there is no cached copy to
 * go stale. Setters use apply, which makes the value visible to the next getter at once and writes
 * the file in the background. Aliases only forward to the method that owns the key, so a key or
 * default is changed in one place. Enum settings are stored as constant names and parsed back on
 * read.
 */
package com.zentadex.quatetix.repository.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentadex.quatetix.QuateTixApplication;
import com.zentadex.quatetix.ui.component.readview.page.PageMode;
import com.zentadex.quatetix.ui.component.readview.page.PageStyle;

/**
 * 阅读设置
 * The readers' settings, in the SharedPreferences file "read_settings". Defaults: page mode
 * SIMULATION, page style BG_0, day mode, text size 18 sp, line spacing 12, automatic brightness
 * (brightness 128 of 255 when manual), volume keys off, paragraph comments on, auto-scroll speed 5
 * (1–10), story auto-read speed 10, text-to-speech speed 5, comic read mode 0 (paged).
 * Names that callers use for the same setting (fontSize/textSize, lineSpace/lineSpacing,
 * idea/paragraph comments, …) read and write the same value.
 */
public class ReadSettings {

    private static final String PREFS = "read_settings";

    private static final String KEY_PAGE_MODE = "page_mode";
    private static final String KEY_PAGE_STYLE = "page_style";
    private static final String KEY_NIGHT_MODE = "night_mode";
    private static final String KEY_TEXT_SIZE = "text_size";
    private static final String KEY_LINE_SPACING = "line_spacing";
    private static final String KEY_AUTO_BRIGHTNESS = "auto_brightness";
    private static final String KEY_BRIGHTNESS = "brightness";
    private static final String KEY_VOLUME_KEY = "volume_key";
    private static final String KEY_PARAGRAPH_COMMENTS = "paragraph_comments";
    private static final String KEY_SWITCH = "read_switch";
    private static final String KEY_AUTO_SPEED = "auto_speed";
    private static final String KEY_STORY_SPEED = "story_speed";
    private static final String KEY_VOICE_SPEED = "voice_speed";
    private static final String KEY_VOICE = "voice";
    private static final String KEY_TUNE = "tune";
    private static final String KEY_READ_MODE = "read_mode";
    private static final String KEY_SHOW_PROMPT = "show_prompt";

    private static volatile ReadSettings instance;

    private final SharedPreferences prefs;

    /**
     * Because the file is opened on the application context, the long-lived singleton holds no
     * Activity.
     */
    private ReadSettings() {
        prefs = QuateTixApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ReadSettings getInstance() {
        if (instance == null) {
            synchronized (ReadSettings.class) {
                if (instance == null) {
                    instance = new ReadSettings();
                }
            }
        }
        return instance;
    }

    // --- 翻页与背景 ---

    public PageMode getPageMode() {
        // The setting is stored as the constant's name. A name that matches no PageMode constant
        // makes valueOf throw IllegalArgumentException, and the default is returned instead of
        // failing the reader. Renaming a constant therefore resets every user to SIMULATION.
        String name = prefs.getString(KEY_PAGE_MODE, PageMode.SIMULATION.name());
        try {
            return PageMode.valueOf(name);
        } catch (IllegalArgumentException e) {
            return PageMode.SIMULATION;
        }
    }

    public void setPageMode(PageMode mode) {
        prefs.edit().putString(KEY_PAGE_MODE, mode.name()).apply();
    }

    public PageStyle getPageStyle() {
        // Parsed the same way as the page mode: an unknown name falls back to BG_0.
        String name = prefs.getString(KEY_PAGE_STYLE, PageStyle.BG_0.name());
        try {
            return PageStyle.valueOf(name);
        } catch (IllegalArgumentException e) {
            return PageStyle.BG_0;
        }
    }

    public void setPageStyle(PageStyle style) {
        prefs.edit().putString(KEY_PAGE_STYLE, style.name()).apply();
    }

    /**
     * Same as {@link #getPageStyle()}.
     */
    public PageStyle getTheme() {
        return getPageStyle();
    }

    public boolean isNightMode() {
        return prefs.getBoolean(KEY_NIGHT_MODE, false);
    }

    public void setNightMode(boolean nightMode) {
        prefs.edit().putBoolean(KEY_NIGHT_MODE, nightMode).apply();
    }

    // --- 字号与行距 ---

    /**
     * @return the text size in sp
     */
    public int getTextSize() {
        // Each key must keep one value type, because reading a key with a getter of another type
        // throws ClassCastException. For that reason text_size must stay an int.
        return prefs.getInt(KEY_TEXT_SIZE, 18);
    }

    public void setTextSize(int textSize) {
        prefs.edit().putInt(KEY_TEXT_SIZE, textSize).apply();
    }

    public int getFontSize() {
        return getTextSize();
    }

    /**
     * @return 12 (normal) or 8 (wide)
     */
    public int getLineSpacing() {
        // Nothing limits the value here; any stored int is returned as it is.
        return prefs.getInt(KEY_LINE_SPACING, 12);
    }

    public void setLineSpacing(int lineSpacing) {
        prefs.edit().putInt(KEY_LINE_SPACING, lineSpacing).apply();
    }

    public int getLineSpace() {
        return getLineSpacing();
    }

    // --- 亮度 ---

    public boolean isAutoBrightness() {
        return prefs.getBoolean(KEY_AUTO_BRIGHTNESS, true);
    }

    public void setAutoBrightness(boolean auto) {
        prefs.edit().putBoolean(KEY_AUTO_BRIGHTNESS, auto).apply();
    }

    public boolean isBrightnessAuto() {
        return isAutoBrightness();
    }

    public void setBrightnessAuto(boolean auto) {
        setAutoBrightness(auto);
    }

    /**
     * @return the manual brightness, 0–255
     */
    public int getBrightness() {
        // Not clamped here, so a value stored outside 0–255 comes back unchanged.
        return prefs.getInt(KEY_BRIGHTNESS, 128);
    }

    public void setBrightness(int brightness) {
        prefs.edit().putInt(KEY_BRIGHTNESS, brightness).apply();
    }

    public void setBrightnessProgress(int brightness) {
        // Writes the same key as setBrightness without any conversion from a progress value.
        setBrightness(brightness);
    }

    // --- 开关 ---

    public boolean isVolumeKeyEnabled() {
        return prefs.getBoolean(KEY_VOLUME_KEY, false);
    }

    public void setVolumeKeyEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_VOLUME_KEY, enabled).apply();
    }

    public boolean isParagraphCommentsEnabled() {
        return prefs.getBoolean(KEY_PARAGRAPH_COMMENTS, true);
    }

    public void setParagraphCommentsEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_PARAGRAPH_COMMENTS, enabled).apply();
    }

    /**
     * Same as {@link #isParagraphCommentsEnabled()} (读书笔记 / 段评).
     */
    public boolean isIdeaEnabled() {
        return isParagraphCommentsEnabled();
    }

    /**
     * The switch of the read settings screen.
     */
    public void setEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_SWITCH, enabled).apply();
    }

    public boolean isEnabled() {
        return prefs.getBoolean(KEY_SWITCH, false);
    }

    public boolean isShowPrompt() {
        return prefs.getBoolean(KEY_SHOW_PROMPT, true);
    }

    public void setShowPrompt(boolean show) {
        prefs.edit().putBoolean(KEY_SHOW_PROMPT, show).apply();
    }

    // --- 自动阅读 ---

    /**
     * @return the auto-scroll speed of the novel reader, 1–10
     */
    public int getAutoSpeed() {
        // The 1–10 range is not enforced here; the stored int is returned as it is.
        return prefs.getInt(KEY_AUTO_SPEED, 5);
    }

    public void setAutoSpeed(int speed) {
        prefs.edit().putInt(KEY_AUTO_SPEED, speed).apply();
    }

    public int getAutoScrollSpeed() {
        return getAutoSpeed();
    }

    /**
     * @return the auto-read speed of the story reader (messages per 10 s)
     */
    public float getValue() {
        // Written with putFloat, so this key must always be read with getFloat.
        return prefs.getFloat(KEY_STORY_SPEED, 10f);
    }

    public void setValue(float value) {
        prefs.edit().putFloat(KEY_STORY_SPEED, value).apply();
    }

    public float getAutoReadSpeed() {
        return getValue();
    }

    // --- 听书（语音朗读） ---

    public int getSpeed() {
        // Uses its own key, separate from getAutoSpeed, so changing the voice speed never changes
        // the auto-scroll speed, even though both default to 5.
        return prefs.getInt(KEY_VOICE_SPEED, 5);
    }

    public void setSpeed(int speed) {
        prefs.edit().putInt(KEY_VOICE_SPEED, speed).apply();
    }

    /**
     * @param voice the index of the voice as decimal text
     */
    public void setVoice(String voice) {
        // Stored as text rather than an int, so any reader has to parse it.
        prefs.edit().putString(KEY_VOICE, voice).apply();
    }

    /**
     * @return the tone as decimal text, "" when not set
     */
    public String getTuneValue() {
        return prefs.getString(KEY_TUNE, "");
    }

    // --- 漫画 ---

    /**
     * @return 0 for paged reading, 1 for the vertical stream
     */
    public int getReadMode() {
        // Any stored int other than 0 or 1 is returned unchanged.
        return prefs.getInt(KEY_READ_MODE, 0);
    }

    public void setReadMode(int mode) {
        prefs.edit().putInt(KEY_READ_MODE, mode).apply();
    }
}
