// Stand-in for the Play-services class AbstractDataBuffer (R8 name d.e.b.a.p.g.a_2): items over a DataHolder.
package d.e.b.a.p.g;

import com.google.android.gms.common.data.DataHolder;

public abstract class a_2 {
    protected final DataHolder b;

    public a_2(DataHolder holder) {
        this.b = holder;
    }

    public abstract Object get(int position);
}
