/*
 * Settings screen built on BaseActivity's hooks: initViews binds the reading-setting switch, cache
 * size, version and logout row, and initListeners wires clear-cache, logout and exit. The cache
 * size is measured by walking getCacheDir() recursively and is measured again after each clear.
 * The logout row's visibility is decided once, when the views are set up.
 */
package com.zentadex.quatetix.ui.activity.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentadex.quatetix.AppConfig;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.navigation.ActivityRouter;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.base.BaseActivity;
import com.zentadex.quatetix.utils.FileUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.SwitchButton;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * 设置：阅读设置开关、清除缓存、版本、退出登录、退出应用
 */
public class SettingActivity extends BaseActivity {

    /**
     * Assigned in initViews before the first showCacheSize call, which writes into it.
     */
    private TextView mCacheSizeTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getTitleText() {
        return "设置";
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .setTitle("设置")
                .build();
    }

    @Override
    public void initViews() {
        SwitchButton readSwitch = findViewById(R.id.sb_read_setting);
        readSwitch.setOnStateChangedListener(new ReadSettingSwitchListener());
        readSwitch.setChecked(ReadSettings.getInstance().isEnabled());

        mCacheSizeTv = findViewById(R.id.tv_cache_size);
        showCacheSize();

        ((TextView) findViewById(R.id.tv_version)).setText("V" + AppConfig.VERSION_NAME);

        // 未登录时不显示退出登录
        findViewById(R.id.tv_logout).setVisibility(UserManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListeners() {
        findViewById(R.id.rl_clear_cache).setOnClickListener(v -> {
            // Deletes each entry inside the cache directory but keeps the directory itself;
            // listFiles gives null when the directory can't be listed, and then nothing is
            // deleted.
            File[] files = getCacheDir().listFiles();
            if (files != null) {
                for (File file : files) {
                    try {
                        FileUtils.deleteFile(file);
                    } catch (IOException e) {
                        // A failed delete is only logged, and the remaining entries are still
                        // tried; the size shown afterwards counts whatever is left.
                        e.printStackTrace();
                    }
                }
            }
            showCacheSize();
            ToastUtils.show("缓存已清除");
        });
        findViewById(R.id.tv_logout).setOnClickListener(v -> {
            // Logs out, then goes to the main screen; finish() removes this screen from the back
            // stack.
            ActivityRouter.logout();
            ToastUtils.show("已退出登录");
            Navigator.toMain();
            finish();
        });
        findViewById(R.id.tv_exit).setOnClickListener(v -> ActivityRouter.exitApp());
    }

    private void showCacheSize() {
        long size = folderSize(getCacheDir());
        // Bytes to megabytes with one decimal: 1,572,864 / 1024 / 1024 = 1.5, shown as "1.5M";
        // Locale.CHINA fixes the decimal separator.
        mCacheSizeTv.setText(String.format(Locale.CHINA, "%.1fM", size / 1024f / 1024f));
    }

    private static long folderSize(File file) {
        // A null or missing path counts as 0 bytes, and so does a directory that can't be listed.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Recurses into subdirectories and adds up file lengths; directories add nothing
                // themselves.
                size += folderSize(child);
            }
        }
        return size;
    }
}
