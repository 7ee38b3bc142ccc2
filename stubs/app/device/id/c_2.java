// Stand-in for the soft-token SDK's fingerprint request (renamed into this package): the data to bind and which
// device attributes to add (c: the Android id, d: the build fingerprint).
package app.device.id;

import android.content.Context;

public class c_2 {
    public final String a;
    public final Context b;
    public boolean c;
    public boolean d;

    public c_2(String data, Context context) {
        this.a = data;
        this.b = context;
    }
}
