// Stand-in for the Play-services class DataBufferRef under the name the app uses: one row of a DataHolder.
package app.common.data;

import com.google.android.gms.common.data.DataHolder;

public class DataHolderRef {
    protected final DataHolder dataHolder;
    protected final int dataRow;
    protected final int windowIndex;

    public DataHolderRef(DataHolder holder, int row) {
        this.dataHolder = holder;
        this.dataRow = row;
        this.windowIndex = 0;
    }
}
