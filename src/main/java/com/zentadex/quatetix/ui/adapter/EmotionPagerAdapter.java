/*
 * Pages an emotion picker over GridViews that are built in advance. Each page is added to the
 * container when it is needed and removed when it is discarded. The view itself serves as the page
 * key, which is why isViewFromObject can compare by identity.
 */
package com.zentadex.quatetix.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 表情感PagerAdapter
 */

public class EmotionPagerAdapter extends PagerAdapter {

    //View数组
    private List<GridView> views;

    public EmotionPagerAdapter(List<GridView> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same GridView instance that instantiateItem added, looked up by position.
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        // The page view is returned as its own key, which is what makes the identity check in
        // isViewFromObject work.
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
