/*
 * Renders the entries of one message category, all sharing the item_message_detail layout. The
 * category string passed to the constructor picks which fields each row fills, which labels it
 * shows and where taps lead. convert runs for every bound row: it first resets the reply button
 * and hides the answer panel, then fills the row for the category, then installs three tap
 * handlers. The reply button goes to the OnReplyListener, the source line opens a screen chosen by
 * category, and the answer panel opens FanCoilAnswerDetailActivity with is_play set. The type
 * field never changes after construction, so every row follows the same branch.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.MyMessageDetailBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.community.CommunityDetailActivity;
import com.zentadex.quatetix.ui.activity.look.BookCommentMoreActivity;
import com.zentadex.quatetix.ui.activity.look.FanCoilAnswerDetailActivity;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyMessageDetailAdapter extends CommonAdapter<MyMessageDetailBean> {

    /**
     * Message category such as "reply", "reward" or "sys". It must not be null, because every
     * branch calls equals on it.
     */
    private String type;

    /**
     * May stay null; taps on the reply button are then ignored.
     */
    private MyMessageDetailAdapter.OnReplyListener onReplyListener;

    public MyMessageDetailAdapter(Context context, String type, List<MyMessageDetailBean> data) {
        super(context, R.layout.item_message_detail, data);
        this.type = type;
    }

    public void setOnReplyListener(MyMessageDetailAdapter.OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }

    @Override
    protected void convert(ViewHolder holder, MyMessageDetailBean bean, int position) {

        ImageLoader.loadHead((SimpleDraweeView) holder.getView(R.id.iv_head), bean.getUser_img_url());

        holder.setText(R.id.tv_name, bean.getV_sender());
        holder.setText(R.id.tv_time, bean.getCreate_on());

        TextView tvFrom = holder.getView(R.id.tv_from);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvReply = holder.getView(R.id.tv_reply);

        // Holders are reused, so the reply button is re-enabled here before the reward and
        // group_ask branches may disable it again. Without this, a row could inherit a disabled
        // button from an earlier item.
        tvReply.setClickable(true);
        tvReply.setEnabled(true);

        // Hidden by default; only the group_answer branch shows the answer panel.
        holder.setVisible(R.id.rl_answer, false);
        if (type.equals("reply")) {
            // String concatenation turns the Spanned from Html.fromHtml into plain text, so the
            // quoted reply loses its markup while the content line keeps it through formatContent.
            tvFrom.setText("在作品《" + bean.getV_book() + "》中回复我的萌:" + (Html.fromHtml(bean.getBy_reply_content())));
            tvContent.setText(StringUtils.formatContent(mContext, tvContent, Html.fromHtml(bean.getReply_content())));
        } else if (type.equals("review")) {
            tvFrom.setText("卖萌作品：《" + bean.getV_book() + "》");
            tvContent.setText(StringUtils.formatContent(mContext, (TextView) holder.getView(R.id.tv_content), Html.fromHtml(bean.getReview_content())));
        } else if (type.equals("reward")) {
            // The item's own type code selects the label: "4" and "9" each get their own prefix,
            // and any other code leaves tv_from unchanged.
            if (bean.getType().equals("4")) {
                holder.setText(R.id.tv_from, "打赏作品：《" + bean.getV_book() + "》");
            } else if (bean.getType().equals("9")) {
                holder.setText(R.id.tv_from, "守护作品：《" + bean.getV_book() + "》");
            }
            tvContent.setText((Html.fromHtml(bean.getReward_content())));

            // A reward that was already thanked shows a disabled, plainly coloured label;
            // otherwise the label is red and active.
            if (bean.isIs_reply_reward()) {
                tvReply.setClickable(false);
                tvReply.setEnabled(false);
                holder.setText(R.id.tv_reply, "已感谢");
                holder.setTextColor(R.id.tv_reply, mContext.getResources().getColor(R.color.color_text_primary));
            } else {
                holder.setText(R.id.tv_reply, "答谢他");
                holder.setTextColor(R.id.tv_reply, mContext.getResources().getColor(R.color.red_dot));
            }


        } else if (type.equals("letter")) {
            // Letters show no source line, and the button text changes to a prompt to open the
            // conversation.
            holder.setVisible(R.id.tv_from, false);
            holder.setText(R.id.tv_content, bean.getContent());
            holder.setText(R.id.tv_reply, "去对话");
        } else if (type.equals("sys")) {
            // System notices hide the source, button, name and avatar, leaving only the HTML
            // content.
            holder.setVisible(R.id.tv_from, false);
            holder.setVisible(R.id.tv_reply, false);
            holder.setVisible(R.id.tv_name, false);
            holder.setVisible(R.id.iv_head, false);
            tvContent.setText(Html.fromHtml(bean.getSys_content()));
        } else if (type.equals("community")) {
            holder.setText(R.id.tv_from, "在帖子：《" + bean.getTitle() + "》中回复你");
            tvContent.setText(StringUtils.formatContent(mContext, tvContent, Html.fromHtml(bean.getReply_content())));
        } else if (type.equals("guild")) {
            // A null guild name becomes an empty string instead of the word null.
            tvFrom.setText("在公会" + (bean.getV_guild() != null ? bean.getV_guild() : "") + "中回复你");
            tvContent.setText(Html.fromHtml(bean.getReply_content()));
        } else if (type.equals("group_ask")) {
            tvFrom.setText("提问粉丝圈：" + bean.getGroup_name());
            tvContent.setText(bean.getQuestion());

            // Once the question is answered, the button is disabled and greyed; otherwise it stays
            // red and prompts for an answer.
            if (bean.isIs_answer()) {
                tvReply.setClickable(false);
                tvReply.setEnabled(false);
                holder.setText(R.id.tv_reply, "已回答");
                holder.setTextColor(R.id.tv_reply, mContext.getResources().getColor(R.color.color_text_primary));
            } else {
                holder.setText(R.id.tv_reply, "去回答");
                holder.setTextColor(R.id.tv_reply, mContext.getResources().getColor(R.color.red_dot));
            }

        } else if (type.equals("group_answer")) {
            // Shows the answer panel in place of the content text, and the question goes into the
            // source line.
            holder.setVisible(R.id.tv_content, false);
            holder.setVisible(R.id.rl_answer, true);
            tvReply.setText("评论");
            tvFrom.setText("在粉丝圈\"" + bean.getGroup_name() + "\"中回答了我的问题：" + bean.getQuestion());
        } else if (type.equals("group_comment")) {
            tvFrom.setText("在粉丝圈\"" + bean.getGroup_name() + "\"中回复我：" + Html.fromHtml(bean.getBy_reply_content()));
            tvContent.setText(StringUtils.formatContent(mContext, tvContent, Html.fromHtml(bean.getContent())));
        }


        // Forwards the bound bean. A disabled button gets no clicks, so answered or
        // already-thanked rows never reach the listener.
        holder.setOnClickListener(R.id.tv_reply, v -> {
            if (onReplyListener == null) return;
            onReplyListener.onReply(bean);
        });

        tvFrom.setOnClickListener(v -> {
            if (type.equals("reply")) {
                Intent intent = new Intent(mContext, BookCommentMoreActivity.class);
                intent.putExtra("book", bean.getBook());
                intent.putExtra("review", bean.getReview());
                Navigator.open(mContext, intent);
            } else if (type.equals("review")) {
                Intent intent = new Intent(mContext, BookCommentMoreActivity.class);
                intent.putExtra("book", bean.getBook());
                intent.putExtra("review", bean.getReview());
                Navigator.open(mContext, intent);
            } else if (type.equals("community")) {
                Intent intent = new Intent(mContext, CommunityDetailActivity.class);
                intent.putExtra("review", bean.getReview());
                Navigator.open(mContext, intent);
            } else if (type.equals("group_ask")) {
                // Taps on the source line of an unanswered question do nothing.
                if (!bean.isIs_answer()) return;
                Intent intent = new Intent(mContext, FanCoilAnswerDetailActivity.class);
                intent.putExtra("book", bean.getBook());
                intent.putExtra("question_id", bean.getQuestion_id());
                intent.putExtra("position", -1);
                Navigator.open(mContext, intent);
            } else if (type.equals("group_answer") || type.equals("group_comment")) {
                Intent intent = new Intent(mContext, FanCoilAnswerDetailActivity.class);
                intent.putExtra("book", bean.getBook());
                intent.putExtra("question_id", bean.getQuestion_id());
                intent.putExtra("position", -1);
                Navigator.open(mContext, intent);
            }
        });

        // Same target as the question link, but with is_play set to true. The panel is visible
        // only on group_answer rows.
        holder.setOnClickListener(R.id.rl_answer, v -> {
            Intent intent = new Intent(mContext, FanCoilAnswerDetailActivity.class);
            intent.putExtra("book", bean.getBook());
            intent.putExtra("question_id", bean.getQuestion_id());
            intent.putExtra("position", -1);
            intent.putExtra("is_play", true);
            Navigator.open(mContext, intent);
        });
    }

    /**
     * Receives the bean of the row whose reply button was tapped.
     */
    public interface OnReplyListener {
        void onReply(MyMessageDetailBean bean);
    }
}
