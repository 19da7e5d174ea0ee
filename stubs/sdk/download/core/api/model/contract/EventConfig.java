// Stand-in for the download SDK support package sdk.download.core.api.model.contract (no registry serves it):
// only the members the com.ss.android download code calls.
package sdk.download.core.api.model.contract;

/** Event settings that travel with a handled Uri. */
public interface EventConfig {
}
