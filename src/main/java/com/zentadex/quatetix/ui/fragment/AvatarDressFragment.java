/*
 * Shows one tab of avatar dresses in a three-column grid and reports selections and delete
 * requests to the host screen. The dress list comes through the arguments (or through setDresses)
 * and is shared with the host's bean, so removals made here show there too. A tap marks exactly
 * one dress selected and notifies both listeners; a delete tap in edit mode is passed to the
 * action listener only. updateDress removes a deleted dress from the list and redraws the grid.
 */
package com.zentadex.quatetix.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.adapter.recyclerview.MultiItemTypeAdapter;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.AvatarDressBean;
import com.zentadex.quatetix.ui.adapter.AvatarDressAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 头像装饰页的一栏：全部装饰或我的装饰。
 * Tapping a dress selects it (highlighted) and reports it; in the "my" tab (edit mode) each dress
 * not worn shows a delete button, which goes to the action listener.
 */
public class AvatarDressFragment extends Fragment {

    /**
     * 选中装饰
     */
    public interface OnDressSelectListener {
        /**
         * Called with the dress just marked, after the grid has been redrawn.
         */
        void onDressSelected(AvatarDressBean.DressesBean bean);
    }

    /**
     * 我的装饰：删除（卸下）装饰；选中装饰时也会收到通知
     */
    public interface OnDressActionListener {
        void onDelete(AvatarDressBean.DressesBean bean);

        /**
         * Empty by default, so an action listener only needs to handle deletes.
         */
        default void onDressSelected(AvatarDressBean.DressesBean bean) {
        }
    }

    /**
     * Set from the arguments in onCreate unless setDresses ran first; item clicks index this list
     * by adapter position.
     */
    private List<AvatarDressBean.DressesBean> dresses;
    /**
     * Turns on the adapter's edit mode, which shows delete buttons.
     */
    private boolean isMine;
    private AvatarDressAdapter adapter;
    private OnDressSelectListener selectListener;
    /**
     * Receives both delete requests and, through its default method, selections.
     */
    private OnDressActionListener actionListener;

    /**
     * @param dresses 要显示的装饰
     * @param isMine  true 为我的装饰（可删除）
     */
    public static AvatarDressFragment newInstance(List<AvatarDressBean.DressesBean> dresses, boolean isMine) {
        AvatarDressFragment fragment = new AvatarDressFragment();
        Bundle args = new Bundle();
        // The screen's own list is kept (not copied), so removals here show in its bean too.
        args.putSerializable("dresses", dresses instanceof ArrayList
                ? (ArrayList<AvatarDressBean.DressesBean>) dresses
                : dresses == null ? new ArrayList<>() : new ArrayList<>(dresses));
        args.putBoolean("is_mine", isMine);
        fragment.setArguments(args);
        return fragment;
    }

    public void setSelectListener(OnDressSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setActionListener(OnDressActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A replacement given before the view exists (setDresses) is kept.
        if (dresses == null) {
            // The cast is unchecked because the bundle only knows a Serializable; newInstance
            // always stores an ArrayList of dresses.
            dresses = (List<AvatarDressBean.DressesBean>) args.getSerializable("dresses");
        }
        // Defaults to false when the argument is absent.
        isMine = args.getBoolean("is_mine");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_avatar_dress, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // Three dresses per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new AvatarDressAdapter(getContext(), dresses);
        adapter.setEditMode(isMine);
        // Deletes are passed on without changing the list here; the host removes the dress later
        // through updateDress.
        adapter.setDeleteListener(bean -> {
            if (actionListener != null) {
                actionListener.onDelete(bean);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // The adapter position is used as an index into this fragment's list, so the
                // adapter must be showing the same list in the same order.
                select(dresses.get(position));
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    private void select(AvatarDressBean.DressesBean bean) {
        for (AvatarDressBean.DressesBean dress : dresses) {
            // Selection is by identity: exactly the tapped object is marked and every other dress
            // is cleared, even one with the same id.
            dress.setSelected(dress == bean);
        }
        // The grid is redrawn before listeners run, so the highlight is up to date when they
        // react.
        adapter.notifyDataSetChanged();
        // Both listeners are called when both are set; neither is required.
        if (selectListener != null) {
            selectListener.onDressSelected(bean);
        }
        if (actionListener != null) {
            actionListener.onDressSelected(bean);
        }
    }

    /**
     * 显示新的装饰列表
     */
    public void setDresses(List<AvatarDressBean.DressesBean> dresses) {
        // A null list becomes empty, so later loops and size checks never meet null.
        this.dresses = dresses == null ? new ArrayList<>() : dresses;
        // Before onCreateView there is no adapter; the list is kept and used when the adapter is
        // built.
        if (adapter != null) {
            adapter.setData(this.dresses);
        }
    }

    /**
     * 装饰已删除：从列表中移除
     */
    public void updateDress(AvatarDressBean.DressesBean dress) {
        // The loop walks backwards so a removal never shifts an element it has not yet checked.
        // For ids [a, b, a] and a deleted a, it removes index 2, keeps index 1 and removes index
        // 0, leaving [b].
        for (int i = dresses.size() - 1; i >= 0; i--) {
            // Dresses are matched by id, not identity, so a copy of the bean from elsewhere still
            // removes the right entry and every duplicate of it.
            if (dresses.get(i).getId().equals(dress.getId())) {
                dresses.remove(i);
            }
        }
        // Safe to call before the view exists; only the list changes then.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
