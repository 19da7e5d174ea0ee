/*
 * Maps book and chapter ids to paths under ApkConfig.DOWNLOAD_DIR and answers every question from
 * the file system alone, with no database lookup. getChapterFile is the path that writers use. The
 * download checks build the same path without creating anything, and getUsedSize walks the whole
 * download folder.
 */
package com.zentadex.quatetix.repository.manager;

import android.text.format.Formatter;

import com.zentadex.quatetix.QuateTixApplication;
import com.zentadex.quatetix.config.ApkConfig;

import java.io.File;

/**
 * 已下载章节文件
 * A downloaded chapter is the file {@code ApkConfig.DOWNLOAD_DIR/<bookId>/<chapterId>.txt} holding
 * its text (downloaded book archives hold entries named {@code <bookId>/<chapterId>.txt} for the
 * same reason). A chapter counts as downloaded while its file exists and is not empty.
 */
public class ChapterDownloadStore {

    private static final ChapterDownloadStore instance = new ChapterDownloadStore();

    private ChapterDownloadStore() {
    }

    public static ChapterDownloadStore getInstance() {
        return instance;
    }

    /**
     * @return the chapter's file; its folder is created, the file itself is not
     */
    public File getChapterFile(String bookId, String chapterId) {
        // mkdirs also creates DOWNLOAD_DIR itself when it is missing.
        File dir = new File(ApkConfig.DOWNLOAD_DIR, bookId);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, chapterId + ".txt");
    }

    public boolean isChapterDownloaded(String bookId, Long chapterId) {
        if (bookId == null || chapterId == null) {
            return false;
        }
        // No folder is created here, so checking a chapter never leaves an empty book folder
        // behind. A zero-length file counts as not downloaded.
        File file = new File(new File(ApkConfig.DOWNLOAD_DIR, bookId), chapterId + ".txt");
        return file.isFile() && file.length() > 0;
    }

    /**
     * Same as {@link #isChapterDownloaded(String, Long)}.
     */
    public boolean isDownloaded(String bookId, Long chapterId) {
        return isChapterDownloaded(bookId, chapterId);
    }

    /**
     * @return the space taken by all downloads, formatted (e.g. "3.2 MB")
     */
    public String getUsedSize() {
        return Formatter.formatFileSize(QuateTixApplication.getAppContext(), sizeOf(new File(ApkConfig.DOWNLOAD_DIR)));
    }

    /**
     * Adds up file lengths recursively. listFiles returns null for a path that is missing or is
     * not a folder, so a missing DOWNLOAD_DIR gives 0, and folders add nothing of their own.
     * Example: a.txt of 1000 bytes plus b/c.txt of 24 bytes gives 1024.
     */
    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
