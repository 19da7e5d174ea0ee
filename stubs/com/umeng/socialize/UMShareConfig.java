// Stand-in for Umeng share (com.umeng.socialize.UMShareConfig): share settings.
package com.umeng.socialize;

public class UMShareConfig {

    private boolean openShareEditActivity = true;
    private int sinaAuthType;

    /** Whether a share first shows an edit screen. */
    public UMShareConfig isOpenShareEditActivity(boolean open) {
        this.openShareEditActivity = open;
        return this;
    }

    public UMShareConfig setSinaAuthType(int authType) {
        this.sinaAuthType = authType;
        return this;
    }
}
