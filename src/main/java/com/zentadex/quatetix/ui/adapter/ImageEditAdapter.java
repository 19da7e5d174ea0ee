/*
 * Shows picked images as tiles sized to fit three per row, loads each from its local file path,
 * and lets the user remove an image with its delete button. The delete handler edits the adapter's
 * list and then redraws.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.net.Uri;

import com.zentadex.adapter.listview.ViewHolder;
import com.zentadex.adapter.listview.CommonAdapter;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.utils.DisplayUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

public class ImageEditAdapter extends CommonAdapter<ImageItem> {

    public ImageEditAdapter(Context context, List<ImageItem> datas) {
        super(context, R.layout.item_image_edit, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ImageItem item, int position) {
        // The tile height is the screen width minus 44, divided by 3; for example, a width of 1080
        // gives 345. Only the height is set here, and the width comes from the layout.
        SimpleDraweeView imageSdv = holder.getView(R.id.iv_img);
        // three images per row
        imageSdv.getLayoutParams().height = (DisplayUtils.getScreenWidth(mContext) - 44) / 3;
        imageSdv.setImageURI(Uri.parse("file://" + item.path));

        holder.setOnClickListener(R.id.iv_delete, view -> {
            // Removing by object takes out the captured item even if row positions have changed
            // since this row was bound.
            mDatas.remove(item);
            notifyDataSetChanged();
        });
    }
}
