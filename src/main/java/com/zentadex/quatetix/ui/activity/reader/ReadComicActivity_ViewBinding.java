/*
 * Connects the comic reader activity to its layout when constructed. It looks up the pager and
 * zoom recycler views, the catalog panel, the menus, the status texts and the battery view, and
 * assigns each to an activity field. Six views send clicks to the activity's onViewClicked(View),
 * which tells them apart by view id. unbind() nulls every field and detaches each listener. It
 * must run at most once.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.widget.BatteryView;
import com.zentadex.quatetix.widget.rvp.RecyclerViewPager;
import com.zentadex.quatetix.widget.zoomrv.ZoomableRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public class ReadComicActivity_ViewBinding implements Unbinder {

	private ReadComicActivity target;

	/**
	 * These fields hold only the clickable views, so unbind() can reach them again. Views that are
	 * only fields are not kept here.
	 */
	private View changeSortView;
	private View guardView;
	private View shareView;
	private View bookCoverView;
	private View commentView;
	private View catalogBackView;

	@UiThread
	public ReadComicActivity_ViewBinding(ReadComicActivity activity) {
		// Delegates to the two-argument constructor with the decor view as root.
		this(activity, activity.getWindow().getDecorView());
	}

	@UiThread
	public ReadComicActivity_ViewBinding(final ReadComicActivity activity, View source) {
		super();
		// target is kept so unbind() can detect a second call and clear the activity's fields.
		this.target = activity;
		// findRequiredViewAsType throws if the id is missing or the view is not of the given
		// class. The error message names the field in quotes.
		activity.mRecyclerViewPager =
				Utils.findRequiredViewAsType(source, R.id.page_recycler_view,
						"field 'mRecyclerViewPager'", RecyclerViewPager.class);
		activity.mZoomRecyclerView =
				Utils.findRequiredViewAsType(source, R.id.zoom_recycler_view,
						"field 'mZoomRecyclerView'", ZoomableRecyclerView.class);
		activity.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
		activity.mCategoryView = Utils.findRequiredView(source, R.id.ll_book_categroy,
				"field 'mCategoryView'");
		activity.mBookNameTv =
				Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mBookNameTv'",
						TextView.class);
		activity.mCategoryLv =
				Utils.findRequiredViewAsType(source, R.id.lv_category, "field 'mCategoryLv'",
						ListView.class);
		// For views that are both a field and a click target, the view is found once without a
		// type. Its id and type are then checked by castView.
		View view = Utils.findRequiredView(source, R.id.iv_change_sort,
				"field 'mChangeSortIv' and method 'onViewClicked'");
		activity.mChangeSortIv =
				Utils.castView(view, R.id.iv_change_sort, "field 'mChangeSortIv'", ImageView.class);
		this.changeSortView = view;
		// Every click listener in this constructor forwards the clicked view itself. This lets one
		// handler in the activity serve all six targets.
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override // butterknife.internal.DebouncingOnClickListener
			public void doClick(View v) {
				activity.onViewClicked(v);
			}
		});
		activity.mToolbar =
				Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		activity.mTopMenuView =
				Utils.findRequiredViewAsType(source, R.id.abl_top_menu, "field 'mTopMenuView'",
						AppBarLayout.class);
		activity.mBottomMenuView =
				Utils.findRequiredViewAsType(source, R.id.ll_read_bottom_menu, "field 'mBottomMenuView'",
						LinearLayout.class);
		activity.mCategoryTv =
				Utils.findRequiredViewAsType(source, R.id.tv_menu_category, "field 'mCategoryTv'",
						TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_menu_guard,
				"field 'mGuardTv' and method 'onViewClicked'");
		activity.mGuardTv = Utils.castView(view, R.id.tv_menu_guard, "field 'mGuardTv'", TextView.class);
		this.guardView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override // butterknife.internal.DebouncingOnClickListener
			public void doClick(View v) {
				activity.onViewClicked(v);
			}
		});
		activity.mSettingTv =
				Utils.findRequiredViewAsType(source, R.id.tv_menu_setting, "field 'mSettingTv'",
						TextView.class);
		activity.mCommentCountTv =
				Utils.findRequiredViewAsType(source, R.id.tv_menu_comment_count, "field 'mCommentCountTv'",
						TextView.class);
		activity.mChapterTitleTv =
				Utils.findRequiredViewAsType(source, R.id.tv_chapter_title, "field 'mChapterTitleTv'",
						TextView.class);
		activity.mChapterPageTv =
				Utils.findRequiredViewAsType(source, R.id.tv_chapter_page, "field 'mChapterPageTv'",
						TextView.class);
		activity.mBatteryView =
				Utils.findRequiredViewAsType(source, R.id.view_battery, "field 'mBatteryView'",
						BatteryView.class);
		// The share button, book-cover button, comment button and catalog-back button have no
		// activity field. They are bound only for clicks and are remembered only for unbinding.
		view = Utils.findRequiredView(source, R.id.iv_menu_share,
				"method 'onViewClicked'");
		this.shareView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override // butterknife.internal.DebouncingOnClickListener
			public void doClick(View v) {
				activity.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_menu_to_bookcover, "method 'onViewClicked'");
		this.bookCoverView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override // butterknife.internal.DebouncingOnClickListener
			public void doClick(View v) {
				activity.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_menu_comment, "method 'onViewClicked'");
		this.commentView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override // butterknife.internal.DebouncingOnClickListener
			public void doClick(View v) {
				activity.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_catback, "method 'onViewClicked'");
		this.catalogBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override // butterknife.internal.DebouncingOnClickListener
			public void doClick(View v) {
				activity.onViewClicked(v);
			}
		});
	}

	@Override // butterknife.Unbinder
	@CallSuper
	public void unbind() {
		ReadComicActivity activity = this.target;
		// Unbinding twice throws rather than silently doing nothing.
		if (activity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		// target is cleared before the fields, so any later unbind() call fails at the check
		// above.
		this.target = null;
		activity.mRecyclerViewPager = null;
		activity.mZoomRecyclerView = null;
		activity.mLoadingView = null;
		activity.mCategoryView = null;
		activity.mBookNameTv = null;
		activity.mCategoryLv = null;
		activity.mChangeSortIv = null;
		activity.mToolbar = null;
		activity.mTopMenuView = null;
		activity.mBottomMenuView = null;
		activity.mCategoryTv = null;
		activity.mGuardTv = null;
		activity.mSettingTv = null;
		activity.mCommentCountTv = null;
		activity.mChapterTitleTv = null;
		activity.mChapterPageTv = null;
		activity.mBatteryView = null;
		// Each stored click view has its listener removed and is then forgotten. This breaks the
		// chain from the views back to the activity through the anonymous listeners.
		this.changeSortView.setOnClickListener(null);
		this.changeSortView = null;
		this.guardView.setOnClickListener(null);
		this.guardView = null;
		this.shareView.setOnClickListener(null);
		this.shareView = null;
		this.bookCoverView.setOnClickListener(null);
		this.bookCoverView = null;
		this.commentView.setOnClickListener(null);
		this.commentView = null;
		this.catalogBackView.setOnClickListener(null);
		this.catalogBackView = null;
	}
}
