/*
 * Shared helpers for the Robolectric tests. start() brings up a StubServer on a free port and
 * points both the Retrofit base-URL property and RetrofitUrlManager's global domain at it. It then
 * clears static state left by earlier tests in ActivityRouter, RxBus, ButterKnife and ClickUtils,
 * and binds DownloadService. The view helpers search the tree depth first, and waitFor drives the
 * main looper until a condition holds, re-opening click guards on every round. synchronousRx swaps
 * the io and main schedulers for trampoline ones and reset removes them again, so a test that
 * calls synchronousRx should call reset in its teardown.
 */
package com.zentadex.quatetix;

import android.os.Looper;

import com.zentadex.quatetix.http.RetrofitHelper;
import com.zentadex.quatetix.service.DownloadService;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in API server on 127.0.0.1 with a fresh store and points the app at it the way
 * the app itself moves servers (RetrofitUrlManager's global domain).
 */
public final class TestServer {

    private TestServer() {
    }

    public static StubServer start() {
        try {
            // Port 0 lets the system pick a free port, so the URL is always read back from
            // baseUrl() rather than fixed.
            StubServer server = new StubServer().start(0);
            // Both routes to the server are set: the system property named by
            // RetrofitHelper.BASE_URL_PROPERTY and the domain that RetrofitUrlManager rewrites
            // requests to.
            System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, server.baseUrl());
            RetrofitUrlManager.getInstance().setGlobalDomain(server.baseUrl());
            forgetScreens();
            registerServices();
            return server;
        } catch (IOException e) {
            // A failing server start fails the test as an AssertionError, so start() needs no
            // throws clause.
            throw new AssertionError(e);
        }
    }

    /**
     * What Android does when the main screen binds the download service: the service's own binder
     * reaches the connection (Robolectric hands out null unless told; it keeps one binder for all
     * bindings, and the other binding, to NetworkService, only logs).
     */
    public static void registerServices() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // create() runs the service's onCreate before onBind, so the binder comes from a created
        // service; onBind itself is called here with a null intent.
        DownloadService download = org.robolectric.Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, DownloadService.class), download.onBind(null));
    }

    /**
     * Each test has a new application: screens of earlier tests are finished, their user is
     * logged out, the event bus is new, the router listens to the new application's activities, and click guards left
     * by earlier tests let clicks through.
     */
    private static void forgetScreens() {
        com.zentadex.quatetix.navigation.ActivityRouter.finishAll();
        com.zentadex.quatetix.navigation.ActivityRouter.logout();
        try {
            // Reset to false so the router registers its activity callbacks again, this time on
            // the new test's Application instead of staying attached to the old one.
            java.lang.reflect.Field registered = com.zentadex.quatetix.navigation.ActivityRouter.class
                    .getDeclaredField("callbacksRegistered");
            registered.setAccessible(true);
            registered.set(null, false);
            // the event bus outlives the application here; earlier tests' screens still listen on it
            java.lang.reflect.Field bus = com.zentadex.quatetix.rx.RxBus.class.getDeclaredField("instance");
            bus.setAccessible(true);
            // Nulling the static instance drops the old bus together with the listeners that
            // earlier tests' screens left on it.
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Run last so that every test starts with the click guards open.
        clicksEnabled();
    }

    /**
     * ButterKnife turns clicks back on from a runnable posted on the clicked view; a view that
     * left the screen never runs it, so a test turns them on before its next click (and lets
     * the app's own fast-tap guards forget the last tap).
     */
    public static void clicksEnabled() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // enabled is static on DebouncingOnClickListener, so setting it once re-opens clicks
            // for every view at the same time.
            enabled.setBoolean(null, true);
            // screens also drop taps within a few hundred ms (wall clock) of the last one; a test
            // taps faster than a person
            java.lang.reflect.Field last = com.zentadex.quatetix.utils.ClickUtils.class.getDeclaredField("lastClickTimes");
            last.setAccessible(true);
            ((java.util.Map<?, ?>) last.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signs the user in with the app's login request and keeps the answer the way the login
     * screens do (the user first, then the flag).
     */
    public static void login(String name, String password) {
        // With trampoline schedulers the login request runs on the calling thread, so blockingGet
        // returns without any looper idling.
        synchronousRx();
        com.zentadex.quatetix.repository.manager.LoginManager.sharedInstance().setCurrentUser(
                new com.zentadex.quatetix.repository.LoginRepository().login(name, password).blockingGet());
        com.zentadex.quatetix.repository.manager.LoginManager.sharedInstance().setLogin(true);
        // reset() drops every Rx scheduler hook, including any the caller installed before login,
        // so a caller that needs synchronous Rx must call synchronousRx again after login.
        reset();
    }

    /** The first view under root (root included) that passes the test, or null. */
    public static android.view.View find(android.view.View root, java.util.function.Predicate<android.view.View> test) {
        // Pre-order search: the root is tested before its children, and the first child subtree
        // that contains a match wins.
        if (test.test(root)) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown text view whose text is the given one, or null. */
    public static android.widget.TextView findText(android.view.View view, String text) {
        // contentEquals compares characters, so styled or builder text still matches; unlike a
        // plain find, views that are not shown are excluded.
        return (android.widget.TextView) find(view, v -> v instanceof android.widget.TextView
                && text.contentEquals(((android.widget.TextView) v).getText()) && v.isShown());
    }

    /** Waits until the screen shows the text, and returns its view. */
    public static android.widget.TextView waitForText(android.app.Activity activity, String text) {
        // The supplier's result is not kept, so the view is looked up again once the wait has
        // ended.
        waitFor(() -> findText(activity.getWindow().getDecorView(), text) != null);
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the list row holding the view. */
    public static void clickRow(android.view.View view) {
        android.view.View row = view;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (android.view.View) row.getParent();
        row.performClick();
    }

    /** Taps the view as a finger would: at its centre, through its window (a hidden or 0 px view is missed). */
    public static void tap(android.view.View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is in window coordinates: a 100x40 view at (20, 300) is tapped at (70, 320).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up share one timestamp, so the pair is an instant tap rather than a long press;
        // the meta state is 0.
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Drains the main looper so that the click work posted by the touch has run before tap
        // returns.
        waitFor(() -> true);
    }

    /** Builds the screen the activity started last, after checking it is the expected one. */
    public static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so the next call sees
        // the activity started after it.
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull(intent);
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs Rx work synchronously, for repository tests that block on the result. */
    public static void synchronousRx() {
        // trampoline runs each task on the calling thread, queued behind any task it is already
        // running.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    public static void reset() {
        // Removes every RxJava and RxAndroid hook, not only the two scheduler handlers set above.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Idles the main looper until the condition holds (real network calls run on io threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The 15 second deadline is wall-clock time because replies come from real io threads, not
        // from the looper's paused clock.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // idle runs every task that is already due on the main looper, including results the
            // io threads have posted back.
            shadowOf(Looper.getMainLooper()).idle();
            // as the next frame would, whether or not the clicked view is still on screen
            clicksEnabled();
            // The condition is checked after idling, so waitFor(() -> true) is the usual way to
            // mean "run pending main-thread work once".
            if (condition.getAsBoolean()) return;
            try {
                // A 20 ms pause between rounds gives the io threads time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }
}
