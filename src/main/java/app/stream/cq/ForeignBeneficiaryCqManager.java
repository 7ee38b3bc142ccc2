/*
 * Keeps the foreign-beneficiary list of a BeneficiaryFragment in step with a continuous query
 * built from one beneficiary number. Each non-empty result is copied into BeneficiaireEtranger
 * objects, which replace foreignBeneficiaries before refreshBeneficiaryList() redraws the list. In
 * delete mode the rows are skipped and only the progress view is hidden. Empty results, the
 * no-data hook and exceptions without data clear the list and redraw it. start() and stop() toggle
 * the controller and swallow errors, and stop() also reports a STOPPED status to the base class
 * itself.
 */
package app.stream.cq;

import android.database.Cursor;
import android.view.View;

import d.f.a.fenrero.FenreroFacade;
import app.stream.query2.TimedQueryCallback;
import app.history.listener.ItemClickListener;
import app.history.query.ForeignBeneficiaryQuery;
import app.transfer.ui.BeneficiaryFragment;
import com.google.common.base.Preconditions;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.model.BeneficiaireEtranger;

import java.util.ArrayList;
import java.util.List;

public class ForeignBeneficiaryCqManager extends TimedQueryCallback
{
    /**
     * Declared as ItemClickListener but cast to BeneficiaryFragment by each callback. While it is
     * null, every callback does nothing.
     */
    public ItemClickListener view;
    public ContinuousQueryController queryController;

    /**
     * The number only shapes the query. The new controller gets this object as its listener but is
     * not started.
     */
    public ForeignBeneficiaryCqManager(final String foreignBeneficiaryNumber)
    {
        queryController = 
                null;
        final Query query = ForeignBeneficiaryQuery.query(foreignBeneficiaryNumber);
        queryController = FenreroFacade.getQueryFactory().newContinuousQueryController(query);
        queryController.addListener(this);
    }

    /**
     * Left empty, so a timeout leaves the list as it is.
     */
    @Override
    public void onNoDataTimeout()
    {
    }

    @Override
    public void onQueryData(ContinuousQueryController controller, Cursor cursor)
    {
        new StringBuilder("BeneficiaireEtrangerCqManager dataChanged ").append(cursor.getCount())
                .toString();
        if (null != view)
        {
            if (cursor.getCount() > 0)
            {
                BeneficiaryFragment listener = (BeneficiaryFragment) this.view;
                // While deleteMode is true, the result is not read and foreignBeneficiaries keeps
                // its contents. Only the progress view is hidden.
                if (!listener.deleteMode)
                {
                    if (cursor.getCount() > 0)
                    {
                        Preconditions.checkNotNull(cursor, "Cursor cannot be null at this stage");
                        List<BeneficiaireEtranger> beneficiariesFromCursor = new ArrayList<>();
                        // Each column index is looked up once, before the loop, and reused for
                        // every row of the cursor.
                        int idBeneficiaireIndex = cursor.getColumnIndex("idBeneficiaire");
                        int userIdIndex = cursor.getColumnIndex("idBeneficiaire");
                        int nomBeneficiaireIndex = cursor.getColumnIndex("nomBeneficiaire");
                        int numeroCompteIndex = cursor.getColumnIndex("numeroCompte");
                        int adr1BenefIndex = cursor.getColumnIndex("adr1_benef");
                        int adr2BenefIndex = cursor.getColumnIndex("adr2_benef");
                        int adr3BenefIndex = cursor.getColumnIndex("adr3_benef");
                        int adr4BenefIndex = cursor.getColumnIndex("adr4_benef");
                        int nomBankIndex = cursor.getColumnIndex("nomBank");
                        int adr1BnqIndex = cursor.getColumnIndex("adr1_bnq");
                        int adr2BnqIndex = cursor.getColumnIndex("adr2_bnq");
                        int adr3BnqIndex = cursor.getColumnIndex("adr3_bnq");
                        int adr4BnqIndex = cursor.getColumnIndex("adr4_bnq");
                        int bankswiftIndex = cursor.getColumnIndex("bankswift");
                        int sortcodeIndex = cursor.getColumnIndex("sortcode");
                        int secureIdIndex = cursor.getColumnIndex("secureId");
                        int codePaysBenefIndex = cursor.getColumnIndex("codePaysBenef");
                        int codePaysBankIndex = cursor.getColumnIndex("codePaysBank");
                        if (cursor.moveToFirst())
                        {
                            do
                            {
                                // Two values are read as ints and every other column as a string.
                                // For example, a 4-row cursor yields 4 models in cursor order.
                                int idBeneficiaire = cursor.getInt(idBeneficiaireIndex);
                                int userId = cursor.getInt(userIdIndex);
                                String nomBeneficiaire = cursor.getString(nomBeneficiaireIndex);
                                String numeroCompte = cursor.getString(numeroCompteIndex);
                                String adr1Benef = cursor.getString(adr1BenefIndex);
                                String adr2Benef = cursor.getString(adr2BenefIndex);
                                String adr3Benef = cursor.getString(adr3BenefIndex);
                                String adr4Benef = cursor.getString(adr4BenefIndex);
                                String nomBank = cursor.getString(nomBankIndex);
                                String adr1Bnq = cursor.getString(adr1BnqIndex);
                                String adr2Bnq = cursor.getString(adr2BnqIndex);
                                String adr3Bnq = cursor.getString(adr3BnqIndex);
                                String adr4Bnq = cursor.getString(adr4BnqIndex);
                                String bankswift = cursor.getString(bankswiftIndex);
                                String sortcode = cursor.getString(sortcodeIndex);
                                String secureId = cursor.getString(secureIdIndex);
                                String codePaysBenef = cursor.getString(codePaysBenefIndex);
                                String codePaysBank = cursor.getString(codePaysBankIndex);
                                // A fresh model is created per row, so no field carries over from
                                // the previous row.
                                BeneficiaireEtranger model = new BeneficiaireEtranger();
                                model.setIdBeneficiaire(idBeneficiaire);
                                model.setUserId(userId);
                                model.setNomBeneficiaire(nomBeneficiaire);
                                model.setNumeroCompte(numeroCompte);
                                model.setAdr1_benef(adr1Benef);
                                model.setAdr2_benef(adr2Benef);
                                model.setAdr3_benef(adr3Benef);
                                model.setAdr4_benef(adr4Benef);
                                model.setNomBank(nomBank);
                                model.setAdr1_bnq(adr1Bnq);
                                model.setAdr2_bnq(adr2Bnq);
                                model.setAdr3_bnq(adr3Bnq);
                                model.setAdr4_bnq(adr4Bnq);
                                model.setBankswift(bankswift);
                                model.setSortcode(sortcode);
                                model.setSecureId(secureId);
                                model.setCodePaysBenef(codePaysBenef);
                                model.setCodePaysBank(codePaysBank);
                                beneficiariesFromCursor.add(model);
                            } while (cursor.moveToNext());
                            // The cursor is closed after the last row, so it must not be read
                            // after this callback.
                            cursor.close();
                        }
                        // The whole list is replaced before the redraw, so only the current result
                        // is shown.
                        listener.foreignBeneficiaries = beneficiariesFromCursor;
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
                // Zero rows empty the existing list in place. foreignBeneficiaries must be
                // non-null here, or clear() throws.
                BeneficiaryFragment listener = (BeneficiaryFragment) this.view;
                listener.foreignBeneficiaries.clear();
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
            // This is the same clearing as for an empty result, so a no-data signal looks like an
            // empty query on screen.
            listener.foreignBeneficiaries.clear();
            listener.refreshBeneficiaryList();
        }
    }

    @Override
    public void onSyncWorkerRun()
    {
        if (null != view)
        {
            // Only a redraw, and only while isHasData() is false. The list's contents are not
            // changed.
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
        // If data is already present, an exception leaves the list untouched.
        if (!isHasData())
            onNoDataWorkerRun();
    }

    /**
     * Starts the controller only if it is STOPPED, re-adding the listener that stop() removed. A
     * failure is swallowed, so the screen stays as it was.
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
     * Acts only when the controller is not STOPPED. The listener is removed before the stop, and
     * any exception, including one raised while reporting the status, is swallowed.
     */
    public synchronized void stop()
    {
        try
        {
            if (this.queryController.getStatus() != ContinuousQueryController.SyncStatus.STOPPED)
            {
                this.queryController.removeListener(this);
                this.queryController.stop();
                // The listener is gone, so the stop is passed on here to cancel the pending tasks.
                continuousQuerySyncStatusChanged(this.queryController, ContinuousQueryController.SyncStatus.STOPPED);
            }
        }
        catch (Exception localException)
        {
        }
    }
}
