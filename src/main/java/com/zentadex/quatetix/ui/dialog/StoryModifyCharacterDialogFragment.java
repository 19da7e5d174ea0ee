/*
 * Full-screen dialog that creates or edits a story role, sending an avatar image and a name as a
 * multipart form through StoryRoleRepository. A role in the arguments means editing; no role means
 * creating. Tapping the avatar opens an image picker through the hosting activity, and
 * setAvatarFile stores the picked file and previews it. Confirm validates, disables itself and
 * calls createRole or updateRole. Success posts a RoleChangedEvent on RxBus and dismisses; failure
 * shows the error and enables confirm again.
 */
package com.zentadex.quatetix.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.event.RoleChangedEvent;
import com.zentadex.quatetix.model.bean.StoryRoleBean;
import com.zentadex.quatetix.repository.StoryRoleRepository;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.WindowUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class StoryModifyCharacterDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_avatar)
    SimpleDraweeView mAvatarIv;
    @BindView(R.id.et_name)
    EditText mNameEt;
    @BindView(R.id.tv_confirm)
    View mConfirmView;

    private StoryRoleRepository storyService;
    private StoryRoleBean role;

    /**
     * Picked avatar; it stays null until setAvatarFile runs while the views are bound.
     */
    private File avatarFile;
    private String bookId;

    /**
     * Builds the form with book_id and role_name, plus an uploadfile part only when a non-empty
     * file is set. The request is registered through addSubscription, and the event's true flag
     * marks a newly created role.
     */
    private void createRole() {
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        if (avatarFile != null && avatarFile.length() > 0) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), avatarFile);
            bodyBuilder.addFormDataPart("uploadfile", avatarFile.getName(), requestBody);
        }
        MultipartBody body = bodyBuilder
                .setType(MultipartBody.FORM)
                .addFormDataPart("book_id", bookId)
                .addFormDataPart("role_name", mNameEt.getText().toString()).build();
        addSubscription(storyService.create(body).subscribe(storyRoleBean -> {
            RxBus.getInstance().post(new RoleChangedEvent(storyRoleBean, true));
            dismiss();
        }, e -> {
            ToastUtils.showToast(e.getMessage());
            mConfirmView.setEnabled(true);
        }));
    }

    /**
     * Sends the same form as createRole plus role_id from the existing role. On success the
     * response's name and avatar are copied into role before the event is posted with false,
     * marking an update.
     */
    private void updateRole() {
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        if (avatarFile != null && avatarFile.length() > 0) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), avatarFile);
            bodyBuilder.addFormDataPart("uploadfile", avatarFile.getName(), requestBody);
        }
        MultipartBody body = bodyBuilder
                .setType(MultipartBody.FORM)
                .addFormDataPart("book_id", bookId)
                .addFormDataPart("role_id", "" + role.getId())
                .addFormDataPart("role_name", mNameEt.getText().toString()).build();
        addSubscription(storyService.update(body).subscribe(storyRoleBean -> {
            role.setName(storyRoleBean.getName());
            role.setAvatar(storyRoleBean.getAvatar());
            RxBus.getInstance().post(new RoleChangedEvent(storyRoleBean, false));
            dismiss();
        }, e -> {
            ToastUtils.showToast(e.getMessage());
            mConfirmView.setEnabled(true);
        }));
    }

    /**
     * bookId goes into every request; pass null for role to create a new one.
     */
    public static StoryModifyCharacterDialogFragment newInstance(String bookId, StoryRoleBean role) {
        StoryModifyCharacterDialogFragment fragment = new StoryModifyCharacterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("book", bookId);
        bundle.putParcelable("data", role);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_story_character_modify;
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        Window window = getDialog().getWindow();
        WindowUtils.setFullScreen(window);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        storyService = new StoryRoleRepository();
        Bundle bundle = getArguments();
        bookId = bundle.getString("book");
        role = bundle.getParcelable("data");
    }

    @OnClick({R.id.iv_avatar, R.id.iv_close, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_avatar:
                // The picker allows one cropped image and is started from the activity with
                // request code 201, so the result arrives in the activity's onActivityResult, not
                // in this fragment.
                ImagePicker.getInstance().setSelectLimit(1);
                ImagePicker.getInstance().setCrop(true);
                ImagePicker.getInstance().setMultiMode(false);
                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                getActivity().startActivityForResult(intent, 201);
                break;
            case R.id.tv_confirm:
                // An empty name blocks both the create and the update path.
                if (StringUtils.isEmpty(mNameEt.getText().toString())) {
                    ToastUtils.showToast("角色名不能为空");
                    return;
                }
                if (role != null) {
                    // update
                    mConfirmView.setEnabled(false);
                    updateRole();
                } else {
                    // Creating also needs an avatar file, while editing can keep the current
                    // avatar by sending no file part.
                    if (avatarFile == null || avatarFile.length() < 0) {
                        ToastUtils.showToast("角色还没填写完整~");
                        return;
                    }
                    mConfirmView.setEnabled(false);
                    createRole();
                }
                break;
        }
    }

    @Override
    protected void initView(View view) {
        // Prefills the avatar and name when editing; for a new role the fields stay as the layout
        // defines them.
        if (role != null) {
            ImageLoader.load(mAvatarIv, role.getAvatar());
            mNameEt.setText(role.getName());
        }
    }

    /**
     * Ignored while the views are not bound, so the file is neither stored nor shown then.
     */
    public void setAvatarFile(File file) {
        if (mAvatarIv == null) {
            return;
        }
        this.avatarFile = file;
        mAvatarIv.setImageURI(Uri.fromFile(file));
    }

}
