// Stand-in for Umeng push (com.umeng.message.PushAgent): the served push SDK 6.0.1 fails bytecode
// verification on this host, and its push channel can't be had. Registration reports that the push
// service is not reachable; notification taps are delivered to the handler by deliver().
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class PushAgent {

    private static PushAgent instance;
    private final Context context;
    private UmengNotificationClickHandler clickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "push service not available");
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.clickHandler = handler;
    }

    /** A tapped notification: custom actions go to dealWithCustomAction, the rest launch the app. */
    public void deliver(UMessage message) {
        if (clickHandler == null) return;
        // Only custom picks the path here and url and activity are never read, whereas Umeng
        // chooses the action by the message's after_open type.
        if (message.custom != null) {
            clickHandler.dealWithCustomAction(context, message);
        } else {
            clickHandler.launchApp(context, message);
        }
    }
}
