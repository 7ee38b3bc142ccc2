/*
 * Declares callbacks for a continuous query: start, each result with its controller and cursor,
 * and stop.
 */
package app.branch.listener;

import android.database.Cursor;

import com.fenrero.android.streamdata.ContinuousQueryController;

/**
 * Results for stream query
 */
public interface StreamQueryListener {

    void onStreamStart();

    void onQueryResult(ContinuousQueryController controller, Cursor cursor);

    void onStreamStop();

}
