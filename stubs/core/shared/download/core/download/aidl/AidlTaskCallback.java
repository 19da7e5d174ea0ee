// Stand-in for the download SDK support package core.shared.download.core.download.aidl (no registry serves it):
// only the members the com.ss.android download code calls.
package core.shared.download.core.download.aidl;

/** Binder form of a task callback. */
public interface AidlTaskCallback {
}
