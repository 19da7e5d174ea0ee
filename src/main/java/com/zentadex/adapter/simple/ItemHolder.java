/*
 * Standalone row holder for SimpleRecyclerAdapter, which extends BaseAdapter. get reuses the
 * holder kept as a recycled row's tag or inflates a new row, and it records the position. getView
 * caches child lookups by id. Unlike the other holders it offers no setters, so binding code works
 * on the returned views directly.
 */
package com.zentadex.adapter.simple;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holder of one row of a list adapter, kept as the row view's tag so a recycled row reuses it.
 * Children are looked up by id once and cached.
 */
public class ItemHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    public ItemHolder(Context context, View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    /**
     * The holder of a recycled row, or a new row inflated from the layout.
     */
    public static ItemHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ItemHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof ItemHolder)) {
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ItemHolder(context, view);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // Set on every get, so a reused row reports the item it is now bound to.
        holder.position = position;
        return holder;
    }

    public int getPosition() {
        return position;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }
}
