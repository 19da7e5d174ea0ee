/*
 * Handles the asynchronous response to the page request made by AppHomePresenter.fetchVersionPage.
 * It reads the page line by line and uses a regular expression to pull a softwareVersion value
 * into the presenter's latestVersion. If that value is newer than the version passed in at
 * construction, it asks the presenter's view to show it. Failed requests and non-200 responses end
 * with no effect.
 */
package com.zentadex.quatetix.presenter;

import com.zentadex.quatetix.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class VersionCheckCallback implements Callback {
    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() != 200) {
            return;
        }
        BufferedReader in = null;
        try {
            String str = "";
            String content = "";
            in = new BufferedReader(new InputStreamReader(response.body().byteStream()));

            // Matches the quoted key softwareVersion, skips any following non-word characters such
            // as quotes, colon and spaces, and captures a run of digits and dots. For
            // "softwareVersion": "2.10.3", group 1 is 2.10.3.
            Pattern p = Pattern.compile("\"softwareVersion\"\\W*([\\d\\.]+)");
            // Every line is scanned, so when several lines match, the last match wins.
            while ((str = in.readLine()) != null) {
                Matcher m = p.matcher(str);
                if(m.find()) {
                    LogUtils.d("ids", "ver.:" + m.group(1));
                    presenter.latestVersion = m.group(1);
                }
                content = content + str;
            }

            // The field is not cleared before reading, so a value stored by an earlier response
            // still counts when this page has no match.
            if(null == presenter.latestVersion){
                return;
            }

            // Only a strictly newer page version reaches the view; an equal version does nothing.
            if(compareVersions(presenter.latestVersion, currentVersion) > 0){
                // 检查到新版本
                presenter.performOnView(item -> {
                    item.showLatestVersion(presenter.latestVersion);
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed even when reading fails.
            try {
                if (in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    final AppHomePresenter presenter;
    /**
     * The version the page value is compared against, as given to fetchVersionPage.
     */
    final String currentVersion;

    VersionCheckCallback(AppHomePresenter presenter, String ver) {
        this.presenter = presenter;
        this.currentVersion = ver;
    }

    // Compares dotted versions part by part by numeric value; missing parts count as zero.
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Each part keeps only its leading digits and drops leading zeros, so 3beta becomes 3,
            // 010 becomes 10, and 0 becomes empty, which equals a missing part.
            String p = i < x.length ? x[i].replaceAll("\\D.*", "").replaceFirst("^0+", "") : "";
            String q = i < y.length ? y[i].replaceAll("\\D.*", "").replaceFirst("^0+", "") : "";
            // With no leading zeros, the longer digit string is the bigger number, so comparing
            // lengths avoids parsing and overflow; 2.10 against 2.9 returns 1 here.
            if (p.length() != q.length()) {
                return p.length() - q.length();
            }
            // Digit strings of equal length compare the same lexicographically as numerically;
            // callers use only the sign of the result.
            int c = p.compareTo(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
