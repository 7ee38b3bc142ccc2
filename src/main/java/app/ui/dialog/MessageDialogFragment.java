/*
 * Builds an AlertDialog from arguments packed by newInstance and reports user actions to an
 * optional LoadListener. The positive button calls onLoadFinished. Every dismissal calls
 * onLoadStarted. show(FragmentActivity) removes any fragment already tagged "dialog" in the same
 * transaction that shows this one. Create instances through newInstance, because onCreateDialog
 * reads the arguments without a null check.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ui.progress2.LoadListener;
import com.dranora.smartbank.R;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

public class MessageDialogFragment extends DialogFragment
{
    
	/**
	 * The listener is not stored in the arguments. Assign it after construction; setRetainInstance
	 * keeps it across configuration changes.
	 */
	public LoadListener listener;
    
    /**
     * Each value goes into the arguments bundle. A null button text omits that button, a null
     * message falls back to a default string, and an icon of -1 means no icon.
     */
    public static MessageDialogFragment newInstance(
									            String title,
									            String message,
									            String positiveButtonText,
									            String negativeButtonText,
									            String neutralButtonText,
									            int icon,
									            boolean cancelable,
									            boolean canceledOnTouchOutside,
									            boolean isAutoDismissed) 
	{
        final MessageDialogFragment fragment = new MessageDialogFragment();
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("positiveButtonText", positiveButtonText);
        args.putString("negativeButtonText", negativeButtonText);
        args.putString("neutralButtonText", neutralButtonText);
        args.putInt("icon", icon);
        args.putBoolean("isCancelable", cancelable);
        args.putBoolean("isCanceledOnTouchOutside", canceledOnTouchOutside);
        args.putBoolean("isAutoDismissed", isAutoDismissed);

        fragment.setArguments(args);

        return fragment;
    }
    
    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        
        // Retaining the instance keeps this fragment, and so the listener field, alive when the
        // activity is recreated.
        setRetainInstance(true);

        Bundle args = getArguments();
        final String title = args.getString("title");
        final String message = args.getString("message");
        final String positiveButtonText = args.getString("positiveButtonText");
        final String negativeButtonText = args.getString("negativeButtonText");
        final String neutralButtonText = args.getString("neutralButtonText");
        final int icon = args.getInt("icon");
        boolean isCancelable = args.getBoolean("isCancelable");
        boolean isCanceledOnTouchOutside = args.getBoolean("isCanceledOnTouchOutside");
        final boolean isAutoDismissed = args.getBoolean("isAutoDismissed");

        if(title != null) builder.setTitle(title);
        
        // A missing message shows the subscription_time_out string instead of an empty body.
        if(message != null) builder.setMessage(message);
        else builder.setMessage(getResources().getString(R.string.subscription_time_out));

        if(positiveButtonText != null)
        {
            builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() 
            {
                @Override
                public void onClick(DialogInterface dialog, int which) 
                {
                	// Without a listener the positive button runs no code of its own. With one, an
                	// explicit dismiss follows only when isAutoDismissed is false.
                	if(listener != null)
                	{
                		listener.onLoadFinished();
                		if(!isAutoDismissed) dialog.dismiss();
                	}
                }
            });
        }
        
        // The negative and neutral buttons have no handlers. Tapping them just closes the dialog,
        // which still reaches onDismiss and calls onLoadStarted.
        if(negativeButtonText != null) builder.setNegativeButton(negativeButtonText, null);

        if(neutralButtonText != null) builder.setNeutralButton(neutralButtonText, null);

        // -1 is the no-icon sentinel; any other value, including 0, is passed to setIcon.
        if(icon != -1)
        {
        	builder.setIcon(icon);
        }
        
		Dialog dialog = builder.create();
		
		dialog.setCancelable(isCancelable);
		
		dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
		
		return dialog;
	}
	
	@Override
	public void onCancel(final DialogInterface dialog) 
	{
	}
	
    @Override 
    public void onDismiss(final DialogInterface dialog) 
    {
        super.onDismiss(dialog);
        
        // This runs on every dismissal. For example, a positive click calls onLoadFinished first,
        // then onLoadStarted once the dialog closes.
        if(listener != null) listener.onLoadStarted();
    }
	
	@Override
	public void onDestroy() 
	{
	    super.onDestroy();
	}
	
	// removes any fragment already shown under the "dialog" tag before showing this one
	public void show(FragmentActivity activity)
	{
		// Removing the previous "dialog" fragment in this same transaction keeps two tagged
		// dialogs from being stacked; show(transaction, tag) commits it.
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		Fragment previous = activity.getSupportFragmentManager().findFragmentByTag("dialog");
		if(previous != null)
		{
			transaction.remove(previous);
		}
		show(transaction, "dialog");
	}
}
