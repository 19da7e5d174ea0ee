/*
 * Fragment base for MVP screens. onCreateView wraps the inflated layout in a new FrameLayout and
 * binds it. onViewCreated makes and attaches a fresh presenter, passes the frame and the inner
 * layout to onBaseViewCreated, and then runs the hooks. onDestroyView undoes all of this, so each
 * view the fragment gets has its own presenter and its own requests.
 */
package com.zentadex.quatetix.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quatetix.mvp.MvpView;
import com.zentadex.quatetix.presenter.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * MVP Fragment 基类
 * The layout from getLayoutId is inflated into a frame (so subclasses can lay state views over it)
 * and its ButterKnife fields are bound. When the view is created, the presenter from
 * createPresenter is made and attached, then the hooks run in this order: applyStatusPadding,
 * initView, setupViews, initListener, onViewCreated(View), loadData(). The presenter is detached and
 * the requests added with addDisposable / addSubscription are disposed with the view.
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends BasePresenter> extends Fragment
        implements MvpView {

    protected P presenter;
    private Unbinder unbinder;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // The layout is inflated with the frame as parent, which gives it frame layout params, but
        // it is added by hand. This keeps it at child 0 of the frame, which getLayoutView relies
        // on.
        View layout = inflater.inflate(getLayoutId(), frame, false);
        frame.addView(layout);
        // Binding against the frame lets ButterKnife find views inside the inflated layout.
        unbinder = ButterKnife.bind(this, frame);
        return frame;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made for each new view, because onDestroyView detaches the previous
        // one.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        // The cast holds because onCreateView always returns the FrameLayout.
        onBaseViewCreated((FrameLayout) view, getLayoutView());

        applyStatusPadding(view);
        initView(view);
        setupViews(view);
        initListener(view);
        // This one-argument overload is a separate hook, not the framework callback.
        onViewCreated(view);
        loadData();
    }

    /**
     * The view inflated from getLayoutId.
     */
    protected View getLayoutView() {
        View view = getView();
        // Returns the frame's child 0; with no child it returns the view itself, which is null
        // before the view exists.
        return view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0
                ? ((ViewGroup) view).getChildAt(0) : view;
    }

    /**
     * After the presenter is attached, before the hooks.
     */
    protected void onBaseViewCreated(FrameLayout frame, View layout) {
    }

    @Override
    public void onDestroyView() {
        // Requests are disposed before the presenter is detached and the views are unbound. clear
        // keeps the container usable for the fragment's next view.
        disposables.clear();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    public void addSubscription(Disposable disposable) {
        addDisposable(disposable);
    }

    // --- 钩子 ---

    protected String getTitle() {
        return null;
    }

    protected String getDialogTitle() {
        return null;
    }

    public void applyStatusPadding(View root) {
    }

    public void initView(View rootView) {
    }

    public void setupViews(View view) {
    }

    public void initListener(View view) {
    }

    public void onViewCreated(View view) {
    }

    /**
     * The first load, once the view is ready.
     */
    public void loadData() {
    }
}
