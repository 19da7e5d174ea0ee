/*
 * Builds a comment input bar in code: a row holding an EmoticonsEditText, an emoticon toggle and a
 * send button, with a FuncLayout below it that holds a seven-column GridView of emoticons. After
 * setAdapter and init, the toggle swaps between the panel and the soft keyboard, and touching the
 * field or pressing back closes the panel. currentFuncKey is the only record of whether the panel
 * shows; openPanel and closePanel change it together with the panel's visibility and notify the
 * optional funcListener. Sending is left to the caller through getBtnSend and getEtChat.
 */
package com.quatetix.emoticonskeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quatetix.emoticonskeyboard.adapter.EmoticonsAdapter;
import com.quatetix.emoticonskeyboard.utils.EmoticonUtils;
import com.sj.emoji.EmojiBean;

import java.util.List;

import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * 评论输入键盘：输入框、表情按钮、发送按钮，下方是表情面板。
 * The emoticon button swaps the soft keyboard for the emoticon panel and back;
 * getCurrentFuncKey is FUNC_EMOTICON while the panel shows.
 */
public class EmotiocnsKeyBoard extends LinearLayout {
    /** No panel shown. */
    private static final int FUNC_NONE = 0;
    /** The emoticon panel is shown. */
    private static final int FUNC_EMOTICON = 1;

    /**
     * Panel height in dp. openPanel converts it to pixels for the listener, so 220 dp at density
     * 2.0 gives 440 px.
     */
    private static final int PANEL_HEIGHT_DP = 220;
    private static final int PANEL_COLUMNS = 7;

    private final EmoticonsEditText etChat;
    private final ImageView btnEmoticon;
    private final Button btnSend;
    private final FuncLayout funcLayout;
    private final GridView emoticonGrid;
    private EmoticonsAdapter adapter;
    private FuncLayout.OnFuncKeyBoardListener funcListener;
    private int currentFuncKey = FUNC_NONE;

    public EmotiocnsKeyBoard(Context context) {
        this(context, null);
    }

    public EmotiocnsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(HORIZONTAL);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        // Vertical padding is half the side padding: 8 dp on the sides gives about 4 dp top and
        // bottom, after integer division of the pixel value.
        int padding = dp(8);
        inputBar.setPadding(padding, padding / 2, padding, padding / 2);

        etChat = new EmoticonsEditText(context);
        etChat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        etChat.setMaxLines(4);
        // Zero width with weight 1 lets the field take all the width the two buttons leave.
        inputBar.addView(etChat, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        btnEmoticon = new ImageView(context);
        btnEmoticon.setPadding(padding, 0, padding, 0);
        // The toggle shows the first emoji's icon; with no emojis it stays blank.
        List<EmojiBean> emojis = EmoticonUtils.getEmojis();
        if (!emojis.isEmpty()) {
            btnEmoticon.setImageResource(emojis.get(0).icon);
        }
        inputBar.addView(btnEmoticon, new LayoutParams(dp(40), dp(28)));

        btnSend = new Button(context);
        btnSend.setText("发送");
        inputBar.addView(btnSend, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(inputBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The panel starts as GONE, so it takes no space until openPanel shows it at its fixed
        // height.
        funcLayout = new FuncLayout(context, null);
        funcLayout.setVisibility(GONE);
        emoticonGrid = new GridView(context);
        emoticonGrid.setNumColumns(PANEL_COLUMNS);
        emoticonGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        emoticonGrid.setGravity(Gravity.CENTER);
        funcLayout.addView(emoticonGrid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(funcLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(PANEL_HEIGHT_DP)));
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public Button getBtnSend() {
        return btnSend;
    }

    public View getBtnEmoticon() {
        return btnEmoticon;
    }

    /**
     * The emoticons the panel shows; call init afterwards.
     */
    public void setAdapter(EmoticonsAdapter adapter) {
        this.adapter = adapter;
    }

    public void setFuncChangeListener(FuncLayout.OnFuncKeyBoardListener listener) {
        this.funcListener = listener;
    }

    /**
     * Puts the adapter's emoticons in the panel and wires the emoticon button and the input
     * field. Call after setAdapter.
     */
    public void init() {
        // The adapter is read only here, so init must run after setAdapter, and a later setAdapter
        // does not reach the grid.
        emoticonGrid.setAdapter(adapter);
        btnEmoticon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentFuncKey == FUNC_EMOTICON) {
                    // Closing the panel comes before showing the keyboard; in the other branch,
                    // openPanel hides the keyboard itself.
                    closePanel();
                    EmoticonUtils.showSoftInput(etChat);
                } else {
                    openPanel();
                }
            }
        });
        // Touching the field brings the soft keyboard back in place of the panel.
        etChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false passes the touch on to the field, so it still gets focus, cursor
                // placement and the soft keyboard.
                if (event.getAction() == MotionEvent.ACTION_DOWN && currentFuncKey == FUNC_EMOTICON) {
                    closePanel();
                }
                return false;
            }
        });
    }

    public int getCurrentFuncKey() {
        return currentFuncKey;
    }

    /**
     * Back state: panel closed, soft keyboard hidden. The text is kept.
     */
    public void reset() {
        hideSoftInput();
        closePanel();
    }

    /**
     * Empties the field, then resets.
     */
    public void clearInput() {
        etChat.setText("");
        reset();
    }

    /**
     * A back key press while the panel shows closes it and is consumed.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && currentFuncKey == FUNC_EMOTICON) {
            reset();
            return true;
        }
        return false;
    }

    private void openPanel() {
        hideSoftInput();
        funcLayout.setVisibility(VISIBLE);
        currentFuncKey = FUNC_EMOTICON;
        if (funcListener != null) {
            funcListener.OnFuncPop(dp(PANEL_HEIGHT_DP));
        }
    }

    private void closePanel() {
        // This guard keeps OnFuncClose from firing when nothing was open, for example when reset
        // runs with the panel already closed.
        if (currentFuncKey == FUNC_NONE) {
            return;
        }
        funcLayout.setVisibility(GONE);
        currentFuncKey = FUNC_NONE;
        if (funcListener != null) {
            funcListener.OnFuncClose();
        }
    }

    private void hideSoftInput() {
        // getSystemService can return null, and in that case hiding is skipped.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etChat.getWindowToken(), 0);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which becomes 5 after adding
        // 0.5 and truncating.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
