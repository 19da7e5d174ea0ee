/*
 * Turns a link string into an Intent for one of three screens, starts it and finishes at once, so
 * this activity never shows content. route splits the link into parts, with the host first when a
 * scheme is present, followed by the path segments. The first part names the kind of screen and
 * the second is the id; any further parts are ignored.
 */
package com.zentadex.quatetix.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.community.CommunityDetailActivity;
import com.zentadex.quatetix.ui.activity.look.BookDetailNewActivity;
import com.zentadex.quatetix.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 链接跳转
 * Opens the screen a server link names and closes; it has no view of its own. Extras: "uri" (the
 * link) and "extra_params" (where the link was tapped, e.g. "from=home"), which is passed on to the
 * screens that read it. Links:
 * <ul>
 * <li>http(s) address: {@link EasyWebActivity} with "url";</li>
 * <li>book/&lt;id&gt;: {@link BookDetailNewActivity} with "book" and "extra_params";</li>
 * <li>community/&lt;id&gt;: {@link CommunityDetailActivity} with "review".</li>
 * </ul>
 * In an app link (scheme://book/&lt;id&gt;) the host is the first part. Anything else opens nothing.
 */
public class SchemeActivity extends BaseActivity {

    @Override
    public void readIntentExtras() {
        String uri = getIntent().getStringExtra("uri");
        String extraParams = getIntent().getStringExtra("extra_params");
        Intent intent = route(uri, extraParams);
        if (intent != null) {
            Navigator.open(this, intent);
        }
        // Runs whether or not a screen was found, so an unknown link just closes this screen.
        finish();
    }

    /**
     * @return the intent for the screen the link names, or null when it names none
     */
    private Intent route(String uri, String extraParams) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        // Trimmed so that spaces around the value do not break scheme detection.
        Uri parsed = Uri.parse(uri.trim());
        String scheme = parsed.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            Intent intent = new Intent(this, EasyWebActivity.class);
            intent.putExtra("url", uri.trim());
            return intent;
        }

        List<String> parts = new ArrayList<>();
        // Without a scheme the host is ignored: book/42 and /book/42 both give [book, 42] from the
        // path, while //book/42 gives only [42] and opens nothing.
        if (scheme != null && !TextUtils.isEmpty(parsed.getHost())) {
            parts.add(parsed.getHost());
        }
        parts.addAll(parsed.getPathSegments());
        if (parts.size() < 2) {
            return null;
        }
        String id = parts.get(1);
        // Kinds match case-sensitively, so Book/42 opens nothing even though the scheme check
        // ignores case.
        switch (parts.get(0)) {
            case "book": {
                Intent intent = new Intent(this, BookDetailNewActivity.class);
                intent.putExtra("book", id);
                intent.putExtra("extra_params", extraParams);
                return intent;
            }
            case "community": {
                Intent intent = new Intent(this, CommunityDetailActivity.class);
                intent.putExtra("review", id);
                return intent;
            }
            default:
                return null;
        }
    }
}
