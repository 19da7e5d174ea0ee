/*
 * Lists story characters in a grid in which the last position is always an add-character tile.
 * Each other position shows its character with a delete button that reports that position to
 * OnDeleteListener.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.StoryRoleBean;
import com.zentadex.quatetix.utils.ImageLoader;

import java.util.List;

public class StoryChapterManageCharacterAdapter extends CommonAdapter<StoryRoleBean> {

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    private OnDeleteListener deleteListener;

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public StoryChapterManageCharacterAdapter(Context context, List<StoryRoleBean> datas) {
        super(context, R.layout.item_story_manage_character, datas);
    }

    @Override
    protected void convert(ViewHolder holder, StoryRoleBean storyRoleBean, int position) {
        ImageView avatarView = holder.getView(R.id.iv_avatar);
        // The last entry's own data is never shown: with 3 entries, positions 0 and 1 show
        // characters and position 2 shows the add tile.
        if (position == mDatas.size() - 1) {
            holder.setVisible(R.id.btn_delete, false);
            avatarView.setScaleType(ImageView.ScaleType.CENTER);
            holder.setImageResource(R.id.iv_avatar, R.mipmap.icon_story_avatar_add);
            holder.setText(R.id.tv_name, "新建角色");
        } else {
            // Scale type is set in both branches, because a reused add tile would otherwise keep
            // CENTER.
            avatarView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.setVisible(R.id.btn_delete, true);
            holder.setText(R.id.tv_name, storyRoleBean.getName());
            holder.getView(R.id.tv_name).setSelected(storyRoleBean.isSelected());
            ImageLoader.loadAvatar(holder.getView(R.id.iv_avatar), storyRoleBean.getAvatar());
            // The lambda keeps the position this row was bound with.
            holder.setOnClickListener(R.id.btn_delete, v -> {
                if (deleteListener == null) {
                    return;
                }
                deleteListener.onDelete(position);
            });
        }
    }
}
