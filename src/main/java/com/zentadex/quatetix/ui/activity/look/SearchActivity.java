/*
 * Search screen with a text box, a hot-word tag cloud, a locally stored history tag cloud and two
 * result lists, full and dynamic; each presenter result callback shows one list and hides the
 * other along with the suggestion panel. Tapping a tag gives its word to the result adapter and
 * the presenter. Tapping a result opens an ad link externally, or routes to a scheme or a book
 * detail page and logs an analytics event. initData creates historyAdapter, so loadHistory can
 * only run after it.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.SearchWordBean;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.BookCategoryPresenter;
import com.zentadex.quatetix.presenter.view.BookSearchView;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.repository.local.DatabaseHelper;
import com.zentadex.quatetix.ui.activity.SchemeActivity;
import com.zentadex.quatetix.ui.adapter.SearchDynamicAdapter;
import com.zentadex.quatetix.ui.adapter.SearchResultAdapter;
import com.zentadex.quatetix.ui.adapter.SearchWordAdapter;
import com.zentadex.quatetix.ui.base.BaseMvpActivity;
import com.zentadex.quatetix.widget.ClearEditText;
import com.zentadex.quatetix.widget.TagCloudLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseMvpActivity<BookSearchView, BookCategoryPresenter> implements BookSearchView {

    @BindView(R.id.et_search)
    ClearEditText mSearchEt;

    @BindView(R.id.recycler_dynamic)
    RecyclerView mDynamicRecyclerView;
    @BindView(R.id.recycler_search)
    RecyclerView mSearchRecyclerView;
    @BindView(R.id.ll_search_suggestion)
    View mSuggestionView;

    @BindView(R.id.container)
    TagCloudLayout mRecommendTagCloud;
    @BindView(R.id.his_container)
    TagCloudLayout mHistroyTagCloud;

    /**
     * Created on the first showSearchWords call; later calls leave it and its words unchanged.
     */
    private SearchWordAdapter recommendAdapter;
    SearchDynamicAdapter dynamicAdapter;
    SearchResultAdapter resultAdapter;
    SearchWordAdapter historyAdapter;
    /**
     * Backing list shared with historyAdapter; loadHistory and initData change it in place, so the
     * adapter sees new words without being recreated.
     */
    private List<SearchWordBean> historyWords = new ArrayList<>();


    /**
     * Rebuilds the history cloud: empties the list and the cloud's child views, refills from
     * getSearchWords only when that returns a non-empty list, then notifies the adapter. An empty
     * repository therefore leaves an empty cloud.
     */
    final void loadHistory() {
        historyWords.clear();
        mHistroyTagCloud.removeAllViews();
        List<SearchWordBean> searchWordBeans = BookRepository.getInstance().getSearchWords();
        if (searchWordBeans != null && !searchWordBeans.isEmpty()) {
            historyWords.addAll(searchWordBeans);
        }
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Must run after both resultAdapter and dynamicAdapter exist, which is why initListeners calls
     * it last.
     */
    private void bindAdapterListeners() {
        resultAdapter.setOnItemClickListener(new SearchBookClickListener(this));

        dynamicAdapter.setOnItemClickListener(new SearchResultClickListener(this));
    }

    @Override
    public void initTopBar() {
    }

    @Override
    public void initListeners() {
        // The focus listener below logs its event on both gaining and losing focus, since hasFocus
        // is not checked. The tag-cloud listeners read resultAdapter only when tapped, so creating
        // that adapter further down is soon enough.
        mSearchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDynamicRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDynamicRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // 搜索输入框焦点监听
        mSearchEt.setOnFocusChangeListener((v, hasFocus) -> MobclickAgent.onEvent(this, "event_click_search_box"));
        // 文本变化监听
        mSearchEt.addTextChangedListener(new SearchTextWatcher(this));
        // 虚拟键盘搜索回车监听
        mSearchEt.setOnEditorActionListener(new SearchEditorActionListener(this));
        // 热门搜索点击监听
        mRecommendTagCloud.setItemClickListener(position -> {
            // Hot-word tap: hands the word to the result adapter and the presenter, stores it
            // locally and logs the keyword, adding the user name when someone is signed in.
            SearchWordBean searchWordBean = recommendAdapter.getItem(position);
            resultAdapter.setKeyword(searchWordBean.getSearch_word());
            getPresenter().recordSearchWord(searchWordBean.getSearch_word());

            // Only hot-word taps save to BookRepository; the history cloud on screen is not
            // reloaded here, so the saved word appears only after a later loadHistory or initData.
            SearchWordBean searchWord = new SearchWordBean(null, searchWordBean.getSearch_word());
            UserBean userBean = UserManager.getInstance().getCurrentUser();
            BookRepository.getInstance().saveSearchWord(searchWord);
            Map<String, String> params = new HashMap<>();
            params.put("keyword", searchWordBean.getSearch_word());
            if (userBean != null) {
                params.put("user_name", userBean.getV_user());
            }
            MobclickAgent.onEvent(this, "event_click_hot_search", params);
        });

        mHistroyTagCloud.setItemClickListener(position -> {
            // History tap: same keyword hand-off and analytics as a hot-word tap, but under its
            // own event name and without saving the word again.
            SearchWordBean searchWordBean = historyAdapter.getItem(position);
            resultAdapter.setKeyword(searchWordBean.getSearch_word());
            getPresenter().recordSearchWord(searchWordBean.getSearch_word());

            UserBean userBean = UserManager.getInstance().getCurrentUser();
            Map<String, String> params = new HashMap<>();
            params.put("keyword", searchWordBean.getSearch_word());
            if (userBean != null) {
                params.put("user_name", userBean.getV_user());
            }
            MobclickAgent.onEvent(this, "event_click_histroy_search", params);
        });

        // Both adapters start with empty lists; showSearchResult and showDynamicResult replace
        // their data later.
        resultAdapter = new SearchResultAdapter(this, new ArrayList<>());
        mSearchRecyclerView.setAdapter(resultAdapter);

        dynamicAdapter = new SearchDynamicAdapter(this, new ArrayList<>());
        mDynamicRecyclerView.setAdapter(dynamicAdapter);

        bindAdapterListeners();
    }

    @OnClick({R.id.tv_cancel, R.id.btn_clear_his})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                Navigator.goBack();
                break;
            case R.id.btn_clear_his:
                // Deletes every stored search word directly through the DAO, then loadHistory
                // empties the cloud and refills it from the now-empty repository.
                DatabaseHelper.getInstance().getDaoSession().getSearchWordBeanDao().deleteAll();
                this.loadHistory();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        getPresenter().loadCategories();
        // 加载历史搜索词
        List<SearchWordBean> searchWordBeans = BookRepository.getInstance().getSearchWords();
        // Same non-empty check as loadHistory, but here the list is filled before historyAdapter
        // exists, so no notify call is needed.
        if (searchWordBeans != null && !searchWordBeans.isEmpty()) {
            historyWords.addAll(searchWordBeans);
        }
        // The adapter wraps historyWords itself, so later edits followed by notifyDataSetChanged
        // update the cloud.
        historyAdapter = new SearchWordAdapter(this, historyWords);
        mHistroyTagCloud.setAdapter(historyAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }



    @Override
    public void showSearchResult(List<BookBean> books) {
        // Full results hide both the suggestion panel and the dynamic list; showDynamicResult does
        // the reverse, so at most one result list is visible after either callback.
        mSuggestionView.setVisibility(View.GONE);
        mSearchRecyclerView.setVisibility(View.VISIBLE);
        mDynamicRecyclerView.setVisibility(View.GONE);
        resultAdapter.setNewData(books);
    }

    @Override
    public void showDynamicResult(List<BookBean> books) {
        mSuggestionView.setVisibility(View.GONE);
        mSearchRecyclerView.setVisibility(View.GONE);
        mDynamicRecyclerView.setVisibility(View.VISIBLE);
        dynamicAdapter.setNewData(books);
    }

    @Override
    public void showSearchWords(List<SearchWordBean> words) {
        // Only the first word list is applied; after that the hot words stay as first loaded for
        // the life of the activity.
        if (recommendAdapter == null) {
            recommendAdapter = new SearchWordAdapter(this, words);
            mRecommendTagCloud.setAdapter(recommendAdapter);
        }
    }

    @Override
    protected String getPageTitle() {
        return "搜索";
    }

    @Override
    public BookCategoryPresenter createPresenter() {
        return new BookCategoryPresenter(this);
    }

    /**
     * Static bridge into the private handleBookClick for package code that holds an activity
     * reference.
     */
    static void openBookDetail(SearchActivity activity, BookBean item) {
        activity.handleBookClick(item);
    }

    private void handleBookClick(BookBean item) {
        // Ads open their URI with ACTION_VIEW in a new task and log nothing. Non-ads go to
        // SchemeActivity when a URI exists, otherwise to BookDetailNewActivity by book id, and log
        // a result event in both cases.
        if (item.isIs_ad()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(item.getUri()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            if (item.getUri() != null) {
                Intent intent = new Intent(SearchActivity.this, SchemeActivity.class);
                intent.putExtra("uri", item.getUri());
                intent.putExtra("extra_params", "from=search");
                Navigator.navigate(this, intent);
            }

            UserBean userBean = UserManager.getInstance().getCurrentUser();
            Map<String, String> params = new HashMap<>();
            // The logged keyword is the search box text at the moment of the tap.
            params.put("keyword", mSearchEt.getText().toString());
            params.put("book_id", item.getBook());
            params.put("book_name", item.getV_book());
            if (userBean != null) {
                params.put("user_name", userBean.getV_user());
            }
            MobclickAgent.onEvent(this, "event_click_search_result", params);

            if (item.getUri() == null) {
                Intent intent = new Intent(this, BookDetailNewActivity.class);
                intent.putExtra("book", item.getBook());
                intent.putExtra("extra_params", "from=search");
                Navigator.navigate(this, intent);
            }
        }
    }

}
