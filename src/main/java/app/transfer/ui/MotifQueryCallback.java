package app.transfer.ui;

import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.fenrero.android.streamdata.ContinuousQueryController;
import com.dranora.smartbank.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.history.listener.SelectionListener;
import app.transfer.model.EconomicMotive;

/**
 * Fills the motif spinner from the first non-empty motif result, then stops the motif query. A
 * null or empty cursor changes nothing on the screen.
 */
public class MotifQueryCallback implements SelectionListener {
    public final TransferFragment screen;

    /**
     * Instanciate a new SelectionListener that take the current screen as constructor args
     */
    public MotifQueryCallback(TransferFragment screen) {
        // Get the current transfer screen
        this.screen = screen;
    }

    @Override
    public void onQueryResult(ContinuousQueryController controller, Cursor cursor) {
        // Check the current cursor is not null
        // The cursor is where motifs list is contains
        if (cursor != null && cursor.getCount() > 0) {

            // If there are motifs. we add it to our domain instance
            Objects.requireNonNull(cursor, "Cursor cannot be null at this stage");
            // A fresh list each time, so positions start at 0 and match the adapter built below.
            screen.motifs = new ArrayList<>();

            // codeColumn will hold the motif code
            int codeColumn = cursor.getColumnIndex("code");
            // valueColumn will hold the motif title
            int valColumn = cursor.getColumnIndex("libelle");

            // Iterates over the cursor to get the motifs
            if (cursor.moveToFirst()) {
                do {
                    // Fetch motif code and motif libelle
                    String code = cursor.getString(codeColumn);
                    String val = cursor.getString(valColumn);

                    // Create a new motif object with its code and libelle read from the cursor
                    EconomicMotive motif = new EconomicMotive();
                    motif.code = code;
                    motif.libelle = val;

                    // Add the new created motif into the motifs list
                    screen.motifs.add(motif);
                } while (cursor.moveToNext());
                // The cursor is closed only when moveToFirst succeeded.
                cursor.close();
            }

            // Declare a new array with a motifs size equal to the motifs qty
            // This array is declare to feed the MotifSpinner of the transfer screen
            String[] codes = new String[screen.motifs.size()];

            // Iterates over the motifs that we get above and fill the "codes" array with libelles
            for (int i = 0; i < screen.motifs.size(); i++) {
                // Only libelles are shown. The code stays in motifs and is found again by
                // position.
                codes[i] = screen.motifs.get(i).libelle;
            }

            // Then we fill the arrayList with codes array
            List<String> motifCodes = new ArrayList<String>(Arrays.asList(codes));

            // instantiate a new ArrayAdapter who will contains motifs libelles
            // which will be fetch to the motif spinner

            ArrayAdapter<String> motifsAdapter = new ArrayAdapter<String>(
                    screen.getActivity(),
                    R.layout.spinner_item,
                    motifCodes
            ) {
                @Override
                public boolean isEnabled(int position) {
                    // Every motif row is reported enabled, so none can be greyed out.
                    return true;
                }
            };

            // Set first motif as the default selected motif
            screen.selectedMotif = screen.motifs.get(0);
            motifsAdapter.setDropDownViewResource(R.layout.spinner_item);
            screen.motifSpinner.setAdapter(motifsAdapter);


            // Add a listener to the motif spinner
            screen.motifSpinner.setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        // When an item is selected on the motif spinner, we change the selectedMotif field
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            // position maps straight into motifs because the labels were copied
                            // from it in the same order.
                            screen.selectedMotif = screen.motifs.get(position);

                            screen.motifSpinner.setSelection(position, true);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    }
            );
            // Stop the query as the results are displayed on the spinner
            screen.motifQuery.stopQuery();
            // Stopping after the first filled result means later results no longer rebuild the
            // spinner.
            screen.motifQuery.listener = null;

            screen.motifSpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    screen.motifText.setError(null);
                    // Returning false keeps the touch unconsumed, so the spinner still opens once
                    // the motif error is cleared.
                    return false;
                }
            });
        }
    }

    /**
     * Nothing to do when the query starts or stops. Only results update the screen.
     */
    @Override
    public void onQueryStarted() {

    }

    @Override
    public void onQueryStopped() {

    }
}
