// Stand-in for the download SDK support package ipc.bridge.service.ipc.service.depend (no registry serves it):
// only the members the com.ss.android download code calls.
package ipc.bridge.service.ipc.service.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.event.DownloadEventData;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/** Binder interface delivering download events. */
public interface IEventListener extends IInterface {
    String DESCRIPTOR = "ipc.bridge.service.ipc.service.depend.IEventListener";

    void onEvent(DownloadInfo info, DownloadEventData data, int type) throws RemoteException;

    /** Binder base for a local implementation; callers in this process get it back from queryLocalInterface. */
    abstract class Stub extends Binder implements IEventListener {
        /**
         * Unlike an AIDL-generated Stub, there is no onTransact, so calls from another process
         * never reach onEvent.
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
