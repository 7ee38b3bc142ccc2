/*
 * Shows a list of life insurance contracts fed by a continuous query. onCreate builds the
 * AssuranceCqManager only when a stored user account exists. onCreateView then inflates the list,
 * the progress panel and the no-data panel. onResume attaches this fragment as the manager's
 * callback and starts the query, and onPause stops it and detaches. Results arrive in updateList,
 * which turns each cursor row into a LifeInsurance and points the adapter at the new list.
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
import com.dranora.smartbank.model.LifeInsurance;
import com.dranora.smartbank.model.UserAccount;

import app.account.store.UserAccountStore;
import d.f.a.fenrero.FenreroFacade;
import app.portfolio.adapter.LifeInsuranceAdapter;
import app.stream.cq2.AssuranceCqManager;
import app.stream.view.AssuranceView;

import app.util.text.format.MessageFormatter;

import java.util.ArrayList;

public class AssuranceVieFragment extends Fragment implements AssuranceView {

    public ListView listView;
    public RelativeLayout progressView;
    public RelativeLayout noDataView;

    public LifeInsuranceAdapter adapter;
    /**
     * Replaced wholesale by updateList rather than filled in place, so the adapter's own list
     * field is repointed to each new result.
     */
    public ArrayList items;

    public AssuranceCqManager presenter;

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the query and clearing the callback keeps results from reaching the fragment
        // while it is not in the foreground.
        if (presenter != null) {
            presenter.stopQuery();
            presenter.callback = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // The callback is set before startQuery, so the first rows delivered by the query
            // reach this fragment.
            presenter.callback = this;
            presenter.startQuery();
        }
        // The progress panel stays visible until updateList hides it. Without a presenter it stays
        // visible, because no result ever arrives.
        progressView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {

        View rootview = inflater.inflate(R.layout.fragment_assurance_vie, viewGroup, false);

        items = new ArrayList();
        listView = (ListView) rootview.findViewById(R.id.assurance_List);
        progressView = (RelativeLayout) rootview.findViewById(R.id.progress_view);

        noDataView = (RelativeLayout) rootview.findViewById(R.id.nodata);

        adapter = new LifeInsuranceAdapter(getActivity(), items);
        listView.setAdapter(adapter);

        // Both panels start hidden. onResume, which runs after onCreateView, switches the progress
        // panel on.
        progressView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);

        return rootview;
    }

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        // The facade is initialised with the activity before the account is read and the presenter
        // is built.
        FenreroFacade.init(getActivity());
        UserAccount account = UserAccountStore.getInstance().retrieveAccount(getActivity().getApplicationContext());
        // presenter is set only when an account is stored. onResume and onPause skip the query
        // when it is null.
        if(account != null) {
            String clientNumber = account.getClientNumber();
            String login = account.getLogin();
            presenter = new AssuranceCqManager(clientNumber, login);
            
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * An empty cursor shows the no-data panel and is closed here. Otherwise every row is mapped,
     * and the list and both panels are updated together.
     */
    public void updateList(ContinuousQueryController continuousQueryController, Cursor cursor) {

        if (cursor.getCount() == 0) {
            progressView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            cursor.close();
        } else {
            ArrayList result = MessageFormatter.newList(cursor, "Cursor cannot be null at this stage");
            // Column positions are resolved once, before iterating, so each row is read by index.
            final int clientNumber = cursor.getColumnIndex("clientNumber");
            final int nameProd = cursor.getColumnIndex("nameProd");
            final int contractNumber = cursor.getColumnIndex("contractNumber");
            final int souscriptionDate = cursor.getColumnIndex("souscriptionDate");
            final int insuredName = cursor.getColumnIndex("insuredName");
            final int euroAmmount = cursor.getColumnIndex("euroAmmount");
            final int xpfAmmount = cursor.getColumnIndex("xpfAmmount");


            if (cursor.moveToFirst()) {
                do {
                    String clientNumberValue = cursor.getString(clientNumber);
                    String nameProdValue = cursor.getString(nameProd);
                    String contractNumberValue = cursor.getString(contractNumber);
                    String souscriptionDateValue = cursor.getString(souscriptionDate);
                    String insuredNameValue = cursor.getString(insuredName);
                    // Both amounts stay as strings and are passed unparsed to LifeInsurance.
                    String euroAmmountValue = cursor.getString(euroAmmount);
                    String xpfAmmountValue = cursor.getString(xpfAmmount);
                    
                    LifeInsurance lifeInsurance = new LifeInsurance();

                    lifeInsurance.setClientNumber(clientNumberValue);
                    lifeInsurance.setNameProd(nameProdValue);
                    lifeInsurance.setContractNumber(contractNumberValue);
                    lifeInsurance.setSouscriptionDate(souscriptionDateValue);
                    lifeInsurance.setInsuredName(insuredNameValue);
                    lifeInsurance.setEuroAmmount(euroAmmountValue);
                    lifeInsurance.setXpfAmmount(xpfAmmountValue);

                    result.add(lifeInsurance);

                } while (cursor.moveToNext());
                cursor.close();
            }

            // Assigning to adapter.lifeInsurances and then calling notifyDataSetChanged is what
            // makes the ListView redraw with the new rows.
            items = result;
            progressView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            adapter.lifeInsurances = items;
            adapter.notifyDataSetChanged();


        }
    }
}
