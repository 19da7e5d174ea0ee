/*
 * Wraps a PopupMenuView in a transparent, wrap-content popup that closes on an outside touch.
 * setCallback gives the menu view both the listener and this panel. showAt records the line
 * position in the menu view and places the panel, and the dismiss listener reads that position
 * back.
 */
package com.zentadex.quatetix.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup holding the action row for one line of a story chapter. It is shown over the chapter
 * list at the line that was tapped; closing it tells the callback which line it belonged to.
 */
public class InputPanel extends PopupWindow {

    private final PopupMenuView menuView;
    private PopupMenuView.OnMenuClickListener callback;

    public InputPanel(Context context) {
        super(context);
        menuView = new PopupMenuView(context);
        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        // Runs however the popup closes, whether by an outside touch, the back key or dismiss(),
        // and does nothing while no callback is set.
        setOnDismissListener(() -> {
            if (callback != null) {
                callback.dismiss(menuView.getPosition());
            }
        });
    }

    public void setCallback(PopupMenuView.OnMenuClickListener callback) {
        this.callback = callback;
        menuView.setMenu(this, callback);
    }

    public boolean isVisible() {
        return isShowing();
    }

    /**
     * Shows the panel for the line at position, y pixels below the top of parent.
     */
    public void showAt(View parent, int y, int position) {
        menuView.setPosition(position);
        int[] location = new int[2];
        parent.getLocationInWindow(location);
        // The vertical offset is the parent's top in window coordinates plus y, so a parent at 300
        // px with a y of 40 puts the panel at 340 px, centred horizontally.
        showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location[1] + y);
    }
}
