/*
 * Every public method forwards to one of five private helpers, and the class keeps no state of its
 * own. The helpers pick a launch Context from the caller or ActivityRouter.top(), and fall back to
 * the application context. Whenever the chosen Context is not an Activity they add
 * FLAG_ACTIVITY_NEW_TASK, which Android requires for starting an activity from outside an
 * activity. Back and result methods act on ActivityRouter.top(), the newest activity that is not
 * finishing.
 */
package com.zentadex.quatetix.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zentadex.quatetix.IndexMainActivity;
import com.zentadex.quatetix.QuateTixApplication;

/**
 * 页面跳转
 * Every method name callers use is kept; the ones in a group do the same thing:
 * <ul>
 * <li>open / start / startActivity / navigate / navigateTo: start a screen, either by class from
 * the top activity, or with the caller's Context and Intent;</li>
 * <li>openForResult / startForResult / navigateForResult / startActivityForResult: start a screen
 * from the top activity for a result, delivered to that activity's onActivityResult;</li>
 * <li>back / goBack / navigateBack / finish / finishActivity: finish the top activity;</li>
 * <li>toMain / navigateToMain / toBookshelf: bring the main screen back on top of the task
 * (its default tab is the bookshelf), closing the screens above it.</li>
 * </ul>
 * Without a live activity, screens are started from the application as a new task.
 */
public final class Navigator {

    private Navigator() {
    }

    // --- 按类启动 ---

    public static void open(Class<?> target) {
        startClass(target, null);
    }

    public static void start(Class<?> target) {
        startClass(target, null);
    }

    public static void startActivity(Class<?> target) {
        startClass(target, null);
    }

    public static void navigate(Class<?> target) {
        startClass(target, null);
    }

    public static void navigateTo(Class<?> target) {
        startClass(target, null);
    }

    /**
     * The intent keeps its extras and flags; its target becomes the given class.
     */
    public static void open(Class<?> target, Intent intent) {
        startClass(target, intent);
    }

    public static void start(Class<?> target, Intent intent) {
        startClass(target, intent);
    }

    /**
     * Starts the intent; the class names the screen only when the intent names none.
     */
    public static void startActivity(Class<?> target, Intent intent) {
        // An explicit component on the intent wins and target is ignored; for example, an intent
        // addressed to screen X passed with target Y starts X. A null intent is not accepted here.
        if (intent.getComponent() != null) {
            startIntent(null, intent);
            return;
        }
        // The intent has no component, so startClass sets target as its component.
        startClass(target, intent);
    }

    // --- 按 Intent 启动 ---

    public static void open(Context context, Intent intent) {
        startIntent(context, intent);
    }

    public static void start(Context context, Intent intent) {
        startIntent(context, intent);
    }

    public static void startActivity(Context context, Intent intent) {
        startIntent(context, intent);
    }

    public static void navigate(Context context, Intent intent) {
        startIntent(context, intent);
    }

    public static void navigateTo(Context context, Intent intent) {
        startIntent(context, intent);
    }

    // --- 带返回结果 ---

    public static void open(Intent intent, int requestCode) {
        // The result reaches the top activity's onActivityResult, not the class that called this
        // method.
        startForResultFromTop(intent, requestCode);
    }

    public static void openForResult(Intent intent, int requestCode) {
        startForResultFromTop(intent, requestCode);
    }

    public static void startForResult(Intent intent, int requestCode) {
        startForResultFromTop(intent, requestCode);
    }

    public static void navigateForResult(Intent intent, int requestCode) {
        startForResultFromTop(intent, requestCode);
    }

    public static void startActivityForResult(Intent intent, int requestCode) {
        startForResultFromTop(intent, requestCode);
    }

    // --- 返回 ---

    public static void back() {
        // Does nothing when no unfinished activity is listed.
        finishTop();
    }

    public static void goBack() {
        finishTop();
    }

    public static void navigateBack() {
        finishTop();
    }

    public static void finish() {
        finishTop();
    }

    public static void finishActivity() {
        finishTop();
    }

    // --- 首页 ---

    public static void toMain() {
        startMain();
    }

    public static void navigateToMain() {
        startMain();
    }

    public static void toBookshelf() {
        startMain();
    }

    // --- 实现 ---

    private static void startClass(Class<?> target, Intent intent) {
        Activity top = ActivityRouter.top();
        Context context = top != null ? top : QuateTixApplication.getAppContext();
        // A caller's intent is changed in place: setClass replaces its component, and the new-task
        // flag may be added to it.
        Intent launch = intent != null ? intent : new Intent();
        launch.setClass(context, target);
        if (top == null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(launch);
    }

    private static void startIntent(Context context, Intent intent) {
        // The Context falls back in order: the caller's, then the top activity, then the
        // application context.
        if (context == null) {
            context = ActivityRouter.top();
        }
        if (context == null) {
            context = QuateTixApplication.getAppContext();
        }
        // Checks the Context type rather than whether a top activity exists, because a caller may
        // pass a Service or application Context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void startForResultFromTop(Intent intent, int requestCode) {
        Activity top = ActivityRouter.top();
        if (top == null) {
            // No activity can receive the result; the screen is still opened.
            startIntent(null, intent);
            return;
        }
        // The requestCode is passed through unchanged and comes back to this activity's
        // onActivityResult.
        top.startActivityForResult(intent, requestCode);
    }

    private static void finishTop() {
        // Does nothing when no unfinished activity is listed.
        Activity top = ActivityRouter.top();
        if (top != null) {
            top.finish();
        }
    }

    private static void startMain() {
        Activity top = ActivityRouter.top();
        Context context = top != null ? top : QuateTixApplication.getAppContext();
        Intent intent = new Intent(context, IndexMainActivity.class);
        // CLEAR_TOP finishes the screens above an existing IndexMainActivity in the task.
        // SINGLE_TOP then reuses that instance through onNewIntent instead of recreating it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (top == null) {
            // With no live activity the application context starts the main screen, which needs a
            // new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
