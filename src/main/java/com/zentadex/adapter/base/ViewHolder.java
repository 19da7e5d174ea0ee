/*
 * Wraps one row of a BaseAdapter list. get either reuses the holder stored as a recycled row's tag
 * or inflates the layout and creates a new holder, and it records the row's position on every
 * call. Binding code then reaches children through getView, which finds each id under the row once
 * and keeps it in a sparse array. The set helpers return the holder, so calls can be chained.
 */
package com.zentadex.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder of one row of a list adapter, kept as the row view's tag so a recycled row reuses it.
 * Children are looked up by id once and cached.
 */
public class ViewHolder {

    /**
     * Child views by id, filled lazily by getView and never cleared; the cache stays valid because
     * convertView is final, so a holder keeps the same row view for its whole life.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    protected int position;

    public ViewHolder(Context context, View convertView) {
        this.convertView = convertView;
        // Storing the holder as the tag is what lets get find it again when the row comes back as
        // convertView.
        convertView.setTag(this);
    }

    /**
     * The holder of a recycled row, or a new row inflated from the layout.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(context, view);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position is overwritten on reuse, so getPosition reports the item the row was last
        // bound to, not the first one.
        holder.position = position;
        return holder;
    }

    public int getPosition() {
        return position;
    }

    /**
     * The cast is unchecked: asking for a view as the wrong type fails with ClassCastException at
     * the caller's assignment, not here.
     */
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

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }
}
