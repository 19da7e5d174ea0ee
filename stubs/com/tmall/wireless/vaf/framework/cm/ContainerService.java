// Stand-in for Alibaba VirtualView (com.tmall.wireless.vaf), which the served Tangram needs and no
// registry serves. The app registers only native Tangram cells, so no virtual-view template is
// ever loaded: the members Tangram calls report that none exists.
package com.tmall.wireless.vaf.framework.cm;

import android.view.View;

public class ContainerService {

    /** No template exists for any type, so there is no container. */
    public View getContainer(String type, boolean measure) {
        return null;
    }
}
