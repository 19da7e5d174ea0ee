/*
 * Shows a full-screen, bottom-anchored dialog offering a member reward, with a close icon and a
 * receive button that both go through onViewClicked. Receiving needs a logged-in user; otherwise
 * the login screen opens, no request is made and the dialog stays up. For a logged-in tap, the
 * repository created in onCreate makes the request. Both outcomes dismiss the dialog and show a
 * toast, and success also posts RxEvent code 3 on the default RxBus.
 */
package com.zentadex.quatetix.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.rx.RxEvent;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.repository.BookDetailRepository;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.WindowUtils;

public class ReceiveMemberDialogFragment extends BaseDialogFragment {

    private BookDetailRepository memberService;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_receive_member;
    }

    @Override
    protected void setupDialogWindow() {
        super.setupDialogWindow();
        // Zero decor padding plus MATCH_PARENT width and height let the layout reach every screen
        // edge, and bottom gravity anchors it.
        Window window = getDialog().getWindow();
        WindowUtils.adjustWindow(window);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }


    @Override
    protected void initViews(View rootView) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        // Built once per fragment instance rather than per tap, so every receive request goes
        // through this one repository.
        memberService = new BookDetailRepository();
    }

    @OnClick({R.id.iv_close, R.id.btn_receive_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_receive_member:
                receiveReward();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void receiveReward() {
        // Not logged in: only the login screen is opened and the dialog is left showing.
        if (!UserManager.getInstance().isLogin()) {
            Navigator.navigate(LoginActivity.class);
            return;
        }
        // The subscription is handed to the base class through addSubscription. Both outcomes
        // dismiss before their toast, and the error toast shows the throwable's message.
        addSubscription(memberService.receiveMemberReward().subscribe(o -> {
            dismiss();
            ToastUtils.show("领取成功");
            RxBus.getDefault().post(new RxEvent(3, ""));
        }, throwable -> {
            dismiss();
            ToastUtils.show(throwable.getMessage());
        }));
    }
}
