// Stand-in for the Cast framework's resource ids (renamed into this package): the app's own resources of the
// same names.
package app.platform.services.sdk;

import com.dranora.smartbank.R;

public final class Ids {
    public static final int radio = R.id.radio;
    public static final int text = R.id.text;

    private Ids() {
    }
}
