/*
 * Mute dialog for a community user. The name passed to newInstance travels in the arguments under
 * v_user and titles the dialog. Cancel just closes it; confirm closes it before passing the
 * checked radio button's label to the listener as the reason.
 */
package com.zentadex.quatetix.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;

/**
 * 社区禁言
 * Asks why a user is muted. Confirming hands the chosen reason to the listener (the screen sends
 * it with the user's id) and closes the dialog.
 */
public class BlockCommunityUserDialogFragment extends BaseDialogFragment {

    private String userName;

    private OnSubmitListener onSubmitListener;

    public static BlockCommunityUserDialogFragment newInstance(String userName) {
        BlockCommunityUserDialogFragment fragment = new BlockCommunityUserDialogFragment();
        Bundle args = new Bundle();
        args.putString("v_user", userName);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    /**
     * Sets the same field as setOnSubmitListener, so whichever setter runs last wins.
     */
    public void setOnConfirmListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        // Assumes newInstance made this fragment; a bare instance has no arguments.
        userName = getArguments().getString("v_user");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_block_community_user;
    }

    @Override
    protected void initViews(View view) {
        TextView titleTv = view.findViewById(R.id.tv_title);
        titleTv.setText("禁言 " + userName);
        RadioGroup reasonGroup = view.findViewById(R.id.rg_reason);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The reason is the button's visible text, not an id, and the button is looked up in
            // the whole dialog view, not only the group.
            RadioButton checked = view.findViewById(reasonGroup.getCheckedRadioButtonId());
            // Dismissed before the callback, so the listener runs with the dialog already closing.
            dismiss();
            if (onSubmitListener != null) {
                onSubmitListener.onSubmit(checked.getText().toString());
            }
        });
    }

    public interface OnSubmitListener {
        void onSubmit(String reason);
    }
}
