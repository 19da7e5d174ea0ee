/*
 * Section listing exchangeable JoyProductBean items one per row, under a header that reuses
 * JoyBeanDialySection's holder with the title 兑换商城. Each row shows type, name, price and picture.
 * A tap is passed to the OnProductClickListener set on the section instead of being handled here.
 * The context argument is not kept.
 */
package com.zentadex.quatetix.ui.adapter.section;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.JoyProductBean;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.List;

/**
 * 兑换商城：one full-width row per product (picture, name, price in beans); tapping one hands it
 * to the listener.
 */
public class JoyBeanProductSection extends Section {
    private List<JoyProductBean> products;
    private OnProductClickListener onProductClickListener;

    public JoyBeanProductSection(Context context, List<JoyProductBean> products) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_joy_product)
                .headerResourceId(R.layout.header_joy_section)
                .build());
        this.products = products;
    }

    /**
     * The listener is read when a row is tapped, so it may be set after rows are bound; with none
     * set, taps do nothing.
     */
    public void setOnProductClickListener(OnProductClickListener onProductClickListener) {
        this.onProductClickListener = onProductClickListener;
    }

    @Override
    public int getContentItemsTotal() {
        // A null list makes the section empty.
        return products == null ? 0 : products.size();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        // Same header layout and holder as the daily section, so only the title text differs.
        return new JoyBeanDialySection.HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        ((JoyBeanDialySection.HeaderViewHolder) holder).titleTv.setText("兑换商城");
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        final JoyProductBean bean = products.get(position);
        // 0 虚拟商品，其余为实物
        viewHolder.typeTv.setText(bean.getType() == 0 ? "虚拟商品" : "实物");
        viewHolder.nameTv.setText(bean.getName());
        // For example, 200 is shown as "200欢乐豆".
        viewHolder.beanTv.setText(bean.getBean() + "欢乐豆");
        ImageLoader.loadImage(viewHolder.imgIv, bean.getImg_url());
        viewHolder.itemView.setOnClickListener(v -> {
            if (onProductClickListener != null) {
                onProductClickListener.onProductClick(bean);
            }
        });
    }

    public interface OnProductClickListener {
        void onProductClick(JoyProductBean bean);
    }

    /**
     * Looks up the four row views from item_joy_product once per inflated row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView typeTv;
        final TextView nameTv;
        final TextView beanTv;
        final SimpleDraweeView imgIv;

        ItemViewHolder(View view) {
            super(view);
            typeTv = view.findViewById(R.id.tv_type);
            nameTv = view.findViewById(R.id.tv_name);
            beanTv = view.findViewById(R.id.tv_bean);
            imgIv = view.findViewById(R.id.iv_img);
        }
    }
}
