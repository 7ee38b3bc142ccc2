/*
 * Shows the holdings of one securities account through a continuous query. onCreate reads the
 * titleSg2pAccount and titleAccount arguments and the stored client number, then creates a
 * TitleValuesCqManager keyed by titleSg2pAccount and client number. onCreateView builds the header
 * and a back button whose action depends on the screen layout type. onResume starts the query and
 * onPause stops it. onQueryResult turns the cursor rows into TitleValue objects and refreshes the
 * adapter. Since onCreate runs before onCreateView, titleAccount is already set when the header
 * text is written.
 */
package app.investment.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import com.fenrero.android.streamdata.ContinuousQueryController;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.TitleValue;
import com.dranora.smartbank.model.UserAccount;

import java.util.ArrayList;

import app.account.store.UserAccountStore;
import app.portfolio.adapter.TitleValueAdapter;
import app.stream.cq2.TitleValuesCqManager;
import app.stream.view.TitleValuesView;
import d.f.a.fenrero.FenreroFacade;
import app.support.ScreenLayoutUtils;
import app.util.text.format.MessageFormatter;

/**
 * Lists the holdings of one securities account. The account is identified by the titleSg2pAccount
 * and titleAccount arguments, and rows come from a continuous query started in onResume and stopped in
 * onPause.
 */
public class TitleValuesFragment extends Fragment implements TitleValuesView {

    /* Controller of Values CQ2 */
    public TitleValuesCqManager valuesController;

    /* Values list */
    public ListView valuesListView;
    public TitleValueAdapter valuesAdapter;
    public RelativeLayout progressView;
    public RelativeLayout noDataView;
    /**
     * Shared with the adapter through its values field; reassigned to a new list for each
     * non-empty result.
     */
    public ArrayList values;
    public TextView valeursCompteText;

    /* Titre du compte TITRES  */
    public String titleSg2pAccount = "";
    public String clientNumber = "";
    public String titleAccount = "";
    public ImageView backImage;
    public RelativeLayout toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_values_title, container, false);

        values = new ArrayList();

        toolbar = (RelativeLayout) view.findViewById(R.id.toolbar);
        backImage = (ImageView) view.findViewById(R.id.back_image);
        // When screenLayoutType returns 2, the back button removes the fragment in
        // fragment_container_title_value. Otherwise it delegates to the activity's back handling.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ScreenLayoutUtils.screenLayoutType(getActivity().getApplicationContext()) == 2){
                    // The lookup is repeated inside the transaction; the null check keeps remove
                    // from being called when the container holds no fragment.
                    if(getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container_title_value) != null){
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.remove(getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container_title_value));
                        transaction.commit();
                    }
                }else {
                    getActivity().onBackPressed();
                }
            }
        });
        // The toolbar is hidden for every layout type except 2, the same value that selects the
        // removal branch above.
        if(ScreenLayoutUtils.screenLayoutType(getActivity().getApplicationContext()) != 2){
            toolbar.setVisibility(View.GONE);
        }

        /* Static info of the account TITRES */
        progressView = (RelativeLayout) view.findViewById(R.id.progress_view);
        noDataView = (RelativeLayout) view.findViewById(R.id.nodata);
        progressView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        valeursCompteText = (TextView) view.findViewById(R.id.valeurs_compte);
        // For a titleAccount argument of "12345", the header reads the valeurs_du_comptes text, a
        // space, then "12345".
        valeursCompteText.setText(getResources().getText(R.string.valeurs_du_comptes) + " " + titleAccount);

        valuesListView = (ListView) view.findViewById(R.id.value_title_List);
        // The adapter starts on the empty list created above, so nothing is listed until a result
        // arrives.
        valuesAdapter = new TitleValueAdapter(getActivity(), values);
        valuesListView.setAdapter(valuesAdapter);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* Récupère les paramètres de la liste des valeurs du compte titres */
        Bundle b = getArguments();
        // getArguments must return a bundle here, so the fragment has to be created with
        // arguments. A missing key leaves the field null instead of the empty default.
        titleSg2pAccount = b.getString("titleSg2pAccount");

        /* Configuration du clientNumber */
        UserAccount userAccount = UserAccountStore.getInstance().retrieveAccount(getActivity());
        // Requires a stored account; unlike TitleListFragment, there is no null check before
        // reading the client number.
        clientNumber = userAccount.getClientNumber();

        /* Configuration du numéro de compte comptoir */
        titleAccount = b.getString("titleAccount");

        /* Initie à un bon état */
        FenreroFacade.init(getActivity());

        // The query is keyed by titleSg2pAccount and clientNumber only. titleAccount is used only
        // for the header text.
        valuesController = new TitleValuesCqManager(titleSg2pAccount, clientNumber);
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
        // No null guard is needed because onCreate always creates the controller before any pause.
        valuesController.stopQuery();
        valuesController.callback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback is registered before startQuery so a result delivered by the start reaches
        // this fragment.
        valuesController.callback = this;
        valuesController.startQuery();
        // The progress view stays up until onQueryResult hides it, on both the empty and the
        // non-empty path.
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

        int count = cursor.getCount();

        // An empty result shows the no-data view but still falls through to the adapter refresh at
        // the end, with the list unchanged.
        if (count == 0) {
            progressView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            ArrayList values2 = MessageFormatter.newRowList(cursor, "Cursor cannot be null at this stage");
            // Ten column indexes are resolved once per result and reused for every row.
            int columnIndex1 = cursor.getColumnIndex("isin");
            int columnIndex2 = cursor.getColumnIndex("titleSg2pAccount");
            int columnIndex3 = cursor.getColumnIndex("quantity");
            int columnIndex4 = cursor.getColumnIndex("purchasingPrice");
            int columnIndex5 = cursor.getColumnIndex("currentCourse");
            int columnIndex6 = cursor.getColumnIndex("evolution");
            int columnIndex7 = cursor.getColumnIndex("plusValue");
            int columnIndex8 = cursor.getColumnIndex("libVal");
            int columnIndex9 = cursor.getColumnIndex("valeur");
            int columnIndex10 = cursor.getColumnIndex("userLoginKey");

        /* Run through rows if cursor is not empty */
            if (cursor.moveToFirst()) {
                do {
                    /* Retrieve values params */
                    String isinInt = cursor.getString(columnIndex1);
                    String titleSg2pAccountInt = cursor.getString(columnIndex2);
                    // Quantity, prices, evolution and plus value are all read as Strings and
                    // stored without parsing.
                    String quantityInt = cursor.getString(columnIndex3);
                    String purchasingPriceInt = cursor.getString(columnIndex4);
                    String currentCourseInt = cursor.getString(columnIndex5);
                    String evolutionInt = cursor.getString(columnIndex6);
                    String plusValueInt = cursor.getString(columnIndex7);
                    String libValInt = cursor.getString(columnIndex8);
                    String valeurInt = cursor.getString(columnIndex9);
                    String userLoginKeyInt = cursor.getString(columnIndex10);

                    /* Create a Value object */
                    TitleValue value = new TitleValue();
                    value.setIsin(isinInt);
                    value.setTitleSg2pAccount(titleSg2pAccountInt);
                    value.setQuantity(quantityInt);
                    value.setPurchasingPrice(purchasingPriceInt);
                    value.setCurrentCourse(currentCourseInt);
                    value.setEvolution(evolutionInt);
                    value.setPlusValue(plusValueInt);
                    value.setLibVal(libValInt);
                    value.setValeur(valeurInt);
                    value.setUserLoginKey(userLoginKeyInt);

                    /* Add the object to the values list */
                    values2.add(value);
                } while (cursor.moveToNext());

                /* Close the cursor */
                cursor.close();
            }
            // Replacing rather than appending means a result of 3 rows after one of 5 leaves
            // exactly 3.
            values = values2;
            progressView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);

        }
        // This runs on both branches. After an empty result the adapter is refreshed with the
        // previous list, so rows from an earlier result stay in it.
        valuesAdapter.values=values;
        valuesAdapter.notifyDataSetChanged();
    }

}
