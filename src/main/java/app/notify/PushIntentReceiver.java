/*
 * Forwards push registration and unregistration broadcasts to the HomeActivity given at
 * construction. onReceive picks the handler by the intent's runtime type and passes the intent to
 * the matching static dispatch method on HomeActivity. An intent of any other type throws
 * IllegalArgumentException.
 */
package app.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenrero.android.notifmanager.registration.broadcast.PushRegistrationIntent;
import com.fenrero.android.notifmanager.registration.broadcast.PushUnregistrationIntent;
import com.dranora.smartbank.HomeActivity;

/**
 * This receiver receives the PushRegistrationIntent and the PushUnregistrationIntent
 * and forwards them to the home activity.
 */
public class PushIntentReceiver extends BroadcastReceiver {

    // -------------------------------------------------------------------------------
    // Fields

    public final HomeActivity homeActivity;

    // -------------------------------------------------------------------------------
    // Constructor

    public PushIntentReceiver(final HomeActivity anActivity) {
        super();
        // The activity is held for the receiver's lifetime and passed to every dispatch call.
        homeActivity = anActivity;
    }

    // -------------------------------------------------------------------------------
    // Overriden Methods

    @Override
    public void onReceive(Context aContext, Intent aIntent) {
        if (aIntent instanceof PushRegistrationIntent) {
            HomeActivity.dispatchPushRegistration(homeActivity, (PushRegistrationIntent) aIntent);
        } else if (aIntent instanceof PushUnregistrationIntent) {
            HomeActivity.dispatchPushUnregistration(homeActivity, (PushUnregistrationIntent) aIntent);
        } else {
            // The message includes the intent, so an unexpected broadcast shows up with its
            // description.
            throw new IllegalArgumentException("Unexpected intent type " + aIntent);
        }
    }
}
