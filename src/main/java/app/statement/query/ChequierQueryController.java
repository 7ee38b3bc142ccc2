/*
 * Loads cheque-book types from a continuous query over the TypeChequier entity and turns them into
 * the order fragment's spinner. The constructor builds the query controller and registers itself
 * as its listener, and start and stop drive it. On data, rows become TypeChequier objects, a
 * prompt entry is prepended, and the labels feed a new spinner adapter along with its listeners.
 * The error and no-data paths report to the fragment through onRequestTimeout or
 * onRequestSucceeded. The listener field must hold a ChequierOrderFragment, since the callbacks
 * cast it.
 */
package app.statement.query;

import android.database.Cursor;
import android.widget.ArrayAdapter;

import app.account.detail.ChequierOrderFragment;
import app.account.detail.DisabledFirstSpinnerAdapter;
import app.account.detail.TypeChequierSelectedListener;
import app.account.detail.TypeErrorResetListener;
import app.account.detail.TypeSpinnerClickListener;
import app.statement.listener.ChequierListener;
import app.stream.query2.TimedQueryCallback;

import com.google.common.base.Preconditions;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.TypeChequier;

import d.f.a.fenrero.FenreroFacade;

import java.util.ArrayList;
import java.util.List;

public class ChequierQueryController extends TimedQueryCallback{

    public final ContinuousQueryController controller;
    /**
     * Set after construction; while null, every callback returns without touching the UI.
     */
    public ChequierListener listener;

    public ChequierQueryController() {
        super();
        Query query = new Query(AccountQueries.chequierTypeQuery);
        controller = FenreroFacade.getQueryFactory().newContinuousQueryController(query);
        // Registers this object as the controller's listener, so the overridden query callbacks
        // below receive its results.
        controller.addListener(this);
    }

    @Override
    public void continuousQueryExceptionCaught(ContinuousQueryController controller, ExceptionContainer container) {
        // An exception counts as a timeout only when no data has arrived yet; once rows were
        // shown, the error leaves the spinner as it is.
        if (!isHasData())
            onNoDataWorkerRun();
    }

    @Override
    public void onNoDataTimeout() {

    }

    @Override
    public void onNoDataWorkerRun() {
        if (listener != null) {
            ((ChequierOrderFragment)listener).onRequestTimeout();
        }
    }

    @Override
    public void onSyncWorkerRun() {
        if (listener != null) {
            // With no data recorded, the fragment's onRequestSucceeded is called; if data did
            // arrive, this callback does nothing.
            if (!isHasData()) {
                ((ChequierOrderFragment)listener).onRequestSucceeded();
            }
        }
    }


    @Override
    public void onQueryData(ContinuousQueryController pQueryController, Cursor pCursor) {
        if (pCursor != null) {
            if (pCursor.getCount() > 0) {
                if (listener != null) {
                    ChequierOrderFragment fragment  = (ChequierOrderFragment)listener;

                    fragment.typeChequiers.clear();

                    if(pCursor.getCount() > 0){
                        final String KEY_CODE_TYPE = "codeType";
                        final String KEY_LIBELLE_TYPE = "libelleType";
                        final String KEY_NB_MAX_DEMANDE = "nbMaxDemande";
                        Preconditions.checkNotNull(pCursor, "Cursor cannot be null");

                        // Column indexes are resolved once by name, then reused for every row in
                        // the loop below.
                        int codeTypeColumn = pCursor.getColumnIndex(KEY_CODE_TYPE);
                        int libelleTypeColumn = pCursor.getColumnIndex(KEY_LIBELLE_TYPE);
                        int nbMaxDemandeColumn = pCursor.getColumnIndex(KEY_NB_MAX_DEMANDE);

                        List<TypeChequier> typeChequiers = new ArrayList<>();

                        // moveToFirst returns false on an empty cursor, so the do-while body runs
                        // only when a first row exists; each pass builds one TypeChequier.
                        if (pCursor.moveToFirst()){
                            do {
                                String codeType = pCursor.getString(codeTypeColumn);
                                String libelleType = pCursor.getString(libelleTypeColumn);
                                int nbMaxDemande = pCursor.getInt(nbMaxDemandeColumn);

                                TypeChequier type = new TypeChequier();
                                type.setCodeType(codeType);
                                type.setLibelleType(libelleType);
                                type.setNbMaxDemande(nbMaxDemande);

                                typeChequiers.add(type);

                            } while (pCursor.moveToNext());
                        }

                        // The cursor is closed here after reading, so it is not used again once
                        // the list is built.
                        pCursor.close();

                        // Replaces the list emptied above with the freshly read rows.
                        fragment.typeChequiers = typeChequiers;

                        // Inserts the prompt at index 0 with an empty code, shifting the real
                        // types down one; three rows give four entries, with the prompt first.
                        fragment.typeChequiers.add(0, new TypeChequier("", fragment.getString(R.string.select_type_chequier)));


                        // Labels are copied in list order, so spinner position i matches
                        // fragment.typeChequiers index i, including the prompt at 0.
                        String[] items = new String[fragment.typeChequiers.size()];
                        for (int i = 0; i < fragment.typeChequiers.size(); i++) {
                            items[i] = fragment.typeChequiers.get(i).getLibelleType();
                        }

                        ArrayAdapter<String> adapter = new DisabledFirstSpinnerAdapter(fragment,fragment.getActivity(), R.layout.spinner_item, items) ;
                        adapter.setDropDownViewResource(R.layout.spinner_item);

                        // attaching data adapter to spinner
                        fragment.typeSpinner.setAdapter(adapter);
                        // The selection, touch and button listeners are built anew on each load,
                        // and each is given the fragment.
                        fragment.typeSpinner.setOnItemSelectedListener(new TypeChequierSelectedListener(fragment));
                        fragment.typeSpinner.setOnTouchListener(new TypeErrorResetListener(fragment));
                        fragment.typeShowButton.setOnClickListener(new TypeSpinnerClickListener(fragment));

                    }
                }
            } else {
                // pas de données
            }
        } else {
            // curseur null
        }
    }


    /**
     * Run {@link ContinuousQueryController}
     * @throws java.lang.NullPointerException if the {@link ContinuousQueryController} has not been created
     *
     */
    public synchronized void start() {
        Preconditions.checkNotNull(controller, "ContinousQueryController cannot be null at this stage");
        // Starts only from STOPPED, so a second start on a running controller is a no-op;
        // synchronized keeps start and stop on one instance from interleaving.
        if (controller.getStatus() == ContinuousQueryController.SyncStatus.STOPPED) {
            controller.start();
        }
    }

    /**
     * Stop {@link ContinuousQueryController}
     * @throws java.lang.NullPointerException if the {@link ContinuousQueryController} has not been created
     *
     */
    public synchronized void stop() {
        Preconditions.checkNotNull(controller, "ContinousQueryController cannot be null at this stage");
        // Any status other than STOPPED is stopped, so stopping twice calls controller.stop only
        // once.
        if (controller.getStatus() != ContinuousQueryController.SyncStatus.STOPPED) {
            controller.stop();
        }
    }

}
