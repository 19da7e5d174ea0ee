/*
 * Renders paragraph comments with the user's name, time, avatar and dress, badges for sign level,
 * level, membership and pay level, and HTML content whose links open an in-app web page.
 * showCommentMore is fixed at construction and decides whether each row shows the more-comments
 * button. Clicks on that button are routed through BaseQuickAdapter's child-click handling.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ParagraphCommentBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.EasyWebActivity;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.LevelResUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ReadParagraphCommentAdapter extends BaseQuickAdapter<ParagraphCommentBean,BaseViewHolder> {
    private boolean showCommentMore;

    public ReadParagraphCommentAdapter(@Nullable List<ParagraphCommentBean> data,boolean showCommentMore) {
        super(R.layout.item_read_paragraph_comment,data);
        this.showCommentMore = showCommentMore;
    }

    @Override
    protected void convert(BaseViewHolder view, ParagraphCommentBean item) {
        //头像
        SimpleDraweeView iv_head;
        //姓名
        TextView tv_name;
        //时间
        TextView tv_time;
        //内容
        TextView tv_content;
        //等级
        TextView tv_level;
        //是否会员
        ImageView iv_vip;
        //付费等级图标
        ImageView iv_pay_level;
        //签到等级图标
        ImageView iv_sign_level;

        iv_head= (SimpleDraweeView) view.getView(R.id.iv_head);
        tv_name= view.getView(R.id.tv_name);
        tv_time= view.getView(R.id.tv_time);
        tv_content= view.getView(R.id.tv_content);
        tv_level= view.getView(R.id.tv_level);
        iv_vip= view.getView(R.id.iv_vip);
        iv_pay_level= view.getView(R.id.iv_pay_level);
        iv_sign_level= view.getView(R.id.iv_sign_level);

        tv_name.setText(item.getV_user());
        tv_time.setText(item.getCreate_time());
        tv_content.setText(item.getContent());
        // LevelResUtils returns 0 when there is no icon for the sign level, and the icon is then
        // hidden.
        int signId = LevelResUtils.getSignLevelRes(item.getSign_level());
        if (signId == 0) {
            iv_sign_level.setVisibility(View.GONE);
        } else {
            iv_sign_level.setVisibility(View.VISIBLE);
            iv_sign_level.setImageResource(signId);
        }


        int level = item.getLevel();
        // The level badge appears only for a level above 0, and its background depends on the
        // level.
        if (level > 0) {
            tv_level.setVisibility(View.VISIBLE);
            tv_level.setText(level+"");
            tv_level.setBackground(mContext.getResources().getDrawable(LevelResUtils.getLevelBgRes(level)));
        } else {
            tv_level.setVisibility(View.GONE);
        }
        //头像
        ImageLoader.loadAvatar(iv_head,item.getImg_url());

        //头饰
        ImageLoader.loadDress((SimpleDraweeView) view.getView(R.id.iv_dress),item.getAvatar_dress());

        //查看更多评论
        view.setVisible(R.id.btn_comment_more,showCommentMore);
        // Registering the child view makes its clicks reach the adapter's item-child click
        // listener.
        view.addOnClickListener(R.id.btn_comment_more);

        // This replaces the plain text set earlier with parsed HTML. The link movement method is
        // needed for clickable spans to receive taps.
        tv_content.setText(Html.fromHtml(item.getContent()));
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        //将内容中的链接替换为可点击的自定义span
        CharSequence text = tv_content.getText();
        // Only a Spannable text is rewritten. A non-Spannable result keeps the parsed HTML as it
        // is.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable)tv_content.getText();
            // Link positions are read from the original text before the copy's spans are cleared,
            // so the copy ends up with only the new link and color spans.
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();// should clear old spans
            for(URLSpan url : urls){
                UrlClickSpan myURLSpan = new UrlClickSpan(url.getURL());
                // Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE. Each link range gets both a click
                // span and a blue_iron color span.
                style.setSpan(myURLSpan, sp.getSpanStart(url),sp.getSpanEnd(url), 34);
                style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_iron)), sp.getSpanStart(url),sp.getSpanEnd(url), 34);
            }
           tv_content.setText(StringUtils.formatSpannable(mContext,tv_content,style));
        }


        //设置是否是会员
        if (item.isIs_member()) {
            iv_vip.setVisibility(View.VISIBLE);
        } else {
            iv_vip.setVisibility(View.GONE);
        }
        int payLevel = item.getPay_level();
        // Pay levels are capped at 28, so a level of 35 shows the level-28 icon.
        if (payLevel > 28) {
            payLevel = 28;
        }
        if (payLevel > 0) {
            iv_pay_level.setVisibility(View.VISIBLE);
            iv_pay_level.setBackground(mContext.getResources().getDrawable(LevelResUtils.getPayLevelRes(payLevel)));
        } else {
            iv_pay_level.setVisibility(View.GONE);
        }
    }

    //点击内容中链接事件
    private class UrlClickSpan extends ClickableSpan{
        private String url;

        UrlClickSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            //打开http 连接
            Intent intent = new Intent(mContext,
                    EasyWebActivity.class);
            // With or without "target" in it, the URL is passed unchanged as the url extra.
            if (url.contains("target")){
                intent.putExtra("url", url);
            }else{
                intent.putExtra("url", url);
            }
            Navigator.startActivity(mContext, intent);

        }
    }

}
