/*
 * Feeds the results of a continuous country query into a CountryDialogFragment. The constructor
 * builds the controller and registers this manager as its listener. startQuery and stopQuery
 * re-register or unregister around start and stop, and both are synchronized on this manager. Each
 * non-empty cursor is copied row by row into Pays objects, which replace the dialog's items and
 * adapter, and the search box's text watcher is swapped to match. An empty cursor, a sync-worker
 * run with no data, or a query exception with no data hides the progress view and shows the
 * no-data view.
 */
package app.stream.cq;

import android.database.Cursor;
import android.view.View;

import com.google.common.base.Preconditions;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.Pays;

import java.util.ArrayList;
import java.util.List;

import d.f.a.fenrero.FenreroFacade;
import app.stream.query2.TimedQueryCallback;
import app.ui.beneficiary.CountryDialogFragment;
import app.ui.beneficiary.CountryFilterWatcher;
import app.ui.beneficiary.adapter.CountryListAdapter;
import app.history.listener.LoadListener;
import app.history.query.CountryQuery;

public class PaysCqManager extends TimedQueryCallback {

	/**
	 * The continuous query controller of this manager.
	 */
	public ContinuousQueryController queryController = null;
	/**
	 * The view associated to this manager.
	 */
	public LoadListener view;
	/**
	 * The search filter watcher last added by this manager.
	 */
	private CountryFilterWatcher filterWatcher;

	/**
	 * The listener is registered here, so the manager is attached even before startQuery runs;
	 * startQuery adds it again whenever the controller is STOPPED.
	 */
	public PaysCqManager() {
		// 1) Create query
		Query query = CountryQuery.query();
		queryController = FenreroFacade.getQueryFactory()
				.newContinuousQueryController(query);
		queryController.addListener(this);
	}

	@Override
	public void onQueryData(ContinuousQueryController source, Cursor cursor) {
		// While view is null (before the dialog attaches itself, or after it detaches), the
		// delivery is ignored and no widget is touched.
		if (view != null) {
			if (cursor.getCount() > 0) {
				// Every callback that reaches the view casts it, so view must hold a
				// CountryDialogFragment.
				CountryDialogFragment dialog = (CountryDialogFragment)view;
				dialog.progressView.setVisibility(View.GONE);
				if (cursor.getCount() > 0) {
					dialog.noDataView.setVisibility(View.GONE);
					// The old list is emptied, then replaced below by a new list, so the previous
					// adapter no longer sees the old rows.
					dialog.items.clear();
					Preconditions.checkNotNull(cursor, "Cursor cannot be null at this stage");
					List<Pays> countries = new ArrayList<>();
					// Column positions are looked up by name once per delivery rather than once
					// per row.
					int CODE_INDEX = cursor
							.getColumnIndex("code");
					int LIBELLE_INDEX = cursor
							.getColumnIndex("libelle");
					int URL_INDEX = cursor
							.getColumnIndex("urlGuide");
					// The count is above zero here, so moveToFirst succeeds: a 3-row cursor gives
					// a 3-element list in row order, and the cursor is closed once the last row is
					// copied.
					if (cursor.moveToFirst()) {
						do {
							String code = cursor.getString(CODE_INDEX);
							String libelle = cursor.getString(LIBELLE_INDEX);
							String urlGuide = cursor.getString(URL_INDEX);
							Pays country = new Pays();
							country.setCode(code);
							country.setLibelle(libelle);
							country.setUrlGuide(urlGuide);
							countries.add(country);
						} while (cursor.moveToNext());
						cursor.close();
					}
					dialog.items = countries;

					// The cast to ArrayList holds because items was just set to the ArrayList
					// built above.
					dialog.adapter = new CountryListAdapter(dialog.getActivity(),
							R.layout.cell_list_dialog, (ArrayList<Pays>) dialog.items, dialog);
					dialog.listView.setAdapter(dialog.adapter);
					// Each non-empty delivery replaces the previous watcher; it filters through
					// whichever adapter the dialog holds at that moment.
					if (filterWatcher != null) {
						dialog.searchEditText.removeTextChangedListener(filterWatcher);
					}
					filterWatcher = new CountryFilterWatcher(dialog);
					dialog.searchEditText.addTextChangedListener(filterWatcher);
				} else {
					dialog.noDataView.setVisibility(View.VISIBLE);
				}
			} else {
				// A count of 0 ends loading with the no-data view instead of a list.
				CountryDialogFragment dialog = (CountryDialogFragment)view;
				dialog.progressView.setVisibility(View.GONE);
				dialog.noDataView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onNoDataTimeout() {
	}

	@Override
	public void onNoDataWorkerRun() {
		if (view != null) {
			CountryDialogFragment dialog = (CountryDialogFragment)view;
			dialog.progressView.setVisibility(View.GONE);
			dialog.noDataView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onSyncWorkerRun() {
		// The no-data view replaces the progress view only when isHasData() is false, so a list
		// that is already filled stays on screen.
		if (view != null && !isHasData()) {
			CountryDialogFragment dialog = (CountryDialogFragment)view;
			dialog.progressView.setVisibility(View.GONE);
			dialog.noDataView.setVisibility(View.VISIBLE);
		}

	}

	public synchronized void startQuery() {
		try {
			// Acts only from STOPPED, so a second call while the query runs does nothing; any
			// exception is swallowed and no callback reaches the view.
			if (queryController.getStatus() == ContinuousQueryController.SyncStatus.STOPPED) {
				queryController.addListener(this);
				queryController.start();
			}
		} catch (Exception e) {
			// Errors are ignored
		}
	}

	public synchronized void stopQuery() {
		try {
			// The listener is removed before stop so no later delivery reaches this manager; a
			// call when already STOPPED does nothing.
			if (queryController.getStatus() != ContinuousQueryController.SyncStatus.STOPPED) {
				queryController.removeListener(this);
				queryController.stop();
			}
		} catch (Exception e) {
			// Errors are ignored
		}

	}

	@Override
	public void continuousQueryExceptionCaught(
			ContinuousQueryController controller, ExceptionContainer exceptions) {
		// A query exception shows the empty state only while nothing has been received; earlier
		// results stay visible.
		if (!isHasData())
			onNoDataWorkerRun();
	}


}
