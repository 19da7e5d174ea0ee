// Stand-in for the download SDK support package sdk.core.download.api.base.model (no registry serves it):
// only the members the com.ss.android download code calls.
package sdk.core.download.api.base.model;

/** Options for one download. */
public interface DownloadOptions {
}
