/*
 * Caches the global config in memory. The constructor parses the saved JSON once, and saveConfig
 * replaces both the field and the stored copy, so the three config getters return the same object
 * without touching disk. Every other value, the domain config included, is read from
 * SharedPreferences on each call. Each is written with apply, which updates the in-memory value at
 * once and writes the file in the background. Subsite, token, user id and version are not stored
 * here but forwarded from AppConfig and UserManager.
 */
package com.zentadex.quatetix.repository.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zentadex.quatetix.AppConfig;
import com.zentadex.quatetix.QuateTixApplication;
import com.zentadex.quatetix.model.bean.ConfigInfoBean;
import com.zentadex.quatetix.model.bean.DomainConfigBean;

import java.util.HashSet;
import java.util.Set;

/**
 * 应用配置
 * The global config and the domain config from the server (stored as JSON) and the app's own
 * settings, all in the SharedPreferences file "config". The subsite is the app flavor
 * (AppConfig.FLAVOR). Token and user id are those of {@link UserManager}.
 */
public class ConfigManager {

    private static final String PREFS = "config";

    private static final String KEY_CONFIG = "config_info";
    private static final String KEY_DOMAIN_CONFIG = "domain_config";
    private static final String KEY_FAILED_DOMAINS = "failed_domains";
    private static final String KEY_DNS_CACHE_VERSION = "dns_cache_version";
    private static final String KEY_DNS_UPDATED = "dns_updated";
    private static final String KEY_BOOKSHELF_STYLE = "bookshelf_style";
    private static final String KEY_SPEED_INDEX = "speed_index";
    private static final String KEY_SORT_ORDER = "sort_order";
    private static final String KEY_THEME = "theme";
    private static final String KEY_FREE_READ_END = "free_read_end_time";
    private static final String KEY_LAST_READ = "last_read_timestamp";
    private static final String KEY_RENAME_NOTICE = "rename_notice";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    private static final String KEY_NEWEST_MESSAGE = "newest_message";
    private static final String KEY_RECOMMEND_PARAM = "recommend_param";

    private static volatile ConfigManager instance;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private ConfigInfoBean configInfo;

    /**
     * A missing entry leaves configInfo null. Stored JSON that Gson cannot parse throws here,
     * which makes getInstance fail.
     */
    private ConfigManager() {
        prefs = QuateTixApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String json = prefs.getString(KEY_CONFIG, null);
        if (json != null) {
            configInfo = gson.fromJson(json, ConfigInfoBean.class);
        }
    }

    /**
     * The first call builds the instance and reads the stored config. The volatile field keeps
     * other threads from seeing a half-built instance.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public String getSubsite() {
        return AppConfig.FLAVOR;
    }

    public String getToken() {
        return UserManager.getInstance().getToken();
    }

    public String getUserId() {
        return UserManager.getInstance().getUserId();
    }

    public double getCurrentVersion() {
        // VERSION_CODE is widened to double, so 57 becomes 57.0.
        return AppConfig.VERSION_CODE;
    }

    // --- 全局配置 ---

    public void saveConfig(ConfigInfoBean config) {
        configInfo = config;
        // The field is set before the write, so getConfigInfo returns the new config immediately.
        prefs.edit().putString(KEY_CONFIG, gson.toJson(config)).apply();
    }

    /**
     * @return the last saved config, or null before the first successful load
     */
    public ConfigInfoBean getConfigInfo() {
        return configInfo;
    }

    public ConfigInfoBean getConfig() {
        return configInfo;
    }

    public ConfigInfoBean getConfigInfoBean() {
        return configInfo;
    }

    // --- 域名 ---

    public void saveDomainConfig(DomainConfigBean config) {
        prefs.edit().putString(KEY_DOMAIN_CONFIG, gson.toJson(config)).apply();
    }

    /**
     * @return the saved domain config, or null when none was saved
     */
    public DomainConfigBean getDomainConfig() {
        String json = prefs.getString(KEY_DOMAIN_CONFIG, null);
        // The JSON is parsed anew on every call, so each caller gets its own object, and changes
        // to it are not kept until saveDomainConfig.
        return json == null ? null : gson.fromJson(json, DomainConfigBean.class);
    }

    /**
     * Records a domain that did not answer. The reason is not stored.
     */
    public void markDomainFailed(String domain, String reason) {
        // The set returned by getStringSet must not be modified in place, so it is copied before
        // adding. Adding a domain that is already present changes nothing; {a} plus b stores {a,
        // b}.
        Set<String> failed = new HashSet<>(prefs.getStringSet(KEY_FAILED_DOMAINS, new HashSet<>()));
        failed.add(domain);
        prefs.edit().putStringSet(KEY_FAILED_DOMAINS, failed).apply();
    }

    public int getDnsCacheVersion() {
        // Returns 0 until setDnsCacheVersion is first called.
        return prefs.getInt(KEY_DNS_CACHE_VERSION, 0);
    }

    public void setDnsCacheVersion(int version) {
        prefs.edit().putInt(KEY_DNS_CACHE_VERSION, version).apply();
    }

    public void setDnsUpdated(boolean updated) {
        prefs.edit().putBoolean(KEY_DNS_UPDATED, updated).apply();
    }

    // --- 界面设置 ---

    /**
     * @return 0 for the list style, 1 for the grid style (default 0)
     */
    public int getBookshelfStyle() {
        return prefs.getInt(KEY_BOOKSHELF_STYLE, 0);
    }

    public void setBookshelfStyle(int style) {
        prefs.edit().putInt(KEY_BOOKSHELF_STYLE, style).apply();
    }

    /**
     * @return the index of the audio speed (0.75, 1.0, 1.25, 1.5, 2.0); default 1 (normal)
     */
    public int getSpeedIndex() {
        return prefs.getInt(KEY_SPEED_INDEX, 1);
    }

    public void setSpeedIndex(int index) {
        prefs.edit().putInt(KEY_SPEED_INDEX, index).apply();
    }

    /**
     * @return "asc" or "desc" for the chapter list (default "asc")
     */
    public String getSortOrder() {
        return prefs.getString(KEY_SORT_ORDER, "asc");
    }

    public void setSortOrder(String sortOrder) {
        prefs.edit().putString(KEY_SORT_ORDER, sortOrder).apply();
    }

    /**
     * @return the seal page theme; "c" is the barrier theme, "" the default one
     */
    public String getTheme() {
        return prefs.getString(KEY_THEME, "");
    }

    /**
     * Same as {@link #getTheme()}.
     */
    public String getReadMode() {
        return getTheme();
    }

    // --- 免费阅读时长 ---

    /**
     * @return when the free reading time ends, in epoch milliseconds (0 when there is none)
     */
    public long getFreeReadEndTime() {
        return prefs.getLong(KEY_FREE_READ_END, 0);
    }

    /**
     * Sets the remaining free reading time; the end time becomes now plus the remainder.
     */
    public void setFreeReadTime(float remaining) {
        // The float is truncated toward zero before adding, so a remainder of 1500.9 sets the end
        // time to now + 1500. A negative remainder puts the end time in the past.
        prefs.edit().putLong(KEY_FREE_READ_END, System.currentTimeMillis() + (long) remaining).apply();
    }

    public long getLastReadTimestamp() {
        return prefs.getLong(KEY_LAST_READ, 0);
    }

    public void setLastReadTimestamp(long timestamp) {
        prefs.edit().putLong(KEY_LAST_READ, timestamp).apply();
    }

    // --- 提示状态 ---

    /**
     * @return true until the rename notice has been confirmed
     */
    public boolean needsRenameNotice() {
        return prefs.getBoolean(KEY_RENAME_NOTICE, true);
    }

    public void setRenameNoticeShown(boolean needsNotice) {
        // The parameter is stored as the needs-notice flag itself, so passing false is what stops
        // needsRenameNotice from returning true.
        prefs.edit().putBoolean(KEY_RENAME_NOTICE, needsNotice).apply();
    }

    public void setPrivacyAgreed(boolean agreed) {
        prefs.edit().putBoolean(KEY_PRIVACY_AGREED, agreed).apply();
    }

    public boolean isPrivacyAgreed() {
        // Returns false until an agreement is stored.
        return prefs.getBoolean(KEY_PRIVACY_AGREED, false);
    }

    /**
     * Stores the time of the newest official message seen; the badge compares against it.
     */
    public void setNewestMessage(long newest) {
        prefs.edit().putLong(KEY_NEWEST_MESSAGE, newest).apply();
    }

    public long getLastBadgeTime() {
        // Reads the same key that setNewestMessage writes, so the badge time is the value last
        // passed there, or 0 before the first call.
        return prefs.getLong(KEY_NEWEST_MESSAGE, 0);
    }

    public String getRecommendParam() {
        // Returns "" until setRecommendParam has run.
        return prefs.getString(KEY_RECOMMEND_PARAM, "");
    }

    /**
     * Stores the book the reader opened; the end-of-chapter text recommendations are asked for it.
     */
    public void setRecommendParam(String bookId) {
        prefs.edit().putString(KEY_RECOMMEND_PARAM, bookId).apply();
    }
}
