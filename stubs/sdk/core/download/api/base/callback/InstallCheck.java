// Stand-in for the download SDK support package sdk.core.download.api.base.callback (no registry serves it):
// only the members the com.ss.android download code calls.
package sdk.core.download.api.base.callback;

/** Decides whether an install may go on. */
public interface InstallCheck {
    boolean check();
}
