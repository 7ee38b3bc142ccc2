package app.messages.notif.listener;

import android.database.Cursor;

import com.fenrero.android.streamdata.ContinuousQueryController;

/**
 * Receives the rows of the message badge query (NotifCqManager); row 0 carries the count.
 */
public interface NotifListener {
    public void onMessageCountChanged(ContinuousQueryController controller, Cursor cursor);
}
