/*
 * A PopupWindow whose only setup is a transparent background; the caller supplies its content,
 * size and position.
 */
package com.zentadex.quatetix.ui.base.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/**
 * The menu popup of the story reader. The caller sets its content view and size; the window has a
 * transparent background so the content draws its own card.
 */
public class StoryMenuPopup extends PopupWindow {

    public StoryMenuPopup(Context context) {
        super(context);
        // A transparent drawable gives the window a background while leaving the look to the
        // content.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
