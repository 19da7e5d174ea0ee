/*
 * Base class for every presenter: a subclass registers each request it starts through
 * addSubscription and hands each result to the screen through one of the dispatch helpers. The
 * expected order is attachView, then requests, then detachView. detachView cancels everything
 * still in flight. A later attachView swaps in a new container, so the same presenter can be
 * attached again and start new requests. getContext returns the Context given at construction,
 * which subclasses use for resources such as colors.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.quatetix.mvp.MvpBasePresenter;
import com.quatetix.mvp.MvpView;
import com.quatetix.mvp.lce.MvpLceView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter 基类
 * Holds the Context it was created with and one CompositeDisposable for every request it starts.
 * detachView disposes all of them, so no result reaches a view that is gone.
 * <p>
 * The view-dispatch methods (runOnView, performOnView, runOnAttachedView, runOnLoaded,
 * runOnDataView, runOnViewSafe, performOnListView, execute, callView) all do the same thing:
 * run the given action with the attached view, or nothing when no view is attached.
 * addSubscription and addDisposable are likewise the same.
 *
 * @param <V> the view type
 */
public class BasePresenter<V extends MvpView> extends MvpBasePresenter<V> {

    private final Context context;
    /**
     * Not final because attachView replaces it once detachView has disposed it. A disposed
     * CompositeDisposable disposes anything added to it straight away, so a reused presenter needs
     * the new container before it starts requests.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePresenter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        // A presenter attached again after a detach gets a fresh container.
        if (compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // The view is detached before the requests are disposed. After this call, any request
        // added before the next attachView is cancelled as soon as it is added.
        compositeDisposable.dispose();
    }

    /**
     * 添加订阅，detachView 时统一取消
     */
    protected void addSubscription(Disposable disposable) {
        // A null disposable is ignored rather than added to the container.
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Same as {@link #addSubscription(Disposable)}.
     */
    protected void addDisposable(Disposable disposable) {
        addSubscription(disposable);
    }

    /**
     * 在视图上执行操作（视图已解除时忽略）
     */
    protected void runOnView(ViewAction<V> action) {
        ifViewAttached(action);
    }

    protected void performOnView(ViewAction<V> action) {
        ifViewAttached(action);
    }

    protected void runOnAttachedView(ViewAction<V> action) {
        ifViewAttached(action);
    }

    protected void runOnLoaded(ViewAction<V> action) {
        ifViewAttached(action);
    }

    protected void runOnDataView(ViewAction<V> action) {
        ifViewAttached(action);
    }

    protected void runOnViewSafe(ViewAction<V> action) {
        ifViewAttached(action);
    }

    protected void performOnListView(ViewAction<V> action) {
        ifViewAttached(action);
    }

    protected void execute(ViewAction<V> action) {
        ifViewAttached(action);
    }

    /**
     * Hands the callback to the attached view; used by the Kotlin presenters and their consumers.
     */
    public void callView(MvpLceView.ViewCallback<V> callback) {
        // Reads the view directly with getView instead of going through ifViewAttached. When the
        // view is null the callback is skipped.
        V view = getView();
        if (view != null) {
            callback.call(view);
        }
    }
}
