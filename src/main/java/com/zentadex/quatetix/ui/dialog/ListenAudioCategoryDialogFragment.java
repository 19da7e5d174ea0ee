/*
 * Bottom sheet that lists audio tracks and highlights the one at position. initView reads the
 * tracks and position from the arguments, fills the adapter, marks the playing row and attaches a
 * ChapterSelectAdapterListener built on this fragment. onResume then scrolls that row into view.
 * setPosition can be called at any time to move the highlight, and it reaches the adapter only
 * once initView has created it.
 */
package com.zentadex.quatetix.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.ui.adapter.ListenAudioCategoryAdapter;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.WindowUtils;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.List;

public class ListenAudioCategoryDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_total_chapter_count)
    TextView mTotalChapterCountTv;
    @BindView(R.id.ll_content)
    View mContentView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * These come from the arguments in initView and may be null if none were passed.
     */
    private List<Track> tracks;
    /**
     * This is the index of the playing track in tracks.
     */
    private int position;

    ListenAudioCategoryAdapter chapterAdapter;
    OnChapterSelectedListener chapterListener;

    @Override
    protected void setupWindow() {
        super.setupWindow();
        Window window = getDialog().getWindow();
        WindowUtils.fitWindow(window);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bottom-sheet theme gives this dialog its sheet styling and no title.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Design_BottomSheetDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This relies on initView having installed a LinearLayoutManager; otherwise the cast or
        // the call fails.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // This places the row 100dp below the list's top, so for example position 12 lands with
        // rows above it still visible.
        linearLayoutManager.scrollToPositionWithOffset(position, DensityUtils.dp2px(100));
    }

    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * The value is always stored; note that initView later overwrites it with the argument value.
     */
    public void setPosition(int position) {
        this.position = position;
        // Before initView the adapter does not exist, so only the field changes.
        if (chapterAdapter == null) return;
        chapterAdapter.setPlayingPosition(position);
    }

    public void setOnChapterSelectedListener(OnChapterSelectedListener listener) {
        this.chapterListener = listener;
    }

    public static final ListenAudioCategoryDialogFragment newInstance(ArrayList<Track> tracks, int position) {
        ListenAudioCategoryDialogFragment fragment = new ListenAudioCategoryDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("tracks", tracks);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The window is full-height, so a bottom margin equal to the navigation bar height keeps
        // the list above that bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mContentView.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.getNavigationBarHeight();
        mContentView.setLayoutParams(layoutParams);
        tracks = getArguments().getParcelableArrayList("tracks");
        // The default is 0 when no position was passed.
        position = getArguments().getInt("position", 0);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts empty and is filled below only when tracks exist.
        chapterAdapter = new ListenAudioCategoryAdapter(getActivity(), new ArrayList<>());
        mRecyclerView.setAdapter(chapterAdapter);
        if (tracks != null) {
            // The count text is formatted with the number of tracks; for example, 30 tracks fills
            // the placeholder with 30.
            mTotalChapterCountTv.setText(getString(R.string.string_listen_total_count, tracks.size()));
            chapterAdapter.setData(tracks);
            setPosition(position);
        }
        // The listener is attached even when tracks is null, in which case there are no rows to
        // click.
        chapterAdapter.setOnItemClickListener(new ChapterSelectAdapterListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_listen_auido_category;
    }

    /**
     * position is an index into the tracks list passed to newInstance.
     */
    public interface OnChapterSelectedListener {
        void onChapterSelected(int position);
    }


}
