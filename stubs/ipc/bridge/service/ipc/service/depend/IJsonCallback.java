// Stand-in for the download SDK support package ipc.bridge.service.ipc.service.depend (no registry serves it):
// only the members the com.ss.android download code calls.
package ipc.bridge.service.ipc.service.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Binder interface that carries JSON as a string. */
public interface IJsonCallback extends IInterface {
    String DESCRIPTOR = "ipc.bridge.service.ipc.service.depend.IJsonCallback";

    int[] getIndexes() throws RemoteException;

    String getInfo() throws RemoteException;

    void handleJson(String json) throws RemoteException;

    /** Binder base for a local implementation; callers in this process get it back from queryLocalInterface. */
    abstract class Stub extends Binder implements IJsonCallback {
        /**
         * Unlike an AIDL-generated Stub, there is no onTransact, so calls from another process
         * never reach handleJson.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
