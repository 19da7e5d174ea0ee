// Stand-in for the download SDK support package sdk.download.core.api.model.contract (no registry serves it):
// only the members the com.ss.android download code calls.
package sdk.download.core.api.model.contract;

/** Read-only description of something to download. */
public interface Downloadable {
    String getUrl();

    String getTitle();

    String getAppName();

    String getVersionName();

    String getMd5();

    String getAppIcon();

    String getFileName();

    String getVersionCode();

    String getIconUrl();

    Object getExtraObject();

    int getProgress();

    boolean isNotificationEnabled();

    boolean isNotifyIndicator();
}
