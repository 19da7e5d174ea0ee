/*
 * Drives a RecyclerView from a list of items and an ordered list of delegates. getItemViewType
 * returns the index of the first delegate that accepts the item. onCreateViewHolder uses that
 * index to pick the layout and wires row clicks to the listener. onBindViewHolder passes the item
 * to convert, which asks the delegates in order again and binds with the first match. Every item
 * must be accepted by some delegate, or getItemViewType throws.
 */
package com.zentadex.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows come from registered {@link ItemViewDelegate}s. Each delegate's
 * view type is the order it was registered in; an item is shown by the first delegate that accepts
 * it. Clicks and long clicks on a row go to the OnItemClickListener.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public Context mContext;
    protected List<T> mDatas;
    /**
     * Order matters: the index in this list is the view type, and earlier delegates win over later
     * ones.
     */
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas != null ? datas : new ArrayList<>();
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                // Example: with delegates [text, image] and an item that only the image delegate
                // accepts, the type is 1, and onCreateViewHolder inflates the layout of
                // delegates.get(1).
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate accepts the item at position " + position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the adapter was built with a null context.
        Context context = mContext != null ? mContext : parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(delegates.get(viewType).getItemViewLayoutId(), parent, false);
        ViewHolder holder = new ViewHolder(context, itemView);
        itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at creation, because the
            // same holder is rebound to other items. NO_POSITION means the holder has no current
            // adapter position, for example while it is being removed, and such clicks are
            // dropped.
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, holder, position);
            }
        });
        itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            // Returning false when there is no listener leaves the long press unconsumed.
            return mOnItemClickListener != null && position != RecyclerView.NO_POSITION
                    && mOnItemClickListener.onItemLongClick(v, holder, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    /**
     * Binds an item with the delegate that accepts it.
     */
    public void convert(ViewHolder holder, T item) {
        int position = holder.getAdapterPosition();
        // If no delegate accepts the item, nothing is bound and the row keeps whatever it last
        // showed.
        for (ItemViewDelegate<T> delegate : delegates) {
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public List<T> getData() {
        return mDatas;
    }

    /**
     * Shows the given items instead of the current ones (null shows none) and redraws the list.
     */
    public void setData(List<T> datas) {
        mDatas = datas != null ? datas : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setDatas(List<T> datas) {
        setData(datas);
    }

    public void setNewData(List<T> datas) {
        setData(datas);
    }

    public void replaceData(List<T> datas) {
        setData(datas);
    }

    /**
     * Appends the items at the end.
     */
    public void addData(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // Example: with 10 items and 3 added, start is 10 and rows 10 to 12 are announced as
        // inserted, so the existing rows are not rebound.
        int start = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
