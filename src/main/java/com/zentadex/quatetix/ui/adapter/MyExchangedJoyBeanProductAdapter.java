/*
 * Lists the products a user has exchanged, with image, name and exchange time, plus a check label
 * whose clicks go to an OnProductActionListener. Type 2 products hide the label. Other products
 * show it: empty when the item is complete, and with a fixed prompt when it is not. A click calls
 * onDetailClick for a complete item and onCompleteInfoClick otherwise, passing the bean and its
 * position.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.MyExchangedJoyProductBean;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyExchangedJoyBeanProductAdapter extends CommonAdapter<MyExchangedJoyProductBean> {

    /**
     * Optional. It stays null until setOnProductActionListener is called, and clicks are ignored
     * while it is null.
     */
    private OnProductActionListener listener;

    public MyExchangedJoyBeanProductAdapter(Context context, List<MyExchangedJoyProductBean> datas) {
        super(context, R.layout.item_my_exchanged_joyproduct, datas);
    }

    public void setOnProductActionListener(OnProductActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, MyExchangedJoyProductBean bean, int position) {
        ImageLoader.loadImage((SimpleDraweeView) holder.getView(R.id.iv_gift_head), bean.getGift_img_url());
        holder.setText(R.id.tv_gift_name, bean.getGift_name());
        holder.setText(R.id.tv_gift_time, bean.getExchange_at());
        if (bean.getType() == 2) {
            holder.setVisible(R.id.tv_gift_check, false);
        } else {
            holder.setVisible(R.id.tv_gift_check, true);

            if (bean.isIs_complete()) {
                holder.setText(R.id.tv_gift_check, "");
            } else {
                holder.setText(R.id.tv_gift_check, "完成资料");
            }
        }
        // The listener field is read when the click happens, so a listener set after binding still
        // takes effect.
        holder.setOnClickListener(R.id.tv_gift_check, view -> {
            if (null == listener) return;
            if (bean.isIs_complete()) {
                // position is the value captured when this row was bound.
                listener.onDetailClick(bean, position);
            } else {
                listener.onCompleteInfoClick(bean, position);
            }
        });
    }

    public interface OnProductActionListener {
        void onDetailClick(MyExchangedJoyProductBean bean, int position);

        void onCompleteInfoClick(MyExchangedJoyProductBean bean, int position);
    }
}
