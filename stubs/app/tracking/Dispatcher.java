// Stand-in for the Play-services analytics hit dispatcher: ready once it has a service to send to.
package app.tracking;

import android.os.RemoteException;

public class Dispatcher {

    public interface Service {
        void dispatchPendingEvents() throws RemoteException;
    }

    public Service service;

    public boolean isReady() {
        return service != null;
    }
}
