/*
 * Drives SearchActivity's live suggestions as the search box changes. Non-empty text is trimmed
 * and passed both to the dynamic adapter and to the presenter's search. Cleared text shows the
 * suggestion view and reloads history.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 当搜索框内容有变化时去联想关键字
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Length is checked before trimming, so text made only of spaces still calls search with
        // an empty keyword.
        if (s.length() > 0) {
            String keyword = String.valueOf(s).trim();
            activity.dynamicAdapter.setKeyword(keyword);
            activity.getPresenter().search(keyword);
        } else if (s.length() <= 0) {
            activity.mSuggestionView.setVisibility(View.VISIBLE);
            activity.loadHistory();
        }
    }
}
