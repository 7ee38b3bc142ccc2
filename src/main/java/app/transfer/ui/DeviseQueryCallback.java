package app.transfer.ui;

import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.fenrero.android.streamdata.ContinuousQueryController;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.DeviseVirement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.history.listener.ScrollListener;

/**
 * Fills the currency spinner once the currency query returns its rows
 */
public class DeviseQueryCallback implements ScrollListener {

    public final TransferFragment screen;

    public DeviseQueryCallback(TransferFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onQueryStarted() {

    }

    @Override
    public void onQueryResult(ContinuousQueryController controller, Cursor cursor) {
        // A null or empty cursor changes nothing: devises, the spinner and the fee accounts keep
        // their previous state.
        if (cursor != null && cursor.getCount() > 0) {

            // If there are devises. we add it to our domain instance
            Objects.requireNonNull(cursor, "Cursor cannot be null at this stage");
            // A new list on each non-empty result, so positions start at 0 and line up with the
            // adapter built below.
            screen.devises = new ArrayList<>();
            // getColumnIndex returns -1 when the named column is absent from the result.
            int codeColumn = cursor.getColumnIndex("code");
            // valueColumn will hold the title
            int valColumn = cursor.getColumnIndex("libelle");

            // The cursor is closed only on this path, after moveToFirst succeeds.
            if (cursor.moveToFirst()) {
                do {
                    // Iterate over the cursor and add each result to the devises field
                    String code = cursor.getString(codeColumn);
                    String val = cursor.getString(valColumn);
                    DeviseVirement objDeviseVir = new DeviseVirement();
                    objDeviseVir.setCode(code);
                    objDeviseVir.setLibelle(val);
                    screen.devises.add(objDeviseVir);
                } while (cursor.moveToNext());
                // closing the cursor
                cursor.close();
            }

            // We need to restrict the list if necessary, only if the selected account
            // currency is other than F CFP
            if (!screen.selectedAccount.devise.equalsIgnoreCase(screen.getString(R.string.devise_xpf))) {
                // If several rows share the account's currency code, the last match wins, since
                // the loop does not stop early.
                DeviseVirement toFind = null;
                for (DeviseVirement dv : screen.devises) {
                    if (dv.getCode().equalsIgnoreCase(screen.selectedAccount.devise)) {
                        toFind = dv;
                    }
                }
                // When no row matches the account currency, the full list is kept.
                if (toFind != null) {
                    // if the currency is found then modify the devises list
                    screen.devises.clear();
                    screen.devises.add(toFind);
                }
            }

            // The spinner shows libelles, but positions are read back from devises, so both must
            // stay in the same order.
            String[] codes = new String[screen.devises.size()];

            // Update the title/value holding objects
            for (int i = 0; i < screen.devises.size(); i++) {
                codes[i] = screen.devises.get(i).getLibelle();
            }

            List<String> deviseCodes = new ArrayList<String>(Arrays.asList(codes));

            // Set first devise as the default selected
            screen.selectedDevise = screen.devises.get(0);

            // Overriding isEnabled to return true keeps every currency row selectable.
            ArrayAdapter<String> deviseseAdapter = new ArrayAdapter<String>(
                    screen.getActivity(),
                    R.layout.spinner_item,
                    deviseCodes
            ) {
                @Override
                public boolean isEnabled(int position) {
                    return true;
                }
            };

            //  Stopping and unregistering the fees account manager
            if (screen.feeAccountsQuery != null) {
                // The old fee query is stopped before fees for the new currency are requested.
                screen.feeAccountsQuery.stop();
                screen.feeAccountsQuery.view = null;
                screen.feeAccountsQuery = null;
            }

            if (screen.selectedDevise != null ||
                    screen.selectedDevise.getCode() != null) {
                // Fee accounts depend on the currency, so they are requested for the default first
                // entry before the user picks anything.
                screen.loadFeeAccounts(screen.selectedDevise.getCode());
            }

            deviseseAdapter.setDropDownViewResource(R.layout.spinner_item);
            screen.currencySpinner.setAdapter(deviseseAdapter);

            screen.currencySpinner.setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            // position indexes devises directly. This relies on the labels having
                            // been copied from devises in order.
                            screen.selectedDevise = screen.devises.get(position);
                            // Setting the selection in the UI
                            screen.currencySpinner.setSelection(position, true);

                            // Stopping and unregistering the previous fees account manager
                            if (screen.feeAccountsQuery != null) {
                                screen.feeAccountsQuery.stop();
                                screen.feeAccountsQuery.view = null;
                                screen.feeAccountsQuery = null;
                            }

                            // Loading fees
                            if (screen.selectedDevise != null ||
                                    screen.selectedDevise.getCode() != null) {
                                // Each currency change restarts the fee query for the newly chosen
                                // code.
                                screen.loadFeeAccounts(screen.selectedDevise.getCode());
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    }
            );

            // Stop the currency query now that the spinner is filled
            screen.currencyQuery.stopQuery();
            screen.currencyQuery.listener = null;

            screen.currencySpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    screen.currencyText.setError(null);
                    // Returning false leaves the touch unconsumed, so the spinner still opens
                    // after its error is cleared.
                    return false;
                }
            });

        }
    }

    @Override
    public void onQueryStopped() {
    }

}
