/*
 * Turns an IBinder into a NearbyMessagesCallback. It reuses a same-process implementation attached
 * under the callback descriptor, and otherwise wraps the binder in a proxy whose only behavior is
 * returning that binder.
 */
package nearby.messages.parcel2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface NearbyMessagesCallback extends IInterface {
  abstract class NearbyMessagesCallbackStub extends Binder implements NearbyMessagesCallback {
    /**
     * A null binder gives a null result, so callers must handle a missing callback themselves.
     */
    public static NearbyMessagesCallback asInterface(IBinder object) {
      if ((object == null)) {
        return null;
      }
      IInterface iInterface = object.queryLocalInterface("com.google.android.gms.nearby.messages.internal.INearbyMessagesCallback");
      // The instanceof test also covers an object registered under this descriptor but of another
      // type; that case gets a proxy.
      return (((iInterface instanceof NearbyMessagesCallback)) ? ((NearbyMessagesCallback) iInterface) : new NearbyMessagesCallbackStub.NearbyMessagesCallbackProxy(object));
    }

    public static class NearbyMessagesCallbackProxy implements NearbyMessagesCallback {
      public IBinder binder;

      public NearbyMessagesCallbackProxy(IBinder remote) {
        this.binder = remote;
      }

      @Override
      public IBinder asBinder() {
        return this.binder;
      }
    }
  }
}
