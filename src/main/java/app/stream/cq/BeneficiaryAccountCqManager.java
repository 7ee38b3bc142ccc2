/*
 * Feeds a beneficiary screen with the accounts a continuous query returns for the bank code given
 * to the constructor. Each non-empty result is copied row by row into ComptesABeneficiaire
 * objects, which replace the fragment's accountBeneficiaries before refreshBeneficiaryList()
 * redraws it. While the fragment is in delete mode, the result is ignored apart from hiding the
 * progress view. Empty results, the no-data hook and exceptions without data clear the list and
 * redraw it. start() and stop() toggle the controller, re-adding and removing this listener, and
 * both swallow exceptions.
 */
package app.stream.cq;

import android.database.Cursor;
import android.view.View;

import d.f.a.fenrero.FenreroFacade;
import app.stream.query2.TimedQueryCallback;
import app.history.listener.HeaderListener;
import app.history.query.OtherCreditAccountQuery;
import app.transfer.ui.BeneficiaryFragment;
import com.google.common.base.Preconditions;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.model.ComptesABeneficiaire;

import java.util.ArrayList;
import java.util.List;

public class BeneficiaryAccountCqManager extends TimedQueryCallback
{
    public ContinuousQueryController queryController;
    /**
     * Declared as HeaderListener but cast to BeneficiaryFragment by each callback that uses it.
     * While it is null, no screen update happens.
     */
    public HeaderListener view;
    
    /**
     * bankCode is used only to build the query through OtherCreditAccountQuery.query. This object
     * is registered on the new controller, but the controller is not started here.
     */
    public BeneficiaryAccountCqManager(final String bankCode)
    {
        queryController = 
                null;
        final Query query = OtherCreditAccountQuery.query(bankCode);
        queryController = FenreroFacade.getQueryFactory().newContinuousQueryController(query);
        queryController.addListener(this);
    }

    /**
     * Left empty, so a no-data timeout leaves the screen untouched.
     */
    @Override
    public void onNoDataTimeout()
    {
    }

    @Override
    public void onQueryData(ContinuousQueryController controller, Cursor cursor)
    {
        new StringBuilder("ComptesACrediterCqManager dataChanged ").append(cursor.getCount())
                .toString();
        if (null != this.view)
        {
            if (cursor.getCount() > 0)
            {
                BeneficiaryFragment listener = (BeneficiaryFragment) this.view;
                // In delete mode the incoming rows are not read at all, and accountBeneficiaries
                // keeps its current contents. Only the progress view is hidden.
                if (!listener.deleteMode)
                {
                    if (cursor.getCount() > 0)
                    {
                        Preconditions.checkNotNull(cursor, "Cursor cannot be null at this stage");
                        List<ComptesABeneficiaire> beneficiariesFromCursor = new ArrayList<>();
                        // Fourteen column positions are resolved once and reused for every row.
                        // Each row yields one ComptesABeneficiaire, with id read as an int and
                        // every other field as a string. For example, a 2-row cursor gives a list
                        // of 2 models in cursor order.
                        int idIndex = cursor.getColumnIndex("id");
                        int userIdIndex = cursor.getColumnIndex("userId");
                        int nomBeneficiaireIndex = cursor.getColumnIndex("nomBeneficiaire");
                        int nomBankIndex = cursor.getColumnIndex("nomBank");
                        int codeCompteIndex = cursor.getColumnIndex("codeCompte");
                        int numeroCompteIndex = cursor.getColumnIndex("numeroCompte");
                        int bankCodeIndex = cursor.getColumnIndex("bankCode");
                        int agenceCodeIndex = cursor.getColumnIndex("agenceCode");
                        int cleRibIndex = cursor.getColumnIndex("cleRib");
                        int cpaiIndex = cursor.getColumnIndex("cpai");
                        int cbicIndex = cursor.getColumnIndex("cbic");
                        int deviseIndex = cursor.getColumnIndex("devise");
                        int nomAgenceIndex = cursor.getColumnIndex("nomAgence");
                        int libelleIndex = cursor.getColumnIndex("libelle");
                        if (cursor.moveToFirst())
                        {
                            do
                            {
                                int id = cursor.getInt(idIndex);
                                String userId = cursor.getString(userIdIndex);
                                String nomBeneficiaire = cursor.getString(nomBeneficiaireIndex);
                                String nomBank = cursor.getString(nomBankIndex);
                                String codeCompte = cursor.getString(codeCompteIndex);
                                String numeroCompte = cursor.getString(numeroCompteIndex);
                                // This is the row's own bankCode column value, read again for each
                                // row.
                                String bankCode = cursor.getString(bankCodeIndex);
                                String agenceCode = cursor.getString(agenceCodeIndex);
                                String cleRib = cursor.getString(cleRibIndex);
                                String cpai = cursor.getString(cpaiIndex);
                                String cbic = cursor.getString(cbicIndex);
                                String devise = cursor.getString(deviseIndex);
                                String nomAgence = cursor.getString(nomAgenceIndex);
                                String libelle = cursor.getString(libelleIndex);
                                // A fresh model is created per row, so no field carries over from
                                // the previous row.
                                ComptesABeneficiaire model = new ComptesABeneficiaire();
                                model.setIdComptesABeneficiaire(id);
                                model.setUserId(userId);
                                model.setNomBeneficiaire(nomBeneficiaire);
                                model.setNomBank(nomBank);
                                model.setCodeCompte(codeCompte);
                                model.setNumeroCompte(numeroCompte);
                                model.setBankCode(bankCode);
                                model.setAgenceCode(agenceCode);
                                model.setCleRib(cleRib);
                                model.setCpai(cpai);
                                model.setCbic(cbic);
                                model.setDevise(devise);
                                model.setNomAgence(nomAgence);
                                model.setLibelle(libelle);
                                beneficiariesFromCursor.add(model);
                            } while (cursor.moveToNext());
                            // The cursor is closed after the last row, so it cannot be read again
                            // after this callback.
                            cursor.close();
                        }
                        // The list is swapped as a whole before the redraw, so
                        // refreshBeneficiaryList() sees only the new rows.
                        listener.accountBeneficiaries = beneficiariesFromCursor;
                        listener.refreshBeneficiaryList();
                    }
                }
                else
                {
                    listener.progressView.setVisibility(View.GONE);
                }
            }
            else
            {
                BeneficiaryFragment listener = (BeneficiaryFragment) this.view;
                // Zero rows empty the existing list in place. accountBeneficiaries must already be
                // non-null here, or clear() throws.
                listener.accountBeneficiaries.clear();
                listener.refreshBeneficiaryList();
            }
        }
    }

    @Override
    public void onNoDataWorkerRun()
    {
        if (null != view)
        {
            BeneficiaryFragment listener = (BeneficiaryFragment) this.view;
            // This is the same clearing as for an empty result, so a no-data signal and an empty
            // query look alike on screen.
            listener.accountBeneficiaries.clear();
            listener.refreshBeneficiaryList();
        }
    }

    @Override
    public void onSyncWorkerRun()
    {
        if (null != view)
        {
            // While there is no data, only a redraw is requested; the list's contents are not
            // touched.
            if (!isHasData())
            {
                BeneficiaryFragment listener = (BeneficiaryFragment) this.view;
                listener.refreshBeneficiaryList();
            }
        }
    }

    @Override
    public void continuousQueryExceptionCaught(ContinuousQueryController controller,
            ExceptionContainer container)
    {
        // An exception clears the list only when isHasData() is false. Otherwise, loaded accounts
        // stay visible.
        if (!isHasData())
            onNoDataWorkerRun();
    }

    /**
     * Starts the controller only if it is STOPPED, re-adding this listener first because stop()
     * removes it. Exceptions are swallowed, so a failed start leaves the screen unchanged.
     */
    public synchronized void start()
    {
        try
        {
            if (this.queryController.getStatus() == ContinuousQueryController.SyncStatus.STOPPED)
            {
                this.queryController.addListener(this);
                this.queryController.start();
            }
        }
        catch (Exception localException)
        {
        }
    }

    /**
     * Stops the controller only if it is running and detaches this listener first. Exceptions are
     * swallowed.
     */
    public synchronized void stop()
    {
        try
        {
            if (this.queryController.getStatus() != ContinuousQueryController.SyncStatus.STOPPED)
            {
                this.queryController.removeListener(this);
                this.queryController.stop();
            }
        }
        catch (Exception localException)
        {
        }
    }
}
