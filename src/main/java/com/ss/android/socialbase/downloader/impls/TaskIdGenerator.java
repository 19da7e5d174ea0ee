/*
 * Derives an int task id from a URL and a save path by joining them as "url_path", hashing that
 * with StringCodec.hash and taking String.hashCode of the result. An empty input or an empty hash
 * gives 0.
 */
package com.ss.android.socialbase.downloader.impls;

import android.text.TextUtils;

import com.ss.android.socialbase.downloader.downloader.TaskIdentifier;
import com.ss.android.socialbase.downloader.ipc.StringCodec;

public class TaskIdGenerator implements TaskIdentifier {

    @Override
    public int getTaskId(String url, String path) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return 0;
        }

        // The underscore join can merge different pairs: url "a_b" with path "c" and url "a" with
        // path "b_c" both give "a_b_c", and so the same id.
        String combineUrl = String.format("%s_%s", url, path);
        String urlMd5 = StringCodec.hash(combineUrl);
        if (TextUtils.isEmpty(urlMd5)) {
            return 0;
        }
        // String.hashCode can be negative, and distinct hashes can share a value, including 0.
        int newDownloadId = urlMd5.hashCode();
        return newDownloadId;
    }

}
