/*
 * Shows the no-data text in black on white in the fragment's continuous-query footer view. The
 * fragment posts this to the UI thread when it receives a null cursor, and it does nothing while
 * either the message list or the footer view is null.
 */
package app.messages.ui2;

import com.dranora.smartbank.R;

public class MessagesEmptyRunnable implements Runnable{

    public final MessagesTabletFragment fragment;
    
    public MessagesEmptyRunnable(MessagesTabletFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        if(fragment.messages != null && fragment.continuousQueryView != null){
	        fragment.continuousQueryView.showMessage(this.fragment.getResources().getString(R.string.no_data),false,0);
	        int foregroundColor = fragment.getResources().getColor(android.R.color.black);
	        int backgroundColor = fragment.getResources().getColor(android.R.color.white);
	        fragment.continuousQueryView.setColors(foregroundColor, backgroundColor);  
        }
    }
    
}
