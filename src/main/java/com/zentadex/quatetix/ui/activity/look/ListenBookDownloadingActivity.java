/*
 * Shows the listen-book downloads returned by DownloadManager.getTaskList(false) and lets the user
 * start, pause, cancel or clear them. initData takes the manager singleton and a first snapshot of
 * tasks, and initViews fills the list from that snapshot. After that, each change arrives through
 * the DownloadStateListener callbacks, which reload the whole list from the manager and call
 * updateOptionText so the start-all/pause-all button follows isAllRunning. The activity is
 * registered as a listener only between onResume and onPause. Clearing and bulk start/pause go
 * through helper callback and listener objects that are handed this activity.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.rx.RxEvent;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.repository.manager.ChapterDownloadStore;
import com.zentadex.quatetix.presenter.ListenRecordPresenter;
import com.zentadex.quatetix.presenter.view.PlainView;
import com.zentadex.quatetix.ui.adapter.ListenDownloadListAdapter;
import com.zentadex.quatetix.ui.base.BaseMvpActivity;
import com.zentadex.quatetix.ui.dialog.MessageDialogFragment;
import com.zentadex.quatetix.utils.FileUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.downloader.downloadutil.DownloadState;
import com.quatetix.downloader.downloadutil.DownloadStateListener;
import com.quatetix.downloader.DownloadManager;
import com.quatetix.downloader.task.Callback;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.player.Logger;

import java.util.List;

/**
 * 下载中
 */
public class ListenBookDownloadingActivity extends BaseMvpActivity<PlainView, ListenRecordPresenter>
        implements PlainView, DownloadStateListener {
    @BindView(R.id.tv_available_storage)
    TextView mAvailableStorageTv;
    @BindView(R.id.tv_option)
    TextView mOptionTv;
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

    ListenDownloadListAdapter downloadListAdapter;
    private DownloadManager downloadManager;
    /**
     * Snapshot taken in initData and read once by initViews to fill the first screen; later
     * refreshes ask the manager directly.
     */
    private List<Track> downloadingTracks;
    /**
     * Every download callback except onTaskFinished and onTaskProgress returns early while this is
     * false; it is true from onResume to onPause.
     */
    boolean isActive;
    /**
     * false while the task list is being reloaded (ListenBookDownloadCallback), true once that has
     * ended.
     */
    boolean downloading;
    /**
     * false while a start-all or pause-all runs, true once it has ended.
     */
    boolean isFinished;
    /**
     * Set only by cancelDownloading and cleared by dismissProgress, so null means no clearing is
     * in progress.
     */
    private AlertDialog progressDialog;

    @Override
    protected String getTitleText() {
        return "听书下载中";
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_listen_book_downloading;
    }

    /**
     * Reloads the manager's tasks; ListenBookDownloadCallback is given this activity to act on the
     * result.
     */
    final void loadDownloads() {
        downloadManager.loadTasks(new ListenBookDownloadCallback(this));
    }

    private void toggleOption() {
        // The selected state is flipped first and then read: selected means start-all was just
        // requested, unselected means pause-all. updateOptionText later overwrites text and
        // selection from isAllRunning, so if not every task ends up running the button shows 全部开始
        // again.
        mOptionTv.setSelected(!mOptionTv.isSelected());
        if (mOptionTv.isSelected()) {
            downloadManager.startAll(new ListenBookDownloadingProgressListener(this));
        } else {
            downloadManager.pauseAll(new ListenBookDownloadingPauseProgressListener(this));
        }
    }

    private void showClearDialog() {
        String message = "确定清空所有正在下载任务？";
        // Asks for confirmation before clearing; the listener is attached after show() and is
        // given both this activity and the dialog fragment.
        MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance("",
                        message, false, true);
        messageDialogFragment.show(getSupportFragmentManager(), "message");
        messageDialogFragment.setListener(new ListenBookDownloadDialogListener(this,messageDialogFragment));

    }

    /**
     * 清空正在下载的任务: every unfinished task is cancelled with its partial file, then the list
     * is loaded again; a progress message stays up until ListenBookDownloadCallback ends.
     */
    final void cancelDownloading() {
        // Not cancelable, so the message stays up until dismissProgress removes it.
        progressDialog = new AlertDialog.Builder(this)
                .setMessage("正在清空…")
                .setCancelable(false)
                .show();
        for (Track track : downloadManager.getTaskList(false)) {
            downloadManager.cancelTask(track.getDataId());
        }
        loadDownloads();
    }

    final void dismissProgress() {
        // Nulling the field makes a second call do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Shows the unfinished tasks again, or the empty view when none is left.
     */
    final void loadData() {
        List<Track> tracks = downloadManager.getTaskList(false);
        downloadListAdapter.replaceData(tracks);
        // The empty view is only shown here, never hidden, so a non-empty result leaves the error
        // view as it was.
        if (tracks.isEmpty()) {
            showEmptyView();
        }
        updateOptionText();
    }

    /**
     * Reuses the error view for the empty state; the operation button becomes INVISIBLE and keeps
     * its layout space. Only onDownloadWaiting sets the view back to GONE.
     */
    final void showEmptyView() {
        mErrorView.setVisibility(View.VISIBLE);
        mErrorIv.setImageResource(R.mipmap.img_empty_bookshelf);
        mErrorTv.setText("暂时还没有下载过节目～");
        mOperationTv.setVisibility(View.INVISIBLE);
    }

    final void updateOptionText(){
        // Does nothing while the manager or the button is still null, so it can be called at any
        // point. If every task runs, the button reads 全部暂停 and is selected; otherwise it reads
        // 全部开始 and is unselected.
        if (downloadManager!=null&&mOptionTv!=null){
            if (downloadManager.isAllRunning()){
                mOptionTv.setText("全部暂停");
                mOptionTv.setSelected(true);
            }else{
                mOptionTv.setText("全部开始");
                mOptionTv.setSelected(false);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with addListener in onResume, so the manager holds this activity only while it is
        // in the foreground; isActive then blocks any callback that still arrives.
        DownloadManager.getInstance().removeListener(this);
        isActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //只在onResume的时候生效
        DownloadManager.getInstance().addListener(this);
        isActive = true;
    }

    @Override
    public void onDownloadsChanged() {
        if (!isActive) {
            return;
        }
        // The full list is replaced instead of a single row, so row order always follows the
        // manager.
        downloadListAdapter.replaceData(downloadManager.getTaskList(false));
        updateOptionText();
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> {
                    Navigator.back();
                })
                .setTitle(getString(R.string.string_downloading))
                .build();
    }

    @Override
    public void initViews() {
        // Label reads 已占用, the used size from ChapterDownloadStore, then /可用空间 and the free
        // storage from FileUtils.
        mAvailableStorageTv.setText("已占用"+ ChapterDownloadStore.getInstance().getUsedSize()+"/可用空间"+ FileUtils.getAvailableStorage());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        downloadListAdapter = new ListenDownloadListAdapter();
        mRecyclerView.setAdapter(downloadListAdapter);

        // A null or empty snapshot shows the empty view straight away; the list only fills once a
        // download callback reloads it.
        if (downloadingTracks != null && downloadingTracks.size() > 0) {
            downloadListAdapter.replaceData(downloadingTracks);
            updateOptionText();
        } else {
            showEmptyView();
        }
        downloadListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Track track = (Track) adapter.getItem(position);
            long trackId = track.getDataId();
            DownloadState state = downloadManager.getTaskState(trackId);
            // STARTED pauses the task, WAITING leaves it queued, and every other state starts it,
            // so one tap toggles a running download.
            if (state == DownloadState.STARTED) {
                downloadManager.pauseTask(trackId);
            } else if (state != DownloadState.WAITING) {
                downloadManager.startTask(trackId);
            }
        });
        //删除下载数据
        downloadListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Track track = (Track) adapter.getItem(position);
            // A FINISHED task goes through deleteTrack; a task in any other state goes through
            // cancelTask.
            if (downloadManager.getTaskState(track.getDataId()) ==
                    DownloadState.FINISHED) {
                downloadManager.deleteTrack(track.getDataId());
            } else {
                downloadManager.cancelTask(track.getDataId());
            }
            // The row is removed locally instead of being reloaded from the manager, so position
            // must still match the adapter data; RxEvent 12 is then posted on the RxBus.
            downloadListAdapter.getData().remove(position);
            downloadListAdapter.notifyItemRemoved(position);
            RxBus.getInstance().post(new RxEvent(12));
            // The empty view is shown once the last row is gone.
            if (downloadListAdapter.getItemCount() == 0) {
                showEmptyView();
            }
        });
    }

    @OnClick({R.id.ll_option, R.id.ll_option_clear})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_option:
                toggleOption();
                break;
            case R.id.ll_option_clear:
                showClearDialog();
                break;
        }
    }

    @Override
    public void onDownloadWaiting(Track track) {
        if (!isActive) {
            return;
        }
        // A waiting task means the list is no longer empty, so the empty view is hidden before
        // reloading.
        mErrorView.setVisibility(View.GONE);
        downloadListAdapter.replaceData(downloadManager.getTaskList(false));
        updateOptionText();
    }

    @NonNull
    @Override
    public ListenRecordPresenter createPresenter() {
        return new ListenRecordPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        // initViews reads both fields, so this has to run before it.
        downloadManager = DownloadManager.getInstance();
        downloadingTracks = downloadManager.getTaskList(false);
    }

    @Override
    public void onDownloadStarted(Track track) {
        if (!isActive) {
            return;
        }
        downloadListAdapter.replaceData(downloadManager.getTaskList(false));
        updateOptionText();
    }

    @Override
    public void onDownloadSuccess(Track track) {
        // Runs without the isActive check that the other state callbacks have.
        downloadListAdapter.notifyDataSetChanged();
        downloadListAdapter.replaceData(downloadManager.getTaskList(false));
        updateOptionText();
    }

    @Override
    public void onDownloadError(Track track, Throwable throwable) {
        if (!isActive) {
            return;
        }
        Logger.log("DownloadActivity :  出错了  " + throwable);
        downloadListAdapter.replaceData(downloadManager.getTaskList(false));
        updateOptionText();
    }

    @Override
    public void onDownloadCancelled(Track track, Callback.CancelledException e) {
        if (!isActive) {
            return;
        }
        downloadListAdapter.replaceData(downloadManager.getTaskList(false));
        updateOptionText();
    }

    @Override
    public void onDownloadProgress(Track track, long l, long l1) {
        // Progress only redraws the existing rows; the two long values are not read here.
        downloadListAdapter.notifyDataSetChanged();
    }
}
