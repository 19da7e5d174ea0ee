/*
 * Runs the message-detail screen: it loads pages of one message type, sends replies, and submits
 * accept or refuse decisions on applications through MessageRepository. Loads use the LCE calls of
 * MessageDetailView. Replies and decisions only show a toast on error and never put the view into
 * an error state.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.presenter.view.MessageDetailView;
import com.zentadex.quatetix.repository.MessageRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.utils.ToastUtils;

import java.util.Map;

/**
 * 消息详细列表：加载、回复、处理申请
 */
public class MyMessagePresenter extends BasePresenter<MessageDetailView> {

    private MessageRepository messageRepository = new MessageRepository();

    public MyMessagePresenter(Context context) {
        super(context);
    }

    /**
     * One page of the messages of the given type, newest first. The screen decides from its own
     * page counter whether the page replaces or extends the list.
     */
    public void loadMessages(String type, int page) {
        addSubscription(messageRepository.getMyMessageDetailList(UserManager.getInstance().getUserId(), page, "DESC", type)
                .subscribe(data -> runOnView(view -> {
                    view.setData(data);
                    view.showContent();
                }), e -> runOnView(view -> {
                    // page > 1 tells the view the failure came while loading more. For example,
                    // page 3 passes true and page 1 passes false.
                    view.showError(e, page > 1);
                })));
    }

    /**
     * The message type only decided which fields the screen put into params; every type is sent
     * through addReply.
     */
    public void sendReply(String type, Map<String, String> params) {
        addSubscription(messageRepository.addReply(UserManager.getInstance().getUserId(), params)
                .subscribe(o -> ToastUtils.show("回复成功"), e -> {
                    ToastUtils.show(e.getMessage());
                }));
    }

    /**
     * 同意或拒绝申请，成功后由页面提示
     */
    public void submitDecision(Map<String, String> params) {
        addSubscription(messageRepository.guildOperation(params)
                .subscribe(o -> runOnView(view -> view.refreshMessages()), e -> {
                    ToastUtils.show(e.getMessage());
                }));
    }
}
