/*
 * A deprecated AdExtras implementation that looks values up by key in a public, untyped HashMap
 * and returns whatever is stored there.
 */
package app.ads.mediation.custom;

import java.util.HashMap;

import app.lib.legacy.mediation.AdExtras;

@Deprecated
public final class CustomExtras implements AdExtras {
    public final HashMap extras = new HashMap();

    public Object getExtra(String str) {
        return this.extras.get(str);
    }
}
