package app.statement.listener;

import android.database.Cursor;

import com.fenrero.android.streamdata.ContinuousQueryController;

/**
 * Listener to movement details cursor data
 */
public interface AccountListener {

    void onCursorLoaded(ContinuousQueryController controller, Cursor result);
}
