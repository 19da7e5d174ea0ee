/*
 * Shows a dialog after a book sign-in with the count of consecutive sign-in days. The count is
 * carried from the BookSignBean in the fragment's argument Bundle under "continuous". initViews
 * reads it back into the label and makes both the confirm text and the close icon dismiss the
 * dialog.
 */
package com.zentadex.quatetix.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookSignBean;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;

/**
 * 书籍签到成功提示
 * Shows the streak of consecutive sign-in days from the sign result; either button closes it.
 */
public class BookSignDialogFragment extends BaseDialogFragment {

    /**
     * The framework uses this constructor when it recreates the fragment, and hands back the
     * arguments set by the other constructor.
     */
    public BookSignDialogFragment() {
    }

    public BookSignDialogFragment(BookSignBean bookSign) {
        Bundle args = new Bundle();
        args.putString("continuous", bookSign.getContinuous());
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_book_sign;
    }

    @Override
    protected void initViews(View view) {
        TextView daysTv = view.findViewById(R.id.tv_sign_days);
        daysTv.setText("已连续签到" + getArguments().getString("continuous") + "天");
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }
}
