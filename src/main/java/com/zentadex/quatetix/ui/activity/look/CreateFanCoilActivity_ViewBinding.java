/*
 * Wires CreateFanCoilActivity's fields to views in its layout and routes clicks on the avatar,
 * price and create views to listeners built for the activity; unbind undoes all of it. Every
 * lookup is a required one that throws when the id is not found, so the constructor must run after
 * the activity's content view is set.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CreateFanCoilActivity_ViewBinding implements Unbinder {
    private CreateFanCoilActivity target;

    /**
     * The three clickable views are kept here so unbind can remove their listeners after the
     * target's fields have been cleared.
     */
    private View avatarView;
    private View priceView;
    private View createView;

    @UiThread
    public CreateFanCoilActivity_ViewBinding(CreateFanCoilActivity target) {
        // Uses the window's decor view as the lookup root, so ids are searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateFanCoilActivity_ViewBinding(CreateFanCoilActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv' and method 'onViewClicked'");
        target.mAvatarIv = Utils.castView(view, R.id.iv_avatar, "field 'mAvatarIv'", SimpleDraweeView.class);
        avatarView = view;
        // Each clickable view gets its own listener object built from this binding and the target.
        view.setOnClickListener(new CreateFanCoilViewClickListener(this,target));
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEt'", EditText.class);
        target.mIntroEt = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'mIntroEt'", EditText.class);
        target.mJoinCondtionEt = Utils.findRequiredViewAsType(source, R.id.et_join_condtion, "field 'mJoinCondtionEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_ask_question_price, "field 'mAskQuestionPriceTv' and method 'onViewClicked'");
        target.mAskQuestionPriceTv = Utils.castView(view, R.id.tv_ask_question_price, "field 'mAskQuestionPriceTv'", TextView.class);
        priceView = view;
        view.setOnClickListener(new CreateFanCoilSecondViewClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.tv_create, "field 'mCreateTv' and method 'onViewClicked'");
        target.mCreateTv = Utils.castView(view, R.id.tv_create, "field 'mCreateTv'", TextView.class);
        createView = view;
        view.setOnClickListener(new CreateFanCoilThirdViewClickListener(this,target));
        // The progress bar is looked up as a plain View with no cast, since the activity only
        // toggles its visibility.
        target.mProgressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateFanCoilActivity target = this.target;
        // Target is cleared on the first call, so a second unbind throws instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarIv = null;
        target.mNameEt = null;
        target.mIntroEt = null;
        target.mJoinCondtionEt = null;
        target.mAskQuestionPriceTv = null;
        target.mCreateTv = null;
        target.mProgressBar = null;

        avatarView.setOnClickListener(null);
        avatarView = null;
        priceView.setOnClickListener(null);
        priceView = null;
        createView.setOnClickListener(null);
        createView = null;
    }
}
