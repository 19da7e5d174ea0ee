/*
 * Declares the calls a presenter makes to drive a screen through its loading, content and error
 * states. The pullToRefresh flag is passed through showLoading and showError, so the view can tell
 * a refresh from a first load.
 */
package com.quatetix.mvp.lce;

import com.quatetix.mvp.MvpView;

/**
 * LCE（Loading-Content-Error）视图：加载中、内容、错误三种状态。
 * A presenter usually calls showLoading, then setData followed by showContent, or showError.
 *
 * @param <M> the type of the data shown as content
 */
public interface MvpLceView<M> extends MvpView {

    /**
     * A piece of work a presenter hands to its view through BasePresenter.callView.
     *
     * @param <V> the view type
     */
    interface ViewCallback<V> {
        void call(V view);
    }

    /**
     * @param pullToRefresh true when the load was started by a pull-to-refresh gesture
     */
    void showLoading(boolean pullToRefresh);

    void showContent();

    /**
     * @param e             the failure
     * @param pullToRefresh true when the failed load was a pull-to-refresh
     */
    void showError(Throwable e, boolean pullToRefresh);

    void setData(M data);

    void loadData(boolean pullToRefresh);
}
