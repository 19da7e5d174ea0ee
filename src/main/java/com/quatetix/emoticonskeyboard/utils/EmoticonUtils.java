/*
 * Links the emoji panel to an EmoticonsEditText. getEmojis builds the bundled emoji list once from
 * EmojiTable, and the panel adapter and the span drawing both use that list. The click listener
 * inserts an emoji's text at the cursor. The watcher set up by initEmoticonEditText then finds
 * that text and covers it with a picture span sized to the field's text. Both must be set up on
 * the same field: a field without the watcher shows inserted emojis as plain characters.
 */
package com.quatetix.emoticonskeyboard.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.quatetix.emoticonskeyboard.adapter.EmoticonsAdapter;
import com.quatetix.emoticonskeyboard.constants.EmoticonType;
import com.sj.emoji.EmojiBean;
import com.sj.emoji.EmojiEntry;
import com.sj.emoji.EmojiTable;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;

/**
 * 表情键盘工具：表情数据、面板适配器、输入框的表情显示与插入。
 */
public class EmoticonUtils {

    /**
     * Built lazily by getEmojis under the class lock and never rebuilt, so the adapter and
     * drawEmojis share one list; a change made through the returned list is seen by every later
     * caller.
     */
    private static List<EmojiBean> emojis;

    /**
     * The bundled emojis, in EmojiTable order.
     */
    public static synchronized List<EmojiBean> getEmojis() {
        // Only the first call fills the list; synchronized keeps two threads from building it
        // twice.
        if (emojis == null) {
            emojis = new ArrayList<>();
            for (EmojiEntry entry : EmojiTable.EMOJIS) {
                // Each bean keeps both the icon resource and the emoji text, so drawEmojis can
                // match the text and draw the icon for it.
                emojis.add(new EmojiBean(entry.getIcon(), entry.getEmoji()));
            }
        }
        return emojis;
    }

    /**
     * The emoji panel adapter; taps go to listener.
     */
    public static EmoticonsAdapter createEmoticonAdapter(Context context, EmoticonClickListener listener) {
        // Each call builds a new adapter, but all of them sit on the same shared emoji list.
        return new EmoticonsAdapter(context, getEmojis(), listener);
    }

    /**
     * Shows every bundled emoji typed or pasted into the field as its picture, at the field's
     * text size.
     */
    public static void initEmoticonEditText(final EmoticonsEditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the insert made by the click listener; the cast
                // drops the fraction, e.g. a text size of 42.7 px gives pictures of 42 by 42.
                drawEmojis(editText.getContext(), s, (int) editText.getTextSize());
            }
        });
    }

    /**
     * Inserts a tapped emoji at the cursor; the delete key removes the character before the
     * cursor. Image emoticons (EmoticonType.EMOTICON) are not inserted as text.
     */
    public static EmoticonClickListener createEmoticonClickListener(final EmoticonsEditText editText) {
        return new EmoticonClickListener() {
            @Override
            public void onEmoticonClick(Object object, int actionType, boolean isDelBtn) {
                if (isDelBtn) {
                    // Goes through the field's own key handling rather than editing the text
                    // directly, so a delete behaves as a hardware delete key would.
                    editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    return;
                }
                // Delete is handled before this check, so it works even when object is null.
                if (object == null || actionType == EmoticonType.EMOTICON) {
                    return;
                }
                String content = null;
                if (object instanceof EmojiBean) {
                    content = ((EmojiBean) object).emoji;
                } else if (object instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) object).getContent();
                }
                // A bean or entity with null or empty text inserts nothing.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // getSelectionStart is -1 when the field has no selection, and the clamp puts the
                // emoji at the start then; with a selected range the text goes before it and
                // nothing is replaced.
                int index = Math.max(editText.getSelectionStart(), 0);
                editText.getText().insert(index, content);
            }
        };
    }

    /**
     * Focuses the field and opens the soft keyboard for it.
     */
    public static void showSoftInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * Puts a picture span on each bundled emoji in text that has none yet.
     */
    private static void drawEmojis(Context context, Spannable text, int size) {
        // Each bundled emoji is searched separately, so every edit scans the whole text once per
        // emoji in the list.
        for (EmojiBean emoji : getEmojis()) {
            if (TextUtils.isEmpty(emoji.emoji)) {
                continue;
            }
            // The search runs on a plain string copy, which has the same indexes as the spannable.
            int index = text.toString().indexOf(emoji.emoji);
            while (index >= 0) {
                int end = index + emoji.emoji.length();
                // A match that already overlaps a picture span is left as it is, so repeated edits
                // do not stack spans on the same emoji.
                if (text.getSpans(index, end, ImageSpan.class).length == 0) {
                    Drawable drawable = ContextCompat.getDrawable(context, emoji.icon);
                    // A missing icon leaves that emoji as plain text.
                    if (drawable != null) {
                        // The picture is square, with both sides equal to the text size.
                        drawable.setBounds(0, 0, size, size);
                        // EXCLUSIVE_EXCLUSIVE keeps text typed right beside the emoji out of its
                        // span.
                        text.setSpan(new ImageSpan(drawable), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // The search goes on from the end of the match, so repeats that do not overlap are
                // all found; e.g. a two-character emoji at 0 and again at 2 gets two spans.
                index = text.toString().indexOf(emoji.emoji, end);
            }
        }
    }
}
