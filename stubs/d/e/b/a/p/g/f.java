// Stand-in for the Play-services class DataBufferRef (R8 name d.e.b.a.p.g.f): one row of a DataHolder.
package d.e.b.a.p.g;

import com.google.android.gms.common.data.DataHolder;

public class f {
    protected final DataHolder b;
    protected final int c;
    protected final int d_4;

    public f(DataHolder holder, int row) {
        this.b = holder;
        this.c = row;
        this.d_4 = 0;
    }
}
