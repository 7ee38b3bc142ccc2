/*
 * Gives a typed PublishCallback view of an IBinder. asInterface returns a local implementation
 * found by descriptor when there is one, and otherwise a proxy that keeps the binder for asBinder.
 */
package nearby.messages.parcel2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface PublishCallback extends IInterface {
  /**
   * The stub extends Binder, so an instance of a concrete subclass is itself a binder and can be
   * passed across processes directly.
   */
  abstract class PublishCallbackStub extends Binder implements PublishCallback  {
    public static PublishCallback asInterface(IBinder binder) {
      if ((binder == null)) {
        return null;
      }
      IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.nearby.messages.internal.IPublishCallback");
      return (((iinterface instanceof PublishCallback)) ? ((PublishCallback) iinterface) : new PublishCallbackProxy(binder));
    }

    public static class PublishCallbackProxy implements PublishCallback {
      public IBinder binder;

      public PublishCallbackProxy(IBinder remote) {
        this.binder = remote;
      }

      @Override
      public IBinder asBinder() {
        // Returns the stored binder unchanged, so proxies over the same binder give the same
        // object from asBinder.
        return this.binder;
      }
    }
  }
}
