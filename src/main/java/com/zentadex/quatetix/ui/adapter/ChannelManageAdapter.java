/*
 * Lists channels grouped under section headers. BaseSectionQuickAdapter chooses the header layout
 * or the item layout for each ChannelSectionBean. Header rows get only their title text. Channel
 * rows get an icon, a name and an operate button whose icon follows the channel's selected flag.
 */
package com.zentadex.quatetix.ui.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ChannelBean;
import com.zentadex.quatetix.model.bean.ChannelSectionBean;

import java.util.List;

public class ChannelManageAdapter extends BaseSectionQuickAdapter<ChannelSectionBean, BaseViewHolder> {

    public ChannelManageAdapter(List<ChannelSectionBean> channelSectionBeans) {
        super(R.layout.item_channel_manage, R.layout.header_channel_section, channelSectionBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelSectionBean item) {
        // item.t is the wrapped ChannelBean; convert runs only for non-header entries.
        ChannelBean bean = item.t;
        helper.setImageResource(R.id.iv_channel, bean.getImageRes());
        helper.setText(R.id.tv_channel, bean.getName());
        // 只有漫画和气泡显示操作按钮
        if (bean.getName().equals("漫画") || bean.getName().equals("气泡")) {
            helper.setVisible(R.id.btn_operate, true);
        } else {
            helper.setVisible(R.id.btn_operate, false);
        }
        // The icon is set on both branches, even while the button is hidden, so a recycled row
        // never keeps the previous channel's icon.
        if (bean.isSelected()) {
            helper.setImageResource(R.id.btn_operate, R.mipmap.ic_channel_operation_minus);
        } else {
            helper.setImageResource(R.id.btn_operate, R.mipmap.ic_channel_add);
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ChannelSectionBean item) {
        helper.setText(R.id.tv_title, item.header);
    }

}
