/*
 * Home screen with four tabs; initViews builds their titles, icons and fragment classes, and
 * createTabItems hands them to the tab base class. initViews also binds the download and network
 * services and starts the presenter, which reports back through the VersionView methods. onDestroy
 * detaches the presenter and unbinds both services before the base teardown. showVersion and
 * showUpdateDialog compare the server's version code with AppConfig.VERSION_CODE and choose
 * between a forced prompt and the normal dialog.
 */
package com.zentadex.quatetix;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.zentadex.quatetix.config.ApkConfig;
import com.zentadex.quatetix.event.DownloadTaskNotifier;
import com.zentadex.quatetix.model.bean.VersionBean;
import com.zentadex.quatetix.presenter.AppHomePresenter;
import com.zentadex.quatetix.presenter.view.VersionView;
import com.zentadex.quatetix.service.DownloadService;
import com.zentadex.quatetix.service.NetworkService;
import com.zentadex.quatetix.ui.component.tab.BaseTabActivity;
import com.zentadex.quatetix.ui.component.tab.item.TabItem;
import com.zentadex.quatetix.ui.component.tab.item.base.DefaultTabItem;
import com.zentadex.quatetix.ui.component.tab.iterator.TabIterator;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.SchemeActivity;
import com.zentadex.quatetix.ui.dialog.InstallApkDialogFragment;
import com.zentadex.quatetix.ui.dialog.InternalPushDialogFragment;
import com.zentadex.quatetix.ui.dialog.MessageDialogFragment;
import com.zentadex.quatetix.ui.dialog.NewVersionDialogFragment;
import com.zentadex.quatetix.ui.dialog.ReceiveMemberDialogFragment;
import com.zentadex.quatetix.ui.fragment.BookshelfFragment;
import com.zentadex.quatetix.ui.fragment.CommunityFragment;
import com.zentadex.quatetix.ui.fragment.LookFragment;
import com.zentadex.quatetix.ui.fragment.MineFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 主页面：书架、书城、社区、我的四个 Tab；启动后检查版本更新，并绑定整本下载服务以显示下载进度通知。
 */
public class IndexMainActivity extends BaseTabActivity implements VersionView {

    InstallApkDialogFragment installDialog;
    DownloadTaskNotifier downloadNotifier;

    /**
     * Filled by initViews. createTabItems wraps this same list, so it sees whatever tabs have been
     * added by the time the base class asks for them.
     */
    private final List<TabItem> tabItems = new ArrayList<>();
    /**
     * Kept as fields so that onDestroy unbinds the very connections that were bound.
     */
    private final IndexServiceConnection downloadConnection = new IndexServiceConnection(this);
    private final LoggingServiceConnection networkConnection = new LoggingServiceConnection(this);
    private AppHomePresenter presenter;
    private VersionBean versionBean;

    @Override
    public void initViews() {
        tabItems.add(createTab(getString(R.string.tab_follow), R.mipmap.ic_tab_bookshelf_normal, R.mipmap.ic_tab_bookshelf_selected, BookshelfFragment.class));
        tabItems.add(createTab(getString(R.string.tab_look), R.mipmap.ic_tab_look_normal, R.mipmap.ic_tab_look_selected, LookFragment.class));
        tabItems.add(createTab(getString(R.string.tab_community), R.mipmap.ic_tab_community_normal, R.mipmap.ic_tab_community_selected, CommunityFragment.class));
        tabItems.add(createTab(getString(R.string.tab_mine), R.mipmap.ic_tab_mine_normal, R.mipmap.ic_tab_mine_selected, MineFragment.class));

        // BIND_AUTO_CREATE creates the service if it is not running, and it stays bound until
        // onDestroy.
        bindService(new Intent(this, DownloadService.class), downloadConnection, Context.BIND_AUTO_CREATE);
        bindService(new Intent(this, NetworkService.class), networkConnection, Context.BIND_AUTO_CREATE);

        presenter = new AppHomePresenter(this);
        presenter.attachView(this);
        presenter.loadVersionInfo();
        presenter.checkPendingReward();
        presenter.loadCoinBalance();
    }

    private TabItem createTab(String title, int icon, int selectedIcon, Class<? extends androidx.fragment.app.Fragment> fragmentClass) {
        // Every tab shares the item_main_tab layout and the gray and primary text colors; only the
        // title, icons and fragment differ.
        return new DefaultTabItem.Builder(this, R.layout.item_main_tab)
                .setTitle(title)
                .setIcon(icon)
                .setSelectedIcon(selectedIcon)
                .setTextColor(R.color.gray_text)
                .setSelectedTextColor(R.color.colorPrimary)
                .setFragmentClass(fragmentClass)
                .build();
    }

    @Override
    public TabIterator<TabItem> createTabItems() {
        return new TabIterator<>(tabItems);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        // Each bindService in initViews is paired with one of these calls.
        unbindService(downloadConnection);
        unbindService(networkConnection);
        super.onDestroy();
    }

    /**
     * 强制更新用不可取消的提示（取消即退出登录并结束进程），普通更新用新版本弹窗。
     */
    @Override
    public void showVersion(VersionBean version) {
        // The bean is stored even when it is not newer, so a later showUpdateDialog can decide
        // from it without reloading.
        this.versionBean = version;
        // Example: a server code of 12 against a local 12 shows nothing, while 13 shows a dialog.
        if (version.getVersion_code() <= AppConfig.VERSION_CODE) {
            return;
        }
        // Only is_force equal to 1 takes the forced path; any other value falls through to the
        // normal dialog.
        if (version.getIs_force() == 1) {
            MessageDialogFragment dialog = MessageDialogFragment.newInstance(getString(R.string.dialog_new_version_title), version.getContent(), false, true);
            dialog.setListener(new VersionMessageCallback(this, version));
            dialog.showDialog(getSupportFragmentManager(), "force_update");
        } else {
            showUpdateDialog();
        }
    }

    @Override
    public void showUpdateDialog() {
        // With no version info yet, it only asks the presenter to load it and shows nothing on
        // this call.
        if (versionBean == null) {
            presenter.loadVersionInfo();
            return;
        }
        // The check is repeated here because this method is also reached directly, as from
        // showLatestVersion.
        if (versionBean.getVersion_code() <= AppConfig.VERSION_CODE) {
            return;
        }
        NewVersionDialogFragment fragment = NewVersionDialogFragment.newInstance(versionBean.getContent());
        fragment.setListener(new NewVersionCallback(this, fragment, versionBean));
        fragment.showDialog(getSupportFragmentManager(), "new_version");
    }

    /**
     * 先确认安装，确认后弹出下载安装框（下载地址放在 ApkConfig）。
     */
    public void installNewVersion(VersionBean bean) {
        // The address goes into the shared ApkConfig field before the confirm dialog appears,
        // because the install dialog takes it from there rather than from the bean.
        ApkConfig.downloadUrl = bean.getDownload_url();
        MessageDialogFragment fragment = MessageDialogFragment.newInstance(getString(R.string.dialog_new_version_title), bean.getContent(), false, true);
        fragment.setListener(new InstallApkCallback(this, fragment, bean));
        fragment.showDialog(getSupportFragmentManager(), "install_confirm");
    }

    /**
     * 网页上查到的新版本号比当前高时同样提示更新。
     */
    @Override
    public void showLatestVersion(String version) {
        // Whether a dialog appears is decided from the stored version info, as on any
        // showUpdateDialog call.
        showUpdateDialog();
    }

    @Override
    public void showErrorCode(int code) {
    }

    /**
     * 服务端的应用弹窗：type 为 member 时是领取免费会员弹窗，否则是图片弹窗，点击图片打开它的链接。
     */
    @Override
    public void showData(Object data) {
        // The data must be a Map; any other type fails here with ClassCastException.
        Map<?, ?> dialog = (Map<?, ?>) data;
        // Comparing from the literal side means a missing type goes to the image dialog instead of
        // throwing.
        if ("member".equals(dialog.get("type"))) {
            new ReceiveMemberDialogFragment().showDialog(getSupportFragmentManager(), "receive_member");
            return;
        }
        InternalPushDialogFragment fragment = InternalPushDialogFragment.newInstance((String) dialog.get("img"), (String) dialog.get("url"));
        // The listener dismisses the dialog and opens the link through SchemeActivity, passing it
        // as the uri extra.
        fragment.setOnPushClickListener(() -> {
            fragment.dismiss();
            Intent intent = new Intent(this, SchemeActivity.class);
            intent.putExtra("uri", (String) dialog.get("url"));
            Navigator.open(this, intent);
        });
        fragment.showDialog(getSupportFragmentManager(), "app_dialog");
    }

    @Override
    public void showError(String message) {
    }
}
