/*
 * Binds each speed option of the speed dialog to a row layout given at construction. Each row
 * shows the speed with an "x" suffix and shows or hides the check mark from the item's selected
 * flag.
 */
package com.zentadex.quatetix.ui.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentadex.quatetix.R;

/**
 * Rows of the speed dialog: the speed as "1.25x", with the check mark on the selected one only.
 */
class SpeedOptionAdapter extends BaseQuickAdapter<ListenAudioSpeedDialogFragment.SpeedItem, BaseViewHolder> {
    /**
     * Held for the adapter's lifetime; convert never reads it.
     */
    final ListenAudioSpeedDialogFragment dialog;

    SpeedOptionAdapter(ListenAudioSpeedDialogFragment dialog, int layoutResId) {
        super(layoutResId);
        this.dialog = dialog;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListenAudioSpeedDialogFragment.SpeedItem item) {
        // The speed is cast to float before it is joined to "x", so 1.25 prints as "1.25x" and a
        // whole speed such as 1 prints as "1.0x".
        helper.setText(R.id.item_text, (float) item.getSpeed() + "x");
        // setGone shows the view when the flag is true and sets it GONE when false, so unselected
        // rows take no space for the check.
        helper.setGone(R.id.item_check, item.isSelected());
    }
}
