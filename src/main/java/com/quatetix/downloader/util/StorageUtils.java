/*
 * Checks a download's size against the free space of the volume behind a directory. The directory
 * is created first because File.getUsableSpace returns 0 for a path that does not exist.
 */
package com.quatetix.downloader.util;

import java.io.File;

/**
 * 存储空间检查
 */
public class StorageUtils {

    /**
     * Whether the volume holding dir has at least size bytes free. The directory is created first
     * when missing.
     */
    public static boolean hasEnoughSpace(long size, File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getUsableSpace() >= size;
    }
}
