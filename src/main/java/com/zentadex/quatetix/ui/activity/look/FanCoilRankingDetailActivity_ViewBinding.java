/*
 * Assigns the ranking screen's twenty views to the activity's annotated fields and clears them
 * again on unbind. Every lookup is required, so a layout missing any id fails as soon as binding
 * starts, and the error message names the field. No click listeners are attached, so unbind only
 * nulls the target and the fields.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class FanCoilRankingDetailActivity_ViewBinding implements Unbinder {
    private FanCoilRankingDetailActivity target;

    @UiThread
    public FanCoilRankingDetailActivity_ViewBinding(FanCoilRankingDetailActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FanCoilRankingDetailActivity_ViewBinding(FanCoilRankingDetailActivity target, View source) {
        // Stored so that unbind can reach the activity and detect a repeated call.
        this.target = target;

        // The header slots for first, second and third place are bound in rank order, five views
        // each: container, avatar, level badge, name and up value.
        target.mUserFirstView = Utils.findRequiredViewAsType(source, R.id.ll_user_first, "field 'mUserFirstView'", LinearLayout.class);
        target.mAvatarFirstIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar_first, "field 'mAvatarFirstIv'", SimpleDraweeView.class);
        target.mLevelFirstIv = Utils.findRequiredViewAsType(source, R.id.iv_level_first, "field 'mLevelFirstIv'", ImageView.class);
        target.mNameFirstTv = Utils.findRequiredViewAsType(source, R.id.tv_name_first, "field 'mNameFirstTv'", TextView.class);
        target.mUpFirstTv = Utils.findRequiredViewAsType(source, R.id.tv_up_first, "field 'mUpFirstTv'", TextView.class);
        target.mUserSecondView = Utils.findRequiredViewAsType(source, R.id.ll_user_second, "field 'mUserSecondView'", LinearLayout.class);
        target.mAvatarSecondIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar_second, "field 'mAvatarSecondIv'", SimpleDraweeView.class);
        target.mLevelSecondIv = Utils.findRequiredViewAsType(source, R.id.iv_level_second, "field 'mLevelSecondIv'", ImageView.class);
        target.mNameSecondTv = Utils.findRequiredViewAsType(source, R.id.tv_name_second, "field 'mNameSecondTv'", TextView.class);
        target.mUpSecondTv = Utils.findRequiredViewAsType(source, R.id.tv_up_second, "field 'mUpSecondTv'", TextView.class);
        target.mUserThirdView = Utils.findRequiredViewAsType(source, R.id.ll_user_third, "field 'mUserThirdView'", LinearLayout.class);
        target.mAvatarThirdIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar_third, "field 'mAvatarThirdIv'", SimpleDraweeView.class);
        target.mLevelThirdIv = Utils.findRequiredViewAsType(source, R.id.iv_level_third, "field 'mLevelThirdIv'", ImageView.class);
        target.mNameThirdTv = Utils.findRequiredViewAsType(source, R.id.tv_name_third, "field 'mNameThirdTv'", TextView.class);
        target.mUpThirdTv = Utils.findRequiredViewAsType(source, R.id.tv_up_third, "field 'mUpThirdTv'", TextView.class);
        // The remaining five views make up the viewer's footer: container, avatar, level, name,
        // rank and growth value views.
        target.mMyInfoView = Utils.findRequiredViewAsType(source, R.id.ll_my_info, "field 'mMyInfoView'", LinearLayout.class);
        target.mMyAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar, "field 'mMyAvatarIv'", SimpleDraweeView.class);
        target.mMyLevelIv = Utils.findRequiredViewAsType(source, R.id.iv_my_level, "field 'mMyLevelIv'", ImageView.class);
        target.mMyNameTv = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'mMyNameTv'", TextView.class);
        target.mMyRankTv = Utils.findRequiredViewAsType(source, R.id.tv_my_rank, "field 'mMyRankTv'", TextView.class);
        target.mMyGrowthValueTv = Utils.findRequiredViewAsType(source, R.id.tv_my_growth_value, "field 'mMyGrowthValueTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FanCoilRankingDetailActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding no longer refers to the activity.
        this.target = null;

        // After these assignments the activity holds no bound views, so any code that touches them
        // after unbind gets null.
        target.mUserFirstView = null;
        target.mAvatarFirstIv = null;
        target.mLevelFirstIv = null;
        target.mNameFirstTv = null;
        target.mUpFirstTv = null;
        target.mUserSecondView = null;
        target.mAvatarSecondIv = null;
        target.mLevelSecondIv = null;
        target.mNameSecondTv = null;
        target.mUpSecondTv = null;
        target.mUserThirdView = null;
        target.mAvatarThirdIv = null;
        target.mLevelThirdIv = null;
        target.mNameThirdTv = null;
        target.mUpThirdTv = null;
        target.mMyInfoView = null;
        target.mMyAvatarIv = null;
        target.mMyLevelIv = null;
        target.mMyNameTv = null;
        target.mMyRankTv = null;
        target.mMyGrowthValueTv = null;
    }
}
