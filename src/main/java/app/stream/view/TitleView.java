package app.stream.view;

import android.database.Cursor;

import com.fenrero.android.streamdata.ContinuousQueryController;

/**
 * Receives the query rows. TitleCqManager casts it to TitleListFragment to reach its views.
 */
public interface TitleView {
    void onQueryResult(ContinuousQueryController controller, Cursor cursor);
}
