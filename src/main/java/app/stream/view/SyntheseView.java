/*
 * The three display states SyntheseCqManager switches between: loading, rows from the controller,
 * and empty.
 */
package app.stream.view;

import android.database.Cursor;

import com.fenrero.android.streamdata.ContinuousQueryController;

public interface SyntheseView {


    void showLoading();
    void showData(ContinuousQueryController controller,Cursor data);
    void showEmpty();
}
