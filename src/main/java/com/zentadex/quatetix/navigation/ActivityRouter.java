/*
 * Every public reader and writer of the static list takes the class lock, and the lifecycle
 * callback takes it too. Navigator and this class's start read top() to choose a launch Context,
 * falling back to the application context with a new-task flag when no unfinished activity is
 * listed. backTo, finishAll and exitApp only call finish(). Entries leave the list later, when
 * onDestroy or the lifecycle callback calls remove.
 */
package com.zentadex.quatetix.navigation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.zentadex.quatetix.QuateTixApplication;
import com.zentadex.quatetix.repository.manager.LoginManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈管理
 * Keeps the live activities in the order they were created, the last one on top. BaseActivity
 * adds itself in onCreate and removes itself in onDestroy; the first time this class is used it
 * also registers lifecycle callbacks on the application, so activities that do not extend
 * BaseActivity and are created afterwards are kept as well. Navigator starts screens from the top
 * activity when its caller passes no Context.
 */
public final class ActivityRouter {

    /**
     * Oldest first, with the newest at the end. Both add paths skip duplicates, so an activity
     * that is seen by both BaseActivity and the lifecycle callback is stored once.
     */
    private static final List<Activity> activities = new ArrayList<>();
    /**
     * Only read and written inside synchronized add, so the callbacks are registered once per
     * process.
     */
    private static boolean callbacksRegistered;

    private ActivityRouter() {
    }

    /**
     * Called from BaseActivity.onCreate.
     */
    public static synchronized void add(Activity activity) {
        // The callbacks are registered on the first add, so a non-BaseActivity screen created
        // before any add is never tracked.
        registerCallbacks(activity.getApplication());
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Called from BaseActivity.onDestroy.
     */
    public static synchronized void remove(Activity activity) {
        // Removing an activity that is not listed does nothing, so the second removal, from
        // BaseActivity.onDestroy or from the callback, is harmless.
        activities.remove(activity);
    }

    /**
     * @return the activity created last that is not finishing, or null when none is alive
     */
    public static synchronized Activity top() {
        // Walks down from the newest entry, skipping activities that were told to finish but are
        // not destroyed yet; for example, with [A, B, C] and C finishing, B is returned.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Starts a screen from the top activity, or from the application as a new task when no
     * activity is alive.
     */
    public static void start(Class<?> target) {
        Activity top = top();
        // An activity context is preferred, so the new screen joins the current task.
        Context context = top != null ? top : QuateTixApplication.getAppContext();
        Intent intent = new Intent(context, target);
        if (top == null) {
            // Starting an activity from a non-activity Context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as {@link #start(Class)}.
     */
    public static void open(Class<?> target) {
        start(target);
    }

    /**
     * @return true when an activity of this class is alive
     */
    public static synchronized boolean isOpened(Class<?> target) {
        for (Activity activity : activities) {
            // Compares exact classes, so an instance of a subclass of target does not count.
            if (activity.getClass() == target && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every activity above the newest one of the given class, so that one is shown
     * again. Nothing happens when no such activity is alive.
     */
    public static synchronized void backTo(Class<?> target) {
        int index = -1;
        // Searches from the top so that the newest instance is the one kept; for example, with [A,
        // B, A, C, D], backTo(A) finds index 2 and finishes D and then C.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == target) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        // Only finish() is called; the finished entries stay in the list until their onDestroy
        // removes them, and top() skips them meanwhile.
        for (int i = activities.size() - 1; i > index; i--) {
            activities.get(i).finish();
        }
    }

    /**
     * Finishes every activity.
     */
    public static synchronized void finishAll() {
        // The list is not modified inside this loop, since removal waits for each activity's
        // destroy callback.
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
    }

    /**
     * Clears the logged-in user (the user, the auth code and the login flag).
     */
    public static void logout() {
        // Only passes false to LoginManager's shared instance; no activity is finished or started
        // here.
        LoginManager.sharedInstance().setLogin(false);
    }

    /**
     * Finishes every activity and ends the process.
     */
    public static void exitApp() {
        // finish() only requests finishing, and the process is killed right after, so the finished
        // activities' onDestroy may never run.
        finishAll();
        Process.killProcess(Process.myPid());
    }

    private static void registerCallbacks(Application application) {
        if (callbacksRegistered || application == null) {
            return;
        }
        callbacksRegistered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The callback runs outside the synchronized public methods, so it takes the same
                // class lock that add, remove and top use.
                synchronized (ActivityRouter.class) {
                    if (!activities.contains(activity)) {
                        activities.add(activity);
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Goes through the synchronized remove, so removal from both this callback and
                // BaseActivity.onDestroy stays consistent.
                remove(activity);
            }
        });
    }
}
