/*
 * Streams the response body straight to a fixed file name, so each run overwrites the previous
 * download. All results reach the dialog through fields on the fragment, since every message this
 * class posts is empty.
 */
package com.zentadex.quatetix.ui.dialog;

import android.content.Context;
import android.os.Environment;

import com.zentadex.quatetix.QuateTixApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs on the download thread of InstallApkDialogFragment: fetches fragment.downloadUrl into an
 * .apk file, posts MSG_PROGRESS as the percentage grows, then sets apkPath and downloaded and
 * posts MSG_INSTALL. A failed download posts nothing more, and the dialog stays at its last
 * progress.
 */
class DownloadRunnable implements Runnable {
    final InstallApkDialogFragment fragment;

    DownloadRunnable(InstallApkDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            Context context = QuateTixApplication.getAppContext();
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            // getExternalFilesDir returns null when shared storage is unavailable, so the app's
            // internal files directory is used instead.
            if (dir == null) {
                dir = context.getFilesDir();
            }
            dir.mkdirs();
            File apkFile = new File(dir, "update.apk");

            connection = (HttpURLConnection) new URL(fragment.downloadUrl).openConnection();
            connection.connect();
            // Any status other than 200 ends the run without a message, and the finally block
            // still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            // getContentLength gives -1 when the server sends no length.
            long total = connection.getContentLength();
            long count = 0;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(apkFile)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    count += read;
                    // Without a content length the bar cannot move until the end.
                    if (total > 0) {
                        // count is a long, so count * 100 cannot overflow for large files. For
                        // example, 5,000,000 of 20,000,000 bytes gives 25. A message goes out only
                        // when the whole percentage changes, so at most one per percent.
                        int progress = (int) (count * 100 / total);
                        if (progress != fragment.progress) {
                            fragment.progress = progress;
                            fragment.mHandler.sendEmptyMessage(InstallApkDialogFragment.MSG_PROGRESS);
                        }
                    }
                }
            }
            // The streams are closed by this point, so the file is complete before apkPath and
            // downloaded are set. Both are set before MSG_INSTALL is sent.
            fragment.progress = 100;
            fragment.mHandler.sendEmptyMessage(InstallApkDialogFragment.MSG_PROGRESS);
            fragment.apkPath = apkFile.getAbsolutePath();
            fragment.downloaded = true;
            fragment.mHandler.sendEmptyMessage(InstallApkDialogFragment.MSG_INSTALL);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
