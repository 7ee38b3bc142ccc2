/*
 * Shows the client's securities accounts in a list fed by a continuous query. onCreate builds a
 * TitleCqManager from the stored user account's client number and login. onResume registers this
 * fragment as the manager's callback before starting the query, and onPause stops it and clears
 * the callback. Each onQueryResult builds a new list of Title objects from the cursor rows, hands
 * it to the adapter, and switches between the progress and no-data overlays.
 */
package app.investment.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.fenrero.android.streamdata.ContinuousQueryController;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.Title;
import com.dranora.smartbank.model.UserAccount;

import java.util.ArrayList;

import app.account.store.UserAccountStore;
import app.portfolio.adapter.TitleAdapter;
import app.stream.cq2.TitleCqManager;
import app.stream.view.TitleView;
import d.f.a.fenrero.FenreroFacade;
import app.util.text.format.MessageFormatter;

/**
 * Lists the client's title accounts from a continuous query. onResume starts the query and onPause stops it;
 * rows arrive in onQueryResult through the TitleView interface.
 */
public class TitleListFragment extends Fragment implements TitleView {

    /* Controller of Title CQ2 */
    public TitleCqManager titleDataController;

    /* Title list */
    public ListView titleListView;
    public TitleAdapter titleAdapter;
    /**
     * Raw ArrayList shared with the adapter. Each non-empty result replaces it with a new list,
     * and the adapter's titles field is pointed at that list.
     */
    public ArrayList titles;
    public RelativeLayout progressView;
    public RelativeLayout noDataView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is built over the initial empty list, so the list view shows no rows until
        // the first result arrives.
        View view = inflater.inflate(R.layout.fragment_title, container, false);

        titles = new ArrayList();

        titleListView = (ListView) view.findViewById(R.id.title_List);
        progressView = (RelativeLayout) view.findViewById(R.id.progress_view);
        noDataView = (RelativeLayout) view.findViewById(R.id.nodata);
        titleAdapter = new TitleAdapter(getActivity(), titles);
        titleListView.setAdapter(titleAdapter);
        // Both overlays start hidden. onResume shows the progress view until a result arrives.
        progressView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The facade is initialised with the hosting activity before the query manager is created.
        FenreroFacade.init(getActivity());
        FenreroFacade.init(getActivity());

        /* Get userAccount */
        UserAccount userAccount = UserAccountStore.getInstance().retrieveAccount(getActivity().getApplicationContext());

        /* Init values */
        String clientId = "";

        // titleDataController is created only when a stored account exists. onResume and onPause skip it
        // when it is null.
        if (userAccount != null) {
            // Client number and login both come from the same stored account and are passed
            // unchanged to the manager.
            clientId = userAccount.getClientNumber();
            String loginCode = userAccount.getLogin();

            /* Create the Title CQ manager */
            titleDataController = new TitleCqManager(clientId, loginCode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null guard matches onCreate, where the manager exists only when a stored account was
        // found.
        if (titleDataController != null) {
            titleDataController.stopQuery();
            // Clearing the callback after stopping leaves the manager holding no reference to this
            // fragment while it is paused.
            titleDataController.callback = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (titleDataController != null) {
            // The callback is set before startQuery so that a result delivered by the start has a
            // receiver.
            titleDataController.callback = this;
            titleDataController.startQuery();
        }
        // The progress view is shown even without a manager. With no stored account no query runs,
        // so the progress view stays visible.
        progressView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onQueryResult(ContinuousQueryController queryController, Cursor cursor) {

        /* Check if cursor is not empty */
        int count = cursor.getCount();

        // A count of 0 skips building a list and shows the no-data view; the adapter keeps
        // whatever rows it had.
        if (count != 0) {
            // Rows are appended to the list returned by MessageFormatter.newRowList for this
            // cursor.
            ArrayList titles2 = MessageFormatter.newRowList(cursor, "Cursor cannot be null at this stage");

            /* Get columns' indexes */
            int columnIndex1 = cursor.getColumnIndex("clientNumber");
            int columnIndex2 = cursor.getColumnIndex("titleAccount");
            int columnIndex3 = cursor.getColumnIndex("cashAccount");
            int columnIndex4 = cursor.getColumnIndex("titleSg2pAccount");
            int columnIndex5 = cursor.getColumnIndex("openingDate");
            int columnIndex6 = cursor.getColumnIndex("updateDate");
            int columnIndex7 = cursor.getColumnIndex("inProgress");

            /* Run through rows if cursor is not empty */
            if (cursor.moveToFirst()) {
                do {
                    /* Retrieve titles params */
                    String clientNumberInt = cursor.getString(columnIndex1);
                    String titleAccountInt = cursor.getString(columnIndex2);
                    String cashAccountInt = cursor.getString(columnIndex3);
                    String titleSg2pAccountInt = cursor.getString(columnIndex4);
                    // Opening and update dates are read as long values, while every other column
                    // is read as a String.
                    long openingDateInt = cursor.getLong(columnIndex5);
                    long updateDateInt = cursor.getLong(columnIndex6);
                    String inProgressInt = cursor.getString(columnIndex7);


                    /* Create a Title object */
                    Title title = new Title();
                    title.setClientNumber(clientNumberInt);
                    title.setTitleAccount(titleAccountInt);
                    title.setCashAccount(cashAccountInt);
                    title.setTitleSg2pAccount(titleSg2pAccountInt);
                    title.setOpeningDate(openingDateInt);
                    title.setUpdateDate(updateDateInt);
                    title.setInProgress(inProgressInt);


                    /* Add the object to the titles list */
                    titles2.add(title);

                } while (cursor.moveToNext());

                /* Close the cursor */
                cursor.close();
            }

            /* Update the title list */
            titles=titles2;
            progressView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            // A non-empty list is handed to the adapter and redrawn. An empty one shows the
            // no-data view and leaves the adapter's previous rows in place.
            if(titles != null && !titles.isEmpty()){
                titleAdapter.titles=titles;
                titleAdapter.notifyDataSetChanged();
            }else{
                progressView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        }else{
            progressView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

}
