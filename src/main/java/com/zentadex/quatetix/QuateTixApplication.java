/*
 * The static accessors all read the instance saved in onCreate, so they work only after onCreate
 * has run. initServices uses playerManager as its done flag.
 */
package com.zentadex.quatetix;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.quatetix.downloader.DownloadManager;
import com.quatetix.mediaplayer.MediaPlayerManager;
import com.umeng.message.PushAgent;
import com.zentadex.quatetix.repository.local.DatabaseHelper;
import com.zentadex.quatetix.service.NetworkService;

/**
 * 应用入口
 * onCreate keeps the instance for the static accessors. initServices runs once the launcher has
 * the runtime permissions (PermissionGrantConsumer).
 * <p>
 * onCreate sets up what every screen needs (Fresco, the greenDAO session, album downloads);
 * initServices adds the player with its listeners, push registration and the domain check.
 */
public class QuateTixApplication extends Application {

    private static QuateTixApplication instance;

    /**
     * The audio player; set by initServices.
     */
    public MediaPlayerManager playerManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is saved before the libraries below start, so anything they trigger that
        // uses getAppContext already finds it.
        instance = this;
        Fresco.initialize(this);
        DatabaseHelper.getInstance();
        DownloadManager.init(this);
        DownloadManager.getInstance().addListener(new AlbumDownloadListener(this));
    }

    public static QuateTixApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        // Throws NullPointerException if called before onCreate, which is also what happens when
        // ApkConfig's static fields are loaded that early.
        return instance.getApplicationContext();
    }

    /**
     * Same as {@link #getAppContext()}.
     */
    public static Context getContext() {
        return getAppContext();
    }

    /**
     * Starts the services that need the runtime permissions. Safe to call more than once.
     */
    public void initServices() {
        // playerManager doubles as the once-only guard: everything in this block, including push
        // registration and the service start, runs only on the first call.
        if (playerManager == null) {
            playerManager = MediaPlayerManager.getInstance(this);
            playerManager.addPlayerStatusListener(new PlayerStatusListener(this));
            playerManager.setCommonBusinessHandle(new XmBusinessHandler(this));
            playerManager.addOnConnectedListerner(new PlayerConnectListener(this));

            PushAgent pushAgent = PushAgent.getInstance(this);
            pushAgent.setNotificationClickHandler(new NotificationClickListener(this));
            pushAgent.register(new PushRegisterCallback(this));

            // The network service is started here as well as bound by the home screen, so it keeps
            // running after that activity unbinds.
            startService(new Intent(this, NetworkService.class));
        }
    }
}
