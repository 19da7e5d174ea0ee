/*
 * Base DialogFragment that inflates getLayoutId, lets a subclass wrap the result, binds
 * ButterKnife fields to it and runs fixed setup hooks. View hooks run in onViewCreated. Window
 * hooks wait until onStart, because the dialog window exists only then, and a flag limits them to
 * once per created view rather than once per start. Disposables collected while the view lives are
 * cleared, and the bindings undone, in onDestroyView before the superclass tears the view down.
 */
package com.zentadex.quatetix.ui.base.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * DialogFragment 基类
 * The layout from getLayoutId is inflated and its ButterKnife fields are bound. When the view is
 * created the hooks run in this order: onResetView, initData, initView, initViews. The window hooks
 * (setupWindow, initWindow, setupDialogWindow) run once per view, in onStart, when the dialog's
 * window exists. Requests added with addSubscription / addDisposable are disposed with the view.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private Unbinder unbinder;
    /**
     * False after each onViewCreated and set by the first onStart that has a window, so a
     * recreated view gets its window set up again.
     */
    private boolean windowReady;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Binding runs on the wrapped view, so ids are found anywhere in the layout even when a
        // subclass has put it inside a frame.
        View view = onWrapContentView(inflater.inflate(getLayoutId(), container, false));
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Lets a base class put the inflated layout into a frame of its own.
     */
    protected View onWrapContentView(View layout) {
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset here, so a view created again reruns the window hooks on its next start.
        windowReady = false;
        onResetView();
        initData();
        initView(view);
        initViews(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both the dialog and its window are checked; while either is null the hooks are put off
        // to a later start.
        if (!windowReady && getDialog() != null && getDialog().getWindow() != null) {
            windowReady = true;
            setupWindow();
            initWindow();
            setupDialogWindow();
        }
    }

    @Override
    public void onDestroyView() {
        // clear disposes the requests but leaves the container usable for a later view, whereas
        // dispose would refuse further additions.
        disposables.clear();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * Shows the dialog unless it is already shown or the screen has saved its state (when a
     * fragment can no longer be added).
     */
    public void showDialog(FragmentManager manager, String tag) {
        // isAdded stops a second show of the same instance. After the state is saved, show's
        // commit would throw an IllegalStateException, so the call is dropped instead.
        if (isAdded() || manager.isStateSaved()) {
            return;
        }
        show(manager, tag);
    }

    public void addSubscription(Disposable disposable) {
        // Null is ignored rather than added.
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    public void addDisposable(Disposable disposable) {
        addSubscription(disposable);
    }

    // --- 钩子 ---

    protected void onResetView() {
    }

    protected void initData() {
    }

    protected void initView(View view) {
    }

    protected void initViews(View view) {
    }

    protected void setupWindow() {
    }

    protected void initWindow() {
    }

    protected void setupDialogWindow() {
    }
}
