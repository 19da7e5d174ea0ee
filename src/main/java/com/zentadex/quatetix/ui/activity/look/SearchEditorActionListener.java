/*
 * Submits a search when the IME search action or an Enter key event comes from SearchActivity's
 * input. The text is sent to the presenter, added to the on-screen history, saved through
 * BookRepository and reported as an analytics event. Empty input shows the suggestion view
 * instead.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zentadex.quatetix.model.bean.SearchWordBean;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击搜索提交搜索
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // For any other action or key the string stays empty, so that case also falls to the
        // suggestion branch below.
        String keywords = "";
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keywords = v.getText().toString();
        } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            keywords = v.getText().toString();
        }
        if (!StringUtils.isEmpty(keywords)) {
            activity.getPresenter().submitSearch(keywords);
            activity.historyAdapter.add(new SearchWordBean(null, keywords));
            SearchWordBean wordBean = new SearchWordBean(null, keywords.trim());
            wordBean.setSearch_word(keywords);
            BookRepository.getInstance().saveSearchWord(wordBean);
            UserBean user = UserManager.getInstance().getUser();
            Map<String, String> map = new HashMap<>();
            map.put("keyword", wordBean.getSearch_word());
            // user_name is added only for a logged-in user; the event is sent either way.
            if (user != null) {
                map.put("user_name", user.getV_user());
            }
            MobclickAgent.onEvent(activity, "event_send_search_request", map);
        } else {
            activity.mSuggestionView.setVisibility(View.VISIBLE);
        }
        // Returning true consumes the action in every case, including empty input.
        return true;
    }
}
