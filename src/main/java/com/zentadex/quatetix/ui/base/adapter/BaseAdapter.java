/*
 * Base RecyclerView adapter whose item count and getItem read straight from the list passed in,
 * while subclasses create and bind the rows and may offer a decoration. The list reference is
 * stored as given, so changes made to it are what the adapter shows after a notify call.
 */
package com.zentadex.quatetix.ui.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * RecyclerView 适配器基类
 * Holds the Context, an inflater and the item list (one row per item); subclasses create and bind
 * the rows. A subclass may supply the decoration its rows need through getItemDecoration.
 *
 * @param <T> the item type
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    protected final LayoutInflater inflater;
    protected final List<T> mList;

    public BaseAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getItemCount never throws; getItem still throws for
        // a position outside the list.
        this.mList = list != null ? list : new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    /**
     * @return the decoration the rows need, or null for none
     */
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * A holder whose ButterKnife fields are bound to its row.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets every subclass holder's annotated view fields before
            // any bind call uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
