/*
 * Single-layout RecyclerView adapter built on MultiItemTypeAdapter. The constructor registers one
 * delegate that accepts every item, inflates mLayoutId and forwards binding to the subclass's
 * convert.
 */
package com.zentadex.adapter.recyclerview;

import android.content.Context;

import java.util.List;

/**
 * RecyclerView adapter with one kind of row: every item is shown with the same layout and bound in
 * convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected final int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        this.mLayoutId = layoutId;
        // This delegate accepts every item and is registered first, so it becomes view type 0, and
        // any delegate added later is never chosen.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return mLayoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T item, int position) {
                CommonAdapter.this.convert(holder, item, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T item, int position);
}
