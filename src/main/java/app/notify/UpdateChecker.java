package app.notify;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.common.base.Preconditions;
import com.fenrero.android.broadcast.ClientUpdateIntent;
import com.dranora.smartbank.R;

/**
 * This class manages received {@link ClientUpdateIntent}s and displays an update dialog
 * in the activity resolved by the {@link UpdateListener}.
 */
public class UpdateChecker {

    // ------------------------------------------------------------------------
    // Listener

    /**
     * Basic listener that can be implemented to resolve context of received update notifications.
     */
    public static interface UpdateListener {

        // ------------------------------------------------------------------------
        // Class Methods

        /**
         * Resolve the Android Activity that should display given client update.
         *
         * @param anIntent The received client update intent.
         * @return The activity that is intended to receive given client update intent.
         */
        Activity resolveActivity(ClientUpdateIntent anIntent);
    }

    // ------------------------------------------------------------------------
    // Static fields

    /** The unique instance of the class. */
    public static UpdateChecker instance;

    // ------------------------------------------------------------------------
    // Static methods

    /**
     * Retrieve the instance of the class.
     *
     * @return The instance of the class.
     */
    public static UpdateChecker getInstance() {
        // Lazy creation is not synchronized, so getInstance must only be called from one thread,
        // such as the main thread.
        if (instance == null) {
            instance = new UpdateChecker();
        }
        return instance;
    }

    // ------------------------------------------------------------------------
    // Fields

    /** The optional activity resolver used when an update is received. */
    public UpdateListener listener;

    /** The update waiting to be displayed. */
    public ClientUpdateIntent pendingUpdate = null;

    /** Whether an update dialog is currently displayed. */
    public boolean updateShowing = false;

    /** The update dialog shown last. */
    public AlertDialog dialog;

    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other intent type throws IllegalArgumentException from onReceive.
            Preconditions.checkArgument(intent instanceof ClientUpdateIntent, "Unexpected intent type %s", intent);
        // Without a listener, the update is kept as pending, replacing any earlier one, until
        // setListener supplies a resolver.
        if (listener != null) {

            showUpdateDialog((ClientUpdateIntent) intent, listener.resolveActivity((ClientUpdateIntent) intent));
        }
        else {
            pendingUpdate = ((ClientUpdateIntent) intent);
        }
        }
    };

    // ------------------------------------------------------------------------
    // Listener methods

    /**
     * Set the listener and display the pending update, if any.
     *
     * @param aListener The listener resolving activities, or <code>null</code>.
     */
    public void setListener(UpdateListener aListener) {
        // Assign field
        listener = aListener;
        String message = "setListener " + listener;

            // A pending update is handed to the new listener's activity as soon as a non-null
            // listener is set, and stays pending only if it cannot be shown yet.
            if (pendingUpdate != null && listener != null) {
                final ClientUpdateIntent update = pendingUpdate;
                Activity activity =listener.resolveActivity(update);
                pendingUpdate = null;
                showUpdateDialog(update, activity);
            }

        // Clearing the listener also resets the showing flag, so the next update can open a dialog
        // in whichever activity is resolved next.
        if (listener == null)
            updateShowing = false;
    }

    // ------------------------------------------------------------------------
    // Business methods

    /**
     * Register the client update receiver on the local broadcasts of the application.
     *
     * @param aContext An activity whose application context receives the client updates.
     * @see #unregisterReceiver(Activity)
     */
    public void registerReceiver(final Activity aContext) {

        // Only this action is delivered, and only from broadcasts sent through
        // LocalBroadcastManager within this app.
        String message = "saveBroadcastReceiver  " + aContext;
        // Register receiver
        LocalBroadcastManager.getInstance(aContext.getApplicationContext())
                .registerReceiver(updateReceiver, new IntentFilter("com.fenrero.android.network.clientchannel.ActionClientUpdate"));
    }

    /**
     * Unregister the client update receiver from the local broadcasts of the application.
     *
     * @param aContext An activity to use for unregistering the receiver.
     */
    public void unregisterReceiver(final Activity aContext) {
        LocalBroadcastManager.getInstance(aContext.getApplicationContext())
                .unregisterReceiver(updateReceiver);
    }

    /**
     * Handle a request to open an update screen in the selected activity.
     *
     * @param aIntent Intent containing information about incoming client update.
     * @param anActivity The resolved activity that wants to receive information about client update.
     * @throws java.lang.NullPointerException If the intent is null
     */
    public final void showUpdateDialog(final ClientUpdateIntent aIntent, final Activity anActivity) {

        // Check preconditions
        String message = "handleUpdateApplication  " + anActivity;
        // A null intent throws NullPointerException before any state changes.
        Preconditions.checkNotNull(aIntent, "aIntent cannot be null");

        // The dialog opens only with an activity and no dialog already showing. Otherwise the
        // intent becomes the pending update, replacing any earlier one.
        if (anActivity != null && !updateShowing) {

            // Variable declaration
            final String title = aIntent.getTitle();
            final String dialogMessage = aIntent.getMessage();
            final String url = aIntent.getUrl();
            final boolean isMandatory = aIntent.isMandatory();

            final AlertDialog.Builder builder = new AlertDialog.Builder(anActivity);
            builder.setTitle(title).setCancelable(true).setMessage(dialogMessage);

            // Set up the update button
            builder.setPositiveButton(R.string.button_update, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface aDialog, final int id) {

                    // Opens the update URL in whatever app handles ACTION_VIEW. startActivity
                    // throws ActivityNotFoundException if no app does.
                    Uri uri = Uri.parse(url);
                    final Intent updateIntent = new Intent(Intent.ACTION_VIEW, uri);
                    // For a mandatory update, cancel() also runs the cancel listener below, which
                    // finishes the activity too. The receiver is then unregistered, so no further
                    // updates arrive until registerReceiver runs again.
                    anActivity.startActivity(updateIntent);
                    // Cancel
                    aDialog.cancel();
                    // Finish activity
                    anActivity.finish();

                    // Let the flag pending update to show again in the right place
                    updateShowing = false;
                    // Remove broadcast receiver
                    LocalBroadcastManager.getInstance(anActivity.getApplicationContext())
                            .unregisterReceiver(updateReceiver);
                }
            });

            // A mandatory update has no ignore button. Because the dialog is cancelable, backing
            // out of it finishes the activity.
            if (isMandatory) {

                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(final DialogInterface aDialog) {

                        anActivity.finish();
                        // Let the flag pending update to show again in the right place
                        updateShowing = false;
                    }
                });

            }
            else {

                // An optional update can be ignored. The flag reset lets a later update be shown.
                builder.setNegativeButton(R.string.button_ignore, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface aDialog, final int id) {

                        // Cancel
                        aDialog.cancel();
                        // Let the flag pending update to show again in the right place
                        updateShowing = false;
                    }
                });

            }

            // Create and show dialog. Pausing clears updateShowing while the dialog stays up, so the
            // dialog shown last is dismissed first: update dialogs never stack.
            if (dialog != null) dialog.dismiss();
            dialog = builder.create();
            dialog.show();
            // The flag is set once the dialog is on screen. Clearing pendingUpdate keeps this
            // update from being shown again through setListener.
            updateShowing = true;
            pendingUpdate = null;
        }
        else {
            pendingUpdate = aIntent;
        }
    }
}
