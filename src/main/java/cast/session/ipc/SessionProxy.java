/*
 * Receiving side of a session proxy binder interface: subclasses implement the four abstract
 * methods and onTransact maps each transaction code onto one of them, reading arguments in the
 * order the sender wrote them. Results go after a success header. Transactions 2 and 3 share one
 * path into applyBundle, and code 6 answers with a fixed integer.
 */
package cast.session.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public interface SessionProxy extends IInterface {
    /**
     * Called for transaction 1; its result is wrapped and returned as a binder.
     */
    SessionHolder getSession() throws RemoteException;

    void applyBundle(Bundle output) throws RemoteException;

    void setFlag(boolean flag) throws RemoteException;

    long getLongValue() throws RemoteException;

    abstract class SessionProxyStub extends Binder implements SessionProxy {

        public SessionProxyStub() {
            attachInterface(this, "com.google.android.gms.cast.framework.ISessionProxy");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel zone, Parcel reply, int byte2) throws RemoteException {
            switch (code) {
                case 1:
                    zone.enforceInterface("com.google.android.gms.cast.framework.ISessionProxy");
                    IInterface iface = ObjectWrapper.wrap(getSession());
                    reply.writeNoException();
                    reply.writeStrongBinder(iface.asBinder());
                    return true;
                case 2:
                    zone.enforceInterface("com.google.android.gms.cast.framework.ISessionProxy");
                    // A leading int marks whether a Bundle follows: 0 gives null and skips
                    // parsing, while any nonzero value makes CREATOR read the bundle from the rest
                    // of the parcel.
                    Bundle argBundle = zone.readInt() != 0 ? Bundle.CREATOR.createFromParcel(zone) : null;
                    applyBundle(argBundle);
                    reply.writeNoException();
                    return true;
                case 3:
                    zone.enforceInterface("com.google.android.gms.cast.framework.ISessionProxy");
                    Bundle argBundle2 = zone.readInt() != 0 ? Bundle.CREATOR.createFromParcel(zone) : null;
                    // Transaction 3 is decoded exactly like transaction 2 and reaches the same
                    // applyBundle method.
                    applyBundle(argBundle2);
                    reply.writeNoException();
                    return true;
                case 4:
                    zone.enforceInterface("com.google.android.gms.cast.framework.ISessionProxy");
                    // Nonzero reads as true, so 1 gives true and 0 gives false.
                    boolean flag = zone.readInt() != 0;
                    setFlag(flag);
                    reply.writeNoException();
                    return true;
                case 5:
                    zone.enforceInterface("com.google.android.gms.cast.framework.ISessionProxy");
                    long j = getLongValue();
                    reply.writeNoException();
                    // The full 64-bit value is written, so the caller must read it with readLong.
                    reply.writeLong(j);
                    return true;
                case 6:
                    zone.enforceInterface("com.google.android.gms.cast.framework.ISessionProxy");
                    reply.writeNoException();
                    // No arguments are read; the reply is a fixed integer after the success
                    // header.
                    reply.writeInt(10084208);
                    return true;
                case 1598968902:
                    // Interface descriptor query
                    reply.writeString("com.google.android.gms.cast.framework.ISessionProxy");
                    return true;
                default:
                    return super.onTransact(code, zone, reply, byte2);
            }
        }
    }
}
