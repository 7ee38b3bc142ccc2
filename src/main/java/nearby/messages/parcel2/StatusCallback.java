/*
 * Maps an IBinder onto StatusCallback. A null binder gives null. A matching local object is
 * returned as is, and any other binder is wrapped in a proxy that holds it.
 */
package nearby.messages.parcel2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface StatusCallback extends IInterface {
  abstract class StatusCallbackStub extends Binder implements StatusCallback  {
    public static StatusCallback asInterface(IBinder binder) {
      if ((binder == null)) {
        return null;
      }
      IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.nearby.messages.internal.IStatusCallback");
      // A new proxy is created on every call for a binder with no matching local object; nothing
      // is cached.
      return (((iinterface instanceof StatusCallback)) ? ((StatusCallback) iinterface) : new StatusCallbackProxy(binder));
    }

    public static class StatusCallbackProxy implements StatusCallback {
      /**
       * Holds the binder that was passed in and exposes it through asBinder, which is the proxy's
       * only behavior.
       */
      public IBinder binder;

      public StatusCallbackProxy(IBinder remote) {
        this.binder = remote;
      }

      @Override
      public IBinder asBinder() {
        return this.binder;
      }
    }
  }
}
