// Stand-in for Alibaba VirtualView (com.tmall.wireless.vaf), which the served Tangram needs and no
// registry serves. The app registers only native Tangram cells, so no virtual-view template is
// ever loaded: the members Tangram calls report that none exists.
package com.tmall.wireless.vaf.framework;

import android.content.Context;

import com.tmall.wireless.vaf.framework.cm.ContainerService;
import com.tmall.wireless.vaf.virtualview.event.EventManager;

public class VafContext {

    private final ViewManager viewManager = new ViewManager();
    private final EventManager eventManager = new EventManager();
    private final ContainerService containerService = new ContainerService();

    public VafContext(Context context) {
    }

    public ViewManager getViewManager() {
        return viewManager;
    }

    public EventManager getEventManager() {
        return eventManager;
    }

    public ContainerService getContainerService() {
        return containerService;
    }

    public void onDestroy() {
    }
}
