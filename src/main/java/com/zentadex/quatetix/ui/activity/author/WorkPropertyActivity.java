/*
 * Shows whether a work is published and signed, with two buttons that send publish or sign
 * requests through BookManageApi. initData takes the book id and three status flags from intent
 * extras, and updateStatusViews draws both buttons from those flags. A publish tap disables its
 * button before the request starts; success turns it gray, and failure shows the error and makes
 * it clickable again. The sign button opens a dialog whose text is sent as the sign request. The
 * flags are assigned only in initData, so redrawing always uses the values from the intent.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.BookManageApi;
import com.zentadex.quatetix.ui.base.BaseActivity;
import com.zentadex.quatetix.ui.dialog.WorkSignDialogFragment;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;

public class WorkPropertyActivity extends BaseActivity {
    public static final int REQUEST_CODE = 107;

    @BindView(R.id.tv_pub)
    TextView mPubTv;
    @BindView(R.id.tv_sign)
    TextView mSignTv;

    private BookManageApi workRepository;

    private String bookId;
    private boolean isSigned;
    private boolean isPublished;
    private boolean isApproving;
    private WorkSignDialogFragment signDialog;

    /**
     * 提交作品发表
     */
    private void publishWork() {
        // On success the button stays unclickable, because the tap handler already switched clicks
        // off; only the error path turns them back on.
        addSubscription(workRepository.publish(bookId)
                .subscribe(bookBean -> {
                    ToastUtils.show(getString(R.string.toast_commit_apply_success));
                    mPubTv.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_solid_darkgray));
                }, e -> {
                    ToastUtils.show(e.getMessage());
                    mPubTv.setClickable(true);
                }));
    }

    /**
     * 弹出签约的Dialog
     */
    private void showSignDialog() {
        // The dialog is created once and reused, so its sign listener is attached only on the
        // first show.
        if (signDialog == null) {
            signDialog = new WorkSignDialogFragment();
            // Content that StringUtils.isEmpty reports as empty is sent as an empty string rather
            // than passed on as it is.
            signDialog.setSignListener(content -> submitSign(StringUtils.isEmpty(content) ? "" : content));
        }
        signDialog.show(getSupportFragmentManager(), "work_sign");
    }

    /**
     * 提交签约信息
     */
    private void submitSign(String content) {
        addSubscription(workRepository.sign(bookId, content)
                .subscribe(bookBean -> {
                    ToastUtils.show(getString(R.string.toast_commit_apply_success));
                    mSignTv.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_solid_darkgray));
                }, e -> {
                    ToastUtils.show(e.getMessage());
                    // A failed sign request leaves the button clickable so the user can try again.
                    mSignTv.setClickable(true);
                }));
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.work_property);
    }

    /**
     * Both buttons are drawn gray. Publish is tappable while the work is neither published nor
     * under review, sign while it is not signed.
     */
    @Override
    public void updateStatusViews() {
        // 提交按钮的背景
        mPubTv.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_solid_darkgray));
        // 设置是否可点击
        mPubTv.setOnClickListener(v -> {
            // Switching clicks off before the request starts stops repeated taps from sending
            // duplicate publish requests.
            v.setClickable(false);
            publishWork();
        });
        // This must follow setOnClickListener, which makes a view clickable again; for example,
        // published false and approving true leaves the button unclickable and showing the
        // approving text.
        mPubTv.setClickable(!isPublished && !isApproving);
        // 设置文字
        if (isPublished) {
            mPubTv.setText(R.string.work_status_publiced);
        } else {
            if (isApproving) {
                mPubTv.setText(R.string.work_status_approving);
            } else {
                mPubTv.setText(R.string.work_status_not_publiced);
            }
        }

        // 签约按钮的背景
        mSignTv.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_solid_darkgray));
        if (isSigned) {
            mSignTv.setText(R.string.work_status_signed);
        } else {
            mSignTv.setText(R.string.work_status_not_signed);
        }
        mSignTv.setOnClickListener(v -> showSignDialog());
        // Set after the listener for the same reason as the publish button: a signed work stays
        // unclickable.
        mSignTv.setClickable(!isSigned);
    }

    @Override
    public void initData() {
        super.initData();
        workRepository = new BookManageApi();
        Intent intent = getIntent();
        bookId = intent.getStringExtra("book");
        isSigned = intent.getBooleanExtra("is_sign", false);
        isPublished = intent.getBooleanExtra("is_public", false);
        // A missing extra defaults to false, so the work is then treated as unsigned, unpublished
        // and not under review.
        isApproving = intent.getBooleanExtra("is_public_approving", false);

    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .setTitle(getString(R.string.work_property))
                .build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_property;
    }

}
