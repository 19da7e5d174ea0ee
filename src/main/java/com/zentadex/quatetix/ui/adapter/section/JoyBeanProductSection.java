package com.zentadex.quatetix.ui.adapter.section;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.JoyProductBean;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.List;

/**
 * 兑换商城：one full-width row per product; tapping one hands it to the listener.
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

    public void setOnProductClickListener(OnProductClickListener onProductClickListener) {
        this.onProductClickListener = onProductClickListener;
    }

    @Override
    public int getContentItemsTotal() {
        return products == null ? 0 : products.size();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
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
        viewHolder.itemView.setOnClickListener(v -> {
            if (onProductClickListener != null) {
                onProductClickListener.onProductClick(bean);
            }
        });
    }

    public interface OnProductClickListener {
        void onProductClick(JoyProductBean bean);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView typeTv;

        ItemViewHolder(View view) {
            super(view);
            typeTv = view.findViewById(R.id.tv_type);
        }
    }
}
