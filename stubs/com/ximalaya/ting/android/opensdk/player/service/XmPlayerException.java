// Stand-in for the Ximalaya OpenSDK: com.ximalaya.ting.android.opensdk.player.service.XmPlayerException.
package com.ximalaya.ting.android.opensdk.player.service;

public class XmPlayerException extends Exception {
    public XmPlayerException(String message) {
        super(message);
    }
}
