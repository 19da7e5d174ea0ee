/*
 * Handles taps and reward requests from ReaderView for ReaderActivity. A center tap opens the
 * settings dialog, opens the page settings dialog, or shows the menu, depending on menu and
 * animation state. Ad-area taps are routed to the ad child view under the touch point, and page
 * turning is blocked while an ad shows. Reward opens a support dialog after a login check.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.MotionEvent;
import android.view.View;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.component.readview.reader.ReaderView;
import com.zentadex.quatetix.ui.dialog.BookSupportingDialogFragment;

import java.util.List;

class ReaderViewCallback implements ReaderView.ReaderClickListener {

    final ReaderActivity readerActivity;

    ReaderViewCallback(ReaderActivity activity) {
        this.readerActivity = activity;
    }

    @Override
    public void onCenterClick() {
        if (readerActivity.isMenuVisible) {
            readerActivity.settingsDialog.show();
            readerActivity.menuHelper.hide();
        } else if (readerActivity.mReadPageWidget.isAnimating()) {
            readerActivity.pageSettingsDialog.show();
        } else {
            // instanceof List is false for null paragraphBeans. The listen button is therefore
            // disabled both when there is no current page and when the page has no paragraph list.
            if (readerActivity.pageLoader.getCurrentPage() != null && readerActivity.pageLoader.getCurrentPage().paragraphBeans instanceof List) {
                readerActivity.findViewById(R.id.iv_menu_listen).setEnabled(true);
                readerActivity.findViewById(R.id.iv_menu_listen).setClickable(true);
            } else {
                readerActivity.findViewById(R.id.iv_menu_listen).setEnabled(false);
                readerActivity.findViewById(R.id.iv_menu_listen).setClickable(false);
            }
            readerActivity.setMenuVisible(true);
        }
    }

    private boolean isInside(View v, float posX, float posY) {
        if (v == null)
            return false;
        int vX = v.getLeft();
        // Child bounds are relative to mAdContainerView, so the container's top is added to the
        // vertical edges. Left and right are compared unchanged, and points on an edge count as
        // inside.
        int vY = v.getTop() + readerActivity.mAdContainerView.getTop();
        int vR = v.getRight();
        int vB = v.getBottom() + readerActivity.mAdContainerView.getTop();
        return !(posX < vX || posX > vR || posY < vY || posY > vB);
    }

    @Override
    public void onMiddleAdClick(MotionEvent e) {
        for (int i = 0; i < readerActivity.mAdContainerView.getChildCount(); i++) {
            View v = readerActivity.mAdContainerView.getChildAt(i);
            // Only the first child that contains the point receives the click; any later
            // overlapping children are skipped.
            if (isInside(v, e.getX(), e.getY())) {
                v.callOnClick();
                break;
            }
        }
    }


    @Override
    public boolean isClickAllowed() {//广告显示的时候不能翻页
        return !readerActivity.isAdShowing();
    }

    @Override
    public void onReward() {
        if (!UserManager.getInstance().isLogin()) {
            Navigator.start(LoginActivity.class);
            return;
        }
        // The dialog is created once and reused, so its source string keeps the chapter that was
        // current on the first reward tap.
        if (readerActivity.rewardDialog == null) {
            readerActivity.rewardDialog = BookSupportingDialogFragment.newInstance(readerActivity.bookId,
                    1,
                    "from=read&from_book=" + readerActivity.bookId + "&from_chapter=" + readerActivity.pageLoader.getCurrentChapter().getChapter());
        }
        readerActivity.rewardDialog.showDialog(readerActivity.getSupportFragmentManager(), "reward");
    }
}
