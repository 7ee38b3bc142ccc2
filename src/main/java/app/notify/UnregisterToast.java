package app.notify;

import android.widget.Toast;

import com.dranora.smartbank.HomeActivity;

/**
 * Shows the toast confirming the push unregistration.
 */
public class UnregisterToast implements Runnable {

    // -------------------------------------------------------------------------------
    // Fields

    /** The home activity whose application context shows the toast. */
    public final HomeActivity homeActivity;

    // -------------------------------------------------------------------------------
    // Construction

    /**
     * Constructor.
     * @param aDrawerActivity The home activity instance.
     */
    public UnregisterToast(final HomeActivity aDrawerActivity) {
        homeActivity = aDrawerActivity;
    }

    // -------------------------------------------------------------------------------
    // Runnable

    @Override
    public void run() {
        final String message = "The Push unregistration Process has succeeded. " +
                "You can not receive the push message";
        // The application context lets the toast show after the activity has finished. run() must
        // still execute on a thread with a Looper, such as the main thread.
        final Toast toast = Toast.makeText(homeActivity.getApplicationContext(), message, Toast.LENGTH_LONG);
        toast.show();
    }
}
