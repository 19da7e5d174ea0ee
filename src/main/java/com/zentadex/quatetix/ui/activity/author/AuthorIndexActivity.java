/*
 * Shows one of two panels depending on whether the current user is an author, as reported by
 * AuthorRepository. One click handler serves the four entries and opens the matching screen
 * through Navigator. Becoming an author happens in AuthorCreateActivity, and the panels change
 * here only when the check runs again.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.AuthorRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.base.BaseActivity;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;

/**
 * 作者中心：不是作者时引导成为作者；是作者时进入我的作品、创建作品、作品公告
 */
public class AuthorIndexActivity extends BaseActivity {

    @BindView(R.id.ll_author_create)
    View mCreateLayout;
    @BindView(R.id.ll_author_menu)
    View mMenuLayout;

    private final AuthorRepository authorRepository = new AuthorRepository();

    @Override
    public int getLayoutId() {
        return R.layout.activity_author_index;
    }

    @Override
    protected String getTitleText() {
        return "作者中心";
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .setTitle("作者中心")
                .build();
    }

    /**
     * Checked again on every resume, so returning from AuthorCreateActivity shows the author menu.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new request and reads the user id again, so a change of user
        // between visits is picked up.
        addDisposable(authorRepository.getIsAuthor(UserManager.getInstance().getUserId())
                .subscribe(isAuthor -> {
                    // The panels are always set opposite, so exactly one is visible after a
                    // successful check; on failure both keep their current visibility.
                    mMenuLayout.setVisibility(isAuthor ? View.VISIBLE : View.GONE);
                    mCreateLayout.setVisibility(isAuthor ? View.GONE : View.VISIBLE);
                }, e -> ToastUtils.showToast(e.getMessage())));
    }

    @OnClick({R.id.tv_become_author, R.id.tv_my_works, R.id.tv_create_work, R.id.tv_work_notice})
    public void onViewClicked(View view) {
        // An id other than the four bound ones falls through without action.
        switch (view.getId()) {
            case R.id.tv_become_author:
                Navigator.open(AuthorCreateActivity.class);
                break;
            case R.id.tv_my_works:
                Navigator.open(MyWorksActivity.class);
                break;
            case R.id.tv_create_work:
                Navigator.open(WorkCreateActivity.class);
                break;
            case R.id.tv_work_notice:
                Navigator.open(WorkNoticeListActivity.class);
                break;
        }
    }
}
