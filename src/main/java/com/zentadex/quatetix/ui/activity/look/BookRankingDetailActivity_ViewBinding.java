/*
 * Binds the tab layout of BookRankingDetailActivity from a root view into its mTabLayout field,
 * and clears it again in unbind.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.flyco.tablayout.CommonTabLayout;

public class BookRankingDetailActivity_ViewBinding implements Unbinder {
    private BookRankingDetailActivity target;

    @UiThread
    public BookRankingDetailActivity_ViewBinding(BookRankingDetailActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookRankingDetailActivity_ViewBinding(BookRankingDetailActivity target, View source) {
        this.target = target;

        // The lookup fails if the layout has no view with this id or that view is not a
        // CommonTabLayout.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookRankingDetailActivity target = this.target;
        // Unbinding twice throws instead of clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
    }
}
