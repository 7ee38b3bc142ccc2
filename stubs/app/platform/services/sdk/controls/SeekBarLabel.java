// Stand-in for the Cast framework's seek-bar time label (renamed into this package): its text view and whether
// it takes updates.
package app.platform.services.sdk.controls;

import android.widget.TextView;

public class SeekBarLabel {
    public final TextView textView;
    public boolean updateEnabled = true;

    public SeekBarLabel(TextView textView) {
        this.textView = textView;
    }
}
