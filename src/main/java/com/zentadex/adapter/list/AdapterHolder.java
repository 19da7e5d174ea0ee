/*
 * Row holder for the SimpleAdapter in this package. It adds only its own get, so a recycled row is
 * reused only when its tag is a holder of this type; all child lookups and setters come from the
 * base holder.
 */
package com.zentadex.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holder of one row of a list adapter, kept as the row view's tag so a recycled row reuses it;
 * the row helpers are those of the base holder.
 */
public class AdapterHolder extends com.zentadex.adapter.base.ViewHolder {

    public AdapterHolder(Context context, View convertView) {
        super(context, convertView);
    }

    /**
     * The holder of a recycled row, or a new row inflated from the layout.
     */
    public static AdapterHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        AdapterHolder holder;
        // Checking for this subclass rather than the base type keeps the cast below from failing
        // on a row tagged by a plain base holder.
        if (convertView == null || !(convertView.getTag() instanceof AdapterHolder)) {
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new AdapterHolder(context, view);
        } else {
            holder = (AdapterHolder) convertView.getTag();
        }
        holder.position = position;
        return holder;
    }
}
