/*
 * Shows a permission prompt on the shared message layout that the back key cannot close and whose
 * close icon is hidden. The confirm label is fixed, the content argument is shown as plain
 * left-aligned text, and a confirm tap is reported to an optional PermissionListener set with
 * setListener.
 */
package com.zentadex.quatetix.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.WindowUtils;

public class PermissionDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_confirm)
    TextView mConfirmTv;
    @BindView(R.id.tv_msg)
    TextView mMsgTv;
    @BindView(R.id.iv_close)
    ImageView mCloseIv;

    private String title;
    private String content;

    private PermissionListener listener;

    /**
     * Create through this factory; onCreate reads both keys from the arguments and throws if none
     * were set.
     */
    public static final PermissionDialogFragment newInstance(String title, String content) {
        PermissionDialogFragment frag = new PermissionDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected void onResetView() {
        super.onResetView();
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();

        final Window window = getDialog().getWindow();
        WindowUtils.adjustWindow(window);
        window.getDecorView().setPadding(0, 0, 0, 0);

        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    @Override
    protected int getLayoutId() {
        // Reuses the message dialog layout, so the bound views carry the same ids
        // MessageDialogFragment uses.
        return R.layout.dialog_message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        final Bundle bundle = getArguments();
        title = bundle.getString("title");
        content = bundle.getString("content");
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // Notifies the listener and then dismisses; with no listener nothing happens.
            case R.id.iv_close:
                if (null != listener) {
                    listener.onClose();
                    dismiss();
                }
                break;
            // Confirm leaves the dialog open; dismissing it is left to the listener.
            case R.id.tv_confirm:
                if (null != listener) {
                    listener.onConfirm();
                }
                break;
        }
    }

    @Override
    protected void initViews(View view) {
        // Overrides the shared layout's label and hides the close icon, leaving confirm as the
        // only handled tap target.
        mConfirmTv.setText("前往设置");
        mCloseIv.setVisibility(View.GONE);

        mMsgTv.setGravity(Gravity.LEFT);

        // Set as plain text, unlike MessageDialogFragment, which parses it as HTML; null or empty
        // keeps the layout's text.
        if (!StringUtils.isEmpty(content)) {
            mMsgTv.setText(content);
        }

        // Swallow the back key so the dialog cannot be dismissed with it.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
    }

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    public interface PermissionListener {
        void onConfirm();

        void onClose();
    }
}
