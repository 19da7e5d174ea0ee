/*
 * Binds membership plans for a list view, showing each plan's name, its price in yuan and an
 * optional hint, and forwards taps on a plan's buy button to a listener. A selected position is
 * stored, starting at 0, and callers can read it back. Binding does not use it, and setting it
 * does not redraw the list.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import com.zentadex.adapter.listview.CommonAdapter;
import com.zentadex.adapter.listview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.MemberBean;
import com.zentadex.quatetix.utils.StringUtils;

import java.util.List;

public class MemberAdapter extends CommonAdapter<MemberBean> {
    private int selectedPosition = 0;
    private MemberBuyListener memberBuyListener;

    public MemberAdapter(Context context, List<MemberBean> list) {
        super(context, R.layout.item_member, list);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setMemberBuyListener(MemberBuyListener listener) {
        this.memberBuyListener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(ViewHolder viewHolder, MemberBean memberBean, int position) {
        viewHolder.setText(R.id.tv_membername, memberBean.getName());
        // The price is prefixed with the yuan sign; for example, 30 shows as "¥30".
        viewHolder.setText(R.id.tv_price, "¥" + memberBean.getPrice_rmb());
        viewHolder.setText(R.id.tv_info, memberBean.getHint());
        // The hint view is hidden when the hint is empty.
        viewHolder.setVisible(R.id.tv_info, !StringUtils.isEmpty(memberBean.getHint()));
        // The listener is looked up at tap time, and with none set the tap is ignored.
        viewHolder.setOnClickListener(R.id.tv_buy,view -> {
            if(memberBuyListener == null) return;
            memberBuyListener.onBuy(memberBean);
        });
    }

    public interface MemberBuyListener {
        void onBuy(MemberBean bean);
    }
}
