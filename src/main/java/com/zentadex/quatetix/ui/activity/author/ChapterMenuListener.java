/*
 * Handles the popup menu for one line of the chapter edit list. Closing the menu clears that
 * line's selected mark and redraws its row. A menu choice closes the window and sends the position
 * to the activity's delete confirmation or editor dialog.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.widget.PopupWindow;

import com.zentadex.quatetix.model.bean.StoryMessageBean;
import com.zentadex.quatetix.ui.view.PopupMenuView;

class ChapterMenuListener implements PopupMenuView.OnMenuClickListener {

    final StoryChapterEditActivity activity;

    ChapterMenuListener(StoryChapterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dismiss(int pos) {
        // The item at pos is cast to StoryMessageBean, so every row this menu can open on must
        // hold one.
        StoryMessageBean item = (StoryMessageBean) activity.editAdapter.getItem(pos);
        item.setSelected(false);
        activity.editAdapter.notifyItemChanged(pos);
    }

    @Override
    public void onMenuItemClick(PopupWindow popupWindow, int type, int pos) {
        popupWindow.dismiss();
        // Type 0 asks to delete the line, types 1 to 3 open the editor, and any other type does
        // nothing.
        switch (type) {
            case 0:
                activity.showDeleteConfirm(pos);
                break;

            case 1:
            case 2:
            case 3:
                activity.showEditorDialog(type, pos);
                break;
        }
    }
}
