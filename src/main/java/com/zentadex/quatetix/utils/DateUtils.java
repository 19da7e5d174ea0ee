/*
 * Turns epoch times, digit strings and "yyyy-MM-dd HH:mm:ss" text into formatted dates, and second
 * counts into clock-style durations. Every date path ends in format(long, String), which builds
 * its own SimpleDateFormat on each call with Locale.CHINA and the device's default time zone, so
 * no formatter instance is shared between calls.
 */
package com.zentadex.quatetix.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * Formats the current time with the pattern.
     */
    public static String format(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    /**
     * Formats epoch milliseconds with the pattern.
     */
    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Same as {@link #format(long, String)}.
     */
    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    /**
     * Formats a date given as text: digits are epoch seconds (up to 10 digits) or milliseconds;
     * other text is read as "yyyy-MM-dd HH:mm:ss". Text that is neither comes back unchanged.
     */
    public static String formatDate(String date, String pattern) {
        if (date == null || date.isEmpty()) {
            return "";
        }
        if (date.matches("\\d+")) {
            long value = Long.parseLong(date);
            // Length decides the unit: "1234567890" (10 digits) is multiplied by 1000, while
            // "1234567890123" (13 digits) is used as milliseconds.
            return format(date.length() <= 10 ? value * 1000L : value, pattern);
        }
        try {
            // Only a leading match is needed: parse reads from the start of the text and ignores
            // anything after the seconds.
            Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date);
            return parsed == null ? date : format(parsed.getTime(), pattern);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Playback position in milliseconds as "mm:ss" ("HH:mm:ss" from one hour on).
     */
    public static String formatTime(long millis) {
        // Integer division drops the part below one second, so 1999 ms shows as "00:01".
        return formatSeconds(millis / 1000);
    }

    /**
     * Seconds as "mm:ss" ("HH:mm:ss" from one hour on). Negative values count as 0.
     */
    public static String formatSeconds(long seconds) {
        long total = Math.max(0, seconds);
        // Example: 3725 s gives 1 hour, 2 minutes and 5 seconds, so "01:02:05"; 125 s gives
        // "02:05". Hours are not capped, so 100 hours prints three digits.
        long hours = total / 3600;
        long minutes = total % 3600 / 60;
        long secs = total % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    /**
     * @return the current month as "yyyy-MM"
     */
    public static String getCurrentYearMonth() {
        return format("yyyy-MM");
    }

    public static long dateToMillis(Date date) {
        return date.getTime();
    }
}
