/*
 * Shows one private-message conversation and sends new letters to the same user. readIntentData
 * takes the other user's id and name before the toolbar is built. loadLetters fetches the user's
 * letter list, keeps only the letters exchanged with that user, and shows them oldest first,
 * scrolled to the newest. The emoticon keyboard supplies the input, and its send button passes the
 * text to sendLetter, whose success reloads the conversation.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.LetterMessageBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.MessageRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.adapter.LetterDetailAdapter;
import com.zentadex.quatetix.ui.base.BaseActivity;
import com.zentadex.quatetix.utils.KeyboardUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.emoticonskeyboard.EmotiocnsKeyBoard;
import com.quatetix.emoticonskeyboard.utils.EmoticonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 私信对话：与一位用户往来的私信，最早的在上；底部输入框发送私信
 * Extras: sender (the other user's id), sender_name (shown as the title).
 */
public class MyLetterDetailActivity extends BaseActivity {

    EmotiocnsKeyBoard mEmoticonKeyBoard;
    private RecyclerView mRecyclerView;
    private LetterDetailAdapter adapter;
    /**
     * The adapter is built on this list, so loadLetters changes it in place and then notifies the
     * adapter.
     */
    private final List<LetterMessageBean> letters = new ArrayList<>();
    private final MessageRepository messageRepository = new MessageRepository();

    private String sender;
    private String senderName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_letter_detail;
    }

    @Override
    protected String getTitleText() {
        return "私信";
    }

    @Override
    public void readIntentData() {
        sender = getIntent().getStringExtra("sender");
        senderName = getIntent().getStringExtra("sender_name");
    }

    @Override
    public void initToolbar() {
        // The title falls back to 私信 when sender_name is missing or empty.
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .setTitle(TextUtils.isEmpty(senderName) ? "私信" : senderName)
                .build();
    }

    @Override
    public void initViews() {
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LetterDetailAdapter(this, letters);
        mRecyclerView.setAdapter(adapter);

        mEmoticonKeyBoard = findViewById(R.id.emoticons_keyboard);
        // The emoticon click listener writes into the same chat EditText that the send button
        // reads.
        EmoticonUtils.initEmoticonEditText(mEmoticonKeyBoard.getEtChat());
        mEmoticonKeyBoard.setAdapter(EmoticonUtils.createEmoticonAdapter(this,
                EmoticonUtils.createEmoticonClickListener(mEmoticonKeyBoard.getEtChat())));
        mEmoticonKeyBoard.getEtChat().setOnSizeChangedListener(new MyLetterDetailKeyboardListener(this));
        mEmoticonKeyBoard.getBtnSend().setOnClickListener(view -> {
            sendLetter(mEmoticonKeyBoard.getEtChat().getText().toString());
            // The input is cleared and the panels reset as soon as sendLetter returns, without
            // waiting for the request, so text that is blank or fails to send is not kept.
            mEmoticonKeyBoard.getEtChat().setText("");
            mEmoticonKeyBoard.reset();
            KeyboardUtils.hideSoftInput(mEmoticonKeyBoard.getEtChat());
        });
        mEmoticonKeyBoard.init();
    }

    @Override
    public void loadTasks() {
        loadLetters();
    }

    /**
     * The letter list holds the user's letters with everyone, newest first; only the ones with this
     * sender are shown, oldest first.
     */
    private void loadLetters() {
        // The request always passes 1 and letter, so each reload asks for the same list.
        addDisposable(messageRepository.getLetterMessageList(UserManager.getInstance().getUserId(), 1, "letter")
                .subscribe(list -> {
                    letters.clear();
                    if (list != null) {
                        for (LetterMessageBean letter : list) {
                            // A letter stays if the other user is its sender or its receiver; with
                            // no sender extra, every letter stays.
                            if (sender == null || sender.equals(letter.getSender()) || sender.equals(letter.getReceiver())) {
                                letters.add(letter);
                            }
                        }
                    }
                    // Reversing after the filter turns the received order around; letters received
                    // as C, B, A are shown as A, B, C.
                    Collections.reverse(letters);
                    adapter.notifyDataSetChanged();
                    if (!letters.isEmpty()) {
                        // Scrolling to the last index shows the newest letter; this is skipped on
                        // an empty list, where the index would be -1.
                        mRecyclerView.scrollToPosition(letters.size() - 1);
                    }
                }, e -> ToastUtils.showToast(e.getMessage())));
    }

    /**
     * Empty text sends nothing. A sent letter reloads the conversation.
     */
    private void sendLetter(String content) {
        // Whitespace-only text counts as empty, and without a sender there is no one to send to,
        // so both cases return before any request.
        if (TextUtils.isEmpty(content.trim()) || sender == null) {
            return;
        }
        addDisposable(messageRepository.addLetterMessage(UserManager.getInstance().getUserId(), content, sender)
                .subscribe(o -> loadLetters(), e -> ToastUtils.showToast(e.getMessage())));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open emoticon panel.
        if (keyCode == KeyEvent.KEYCODE_BACK && mEmoticonKeyBoard.getCurrentFuncKey() == 1) {
            mEmoticonKeyBoard.reset();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
