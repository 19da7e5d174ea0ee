/*
 * Shows one image per string in the pictures array, passing each string to ImageLoader together
 * with the row's SimpleDraweeView. Rows are recycled through a ViewHolder kept in the view tag.
 * Every bind builds a new CommunityPicturesImageListener from this adapter and the current holder
 * and hands it to the image load.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 圈子帖子配图适配器
 */
public class CommunityDetailPicturesAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater = null;

    private String[] pictures;

    public CommunityDetailPicturesAdapter(Context context, String[] pictures) {
        this.context = context;
        // The array is kept as given; a null array makes getCount fail, while an empty one gives
        // no rows.
        this.pictures = pictures;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return pictures.length;
    }

    @Override
    public Object getItem(int i) {
        return pictures[i];
    }

    @Override
    public long getItemId(int i) {
        // The id is the array index, so ids are tied to positions only.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_community_detail_pics, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A fresh listener is made on each bind, so it always refers to the holder of the row
        // being bound right now, even when that row was recycled from another picture.
        CommunityPicturesImageListener listener = new CommunityPicturesImageListener(this, holder);
        ImageLoader.loadImage(holder.contentIv, pictures[i], listener);
        return view;
    }

    /**
     * Being a non-static inner class, each holder keeps a reference to its enclosing adapter.
     */
    class ViewHolder {


        @BindView(R.id.iv_content)
        SimpleDraweeView contentIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
