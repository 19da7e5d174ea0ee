/*
 * Row holder used by the CommonAdapter in this package; it differs from the base holder only in
 * its static get, which returns this subclass.
 */
package com.zentadex.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holder of one row of a listview adapter; the row helpers are those of the base holder.
 */
public class ViewHolder extends com.zentadex.adapter.base.ViewHolder {

    public ViewHolder(Context context, View convertView) {
        super(context, convertView);
    }

    /**
     * The holder of a recycled row, or a new row inflated from the layout.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder holder;
        // A tag from any other holder class leads to a fresh inflate, so the cast in the else
        // branch cannot fail.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(context, view);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.position = position;
        return holder;
    }
}
