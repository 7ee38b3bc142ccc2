package app.statement.listener;

import android.database.Cursor;

import com.fenrero.android.streamdata.ContinuousQueryController;

/**
 *
 * Listener to cursor data
 *
 */
public interface CursorListener {

    /**
     * Notifies handler when finishing process to get results from cursor
     */
    void onData(ContinuousQueryController pQueryController, Cursor pCursor);

    /**
     * Notifies handler when there is a timeout and no data is received
     */
    void onError2();

    /**
     * Notifies handler when synchronisation ends without data
     */
    void onClear();

}
