/*
 * Bottom-anchored full-screen dialog that shows an image loaded from imgUrl. Tapping close
 * dismisses it, and tapping the image calls the registered OnPushClickListener. Both values are
 * read from the arguments that newInstance stores, so create the fragment through that factory.
 */
package com.zentadex.quatetix.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;
import com.zentadex.quatetix.utils.WindowUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class InternalPushDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_content)
    SimpleDraweeView mContentIv;

    /**
     * This may be null, in which case taps on the image do nothing.
     */
    private OnPushClickListener pushClickListener;

    private String imgUrl;
    private String url;

    public interface OnPushClickListener {
        void onPushClick();
    }


    /**
     * Stores both strings as arguments so they are read back in onCreate.
     */
    public static final InternalPushDialogFragment newInstance(String imgUrl,String url) {
        InternalPushDialogFragment fragment = new InternalPushDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", imgUrl);
        bundle.putString("url",url);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        Window window = getDialog().getWindow();
        WindowUtils.fitWindow(window);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Unlike the install dialog, this window is anchored to the bottom.
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommonDialog);
        // This needs the fragment to have been built by newInstance; otherwise getArguments is
        // null.
        imgUrl = getArguments().getString("imgUrl");
        url = getArguments().getString("url");
    }

    @OnClick({R.id.iv_close, R.id.iv_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_content:
                // With no listener, the tap is ignored and the dialog stays open; with one, the
                // listener decides whether to dismiss.
                if (pushClickListener == null) return;
                pushClickListener.onPushClick();
                break;
        }
    }

    @Override
    protected void initView(View view) {
        // SimpleDraweeView loads the image from the URL string asynchronously, so the view may be
        // empty at first.
        mContentIv.setImageURI(imgUrl);
    }

    public void setOnPushClickListener(OnPushClickListener onPushClickListener) {
        this.pushClickListener = onPushClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_internal_push;
    }
}
