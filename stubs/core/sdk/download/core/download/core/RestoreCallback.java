// Stand-in for the download SDK support package core.sdk.download.core.download.core (no registry serves it):
// only the members the com.ss.android download code calls.
package core.sdk.download.core.download.core;

/** Told when a batch store has restored its records. */
public interface RestoreCallback {
}
