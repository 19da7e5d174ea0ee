/*
 * ViewPager adapter that builds a new image view for each page on demand, loads that page's URL
 * into it, and removes the view when the pager drops the page. The returned object is the view
 * itself, so the pager matches pages to views by identity. One optional click listener, read at
 * tap time, is shared by all pages.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.widget.WrapContentDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;

import java.util.List;

/**
 * Desc: 图集适配器
 */

public class ImageGalleryAdapter extends PagerAdapter {

    private Context context;
    private List<String> images;
    private ImageClickListener imageClickListener;

    public ImageGalleryAdapter(Context context, List<String> images) {
        this.images = images;
        this.context = context;
    }

    /**
     * The object is the view returned by instantiateItem, so removing it undoes the addView done
     * there.
     */
    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as empty; instantiateItem indexes the list directly and is reached
        // only while the count is above zero.
        return images == null ? 0 : images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Views are never reused: each page gets a new view, so memory grows with the number of
        // pages the pager keeps alive.
        WrapContentDraweeView view = new WrapContentDraweeView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // FIT_CENTER shows the whole image scaled inside the view without cropping.
        view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        ImageLoader.loadImage(view, images.get(position));
        container.addView(view);

        // The listener is looked up at tap time, so setting it after pages exist still takes
        // effect.
        view.setOnClickListener(v -> {
            if (imageClickListener == null) {
                return;
            }
            imageClickListener.onImageClick();
        });

        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface ImageClickListener{
        void onImageClick();
    }


    public ImageClickListener getImageClickListener() {
        return imageClickListener;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }
}
