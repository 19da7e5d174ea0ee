/*
 * Exposes a local JsonCallback through IJsonCallback.Stub. The JSON text that arrives as a string
 * is parsed back into a JSONObject before it is handed to the target.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import ipc.bridge.service.ipc.service.depend.IndexCallback;
import ipc.bridge.service.ipc.service.depend.JsonCallback;

final class JsonStub
        extends ipc.bridge.service.ipc.service.depend.IJsonCallback.Stub {
    final JsonCallback target;

    JsonStub(final JsonCallback target) {
        this.target = target;
    }

    @Override
    public int[] getIndexes() throws RemoteException {
        // Only targets that also implement IndexCallback supply indexes. For any other target the
        // caller receives null.
        if (this.target instanceof IndexCallback) {
            return ((IndexCallback)this.target).getIndexes();
        }
        return null;
    }

    @Override
    public String getInfo() throws RemoteException {
        return this.target.getInfo();
    }

    @Override
    public void handleJson(final String s) throws RemoteException {
        // Null or empty strings are dropped without calling the target. Text that fails to parse
        // is logged and is likewise not delivered.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        try {
            this.target.handleJson(new JSONObject(s));
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
