/*
 * Task center for a book. A header shows the user's avatar, name, styled daily activity text,
 * level badge and progress, above a sectioned list of daily tasks and "抢第一" tasks. Book ids come
 * from the "book" and "v_book" extras in initData. loadData, reached through autoRefresh and
 * showLoading, asks the presenter for tasks, and setData renders them through bindData. The
 * task-row buttons open the activeness screen, call the presenter to recommend, go back, or show a
 * retroactive-sign dialog whose callback calls the presenter.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookTaskCenterBean;
import com.zentadex.quatetix.model.bean.BookTaskSectionBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.view.BookTaskCenterView;
import com.zentadex.quatetix.presenter.BookTaskCenterPresenter;
import com.zentadex.quatetix.ui.adapter.BookTaskSectionAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.ui.dialog.BookRetroactiveSignDialogFragment;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.LogUtils;
import com.zentadex.quatetix.utils.LevelResUtils;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BookTaskCenterActivity extends BaseRefreshLceActivity<BookTaskCenterBean, BookTaskCenterView, BookTaskCenterPresenter> implements BookTaskCenterView {

    @BindView(R.id.iv_avatar)
    SimpleDraweeView mAvatarIv;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.tv_activity)
    TextView mActivityTv;
    @BindView(R.id.progressbar_updown)
    ProgressBar mProgressbar;
    @BindView(R.id.tv_level)
    TextView mLevelTv;
    @BindView(R.id.rl_follow_level)
    View mFollowView;

    /**
     * Read from the "v_book" extra. It is also used as the toolbar title in initToolbar and
     * forwarded to BookActivenessActivity.
     */
    private String mVBookId;
    /**
     * Read from the "book" extra. It is sent with each presenter request and forwarded to the
     * screens opened from here.
     */
    private String bookId;

    private BookTaskSectionAdapter taskAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_task_center;
    }

    @Override
    protected String getTitleString() {
        return "book任务中心";
    }

    @Override
    public void initViews() {
        super.initViews();

        // The cast holds because createAdapter returns a BookTaskSectionAdapter.
        taskAdapter = (BookTaskSectionAdapter) getRecyclerAdapter();
        // Load-more is turned off, so only a refresh reloads the tasks.
        getRefreshLayout().setEnableLoadMore(false);
        getRefreshLayout().autoRefresh();

        taskAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_task_do:
                    BookTaskSectionBean book = (BookTaskSectionBean) taskAdapter.getItem(position);
                    // The action is chosen by an exact match on the task name. "签到" opens the
                    // activeness screen, "推荐" asks the presenter to recommend, and any other name
                    // goes back.
                    if (book.t.getName().equals("签到")) {
                        Intent intent = new Intent(BookTaskCenterActivity.this, BookActivenessActivity.class);
                        intent.putExtra("book", bookId);
                        intent.putExtra("v_book", mVBookId);
                        // The "position" extra depends on where the user came from: 2 when opened
                        // from the sign-in task, 0 when opened from the ranking-detail button.
                        intent.putExtra("position", 2);
                        Navigator.open(BookTaskCenterActivity.this, intent);
                    } else if (book.t.getName().equals("推荐")) {
                        getPresenter().recommend(bookId);
                    } else {
                        Navigator.goBack();
                    }
                    LogUtils.log(position + "");
                    break;

                case R.id.tv_task_sign:
                    BookRetroactiveSignDialogFragment fragment = BookRetroactiveSignDialogFragment.newInstance(bookId);
                    // retroactiveSign runs only when the dialog reports a signing, not when the
                    // dialog is shown.
                    fragment.setOnSignedListener(() -> getPresenter().retroactiveSign(bookId));
                    fragment.showDialog(getSupportFragmentManager(), "retroactive_sign");

                    break;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        Intent intent = getIntent();

        bookId = intent.getStringExtra("book");
        mVBookId = intent.getStringExtra("v_book");
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, findViewById(R.id.root_view))
                .setBackgroundColor(R.color.transparent)
                .setStatusBarDark(false)
                .setTitle(mVBookId)
                .setTitleColor(R.color.white)
                .setLeftIcon(R.drawable.ic_back_white)
                .setLeftIconClick(view -> Navigator.goBack())
                .build();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new BookTaskSectionAdapter(new ArrayList<>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @OnClick(R.id.btn_ranking_detail)
    public void onViewClicked() {
        Intent intent = new Intent(this, BookActivenessActivity.class);
        intent.putExtra("book", bookId);
        intent.putExtra("v_book", mVBookId);
        intent.putExtra("position", 0);

        Navigator.open(this, intent);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        super.loadData(pullToRefresh);

        // Tasks are always fetched for bookId, whether or not the load is a pull-to-refresh.
        getPresenter().loadTasks(bookId);
    }

    @NonNull
    @Override
    public BookTaskCenterPresenter createPresenter() {
        return new BookTaskCenterPresenter(this);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // Instead of showing an indicator, showLoading starts a load.
        loadData(pullToRefresh);
    }

    @Override
    public void setData(BookTaskCenterBean data) {
        bindData(data);
    }

    private void bindData(BookTaskCenterBean data) {
        ImageLoader.loadImage(mAvatarIv, data.getUser_avatar());
        mNameTv.setText(data.getV_user());

        // The formatted string embeds the daily activity value.
        SpannableString spannableString = new SpannableString(getString(R.string.string_book_activity_value, data.getDaily_activity()));

        ForegroundColorSpan nameSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.white_alpha_80));
        ForegroundColorSpan activitySpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.white));

        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(12));
        AbsoluteSizeSpan activitySizeSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(16));

        // The whole text gets 80% white at 12sp. The value's range is then covered with plain
        // white at 16sp so it stands out.
        spannableString.setSpan(nameSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The value is assumed to start at character offset 3. For example, an activity of "128"
        // is styled over characters 3 to 6.
        spannableString.setSpan(activitySpan, 3, 3 + data.getDaily_activity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(textSizeSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(activitySizeSpan, 3, 3 + data.getDaily_activity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mActivityTv.setText(spannableString);

        // The badge background is picked by LevelResUtils from the level, and the level number is
        // shown on top of it.
        mLevelTv.setBackgroundResource(LevelResUtils.getLevelRes(data.getActivity_level()));
        mLevelTv.setText("" + data.getActivity_level());

        mProgressbar.setProgress(data.getProgress_activity());

        List<BookTaskSectionBean> taskSectionBeans = new ArrayList<>();

        // The list has a header row, then daily tasks as type 1, a second header, then first-place
        // tasks as type 2. For example, 3 daily tasks and 2 first-place tasks make 7 items, with
        // the headers at positions 0 and 4.
        taskSectionBeans.add(new BookTaskSectionBean(true, "日常任务"));
        for (BookTaskCenterBean.TaskBean taskBean : data.getTask_list()) {
            taskSectionBeans.add(new BookTaskSectionBean(1, taskBean));
        }

        taskSectionBeans.add(new BookTaskSectionBean(true, "抢第一"));
        for (BookTaskCenterBean.TaskBean taskBean : data.getFirst_task_list()) {
            taskSectionBeans.add(new BookTaskSectionBean(2, taskBean));
        }

        // The streak count is passed to the adapter before the new rows replace the old ones.
        taskAdapter.setContinueSignDays(data.getContinue_sign_days());
        taskAdapter.replaceData(taskSectionBeans);

        // Switches from the loading state to the content view once the header and list are filled.
        showContent();
    }
}
