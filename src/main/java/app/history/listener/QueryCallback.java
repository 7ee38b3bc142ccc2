package app.history.listener;

import android.database.Cursor;

import com.fenrero.android.streamdata.ContinuousQueryController;

/**
 * Receives the start, stop and cursor updates of a continuous query.
 */
public interface QueryCallback {
	public void onStart();
    public void onStop();
    public void onUpdate(ContinuousQueryController continuousQueryController, Cursor cursor);
}
