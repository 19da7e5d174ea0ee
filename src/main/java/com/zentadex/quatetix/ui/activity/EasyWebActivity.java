/*
 * Loads one url into a WebView and copies the page's title into the nav bar. The url is read from
 * the intent and may be rewritten by resolveUrl. The title listener looks up the title view inside
 * navBar, which initTitleBar builds. loadTasks either loads the page or closes the screen when
 * there is no url. Back presses walk the page history first, and onDestroy releases the WebView.
 */
package com.zentadex.quatetix.ui.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.base.BaseActivity;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;

/**
 * 网页
 * Shows the page of the "url" extra (help, protocol, sign rules, notices, reward lists, read box)
 * under a title bar that takes the page's title. When the system property "quatetix.web.base" is
 * set (e.g. "http://127.0.0.1:8080"), its scheme, host and port replace those of an http(s) url.
 */
public class EasyWebActivity extends BaseActivity {

    private static final String WEB_BASE_PROPERTY = "quatetix.web.base";

    private WebView mWebView;
    private DefaultNavBar navBar;
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_easy_web;
    }

    @Override
    public void readIntentExtras() {
        url = resolveUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initTitleBar() {
        navBar = new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .build();
    }

    @Override
    public void initViews() {
        mWebView = findViewById(R.id.wv_content);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A null or empty title hides the title view, and a later non-empty title shows it
                // again.
                TextView titleTv = (TextView) navBar.findView(R.id.tv_title);
                titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                titleTv.setText(title);
            }
        });
    }

    @Override
    public void loadTasks() {
        // Without a url there is nothing to show, so the screen closes instead of staying blank.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // 网页内返回上一页
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The field is nulled after destroy so that a later onBackPressed skips the WebView.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * @return the url with scheme, host and port taken from "quatetix.web.base" when that is set
     * and the url is an http(s) address; otherwise the url as given
     */
    static String resolveUrl(String url) {
        // Read on every call, so changing the property takes effect for the next page that opens.
        String base = System.getProperty(WEB_BASE_PROPERTY);
        if (TextUtils.isEmpty(base) || TextUtils.isEmpty(url)) {
            return url;
        }
        Uri page = Uri.parse(url);
        String scheme = page.getScheme();
        // Only http and https are rewritten; other schemes and relative urls, whose scheme is
        // null, pass through unchanged.
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return url;
        }
        Uri baseUri = Uri.parse(base);
        // Only the scheme and authority change, so the page's path, query and fragment stay. The
        // authority takes the base's host, port and any user info, so an https page with an http
        // base becomes http.
        return page.buildUpon()
                .scheme(baseUri.getScheme())
                .encodedAuthority(baseUri.getEncodedAuthority())
                .build()
                .toString();
    }
}
