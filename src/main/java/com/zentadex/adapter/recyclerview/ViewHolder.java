/*
 * RecyclerView holder for MultiItemTypeAdapter rows. getView finds a child under the item view the
 * first time its id is asked for and keeps it in a sparse array. Each set helper goes through
 * getView and returns the holder, so binding code can chain calls.
 */
package com.zentadex.adapter.recyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView holder of one row, with shortcuts that look a child up by id (cached) and set it.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * The cache stays valid because a holder keeps one item view for its whole life; only the data
     * shown in it changes between binds.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private final Context context;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.convertView = itemView;
    }

    /**
     * Unchecked cast: requesting a view as the wrong type fails with ClassCastException at the
     * caller's assignment, not here.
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

    public ViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        // Hidden views use GONE, so they take up no space in the layout.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
