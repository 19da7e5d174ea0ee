package com.zentadex.quatetix.ui.component.readview.reader;

import com.zentadex.quatetix.R;

import com.zentadex.quatetix.ui.adapter.ReaderBookAdapter;
import com.zentadex.quatetix.ui.component.readview.page.PageMode;
import com.zentadex.quatetix.ui.view.ReadSealView;

/**
 * 封禁面板监听
 */
class SealListener implements ReadSealView.OnSealStateListener {
    final PageLoader loader;

    SealListener(PageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSealUpdated() {
        // The panel's seats or countdown changed: its page bitmap is drawn again (asking for the
        // chapter again would set the panel up anew and report back here forever).
        loader.sealView.setTag(R.id.read_seal_tag_view_bitmap, null);
        loader.initSealView();
        loader.readerView.requestPageRefresh(false);
    }

    @Override
    public void onSealSuccess() {
        // Reloads after a seal. Scroll mode refreshes the adapter if it is still referenced; any
        // other case redraws the page.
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
    public void onCountdownFinished() {
    }
}
