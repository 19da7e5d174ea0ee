/*
 * Fills ReaderActivity's view fields by looking up each view id under one root view, and gives
 * thirteen of those views a click listener that forwards to the activity. The constructor has to
 * run after the layout exists, because every lookup is required and throws when an id is absent.
 * The binding keeps the activity and the clicked views until unbind. unbind nulls the activity's
 * fields and detaches the listeners, and a second call throws.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.emoticonskeyboard.EmotiocnsKeyBoard;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.ui.component.readview.reader.ReaderView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for the novel reader. It looks up every view the activity uses, sends taps on thirteen
 * views to one onViewClicked through the debounced listeners beside it, and clears all of it in
 * unbind.
 */
public class ReaderActivity_ViewBinding implements Unbinder {

	/**
	 * The activity whose fields are filled. It is non-null from construction until unbind, which
	 * uses its null value to detect a repeat call.
	 */
	private ReaderActivity target;

	/**
	 * Views that carry a click listener are kept here so unbind can detach it. Most of them have
	 * no field of their own in the activity.
	 */
	private View catalogBackView;
	private View changeSortView;
	private View categoryView;
	private View settingView;
	private View nightModeView;
	private View commentView;
	private View listenView;
	private View shareView;
	private View bookCoverView;
	private View guardView;
	private View preChapterView;
	private View nextChapterView;
	private View downloadView;

	@UiThread
	public ReaderActivity_ViewBinding(ReaderActivity activity) {
		// The decor view is the lookup root, so the layout must already be inflated.
		this(activity, activity.getWindow().getDecorView());
	}

	/**
	 * Passing a root other than the decor view limits every lookup to that subtree. Lookups run in
	 * order, so the first missing or wrongly typed view throws and leaves the activity fields
	 * after it unset.
	 */
	@UiThread
	public ReaderActivity_ViewBinding(final ReaderActivity activity, View source) {
		super();
		this.target = activity;
		// When the id is absent or the view has another type, findRequiredViewAsType throws an
		// IllegalStateException carrying the quoted description. A layout change therefore fails
		// here rather than as a later null.
		activity.mReadContentView = Utils.findRequiredViewAsType(source, R.id.fl_read_content,
				"field 'mReadContentView'", FrameLayout.class);
		activity.mReadPageWidget = Utils.findRequiredViewAsType(source, R.id.read_page_widget,
				"field 'mReadPageWidget'", ReaderView.class);
		activity.mAdContainerView = Utils.findRequiredViewAsType(source, R.id.native_ad_container,
				"field 'mAdContainerView'", FrameLayout.class);
		activity.mBottomAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container,
				"field 'mBottomAdContainer'", FrameLayout.class);
		// Looked up as a plain View, so any view type with this id is accepted.
		activity.mReadScrollView = Utils.findRequiredView(source, R.id.fl_read_scroll, "field 'mReadScrollView'");
		activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.read_recyclerview,
				"field 'mRecyclerView'", RecyclerView.class);
		activity.mTopMenuView = Utils.findRequiredViewAsType(source, R.id.abl_top_menu, "field 'mTopMenuView'",
				AppBarLayout.class);
		activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		activity.mBottomMenuView = Utils.findRequiredViewAsType(source, R.id.ll_read_bottom_menu,
				"field 'mBottomMenuView'", LinearLayout.class);
		activity.mCategoryView = Utils.findRequiredView(source, R.id.ll_book_categroy, "field 'mCategoryView'");
		activity.mBookNameTv = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mBookNameTv'",
				TextView.class);
		activity.mCategoryLv = Utils.findRequiredViewAsType(source, R.id.lv_category, "field 'mCategoryLv'",
				ListView.class);
		activity.mCommentCountTv = Utils.findRequiredViewAsType(source, R.id.tv_menu_comment_count,
				"field 'mCommentCountTv'", TextView.class);
		activity.mCommentContainer = Utils.findRequiredView(source, R.id.fl_paragraph_comment,
				"field 'mCommentContainer'");
		activity.mEmoticonKeyBoard = Utils.findRequiredViewAsType(source, R.id.emoticons_keyboard,
				"field 'mEmoticonKeyBoard'", EmotiocnsKeyBoard.class);

		// All thirteen listeners end in the same onViewClicked, so the activity can tell the taps
		// apart only by the view passed to it.
		View view = Utils.findRequiredView(source, R.id.iv_catback, "method 'onViewClicked'");
		this.catalogBackView = view;
		// Each listener holds the activity itself, which is why unbind must detach them.
		view.setOnClickListener(new ReaderCatalogBackClickListener(this, activity));
		// One lookup serves both the field and the click binding.
		view = Utils.findRequiredView(source, R.id.iv_change_sort, "field 'mChangeSortIv' and method 'onViewClicked'");
		// castView only checks the type of the view already found, so the field and the listener
		// share one instance.
		activity.mChangeSortIv = Utils.castView(view, R.id.iv_change_sort, "field 'mChangeSortIv'", ImageView.class);
		this.changeSortView = view;
		view.setOnClickListener(new ReaderChangeSortClickListener(this, activity));
		view = Utils.findRequiredView(source, R.id.tv_menu_category, "method 'onViewClicked'");
		this.categoryView = view;
		view.setOnClickListener(new ReaderMenuCategoryClickListener(this, activity));
		view = Utils.findRequiredView(source, R.id.tv_menu_setting, "method 'onViewClicked'");
		this.settingView = view;
		view.setOnClickListener(new ReaderMenuSettingClickListener(this, activity));
		view = Utils.findRequiredView(source, R.id.tv_night_switcher, "field 'mNightModeTv' and method 'onViewClicked'");
		activity.mNightModeTv = Utils.castView(view, R.id.tv_night_switcher, "field 'mNightModeTv'", TextView.class);
		this.nightModeView = view;
		view.setOnClickListener(new ReaderNightModeClickListener(this, activity));
		view = Utils.findRequiredView(source, R.id.tv_menu_comment, "method 'onViewClicked'");
		this.commentView = view;
		view.setOnClickListener(new ReaderMenuCommentClickListener(this, activity));
		// The cast comes before the listener is set, so a type mismatch throws before this view
		// gets any listener.
		view = Utils.findRequiredView(source, R.id.iv_menu_listen, "field 'mListenIv' and method 'onViewClicked'");
		activity.mListenIv = Utils.castView(view, R.id.iv_menu_listen, "field 'mListenIv'", ImageView.class);
		this.listenView = view;
		view.setOnClickListener(new ReaderMenuListenClickListener(this, activity));
		view = Utils.findRequiredView(source, R.id.iv_menu_share, "method 'onViewClicked'");
		this.shareView = view;
		view.setOnClickListener(new ReaderMenuShareClickListener(this, activity));
		view = Utils.findRequiredView(source, R.id.iv_menu_to_bookcover, "method 'onViewClicked'");
		this.bookCoverView = view;
		view.setOnClickListener(new ReaderMenuBookCoverClickListener(this, activity));
		view = Utils.findRequiredView(source, R.id.tv_menu_guard, "method 'onViewClicked'");
		this.guardView = view;
		view.setOnClickListener(new ReaderMenuGuardClickListener(this, activity));
		view = Utils.findRequiredView(source, R.id.tv_pre_chapter, "method 'onViewClicked'");
		this.preChapterView = view;
		view.setOnClickListener(new ReaderPreChapterClickListener(this, activity));
		view = Utils.findRequiredView(source, R.id.tv_next_chapter, "method 'onViewClicked'");
		this.nextChapterView = view;
		view.setOnClickListener(new ReaderNextChapterClickListener(this, activity));
		view = Utils.findRequiredView(source, R.id.btn_download, "method 'onViewClicked'");
		this.downloadView = view;
		view.setOnClickListener(new ReaderDownloadClickListener(this, activity));
	}

	@Override // butterknife.Unbinder
	@CallSuper
	public void unbind() {
		// Reading target once keeps the null check and the clearing on the same object.
		ReaderActivity activity = this.target;
		// A repeat call throws. This relies on target being set to null below.
		if (activity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		// Cleared before the fields, so the binding stops holding the activity.
		this.target = null;
		// From here on the activity's view fields are null, so activity code that runs after
		// unbind and reads them gets a NullPointerException.
		activity.mReadContentView = null;
		activity.mReadPageWidget = null;
		activity.mAdContainerView = null;
		activity.mBottomAdContainer = null;
		activity.mReadScrollView = null;
		activity.mRecyclerView = null;
		activity.mTopMenuView = null;
		activity.mToolbar = null;
		activity.mBottomMenuView = null;
		activity.mCategoryView = null;
		activity.mBookNameTv = null;
		activity.mCategoryLv = null;
		activity.mCommentCountTv = null;
		activity.mCommentContainer = null;
		activity.mEmoticonKeyBoard = null;
		activity.mChangeSortIv = null;
		activity.mNightModeTv = null;
		activity.mListenIv = null;

		// Removing the listeners stops the views from keeping them, and through them the activity.
		this.catalogBackView.setOnClickListener(null);
		// Dropping the binding's own reference as well lets the views be collected even while the
		// binding object is still reachable.
		this.catalogBackView = null;
		this.changeSortView.setOnClickListener(null);
		this.changeSortView = null;
		this.categoryView.setOnClickListener(null);
		this.categoryView = null;
		this.settingView.setOnClickListener(null);
		this.settingView = null;
		this.nightModeView.setOnClickListener(null);
		this.nightModeView = null;
		this.commentView.setOnClickListener(null);
		this.commentView = null;
		this.listenView.setOnClickListener(null);
		this.listenView = null;
		this.shareView.setOnClickListener(null);
		this.shareView = null;
		this.bookCoverView.setOnClickListener(null);
		this.bookCoverView = null;
		this.guardView.setOnClickListener(null);
		this.guardView = null;
		this.preChapterView.setOnClickListener(null);
		this.preChapterView = null;
		this.nextChapterView.setOnClickListener(null);
		this.nextChapterView = null;
		this.downloadView.setOnClickListener(null);
		this.downloadView = null;
	}
}
