package app.history.listener;

import android.database.Cursor;

import com.fenrero.android.streamdata.ContinuousQueryController;

/**
 * Receives the start, the rows and the stop of a continuous query.
 */
public interface SelectionListener {
    void onQueryStarted();

    void onQueryResult(ContinuousQueryController controller, Cursor cursor);

    void onQueryStopped();
}
