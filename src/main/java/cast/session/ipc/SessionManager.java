/*
 * Client side of a binder interface for session management: asInterface picks either the
 * in-process implementation or a proxy, and the proxy turns each call into one transaction on the
 * remote binder. Every proxy call writes the interface token first, then its arguments, sends a
 * fixed transaction code, and reads the reply's exception header before any result. Argument order
 * must match what the receiving side reads, because parcels carry no field names.
 */
package cast.session.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionManager extends IInterface {

    abstract class SessionManagerStub extends Binder implements SessionManager {

        /**
         * Returns null for a null binder. queryLocalInterface yields the registered object only
         * when the binder lives in this process under that descriptor, so local callers skip
         * parceling; any other binder is wrapped in a proxy.
         */
        public static SessionManager asInterface(IBinder scmListener) {
            if (scmListener == null) {
                return null;
            }
            IInterface iface = scmListener.queryLocalInterface("com.google.android.gms.cast.framework.ISessionManager");
            if (iface == null || !(iface instanceof SessionManager)) {
                return new SessionManagerProxy(scmListener);
            }
            return (SessionManager) iface;
        }

        public static class SessionManagerProxy implements SessionManager {

            /**
             * Binder of the remote session manager; every transaction is sent through it.
             */
            public IBinder remote;

            public SessionManagerProxy(IBinder i) {
                this.remote = i;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public IObjectWrapper getSession() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionManager");
                    // Transaction code 1 with no arguments; with flags 0 the call is synchronous,
                    // so transact blocks until the reply is filled.
                    remote.transact(1, data, reply, 0);
                    // Rethrows a failure reported by the remote side before the binder is read, so
                    // an error reply is never mistaken for a result.
                    reply.readException();
                    return IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void addListener(SessionManagerListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionManager");
                    // A null listener is sent as a null binder rather than failing here.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void removeListener(SessionManagerListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionManager");
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setFlags(boolean howThis, boolean zone) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionManager");
                    // Booleans travel as ints, 1 for true and 0 for false; the receiver reads them
                    // in the same order, so swapping these writes swaps the flags.
                    data.writeInt(howThis ? 1 : 0);
                    data.writeInt(zone ? 1 : 0);
                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public IObjectWrapper getCurrentSession() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionManager");
                    // Same shape as getSession but with transaction code 7; the returned binder is
                    // wrapped as an IObjectWrapper.
                    this.remote.transact(7, data, reply, 0);
                    reply.readException();
                    return IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
