/*
 * Mute dialog for a book commenter: the name titles it, the checked radio button picks a length,
 * and confirm reports the fixed comment block type with that length before closing. Cancel only
 * closes.
 */
package com.zentadex.quatetix.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;

/**
 * 禁言用户：选择禁言天数后交给监听者去请求
 */
public class BlockUserDialogFragment extends BaseDialogFragment {

    /**
     * block_type sent with every mute from this dialog: a mute on the book's comments.
     */
    private static final int BLOCK_TYPE_COMMENT = 1;

    private String userName;
    private OnBlockListener listener;

    /**
     * userName is only shown in the title; the caller keeps the user id for its request.
     */
    public static BlockUserDialogFragment newInstance(String userName) {
        BlockUserDialogFragment fragment = new BlockUserDialogFragment();
        Bundle args = new Bundle();
        args.putString("user_name", userName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        // Tolerates a missing arguments bundle; the title then shows only the prefix.
        userName = getArguments() != null ? getArguments().getString("user_name") : null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_block_user;
    }

    @Override
    protected void initView(View view) {
        TextView titleTv = view.findViewById(R.id.tv_title);
        // A null name leaves just the prefix and a trailing space.
        titleTv.setText(getString(R.string.slient) + " " + (userName == null ? "" : userName));
        RadioGroup daysGroup = view.findViewById(R.id.rg_block_days);

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Read at tap time, so the latest choice counts.
            int days = blockDays(daysGroup.getCheckedRadioButtonId());
            // The dialog closes either way; without a listener nothing is sent.
            if (listener != null) {
                listener.onBlock(BLOCK_TYPE_COMMENT, days);
            }
            dismiss();
        });
    }

    /**
     * Maps the checked button to days; for example rb_block_7 gives 7, so the listener gets
     * onBlock(1, 7). Any other id, including -1 when no button is checked, falls back to 1 day.
     */
    private static int blockDays(int checkedId) {
        if (checkedId == R.id.rb_block_3) {
            return 3;
        } else if (checkedId == R.id.rb_block_7) {
            return 7;
        } else if (checkedId == R.id.rb_block_30) {
            return 30;
        }
        return 1;
    }

    public void setOnBlockListener(OnBlockListener listener) {
        // Can be set after the dialog is shown, because the confirm handler reads the field on
        // each tap.
        this.listener = listener;
    }

    /**
     * Receives the chosen mute: its type and its length in days.
     */
    public interface OnBlockListener {
        void onBlock(int blockType, int blockDays);
    }
}
