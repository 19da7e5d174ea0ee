/*
 * Shows a list of book comments. The base class BaseRefreshLceActivity supplies the loading,
 * refresh, paging and empty-state behaviour. This subclass provides the layout, the title bar, the
 * presenter and a vertical list layout manager. It answers each BookCommentView callback by
 * delegating to a base-class operation: loadData(true), loadMore() or showEmpty().
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookCommentBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.SectionedCommentPresenter;
import com.zentadex.quatetix.presenter.view.BookCommentView;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;

/**
 * 书评列表
 */
public class BookCommentsActivity extends BaseRefreshLceActivity<BookCommentBean, BookCommentView, SectionedCommentPresenter>
        implements BookCommentView {
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_book_comments;
    }
    
    @Override
    protected String getTitleText() {
        return "书评列表";
    }
    
    @Override
    public void showData(BookCommentBean sectionedCommentBean) {
    }
    
    @Override
    public void initTitleBar() {
        // The bar is inflated into root_view, so the layout must contain that id. The visible
        // title comes from the more_comment string resource rather than from getTitleText. The
        // left icon's click pops the screen through Navigator.back().
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setTitle(getString(R.string.more_comment))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(view -> Navigator.back()).build();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return null;
    }

    @NonNull
    @Override
    public SectionedCommentPresenter createPresenter() {
        // The presenter gets this activity as its BookCommentView, and that is how the callbacks
        // below are reached.
        return new SectionedCommentPresenter(this);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void showLoading(boolean showLoading) {

    }

    @Override
    public void refreshComments() {
        // A refresh reloads from the start through the base class's loadData(true).
        loadData(true);
    }

    @Override
    public void loadMoreBookComments() {
        // Paging is delegated entirely to the base class's loadMore.
        loadMore();
    }

    @Override
    public void showCommentEmpty() {
        showEmpty();
    }

    /**
     * A new reply triggers the same full reload as refreshComments rather than inserting the reply
     * into the current list.
     */
    @Override
    public void onReplyAdded() {
        refreshComments();
    }
}
