/*
 * Shows a fan circle's questions page by page; the type argument chooses the adapter once. The
 * base class supplies the list, the refresh layout and the adapter from createAdapter. loadData
 * and loadNextPage send the page counter to the presenter. The result comes back through showData
 * or showError, which keep the counter in step with what is on screen. The circle's detail may
 * arrive before or after the views exist; it goes both to the answer adapter and into every opened
 * question, and a bus event from the detail screen marks a row as viewable.
 */
package com.zentadex.quatetix.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentadex.quatetix.model.bean.FanCoilAuthorSayBean;
import com.zentadex.quatetix.model.bean.FanCoilDetailBean;
import com.zentadex.quatetix.model.bean.FanCoilQuestionBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.FanCoilAuthorSayPresenter;
import com.zentadex.quatetix.presenter.view.FanCoilAuthorSayView;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.rx.RxEvent;
import com.zentadex.quatetix.ui.activity.look.FanCoilAnswerDetailActivity;
import com.zentadex.quatetix.ui.adapter.FanCoilAuthorSayAnswerAdapter;
import com.zentadex.quatetix.ui.adapter.FanCoilAuthorSayQuestionAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceFragment;
import com.zentadex.quatetix.R;
import com.lzy.widget.ScrollableHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝圈详情的问答页: type 0 lists the questions asked in the circle, type 1 (作者说) the ones the
 * author has answered. A tap opens the question's detail; tapping an answer plays it there.
 */
public class FanCoilQuestionFragment extends BaseRefreshLceFragment<FanCoilAuthorSayBean, FanCoilAuthorSayView, FanCoilAuthorSayPresenter>
        implements FanCoilAuthorSayView, ScrollableHelper.ScrollableContainer {

    private String groupId;
    /**
     * Read in onCreate, default 0. It must be known before createAdapter runs, because it picks
     * the adapter and the filtering in showData.
     */
    private int type;
    /**
     * 1-based; page 1 replaces the list.
     */
    private int page = 1;
    /**
     * Null until setDetail is called. Until then openQuestion passes a null detail extra.
     */
    private FanCoilDetailBean detailBean;
    private BaseQuickAdapter<FanCoilQuestionBean, ?> adapter;

    public static FanCoilQuestionFragment newInstance(String groupId, int type) {
        FanCoilQuestionFragment fragment = new FanCoilQuestionFragment();
        Bundle args = new Bundle();
        args.putString("group_id", groupId);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            groupId = getArguments().getString("group_id");
            type = getArguments().getInt("type", 0);
        }
    }

    /**
     * The circle's detail goes with an opened question, and its author avatar is shown on answers.
     */
    public void setDetail(FanCoilDetailBean detailBean) {
        this.detailBean = detailBean;
        // Before initView the adapter field is still null, so only the field is stored. initView
        // calls setDetail again with the stored value to apply it at that point.
        if (adapter instanceof FanCoilAuthorSayAnswerAdapter && detailBean != null) {
            ((FanCoilAuthorSayAnswerAdapter) adapter).setBookInfo(detailBean.getBookInfoBean());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_activeness;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        if (type == 1) {
            return new FanCoilAuthorSayAnswerAdapter();
        }
        return new FanCoilAuthorSayQuestionAdapter();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView(View rootView) {
        adapter = (BaseQuickAdapter<FanCoilQuestionBean, ?>) getAdapter();
        // Pull-to-refresh is off. The list loads from page 1 through loadData and grows only
        // through load more.
        getRefreshLayout().setEnableRefresh(false);
        setDetail(detailBean);
        // A row tap opens the question with is_play false; a tap on a child view opens it with
        // is_play true.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> openQuestion(position, false));
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> openQuestion(position, true));
        // An answer bought on the detail screen comes back as event 17 with the list position.
        addDisposable(RxBus.getInstance().toObservable(17).subscribe(event -> {
            if (event.getObject() instanceof Integer) {
                int position = (Integer) event.getObject();
                // The position is checked against the current list, since the list may have been
                // reloaded or shortened while the detail screen was open.
                if (position >= 0 && position < adapter.getData().size()) {
                    adapter.getData().get(position).setCanView(true);
                    adapter.notifyDataSetChanged();
                }
            }
        }));
    }

    private void openQuestion(int position, boolean play) {
        FanCoilQuestionBean question = adapter.getItem(position);
        if (question == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), FanCoilAnswerDetailActivity.class);
        intent.putExtra("detail", detailBean);
        intent.putExtra("question", question);
        // The position travels with the question so that the detail screen can send it back in
        // event 17.
        intent.putExtra("position", position);
        intent.putExtra("is_play", play);
        Navigator.open(getActivity(), intent);
    }

    @Override
    public void loadData() {
        loadData(false);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Every full load restarts at page 1, which makes showData replace the list instead of
        // appending to it.
        page = 1;
        getPresenter().loadSays(groupId, page);
    }

    @Override
    public void loadNextPage() {
        // The counter moves before the request, and showError steps it back on failure. Example:
        // page 2 is shown, load more sets 3, the call fails, showError restores 2, and the next
        // load more asks for 3 again.
        page++;
        getPresenter().loadSays(groupId, page);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // A failed load more goes back to the last page that loaded, so the next attempt retries it.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void showData(FanCoilAuthorSayBean data) {
        List<FanCoilQuestionBean> questions = new ArrayList<>();
        if (data != null && data.getQuestions() != null) {
            for (FanCoilQuestionBean question : data.getQuestions()) {
                // 作者说 only shows answered questions.
                if (type != 1 || (question.getAnswer() != null && !question.getAnswer().isEmpty())) {
                    questions.add(question);
                }
            }
        }
        if (page == 1) {
            adapter.replaceData(questions);
        } else {
            adapter.addData(questions);
        }
        // The end test uses the unfiltered server list. A type 1 page whose questions are all
        // unanswered therefore adds no rows, but load more stays open.
        if (data == null || data.getQuestions() == null || data.getQuestions().isEmpty()) {
            setNoMoreData(true);
        }
    }

    @Override
    public View getScrollableView() {
        // Exposes the base class's list to ScrollableHelper, whose container interface this
        // fragment implements.
        return recyclerView;
    }

    @Override
    public FanCoilAuthorSayPresenter createPresenter() {
        return new FanCoilAuthorSayPresenter(getContext());
    }
}
