/*
 * Creates the three state views in code and adds them to whatever FrameLayout it is given: the
 * window content for the LCE activity, and the fragment's frame for the list fragment. Each show
 * method first calls hideAll, so switching states needs a single call. hideEmpty is the only call
 * that leaves the other two views untouched.
 */
package com.zentadex.quatetix.ui.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentadex.quatetix.R;

/**
 * The loading, error and empty views of the LCE base classes. They are laid over a container
 * (centered, without a background, so the page and its title bar stay usable) and at most one of
 * them is visible. Tapping the error view calls the retry action.
 */
public class LceViews {

    private final ProgressBar loadingView;
    private final TextView errorView;
    private final TextView emptyView;

    public LceViews(FrameLayout container, Runnable retry) {
        Context context = container.getContext();

        // The views are created in code, so no layout file is needed; the error text comes from a
        // string resource.
        loadingView = new ProgressBar(context);
        errorView = createText(context, context.getString(R.string.string_network_error));
        emptyView = createText(context, "暂无数据");
        // With a null retry, a tap on the error view does nothing.
        errorView.setOnClickListener(v -> {
            if (retry != null) {
                retry.run();
            }
        });

        // They are added after the container's existing children, so they draw over the page.
        container.addView(loadingView, centered(ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(errorView, centered(ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(emptyView, centered(ViewGroup.LayoutParams.WRAP_CONTENT));
        // All three start hidden, so creating this object shows nothing until a show call.
        hideAll();
    }

    private static TextView createText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setGravity(Gravity.CENTER);
        // This is 16 dp in pixels: a density of 2.0 gives 32 px, and 2.75 gives 44, with any
        // fraction cut off by the cast.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static FrameLayout.LayoutParams centered(int size) {
        // Width and height both get size, and Gravity.CENTER places the view in the middle of the
        // frame.
        return new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
    }

    public void showLoading() {
        hideAll();
        loadingView.setVisibility(View.VISIBLE);
    }

    public void showError() {
        hideAll();
        errorView.setVisibility(View.VISIBLE);
    }

    public void showEmpty() {
        hideAll();
        emptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmpty() {
        // Only the empty view is hidden; the loading or error view keeps its state.
        emptyView.setVisibility(View.GONE);
    }

    public void hideAll() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }
}
