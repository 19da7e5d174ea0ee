/*
 * Previews one guard card decoration, chosen by a card id from the intent, and lets the user apply
 * it to a book. initData starts three presenter loads, and the results return through showBookInfo
 * and showDecorateDetail. The decorate button reads the presenter's book list, builds a selection
 * dialog on first use and reuses it, and a pick calls decorateBook with the card id. The toolbar's
 * right icon toggles a tip panel.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookDecorateDetailBean;
import com.zentadex.quatetix.model.bean.BookMaxGuardBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.DecoratePresenter;
import com.zentadex.quatetix.presenter.view.BookDecorateView;
import com.zentadex.quatetix.ui.base.BaseMvpActivity;
import com.zentadex.quatetix.ui.dialog.BookDecorateDialogFragment;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.WrapContentDraweeView;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class BookDecorateDetailActivity extends BaseMvpActivity<BookDecorateView, DecoratePresenter> implements BookDecorateView {

    @BindView(R.id.iv_bookcover)
    SimpleDraweeView mBookcoverIv;
    @BindView(R.id.tv_bookname)
    TextView mBooknameTv;
    @BindView(R.id.tv_bookwriter)
    TextView mBookwriterTv;
    @BindView(R.id.tv_booknum)
    TextView mBooknumTv;
    @BindView(R.id.tv_bookinfo)
    TextView mIntroTv;
    @BindView(R.id.iv_guard_lable)
    SimpleDraweeView mGuardIv;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.tv_memo)
    TextView mMemoTv;
    @BindView(R.id.tv_num)
    TextView mNumTv;
    @BindView(R.id.ll_guard_dress)
    LinearLayout mGuardDressView;
    @BindView(R.id.iv_guard_dress)
    WrapContentDraweeView mGuardDressIv;
    @BindView(R.id.ll_tip)
    LinearLayout mTipView;


    /**
     * Read from the card_id extra; it is null when the extra is absent and is passed to the loads
     * and to decorateBook.
     */
    private String cardId;

    /**
     * Built from the presenter's book list at the first successful click and reused on later
     * clicks.
     */
    private BookDecorateDialogFragment decorateDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_decorate_detail;
    }

    @Override
    public void initData() {
        super.initData();
        cardId = getIntent().getStringExtra("card_id");
        // These three requests start together; showBookInfo and showDecorateDetail bind the
        // results when they arrive.
        getPresenter().loadBookInfo(cardId);
        getPresenter().loadDetail();
        getPresenter().loadGuardCards(cardId);
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(view -> {
                    Navigator.back();
                })
                .setRightIcon(R.mipmap.ic_tip)
                .setRightIconClick(view -> {
                    // isShown is also false while an ancestor is hidden; a shown panel is set to
                    // GONE, anything else to VISIBLE.
                    mTipView.setVisibility(mTipView.isShown() ? View.GONE : View.VISIBLE);
                })
                .setTitle("预览")
                .build();
    }


    @OnClick(R.id.btn_decorate)
    public void onViewClicked() {

        // A null list and an empty list both show the same toast and return before any dialog is
        // made.
        if (getPresenter().getBookList() == null) {
            ToastUtils.showToast("没有符合条件的作品");
            return;
        }
        if (getPresenter().getBookList().size() == 0) {
            ToastUtils.showToast("没有符合条件的作品");
            return;
        }
        if (decorateDialog == null) {
            // The raw cast needs the presenter's list to be an ArrayList at run time.
            decorateDialog = BookDecorateDialogFragment.newInstance((ArrayList) getPresenter().getBookList());
            decorateDialog.setOnSelectListener(book -> {
                // cardId is read when a book is picked, not when the dialog is built.
                getPresenter().decorateBook(cardId, book);
            });
        }
        decorateDialog.showDialog(getSupportFragmentManager(), "book_decorate");
    }

    private void bindBookInfo(BookMaxGuardBean bean) {
        mBookcoverIv.setImageURI(bean.getImg());
        // Title and intro are parsed as HTML, so markup in them shows as styled text.
        mBooknameTv.setText(Html.fromHtml(bean.getV_book()));
        mIntroTv.setText(Html.fromHtml(bean.getIntro()));
        mBookwriterTv.setText(bean.getAuthor());
        mBooknumTv.setText(StringUtils.formatSize(bean.getSize()));
    }

    @Override
    public void initViews() {

    }

    @Override
    public DecoratePresenter createPresenter() {
        return new DecoratePresenter(this);
    }

    @Override
    protected String getTitleText() {
        return "作品装饰详情";
    }


    @Override
    public void showBookInfo(BookMaxGuardBean bean) {
        bindBookInfo(bean);
    }

    @Override
    public void showDecorateDetail(BookDecorateDetailBean decorateDetailBean) {
        mGuardIv.setImageURI(decorateDetailBean.getCard_img());
        mNameTv.setText(decorateDetailBean.getCard_name());
        mMemoTv.setText("寄语：" + decorateDetailBean.getIntro());
        // The background panel is shown only for a non-empty image and is never hidden here, so an
        // empty one keeps the layout's visibility.
        if (!StringUtils.isEmpty(decorateDetailBean.getBg_img())) {
            mGuardDressView.setVisibility(View.VISIBLE);
            mGuardDressIv.setImageURI(decorateDetailBean.getBg_img());
        }
        // Card type 2 gets the event-only label in red with a red outline; any other type shows
        // guard_num before the label, so 3 gives 3白银守护尊享.
        if (decorateDetailBean.getCard_type() == 2) {
            mNumTv.setText("活动专享");
            mNumTv.setTextColor(ContextCompat.getColor(this, R.color.red_dot));
            mNumTv.setBackgroundResource(R.drawable.shape_round_rect_stroke_member_red);
        } else {
            mNumTv.setText(decorateDetailBean.getGuard_num() + "白银守护尊享");
        }
    }
}
