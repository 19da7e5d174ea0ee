/*
 * Reacts to the chapter edit activity's character manage dialog. A tap on a role opens the modify
 * dialog for that role, or for a new role on the last entry, and stores it on the activity. A
 * changed role list refreshes the message roles, the character list, an open editor dialog and the
 * list height, in that order.
 */
package com.zentadex.quatetix.ui.activity.author;

import com.zentadex.quatetix.ui.dialog.StoryEditCharacterManageDialogFragment;
import com.zentadex.quatetix.ui.dialog.StoryModifyCharacterDialogFragment;

class CharacterManageCallback implements StoryEditCharacterManageDialogFragment.CharacterManageListener {

    final StoryChapterEditActivity activity;

    CharacterManageCallback(StoryChapterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRoleClick(int pos) {
        // The last item is the "add" entry, so no existing role is passed
        if (pos == activity.characterAdapter.getItemCount() - 1) {
            activity.modifyCharacterDialog = StoryModifyCharacterDialogFragment.newInstance(activity.book, null);
        } else {
            activity.modifyCharacterDialog = StoryModifyCharacterDialogFragment.newInstance(activity.book, activity.characterAdapter.getDatas().get(pos));
        }
        activity.modifyCharacterDialog.show(activity.getSupportFragmentManager(), "modify");
    }

    @Override
    public void onRoleListChanged() {
        activity.refreshMessageRoles(activity.roles);
        activity.characterAdapter.notifyDataSetChanged();
        // Only an editor dialog that exists and is visible gets its list refreshed; otherwise this
        // step is skipped.
        if (activity.editorDialog != null && activity.editorDialog.isVisible()) {
            activity.editorDialog.refreshAdapter();
        }
        // Runs after notifyDataSetChanged, so the height is set from the updated role count.
        activity.adjustCharacterListHeight();
    }
}
