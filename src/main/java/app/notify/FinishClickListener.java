package app.notify;

import android.view.View;

import com.dranora.smartbank.MainActivity;

/**
 * Click listener that finishes the given activity. The activity stays referenced as long as the
 * listener is attached to a view.
 */
public class FinishClickListener implements View.OnClickListener {

    // ------------------------------------------------------------------------
    // Fields

    /** The activity finished on click. */
    public final MainActivity activity;

    // ------------------------------------------------------------------------
    // Construction

    /**
     * Constructor.
     *
     * @param anActivity The activity finished on click.
     */
    public FinishClickListener(MainActivity anActivity) {
        activity = anActivity;
    }

    // ------------------------------------------------------------------------
    // View.OnClickListener implementation

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
