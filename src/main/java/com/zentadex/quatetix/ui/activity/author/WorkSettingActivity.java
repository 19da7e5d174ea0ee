/*
 * Lets an author edit one book's settings. initData loads the server detail, and showWorkDetail
 * fills the form from it. Each row opens a sub-screen for a result, and onActivityResult writes
 * the answer back into fields that the top-bar done button sends through updateWork. A cover
 * upload passes through a storage-permission request, the image picker and a size check before
 * uploadCover. The cover, property and status screens change server state themselves, so their
 * return triggers a fresh loadWorkDetail instead of reading extras.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.WorkDetailBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.WorkEditPresenter;
import com.zentadex.quatetix.presenter.view.WorkDetailView;
import com.zentadex.quatetix.ui.adapter.TagStringAdapter;
import com.zentadex.quatetix.ui.base.BaseMvpActivity;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.ActivityLinearLayout;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements WorkDetailView so the WorkEditPresenter made in createPresenter can report back
 * through showWorkDetail, showWorkLoading, showWorkError and showWorkEmpty.
 */
public class WorkSettingActivity extends BaseMvpActivity<WorkDetailView, WorkEditPresenter>
        implements WorkDetailView {
    @BindView(R.id.iv_bookcover)
    SimpleDraweeView mBookcoverIv;

    @BindView(R.id.tv_apply_cover)
    TextView mApplyCoverTv;

    @BindView(R.id.tv_apply_prompt)
    TextView mApplyPromptTv;

    @BindView(R.id.et_name)
    EditText mNameEt;

    @BindView(R.id.tv_channel)
    TextView mChannelTv;

    @BindView(R.id.tv_fenlei)
    TextView mClassTv;

    @BindView(R.id.rl_fenlei)
    RelativeLayout rlFenlei;

    @BindView(R.id.ll_tag)
    ActivityLinearLayout mTagView;

    @BindView(R.id.rl_tag)
    RelativeLayout rlTag;

    @BindView(R.id.tv_intro)
    TextView mIntroTv;

    @BindView(R.id.tv_property)
    TextView mPropertyTv;

    @BindView(R.id.tv_status)
    TextView mStatusTv;

    /**
     * Tag strings shown in mTagView. showWorkDetail refills this same list in place, while a
     * result from the tag screen replaces it with the returned list.
     */
    private List<String> tags = new ArrayList<>();
    /**
     * Created the first time tags are shown and reused afterwards through setData.
     */
    private TagStringAdapter tagAdapter;

    /**
     * Book id from the "book" extra. It is passed to every presenter call and to the apply-cover,
     * property and status screens.
     */
    String bookId;
    /**
     * Last detail from the server. It stays null until showWorkDetail runs, and the apply-cover
     * click returns early while it is.
     */
    private WorkDetailBean workDetail;
    private boolean isPublicApproving;
    private String category;
    /**
     * Copied from the detail. While it is false, both cover buttons only show a toast.
     */
    private boolean isPublic;
    /**
     * Starts from the detail and is overwritten by the intro screen. The done button sends it
     * unchanged.
     */
    private String introText;
    private String coverPath;

    /**
     * These two flags come from the detail and are forwarded to the status and property screens as
     * their starting values.
     */
    private boolean isFinish = false;
    private boolean isSign = false;


    /**
     * Uses request code 1001, which onActivityResult matches. With single selection and cropping
     * off, the picked file itself is what gets decoded and size-checked.
     */
    private void openImagePicker() {
        // configure the shared picker, then open the image grid
        ImagePicker.getInstance().setSelectLimit(1);
        ImagePicker.getInstance().setCrop(false);
        ImagePicker.getInstance().setMultiMode(false);

        Intent intent = new Intent(this, ImageGridActivity.class);

        startActivityForResult(intent, 1001);
    }

    /**
     * Only sets the channel label. The choice reaches the server when the done button sends
     * mChannelTv's text, and it also goes to the class screen as the "channel" extra.
     */
    private void showChannelSheet() {
        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem(getString(R.string.mail))
                .addItem(getString(R.string.femail))
                .setOnSheetItemClickListener((dialog, itemView, position, text) -> {
                    dialog.dismiss();
                    // Positions 0 and 1 follow the order of the two addItem calls.
                    switch (position) {
                        case 0:
                            mChannelTv.setText(getString(R.string.mail));
                            break;
                        case 1:
                            mChannelTv.setText(getString(R.string.femail));
                            break;
                        default:
                            break;
                    }
                }).build().show();
    }


    private void showDeleteDialog() {
        // The same listener instance receives both the confirm and the cancel click.
        WorkSettingDialogListener listener = new WorkSettingDialogListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("删除作品无法恢复，确定删除吗？");
        builder.setPositiveButton(getString(R.string.confirm), listener);
        builder.setNegativeButton(getString(R.string.cancel), listener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void showWorkLoading() {
        // Shows the modify-success toast, then leaves the screen.
        ToastUtils.show(getString(R.string.toast_modify_success));
        Navigator.goBack();
    }

    @Override
    public void showWorkError() {
        // Makes the upload view clickable again, undoing the lock set in onActivityResult before
        // uploadCover.
        findViewById(R.id.tv_upload_cover).setClickable(true);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.work_manage);
    }

    @Override
    public void initData() {
        super.initData();
        // The detail request needs bookId, so it is read from the intent first.
        bookId = getIntent().getStringExtra("book");
        getPresenter().loadWorkDetail(bookId);
    }

    @Override
    public void setupTopBar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.goBack())
                .setRightText(getString(R.string.done))
                .setRightTextClick(v -> {
                    // The name is the only field checked before saving. An empty name stops the
                    // update.
                    if (StringUtils.isEmpty(mNameEt.getText().toString())) {
                        ToastUtils.show(getString(R.string.toast_work_name_cannot_be_empty));
                    } else {
                        // Joins the non-empty tags with commas, so ["a", "", "b"] gives "a,b". If
                        // the list is empty or holds only empty tags, null is sent.
                        String tagsStr = null;
                        for (String t : tags) {
                            if (!StringUtils.isEmpty(t)) {
                                if (tagsStr == null) {
                                    tagsStr = t;
                                } else {
                                    tagsStr += "," + t;
                                }
                            }
                        }
                        // The channel goes as its displayed text. category and introText are
                        // whatever the detail or the sub-screens last set.
                        getPresenter().updateWork(bookId, mNameEt.getText().toString(),
                                mChannelTv.getText().toString(), category, introText, tagsStr);
                    }
                })
                .setTitle(getString(R.string.work_manage)).build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picked image counts only when result code 1004 arrives for request 1001. Code 1004
        // with any other request, or with no data, shows the no-data toast.
        if (resultCode == 1004) {
            if (data != null && requestCode == 1001) {
                // The picker returns its selection as a serializable list under
                // "extra_result_items". Only the first entry is used.
                List<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (items == null) return;
                if (items.size() == 0) return;
                coverPath = items.get(0).path;
                Bitmap bmp = BitmapFactory.decodeFile(coverPath);//获取图片
                // A file that cannot be decoded is ignored without a message.
                if (bmp == null) return;
                // Only images exactly 600 wide and 800 high pass. For example, a 600x900 image
                // only shows the select-image toast and leaves the cover unchanged.
                if (bmp.getWidth() != 600 || bmp.getHeight() != 800) {
                    ToastUtils.show(getString(R.string.toast_select_image));
                } else {
                    mBookcoverIv.setImageBitmap(bmp);
                    File file = new File(coverPath);
                    // The upload view stays unclickable until showWorkError re-enables it. A
                    // zero-length file is previewed but not uploaded.
                    findViewById(R.id.tv_upload_cover).setClickable(false);
                    if (file.length() > 0) {
                        getPresenter().uploadCover(bookId, file);
                    }
                }
            } else {
                ToastUtils.show(getString(R.string.toast_no_data));
            }
        }

        if (requestCode == 101) {
            if (data != null) {
                // The tag screen hands back the whole list, which replaces tags and is rebuilt
                // into mTagView.
                tags = (List<String>) data.getSerializableExtra("tags");
                if (tagAdapter == null) {
                    tagAdapter = new TagStringAdapter(this, tags);
                } else {
                    tagAdapter.setData(tags);
                }
                // Old tag views are cleared before setAdapter lays out items from index 0 to the
                // list size.
                mTagView.removeAllViews();
                mTagView.setAdapter(tagAdapter, 0, tags.size());
            }
        } else if (requestCode == WorkIntroActivity.Companion.getRequestCode()) {
            if (data != null) {
                // The returned intro is kept for the done button and is reused as the starting
                // text the next time the intro screen opens.
                introText = data.getStringExtra("intro");
                mIntroTv.setText(introText);
            }
        } else if (requestCode == 105 || requestCode == 107 || requestCode == 108) {
            // After the cover application, property or status screen returns, the detail is
            // reloaded so the labels and flags follow the server.
            getPresenter().loadWorkDetail(bookId);
        } else if (requestCode == 102) {
            if (data != null) {
                // The chosen class becomes category, which is sent on save and passed back to the
                // class screen.
                category = data.getStringExtra("class");
                mClassTv.setText(category);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_setting;
    }

    public void onRelease() {

    }

    /**
     * Bound to ten views. The view id chooses between the picker, a sub-screen, the channel sheet
     * and the delete dialog.
     */
    @OnClick({R.id.tv_apply_cover, R.id.rl_channel, R.id.rl_fenlei,
            R.id.ll_tag, R.id.rl_intro, R.id.rl_property, R.id.rl_status, R.id.tv_delete,
            R.id.tv_upload_cover, R.id.iv_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_upload_cover:
                // Uploading requires a public work, and storage permission is asked only after
                // this check passes.
                if (!isPublic) {
                    ToastUtils.show(getString(R.string.toast_work_not_public_cannot_upload_cover));
                    return;
                }
                // The picker opens only when both permissions are granted. A denial does nothing.
                // The subscription is tracked through addSubscription.
                addSubscription(new RxPermissions(WorkSettingActivity.this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                openImagePicker();
                            }
                        }));
                break;
            case R.id.iv_tips:
                Navigator.navigateTo(CoverTipsActivity.class);
                break;
            case R.id.tv_apply_cover://申请封面
                // The action depends on the apply-cover status, so the loaded detail is required.
                if (workDetail == null) return;
                if (!isPublic) {
                    ToastUtils.show(getString(R.string.toast_work_not_public_cannot_upload_cover));
                    return;
                }
                // Status 2 cancels the stored order id, and statuses 4 and 5 only show a toast.
                // Any other value opens the application screen under request 105, whose return
                // reloads the detail.
                if (workDetail.getApply_cover_status() == 2) {//等待制作
                    getPresenter().cancelApply(workDetail.getApply_order_id());
                } else if (workDetail.getApply_cover_status() == 4) {//不满足条件
                    ToastUtils.show(getString(R.string.toast_work_Inadequate_public_words));
                    return;
                } else if (workDetail.getApply_cover_status() == 5) {
                    ToastUtils.show(getString(R.string.toast_work_has_applied_for_in_three_month));
                    return;
                } else {
                    Intent intent0 = new Intent(WorkSettingActivity.this, ApplyCoverActivity.class);
                    intent0.putExtra("book", bookId);
                    Navigator.navigateForResult(intent0, 105);
                }
                break;
            case R.id.rl_channel:
                showChannelSheet();
                break;
            case R.id.rl_fenlei:
                Intent intent = new Intent(WorkSettingActivity.this, WorkClassActivity.class);
                intent.putExtra("channel", mChannelTv.getText().toString());
                // The current category is passed so the class screen can start from it. A null
                // category omits the extra.
                if (category != null) {
                    intent.putExtra("class", category);
                }
                Navigator.navigateForResult(intent, 102);
                break;
            case R.id.ll_tag:
                Intent tagIntent = new Intent(this, WorkTagsActivity.class);
                if (tags != null) {
                    tagIntent.putExtra("tags", (Serializable) tags);
                }
                Navigator.navigateForResult(tagIntent, 101);
                break;
            case R.id.rl_intro:
                Intent introIntent = new Intent(WorkSettingActivity.this, WorkIntroActivity.class);
                if (introText != null) {
                    introIntent.putExtra("intro", introText);
                }
                Navigator.navigateForResult(introIntent, WorkIntroActivity.Companion.getRequestCode());
                break;
            case R.id.rl_property:
                // The property screen gets the signing flag and both public-state flags. Its
                // changes come back only through the reload on request 107.
                Intent propertyIntent = new Intent(WorkSettingActivity.this, WorkPropertyActivity.class);
                propertyIntent.putExtra("book", bookId);
                propertyIntent.putExtra("is_sign", isSign);
                propertyIntent.putExtra("is_public", isPublic);
                propertyIntent.putExtra("is_public_approving", isPublicApproving);
                Navigator.navigateForResult(propertyIntent, 107);
                break;
            case R.id.rl_status:
                // Request 108 equals WorkStatusActivity.REQUEST_CODE, and the screen starts from
                // isFinish.
                Intent statusIntent = new Intent(WorkSettingActivity.this, WorkStatusActivity.class);
                statusIntent.putExtra("book", bookId);
                statusIntent.putExtra("is_finish", isFinish);
                Navigator.navigateForResult(statusIntent, 108);
                break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;
        }
    }

    @Override
    public void showWorkEmpty() {
        // Setting the local status to 1 makes the next apply-cover click fall to the default
        // branch and open the application screen. The button and prompt labels are restored to
        // match.
        workDetail.setApply_cover_status(1);
        ToastUtils.show(getString(R.string.toast_revocation_success));
        mApplyCoverTv.setEnabled(true);
        mApplyCoverTv.setText(R.string.apply_for_cover_label);
        mApplyPromptTv.setText(R.string.apply_for_cover_free);
    }

    @Override
    public WorkEditPresenter createPresenter() {
        return new WorkEditPresenter(this);
    }

    @Override
    public void showWorkDetail(WorkDetailBean workDetail) {
        // Kept so the apply-cover click can read the status and order id.
        this.workDetail = workDetail;
        mBookcoverIv.setImageURI(workDetail.getCover_url());
        mNameEt.setText(workDetail.getV_book());
        // Status 2 turns the button into a cancel action. Status 3 shows the same label but
        // disables and greys the button. Other values leave the labels as they were.
        if (workDetail.getApply_cover_status() == 2) {
            mApplyCoverTv.setText(R.string.cancel_application);
            mApplyPromptTv.setText(R.string.cover_status_waiting);
        } else if (workDetail.getApply_cover_status() == 3) {
            mApplyCoverTv.setText(R.string.cancel_application);
            mApplyCoverTv.setEnabled(false);
            mApplyCoverTv.setBackgroundColor(getResources().getColor(R.color.light_gray_text));
            mApplyPromptTv.setText(R.string.cover_status_making);
        }
        // Seeding these means a save made without visiting the intro or class screen resends the
        // server values.
        introText = workDetail.getIntro();
        category = workDetail.getCategory();
        mIntroTv.setText(workDetail.getIntro());
        mChannelTv.setText(workDetail.getClass_a());
        mClassTv.setText(workDetail.getCategory());
        isPublic = workDetail.isIs_public();
        isPublicApproving = workDetail.isIs_public_approving();
        // A public work has its name field locked against editing. Otherwise the property label
        // distinguishes approving from not public.
        if (isPublic) {
            mPropertyTv.setText(getString(R.string.work_status_publiced));
            mNameEt.setEnabled(false);
            mNameEt.setFocusable(false);
            mNameEt.setClickable(false);
        } else {
            if (workDetail.isIs_public_approving()) {
                isPublicApproving = workDetail.isIs_public_approving();
                mPropertyTv.setText(R.string.work_status_public_approving);
            } else {
                mPropertyTv.setText(R.string.work_status_not_publiced);
            }
        }
        isSign = workDetail.isIs_sign();
        isFinish = workDetail.isIs_finish();
        if (workDetail.isIs_finish()) {
            mStatusTv.setText(R.string.book_status_full);
        } else {
            mStatusTv.setText(R.string.book_status_updating);
        }
        // Tags arrive as one comma-separated string, so " a,b " trims and splits to ["a", "b"].
        // The list is refilled in place, which lets an adapter already holding it see the new
        // items.
        List<String> ts = Arrays.asList(workDetail.getTags().trim().split(","));
        tags.clear();
        tags.addAll(ts);
        if (tagAdapter == null) {
            tagAdapter = new TagStringAdapter(this, tags);
        } else {
            tagAdapter.setData(tags);
        }
        mTagView.removeAllViews();
        mTagView.setAdapter(tagAdapter, 0, tags.size());
    }
}
