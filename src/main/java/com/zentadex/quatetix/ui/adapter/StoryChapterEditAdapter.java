/*
 * Shows a story chapter's messages in edit mode as left, center or right bubbles by item type and
 * marks the selected message. Taps on a message's edit icon go to OnEditListener, together with
 * the message found at the clicked adapter position and that position.
 */
package com.zentadex.quatetix.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.StoryMessageBean;
import com.zentadex.quatetix.utils.ImageLoader;

import java.util.List;

public class StoryChapterEditAdapter extends BaseMultiItemQuickAdapter<StoryMessageBean, BaseViewHolder> {

    public interface OnEditListener {
        void onEdit(StoryMessageBean item, int position);
    }

    private OnEditListener editListener;

    public void setOnEditListener(OnEditListener editListener) {
        this.editListener = editListener;
    }

    public StoryChapterEditAdapter(List<StoryMessageBean> data) {
        super(data);
        // Type 0 is a left bubble with name and avatar, 1 is centered text only, and 2 is a right
        // bubble with avatar and name; types 0 and 2 need a non-null role bean.
        addItemType(0, R.layout.item_read_story_edit_left);
        addItemType(2, R.layout.item_read_story_edit_right);
        addItemType(1, R.layout.item_read_story_edit_center);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryMessageBean item) {

        switch (item.getItemType()) {
            case 0:
                helper.setText(R.id.tv_name, item.getStoryRoleBean().getName());
                helper.setText(R.id.tv_content, item.getContent());
                ImageLoader.loadAvatar(helper.getView(R.id.iv_avatar), item.getStoryRoleBean().getAvatar());
                break;
            case 1:
                helper.setText(R.id.tv_content, item.getContent());
                break;
            case 2:
                ImageLoader.loadAvatar(helper.getView(R.id.iv_avatar), item.getStoryRoleBean().getAvatar());
                helper.setText(R.id.tv_name, item.getStoryRoleBean().getName());
                helper.setText(R.id.tv_content, item.getContent());
            default:
                break;
        }
        helper.getView(R.id.tv_content).setSelected(item.isSelected());
        helper.addOnClickListener(R.id.iv_edit);
        // This adapter-wide child-click listener is set again on every bind, so the one set last
        // handles edit taps from all rows; with a null editListener a tap does nothing.
        setOnItemChildClickListener(((adapter, view, position) -> {
            if (view.getId() == R.id.iv_edit) {
                if (editListener == null) {
                    return;
                }
                editListener.onEdit(mData.get(position), position);
            }

        }));
    }
}
