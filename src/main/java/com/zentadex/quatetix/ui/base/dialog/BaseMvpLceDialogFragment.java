/*
 * Adds a presenter and loading and error state views to BaseDialogFragment. The inflated layout is
 * put in a FrameLayout with LceViews over it, so showLoading, showContent and showError only
 * toggle those views. The presenter is created and attached before the superclass runs the view
 * hooks, so the hooks can use it, and it is detached in onDestroyView. loadInitialData follows the
 * hooks, onLazyLoad runs on the first resume of each view, and onVisible reports changes to hidden
 * or shown.
 */
package com.zentadex.quatetix.ui.base.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatetix.mvp.MvpView;
import com.quatetix.mvp.lce.MvpLceView;
import com.zentadex.quatetix.presenter.BasePresenter;
import com.zentadex.quatetix.ui.base.LceViews;

/**
 * MVP DialogFragment 基类，带加载中 / 出错 / 空数据三种状态
 * The presenter from createPresenter is attached when the view is created (before the view hooks)
 * and detached with the view. After the view hooks, loadInitialData runs; onLazyLoad runs the first
 * time the dialog is resumed, and onVisible whenever it is hidden or shown again. The state views are laid over the layout; tapping the error view
 * loads again.
 */
public abstract class BaseMvpLceDialogFragment<M, V extends MvpView, P extends BasePresenter>
        extends BaseDialogFragment implements MvpLceView<M>, MvpView {

    protected P presenter;
    /**
     * Created in onWrapContentView and so null until the view exists, which is why the show
     * methods check it.
     */
    private LceViews lceViews;
    private boolean lazyLoaded;

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    protected View onWrapContentView(View layout) {
        FrameLayout frame = new FrameLayout(layout.getContext());
        frame.addView(layout);
        // A tap on the error view shows the full loading view and loads again with pullToRefresh
        // false.
        lceViews = new LceViews(frame, () -> {
            showLoading(false);
            loadData(false);
        });
        return frame;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        if (presenter != null) {
            // Unchecked cast: the subclass itself must implement V for the presenter's calls on it
            // to work.
            presenter.attachView((V) this);
        }
        // Attaching before super.onViewCreated lets initData and initView reach the presenter.
        super.onViewCreated(view, savedInstanceState);
        loadInitialData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        // Reset so a view created again gets onLazyLoad on its next resume.
        lazyLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisible(!hidden);
    }

    protected void loadInitialData() {
    }

    /**
     * The dialog was shown again (true) or hidden (false).
     */
    public void onVisible(boolean visible) {
    }

    protected void onLazyLoad() {
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // The full loading view is shown only for a load that is not a pull-to-refresh.
        if (!pullToRefresh && lceViews != null) {
            lceViews.showLoading();
        }
    }

    @Override
    public void showContent() {
        if (lceViews != null) {
            lceViews.hideAll();
        }
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        if (lceViews == null) {
            return;
        }
        // A failed pull keeps the content on screen with the overlays hidden; only a full load
        // shows the error view, whose tap retries.
        if (pullToRefresh) {
            lceViews.hideAll();
        } else {
            lceViews.showError();
        }
    }

    @Override
    public void setData(M data) {
    }

    @Override
    public void loadData(boolean pullToRefresh) {
    }
}
