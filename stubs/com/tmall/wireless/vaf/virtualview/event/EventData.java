// Stand-in for Alibaba VirtualView (com.tmall.wireless.vaf), which the served Tangram needs and no
// registry serves. The app registers only native Tangram cells, so no virtual-view template is
// ever loaded: the members Tangram calls report that none exists.
package com.tmall.wireless.vaf.virtualview.event;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;

public class EventData {

    public static EventData obtainData(VafContext context, ViewBase view) {
        return new EventData();
    }
}
