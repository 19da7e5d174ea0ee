/*
 * Feeds the emoticon GridView one ImageView per emoji plus a final delete cell, and forwards taps
 * to the EmoticonClickListener given at construction. The delete cell sits at index emojis.size(),
 * so getCount is one more than the list and getItem returns null there. getView uses that null to
 * choose the delete icon and its click action.
 */
package com.quatetix.emoticonskeyboard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quatetix.emoticonskeyboard.constants.EmoticonType;
import com.sj.emoji.EmojiBean;

import java.util.List;

import sj.keyboard.interfaces.EmoticonClickListener;

/**
 * 表情面板的格子：每个 emoji 一格，最后一格是删除键。
 * A tap on an emoji reports it as EmoticonType.EMOJI; the delete key reports isDelBtn true with
 * no item.
 */
public class EmoticonsAdapter extends BaseAdapter {
    private final Context context;
    private final List<EmojiBean> emojis;
    private final EmoticonClickListener listener;
    private final int itemSize;

    public EmoticonsAdapter(Context context, List<EmojiBean> emojis, EmoticonClickListener listener) {
        this.context = context;
        this.emojis = emojis;
        this.listener = listener;
        // Cell side is 40 dp in pixels, truncated; getView pads each side by a sixth of it, so 120
        // px gives 20 px of padding.
        this.itemSize = (int) (context.getResources().getDisplayMetrics().density * 40);
    }

    @Override
    public int getCount() {
        // An empty list still gives one cell, the delete key.
        return emojis.size() + 1;
    }

    /**
     * Null for the delete key.
     */
    @Override
    public EmojiBean getItem(int position) {
        return isDeleteKey(position) ? null : emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private boolean isDeleteKey(int position) {
        return position == emojis.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused, but every property and click listener is set again, because a
        // recycled cell may have shown the delete key or a different emoji.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        imageView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
        int padding = itemSize / 6;
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        final EmojiBean emoji = getItem(position);
        if (emoji == null) {
            imageView.setImageResource(android.R.drawable.ic_input_delete);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onEmoticonClick(null, EmoticonType.EMOJI, true);
                    }
                }
            });
        } else {
            imageView.setImageResource(emoji.icon);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onEmoticonClick(emoji, EmoticonType.EMOJI, false);
                    }
                }
            });
        }
        return imageView;
    }
}
