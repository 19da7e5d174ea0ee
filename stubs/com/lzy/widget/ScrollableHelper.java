// Stand-in for lzy HeaderViewPager: com.lzy.widget.ScrollableHelper (the older name of
// HeaderScrollHelper); only its container type is used.
package com.lzy.widget;

import android.view.View;

public class ScrollableHelper {

    /** Gives the view that scrolls under a HeaderViewPager's header. */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
