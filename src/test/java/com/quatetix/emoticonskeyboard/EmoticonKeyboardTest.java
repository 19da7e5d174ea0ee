/*
 * Builds a keyboard in a Robolectric activity, clicks the first emoji of an adapter wired to the
 * keyboard's text field, and checks that the emoji lands at the cursor.
 */
package com.quatetix.emoticonskeyboard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.quatetix.emoticonskeyboard.adapter.EmoticonsAdapter;
import com.quatetix.emoticonskeyboard.utils.EmoticonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sj.keyboard.widget.EmoticonsEditText;

/**
 * Tapping an emoji on the keyboard inserts it at the cursor of the comment field.
 */
@RunWith(RobolectricTestRunner.class)
public class EmoticonKeyboardTest {

    @Test
    public void anEmojiIsInsertedIntoTheTextField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmotiocnsKeyBoard keyboard = new EmotiocnsKeyBoard(activity);
        EmoticonsEditText field = keyboard.getEtChat();
        field.setText("好看");
        // With the cursor after both characters, the insert must show as an append.
        field.setSelection(2);
        EmoticonsAdapter adapter = EmoticonUtils.createEmoticonAdapter(activity, EmoticonUtils.createEmoticonClickListener(field));
        // A fresh FrameLayout serves as the parent for the first cell's view.
        adapter.getView(0, null, new FrameLayout(activity)).performClick();
        assertEquals("好看" + adapter.getItem(0).emoji, field.getText().toString());
    }
}
