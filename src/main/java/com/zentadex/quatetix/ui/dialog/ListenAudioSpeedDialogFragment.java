/*
 * Bottom sheet for picking one of five playback speeds. initData builds one SpeedItem per speed
 * and marks the one at the index stored in ConfigManager. initView then gives those items to a
 * SpeedOptionAdapter, so items must exist before initView runs. Tapping a row moves the single
 * selection, sends the row index to the listener and dismisses the dialog.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.WindowUtils;

import java.util.ArrayList;
import java.util.List;

public class ListenAudioSpeedDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_text)
    TextView mTextTv;
    @BindView(R.id.ll_content)
    View mContentView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private BaseQuickAdapter speedAdapter;
    private OnSpeedSelectedListener speedListener;
    /**
     * Indexes 0 to 4 are what the listener receives; for example, index 3 means 1.5x.
     */
    private float[] speeds = {0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
    private List<SpeedItem> items;

    @Override
    protected void initData() {
        super.initData();
        items = new ArrayList<>();
        for (float speed : speeds) {
            SpeedItem item = new SpeedItem(speed, false);
            items.add(item);
        }

        // The stored index must be in 0..4; otherwise get throws IndexOutOfBoundsException.
        int index = ConfigManager.getInstance().getSpeedIndex();
        items.get(index).setSelected(true);
    }

    /**
     * One row's speed and whether it is the current choice; the adapter reads both to draw the
     * row.
     */
    static class SpeedItem {
        public SpeedItem(float speed, boolean isSelected) {
            this.speed = speed;
            this.selected = isSelected;
        }

        private float speed;
        private boolean selected;

        /**
         * The stored float is widened to double on return.
         */
        public double getSpeed() {
            return speed;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSpeed(float speed) {
            this.speed = speed;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }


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
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Design_BottomSheetDialog);
    }

    private void selectSpeed(int position) {
        // The casts are needed because speedAdapter is declared as a raw BaseQuickAdapter.
        SpeedItem selectedItem = (SpeedItem) speedAdapter.getItem(position);

        // Clearing every item before setting one keeps exactly one row selected.
        for (SpeedItem item : (List<SpeedItem>) speedAdapter.getData()) {
            item.setSelected(false);
        }
        selectedItem.setSelected(true);
        speedAdapter.notifyDataSetChanged();
        // With no listener, the new selection is shown but not reported, and the dialog stays
        // open.
        if (speedListener == null) return;
        speedListener.onSpeedSelected(position);
        dismiss();
    }

    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        dismiss();
    }

    public void setOnSpeedSelectedListener(OnSpeedSelectedListener listener) {
        this.speedListener = listener;
    }

    @Override
    protected void initView(View view) {
        // The bottom margin equal to the navigation bar height keeps the list above that bar in
        // the full-height window.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mContentView.getLayoutParams();
        params.bottomMargin = DensityUtils.getNavigationBarHeight();
        mContentView.setLayoutParams(params);
        mTextTv.setText("语速调整");
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The speed rows reuse the timer item layout.
        speedAdapter = new SpeedOptionAdapter(this, R.layout.item_listen_book_timer);
        mRecyclerView.setAdapter(speedAdapter);
        // The items built in initData become the adapter's data.
        speedAdapter.replaceData(items);
        speedAdapter.setOnItemClickListener((adapter, view1, position) -> selectSpeed(position));
    }

    @Override
    protected int getLayoutId() {
        // This reuses the timer dialog layout; only the title text differs.
        return R.layout.dialog_listen_auido_timer;
    }

    /**
     * index is the row position, which is also an index into speeds.
     */
    public interface OnSpeedSelectedListener {
        void onSpeedSelected(int index);
    }
}
