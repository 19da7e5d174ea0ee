/*
 * Collects the details of a new work and submits them through BookManageApi. initData starts two
 * requests: one shows the zhengwen row when the server answers "1", and the other fills the type
 * names the type picker offers. Class, tags and intro are picked in child screens started for a
 * result, and onActivityResult stores each answer. Channel, type and zhengwen are chosen in bottom
 * sheets. submitCreate validates the fields, joins the tags and sends a map; on success it returns
 * RESULT_OK and closes.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.BookManageApi;
import com.zentadex.quatetix.ui.adapter.TagStringAdapter;
import com.zentadex.quatetix.ui.base.BaseActivity;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.ActivityLinearLayout;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkCreateActivity extends BaseActivity {

    public static final int REQUEST_CODE_CREATE = 1001;

    @BindView(R.id.tv_book_type)
    TextView mBookTypeTv;
    @BindView(R.id.et_name)
    EditText mNameEt;
    @BindView(R.id.et_inviter)
    EditText mInviterEt;
    @BindView(R.id.rl_tag)
    RelativeLayout rlTag;
    @BindView(R.id.ll_tag)
    ActivityLinearLayout mTagLl;
    @BindView(R.id.rl_fenlei)
    RelativeLayout rlFenlei;
    @BindView(R.id.tv_fenlei)
    TextView mFenleiTv;
    @BindView(R.id.tv_channel)
    TextView mChannelTv;
    @BindView(R.id.tv_intro)
    TextView mIntroTv;
    @BindView(R.id.rl_zhengwen)
    View mZhengwenView;
    @BindView(R.id.tv_zw)
    TextView mZhengwenTv;

    /**
     * Kept parallel with bookTypes: index i in both lists is the same type, and the type picker
     * depends on that. It starts empty, so a picker opened before loading finishes has no items.
     */
    private List<String> bookTypeNames = new ArrayList<>();
    private List<Map<String, String>> bookTypes;
    /**
     * Null until the tag screen returns. submitCreate rejects null but accepts an empty list.
     */
    private List<String> tags;
    private String className;
    private String intro;
    private String bookTypeId;
    /**
     * 0 unless "yes" is picked in the zhengwen sheet; it is sent as "0" or "1".
     */
    private int zhengwenState = 0;

    private BookManageApi bookManageApi;
    private TagStringAdapter tagAdapter;

    @Override
    protected String getTitleText() {
        return getString(R.string.work_create);
    }

    @Override
    public void initData() {
        super.initData();
        // Created before the two loads because both of them use it.
        bookManageApi = new BookManageApi();
        loadZhengwenState();
        loadBookTypes();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_create;
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v-> Navigator.goBack())
                .setTitle(getString(R.string.work_create))
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 101 and 102 match the literals passed when the tag and class screens are started.
        // resultCode is never checked, so any return that carries data is applied.
        if (requestCode == 101) {
            if (data != null) {
                // 标签
                tags = (List<String>) data.getSerializableExtra("tags");
                // The adapter is built on the first tag result and reused afterwards.
                if (tagAdapter == null) {
                    tagAdapter = new TagStringAdapter(this, tags);
                } else {
                    tagAdapter.setItems(tags);
                }
                // Clearing the old rows first keeps the tag rows from piling up on repeated edits.
                mTagLl.removeAllViews();
                mTagLl.addItemViews(tagAdapter, 0, tags.size());
            }
        } else if (requestCode == WorkIntroActivity.Companion.getRequestCode()) {
            if (data != null) {
                intro = data.getStringExtra("intro");
                mIntroTv.setText(intro);
            }
        } else if (requestCode == 102) {
            if (data != null) {
                // If the extra is missing this becomes null, and submitCreate will reject the
                // form.
                className = data.getStringExtra("class");
                mFenleiTv.setText(className);
            }
        }

    }

    /**
     * The checks run in order: type, name, class, tags, intro. The first failure shows a toast and
     * stops the submit.
     */
    private void submitCreate() {
        // 验证
        if (StringUtils.isEmpty(bookTypeId)) {
            ToastUtils.show(getString(R.string.toast_select_work_type));
            return;
        }
        if (StringUtils.isEmpty(mNameEt.getText().toString())) {
            ToastUtils.show(getString(R.string.toast_work_name_cannot_be_empty));
            return;
        }
        if (className == null) {
            ToastUtils.show(getString(R.string.toast_work_class_cannot_be_empty));
            return;
        }
        if (tags == null) {
            ToastUtils.show(getString(R.string.toast_work_tag_cannot_be_empty));
            return;
        }
        // The intro is checked through the text on screen, not through the intro field.
        if (StringUtils.isEmpty(mIntroTv.getText().toString())) {
            ToastUtils.show(getString(R.string.toast_work_intro_cannot_be_empty));
            return;
        }

        // Joins the non-empty tags with commas, so ["a", "", "b"] becomes "a,b". If no tag is
        // non-empty, tagString stays null and "tags" is sent as null.
        String tagString = null;
        for (String tag : tags) {
            if (StringUtils.isEmpty(tag)) {
                continue;
            }
            if (tagString == null) {
                tagString = tag;
            } else {
                tagString += ("," + tag);
            }
        }
        Map<String,String> data = new HashMap<>();
        data.put("book_type", bookTypeId);
        data.put("v_book", mNameEt.getText().toString());
        // The channel is not validated; whatever text the channel view shows is sent.
        data.put("class_a", mChannelTv.getText().toString());
        // Category is the text onActivityResult placed there from the chosen className.
        data.put("category", mFenleiTv.getText().toString());
        data.put("intro", mIntroTv.getText().toString());
        data.put("tags", tagString);
        // inviter is added only when filled in; otherwise the key is left out.
        if (!StringUtils.isEmpty(mInviterEt.getText().toString())) {
            data.put("inviter", mInviterEt.getText().toString());
        }
        data.put("zhengwen", "" + zhengwenState);
        // On success it shows a toast, returns RESULT_OK to the caller and closes. On failure only
        // the error message is shown, and the form stays as it was.
        addDisposable(bookManageApi.createBook(data)
                .subscribe(b -> {
                    ToastUtils.show(getString(R.string.create_success));
                    setResult(RESULT_OK);
                    Navigator.goBack();
                }, throwable -> {
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    /**
     * Each type map supplies a "name" here and an "id" for the picker. A failed load is ignored
     * and leaves the picker empty.
     */
    private void loadBookTypes() {
        addDisposable(bookManageApi.getBookTypes()
                .subscribe(bookTypes -> {
                    this.bookTypes = bookTypes;
                    for (Map<String, String> typeMap : bookTypes) {
                        bookTypeNames.add(typeMap.get("name"));
                    }
                }, throwable -> {

                }));
    }

    /**
     * Only the exact answer "1" shows the row. Any other answer, or an error, leaves its
     * visibility untouched.
     */
    private void loadZhengwenState() {
        addDisposable(bookManageApi.getZhengwenState()
                .subscribe(t -> {
                    if (t.equals("1")) {
                        mZhengwenView.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {

                }));
    }

    private void showBookTypePicker() {
        // Items are added in list order, so a sheet position indexes bookTypeNames and bookTypes
        // alike.
        String[] sex = new String[bookTypeNames.size()];
        bookTypeNames.toArray(sex);
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
        for (String s : sex) {
            builder.addItem(s);
        }
        builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
            dialog.dismiss();
            mBookTypeTv.setText(bookTypeNames.get(position));
            // bookTypeId is what submitCreate checks first, so a type must be picked through this
            // sheet before submitting.
            bookTypeId = bookTypes.get(position).get("id");
        }).build().show();
    }

    /**
     * Position 0 shows the mail string and position 1 shows the femail string; only this visible
     * text is sent later as class_a.
     */
    private void showChannelPicker() {
        String[] sex = new String[2];
        sex[0] = getString(R.string.mail);
        sex[1] = getString(R.string.femail);
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
        for (String s : sex) {
            builder.addItem(s);
        }
        builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
            dialog.dismiss();
            switch (position) {
                case 0:
                    mChannelTv.setText(getString(R.string.mail));
                    break;
                case 1:
                    mChannelTv.setText(getString(R.string.femail));
                    break;
            }
        }).build().show();
    }

    /**
     * Picking "yes" sets zhengwenState to 1 and "no" sets it to 0, and the label shows the choice.
     */
    private void showZhengwenPicker() {
        String[] sex = new String[2];
        sex[0] = getString(R.string.yes);
        sex[1] = getString(R.string.no);
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
        for (String s : sex) {
            builder.addItem(s);
        }
        builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
            dialog.dismiss();
            switch (position) {
                case 0:
                    mZhengwenTv.setText(getString(R.string.yes));
                    zhengwenState = 1;
                    break;
                case 1:
                    mZhengwenTv.setText(getString(R.string.no));
                    zhengwenState = 0;
                    break;
            }
        }).build().show();
    }


    /**
     * Dispatches on the clicked view's id: two cases open bottom sheets, three start child screens
     * for a result, and tv_create submits.
     */
    @OnClick({R.id.tv_create, R.id.rl_book_type, R.id.rl_channel, R.id.rl_fenlei, R.id.rl_intro, R.id.rl_tag, R.id.rl_zhengwen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_create:
                submitCreate();
                break;
            case R.id.rl_book_type:
                showBookTypePicker();
                break;
            case R.id.rl_channel:
                showChannelPicker();
                break;
            case R.id.rl_zhengwen:
                showZhengwenPicker();
                break;
            case R.id.rl_fenlei:
                // Sends the current channel text so the class list matches it, and sends any
                // chosen class so it starts selected.
                Intent intent = new Intent(this, WorkClassActivity.class);
                intent.putExtra("channel", mChannelTv.getText().toString());
                if (className != null) {
                    intent.putExtra("class", className);
                }
                Navigator.startForResult(intent, WorkClassActivity.REQUEST_CLASS_CODE);
                break;
            case R.id.rl_tag:
                // Passes any tags already picked so the tag screen starts from them.
                Intent tagIntent = new Intent(this, WorkTagsActivity.class);
                if (tags != null) {
                    tagIntent.putExtra("tags", (Serializable) tags);
                }
                Navigator.startForResult(tagIntent, 101);
                break;
            case R.id.rl_intro:
                // Passes any earlier intro so it can be edited instead of retyped.
                Intent introIntent = new Intent(this, WorkIntroActivity.class);
                if (intro != null) {
                    introIntent.putExtra("intro", intro);
                }
                Navigator.startForResult(introIntent, WorkIntroActivity.Companion.getRequestCode());
                break;
        }
    }

}
