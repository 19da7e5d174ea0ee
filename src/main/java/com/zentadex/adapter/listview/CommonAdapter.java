/*
 * Works the same way as the list package's adapter but is built on the listview holder. getView
 * obtains the recycled or newly inflated row holder, convert binds the item, and the row view is
 * returned to the widget. setData replaces the list reference and redraws.
 */
package com.zentadex.adapter.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter (ListView, GridView and the like) with one row layout: every item is bound in
 * convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected final int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        // Null becomes an empty list, so an adapter created without data shows no rows instead of
        // failing in getCount.
        this.mDatas = datas != null ? datas : new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder's position is refreshed here before convert runs, so convert may read it
        // through getPosition.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * Shows the given items instead of the current ones (null shows none) and redraws the list.
     */
    public void setData(List<T> datas) {
        mDatas = datas != null ? datas : new ArrayList<>();
        notifyDataSetChanged();
    }

    protected abstract void convert(ViewHolder holder, T item, int position);
}
