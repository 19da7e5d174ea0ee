/*
 * Binds each avatar dress entry to a row of the item_avatar_dress layout. It loads the entry's
 * image, shows its name, and picks a price label and colour from its numeric type. The edit mode
 * and the delete listener are set from outside and read on every bind, so a caller changes them
 * and then needs the rows redrawn to see the change. In edit mode the current dress shows a marker
 * and every other dress a delete button, and a tap on that button passes the bound entry to the
 * listener.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.AvatarDressBean;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AvatarDressAdapter extends CommonAdapter<AvatarDressBean.DressesBean> {
    private DressDeleteListener deleteListener;
    /**
     * Read only inside convert, and setEditMode does not refresh the list, so rows already on
     * screen keep their old state until they are rebound.
     */
    private boolean editMode;

    public AvatarDressAdapter(Context context, List<AvatarDressBean.DressesBean> list) {
        super(context, R.layout.item_avatar_dress, list);
    }

    public void setDeleteListener(DressDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    protected void convert(ViewHolder viewHolder, AvatarDressBean.DressesBean dressesBean, int position) {
        SimpleDraweeView iv = viewHolder.getView(R.id.iv_dress);
        ImageLoader.loadImage(iv, dressesBean.getDressUrl());

        viewHolder.setText(R.id.tv_name, dressesBean.getName());
        // The bean icon is hidden first and only type 3 shows it again, so a reused row from a
        // priced entry does not keep the icon.
        viewHolder.setVisible(R.id.iv_bean, false);
        // Types 0, 1 and 4 get grey fixed labels, type 2 a red VIP label, and type 3 a red label
        // of its bean count beside the bean icon. Any other type leaves the text view as it was.
        if (dressesBean.getType() == 0) {
            viewHolder.setText(R.id.tv_text, "无装饰");
            viewHolder.setTextColor(R.id.tv_text, ContextCompat.getColor(mContext, R.color.light_gray_text));
        } else if (dressesBean.getType() == 1) {
            viewHolder.setText(R.id.tv_text, "免费");
            viewHolder.setTextColor(R.id.tv_text, ContextCompat.getColor(mContext, R.color.light_gray_text));
        } else if (dressesBean.getType() == 2) {
            viewHolder.setText(R.id.tv_text, "VIP");
            viewHolder.setTextColor(R.id.tv_text, ContextCompat.getColor(mContext, R.color.red_dot));
        } else if (dressesBean.getType() == 3) {
            viewHolder.setVisible(R.id.iv_bean, true);
            viewHolder.setText(R.id.tv_text, dressesBean.getBean() + "");
            viewHolder.setTextColor(R.id.tv_text, ContextCompat.getColor(mContext, R.color.red_dot));
        } else if (dressesBean.getType() == 4) {
            viewHolder.setText(R.id.tv_text, "活动");
            viewHolder.setTextColor(R.id.tv_text, ContextCompat.getColor(mContext, R.color.light_gray_text));
        }

        // Outside edit mode neither the marker nor the delete button is touched here, so their
        // visibility comes from the layout or the row's earlier binding.
        if (editMode) {
            if (dressesBean.isCurrent()) {
                viewHolder.setVisible(R.id.iv_current_use, true);
                viewHolder.setVisible(R.id.iv_delete, false);
            } else {
                viewHolder.setVisible(R.id.iv_current_use, false);
                viewHolder.setVisible(R.id.iv_delete, true);
            }
        }
        // Type 0 never shows the delete button, even in edit mode, because this runs after the
        // edit-mode branch above.
        if (dressesBean.getType() == 0) {
            viewHolder.setVisible(R.id.iv_delete, false);
        }

        if (dressesBean.isSelected()) {
            viewHolder.setBackgroundColor(R.id.rl_content, ContextCompat.getColor(mContext, R.color.color_bg_d4f0ff));
        } else {
            viewHolder.setBackgroundColor(R.id.rl_content, ContextCompat.getColor(mContext, R.color.bg_content));
        }
        // The listener is read at tap time, not at bind time, so one set after binding still gets
        // the taps. With none set, the tap does nothing.
        viewHolder.setOnClickListener(R.id.iv_delete, view -> {
            if (deleteListener == null) return;
            deleteListener.onDelete(dressesBean);
        });
    }

    public interface DressDeleteListener {
        void onDelete(AvatarDressBean.DressesBean bean);
    }
}
