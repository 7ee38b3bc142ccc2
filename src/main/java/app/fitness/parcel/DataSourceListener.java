/*
 * Declares a binder-backed listener interface and a stub whose asInterface turns a raw IBinder
 * into a DataSourceListener. A binder living in this process is returned as its own object, and
 * any other binder is wrapped in a proxy that only holds it and hands it back from asBinder.
 */
package app.fitness.parcel;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface DataSourceListener extends IInterface {

    public static abstract class DataSourceListenerStub extends Binder implements DataSourceListener {

        // Returns the local implementation if the binder lives in this process, otherwise a proxy
        public static DataSourceListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface yields an object only when this binder was registered in this
            // process under exactly this descriptor, so the string must match the one the
            // implementing side uses.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.fitness.data.IDataSourceListener");
            if (localInterface != null && localInterface instanceof DataSourceListener) {
                return (DataSourceListener) localInterface;
            }
            return new DataSourceListenerProxy(binder);
        }

        public static class DataSourceListenerProxy implements DataSourceListener {
            public IBinder binder;

            public DataSourceListenerProxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }
        }
    }
}
