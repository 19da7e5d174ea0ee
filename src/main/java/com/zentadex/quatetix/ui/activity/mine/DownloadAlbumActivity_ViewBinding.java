/*
 * Connects the downloaded-album activity to its layout. The constructor binds twelve view fields.
 * It attaches separate debouncing listeners to the sort label, the delete label and the
 * download-more button, each built from this binding and the activity. unbind clears every field,
 * removes the three listeners and throws if the bindings were already cleared.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class DownloadAlbumActivity_ViewBinding implements Unbinder {
    private DownloadAlbumActivity target;

    /**
     * The three clickable views are stored here only so unbind can remove their listeners.
     */
    private View sortView;
    private View deleteView;
    private View downloadMoreView;

    @UiThread
    public DownloadAlbumActivity_ViewBinding(DownloadAlbumActivity target) {
        // Starts the search at the decor view, so it works only after the activity's layout is in
        // place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadAlbumActivity_ViewBinding(final DownloadAlbumActivity target, View source) {
        this.target = target;

        View view;
        target.mBookcoverIv = Utils.findRequiredViewAsType(source, R.id.iv_bookcover, "field 'mBookcoverIv'", SimpleDraweeView.class);
        target.mBookNameTv = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mBookNameTv'", TextView.class);
        target.mAuthorTv = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mAuthorTv'", TextView.class);
        target.mChapterCountTv = Utils.findRequiredViewAsType(source, R.id.tv_chapter_count, "field 'mChapterCountTv'", TextView.class);
        target.mDownloadChapterCountTv = Utils.findRequiredViewAsType(source, R.id.tv_download_chapter_count, "field 'mDownloadChapterCountTv'", TextView.class);
        // tv_sort is both a field and a click target. It is found once as a View, then castView
        // checks its type before it is stored in mSortTv.
        view = Utils.findRequiredView(source, R.id.tv_sort, "field 'mSortTv' and method 'onViewClicked'");
        target.mSortTv = Utils.castView(view, R.id.tv_sort, "field 'mSortTv'", TextView.class);
        sortView = view;
        view.setOnClickListener(new DownloadAlbumClickListener(this, target));
        // The delete label gets the same two-step binding as the sort label, with its own listener
        // class.
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DownloadAlbumDeleteClickListener(this, target));
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The error container is bound as a plain View, so any view type is accepted for this id.
        target.mErrorView = Utils.findRequiredView(source, R.id.errorView, "field 'mErrorView'");
        target.mErrorIv = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'mErrorIv'", ImageView.class);
        target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mErrorTv'", TextView.class);
        target.mOperationTv = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'mOperationTv'", TextView.class);
        // The download-more button has no field on the activity; only its click is wired.
        view = Utils.findRequiredView(source, R.id.btn_download_more, "method 'onViewClicked'");
        downloadMoreView = view;
        view.setOnClickListener(new DownloadAlbumClickAction(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        DownloadAlbumActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a repeated unbind throws at the check above.
        this.target = null;

        target.mBookcoverIv = null;
        target.mBookNameTv = null;
        target.mAuthorTv = null;
        target.mChapterCountTv = null;
        target.mDownloadChapterCountTv = null;
        target.mSortTv = null;
        target.tvDelete = null;
        target.mRecyclerView = null;
        target.mErrorView = null;
        target.mErrorIv = null;
        target.mErrorTv = null;
        target.mOperationTv = null;

        // Each listener is removed before its reference is dropped, so the views no longer reach
        // the activity.
        sortView.setOnClickListener(null);
        sortView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        downloadMoreView.setOnClickListener(null);
        downloadMoreView = null;
    }
}
