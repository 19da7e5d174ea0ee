/*
 * Forwards PageAnimation's listener calls to the view: hasNext and hasPrev call onNextPage and
 * onPrevPage, which in ReaderView move the loader one page and report whether it moved, and
 * onRollback calls onPageRollback.
 */
package com.zentadex.quatetix.ui.component.readview.reader;

import com.zentadex.quatetix.ui.component.readview.animation.PageAnimation;

/**
 * 翻页动画回调
 */
class ReaderAnimationCallback implements PageAnimation.AnimationListener {
    final BaseReaderView view;

    ReaderAnimationCallback(BaseReaderView view) {
        this.view = view;
    }

    @Override
    public boolean hasNext() {
        return view.onNextPage();
    }

    @Override
    public boolean hasPrev() {
        return view.onPrevPage();
    }

    @Override
    public void onRollback() {
        view.onPageRollback();
    }
}
