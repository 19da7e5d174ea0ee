/*
 * Shows the privacy consent dialog, which an outside tap cannot dismiss. Agreeing records consent
 * in ConfigManager and closes the dialog; disagreeing calls ActivityRouter.exitApp and then kills
 * the process. initViews styles the consent text with a base colour and two highlighted ranges.
 */
package com.zentadex.quatetix.ui.dialog;

import android.os.Bundle;
import android.os.Process;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.navigation.ActivityRouter;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;

import java.util.Objects;

public class PrivacyDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_privacy)
    TextView mPrivacyTv;

    @Override
    protected void setupWindow() {
        super.setupWindow();

        // requireNonNull throws if the fragment has no dialog at this point.
        Objects.requireNonNull(getDialog()).setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privacy;
    }

    @OnClick({R.id.btn_disagree, R.id.btn_agree})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_disagree:
                // Killing the current process ends the app as soon as exitApp returns.
                ActivityRouter.exitApp();
                Process.killProcess(Process.myPid());
                break;
            case R.id.btn_agree:
                ConfigManager.getInstance().setPrivacyAgreed(true);
                // dismissAllowingStateLoss still works after the fragment's state has been saved,
                // where a plain dismiss would throw.
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    protected void initViews(View view) {
        SpannableString agreeStr = new SpannableString(getString(R.string.user_agreement_and_privacy_content));

        ForegroundColorSpan foregroundColorSpan0 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.black_normal));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary));

        // The two character ranges are the clickable, highlighted document titles within the text.
        agreeStr.setSpan(foregroundColorSpan0, 0, agreeStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The ranges are fixed character offsets, so they must change with the string resource;
        // setSpan throws if the text is shorter than 78 characters. 62 to 70 covers eight
        // characters, 71 to 78 covers seven.
        agreeStr.setSpan(new PrivacyDialogProtocolSpan(this), 62, 70, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreeStr.setSpan(new PrivacyDialogPolicySpan(this), 71, 78, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // These colour spans come after the full-length base colour, so they take effect over it
        // within their ranges.
        agreeStr.setSpan(foregroundColorSpan1, 62, 70, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreeStr.setSpan(foregroundColorSpan2, 71, 78, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes taps on the TextView to clickable spans; without it the two
        // ranges would not react.
        mPrivacyTv.setMovementMethod(LinkMovementMethod.getInstance());
        mPrivacyTv.setText(agreeStr);
    }
}
