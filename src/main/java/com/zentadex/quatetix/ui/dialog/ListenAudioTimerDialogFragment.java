/*
 * Shows a bottom-anchored list of timer choices, marks the current one with a check, and reports
 * the picked row's index to a registered listener. initData builds the option list with the first
 * entry preselected. initView hands that list to a quick adapter and wires row clicks to
 * selectTimer, which moves the check, tells the listener and closes the dialog. Tapping the empty
 * area closes the dialog without reporting anything, and a pick is reported only if a listener was
 * set before the tap.
 */
package com.zentadex.quatetix.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.WindowUtils;

import java.util.ArrayList;
import java.util.List;

public class ListenAudioTimerDialogFragment extends BaseDialogFragment {
    @BindView(R.id.ll_content)
    View mContentView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * The index in this array is the value passed to onTimerSelected: index 0 is the off choice
     * and the rest are minute durations in ascending order.
     */
    private String[] timerLabels = {"不开启", "15分钟", "30分钟", "60分钟", "90分钟"};

    private TimerSelectListener listener;
    private BaseQuickAdapter adapter;

    private List<TimerOption> timerOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_listen_auido_timer;
    }

    /**
     * Clears every flag before setting the tapped one so that exactly one row shows the check. For
     * example, tapping row 2 checks only the 30-minute row and reports index 2. With no listener
     * set, the check still moves but nothing is reported and the dialog stays open.
     */
    private void selectTimer(int position) {
        TimerOption option = (TimerOption) adapter.getItem(position);
        for (TimerOption timerOption : (List<TimerOption>) adapter.getData()) {
            timerOption.setSelected(false);
        }
        option.setSelected(true);
        adapter.notifyDataSetChanged();
        if (listener == null) {
            return;
        }
        listener.onTimerSelected(position);
        dismiss();
    }

    public void setListener(TimerSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initData() {
        super.initData();

        // The list is rebuilt on each call, so the selection always restarts at index 0. initView
        // passes this list to the adapter and needs it in place by then.
        timerOptions = new ArrayList<>();
        for (String label : timerLabels) {
            TimerOption option = new TimerOption(label, false);
            timerOptions.add(option);
        }
        timerOptions.get(0).setSelected(true);
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();

        Window window = getDialog().getWindow();
        WindowUtils.fitWindow(window);
        // Zero decor padding lets the full-width window reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Design_BottomSheetDialog);
    }

    @Override
    protected void initView(View view) {
        // Lifts the content above the navigation bar because the window fills the screen. The cast
        // requires the container's parent to give it margin layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mContentView.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.getNavigationBarHeight();
        mContentView.setLayoutParams(layoutParams);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<TimerOption, BaseViewHolder>(R.layout.item_listen_book_timer) {
            @Override
            protected void convert(BaseViewHolder helper, TimerOption item) {
                helper.setText(R.id.item_text, item.getLabel());
                // setGone shows the check mark only on the row whose option is selected.
                helper.setGone(R.id.item_check, item.isSelected());
            }

        };
        mRecyclerView.setAdapter(adapter);
        adapter.replaceData(timerOptions);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectTimer(position);
            }
        });
    }

    /**
     * Tapping outside the content closes the dialog without calling the listener.
     */
    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Receives the position of the picked row, which indexes timerLabels.
     */
    public interface TimerSelectListener {
        void onTimerSelected(int index);
    }

    /**
     * Mutable row model: selectTimer flips its selected flag, and convert reads that flag when the
     * row is redrawn.
     */
    static class TimerOption {
        private String label;
        private boolean selected;

        public TimerOption(String label, boolean selected) {
            this.label = label;
            this.selected = selected;
        }

        public String getLabel() {
            return label;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
