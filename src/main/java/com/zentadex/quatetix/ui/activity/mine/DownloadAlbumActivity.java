/*
 * Shows one downloaded album and the tracks saved for it. initData reads the album from the
 * intent, loads and sorts its tracks, and asks the presenter for the total episode count. initView
 * then fills the header and the list. The stored download-album record follows the track count: it
 * is saved while tracks remain and deleted when none are left. The list reloads on each RxBus
 * event 13. Tapping a row opens the player. A row's child view deletes that track.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.model.bean.DownloadAlbumBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.BookCountPresenter;
import com.zentadex.quatetix.presenter.view.PositionView;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.ui.activity.look.ListenBookDownloadActivity;
import com.zentadex.quatetix.ui.activity.reader.ListenAudioPlayerActivity;
import com.zentadex.quatetix.ui.adapter.ListenBookDownloadedAdapter;
import com.zentadex.quatetix.ui.base.BaseMvpActivity;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quatetix.downloader.DownloadManager;
import com.quatetix.downloader.downloadutil.TrackSorter;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 下载的专辑
 */
public class DownloadAlbumActivity extends BaseMvpActivity<PositionView, BookCountPresenter> implements PositionView {

    @BindView(R.id.iv_bookcover)
    SimpleDraweeView mBookcoverIv;
    @BindView(R.id.tv_book_name)
    TextView mBookNameTv;
    @BindView(R.id.tv_author)
    TextView mAuthorTv;
    @BindView(R.id.tv_chapter_count)
    TextView mChapterCountTv;
    @BindView(R.id.tv_download_chapter_count)
    TextView mDownloadChapterCountTv;
    @BindView(R.id.tv_sort)
    TextView mSortTv;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.errorView)
    View mErrorView;
    @BindView(R.id.iv_error)
    ImageView mErrorIv;
    @BindView(R.id.tv_error)
    TextView mErrorTv;
    @BindView(R.id.tv_operation)
    TextView mOperationTv;

    /**
     * Read from the "album" intent extra. Its count is rewritten whenever tracks are reloaded or
     * deleted.
     */
    private DownloadAlbumBean album;
    private List<Track> tracks;
    /**
     * Created only in initView, so code that may run earlier checks it for null.
     */
    private ListenBookDownloadedAdapter listAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_album;
    }

    /**
     * Reloads the album's tracks from DownloadManager and sorts them when any exist. It then syncs
     * the album count, the stored record, the count label and the adapter.
     */
    private void refreshTracks() {
        if (tracks != null) {
            tracks.clear();
        }
        // The album's book id is stored as text and parsed to a long here. A non-numeric id throws
        // NumberFormatException.
        tracks = DownloadManager.getInstance().getDownloadTracks(Long.parseLong(album.getBookId()), true);
        if (tracks != null && tracks.size() > 0) {
            Collections.sort(tracks, TrackSorter.byOrder(true));
        }

        album.setCount(tracks.size());
        // 没有下载的记录
        if (tracks.size() == 0) {
            // With zero tracks the album record is removed rather than saved with a count of 0.
            BookRepository.getInstance().deleteDownloadAlbum(album);
            showEmptyState();
        } else {
            mErrorView.setVisibility(View.INVISIBLE);
            BookRepository.getInstance().updateOrSaveDownloadAlbum(album);
        }

        // Guards the label and the adapter so this can run from initData before initView has set
        // up the list. initView then loads the tracks itself.
        if (mDownloadChapterCountTv != null) {
            mDownloadChapterCountTv.setText(getString(R.string.string_listen_download_count, album.getCount()));
        }

        if (listAdapter != null) {
            listAdapter.replaceData(tracks);
        }
    }

    /**
     * 订阅刷新事件
     */
    private void subscribeRefreshEvent() {
        // Registered through addDisposable, so the subscription is kept in the activity's
        // disposable set. Each event with code 13 triggers a full reload.
        addDisposable(RxBus.getDefault().toObservable(13)
                .subscribe(o -> refreshTracks()));
    }

    private void showEmptyState() {
        mErrorView.setVisibility(View.VISIBLE);
        mErrorIv.setImageResource(R.mipmap.img_empty_bookshelf);
        mErrorTv.setText("暂无内容");
        // The empty state hides the operation button, so it offers no action.
        mOperationTv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initView() {
        subscribeRefreshEvent();

        mBookNameTv.setText(album.getBookName());
        mDownloadChapterCountTv.setText(getString(R.string.string_listen_download_count, album.getCount()));
        mAuthorTv.setText(album.getAuthor());
        ImageLoader.load(mBookcoverIv, album.getBookCover());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new ListenBookDownloadedAdapter();
        mRecyclerView.setAdapter(listAdapter);

        // Seeds the adapter with the tracks loaded in initData. An empty or missing list shows the
        // empty state instead.
        if (tracks != null && tracks.size() > 0) {
            listAdapter.replaceData(tracks);
        } else {
            showEmptyState();
        }

        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            Track b = (Track) adapter.getItem(position);
            // 开始播放
            Intent intent = new Intent(this, ListenAudioPlayerActivity.class);
            // If the book isn't in the collection, a minimal CollectBookBean is built from the
            // track's id, name and cover so the player still gets one.
            CollectBookBean bookBean = BookRepository.getInstance().getCollectBook(b.getBookId());
            if (bookBean == null) {
                bookBean = new CollectBookBean();
                bookBean.setBook(b.getBookId());
                bookBean.setV_book(b.getBookName());
                bookBean.setImg_url(b.getBookCover());
            }
            intent.putExtra("book", b.getBookId());
            // Passes the whole displayed list so the player can move between tracks, with
            // chapter_pos marking the tapped one.
            intent.putParcelableArrayListExtra("tracks", (ArrayList) listAdapter.getData());
            intent.putExtra("chapter_pos", position);
            // The chapter id is added only for the first row. Other rows rely on chapter_pos
            // alone.
            if (position == 0) {
                intent.putExtra("chapter", b.getDataId());
            }
            intent.putExtra("extra_coll_book", bookBean);
            Navigator.open(this, intent);
        });

        // Deletes the tapped track from DownloadManager and from the adapter, then sets the count
        // from what remains. Example: with 3 rows, deleting one gives a count of 2 and saves the
        // record. Deleting the last row gives 0, shows the empty state and deletes the record.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Track b = (Track) adapter.getItem(position);
            DownloadManager.getInstance().deleteTrack(b.getDataId());
            listAdapter.getData().remove(position);
            listAdapter.notifyItemRemoved(position);
            album.setCount(listAdapter.getItemCount());

            if (listAdapter.getItemCount() == 0) {
                showEmptyState();
                BookRepository.getInstance().deleteDownloadAlbum(album);
            } else {
                mErrorView.setVisibility(View.INVISIBLE);
                BookRepository.getInstance().updateOrSaveDownloadAlbum(album);
            }

            if (mDownloadChapterCountTv != null) {
                mDownloadChapterCountTv.setText(getString(R.string.string_listen_download_count, album.getCount()));
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The intent must carry this extra. Without it, refreshTracks fails when it reads the book
        // id.
        album = getIntent().getParcelableExtra("album");

        refreshTracks();
        // The total episode count comes back through showPosition, separate from the downloaded
        // count.
        getPresenter().loadBookCount(album.getBookId());
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .setTitle(album.getBookName())
                .build();
    }

    @Override
    protected String getPageName() {
        return "下载的专辑";
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Redraws the rows on return, so listAdapter must already exist from initView.
        listAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_download_more, R.id.tv_sort, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_download_more:
                Intent intent = new Intent(this, ListenBookDownloadActivity.class);
                intent.putExtra("book", album.getBookId());
                intent.putExtra("v_book", album.getBookName());
                intent.putExtra("cover", album.getBookCover());
                intent.putExtra("author", album.getAuthor());
                Navigator.open(this, intent);
                break;
            case R.id.tv_sort:
                toggleSort(view);
                break;
            case R.id.tv_delete:
                Intent multiDel = new Intent(this, DownloadMultiDeleteActivity.class);
                // Hands the current list to the multi-delete screen. Any deletions made there
                // reach this screen only through a later reload.
                multiDel.putParcelableArrayListExtra("download_beans", (ArrayList) listAdapter.getData());
                Navigator.open(this, multiDel);
                break;
            default:
                break;
        }
    }

    @Override
    public void showPosition(int position) {
        // Example: a total of 25 shows as "25集".
        mChapterCountTv.setText((position) + "集");
    }

    @Override
    @NonNull
    public BookCountPresenter createPresenter() {
        return new BookCountPresenter(this);
    }

    /**
     * Flips the sort view's selected state and picks the label from the new state. When selected,
     * the layout manager reverses the layout and stacks from the end, so rows appear in reverse
     * order. The data is not re-sorted, so click positions still index the adapter's list.
     */
    private void toggleSort(View view) {
        view.setSelected(!view.isSelected());

        mSortTv.setText(getString(view.isSelected() ? R.string.string_sort_asc : R.string.string_sort_desc));
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (view.isSelected()) {
            layoutManager.setStackFromEnd(true);
            layoutManager.setReverseLayout(true);
        } else {
            layoutManager.setStackFromEnd(false);
            layoutManager.setReverseLayout(false);
        }
    }
}
