/*
 * Keeps a bank-code list dialog in step with a continuous query. The constructor builds the query
 * and its controller and registers this object as the controller's listener, and start() and
 * stop() switch the controller on and off. Each non-empty result becomes a list of BankBeneficiary
 * rows, which is bound to a fresh BankListAdapter and paired with a new search-text watcher. Empty
 * results, the no-data hook, sync runs while isHasData() is false and exceptions without data all
 * end the same way: progress hidden and the no-data view shown. Any object put in the view field
 * must be a BeneficiaryDialogFragment, because every callback casts it to that type.
 */
package app.stream.cq;

import android.database.Cursor;
import android.view.View;

import d.f.a.fenrero.FenreroFacade;
import app.stream.query2.TimedQueryCallback;
import app.ui.beneficiary.BeneficiaryDialogFragment;
import app.ui.beneficiary.BeneficiaryFilterWatcher;
import app.ui.beneficiary.adapter.BankListAdapter;
import app.history.listener.SortListener;
import app.transfer.model.BankBeneficiary;
import app.history.query.BankCodeQuery;
import com.google.common.base.Preconditions;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.R;

import java.util.ArrayList;
import java.util.List;

public class BankCodeCqManager extends TimedQueryCallback
{
    public ContinuousQueryController queryController;
    /**
     * Typed as SortListener but cast to BeneficiaryDialogFragment by every callback, so any other
     * implementation fails with ClassCastException. While it is null, all screen updates are
     * skipped.
     */
    public SortListener view;
    /**
     * The watcher last attached to the dialog's search field. It is kept so the next result can
     * detach it before adding its replacement.
     */
    private BeneficiaryFilterWatcher filterWatcher;
    
    /**
     * Creates the controller and registers this object on it. Starting the controller is left to
     * start().
     */
    public BankCodeCqManager()
    {
        queryController = 
                null;
        final Query query = BankCodeQuery.query();
        queryController = FenreroFacade.getQueryFactory().newContinuousQueryController(query);
        queryController.addListener(this);
    }

    /**
     * Left empty, so a no-data timeout changes nothing on screen.
     */
    @Override
    public void onNoDataTimeout()
    {
    }

    @Override
    public void onQueryData(ContinuousQueryController controller, Cursor cursor)
    {
        if (null != this.view)
        {
            if (cursor.getCount() > 0)
            {
                // Rows replace the dialog's whole list: items is cleared here and then reassigned
                // to the freshly built list below.
                BeneficiaryDialogFragment listener = (BeneficiaryDialogFragment) this.view;
                listener.progressView.setVisibility(View.GONE);
                if (cursor.getCount() > 0)
                {
                    listener.noDataView.setVisibility(View.GONE);
                    listener.items.clear();
                    
                    Preconditions.checkNotNull(cursor, "Cursor cannot be null at this stage");
                    List<BankBeneficiary> banks = new ArrayList<>();
                    // Column positions are looked up once, before the loop, and reused for every
                    // row. For example, a 3-row cursor yields 3 BankBeneficiary objects with id,
                    // codeAgence and libelle filled.
                    int idIndex = cursor.getColumnIndex("id");
                    int codeIndex = cursor.getColumnIndex("code");
                    int libelleIndex = cursor.getColumnIndex("libelle");
                    if (cursor.moveToFirst())
                    {
                        do
                        {
                            int id = cursor.getInt(idIndex);
                            String code = cursor.getString(codeIndex);
                            String libelle = cursor.getString(libelleIndex);
                            BankBeneficiary bank = new BankBeneficiary();
                            bank.id = id;
                            bank.codeAgence = code;
                            bank.libelle = libelle;
                            banks.add(bank);
                        } while (cursor.moveToNext());
                        // The cursor is closed once it has been read, so nothing may use it after
                        // this callback.
                        cursor.close();
                    }
                    listener.items = banks;
                    // The cast works because banks is built as an ArrayList. The adapter is
                    // rebuilt on each result rather than updated.
                    listener.adapter = new BankListAdapter( listener.getActivity(),
                  		  R.layout.cell_list_dialog, (ArrayList<BankBeneficiary>)listener.items, listener);
                  listener.listView.setAdapter(listener.adapter);
                  // Detaching the previous watcher first leaves only one watcher from this manager
                  // on the search field. Without this step, each result would stack another
                  // watcher.
                  if (this.filterWatcher != null)
                  {
                      listener.searchEditText.removeTextChangedListener(this.filterWatcher);
                  }
                  this.filterWatcher = new BeneficiaryFilterWatcher( listener);
                  listener.searchEditText.addTextChangedListener(this.filterWatcher);
                }
                else
                {
                    listener.noDataView.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                // Zero rows only switch the views. Items and the adapter keep whatever the last
                // non-empty result put there.
                BeneficiaryDialogFragment listener = (BeneficiaryDialogFragment) this.view;
                listener.progressView.setVisibility(View.GONE);
                listener.noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNoDataWorkerRun()
    {
        if (null != this.view)
        {
            BeneficiaryDialogFragment listener = (BeneficiaryDialogFragment) this.view;
            listener.progressView.setVisibility(View.GONE);
            listener.noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSyncWorkerRun()
    {
        if (null != view)
        {
            // Acts only while isHasData() is false, so a list that is already shown is left alone.
            if (!isHasData())
            {
                BeneficiaryDialogFragment listener = (BeneficiaryDialogFragment) this.view;
                listener.progressView.setVisibility(View.GONE);
                listener.noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void continuousQueryExceptionCaught(ContinuousQueryController controller,
            ExceptionContainer container)
    {
        // If data is already present, an exception leaves the screen as it is.
        if (!isHasData())
            onNoDataWorkerRun();
    }

    /**
     * Synchronized with stop(). Re-adds the listener that stop() removes. A controller exception
     * shows the empty view.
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
            onNoDataWorkerRun();
        }
    }

    /**
     * Mirrors start(): it acts only when the controller is not STOPPED and removes this listener
     * before stopping the controller. Any exception is swallowed, so a failed stop goes unnoticed.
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
