/*
 * Shows image URLs in a grid where every cell's image view is given the same height from the
 * constructor. Tapping any cell opens the image gallery at that cell's index, with the full list
 * of URLs passed along.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.zentadex.adapter.simple.ItemHolder;
import com.zentadex.adapter.simple.SimpleRecyclerAdapter;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.image.ImageGalleryActivity;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends SimpleRecyclerAdapter<String> {
    /**
     * Pixel height applied to each image view's layout params on every bind.
     */
    private int height;
    public PictureAdapter(Context context, List<String> datas,int height) {
        super(context, R.layout.item_pictures, datas);
        this.height=height;
    }
    @Override
    protected void convert(ItemHolder helper, String item,final int position) {
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.iv_content).getLayoutParams();
        // Height is set before loading so the view has its final size when the image request is
        // made.
        layoutParams.height=height;
        helper.getView(R.id.iv_content).setLayoutParams(layoutParams);
        ImageLoader.loadImage((SimpleDraweeView) helper.getView(R.id.iv_content),item);

        helper.getConvertView().setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ImageGalleryActivity.class);
            intent.putExtra("index", position);
            // The list is cast to ArrayList for the intent extra, so the adapter must be
            // constructed with an ArrayList or this tap throws ClassCastException.
            intent.putStringArrayListExtra("images", (ArrayList<String>) mDatas);
            Navigator.startActivity(mContext, intent);
        });

    }
    
}
