/*
 * Builds a horizontal strip of four white text items on a translucent black background, for use as
 * the content of a PopupWindow over one line. The window and listener come from setMenu, and the
 * line index comes from setPosition. All three are read only when an item is tapped, so they can
 * be set or changed after construction. The tap then reports the window, the item's index in ITEMS
 * as the type, and the stored position.
 */
package com.zentadex.quatetix.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentadex.quatetix.utils.DensityUtils;

/**
 * A row of actions for one line of a story chapter: delete (type 0), edit (1), insert above (2)
 * and insert below (3). A tap reports the type and the line's position to the listener, together
 * with the popup window that shows the row.
 */
public class PopupMenuView extends LinearLayout {

    /**
     * Array order fixes the type numbers sent to the listener, so reordering these entries changes
     * what each type means.
     */
    private static final String[] ITEMS = {"删除", "修改", "上方插入", "下方插入"};

    private PopupWindow popupWindow;
    private OnMenuClickListener listener;
    private int position;

    public PopupMenuView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.parseColor("#CC000000"));
        int padding = DensityUtils.dp2px(10);
        for (int type = 0; type < ITEMS.length; type++) {
            TextView item = new TextView(context);
            item.setText(ITEMS[type]);
            item.setTextColor(Color.WHITE);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            // Copy of the loop index, because the lambda below can only capture an effectively
            // final local.
            final int itemType = type;
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMenuItemClick(popupWindow, itemType, position);
                }
            });
            addView(item);
        }
    }

    /**
     * The window that shows this row and the listener told about taps.
     */
    public void setMenu(PopupWindow popupWindow, OnMenuClickListener listener) {
        this.popupWindow = popupWindow;
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public interface OnMenuClickListener {
        /**
         * The menu for the line at pos has closed.
         */
        void dismiss(int pos);

        void onMenuItemClick(PopupWindow popupWindow, int type, int pos);
    }
}
