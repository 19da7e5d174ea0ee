// Stand-in for the download SDK support package sdk.core.download.api.base.model (no registry serves it):
// only the members the com.ss.android download code calls.
package sdk.core.download.api.base.model;

/** The ad a download belongs to. */
public interface AdModel {
}
