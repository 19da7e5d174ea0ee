/*
 * Section for the sectioned RecyclerView adapter: the header always reads 每日兑换 and each item shows
 * a JoyDailyProductBean's name and bean price. The item count follows the list given to the
 * constructor, so a null list gives an empty section. Tapping an item starts
 * ExchangeDialyJoyBeanProductActivity with the whole bean as an extra.
 */
package com.zentadex.quatetix.ui.adapter.section;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.JoyDailyProductBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.mine.ExchangeDialyJoyBeanProductActivity;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.List;

/**
 * 每日兑换：one cell per daily product (three per row); tapping one opens its exchange page.
 */
public class JoyBeanDialySection extends Section {
    private Context context;
    private List<JoyDailyProductBean> products;

    public JoyBeanDialySection(Context context, List<JoyDailyProductBean> products) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_joy_daily_product)
                .headerResourceId(R.layout.header_joy_section)
                .build());
        this.context = context;
        this.products = products;
    }

    @Override
    public int getContentItemsTotal() {
        // Counting null as zero items means onBindItemViewHolder is never reached with a null
        // list.
        return products == null ? 0 : products.size();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        ((HeaderViewHolder) holder).titleTv.setText("每日兑换");
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // position counts only this section's items, not rows of the whole RecyclerView.
        final JoyDailyProductBean bean = products.get(position);
        viewHolder.nameTv.setText(bean.getName());
        // The price is the bean count followed by the unit, so 30 gives "30欢乐豆".
        viewHolder.beanTv.setText(bean.getBean() + "欢乐豆");
        viewHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ExchangeDialyJoyBeanProductActivity.class);
            // Sent under "daily_product"; putExtra accepts the bean only if it is Serializable or
            // Parcelable.
            intent.putExtra("daily_product", bean);
            Navigator.startActivity(context, intent);
        });
    }

    /**
     * JoyBeanProductSection also uses this holder, since both sections share the same header
     * layout.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;

        HeaderViewHolder(View view) {
            super(view);
            titleTv = view.findViewById(R.id.tv_section_title);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;
        final TextView beanTv;

        ItemViewHolder(View view) {
            super(view);
            nameTv = view.findViewById(R.id.tv_name);
            beanTv = view.findViewById(R.id.tv_bean);
        }
    }
}
