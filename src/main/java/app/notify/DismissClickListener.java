package app.notify;

import android.view.View;

import com.dranora.smartbank.MainActivity;

/**
 * Click listener that dismisses the activity's exit dialog. The activity stays referenced as long
 * as the listener is attached to a view.
 */
public class DismissClickListener implements View.OnClickListener {

    // ------------------------------------------------------------------------
    // Fields

    /** The activity whose exit dialog is dismissed on click. */
    public final MainActivity activity;

    // ------------------------------------------------------------------------
    // Construction

    /**
     * Constructor.
     *
     * @param anActivity The activity whose exit dialog is dismissed on click.
     */
    public DismissClickListener(MainActivity anActivity) {
        activity = anActivity;
    }

    // ------------------------------------------------------------------------
    // View.OnClickListener implementation

    @Override
    public void onClick(View v) {

        // exitDialog is read at click time, so it must be assigned before this listener can fire.
        // A null dialog throws NullPointerException.
        activity.exitDialog.dismiss();
    }
}
