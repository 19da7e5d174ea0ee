/*
 * Helpers that turn a path string into a File and a byte count into short text with binary units.
 */
package com.quatetix.downloader.util;

import java.io.File;
import java.util.Locale;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * A null or empty path gives null.
     */
    public static File toFile(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        return new File(path);
    }

    /**
     * Formats a byte count, e.g. 512 → "512B", 1536 → "1.5KB", 3670016 → "3.5MB".
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        // Rounding can still show the next unit's limit: 1048575 bytes prints as 1024.0KB.
        if (size < 1024L * 1024) {
            // Locale.US keeps the decimal point a dot whatever the device locale is.
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", size / (1024f * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024f * 1024 * 1024));
    }
}
