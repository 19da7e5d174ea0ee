/*
 * Attaches an EditUserInfoActivity to its layout by writing nine views into its fields and sending
 * avatar clicks, debounced, to onViewClicked. Only the avatar view has a listener, so it alone is
 * kept in a field for unbind to detach. unbind nulls the fields and throws if the bindings were
 * already cleared.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
    private View headView;
    private EditUserInfoActivity target;

    @UiThread
    public EditUserInfoActivity_ViewBinding(EditUserInfoActivity editUserInfoActivity) {
        // Searching from the window's decor view covers the whole activity layout.
        this(editUserInfoActivity, editUserInfoActivity.getWindow().getDecorView());
    }

    @UiThread
    public EditUserInfoActivity_ViewBinding(EditUserInfoActivity editUserInfoActivity, View view) {
        this.target = editUserInfoActivity;
        // The avatar is found once as a plain view and then cast for the field, so the same
        // instance gets the listener.
        View view2 = Utils.findRequiredView(view, R.id.iv_head, "field 'mHeadIv' and method 'onViewClicked'");
        editUserInfoActivity.mHeadIv = Utils.castView(view2, R.id.iv_head, "field 'mHeadIv'", SimpleDraweeView.class);
        this.headView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                editUserInfoActivity.onViewClicked();
            }
        });
        editUserInfoActivity.mUsernameEt = Utils.findRequiredViewAsType(view, R.id.et_username, "field 'mUsernameEt'", EditText.class);
        editUserInfoActivity.mPhoneEt = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
        editUserInfoActivity.mQQEt = Utils.findRequiredViewAsType(view, R.id.et_qq, "field 'mQQEt'", EditText.class);
        editUserInfoActivity.mContactsEt = Utils.findRequiredViewAsType(view, R.id.et_contacts, "field 'mContactsEt'", EditText.class);
        editUserInfoActivity.mContactPhoneEt = Utils.findRequiredViewAsType(view, R.id.et_contact_phone, "field 'mContactPhoneEt'", EditText.class);
        editUserInfoActivity.mContactAddressEt = Utils.findRequiredViewAsType(view, R.id.et_contact_address, "field 'mContactAddressEt'", EditText.class);
        // No type check is needed here because the field is a plain View.
        editUserInfoActivity.mProgressBar = Utils.findRequiredView(view, R.id.progress_bar, "field 'mProgressBar'");
        editUserInfoActivity.mLoadingTv = Utils.findRequiredViewAsType(view, R.id.tv_loading, "field 'mLoadingTv'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        EditUserInfoActivity editUserInfoActivity = this.target;
        // Calling unbind twice throws an error instead of doing nothing.
        if (editUserInfoActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        editUserInfoActivity.mHeadIv = null;
        editUserInfoActivity.mUsernameEt = null;
        editUserInfoActivity.mPhoneEt = null;
        editUserInfoActivity.mQQEt = null;
        editUserInfoActivity.mContactsEt = null;
        editUserInfoActivity.mContactPhoneEt = null;
        editUserInfoActivity.mContactAddressEt = null;
        editUserInfoActivity.mProgressBar = null;
        editUserInfoActivity.mLoadingTv = null;
        // Removing the listener drops the reference to the activity that the anonymous listener
        // holds.
        this.headView.setOnClickListener(null);
        this.headView = null;
    }
}
