/*
 * Lists message categories in a plain RecyclerView, one row per MyMessageBean. Each row has an
 * icon chosen by the message type, the name, the latest message text and time, and an unread
 * badge. The list is held by reference and replaced through setMessages, which does not notify the
 * adapter itself. Tapping a row opens MyMessageDetailActivity and passes the whole bean under the
 * "message" key.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.MyMessageBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.mine.MyMessageDetailActivity;

import java.util.List;

public class MyMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context上下文信息
     */
    private Context context;
    /**
     * 消息数据集合
     */
    private List<MyMessageBean> messages;

    public MyMessageAdapter(Context context, List<MyMessageBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_message, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder itemHolder = (ViewHolder) holder;
        // Each bean must have a non-null type, since equals is called on it directly.
        final MyMessageBean message = messages.get(position);
        // Type strings map to icons one to one; for example, "group_ask" gives the question icon.
        // Any other type sets no image, so the icon view keeps what it showed before.
        if (message.getType().equals("reply")) {
            itemHolder.itemImgIcon.setImageResource(R.mipmap.ic_message_reply);
        } else if (message.getType().equals("community")) {
            itemHolder.itemImgIcon.setImageResource(R.mipmap.ic_message_community);
        } else if (message.getType().equals("review")) {
            itemHolder.itemImgIcon.setImageResource(R.mipmap.ic_message_review);
        } else if (message.getType().equals("reward")) {
            itemHolder.itemImgIcon.setImageResource(R.mipmap.ic_message_reward);
        } else if (message.getType().equals("letter")) {
            itemHolder.itemImgIcon.setImageResource(R.mipmap.ic_message_letter);
        } else if (message.getType().equals("sys")) {
            itemHolder.itemImgIcon.setImageResource(R.mipmap.ic_message_sys);
        } else if (message.getType().equals("group_ask")) {
            itemHolder.itemImgIcon.setImageResource(R.mipmap.ic_message_question);
        } else if (message.getType().equals("group_answer")) {
            itemHolder.itemImgIcon.setImageResource(R.mipmap.ic_message_answer);
        } else if (message.getType().equals("group_comment")) {
            itemHolder.itemImgIcon.setImageResource(R.mipmap.ic_message_question_answer);
        }
        itemHolder.itemTxtName.setText(message.getName());
        itemHolder.itemTxtContent.setText(message.getLast_message_content());
        itemHolder.itemTxtTime.setText(message.getLast_message_time());
        // Appending to an empty string turns the count into text. Passing the int alone would call
        // the setText overload that takes a string resource id.
        itemHolder.itemTxtMsgnum.setText(message.getUnread_reply_count() + "");

        // A count of zero or below removes the badge from the layout entirely with GONE.
        itemHolder.itemTxtMsgnum.setVisibility(message.getUnread_reply_count() > 0 ? View.VISIBLE : View.GONE);


        itemHolder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, MyMessageDetailActivity.class);
            // putExtra accepts the bean only because MyMessageBean is Serializable or Parcelable.
            intent.putExtra("message", message);
            Navigator.open(context, intent);
        });

    }

    @Override
    public int getItemCount() {
        // The list must not be null here, since size is called on it without a check.
        return this.messages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView itemImgIcon;
        @BindView(R.id.tv_name)
        TextView itemTxtName;
        @BindView(R.id.tv_content)
        TextView itemTxtContent;
        @BindView(R.id.tv_time)
        TextView itemTxtTime;
        @BindView(R.id.tv_msgnum)
        TextView itemTxtMsgnum;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setMessages(List<MyMessageBean> messages) {
        // Only swaps the reference; the caller must call a notify method for the rows to redraw.
        this.messages = messages;
    }
}
