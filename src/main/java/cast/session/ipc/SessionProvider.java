/*
 * Receiving side of a session provider binder interface: subclasses implement getSession,
 * isEnabled and getName, and onTransact decodes each numbered transaction, calls the matching
 * method and writes its result after a success header. Code 4 needs no method and replies with a
 * fixed integer.
 */
package cast.session.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SessionProvider extends IInterface {
    /**
     * Called for transaction 1 with the id string read from the caller's parcel.
     */
    SessionHolder getSession(String id) throws RemoteException;

    boolean isEnabled() throws RemoteException;

    String getName() throws RemoteException;

    abstract class SessionProviderStub extends Binder implements SessionProvider {

        public SessionProviderStub() {
            attachInterface(this, "com.google.android.gms.cast.framework.ISessionProvider");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel zone, Parcel reply, int byte2) throws RemoteException {
            switch (code) {
                case 1:
                    zone.enforceInterface("com.google.android.gms.cast.framework.ISessionProvider");
                    String id = zone.readString();
                    // The session's proxy is returned as a binder; a null proxy is sent as a null
                    // binder.
                    IInterface iface = getSession(id).getProxy();
                    reply.writeNoException();
                    reply.writeStrongBinder(iface != null ? iface.asBinder() : null);
                    return true;
                case 2:
                    zone.enforceInterface("com.google.android.gms.cast.framework.ISessionProvider");
                    boolean flag = isEnabled();
                    reply.writeNoException();
                    // The boolean is sent as 1 or 0 so that the caller can read it back with
                    // readInt.
                    reply.writeInt(flag ? 1 : 0);
                    return true;
                case 3:
                    zone.enforceInterface("com.google.android.gms.cast.framework.ISessionProvider");
                    String zone2 = getName();
                    reply.writeNoException();
                    // writeString accepts null, so a null name reaches the caller as null.
                    reply.writeString(zone2);
                    return true;
                case 4:
                    zone.enforceInterface("com.google.android.gms.cast.framework.ISessionProvider");
                    reply.writeNoException();
                    reply.writeInt(10084208);
                    return true;
                case 1598968902:
                    // Interface descriptor query
                    reply.writeString("com.google.android.gms.cast.framework.ISessionProvider");
                    return true;
                default:
                    // Unknown codes fall through to Binder, which returns false for them.
                    return super.onTransact(code, zone, reply, byte2);
            }
        }
    }
}
