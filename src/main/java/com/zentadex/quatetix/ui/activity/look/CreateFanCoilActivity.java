/*
 * Screen for creating a fan group for one book: the user picks an avatar image, which is uploaded
 * through the presenter, fills in name, intro and join condition, picks a question price from a
 * bottom sheet, and submits. The book id arrives in the launching intent under "book" and is read
 * in initData. Upload and submit are ordered, because submit refuses to run until onUploadSuccess
 * has stored the returned image key. The presenter reports back through the MapErrorView callbacks
 * implemented here.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.navigation.ActivityResultRequest;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.CreateFanCoilPresenter;
import com.zentadex.quatetix.presenter.view.MapErrorView;
import com.zentadex.quatetix.ui.base.BaseMvpActivity;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CreateFanCoilActivity extends BaseMvpActivity<MapErrorView, CreateFanCoilPresenter> implements MapErrorView {
    @BindView(R.id.iv_avatar)
    SimpleDraweeView mAvatarIv;
    @BindView(R.id.et_name)
    EditText mNameEt;
    @BindView(R.id.et_intro)
    EditText mIntroEt;
    @BindView(R.id.et_join_condtion)
    EditText mJoinCondtionEt;
    @BindView(R.id.tv_ask_question_price)
    TextView mAskQuestionPriceTv;
    @BindView(R.id.tv_create)
    TextView mCreateTv;
    @BindView(R.id.progress_bar)
    View mProgressBar;
    /**
     * Image key returned by the avatar upload; it stays null until onUploadSuccess sets it, and
     * submit checks it first, so no create request is sent before an upload succeeds.
     */
    private String avatarKey;
    /**
     * Book the group is created for, read from the intent extra "book"; if the extra is absent it
     * is null and goes into the request map as a null value.
     */
    private String bookId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_create_fan_coil;
    }

    @Override
    protected String getPageTitle() {
        return "创建粉丝圈";
    }

    @Override
    public void initData() {
        super.initData();
        bookId = getIntent().getStringExtra("book");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initTopBar() {
        new DefaultNavBar.Builder(this,(ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .setTitle(getString(R.string.string_create_fan_coil))
                .build();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 is handled; with request code 200, the picker launched from the
        // avatar click, and non-null data the image is used, while a 1004 result with missing data
        // or another request code shows the no-data toast.
        if (resultCode == 1004) {
            if (data != null && requestCode == 200) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images == null) {
                    return;
                }
                if (images.size() == 0) return;
                // Only the first picked item is used, matching the select limit of one set before
                // the picker was launched.
                File file = new File(images.get(0).path);
                // The preview is set before the size check, so an empty file still shows in the
                // avatar view but is never uploaded; the progress bar stays visible until
                // onUploadSuccess or onUploadError hides it.
                mAvatarIv.setImageURI(Uri.fromFile(file));
                if (file.length() > 0) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    getPresenter().uploadAvatar(file);
                }

            } else {
                ToastUtils.show(getString(R.string.toast_no_data));
            }
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with its own toast: avatar key,
     * then name, intro and join condition. The question price is not checked and is sent as
     * whatever text the price view holds.
     */
    private void submit(){
        if (StringUtils.isEmpty(avatarKey)){
            ToastUtils.show(R.string.toast_fan_coil_upload_avatar);
            return;
        }
        if (StringUtils.isEmpty(mNameEt.getText().toString())){
            ToastUtils.show(R.string.toast_fan_coil_name_cannot_be_empty);
            return;
        }
        if (StringUtils.isEmpty(mIntroEt.getText().toString())){
            ToastUtils.show(R.string.toast_fan_coil_intro_cannot_be_empty);
            return;
        }
        if (StringUtils.isEmpty(mJoinCondtionEt.getText().toString())){
            ToastUtils.show(R.string.toast_fan_coil_join_condition_cannot_be_empty);
            return;
        }
        // Keys are the field names handed to the presenter's createFanCoil; name, intro and
        // condition go in exactly as typed, without trimming.
        Map<String, String> map = new HashMap<>();
        map.put("book_id", bookId);
        map.put("group_name", mNameEt.getText().toString());
        map.put("intro", mIntroEt.getText().toString());
        map.put("avatar_img_key", avatarKey);
        map.put("join_fans_value", mJoinCondtionEt.getText().toString());
        map.put("question_price", mAskQuestionPriceTv.getText().toString());
        getPresenter().createFanCoil(map);

    }

    @OnClick({R.id.iv_avatar, R.id.tv_ask_question_price, R.id.tv_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // Settings go on the shared ImagePicker instance before launch: one image,
                // cropped, single mode, which is why onActivityResult reads only the first item.
                ImagePicker.getInstance().setSelectLimit(1);
                ImagePicker.getInstance().setCrop(true);
                ImagePicker.getInstance().setMultiMode(false);
                startActivityForResult(new Intent(this, ImageGridActivity.class), 200);
                break;
            case R.id.tv_ask_question_price:
                showPriceSheet();
                break;
            case R.id.tv_create:
                submit();
                break;
        }
    }
    @Override
    public void showNetworkError() {
        // Opens the detail screen for the same book and waits for its result; only RESULT_OK
        // passes the filter, and then this screen also sets RESULT_OK and goes back, so its own
        // caller sees success.
        Intent intent = new Intent(this,FanCoilDetailActivity.class);
        intent.putExtra("book", bookId);
        addSubscription(
                new ActivityResultRequest(this)
                        .startForResult(intent)
                        .filter(result -> result.getResultCode() == RESULT_OK)
                        .subscribe(result -> {
                            setResult(RESULT_OK);
                            Navigator.back();
                        }));
    }

    private void showPriceSheet() {
        // 选择提问价格
        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem("10")
                .addItem("20")
                .addItem("50")
                .addItem("100")
                .addItem("200")
                .addItem("500")
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    // The tapped item's tag becomes the price label, which submit later sends as
                    // question_price.
                    dialog.dismiss();
                    mAskQuestionPriceTv.setText(tag);
                })
                .build()
                .show();
    }
    @Override
    public void onUploadSuccess(Map data) {
        // Reads the key under "img_key" from the upload response map; if it is missing, avatarKey
        // becomes null and submit will still ask for an avatar.
        avatarKey = (String) data.get("img_key");
        mProgressBar.setVisibility(View.GONE);
        ToastUtils.show("上传成功");
    }

    @Override
    public void onUploadError(Throwable throwable) {
        mProgressBar.setVisibility(View.GONE);
        // The preview set in onActivityResult stays on screen, while avatarKey keeps its previous
        // value, so an earlier successful upload still counts.
        ToastUtils.show(throwable.getMessage());
    }

    @NonNull
    @Override
    public CreateFanCoilPresenter createPresenter() {
        return new CreateFanCoilPresenter(this);
    }

}
