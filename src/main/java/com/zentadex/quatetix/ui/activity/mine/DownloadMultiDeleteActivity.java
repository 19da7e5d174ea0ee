/*
 * Lets the user tick downloaded tracks in a list and delete them in one batch. initData creates
 * the selection list and reads the tracks passed in the intent; initViews then fills the adapter
 * and wires item taps. Item taps and the select-all row each change both the Track's own select
 * flag and selectedTracks, and updateDeleteButton recomputes the delete button from that list
 * after each change. Deletion sends the selected tracks' data ids to the download manager along
 * with a callback.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.adapter.DownloadMultiDeleteAdapter;
import com.zentadex.quatetix.ui.base.BaseActivity;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.downloader.DownloadManager;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadMultiDeleteActivity extends BaseActivity {
    DownloadMultiDeleteAdapter adapter;
    @BindView(R.id.tv_delete)
    TextView mDeleteTv;
    @BindView(R.id.tv_option_all)
    TextView mOptionAllTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_select_chapter)
    TextView mSelectChapterTv;
    @BindView(R.id.tv_total_chapter_count)
    TextView mTotalChapterCountTv;
    /**
     * Tracks currently ticked, kept in step with each Track's select flag so the delete button and
     * deletion can read it directly.
     */
    List<Track> selectedTracks;
    private List<Track> downloadBeans;

    /**
     * The button gets the primary color and accepts clicks only when at least one track is
     * selected. With none, it turns gray and ignores clicks.
     */
    private void updateDeleteButton() {
        boolean z;
        if (this.selectedTracks.size() > 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            this.mDeleteTv.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else {
            this.mDeleteTv.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_normal));
        }
        this.mDeleteTv.setEnabled(z);
        this.mDeleteTv.setClickable(z);
    }

    private void deleteSelected() {
        // An empty selection returns without calling the download manager.
        if (this.selectedTracks.size() == 0) {
            return;
        }
        // Deletion works by data id, so each selected track adds its getDataId value in selection
        // order.
        List<Long> arrayList = new ArrayList<>();
        for (Track track : this.selectedTracks) {
            arrayList.add(Long.valueOf(track.getDataId()));
        }
        DownloadManager.getInstance().deleteDownloads(arrayList, new DownloadMultiDeleteCallback(this));
    }

    /**
     * isSelected is the current select-all state, and the method applies its opposite: false
     * selects every adapter item, true clears them all.
     */
    private void toggleSelectAll(boolean isSelected) {
        Iterator<Track> it = this.adapter.getData().iterator();
        boolean z = !isSelected;
        while (it.hasNext()) {
            it.next().setSelect(z);
        }
        this.mOptionAllTv.setSelected(z);
        if (z) {
            // Calling removeAll before addAll stops tracks already ticked one by one from
            // appearing twice. For example, with 3 items and item 2 already picked, the list ends
            // with 3 entries, not 4.
            this.selectedTracks.removeAll(this.adapter.getData());
            this.selectedTracks.addAll(this.adapter.getData());
        } else {
            this.selectedTracks.removeAll(this.adapter.getData());
        }
        updateDeleteButton();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {
        // This reads selectedTracks, so initData must have created that list before initViews
        // runs.
        updateDeleteButton();
        // 1 is the vertical orientation, matching the linear layout manager.
        this.mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new DownloadMultiDeleteAdapter();
        this.mRecyclerView.setAdapter(this.adapter);
        List<Track> list = this.downloadBeans;
        // If the intent carried no tracks, the total-count text and the adapter are left
        // unchanged.
        if (list != null) {
            this.mTotalChapterCountTv.setText(getString(R.string.string_listen_total_count, new Object[]{Integer.valueOf(list.size())}));
            this.adapter.replaceData(this.downloadBeans);
        }
        // Each tap flips the tapped track's flag and updates selectedTracks to match. Unticking
        // one also clears the select-all indicator, since the list is no longer fully selected.
        this.adapter.setOnItemClickListener((BaseQuickAdapter quickAdapter, View view, int position) -> {
            Track item = (Track) quickAdapter.getItem(position);
            item.setSelect(!item.isSelect());
            quickAdapter.notifyDataSetChanged();
            if (item.isSelect()) {
                this.selectedTracks.add(item);
            } else {
                this.selectedTracks.remove(item);
                this.mOptionAllTv.setSelected(false);
            }
            updateDeleteButton();
        });
    }

    @Override
    public void initData() {
        super.initData();
        this.selectedTracks = new ArrayList<>();
        // This is null when the intent has no such extra; initViews checks for that.
        this.downloadBeans = getIntent().getParcelableArrayListExtra("download_beans");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_multi_delete;
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view)).setLeftIcon(R.drawable.ic_back_black).setLeftIconClick(view -> Navigator.back()).setTitle(getString(R.string.string_multi_delete)).build();
    }

    @OnClick({2131297801, 2131296943, 2131297592})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_option_all:
                // Copies the select-all text's state onto the row, so toggleSelectAll receives the
                // current state and flips it.
                view.setSelected(this.mOptionAllTv.isSelected());
                toggleSelectAll(view.isSelected());
                return;
            case R.id.tv_delete:
                deleteSelected();
                return;
            // The select-chapter view is also routed here by the binding, but it has no case, so
            // its clicks do nothing.
            default:
                return;
        }
    }

    @Override
    protected String getTitleText() {
        return "批量删除";
    }
}
