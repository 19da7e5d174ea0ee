/*
 * Lays out emoticon cells as square images of a size given by the caller, and picks each image by
 * looking up the emoticon key in EmoticonMap.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zentadex.adapter.base.CommonAdapter;
import com.zentadex.adapter.base.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.utils.EmoticonMap;

import java.util.List;

public class EmoticonAdapter extends CommonAdapter<String> {

    private int faceSize;

    public EmoticonAdapter(Context context, List<String> data, int faceSize) {
        super(context, R.layout.item_emoticon_post, data);
        this.faceSize = faceSize;
    }

    @Override
    protected void convert(ViewHolder holder, String data, int position) {
        ImageView view = (ImageView) holder.getView(R.id.item_iv_face);
        // Padding is an eighth of the size on each side, using integer division; for example,
        // faceSize 96 gives 12 px on each side and leaves 72 px for the picture.
        view.setPadding(faceSize / 8, faceSize / 8, faceSize / 8, faceSize / 8);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = params.height = faceSize;
        view.setLayoutParams(params);
        view.setImageResource(EmoticonMap.getResId(data));
    }

}
