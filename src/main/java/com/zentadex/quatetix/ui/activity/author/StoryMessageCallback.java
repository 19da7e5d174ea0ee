/*
 * Receives the editor dialog's result for one line of the chapter list, using the menu type and
 * position fixed when the callback was built. Type 1 only redraws the row; types 2 and 3 insert
 * the new message around it.
 */
package com.zentadex.quatetix.ui.activity.author;

import com.zentadex.quatetix.model.bean.StoryMessageBean;
import com.zentadex.quatetix.ui.dialog.StoryEditorDialogFragment;

class StoryMessageCallback implements StoryEditorDialogFragment.EditListener {

    final StoryChapterEditActivity activity;
    final int type;
    final int position;

    StoryMessageCallback(StoryChapterEditActivity activity, int type, int position) {
        this.activity = activity;
        this.type = type;
        this.position = position;
    }

    @Override
    public void onSave(StoryMessageBean message) {
        if (type == 1) {
            activity.editAdapter.notifyItemChanged(position);
        } else if (type == 2) {
            activity.editAdapter.addData(position, message);
        } else if (type == 3) {
            // With position 4, type 2 puts the message at index 4 and pushes the old line down to
            // 5, while type 3 puts it at 5, just below the old line.
            activity.editAdapter.addData(position + 1, message);
        }
    }

    @Override
    public void onManageCharacter() {
        // The editor's manage button opens the character manage dialog.
        activity.showCharacterManageDialog();
    }
}
