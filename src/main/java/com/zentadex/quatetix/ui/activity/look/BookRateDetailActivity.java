/*
 * Shows a book's rating summary. initData reads the book id from the "book" extra and asks the
 * presenter to load the detail. setData then renders the result through bindDetail, which fills in
 * the user's own rating (name and icon), the average score, the number of raters, five
 * distribution bars and a tag cloud. The edit button leaves this screen and opens the rating
 * screen for the same book.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookRateDetailInfoBean;
import com.zentadex.quatetix.model.bean.BookRateTagBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.BookRateDetailPresenter;
import com.zentadex.quatetix.ui.adapter.BookRateTagAdapter;
import com.zentadex.quatetix.ui.base.BaseMvpLceActivity;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.widget.TagCloudLayout;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 评分详情
 */
public class BookRateDetailActivity extends BaseMvpLceActivity<BookRateDetailInfoBean, MvpLceView<BookRateDetailInfoBean>, BookRateDetailPresenter> implements MvpLceView<BookRateDetailInfoBean> {

    @BindView(R.id.tv_score)
    TextView mScoreTv;
    @BindView(com.quatetix.reader.R.id.a9k)
    TextView mRatePeopleTv;

    @BindView(R.id.progress_rate1)
    View mRateProgressView1;
    @BindView(R.id.progress_rate2)
    View mRateProgressView2;
    @BindView(R.id.progress_rate3)
    View mRateProgressView3;
    @BindView(R.id.progress_rate4)
    View mRateProgressView4;
    @BindView(R.id.progress_rate5)
    View mRateProgressView5;

    @BindView(R.id.tv_rate_detail1)
    TextView mRateDetailTv1;
    @BindView(R.id.tv_rate_detail2)
    TextView mRateDetailTv2;
    @BindView(R.id.tv_rate_detail3)
    TextView mRateDetailTv3;
    @BindView(R.id.tv_rate_detail4)
    TextView mRateDetailTv4;
    @BindView(R.id.tv_rate_detail5)
    TextView mRateDetailTv5;

    @BindView(R.id.layout_tag)
    TagCloudLayout mTagCloudLayout;

    @BindView(R.id.iv_rate)
    ImageView mRateIv;

    @BindView(R.id.tv_rate_detail)
    TextView mRateDetailTv;

    /**
     * Created with an empty list in initViews. bindDetail replaces its contents whenever the
     * detail includes tags.
     */
    private BookRateTagAdapter tagAdapter;

    /**
     * Set from the intent in initData. It is reused by the edit button to forward the same book.
     */
    private String bookId;

    @Override
    protected String getTitleString() {
        return getString(R.string.book_rate_detail_title);
    }

    @Override
    public void initViews() {
        tagAdapter = new BookRateTagAdapter(this, new ArrayList<>());
        mTagCloudLayout.setAdapter(tagAdapter);
    }

    @Override
    public void initData() {
        super.initData();

        // This "book" key is the same one put on the intent for BookRateActivity in onViewClicked.
        bookId = getIntent().getStringExtra("book");

        getPresenter().loadDetail(bookId);
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(view -> Navigator.goBack())
                .setTitleRes(R.string.book_rate_detail_title)
                .build();
    }

    /**
     * Closes the detail screen and opens BookRateActivity with the same "book" extra.
     */
    @OnClick(R.id.btn_edit)
    public void onViewClicked() {
        Navigator.goBack();

        Intent intent = new Intent(this, BookRateActivity.class);

        intent.putExtra("book", bookId);

        Navigator.open(this, intent);
    }

    @Override
    public BookRateDetailPresenter createPresenter() {
        return new BookRateDetailPresenter(this);
    }

    @Override
    public void setData(BookRateDetailInfoBean data) {
        // A null result leaves every view as it was.
        if (data == null) return;

        bindDetail(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_rate_detail;
    }

    /**
     * Left empty, so nothing extra is shown while the detail loads.
     */
    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    private void bindDetail(BookRateDetailInfoBean detailInfoBean) {
        if (detailInfoBean.getMy_rate_info() != null) {
            mRateDetailTv.setText(detailInfoBean.getMy_rate_info().getName());

            // Maps the even scores 2, 4, 6, 8 and 10 to btn_rate1 through btn_rate5. For example,
            // a score of 6 gives btn_rate3. Any other score keeps resId at 0.
            int resId = 0;
            switch (detailInfoBean.getMy_rate_info().getScore()) {
                case 2:
                    resId = R.mipmap.btn_rate1;
                    break;

                case 4:
                    resId = R.mipmap.btn_rate2;
                    break;

                case 6:
                    resId = R.mipmap.btn_rate3;
                    break;

                case 8:
                    resId = R.mipmap.btn_rate4;
                    break;

                case 10:
                    resId = R.mipmap.btn_rate5;
                    break;
            }

            mRateIv.setImageResource(resId);
        }

        // Concatenating with an empty string turns the numeric score into text.
        mScoreTv.setText("" + detailInfoBean.getScore());
        // The rater count is formatted by StringUtils.formatCount and then inserted into the
        // book_rate_detail_people string.
        mRatePeopleTv.setText(getString(R.string.book_rate_detail_people, StringUtils.formatCount("" + detailInfoBean.getRate_count())));

        // The instanceof test is also false when getScore_info() returns null, so a missing
        // distribution skips the whole block.
        if (detailInfoBean.getScore_info() instanceof List) {
            for (int i = 0; i < detailInfoBean.getScore_info().size(); i++) {
                BookRateDetailInfoBean.ScoreInfoBean score_info = detailInfoBean.getScore_info().get(i);

                View progressView = null;
                TextView detailTv = null;

                // the first entry is the highest rating
                switch (i) {
                    // Entry i fills bar 5 - i. For example, i = 3 fills mRateProgressView2 and
                    // mRateDetailTv2.
                    case 0:
                        progressView = mRateProgressView5;
                        detailTv = mRateDetailTv5;
                        break;

                    case 1:
                        progressView = mRateProgressView4;
                        detailTv = mRateDetailTv4;
                        break;

                    case 2:
                        progressView = mRateProgressView3;
                        detailTv = mRateDetailTv3;
                        break;

                    case 3:
                        progressView = mRateProgressView2;
                        detailTv = mRateDetailTv2;
                        break;

                    case 4:
                        progressView = mRateProgressView1;
                        detailTv = mRateDetailTv1;
                        break;
                }

                int width = 200;
                // rate_percent is used as a fraction of a 200dp track. For example, 0.35 gives
                // 0.35 × dp2px(200), the pixel width of 70dp.
                progressView.getLayoutParams().width = (int) (score_info.getRate_percent() * DensityUtils.dp2px(width));

                // The fraction is scaled by 100 for display and formatted together with the raw
                // count of ratings at that level.
                detailTv.setText(getString(R.string.book_rate_detail, score_info.getRate_percent() * 100, score_info.getRate_count()));
            }
        }

        // With no tags the method returns before touching the adapter, so any previously shown
        // tags stay on screen.
        if (detailInfoBean.getTags_info() == null) return;

        List<BookRateTagBean> tagBeans = new ArrayList<>();
        for (BookRateDetailInfoBean.TagInfoBean tagInfoBean : detailInfoBean.getTags_info()) {
            // Each label is the tag name, two spaces, then the count, for example "funny  12".
            // Both flags are passed as false.
            tagBeans.add(new BookRateTagBean(tagInfoBean.getTag_name() + "  " + tagInfoBean.getTag_count(), false, false));
        }

        tagAdapter.setData(tagBeans);
    }
}
