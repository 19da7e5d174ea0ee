/*
 * Lets the author mark a book as finished or still updating and submits that choice. initData
 * reads the book id and the starting state from the "book" and "is_finish" extras. The two rows
 * set isEnd and their selected state. The commit button then picks the finish or cancel-finish
 * endpoint from isEnd and calls BookManageApi.setBookFinish.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.BookManageApi;
import com.zentadex.quatetix.ui.base.BaseActivity;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;

public class WorkStatusActivity extends BaseActivity {

    /**
     * Same value WorkSettingActivity uses to open this screen. That screen reloads its detail when
     * this one returns.
     */
    public static final int REQUEST_CODE = 108;
    @BindView(R.id.rl_no_end)
    RelativeLayout mNoEndView;

    @BindView(R.id.rl_end)
    RelativeLayout mEndView;

    @BindView(R.id.tv_pub)
    ImageView tvPub;

    /**
     * True selects the finished row. It alone decides which endpoint submitStatus calls.
     */
    private boolean isEnd;
    private String bookId;

    private BookManageApi bookApi;

    @Override
    protected String getTitleText() {
        return getString(R.string.work_status);
    }

    @Override
    public void updateStatusViews() {
        // Exactly one of the two rows is selected at a time.
        if (isEnd) {
            mNoEndView.setSelected(false);
            mEndView.setSelected(true);
        } else {
            mNoEndView.setSelected(true);
            mEndView.setSelected(false);
        }
    }

    @Override
    public void initData() {
        super.initData();
        bookApi = new BookManageApi();
        Intent intent = getIntent();
        bookId = intent.getStringExtra("book");
        // Defaults to not finished when the extra is absent.
        isEnd = intent.getBooleanExtra("is_finish", false);
    }

    @Override
    public void setupTopBar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.goBack())
                .setRightText(getString(R.string.commit))
                .setRightTextClick(v -> submitStatus())
                .setTitle(getString(R.string.work_status)).build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_status;
    }


    @OnClick({R.id.rl_end, R.id.rl_no_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_end:
                isEnd = true;
                mNoEndView.setSelected(false);
                mEndView.setSelected(true);
                break;
            case R.id.rl_no_end:
                isEnd = false;
                mNoEndView.setSelected(true);
                mEndView.setSelected(false);
                break;
        }
    }

    private void submitStatus() {
        // For example, isEnd true posts bookId to manage/set_book_finish. The screen stays open
        // after success, and an error's message is shown as a toast.
        final String url = isEnd ? "manage/set_book_finish" : "manage/cancel_book_finish";
        addSubscription(bookApi.setBookFinish(url, bookId).subscribe(
                result -> {
                    ToastUtils.show(getString(R.string.toast_set_success));
                }, error -> ToastUtils.show(error.getMessage())));
    }

}
