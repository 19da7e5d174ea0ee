// Stand-in for the download SDK support package core.sdk.download.core.download.listener (no registry serves it):
// only the members the com.ss.android download code calls.
package core.sdk.download.core.download.listener;

/** Monitor attached to one download. */
public interface DownloadMonitor {
}
