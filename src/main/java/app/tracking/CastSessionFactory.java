package app.tracking;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastOptions;

public class CastSessionFactory{
    public d.e.b.a.p.f.b_2 createCastSession(Context androidContext, CastDevice castDevice, CastOptions castOptions, d.e.b.a.o.a_2.e_2 castListener, d.e.b.a.p.f.b_2.b_3 connectionCallback, d.e.b.a.p.f.b_2.c_2 connectionFailedListener){
        Bundle i = new Bundle();

        // True only when castOptions, its Y1() result and that result's b2() are all non-null. Any
        // null gives false.
        i.putBoolean("com.google.android.gms.cast.EXTRA_CAST_FRAMEWORK_NOTIFICATION_ENABLED", castOptions != null && castOptions.Y1() != null && castOptions.Y1().b2() != null);
        d.e.b.a.p.f.b_2.a_2 builder = new d.e.b.a.p.f.b_2.a_2(androidContext);
        d.e.b.a.p.f.a_2 cast = d.e.b.a.o.a_2.b;
        d.e.b.a.o.a_2.d_2.a_3 builder2 = new d.e.b.a.o.a_2.d_2.a_3(castDevice, castListener);
        // The bundle is attached to builder2 before d_2 is built from it.
        builder2.d_4 = i;
        d.e.b.a.o.a_2.d_2 build = new d.e.b.a.o.a_2.d_2(builder2, null);

        builder.a(cast, build);
        builder.a(connectionCallback);
        builder.a(connectionFailedListener);
        return builder.a();
    }
}
