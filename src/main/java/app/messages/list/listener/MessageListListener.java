package app.messages.list.listener;

import android.database.Cursor;

import com.fenrero.android.streamdata.ContinuousQueryController;

/**
 * Receives the rows of the user's message query (MessageListCqManager): rows, no rows, or no
 * answer in time.
 */
public interface MessageListListener {
    public void onMessageDataChanged(ContinuousQueryController controller, Cursor cursor);
    public void showEmpty();
    public void showTimeout();
}
