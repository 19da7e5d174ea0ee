// Stand-in for the download SDK support package ipc.bridge.service.ipc.service.depend (no registry serves it):
// only the members the com.ss.android download code calls.
package ipc.bridge.service.ipc.service.depend;

import org.json.JSONObject;

/** Local receiver of JSON payloads. */
public interface JsonCallback {
    String getInfo();

    void handleJson(JSONObject json);
}
