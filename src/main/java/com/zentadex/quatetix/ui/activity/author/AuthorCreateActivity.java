/*
 * Registers the current user as an author. The pen name is required, the description may be empty,
 * and the avatar is taken from the logged-in user's profile. The request goes to
 * AuthorRepository.createAuthor with the current user id. Success closes the screen, and failure
 * leaves the form as filled and shows the error.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.AuthorRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.base.BaseActivity;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;

/**
 * 成为作者：填写笔名和简介，头像用当前用户头像
 */
public class AuthorCreateActivity extends BaseActivity {

    @BindView(R.id.et_author_name)
    EditText mNameEt;
    @BindView(R.id.et_author_description)
    EditText mDescriptionEt;

    private final AuthorRepository authorRepository = new AuthorRepository();

    @Override
    public int getLayoutId() {
        return R.layout.activity_author_create;
    }

    @Override
    protected String getTitleText() {
        return "成为作者";
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .setTitle("成为作者")
                .build();
    }

    @OnClick(R.id.tv_author_submit)
    public void onViewClicked() {
        String name = mNameEt.getText().toString().trim();
        // Checked after trimming, so a name of only spaces is refused before any request is made.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.show("请输入笔名");
            return;
        }
        UserBean user = UserManager.getInstance().getUserBean();
        // With no user bean the avatar is sent as null; the request is not stopped.
        String avatar = user != null ? user.getAvatar() : null;
        addDisposable(authorRepository.createAuthor(UserManager.getInstance().getUserId(), name,
                mDescriptionEt.getText().toString().trim(), avatar)
                .subscribe(created -> {
                    ToastUtils.show("已成为作者");
                    finish();
                }, e -> ToastUtils.showToast(e.getMessage())));
    }
}
