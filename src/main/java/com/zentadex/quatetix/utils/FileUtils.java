/*
 * Wraps paths in File objects, deletes files and whole folder trees, and reports the free space of
 * the partition that holds the app's internal files.
 */
package com.zentadex.quatetix.utils;

import android.os.StatFs;
import android.text.format.Formatter;

import com.zentadex.quatetix.QuateTixApplication;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具类
 */
public class FileUtils {

    public static File getFile(String path) {
        return new File(path);
    }

    /**
     * Deletes the file, or the folder with everything in it. Missing files are ignored; a file
     * that can't be deleted throws.
     */
    public static boolean deleteFile(File file) throws IOException {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children go first because File.delete fails on a folder that still has entries. If
        // listFiles gives null on an I/O error, the folder delete below fails and throws.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // A child that can't be deleted throws out of the whole walk, and deletions
                    // already done stay done. A false return, which means the child vanished in
                    // the meantime, is ignored.
                    deleteFile(child);
                }
            }
        }
        if (!file.delete()) {
            throw new IOException("无法删除 " + file.getPath());
        }
        return true;
    }

    /**
     * @return the free space of the storage holding the app's files (and downloads), formatted (e.g. "12.3 GB")
     */
    public static String getAvailableStorage() {
        File dir = QuateTixApplication.getAppContext().getFilesDir();
        // StatFs on the files folder measures the partition holding it, and getAvailableBytes
        // counts only the space an app may use.
        StatFs statFs = new StatFs(dir.getPath());
        return Formatter.formatFileSize(QuateTixApplication.getAppContext(), statFs.getAvailableBytes());
    }

    /**
     * Same as {@link #getAvailableStorage()}.
     */
    public static String getAvailableSize() {
        return getAvailableStorage();
    }
}
