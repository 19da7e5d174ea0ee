/*
 * BaseQuickAdapter that binds each question item into a card with the asker's avatar, name,
 * creation time, question text and price. Each row's width is forced from the screen width on
 * every bind.
 */
package com.zentadex.quatetix.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.FanCoilQuestionBean;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * Desc : 作家的话问答的问题
 */

public class FanCoilAuthorSayQuestionAdapter extends BaseQuickAdapter<FanCoilQuestionBean, BaseViewHolder> {

    public FanCoilAuthorSayQuestionAdapter() {
        super(R.layout.item_fan_coil_author_say_question);
    }

    @Override
    protected void convert(BaseViewHolder helper, FanCoilQuestionBean item) {
        // The width is forced on every bind. For example, a 1080 px screen at density 3 gives 1080
        // - 180 = 900 px wide rows.
        helper.getConvertView().getLayoutParams().width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(60);
        QMUILinearLayout button = helper.getView(R.id.ll_content);
        button.setRadiusAndShadow(DensityUtils.dp2px(3), DensityUtils.dp2px(8), 0.3f);

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_avatar);
        simpleDraweeView.setImageURI(item.getUserAvatar());
        helper.setText(R.id.tv_name, item.getUserName());
        // Formats the creation time to the second using the given pattern.
        helper.setText(R.id.tv_time, StringUtils.formatDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.tv_question, item.getQuestion());
        helper.setText(R.id.tv_ask_question_price, "提问价格：" + item.getPrice() + "酷币");
    }
}
