/*
 * Receiving side of the session listener binder interface: numbered transactions arrive and
 * onTransact decodes each one into a call on the adapter's event target. The stub relies on the
 * concrete object being a SessionListenerAdapter, whose target and targetClass fields it reads on
 * each event. Codes 2 through 10 read a wrapped session first, then any extra argument, unwrap the
 * session and forward it only if it matches the target class. Code 1 hands back the wrapped target
 * and code 11 answers with a fixed integer.
 */
package cast.session.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.util.text.format.MessageFormatter;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public interface SessionManagerListener extends IInterface {

    /**
     * Base binder that registers itself under the listener descriptor; it must be instantiated
     * through SessionListenerAdapter, because onTransact casts this to that type and would
     * otherwise throw ClassCastException.
     */
    abstract class SessionManagerListenerStub extends Binder implements SessionManagerListener {

        public SessionManagerListenerStub() {
            // Attaching under the descriptor lets queryLocalInterface return this object directly
            // to callers in the same process.
            attachInterface(this, "com.google.android.gms.cast.framework.ISessionManagerListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        // Events are forwarded only when the unwrapped session is of the adapter's target class.
        @Override
        public boolean onTransact(int howThis, Parcel zone, Parcel reply, int at) throws RemoteException {
            // The first parameter is the transaction code; the second parcel holds the caller's
            // arguments and the third receives the reply.
            switch (howThis) {
                case 1: {
                    // enforceInterface reads the caller's interface token and throws
                    // SecurityException if it names another interface, so no arguments are read
                    // from a foreign parcel.
                    zone.enforceInterface("com.google.android.gms.cast.framework.ISessionManagerListener");
                    SessionEventListener target = ((SessionListenerAdapter) this).target;
                    // The target is wrapped so that an arbitrary object can be returned as a
                    // binder.
                    IInterface iface = ObjectWrapper.wrap(target);
                    // The exception header is written before the result, matching a caller that
                    // checks readException before reading the binder.
                    reply.writeNoException();
                    reply.writeStrongBinder(iface.asBinder());
                    return true;
                }
                case 2: {
                    // readWrapper is given the parcel and the descriptor and yields the wrapped
                    // session; it is read before any other argument because the sender writes it
                    // first.
                    IObjectWrapper session2 = MessageFormatter.readWrapper(zone,
                            "com.google.android.gms.cast.framework.ISessionManagerListener");
                    SessionListenerAdapter adapter = (SessionListenerAdapter) this;
                    SessionHolder holder = (SessionHolder) ObjectWrapper.unwrap(session2);
                    // Class.isInstance returns false for null, so a null session, or a session of
                    // another class, is dropped silently while the reply still reports success.
                    if (adapter.targetClass.isInstance(holder)) {
                        adapter.target.onSessionStarting((SessionHolder) adapter.targetClass.cast(holder));
                    }
                    // The reply carries only the success header; events return no value to the
                    // sender.
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    IObjectWrapper session2 = MessageFormatter.readWrapper(zone,
                            "com.google.android.gms.cast.framework.ISessionManagerListener");
                    // The string follows the session wrapper; reading them in another order would
                    // misparse the parcel.
                    String text = zone.readString();
                    SessionListenerAdapter adapter = (SessionListenerAdapter) this;
                    SessionHolder holder = (SessionHolder) ObjectWrapper.unwrap(session2);
                    if (adapter.targetClass.isInstance(holder)) {
                        adapter.target.onSessionStarted((SessionHolder) adapter.targetClass.cast(holder), text);
                    }
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    IObjectWrapper session2 = MessageFormatter.readWrapper(zone,
                            "com.google.android.gms.cast.framework.ISessionManagerListener");
                    // The int is passed to the target unchanged.
                    int how = zone.readInt();
                    SessionListenerAdapter adapter = (SessionListenerAdapter) this;
                    SessionHolder holder = (SessionHolder) ObjectWrapper.unwrap(session2);
                    if (adapter.targetClass.isInstance(holder)) {
                        adapter.target.onSessionStartFailed((SessionHolder) adapter.targetClass.cast(holder), how);
                    }
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    IObjectWrapper session2 = MessageFormatter.readWrapper(zone,
                            "com.google.android.gms.cast.framework.ISessionManagerListener");
                    SessionListenerAdapter adapter = (SessionListenerAdapter) this;
                    SessionHolder holder = (SessionHolder) ObjectWrapper.unwrap(session2);
                    if (adapter.targetClass.isInstance(holder)) {
                        adapter.target.onSessionEnding((SessionHolder) adapter.targetClass.cast(holder));
                    }
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    IObjectWrapper session2 = MessageFormatter.readWrapper(zone,
                            "com.google.android.gms.cast.framework.ISessionManagerListener");
                    // Ended events carry an int after the session, as start-failed, resume-failed
                    // and suspended events do.
                    int how = zone.readInt();
                    SessionListenerAdapter adapter = (SessionListenerAdapter) this;
                    SessionHolder holder = (SessionHolder) ObjectWrapper.unwrap(session2);
                    if (adapter.targetClass.isInstance(holder)) {
                        adapter.target.onSessionEnded((SessionHolder) adapter.targetClass.cast(holder), how);
                    }
                    reply.writeNoException();
                    return true;
                }
                case 7: {
                    IObjectWrapper session2 = MessageFormatter.readWrapper(zone,
                            "com.google.android.gms.cast.framework.ISessionManagerListener");
                    String text = zone.readString();
                    SessionListenerAdapter adapter = (SessionListenerAdapter) this;
                    SessionHolder holder = (SessionHolder) ObjectWrapper.unwrap(session2);
                    if (adapter.targetClass.isInstance(holder)) {
                        adapter.target.onSessionStartedWithId((SessionHolder) adapter.targetClass.cast(holder), text);
                    }
                    reply.writeNoException();
                    return true;
                }
                case 8: {
                    IObjectWrapper session2 = MessageFormatter.readWrapper(zone,
                            "com.google.android.gms.cast.framework.ISessionManagerListener");
                    // Any nonzero int reads as true, so 1 gives true and 0 gives false.
                    boolean flag = zone.readInt() != 0;
                    SessionListenerAdapter adapter = (SessionListenerAdapter) this;
                    SessionHolder holder = (SessionHolder) ObjectWrapper.unwrap(session2);
                    if (adapter.targetClass.isInstance(holder)) {
                        adapter.target.onSessionResumed((SessionHolder) adapter.targetClass.cast(holder), flag);
                    }
                    reply.writeNoException();
                    return true;
                }
                case 9: {
                    IObjectWrapper session2 = MessageFormatter.readWrapper(zone,
                            "com.google.android.gms.cast.framework.ISessionManagerListener");
                    int how = zone.readInt();
                    SessionListenerAdapter adapter = (SessionListenerAdapter) this;
                    SessionHolder holder = (SessionHolder) ObjectWrapper.unwrap(session2);
                    if (adapter.targetClass.isInstance(holder)) {
                        adapter.target.onSessionResumeFailed((SessionHolder) adapter.targetClass.cast(holder), how);
                    }
                    reply.writeNoException();
                    return true;
                }
                case 10: {
                    IObjectWrapper session2 = MessageFormatter.readWrapper(zone,
                            "com.google.android.gms.cast.framework.ISessionManagerListener");
                    int how = zone.readInt();
                    SessionListenerAdapter adapter = (SessionListenerAdapter) this;
                    SessionHolder holder = (SessionHolder) ObjectWrapper.unwrap(session2);
                    if (adapter.targetClass.isInstance(holder)) {
                        adapter.target.onSessionSuspended((SessionHolder) adapter.targetClass.cast(holder), how);
                    }
                    reply.writeNoException();
                    return true;
                }
                case 11: {
                    zone.enforceInterface("com.google.android.gms.cast.framework.ISessionManagerListener");
                    SessionListenerAdapter adapter = (SessionListenerAdapter) this;
                    reply.writeNoException();
                    // Reads no arguments and replies with a fixed integer constant after the
                    // exception header.
                    reply.writeInt(10084208);
                    return true;
                }
                case 1598968902:
                    // Interface descriptor query
                    reply.writeString("com.google.android.gms.cast.framework.ISessionManagerListener");
                    return true;
                default:
                    // Other codes go to Binder's own handling, which covers the system
                    // transactions and returns false for codes it does not know.
                    return super.onTransact(howThis, zone, reply, at);
            }
        }
    }
}
