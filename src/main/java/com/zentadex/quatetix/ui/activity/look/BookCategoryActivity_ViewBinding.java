/*
 * Finds BookCategoryActivity's back button and title in a source view, stores them in the
 * activity's fields, and sets the back click listener; unbind undoes each of these. The
 * one-argument constructor uses the window's decor view as the source, so the content view must
 * already be set.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

/**
 * Written by hand in the form ButterKnife generates: binds BookCategoryActivity's title bar; the
 * back button's clicks go to onViewClicked.
 */
public class BookCategoryActivity_ViewBinding implements Unbinder {
    private BookCategoryActivity target;

    private View backView;

    @UiThread
    public BookCategoryActivity_ViewBinding(BookCategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookCategoryActivity_ViewBinding(BookCategoryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if iv_back is missing; the text names the field and method it
        // serves in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackIv' and method 'onViewClicked'");
        target.mBackIv = Utils.castView(view, R.id.iv_back, "field 'mBackIv'", ImageView.class);
        backView = view;
        view.setOnClickListener(new BookCategoryClickListener(this, target));
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookCategoryActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackIv = null;
        target.mTitleTv = null;

        // backView is kept for this step, because the activity's field has already been set to
        // null.
        backView.setOnClickListener(null);
        backView = null;
    }
}
