/*
 * Connects the story reader activity to its layout. It assigns the title, toolbar layout, reading
 * list, progress bar, loading view, emoticon keyboard, catalog panel, catalog background, book
 * name and catalog list to activity fields. It wires seven views to the activity's
 * onViewClicked(View), three of which are also exposed as fields. unbind() nulls those fields and
 * detaches each listener, and fails if called twice.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quatetix.emoticonskeyboard.EmotiocnsKeyBoard;

public class ReadStoryActivity_ViewBinding implements Unbinder {
    private ReadStoryActivity target;
    /**
     * Each stored view is a click target, kept only so unbind() can remove its listener.
     */
    private View autoReadView;
    private View promptView;
    private View changeSortView;
    private View toolbarView;
    private View backView;
    private View menuView;
    private View catalogBackView;
    @UiThread
    public ReadStoryActivity_ViewBinding(ReadStoryActivity activity) {
        // Searches the whole decor view for the ids below.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ReadStoryActivity_ViewBinding(final ReadStoryActivity activity, View source) {
        super();
        // The qualified this refers to the same object as plain this, since no inner class is
        // involved at this point.
        ReadStoryActivity_ViewBinding.this.target = activity;
        activity.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'mTitleTv\'", TextView.class);
        activity.mToolbarLayout = Utils.findRequiredView(source, R.id.toolbar_layout, "field \'mToolbarLayout\'");
        activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.read_recyclerview, "field \'mRecyclerView\'", RecyclerView.class);
        // The auto-read view is found once without a type and serves as both the mAutoReadView
        // field and a click target.
        View view = Utils.findRequiredView(source, R.id.iv_story_auto_read, "field \'mAutoReadView\' and method \'onViewClicked\'");
        activity.mAutoReadView = view;
        ReadStoryActivity_ViewBinding.this.autoReadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The prompt view follows the same pattern: it is a field, a click target and an entry
        // kept for unbinding.
        view = Utils.findRequiredView(source, R.id.iv_story_prompt, "field \'mPromptView\' and method \'onViewClicked\'");
        activity.mPromptView = view;
        ReadStoryActivity_ViewBinding.this.promptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.mProgressbar = Utils.findRequiredViewAsType(source, R.id.read_progressbar, "field \'mProgressbar\'", ProgressBar.class);
        activity.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field \'mLoadingView\'");
        activity.mEmoticonKeyBoard = Utils.findRequiredViewAsType(source, R.id.emoticons_keyboard, "field \'mEmoticonKeyBoard\'", EmotiocnsKeyBoard.class);
        activity.mCategoryView = Utils.findRequiredView(source, R.id.ll_book_categroy, "field \'mCategoryView\'");
        // The catalog background must be a SimpleDraweeView, otherwise the lookup throws.
        activity.mCategoryBgIv = Utils.findRequiredViewAsType(source, R.id.iv_background, "field \'mCategoryBgIv\'", SimpleDraweeView.class);
        activity.mBookNameTv = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field \'mBookNameTv\'", TextView.class);
        activity.mCategoryLv = Utils.findRequiredViewAsType(source, R.id.lv_read_category, "field \'mCategoryLv\'", ListView.class);
        // From here on a second local variable is reused for the remaining click targets. castView
        // checks that the sort toggle is an ImageView before assigning it to the field.
        View clickView = Utils.findRequiredView(source, R.id.iv_change_sort, "field \'mChangeSortIv\' and method \'onViewClicked\'");
        activity.mChangeSortIv = Utils.castView(clickView, R.id.iv_change_sort, "field \'mChangeSortIv\'", ImageView.class);
        ReadStoryActivity_ViewBinding.this.changeSortView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The toolbar id is bound for clicks only. It is separate from the mToolbarLayout field
        // set above.
        clickView = Utils.findRequiredView(source, R.id.toolbar, "method \'onViewClicked\'");
        ReadStoryActivity_ViewBinding.this.toolbarView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The back, menu and catalog-back buttons are bound only for clicks, and all of them go to
        // the same onViewClicked(View).
        clickView = Utils.findRequiredView(source, R.id.iv_back, "method \'onViewClicked\'");
        ReadStoryActivity_ViewBinding.this.backView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(source, R.id.iv_menu, "method \'onViewClicked\'");
        ReadStoryActivity_ViewBinding.this.menuView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(source, R.id.iv_catback, "method \'onViewClicked\'");
        ReadStoryActivity_ViewBinding.this.catalogBackView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override  // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ReadStoryActivity activity = ReadStoryActivity_ViewBinding.this.target;
        // A second call finds target already cleared and throws.
        if(activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Every field set in the constructor is nulled here, so the activity no longer holds views
        // after unbinding.
        ReadStoryActivity_ViewBinding.this.target = null;
        activity.mTitleTv = null;
        activity.mToolbarLayout = null;
        activity.mRecyclerView = null;
        activity.mAutoReadView = null;
        activity.mPromptView = null;
        activity.mProgressbar = null;
        activity.mLoadingView = null;
        activity.mEmoticonKeyBoard = null;
        activity.mCategoryView = null;
        activity.mCategoryBgIv = null;
        activity.mBookNameTv = null;
        activity.mCategoryLv = null;
        activity.mChangeSortIv = null;
        // Detaching each listener removes the anonymous listeners' references to the activity. The
        // stored view is then dropped.
        ReadStoryActivity_ViewBinding.this.autoReadView.setOnClickListener(null);
        ReadStoryActivity_ViewBinding.this.autoReadView = null;
        ReadStoryActivity_ViewBinding.this.promptView.setOnClickListener(null);
        ReadStoryActivity_ViewBinding.this.promptView = null;
        ReadStoryActivity_ViewBinding.this.changeSortView.setOnClickListener(null);
        ReadStoryActivity_ViewBinding.this.changeSortView = null;
        ReadStoryActivity_ViewBinding.this.toolbarView.setOnClickListener(null);
        ReadStoryActivity_ViewBinding.this.toolbarView = null;
        ReadStoryActivity_ViewBinding.this.backView.setOnClickListener(null);
        ReadStoryActivity_ViewBinding.this.backView = null;
        ReadStoryActivity_ViewBinding.this.menuView.setOnClickListener(null);
        ReadStoryActivity_ViewBinding.this.menuView = null;
        ReadStoryActivity_ViewBinding.this.catalogBackView.setOnClickListener(null);
        ReadStoryActivity_ViewBinding.this.catalogBackView = null;
    }
}
