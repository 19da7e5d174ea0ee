// Stand-in for Alibaba VirtualView (com.tmall.wireless.vaf), which the served Tangram needs and no
// registry serves. The app registers only native Tangram cells, so no virtual-view template is
// ever loaded: the members Tangram calls report that none exists.
package com.tmall.wireless.vaf.framework;

import android.content.Context;

public class ViewManager {

    public boolean init(Context context) {
        return true;
    }

    /** Template binaries are not read: no template is loaded. */
    public int loadBinBufferSync(byte[] buffer) {
        return 0;
    }

    public void loadBinBufferAsync(String type, byte[] buffer) {
    }

    /** 0: no template of this type, so Tangram keeps to its native cells. */
    public int getViewVersion(String type) {
        return 0;
    }
}
