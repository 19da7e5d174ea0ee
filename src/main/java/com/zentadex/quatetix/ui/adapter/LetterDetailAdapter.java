/*
 * Shows letter messages in one list with two row kinds: the constructor registers a text-message
 * delegate and an other-message delegate, so the base MultiItemTypeAdapter renders each
 * LetterMessageBean with whichever registered delegate it selects.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import com.zentadex.adapter.recyclerview.MultiItemTypeAdapter;
import com.zentadex.quatetix.model.bean.LetterMessageBean;
import com.zentadex.quatetix.ui.adapter.delegate.LetterOtherItemDelegate;
import com.zentadex.quatetix.ui.adapter.delegate.LetterTextItemDelegate;

import java.util.List;

public class LetterDetailAdapter extends MultiItemTypeAdapter<LetterMessageBean> {

    public LetterDetailAdapter(Context context, List<LetterMessageBean> datas) {
        super(context, datas);
        addItemViewDelegate(new LetterTextItemDelegate());
        addItemViewDelegate(new LetterOtherItemDelegate());
    }
}
