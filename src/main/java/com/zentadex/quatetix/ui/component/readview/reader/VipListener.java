/*
 * Handles the VIP panel's results on the shared PageLoader. Dismissal calls refreshPages. Success
 * repaginates with reloadPages and then redraws, through the adapter in SCROLL mode and through
 * requestPageRefresh(false) otherwise.
 */
package com.zentadex.quatetix.ui.component.readview.reader;

import com.zentadex.quatetix.ui.adapter.ReaderBookAdapter;
import com.zentadex.quatetix.ui.component.readview.page.PageMode;
import com.zentadex.quatetix.ui.view.ReadVipView;

/**
 * VIP 面板监听
 */
class VipListener implements ReadVipView.OnVipStateListener {
    final PageLoader loader;

    VipListener(PageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onVipDismissed() {
        loader.refreshPages();
    }

    @Override
    public void onVipSuccess() {
        if (loader.readerView != null) {
            loader.reloadPages();
            // When the adapter reference yields null, the requestPageRefresh path is taken even in
            // SCROLL mode.
            if (loader.pageMode == PageMode.SCROLL && loader.readerAdapter.get() != null) {
                ((ReaderBookAdapter) loader.readerAdapter.get()).notifyDataSetChanged();
            } else {
                loader.readerView.requestPageRefresh(false);
            }
        }
    }
}
