/*
 * Shows a full-screen members-only prompt whose text comes from the arguments. newInstance stores
 * the text, onCreate reads it back, and initViews puts it into the bound TextView after the layout
 * is inflated. setupWindow stretches the dialog window over the whole screen so the root view acts
 * as the tap-to-close scrim. All three clickable views route to one handler that switches on the
 * view id.
 */
package com.zentadex.quatetix.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;
import com.zentadex.quatetix.utils.WindowUtils;

/**
 * 会员专享提示框
 * Tells the user that a feature is for members only. Confirming is left to the listener, which
 * closes the dialog and opens the membership page; the close button and the scrim only close it.
 */
public class VipDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_content)
    TextView mContentTv;

    /**
     * Read from the arguments in onCreate, which runs before initViews uses it.
     */
    private String content;

    /**
     * Optional; the confirm button only falls back to dismiss when this is null.
     */
    private OnConfirmListener onConfirmListener;

    /**
     * Use this factory: onCreate reads the content from the arguments.
     */
    public static VipDialogFragment newInstance(String content) {
        VipDialogFragment fragment = new VipDialogFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        // getArguments() is only set by newInstance; a fragment built with the bare constructor
        // has none here.
        content = getArguments().getString("content");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vip;
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        // The window is only available once the dialog exists, so this runs after the base class
        // has created it.
        final Window window = getDialog().getWindow();
        WindowUtils.adjustWindow(window);
        // Clearing the decor padding lets the layout reach the screen edges, so no strip around
        // the content is left outside root_view.
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // MATCH_PARENT on both sides makes the dialog cover the whole screen; the dimmed backdrop
        // is then part of this layout rather than the system's.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    @Override
    protected void initViews(View view) {
        // A null content (no "content" argument) leaves the text empty, since TextView shows null
        // as empty text.
        mContentTv.setText(content);
    }

    /**
     * May be set before or after the dialog is shown; the handler reads the field at click time.
     */
    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @OnClick({R.id.root_view, R.id.iv_close, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The listener decides when to close; without one the dialog just closes.
                if (onConfirmListener != null) {
                    // Closing is not done here; the listener must call dismiss itself or the
                    // dialog stays up.
                    onConfirmListener.onConfirm();
                } else {
                    dismiss();
                }
                break;
            // root_view fills the screen, so a tap on the backdrop closes the dialog.
            case R.id.root_view:
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
