// Stand-in for the Cast framework's image-picker binder interface (obfuscated, renamed into this package): its
// stub hands the picker out wrapped.
package app.cast.remote.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface n extends IInterface {

    abstract class a_2 extends Binder implements n {
        public abstract IObjectWrapper N();

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
