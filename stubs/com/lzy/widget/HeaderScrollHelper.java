// Stand-in for lzy HeaderViewPager: com.lzy.widget.HeaderScrollHelper.
// Knows the view that scrolls under the header and whether that view is at its top.
package com.lzy.widget;

import android.view.View;

public class HeaderScrollHelper {

    /** Gives the view that scrolls under a HeaderViewPager's header. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer container;
    private ScrollableHelper.ScrollableContainer legacyContainer;

    void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
        this.legacyContainer = null;
    }

    void setCurrentScrollableContainer(ScrollableHelper.ScrollableContainer container) {
        this.legacyContainer = container;
        this.container = null;
    }

    /** True when the scrolling view can't scroll further up (or there is none). */
    boolean isTop() {
        View view = container != null ? container.getScrollableView()
                : legacyContainer != null ? legacyContainer.getScrollableView() : null;
        // With no scrollable view set, this gives true, where the library's helper throws a
        // NullPointerException.
        return view == null || !view.canScrollVertically(-1);
    }
}
