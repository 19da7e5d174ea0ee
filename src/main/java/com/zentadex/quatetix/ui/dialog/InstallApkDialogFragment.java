/*
 * Full-screen dialog that starts a background download thread as soon as its view is initialised
 * and shows the download's progress. The download runnable is built from this fragment and reports
 * back through mHandler. MSG_PROGRESS copies the shared progress field into the bar, and
 * MSG_INSTALL hands the file at apkPath to the system installer. The handler holds the fragment
 * only weakly, so messages that arrive after the fragment is gone are dropped. Build the fragment
 * with newInstance, because onCreate reads its arguments.
 */
package com.zentadex.quatetix.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.VersionBean;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;
import com.zentadex.quatetix.config.ApkConfig;
import com.zentadex.quatetix.utils.WindowUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class InstallApkDialogFragment extends BaseDialogFragment {

    /**
     * These codes are what the handler switches on; any other code is ignored.
     */
    static final int MSG_PROGRESS = 1;
    static final int MSG_INSTALL = 2;

    @BindView(R.id.progressbar_updown)
    ProgressBar mProgressbar;

    VersionBean versionBean;
    /**
     * The handler reads this field when MSG_PROGRESS arrives, because the message carries no
     * value, so the bar shows whatever value is current at that moment.
     */
    int progress;
    String downloadUrl;
    /**
     * Handler() binds to the Looper of the thread that constructs the fragment, which is why
     * handleMessage may touch the progress bar.
     */
    Handler mHandler = new InstallHandler(this);
    private Thread downloadThread;
    /**
     * installApk checks that this path exists before it builds an intent.
     */
    String apkPath = "";
    boolean downloaded = false;

    @Override
    protected void setupWindow() {
        super.setupWindow();
        Window window = getDialog().getWindow();
        WindowUtils.fitWindow(window);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommonDialog);
        Bundle bundle = getArguments();
        // getArguments is null unless the fragment came from newInstance, so this line depends on
        // that factory.
        versionBean = (VersionBean) bundle.getSerializable("versionBean");
    }

    @OnClick(R.id.tv_cancel_down)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * The runnable is created once, at field initialisation, and startDownload wraps it in a new
     * Thread.
     */
    private Runnable downloadRunnable = new DownloadRunnable(this);

    private static class InstallHandler extends Handler {
        /**
         * A weak reference lets a dismissed fragment be collected even while messages are still
         * queued.
         */
        private WeakReference fragmentRef;

        public InstallHandler(InstallApkDialogFragment fragment) {
            super();
            fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            InstallApkDialogFragment fragment = (InstallApkDialogFragment) fragmentRef.get();
            // The fragment has already been collected, so the message has nothing to update.
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case MSG_PROGRESS:
                    // The bar is null once the view binding has been cleared.
                    if (fragment.mProgressbar != null)
                        fragment.mProgressbar.setProgress(
                                fragment.progress);
                    break;
                case MSG_INSTALL:
                    fragment.installApk();
                    break;
            }
        }
    }



    public static final InstallApkDialogFragment newInstance(VersionBean versionBean) {
        InstallApkDialogFragment fragment = new InstallApkDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("versionBean", versionBean);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The URL comes from ApkConfig, not from versionBean.
        downloadUrl = ApkConfig.downloadUrl;
        startDownload();
    }


    private void startDownload() {
        downloadThread = new Thread(downloadRunnable);
        downloadThread.start();
    }

    private void installApk() {
        File apkFile = new File(apkPath);
        // A missing file makes this return silently, and no intent is sent.
        if (!apkFile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed when starting the installer from outside an activity stack, and
            // the read grant lets the installer open the content URI.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addCategory(Intent.CATEGORY_DEFAULT);
            // The package-archive MIME type routes the intent to the system package installer,
            // which reads the file through the app's FileProvider (Android 7 refuses file links).
            i.setDataAndType(FileProvider.getUriForFile(getActivity(),
                    getActivity().getPackageName() + ".fileprovider", apkFile),
                    "application/vnd.android.package-archive");
            // getActivity() is null when the fragment is detached; the NullPointerException that
            // causes is caught below.
            getActivity().startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_install_apk;
    }

}
