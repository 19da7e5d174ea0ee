/*
 * Binds image folders to list rows that show the folder name, its image count and a thumbnail of
 * its first image.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.net.Uri;

import com.zentadex.adapter.list.AdapterHolder;
import com.zentadex.adapter.list.SimpleAdapter;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ImageFloder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AlbumFolderAdapter extends SimpleAdapter<ImageFloder> {

    public AlbumFolderAdapter(Context context, List<ImageFloder> data) {
        super(context, R.layout.item_album_list, data);
    }

    @Override
    protected void convert(AdapterHolder helper, ImageFloder item, int position) {
        helper.setText(R.id.id_dir_item_name,item.getName());
        // The count is converted to a String before it is shown.
        helper.setText(R.id.id_dir_item_count,item.getCount()+"");
        SimpleDraweeView draweeView = (SimpleDraweeView)helper.getView(R.id.id_dir_item_image);
        draweeView.setImageURI(Uri.parse("file://" + item.getFirstImagePath()));
    }
}
