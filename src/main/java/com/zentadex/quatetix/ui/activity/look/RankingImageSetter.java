/*
 * Supplies Tangram's image loading for BookRankingActivity by loading each URL into the given
 * ImageView with Glide.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.tmall.wireless.tangram.util.IInnerImageSetter;

class RankingImageSetter implements IInnerImageSetter {
    final BookRankingActivity activity;

    RankingImageSetter(BookRankingActivity bookRankingActivity) {
        this.activity = bookRankingActivity;
    }

    @Override
    public <IMAGE extends ImageView> void doLoadImageUrl(@NonNull IMAGE imageView, @Nullable String url) {
        // Uses the application context rather than the activity, so the Glide request is not tied
        // to the activity's lifecycle.
        Glide.with(this.activity.getApplicationContext()).load(url).into(imageView);
    }
}
