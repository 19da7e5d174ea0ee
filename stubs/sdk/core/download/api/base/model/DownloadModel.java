// Stand-in for the download SDK support package sdk.core.download.api.base.model (no registry serves it):
// only the members the com.ss.android download code calls.
package sdk.core.download.api.base.model;

/** One download, named by its key. */
public interface DownloadModel {
    String getKey();
}
