/*
 * Delegate that binds every non-null LetterMessageBean into the shared item_message_detail layout.
 * Its null check is the mirror of LetterOtherItemDelegate's, so the two never claim the same item.
 */
package com.zentadex.quatetix.ui.adapter.delegate;

import com.zentadex.adapter.recyclerview.ItemViewDelegate;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.LetterMessageBean;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Row of a text letter in a private-letter conversation. Letters are sent as text only (the letter
 * API takes a content string), so every letter is shown by this row; LetterOtherItemDelegate stays
 * registered for letters of other kinds.
 * <p>
 * The row shows the sender's avatar and name, the time and the text; the reply and answer parts of
 * the shared message row stay hidden.
 */
public class LetterTextItemDelegate implements ItemViewDelegate<LetterMessageBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_message_detail;
    }

    @Override
    public boolean isForViewType(LetterMessageBean item, int position) {
        return item != null;
    }

    @Override
    public void convert(ViewHolder holder, LetterMessageBean item, int position) {
        ImageLoader.loadHead((SimpleDraweeView) holder.getView(R.id.iv_head), item.getAvatar());
        // The reader's own letters show "我" instead of the sender's name; the avatar still comes
        // from the bean.
        holder.setText(R.id.tv_name, item.isIs_mine() ? "我" : item.getV_sender());
        holder.setText(R.id.tv_time, item.getTime());
        holder.setText(R.id.tv_content, item.getContent());
        // These views are hidden on every bind, whatever state the reused row had.
        holder.setVisible(R.id.tv_from, false);
        holder.setVisible(R.id.tv_reply, false);
        holder.setVisible(R.id.rl_answer, false);
    }
}
