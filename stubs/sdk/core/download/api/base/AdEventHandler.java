// Stand-in for the download SDK support package sdk.core.download.api.base (no registry serves it):
// only the members the com.ss.android download code calls.
package sdk.core.download.api.base;

/** Receives ad download events. */
public interface AdEventHandler {
}
