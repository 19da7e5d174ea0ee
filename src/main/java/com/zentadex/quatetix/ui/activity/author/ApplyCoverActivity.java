/*
 * Collects a free-text cover request for one work and submits it through BookManageApi.applyCover,
 * using the book id read from the intent. An empty request is stopped locally with a toast. On
 * success the screen sets result 1 and goes back. On failure it stays open with the error message
 * shown, so the author can retry without retyping.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.BookManageApi;
import com.zentadex.quatetix.ui.base.BaseActivity;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;

/**
 * 申请封面
 * Applies for an official cover for the work in the "book" extra. The author describes the cover
 * wanted; a successful application returns result code 1 (the caller reloads the work either way).
 */
public class ApplyCoverActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText mContentEt;

    private String bookId;
    private BookManageApi bookManageApi;

    @Override
    protected String getTitleText() {
        return getString(R.string.apply_for_cover_label);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_cover;
    }

    @Override
    public void initData() {
        super.initData();
        bookManageApi = new BookManageApi();
        // Kept as given; if the extra is missing it stays null and is still sent with the request.
        bookId = getIntent().getStringExtra("book");
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .setTitle(getString(R.string.apply_for_cover_label))
                .build();
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        String content = mContentEt.getText().toString().trim();
        // Checked after trimming, so a request of only spaces counts as empty and no call is made.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show("请填写封面要求");
            return;
        }
        addSubscription(bookManageApi.applyCover(bookId, content)
                .subscribe(o -> {
                    ToastUtils.show(getString(R.string.toast_commit_apply_success));
                    // Set before Navigator.back, so the result is already recorded when going back
                    // finishes this screen.
                    setResult(1);
                    Navigator.back();
                }, e -> ToastUtils.show(e.getMessage())));
    }
}
