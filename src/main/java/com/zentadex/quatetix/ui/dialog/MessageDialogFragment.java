/*
 * Shows a full-screen message dialog whose text, confirm label, VIP badge and alignment come from
 * the bundle built by newInstance. onCreate copies that bundle into fields and initViews applies
 * them to the bound views, so arguments must exist before the fragment is created. Close and
 * confirm taps go to an optional MessageDialogListener set with setListener.
 */
package com.zentadex.quatetix.ui.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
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

public class MessageDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_confirm)
    TextView mConfirmTv;
    @BindView(R.id.tv_msg)
    TextView mMsgTv;
    @BindView(R.id.iv_vip)
    ImageView mVipIv;

    private String title;
    private String content;
    private boolean isVip;
    private boolean isCenter;

    private MessageDialogListener listener;

    /**
     * All four keys are always written, so the defaults used when onCreate reads them only matter
     * for bundles built some other way.
     */
    public static final MessageDialogFragment newInstance(String title, String content, boolean isVip, boolean isCenter) {
        MessageDialogFragment frag = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putBoolean("isVip", isVip);
        args.putBoolean("isCenter", isCenter);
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
        return R.layout.dialog_message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        // getArguments() is null unless the fragment came from newInstance or had arguments set
        // another way, and the reads below then throw.
        final Bundle bundle = getArguments();
        title = bundle.getString("title");
        content = bundle.getString("content");
        isVip = bundle.getBoolean("isVip", false);
        isCenter = bundle.getBoolean("isCenter", true);
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // With a listener set, it is told first and the dialog then dismisses itself; the
            // confirm case leaves dismissal to the listener, as MessageGuardListener does.
            case R.id.iv_close:
                if (null != listener) {
                    listener.onCancel();
                    dismiss();
                }
                break;
            case R.id.tv_confirm:
                if (null != listener) {
                    listener.onConfirm();
                }
                break;
        }
    }

    @Override
    protected void initViews(View view) {
        if (!StringUtils.isEmpty(title)) {
            // The title argument becomes the confirm view's text; a null or empty title keeps the
            // layout's own text.
            mConfirmTv.setText(title);
        }
        if (!StringUtils.isEmpty(content)) {
            // Content is parsed as HTML, so any markup in it is rendered rather than shown
            // literally.
            mMsgTv.setText(Html.fromHtml(content));
        }
        if (!isCenter) {
            mMsgTv.setGravity(Gravity.LEFT);
        }
        mVipIv.setVisibility(isVip ? View.VISIBLE : View.GONE);
    }

    public void setListener(MessageDialogListener listener) {
        this.listener = listener;
    }

    public interface MessageDialogListener {
        void onConfirm();

        void onCancel();
    }
}
