/*
 * Presenters extend this and reach their view only through getView or ifViewAttached. Both read a
 * single weak reference, so a view that was detached or already garbage-collected reads as null.
 * attachView and detachView may be called repeatedly; the latest attach wins.
 */
package com.quatetix.mvp;

import java.lang.ref.WeakReference;

/**
 * Presenter 基类：持有当前附着的视图。
 * The view is held weakly between attachView and detachView. View updates go through
 * {@link #ifViewAttached(ViewAction)}, which does nothing while no view is attached, so results
 * that arrive after the screen is gone are dropped.
 *
 * @param <V> the view type
 */
public class MvpBasePresenter<V extends MvpView> {

    /**
     * A piece of work to run against the attached view.
     *
     * @param <V> the view type
     */
    public interface ViewAction<V> {
        void run(V view);
    }

    private WeakReference<V> viewRef;

    /**
     * Attaches the view; it replaces any view attached before.
     */
    public void attachView(V view) {
        // Passing null leaves the presenter acting as if no view were attached.
        viewRef = new WeakReference<>(view);
    }

    /**
     * Detaches the view. Later view actions are skipped.
     */
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * @return the attached view, or null when none is attached
     */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

    /**
     * Runs the action with the view if one is attached; otherwise nothing happens.
     */
    public void ifViewAttached(ViewAction<V> action) {
        // The view is read once into a local, so it cannot disappear between the check and the
        // call.
        V view = getView();
        if (view != null) {
            action.run(view);
        }
    }
}
