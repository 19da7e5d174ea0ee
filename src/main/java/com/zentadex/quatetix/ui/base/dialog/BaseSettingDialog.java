/*
 * Base reader settings panel built as an AppCompatDialog. onCreate sets the layout and binds
 * ButterKnife fields to the dialog, then calls fixed hooks in groups: window setup first, then
 * value loading, then view setup, then listeners. With this order, initView can show values that
 * are already loaded, and listeners are attached only after the views hold their starting values.
 * updateViews runs on every start and onDismiss after every dismiss.
 */
package com.zentadex.quatetix.ui.base.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

/**
 * 阅读设置面板基类
 * On creation the layout from getLayoutId is set and bound, then the hooks run in this order:
 * window (setupWindow, initWindow, setWindowParams), values (initData, initSpeed, loadSettings,
 * loadValue), initView, listeners (initListener, initListeners). updateViews runs each time the
 * panel is shown, and onDismiss each time it is dismissed.
 */
public abstract class BaseSettingDialog extends AppCompatDialog {

    public BaseSettingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding on a Dialog looks up ids in its content view, so it must come after
        // setContentView.
        ButterKnife.bind(this);

        setupWindow();
        initWindow();
        setWindowParams();

        initData();
        initSpeed();
        loadSettings();
        loadValue();

        initView();

        initListener();
        initListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every show, so updateViews can refresh values that changed while the
        // panel was closed.
        updateViews();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the superclass has dismissed the panel.
        onDismiss();
    }

    // --- 钩子 ---

    protected void setupWindow() {
    }

    protected void initWindow() {
    }

    protected void setWindowParams() {
    }

    protected void initData() {
    }

    protected void initSpeed() {
    }

    protected void loadSettings() {
    }

    protected void loadValue() {
    }

    protected void initView() {
    }

    protected void updateViews() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void onDismiss() {
    }
}
