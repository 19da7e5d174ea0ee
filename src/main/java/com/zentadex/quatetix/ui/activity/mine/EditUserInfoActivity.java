/*
 * Shows the signed-in user's profile in editable fields and sends changes back through
 * UploadPresenter. initPresenterData takes the user from UserManager, and initData fills the
 * fields from it. initData may also show a renaming notice when the config asks for one, and it
 * needs the user loaded first or the form stays empty. The toolbar's save action checks and
 * submits the text fields. Tapping the avatar opens an image picker, and the picked image is
 * previewed and uploaded. The progress bar shows during an avatar upload until showRefreshing or
 * showRetryAction hides it.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.UploadPresenter;
import com.zentadex.quatetix.presenter.view.ActionsView;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.base.BaseMvpActivity;
import com.zentadex.quatetix.ui.dialog.MessageDialogFragment;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditUserInfoActivity extends BaseMvpActivity<ActionsView, UploadPresenter> implements ActionsView {
    /**
     * Request code for the picker; onActivityResult accepts a result only when it carries this
     * code.
     */
    private static final int REQUEST_CODE_PICK_AVATAR = 200;
    @BindView(R.id.et_contact_address)
    EditText mContactAddressEt;
    @BindView(R.id.et_contact_phone)
    EditText mContactPhoneEt;
    @BindView(R.id.et_contacts)
    EditText mContactsEt;
    @BindView(R.id.iv_head)
    SimpleDraweeView mHeadIv;
    @BindView(R.id.tv_loading)
    TextView mLoadingTv;
    @BindView(R.id.et_phone)
    EditText mPhoneEt;
    @BindView(R.id.progress_bar)
    View mProgressBar;
    @BindView(R.id.et_qq)
    EditText mQQEt;
    @BindView(R.id.et_username)
    EditText mUsernameEt;
    /**
     * Null when UserManager holds no user; the form then stays blank.
     */
    private UserBean userBean;

    private void fillUserInfo() {
        ImageLoader.load(this.mHeadIv, this.userBean.getAvatar());
        this.mUsernameEt.setText(this.userBean.getV_user());
        this.mPhoneEt.setText(this.userBean.getMobile());
        this.mQQEt.setText(this.userBean.getIm());
        this.mContactsEt.setText(this.userBean.getReceiver_name());
        this.mContactPhoneEt.setText(this.userBean.getReceiver_mobile());
        this.mContactAddressEt.setText(this.userBean.getReceiver_address());
    }

    private void submitUserInfo() {
        // The username, phone and im fields are required and checked in that order, so only the
        // first empty one is reported. The receiver fields may be empty and are sent as empty
        // strings.
        if (StringUtils.isEmpty(this.mUsernameEt.getText().toString())) {
            ToastUtils.show(R.string.toast_nickname_cannot_be_empty);
        } else if (StringUtils.isEmpty(this.mPhoneEt.getText().toString())) {
            ToastUtils.show(R.string.toast_phone_cannot_be_empty);
        } else if (StringUtils.isEmpty(this.mQQEt.getText().toString())) {
            ToastUtils.show(R.string.toast_qq_cannot_be_empty);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("v_user", this.mUsernameEt.getText().toString());
            map.put("mobile", this.mPhoneEt.getText().toString());
            map.put("im", this.mQQEt.getText().toString());
            // The current auth code is sent in the same map as the form fields.
            map.put("auth_code", UserManager.getInstance().getAuthCode());
            map.put("receiver_name", this.mContactsEt.getText().toString());
            map.put("receiver_mobile", this.mContactPhoneEt.getText().toString());
            map.put("receiver_address", this.mContactAddressEt.getText().toString());
            getPresenter().updateUserInfo(map);
        }
    }

    private void showRenameNotice() {
        // The notice body uses font and br tags for its red highlights and line breaks.
        MessageDialogFragment newInstance = MessageDialogFragment.newInstance("不再提示", "1、用户名和头像每次修改需要支付<font color='red'>1000酷币</font>；<br>2、会员<font color='red'>30天</font>内可以免费修改一次；<br>3、用户名修改提交后需要网站审核，审核通过才算修改成功，才会扣除酷币，审核的时候酷币余额不足，会自动拒绝；<br>4、修改用户名不能含有违法、色情、宣传等内容，如有发现，不予通过，恶意修改提交，墨林有权封号处理。", false, false);
        newInstance.showDialog(getSupportFragmentManager(), "message");
        newInstance.setListener(new EditUserInfoConfirmListener(this, newInstance));
    }

    @Override
    public void showRefreshing() {
        // Reports success with a fixed message; visibility 8 is View.GONE, which hides the
        // progress bar.
        ToastUtils.showText("上传成功，等待审核");
        this.mProgressBar.setVisibility(8);
    }

    @Override
    public void showEnd() {
    }

    @Override
    public void initData() {
        // The loading label is set before the null check, so it is filled in even when there is no
        // user.
        this.mLoadingTv.setText("上传中...");
        if (this.userBean == null) {
            return;
        }
        fillUserInfo();
        if (ConfigManager.getInstance().needsRenameNotice()) {
            showRenameNotice();
        }
    }

    @Override
    public void initPresenterData() {
        super.initPresenterData();
        this.userBean = UserManager.getInstance().getUserBean();
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view)).setLeftIcon(R.drawable.ic_back_black).setLeftIconClick(view -> Navigator.back()).setRightText(getString(R.string.save)).setRightTextColor(R.color.blue_primary).setRightTextClick(view -> submitUserInfo()).setTitle("编辑").build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 is handled; any other result code, including a cancel, is ignored
        // without a message.
        if (resultCode == 1004) {
            // A 1004 result with no data, or with a different request code, shows the no-data
            // toast.
            if (data == null || requestCode != REQUEST_CODE_PICK_AVATAR) {
                ToastUtils.showText(getString(R.string.toast_no_data));
                return;
            }
            // The picker is limited to one image, so only the first item is used. A null or empty
            // list stops here without a message.
            List arrayList = (ArrayList) data.getSerializableExtra("extra_result_items");
            if (arrayList == null) {
                return;
            }
            if (arrayList.size() == 0) {
                return;
            }
            File file = new File(((ImageItem) arrayList.get(0)).path);
            // The preview is set before the size check, so an empty or missing file (length 0) is
            // shown but not uploaded.
            this.mHeadIv.setImageURI(Uri.fromFile(file));
            if (file.length() > 0) {
                // 0 is View.VISIBLE; the bar stays up until showRefreshing or showRetryAction
                // hides it.
                this.mProgressBar.setVisibility(0);
                getPresenter().uploadAvatar(file);
            }
        }
    }

    @OnClick({R.id.iv_head})
    public void onViewClicked() {
        // These settings are applied to the shared ImagePicker instance before every launch, so
        // the picker returns at most one cropped image.
        ImagePicker.getInstance().setSelectLimit(1);
        ImagePicker.getInstance().setCrop(true);
        ImagePicker.getInstance().setMultiMode(false);
        startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_PICK_AVATAR);
    }

    @Override
    public void showRetryAction() {
        this.mProgressBar.setVisibility(8);
    }

    @Override
    public UploadPresenter createPresenter() {
        return new UploadPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_userinfo;
    }

    @Override
    protected String getTitleText() {
        return "编辑";
    }
}
