/*
 * Maps an IBinder onto SubscribeCallback. asInterface returns null for null and returns a local
 * object found under the subscribe descriptor as is. Any other binder is wrapped in a proxy that
 * stores it.
 */
package nearby.messages.parcel2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface SubscribeCallback extends IInterface {
  abstract class SubscribeCallbackStub extends Binder implements SubscribeCallback  {
    /**
     * Callers can pass any binder received from another process. Only a local object of the
     * matching type avoids the proxy.
     */
    public static SubscribeCallback asInterface(IBinder binder) {
      if ((binder == null)) {
        return null;
      }
      IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.nearby.messages.internal.ISubscribeCallback");
      return (((iinterface instanceof SubscribeCallback)) ? ((SubscribeCallback) iinterface) : new SubscribeCallbackProxy(binder));
    }

    public static class SubscribeCallbackProxy implements SubscribeCallback {
      public IBinder binder;

      public SubscribeCallbackProxy(IBinder remote) {
        // The proxy stores the reference it is given and checks nothing. A null binder never gets
        // here, because asInterface returns early.
        this.binder = remote;
      }

      @Override
      public IBinder asBinder() {
        return this.binder;
      }
    }
  }
}
