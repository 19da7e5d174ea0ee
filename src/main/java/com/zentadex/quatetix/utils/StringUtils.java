/*
 * Formats counts, durations and relative times, parses parameter strings and dates, prepares text
 * for Html.fromHtml and turns bracketed emoticon keys into image spans. Most public methods are
 * aliases that forward to one worker (formatNumber, formatDuration, formatTime, toMap,
 * replaceEmoticons or parseEmoticons), so changing a worker changes every alias. Date formatters
 * are built on each call instead of being kept in a field, so no SimpleDateFormat instance is
 * shared between threads.
 */
package com.zentadex.quatetix.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 * <ul>
 * <li>Counts: "12345" → "1.2万", "123456789" → "1.2亿"; smaller numbers stay as they are.</li>
 * <li>Relative times: under a minute "刚刚", then "N分钟前", "N小时前", "N天前" (up to 30 days),
 * after that the date as yyyy-MM-dd.</li>
 * <li>Query strings: "a=1&amp;b=2" → {a=1, b=2}; parts without '=' are skipped.</li>
 * <li>Emoticons: every key of {@link EmoticonMap} in a text is drawn as its image, sized to the
 * TextView's text size. The Context/TextView/text methods below all do this.</li>
 * </ul>
 */
public class StringUtils {

    /**
     * Matches one bracket pair that holds at least one character and no nested brackets. In
     * "[[x]]" only the inner "[x]" is found, and "[]" never matches; only matched text is looked
     * up in EmoticonMap.
     */
    private static final Pattern EMOTICON_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * @return true for null, empty or whitespace-only text
     */
    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    // --- 数字 ---

    /**
     * 数字格式化：万、亿
     * Text that is not a number comes back unchanged.
     */
    public static String formatNumber(String number) {
        // Null, empty and blank input all give "0", not an empty string.
        if (isBlank(number)) {
            return "0";
        }
        double value;
        try {
            // Decimal and exponent forms parse too, so "1e5" becomes 100000 and is shown as "10万".
            value = Double.parseDouble(number.trim());
        } catch (NumberFormatException e) {
            return number;
        }
        // "0.#" keeps at most one decimal with half-even rounding and drops a trailing zero. For
        // example, 15000 gives "1.5万", 99999 gives 9.9999, which rounds to "10万", and 20000 gives
        // "2万".
        DecimalFormat format = new DecimalFormat("0.#");
        // The 亿 check must come first, because any value at or above 100000000 also passes the 万
        // test.
        if (value >= 100000000d) {
            return format.format(value / 100000000d) + "亿";
        }
        if (value >= 10000d) {
            return format.format(value / 10000d) + "万";
        }
        // Below 10000, including negative numbers, the value is printed whole with half-even
        // rounding, so "12.6" becomes "13" and "-50000" stays "-50000".
        return new DecimalFormat("0").format(value);
    }

    /**
     * Same as {@link #formatNumber(String)}.
     */
    public static String formatCount(String count) {
        return formatNumber(count);
    }

    /**
     * 字数："123456" → "12.3万字"
     */
    public static String formatSize(String size) {
        return formatNumber(size) + "字";
    }

    // --- 时间 ---

    /**
     * Milliseconds as "mm:ss", or "HH:mm:ss" from one hour on. Negative values count as 0.
     */
    public static String formatDuration(long millis) {
        // Integer division drops partial seconds. For example, 59999 gives "00:59", and 3725000
        // gives 3725 s, which is 1 h 2 min 5 s, printed as "01:02:05".
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        // Hours are taken out first, so minutes stay between 0 and 59 and longer durations keep
        // growing in the hour field; 25 h prints "25:00:00".
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * Same as {@link #formatDuration(long)}.
     */
    public static String formatMillis(long millis) {
        return formatDuration(millis);
    }

    /**
     * Formats epoch milliseconds with the pattern.
     */
    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Parses the date text with the pattern and returns it as a relative time (see the class
     * comment). Text that does not parse comes back unchanged.
     */
    public static String formatTime(String date, String pattern) {
        if (isEmpty(date)) {
            return "";
        }
        Date time;
        try {
            time = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return date;
        }
        if (time == null) {
            return date;
        }
        // A date in the future gives a negative diff and so falls into "刚刚".
        long diff = System.currentTimeMillis() - time.getTime();
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            // Each branch divides down, so 90 minutes becomes "1小时前" and 47 hours becomes "1天前".
            return diff / minute + "分钟前";
        } else if (diff < day) {
            return diff / hour + "小时前";
        } else if (diff < 30 * day) {
            return diff / day + "天前";
        }
        // At 30 whole days or more the relative form stops, and the parsed date is printed without
        // its time.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
    }

    /**
     * Same as {@link #formatTime(String, String)}.
     */
    public static String formatDate(String date, String pattern) {
        return formatTime(date, pattern);
    }

    /**
     * Same as {@link #formatTime(String, String)}.
     */
    public static String friendlyTime(String date, String pattern) {
        return formatTime(date, pattern);
    }

    /**
     * Parses "yyyy-M-d H:mm:ss" (one- or two-digit fields) to epoch milliseconds; 0 when it does
     * not parse.
     */
    public static long parseDateTime(String dateTime) {
        try {
            // SimpleDateFormat parses leniently by default, which is why single-digit fields are
            // accepted. parse also stops after the seconds and ignores any text that follows.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    // --- 参数 ---

    /**
     * 解析 "a=1&amp;b=2" 形式的参数
     * Values are strings; the map's value type is left to the caller.
     */
    @SuppressWarnings("unchecked")
    public static <V> HashMap<String, V> toMap(String params) {
        HashMap<String, V> map = new HashMap<>();
        if (isEmpty(params)) {
            return map;
        }
        for (String pair : params.split("&")) {
            int index = pair.indexOf('=');
            // Pairs with no '=' or with an empty key, such as "=5", are skipped.
            if (index <= 0) {
                continue;
            }
            // Only the first '=' splits the pair, so "a=b=c" maps a to "b=c" and "a=" maps a to an
            // empty string. A repeated key keeps its last value, and values are not URL-decoded.
            map.put(pair.substring(0, index), (V) pair.substring(index + 1));
        }
        return map;
    }

    /**
     * Same as {@link #toMap(String)}.
     */
    public static HashMap<String, String> parseToMap(String params) {
        return toMap(params);
    }

    /**
     * Same as {@link #toMap(String)}.
     */
    public static HashMap<String, String> parseParams(String params) {
        return toMap(params);
    }

    /**
     * 消息类型是否为系统通知
     */
    public static boolean isSystemType(String type) {
        return "sys".equals(type);
    }

    // --- HTML ---

    /**
     * 关键字高亮：wraps every occurrence of the keyword in a colored font tag, for Html.fromHtml.
     */
    public static String highlightKeyword(String keyword, String text) {
        if (isEmpty(text)) {
            return "";
        }
        if (isEmpty(keyword)) {
            return text;
        }
        // Matching is exact and case-sensitive, so the keyword "ab" does not highlight "Ab".
        return text.replace(keyword, "<font color='#FF6A5C'>" + keyword + "</font>");
    }

    /**
     * Prepares plain text for Html.fromHtml: line breaks become &lt;br&gt; so they survive.
     */
    public static String replaceEmoticons(String content) {
        if (content == null) {
            return "";
        }
        // "\r\n" must be replaced first; replacing "\n" first would leave a stray "\r" before each
        // "<br>".
        return content.replace("\r\n", "<br>").replace("\n", "<br>");
    }

    /**
     * Same as {@link #replaceEmoticons(String)}.
     */
    public static String preprocessHtml(String content) {
        return replaceEmoticons(content);
    }

    /**
     * Same as {@link #replaceEmoticons(String)}.
     */
    public static String toHtmlText(String content) {
        return replaceEmoticons(content);
    }

    /**
     * Same as {@link #replaceEmoticons(String)}.
     */
    public static String convertEmoji(String content) {
        return replaceEmoticons(content);
    }

    /**
     * 正文段落：HTML entities left in the chapter text (&amp;nbsp; &amp;lt; &amp;gt; &amp;quot;
     * &amp;amp;) are turned back into their characters.
     */
    public static String convertText(String text) {
        if (text == null) {
            return null;
        }
        // "&amp;" is decoded last, so an escaped entity such as "&amp;lt;" ends up as the text
        // "&lt;" instead of being decoded twice into "<".
        return text.replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&amp;", "&");
    }

    // --- 表情 ---

    /**
     * 表情替换：draws every emoticon key in the text as its image.
     */
    public static SpannableString parseEmoticons(Context context, TextView textView, CharSequence content) {
        // Null content becomes an empty string. The SpannableString copy keeps any spans already
        // on content, such as links.
        SpannableString spannable = new SpannableString(content == null ? "" : content);
        // Images are square at 1.2 times the text size in pixels, so a 40 px font gives 48 × 48
        // images.
        int size = (int) (textView.getTextSize() * 1.2f);
        Matcher matcher = EMOTICON_PATTERN.matcher(spannable);
        while (matcher.find()) {
            Integer resId = EmoticonMap.emoticons.get(matcher.group());
            // Bracketed text that is not a key, or whose drawable cannot be loaded, stays as plain
            // text.
            if (resId == null) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable == null) {
                continue;
            }
            // An ImageSpan draws its drawable within its bounds; without bounds the image has zero
            // size and nothing shows.
            drawable.setBounds(0, 0, size, size);
            // The span covers the whole key including its brackets, so the image replaces those
            // characters on screen while the text itself is unchanged. SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps text typed at either edge outside the image.
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static SpannableString replaceEmoticons(Context context, TextView textView, CharSequence content) {
        return parseEmoticons(context, textView, content);
    }

    public static SpannableString formatContent(Context context, TextView textView, CharSequence content) {
        return parseEmoticons(context, textView, content);
    }

    public static SpannableString replaceEmoji(Context context, TextView textView, CharSequence content) {
        return parseEmoticons(context, textView, content);
    }

    public static SpannableString setSpannableText(Context context, TextView textView, CharSequence content) {
        return parseEmoticons(context, textView, content);
    }

    public static SpannableString setEmojiText(Context context, TextView textView, CharSequence content) {
        return parseEmoticons(context, textView, content);
    }

    public static SpannableString buildContent(Context context, TextView textView, CharSequence content) {
        return parseEmoticons(context, textView, content);
    }

    public static SpannableString applyEmoji(Context context, TextView textView, CharSequence content) {
        return parseEmoticons(context, textView, content);
    }

    public static SpannableString formatSpannable(Context context, TextView textView, CharSequence content) {
        return parseEmoticons(context, textView, content);
    }

    public static SpannableString formatEmoticons(Context context, TextView textView, CharSequence content) {
        return parseEmoticons(context, textView, content);
    }

    public static SpannableString emoticonText(Context context, TextView textView, CharSequence content) {
        return parseEmoticons(context, textView, content);
    }

    /**
     * Like {@link #parseEmoticons}, and the links in the text become clickable.
     */
    public static SpannableString handleUrlSpans(Context context, TextView textView, CharSequence content) {
        // LinkMovementMethod only makes existing clickable spans, such as URLSpan, respond to
        // taps; no links are detected in the text here.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return parseEmoticons(context, textView, content);
    }
}
