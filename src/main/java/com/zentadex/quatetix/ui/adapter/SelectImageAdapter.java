/*
 * A list adapter for an image picker where the item "camera" stands for a camera tile and every
 * other string is a file name resolved against basePath. Every tile gets the height passed to the
 * constructor.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zentadex.adapter.abslistview.ListCommonAdapter;
import com.zentadex.adapter.abslistview.ViewHolder;
import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SelectImageAdapter extends ListCommonAdapter<String> {
    private String basePath;
    private int imageHeight;


    public SelectImageAdapter(Context context, int imageHeight, List<String> list) {
        super(context, R.layout.item_select_image, list);
        this.imageHeight = imageHeight;
        // Starts empty, so names are used as full paths until setBasePath supplies a directory
        // prefix.
        basePath = "";
    }

    @Override
    protected void convert(ViewHolder holder, String image, int position) {
        SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.iv_img);
        ImageView cameraImage = (ImageView) holder.getView(R.id.iv_camera);
        ImageView bgImage = (ImageView) holder.getView(R.id.iv_bg);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The same LayoutParams object is applied to both the picture and the camera icon, so both
        // share this height.
        layoutParams.height = imageHeight;
        imageView.setLayoutParams(layoutParams);
        cameraImage.setLayoutParams(layoutParams);
        if (image.equals("camera")) {
            cameraImage.setVisibility(View.VISIBLE);
            bgImage.setVisibility(View.GONE);
        } else {
            cameraImage.setVisibility(View.GONE);
            bgImage.setVisibility(View.VISIBLE);
            imageView.setImageURI(Uri.parse("file://" + basePath + image));
        }
    }

    public void setBasePath(String path) {
        basePath = path;
    }
}
