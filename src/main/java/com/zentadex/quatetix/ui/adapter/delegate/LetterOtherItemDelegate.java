/*
 * Delegate for null entries in a letter list. isForViewType claims exactly the items
 * LetterTextItemDelegate rejects, so every item has exactly one delegate. convert binds nothing,
 * so the shared message layout stays as it was inflated.
 */
package com.zentadex.quatetix.ui.adapter.delegate;

import com.zentadex.adapter.recyclerview.ItemViewDelegate;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.LetterMessageBean;

/**
 * Row of a letter that is not text. The letter API only carries text letters (see
 * LetterTextItemDelegate), so this row takes only what the text row does not: a missing letter,
 * shown as an empty row.
 */
public class LetterOtherItemDelegate implements ItemViewDelegate<LetterMessageBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_message_detail;
    }

    @Override
    public boolean isForViewType(LetterMessageBean item, int position) {
        return item == null;
    }

    @Override
    public void convert(ViewHolder holder, LetterMessageBean item, int position) {
    }
}
