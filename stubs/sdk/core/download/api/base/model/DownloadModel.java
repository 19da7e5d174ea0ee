// Stand-in for the download SDK support package sdk.core.download.api.base.model (no registry serves it):
// only the members the com.ss.android download code calls.
package sdk.core.download.api.base.model;

/** One download, named by its key. */
public interface DownloadModel {
    String getKey();

    /** Where the ad's app file is fetched from. */
    String getDownloadUrl();

    /** The folder the file is saved in. */
    String getFilePath();

    /** The file's name in that folder. */
    String getFileName();
}
