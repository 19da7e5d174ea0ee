/*
 * Loads and shows one ranking list of a book, chosen by type, as one tab of a pager. The book id
 * and type come from the arguments in onCreate and are used by the adapter and each presenter
 * call. Each loaded list is handed to the adapter, then searched for the logged-in user's row, and
 * then the activity is told through OnUpdateListener so it can read that row back with
 * getRankBean.
 */
package com.zentadex.quatetix.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.model.bean.UserRankBean;
import com.zentadex.quatetix.presenter.BookActivenessPresenter;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.adapter.BookActivenessAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceFragment;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of BookActivenessActivity: type 0 活跃榜, 1 贡献榜, 2 连签榜 of one book. After each load it
 * tells the activity, which shows the current user's own row (getRankBean).
 */
public class BookActivenessFragment extends BaseRefreshLceFragment<List<UserRankBean>, MvpLceView<List<UserRankBean>>, BookActivenessPresenter>
        implements MvpLceView<List<UserRankBean>> {

    public interface OnUpdateListener {
        /**
         * Called after every successful load, whether or not the user's row was found.
         */
        void onUpdate();
    }

    /**
     * Book id passed to every ranking request.
     */
    private String book;
    /**
     * Ranking type from the arguments, 0 when absent; also passed to the adapter.
     */
    private int type;
    private BookActivenessAdapter adapter;
    /**
     * Optional; loads still update the list when it is null.
     */
    private OnUpdateListener onUpdateListener;
    /**
     * The current user's row in the last loaded list, or null when absent or logged out.
     */
    private UserRankBean rankBean;

    public static BookActivenessFragment newInstance(String book, int type) {
        BookActivenessFragment fragment = new BookActivenessFragment();
        Bundle args = new Bundle();
        args.putString("book", book);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    /**
     * Returns null until the first load finishes and whenever the user is not in the list.
     */
    public Object getRankBean() {
        return rankBean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            book = getArguments().getString("book");
            // type must be read before createAdapter runs, since the adapter receives it at
            // construction.
            type = getArguments().getInt("type", 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_activeness;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Starts empty; showData fills it with each response.
        return new BookActivenessAdapter(getContext(), new ArrayList<>(), type);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void initView(View rootView) {
        // The base class created the adapter through createAdapter, so this cast always matches.
        adapter = (BookActivenessAdapter) getAdapter();
        // The whole ranking comes in one response.
        setLoadMoreEnabled(false);
    }

    @Override
    public void loadData() {
        // The loading view is shown without pull-to-refresh styling for the first load.
        showLoading(false);
        loadData(false);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The whole ranking is requested every time; the pullToRefresh flag does not change the
        // request.
        getPresenter().loadRanking(book, type);
    }

    @Override
    public void showData(List<UserRankBean> users) {
        adapter.setData(users);
        // Cleared first, so a user who drops out of the new list is not left with the row from an
        // earlier load.
        rankBean = null;
        UserBean user = UserManager.getInstance().getCurrentUser();
        // A logged-out user or a null list leaves rankBean null.
        if (user != null && users != null) {
            for (UserRankBean bean : users) {
                // Rows are matched by their v_user value; a row without one never matches, and the
                // first match wins.
                if (bean.getV_user() != null && bean.getV_user().equals(user.getV_user())) {
                    rankBean = bean;
                    break;
                }
            }
        }
        // The listener runs after rankBean is settled, so getRankBean reflects this load.
        if (onUpdateListener != null) {
            onUpdateListener.onUpdate();
        }
    }

    @Override
    public BookActivenessPresenter createPresenter() {
        return new BookActivenessPresenter(getContext());
    }
}
