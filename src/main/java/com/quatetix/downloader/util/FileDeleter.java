/*
 * Deletes a downloaded file given a File or a path. The path form goes through FileUtils.toFile,
 * so a null or empty path counts as already deleted.
 */
package com.quatetix.downloader.util;

import java.io.File;

/**
 * 删除已下载的文件
 */
public class FileDeleter {

    /**
     * Returns true when the file is gone afterwards; a null or missing file counts as deleted.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        // Returns false when File.delete fails, for example on a non-empty directory.
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return deleteFile(FileUtils.toFile(path));
    }
}
