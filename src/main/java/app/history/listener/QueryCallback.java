package app.history.listener;

import android.database.Cursor;

import com.fenrero.android.streamdata.ContinuousQueryController;

/**
 * Receives the cursor updates of a continuous query, and its no-data states: hideProgress when
 * nothing came, onHandlersReleased while the query is still not in sync.
 */
public interface QueryCallback {
	public void onHandlersReleased();
    public void hideProgress();
    public void onUpdate(ContinuousQueryController continuousQueryController, Cursor cursor);
}
