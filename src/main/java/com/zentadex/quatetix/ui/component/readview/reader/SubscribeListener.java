package com.zentadex.quatetix.ui.component.readview.reader;

import com.zentadex.quatetix.R;

import com.zentadex.quatetix.ui.adapter.ReaderBookAdapter;
import com.zentadex.quatetix.ui.component.readview.page.PageMode;
import com.zentadex.quatetix.ui.view.ReadSubscribeView;

/**
 * 订阅面板监听
 */
class SubscribeListener implements ReadSubscribeView.OnSubscribeStateListener {
    final PageLoader loader;

    SubscribeListener(PageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSubscribeSuccess() {
        // Does nothing once readerView is null. In scroll mode the adapter is refreshed while its
        // reference still holds; otherwise the visible page is redrawn.
        if (loader.readerView != null) {
            loader.reloadPages();
            if (loader.pageMode == PageMode.SCROLL && loader.readerAdapter.get() != null) {
                ((ReaderBookAdapter) loader.readerAdapter.get()).notifyDataSetChanged();
            } else {
                loader.readerView.requestPageRefresh(false);
            }
        }
    }

    @Override
    public void onAutoBuyChanged(boolean isAutoBuyState) {
        // The panel now shows the balance and the auto-buy state: its page bitmap is drawn again
        // (asking for the chapter again would set the panel up anew and report back here forever).
        loader.subscribeView.setTag(R.id.read_subscribe_tag_view_bitmap, null);
        loader.initSubscribeView();
        loader.readerView.requestPageRefresh(false);
    }
}
