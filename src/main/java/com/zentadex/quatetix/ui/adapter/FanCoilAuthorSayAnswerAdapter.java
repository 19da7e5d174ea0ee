/*
 * BaseQuickAdapter that binds each question item into a card showing the asker, the question, its
 * price and a voice-answer row. The author avatar comes from book info supplied separately through
 * setBookInfo; rows bound while that is null do not set it. The answer row's label and background
 * depend on whether the user can already listen. Taps on that row reach the caller through the
 * quick adapter's child-click callback.
 */
package com.zentadex.quatetix.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.FanCoilDetailBean;
import com.zentadex.quatetix.model.bean.FanCoilQuestionBean;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * Desc : 作家的话问答的回答
 */

public class FanCoilAuthorSayAnswerAdapter extends BaseQuickAdapter<FanCoilQuestionBean, BaseViewHolder> {

    /**
     * Shared by all rows; it is null until setBookInfo is called.
     */
    private FanCoilDetailBean.BookInfoBean bookInfo;

    public FanCoilAuthorSayAnswerAdapter() {
        super(R.layout.item_fan_coil_author_say_answer);
    }

    public void setBookInfo(FanCoilDetailBean.BookInfoBean bookInfo) {
        this.bookInfo = bookInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, FanCoilQuestionBean item) {
        QMUILinearLayout button = helper.getView(R.id.ll_content);
        // Applies a 3 dp corner radius, 8 dp shadow elevation and 0.3 shadow alpha on every bind.
        button.setRadiusAndShadow(DensityUtils.dp2px(3), DensityUtils.dp2px(8), 0.3f);

        SimpleDraweeView ivUserAvatar = helper.getView(R.id.iv_avatar);
        SimpleDraweeView ivAuthorAvatar = helper.getView(R.id.iv_author_avatar);
        ivUserAvatar.setImageURI(item.getUserAvatar());
        // Without book info the author avatar is not set, so a recycled row keeps the image it
        // showed last.
        if (bookInfo != null) {
            ivAuthorAvatar.setImageURI(bookInfo.getAuthor_avatar());
        }
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_time, StringUtils.formatDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.tv_question, item.getQuestion());
        helper.setText(R.id.tv_ask_question_price, "提问价格：" + item.getPrice() + "酷币");
        int seconds = item.getAnswerSeconds();
        helper.setText(R.id.tv_question_time, seconds + "\"　" + (item.isCanView() ? "点击播放" : item.getAnswerPrice() + "酷币悄悄听"));
        helper.setText(R.id.tv_listen_count, item.getListenedTimes() + "人听过");

        // The golden background marks answers the user can already play; the blue one marks
        // answers still to be paid for.
        if (item.isCanView()) {
            helper.getView(R.id.rl_answer).setBackgroundResource(R.drawable.shape_round_rect_solid_golden_fan_coil_answer);
        } else {
            helper.getView(R.id.rl_answer).setBackgroundResource(R.drawable.shape_round_rect_solid_blue_fan_coil_answer);
        }

        // Registers the answer row for the adapter's child-click callback, so the tap is handled
        // by whoever sets that listener.
        helper.addOnClickListener(R.id.rl_answer);
    }
}
