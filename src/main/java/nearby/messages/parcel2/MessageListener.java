/*
 * Declares a binder interface and turns a raw IBinder into it. asInterface returns null for a null
 * binder. It returns the local object when one is attached under the listener descriptor and is of
 * this type. Otherwise it returns a proxy that only wraps the binder.
 */
package nearby.messages.parcel2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface MessageListener extends IInterface {
  abstract class MessageListenerStub extends Binder implements MessageListener {
    public static MessageListener asInterface(IBinder object) {
      if ((object == null)) {
        return null;
      }
      // The descriptor must match the one the implementation registered with the binder. If it
      // does not, a same-process object is wrapped in a proxy instead of being returned directly.
      IInterface iInterface = object.queryLocalInterface("com.google.android.gms.nearby.messages.internal.IMessageListener");
      return (((iInterface instanceof MessageListener)) ? ((MessageListener) iInterface) : new MessageListenerStub.MessageListenerProxy(object));
    }

    public static class MessageListenerProxy implements MessageListener {
      /**
       * The field is public and not final, so code holding the proxy can read or replace the
       * wrapped binder.
       */
      public IBinder binder;

      public MessageListenerProxy(IBinder remote) {
        this.binder = remote;
      }

      @Override
      public IBinder asBinder() {
        return this.binder;
      }
    }
  }
}
