package app.stream.view;

import android.database.Cursor;

import com.fenrero.android.streamdata.ContinuousQueryController;

/**
 * Receives the query rows. TitleValuesCqManager casts it to TitleValuesFragment to reach its views.
 */
public interface TitleValuesView {
    void onQueryResult(ContinuousQueryController controller, Cursor cursor);
}
