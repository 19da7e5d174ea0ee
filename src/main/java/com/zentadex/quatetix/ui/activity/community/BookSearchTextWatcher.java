/*
 * Watches a text field, and after each edit it asks CommunityAddBookActivity to search with the
 * trimmed text.
 */
package com.zentadex.quatetix.ui.activity.community;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入书名时搜索可添加的书籍
 */
class BookSearchTextWatcher implements TextWatcher {
    final CommunityAddBookActivity activity;

    BookSearchTextWatcher(CommunityAddBookActivity activity) {
        this.activity = activity;
    }

    /**
     * TextWatcher requires this callback and onTextChanged, but only afterTextChanged does any
     * work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * An empty or blank box sends no search, so the current list stays.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // For example, "  tale " becomes "tale" and is searched, while "   " trims to empty and is
        // skipped. Each qualifying edit searches at once, with no delay between keystrokes.
        String keyword = String.valueOf(s).trim();
        if (keyword.length() > 0) {
            activity.searchBook(keyword);
        }
    }
}
