/*
 * Shows a list of picture URLs in a ViewPager with a "current/total" counter. initArgs fills
 * images and index from the intent, and initView must run after it because the adapter and the
 * counter both read images. The adapter builds one SimpleDraweeView per page and removes it when
 * the pager drops that page. The page listener and the first showIndex call keep the counter
 * matching the page on screen.
 */
package com.zentadex.quatetix.ui.activity.image;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.base.BaseActivity;
import com.zentadex.quatetix.utils.ImageLoader;

import java.util.ArrayList;

/**
 * 查看大图
 * Extras: "images" (the picture urls) and "index" (the one shown first, from 0). Swiping moves
 * between them, the counter shows "current/total", and a tap on a picture closes the screen.
 */
public class ImageGalleryActivity extends BaseActivity {

    /**
     * Never null once initArgs has run, and empty when the intent carries no list.
     */
    private ArrayList<String> images;
    /**
     * The requested first page, which is 0 when the extra is absent.
     */
    private int index;

    private ViewPager viewPager;
    private TextView indexTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_gallery;
    }

    @Override
    public void initArgs() {
        super.initArgs();
        images = getIntent().getStringArrayListExtra("images");
        if (images == null) {
            images = new ArrayList<>();
        }
        index = getIntent().getIntExtra("index", 0);
    }

    @Override
    public void initView() {
        super.initView();
        viewPager = findViewById(R.id.view_pager);
        indexTv = findViewById(R.id.tv_index);
        // Set before setCurrentItem, because the pager needs the adapter's count before it can
        // move to a page.
        viewPager.setAdapter(new GalleryPagerAdapter());
        // Fires on swipes and on programmatic page changes, so the counter stays in step.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The pager clamps an index outside the list to the nearest picture.
        viewPager.setCurrentItem(index, false);
        // The item is read back instead of using index, so a clamped value shows correctly: index
        // 7 with 3 pictures gives item 2 and "3/3". The call is also needed because no page-change
        // callback fires when the item stays at 0.
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Positions start at 0, so the first of 5 pictures shows "1/5".
        indexTv.setText((position + 1) + "/" + images.size());
    }

    /**
     * One full-screen picture per page, scaled to fit.
     */
    private class GalleryPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is made for each page, and nothing is recycled.
            SimpleDraweeView imageView = new SimpleDraweeView(container.getContext());
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> Navigator.back());
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoader.loadImage(imageView, images.get(position));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view that instantiateItem returned, so the cast holds.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own view, so an identity comparison is enough.
            return view == object;
        }
    }
}
