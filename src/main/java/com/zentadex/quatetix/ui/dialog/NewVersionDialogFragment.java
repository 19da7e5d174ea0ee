/*
 * Shows a full-screen update prompt whose HTML-formatted text is passed through newInstance and
 * read back in onCreate. Tapping the surrounding root view closes the dialog, a tap on the
 * background image is ignored, and the update button is reported to an optional
 * NewVersionListener.
 */
package com.zentadex.quatetix.ui.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;
import com.zentadex.quatetix.utils.WindowUtils;

public class NewVersionDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_new_version_content)
    TextView mNewVersionContentTv;

    private String content;
    private NewVersionListener listener;

    /**
     * Create the dialog through this factory; onCreate reads the content key from the arguments
     * and throws if none were ever set.
     */
    public static final NewVersionDialogFragment newInstance(String content) {
        NewVersionDialogFragment frag = new NewVersionDialogFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        frag.setArguments(args);
        return frag;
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
        return R.layout.dialog_new_version;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        final Bundle bundle = getArguments();
        content = bundle.getString("content");
    }

    @OnClick({R.id.root_view, R.id.btn_update, R.id.iv_bg})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.root_view:
                dismiss();
                break;
            // With no listener the tap is ignored; with one, the dialog stays open, so closing it
            // on update is up to the listener.
            case R.id.btn_update:
                if (null == listener) {
                    return;
                }
                listener.onUpdate();
                break;
            case R.id.iv_bg:
                // Clicks on the background image are consumed so they don't dismiss the dialog.
                break;

        }
    }

    @Override
    protected void initViews(View view) {
        // The HTML in content is rendered into styled text.
        mNewVersionContentTv.setText(Html.fromHtml(content));
    }

    public void setListener(NewVersionListener listener) {
        this.listener = listener;
    }

    public interface NewVersionListener {
        void onUpdate();
    }
}
