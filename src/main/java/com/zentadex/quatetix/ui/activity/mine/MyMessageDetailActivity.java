/*
 * Shows the detail entries for one message category passed in through the intent, pages through
 * them with pull-to-refresh and load more, and lets the user reply from an emoticon keyboard. The
 * message read in readIntentData supplies the type that selects the request, the adapter setup and
 * the reply parameters, so it must be set before the toolbar, adapter or any load touches it.
 * Tapping reply on an item opens another screen for letter and group_ask types; for other types it
 * stores the item in currentDetail and focuses the input. The send button then builds a parameter
 * map from currentDetail for the presenter. pageIndex links the load calls, setData and showError,
 * and any RxBus event with code 16 triggers a refresh.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.MyMessageBean;
import com.zentadex.quatetix.model.bean.MyMessageDetailBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.MyMessagePresenter;
import com.zentadex.quatetix.presenter.view.MessageDetailView;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.ui.activity.look.FanCoilAuthorAnswerActivity;
import com.zentadex.quatetix.ui.adapter.MyMessageDetailAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.utils.KeyboardUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.emoticonskeyboard.EmotiocnsKeyBoard;
import com.quatetix.emoticonskeyboard.utils.EmoticonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.FuncLayout;

/**
 * 消息详细列表
 */

public class MyMessageDetailActivity extends BaseRefreshLceActivity<List<MyMessageDetailBean>,
        MessageDetailView, MyMessagePresenter> implements MessageDetailView, FuncLayout.OnFuncKeyBoardListener {

    /**
     * Assigned by MyMessageDetailActivity_ViewBinding; initKeyboard dereferences it, so binding
     * has to happen first.
     */
    @BindView(R.id.emoticons_keyboard)
    EmotiocnsKeyBoard mEmoticonKeyBoard;

    /**
     * Read from the "message" extra; its type and name are dereferenced throughout, so a missing
     * extra fails on first use.
     */
    MyMessageBean message;
    MyMessageDetailAdapter adapter;
    /**
     * One-based page of the most recent request: set to 1 by onRefresh, raised by onLoadMore and
     * lowered again by showError after a failure.
     */
    private int pageIndex;
    /**
     * Item the user chose to reply to; null until a reply tap selects one, and sendReply does
     * nothing while it is null.
     */
    MyMessageDetailBean currentDetail;
    /**
     * Created during field initialisation with this activity, then handed to the emoticon adapter
     * in initKeyboard.
     */
    EmoticonClickListener emoticonClickListener = new MyMessageDetailEmoticonListener(this);

    /**
     * Configures the edit text, emoticon adapter, panel listener, size listener and send button,
     * and only then calls init() so the keyboard starts with every piece in place.
     */
    private void initKeyboard() {
        EmoticonUtils.initEmoticonEditText(mEmoticonKeyBoard.getEtChat());
        mEmoticonKeyBoard.setAdapter(EmoticonUtils.createEmoticonAdapter(this, emoticonClickListener));
        mEmoticonKeyBoard.setFuncChangeListener(this);
        mEmoticonKeyBoard.getEtChat().setOnSizeChangedListener
                (new MyMessageDetailKeyboardListener(this));
        // The input is cleared, the panel reset and the soft keyboard hidden even when sendReply
        // skipped the send because the text was empty or no item was selected.
        mEmoticonKeyBoard.getBtnSend().setOnClickListener(view -> {
            sendReply(mEmoticonKeyBoard.getEtChat().getText().toString());
            mEmoticonKeyBoard.getEtChat().setText("");
            mEmoticonKeyBoard.reset();
            KeyboardUtils.hideSoftInput(mEmoticonKeyBoard.getEtChat());
        });
        mEmoticonKeyBoard.init();
    }

    /**
     * Nothing is sent for null or empty text or when no item is selected; message type must be
     * non-null because the branches call type.equals.
     */
    private void sendReply(String reply) {
        if (!TextUtils.isEmpty(reply)) {
            if (currentDetail == null) return;
            String type = message.getType();
            HashMap<String, String> params = new HashMap<>();
            params.put("content", reply);
            params.put("auth_code", UserManager.getInstance().getAuthCode());
            // Each type sends its own keys taken from currentDetail. For example, a "review"
            // message sends content, auth_code, book and review.
            if (type.equals("reply")) {
                params.put("book", currentDetail.getBook());
                params.put("review", currentDetail.getReview());
                params.put("by_reply_user", currentDetail.getSender());
                params.put("old_reply", currentDetail.getMsg_id());
            } else if (type.equals("review")) {
                params.put("book", currentDetail.getBook());
                params.put("review", currentDetail.getReview());
            } else if (type.equals("community")) {
                params.put("review", currentDetail.getReview());
                params.put("reply_one", currentDetail.getReply());
                params.put("reply_user", currentDetail.getSender());
            } else if (type.equals("group_answer")) {
                // Appending to an empty string turns the question id into text, because the map
                // holds only strings.
                params.put("question_id", currentDetail.getQuestion_id() + "");
            } else if (type.equals("group_comment")) {
                params.put("review_id", currentDetail.getReview());
                params.put("at_user_id", currentDetail.getSender());
            } else {
                params.put("mid", currentDetail.getMsg_id());
                params.put("book", currentDetail.getBook());
                params.put("reward_content", currentDetail.getReward_content() + "@" +
                        currentDetail.getV_sender());
                params.put("by_reply_user", currentDetail.getSender());
                params.put("old_content", currentDetail.getOld_content());
                // guild_id is added only when the item carries a non-empty guild.
                if (!StringUtils.isEmpty(currentDetail.getGuild())) {
                    params.put("guild_id", currentDetail.getGuild());
                }
            }
            getPresenter().sendReply(type, params);
        }
    }

    @Override
    public void initViews() {
        // super.initViews runs first so getRefreshLayout and getAdapter have something to return
        // below.
        super.initViews();
        initKeyboard();
        getRefreshLayout().autoRefresh();
        // The cast holds because createAdapter always returns a MyMessageDetailAdapter.
        adapter = (MyMessageDetailAdapter) getAdapter();
        // Letters open the letter detail with the sender's id and name, and group_ask opens the
        // answer screen with group and question ids. Every other type makes the item the reply
        // target, with a hint of the reply label followed by the sender's display name.
        adapter.setOnReplyListener(itemBean -> {
            if (message.getType().equals("letter")) {
                Intent intent = new Intent(this, MyLetterDetailActivity.class);
                intent.putExtra("sender", itemBean.getSender());
                intent.putExtra("sender_name", itemBean.getV_sender());
                Navigator.open(this, intent);
            } else if (message.getType().equals("group_ask")) {
                Intent intent = new Intent(this, FanCoilAuthorAnswerActivity.class);
                intent.putExtra("group_id", itemBean.getGroup_id());
                intent.putExtra("question_id", itemBean.getQuestion_id());
                Navigator.open(this, intent);
            } else {
                currentDetail = itemBean;
                KeyboardUtils.showSoftInput(mEmoticonKeyBoard.getEtChat());
                mEmoticonKeyBoard.getEtChat().setHint
                        (getString(R.string.relpy) + itemBean.getV_sender());
                mEmoticonKeyBoard.getEtChat().requestFocus();
            }
        });
        adapter.setOnItemClickListener(new MyMessageDetailItemListener(this));
        // Any event posted under code 16 re-runs the pull-to-refresh, reloading from page 1.
        addSubscription(RxBus.getInstance().toObservable(16)
                        .subscribe(o -> getRefreshLayout().autoRefresh()));
    }

    @Override
    public void readIntentData() {
        super.readIntentData();
        message = getIntent().getParcelableExtra("message");
    }

    @Override
    public void refreshMessages() {
        // Presenter callback after a successful action; it only shows a toast and does not reload
        // the list.
        ToastUtils.showShort("操作成功");
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .setTitle(message.getName())
                .build();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Starts empty; setData fills it once the presenter returns a page.
        return new MyMessageDetailAdapter(this, message.getType(), new ArrayList<>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Incremented before the request, so after page 1 the next call asks for page 2.
        pageIndex++;
        getPresenter().loadMessages(message.getType(), pageIndex);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // A failed load more goes back to the last page that loaded, so the next attempt retries it.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the keyboard's current function key is 1, back clears the text and hint, hides and
        // resets the keyboard, and skips super.onKeyDown, so this press closes the keyboard rather
        // than leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mEmoticonKeyBoard.getCurrentFuncKey() == 1) {
                mEmoticonKeyBoard.getEtChat().setText("");
                mEmoticonKeyBoard.getEtChat().setHint("");
                mEmoticonKeyBoard.setVisibility(View.GONE);
                mEmoticonKeyBoard.reset();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh(boolean pullToRefresh) {
        super.onRefresh(pullToRefresh);
        // Resetting to 1 makes setData replace the list instead of appending.
        pageIndex = 1;
        getPresenter().loadMessages(message.getType(), pageIndex);
    }

    @Override
    public void setData(List<MyMessageDetailBean> data) {
        if (pageIndex == 1) {
            adapter.setData(data);
            finishRefresh();
        } else {
            adapter.addData(data);
            finishLoadMore();
            if (data.size() < 20) {
                setNoMoreData(true);
            }
        }
    }

    /**
     * Required by FuncLayout.OnFuncKeyBoardListener; closing or opening a panel needs no handling
     * here.
     */
    @Override
    public void OnFuncClose() {

    }

    @Override
    public void OnFuncPop(int i) {

    }

    /**
     * Left empty because loading goes through onRefresh and onLoadMore with an explicit page.
     */
    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public MyMessagePresenter createPresenter() {
        return new MyMessagePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected String getTitleText() {
        return "消息详情";
    }

    /**
     * Builds the decision request first and then the dialog. group_id is sent as "msg_id" and the
     * decision as "type". Both buttons share one DecisionDialogListener holding the params, which
     * is told which button was pressed.
     */
    final void showDecisionDialog(String guild, String group_id, String receiver, String
            decision) {
        HashMap<String, String> params = new HashMap<>();
        params.put("guild", guild);
        params.put("msg_id", group_id);
        params.put("receiver", receiver);
        params.put("type", decision);
        params.put("auth_code", UserManager.getInstance().getAuthCode());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        DialogInterface.OnClickListener listener = new DecisionDialogListener(this, params);
        builder.setMessage("是否同意申请?");
        builder.setPositiveButton("同意", listener);
        builder.setNegativeButton("不同意", listener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
