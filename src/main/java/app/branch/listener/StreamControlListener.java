/*
 * Declares callbacks around a continuous query: start, each update with its controller and cursor,
 * and clear.
 */
package app.branch.listener;

import android.database.Cursor;

import com.fenrero.android.streamdata.ContinuousQueryController;

/**
 * Control events for stream query
 */
public interface StreamControlListener {

    void onStreamStart();

    void onQueryUpdate(ContinuousQueryController controller, Cursor cursor);

    void onClear();
}
