/*
 * Shows an account's transactions as a flat list in which buildItems inserts a header row before
 * each run of items that share a date. This gives four row kinds: waiting header (0), waiting
 * transaction (1), dated header (2) and settled transaction (3). Tapping a settled row that has
 * details makes it the single expanded row, clears the shared details list and starts a
 * MovementQueryController. Its cursor comes back through onCursorLoaded, which fills details and
 * redraws. expandedId, details, detailsLoading and detailsLoader are shared by all rows, so at
 * most one row is open and one query runs at a time.
 */
package app.accounts.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.common.base.Preconditions;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.AccountDetails;
import com.dranora.smartbank.model.DetailMovment;

import d.e.b.a.a0.AppUtils;

import app.statement.listener.AccountListener;
import app.statement.query.MovementQueryController;
import app.support.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

public class TransactionsAdapter extends BaseAdapter implements AccountListener {

    /**
     * The flattened list including header rows, built once in the constructor; positions and view
     * types index into it.
     */
    public ArrayList<AccountDetails> items;
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Id (from AccountDetails.getId) of the open row, or -1 when no row is open.
     */
    public int expandedId;
    public String clientNumber;
    
	/**
	 * The query started by the last tap; it is stopped and replaced on the next tap.
	 */
	public MovementQueryController detailsLoader = null;
	/**
	 * Detail lines of the open row only; they are drawn under whichever row matches expandedId.
	 */
	public ArrayList<DetailMovment> details = new ArrayList<DetailMovment>() ;
	/**
	 * True from a tap until onCursorLoaded runs; an expanded row with no lines shows a spinner
	 * only while this is set.
	 */
	public boolean detailsLoading = false;
	
    public TransactionsAdapter(Context context, List<AccountDetails> accountList, String clientNumber) {
    	
        this.context = context;
        // buildItems reads context for the waiting header label, so context must be assigned
        // before this call.
        this.items = this.buildItems(accountList);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.expandedId = -1;
        this.clientNumber = clientNumber;
    }
    
	/**
	 * Remove all child views from a ViewGroup. Modifies the parameter object.
	 * @param vg - The parent ViewGroup to remove all childs from.
	 */
	public final void removeAllChildViews(ViewGroup vg) {
	  // Empties vg in one pass of getChildCount() removals; an empty group ends the loop at once.
	  boolean finished = false;
	  int initialChildCount;
	  int i;
	  while (!finished) {
	    initialChildCount = vg.getChildCount();
	    for (i=0;i<initialChildCount;i++) {
	      // the first child is removed each time since the children shift down
	      vg.removeView(vg.getChildAt(0));
	    }
	    if (i == initialChildCount) {
	      finished = true;
	    }
	  }
	}

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Types come from buildItems and stay within 0 to 3, matching getViewTypeCount.
        return items.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value that getType returns here: 0, 1, 2 and 3.
        return 4;
    }
    
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        
    	final AccountDetails detail = items.get(position);    	
        
        HeaderViewHolder headerHolder;
        TransactionViewHolder transactionHolder;
        WaitingViewHolder waitingHolder;
        WaitingHeaderViewHolder waitingHeaderHolder;
        final TransactionViewHolder viewHolder;
        
        // ListView only hands back a convertView that was inflated for the same type, so each
        // branch can cast the tag to its own holder class.
        int type = items.get(position).getType();
        
        switch (type) {
            case 0:
                if (convertView == null) {
                	
                	convertView = inflater.inflate(R.layout.transaction_waiting_cell_header, parent, false);
                    // The section color is applied only at inflation; recycled header views keep
                    // it.
                    convertView.setBackgroundColor(context.getResources().getColor(R.color.comptes_section));
                    waitingHeaderHolder = new WaitingHeaderViewHolder();
                    waitingHeaderHolder.titleView = (TextView) convertView.findViewById(R.id.transaction_title);
                    convertView.setTag(waitingHeaderHolder);
                    
                } else {
                	waitingHeaderHolder = (WaitingHeaderViewHolder) convertView.getTag();
                }
                // For a waiting header, this label is the string resource that buildItems set.
                waitingHeaderHolder.titleView.setText(detail.getTransactionLibelle());
                break;
                
            case 1:
                if (convertView == null) {
                	
                	convertView = inflater.inflate(R.layout.transaction_cell_waiting, parent, false);
                	waitingHolder = new WaitingViewHolder();
                	waitingHolder.dateView = (TextView) convertView.findViewById(R.id.transaction_date);
                	waitingHolder.balanceView = (TextView) convertView.findViewById(R.id.transaction_balance);
                	convertView.setTag(waitingHolder);
                	
                } else {
                	waitingHolder = (WaitingViewHolder) convertView.getTag();
                }
                waitingHolder.dateView.setText(String.format("%s", detail.getTransactionLibelle()));
                String balanceWithSignSDK = NumberFormatter.formatSignedNumber(detail.getTransactionAmount());
                waitingHolder.balanceView.setText(String.format("%s %s", balanceWithSignSDK, detail.getTransactionCurrency()));
                break;
                
            case 2:
            	if (convertView == null) {
        			convertView = inflater.inflate(R.layout.transaction_cell_header, parent, false);
                	convertView.setBackgroundColor(context.getResources().getColor(R.color.comptes_section));
                	headerHolder = new HeaderViewHolder();
                	headerHolder.dateView = (TextView) convertView.findViewById(R.id.transaction_date);
                	headerHolder.balanceView = (TextView) convertView.findViewById(R.id.transaction_balance);
                	convertView.setTag(headerHolder);
                } else {
                	headerHolder = (HeaderViewHolder) convertView.getTag();
                }
            	String headerDate = AppUtils.formatDate(detail.getTransactionDate());
                headerHolder.dateView.setText(String.format("%s", headerDate));
                // The date header shows getAmountByDate, copied from the first transaction of its
                // date, with that transaction's currency.
                String headerBalance = NumberFormatter.formatSignedNumber(detail.getAmountByDate());
                headerHolder.balanceView.setText(String.format("%s %s",headerBalance, detail.getTransactionCurrency()));
                break;
                
            case 3:
                if (convertView == null) {
                	
                	transactionHolder = new TransactionViewHolder();
                	convertView = inflater.inflate(R.layout.transaction_cell, parent, false);
                	
    				transactionHolder.dateView = (TextView) convertView.findViewById(R.id.transaction_date);
    				transactionHolder.balanceView = (TextView) convertView.findViewById(R.id.transaction_balance);
    				
    				transactionHolder.expandIcon = (ImageView) convertView.findViewById(R.id.icon_plus);
					transactionHolder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.transaction_layout);
					
					transactionHolder.detailScroll = (ScrollView) convertView.findViewById(R.id.detail_scroll);
    				transactionHolder.detailLayout = (LinearLayout) convertView.findViewById(R.id.detail_layout);
    				
    				convertView.setTag(transactionHolder);
                } else {
                	transactionHolder = (TransactionViewHolder) convertView.getTag();
                }
                
                // Only rows with details show the expand icon; the tap listener below ignores the
                // row unless the value is 1.
                if(detail.getDetailsExist() == 0)
                {
                	transactionHolder.dateView.setText(String.format("%s", detail.getTransactionLibelle().trim()));
                	transactionHolder.expandIcon.setVisibility( View.GONE);
                }
                else
                {
                	transactionHolder.dateView.setText(String.format("%s", detail.getTransactionLibelle().trim()));
                	transactionHolder.expandIcon.setVisibility( View.VISIBLE);
                	transactionHolder.expandIcon.setImageResource(R.drawable.ic_loupe_plus);
                }
                
                String balance = NumberFormatter.formatSignedNumber(detail.getTransactionAmount());
                transactionHolder.balanceView.setText(String.format("%s %s", balance, detail.getTransactionCurrency().trim()));

				// Manage the expand details view
				boolean expanded = (expandedId == detail.getId()) ? true : false;
				
				// if the view is recycled remove all the details views
				this.removeAllChildViews(transactionHolder.detailLayout);
				// The row whose id matches expandedId opens its scroll area with the minus icon.
				if(expanded)
				{
					transactionHolder.expandIcon.setImageResource(R.drawable.ic_loupe_moins);
					transactionHolder.detailScroll.setVisibility( View.VISIBLE);
					
					// While details load the row shows a spinner; when none came back it stays open
					// with the plus icon and no lines.
					if(this.details != null && !this.details.isEmpty())
					{
						//On enleve l'ancienne vue par precaution
						transactionHolder.detailLayout.removeAllViews();
						// One inflated text row per DetailMovment, in cursor order; three lines
						// from the cursor give the open row three rows.
						for(DetailMovment detailLine : this.details)
						{
							// On cree la vue et on l'ajoute dans la vue parent					
							LayoutInflater layoutinflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							View rowView = layoutinflater.inflate(R.layout.transaction_detail_text_view, null);
							
							TextView text = (TextView) rowView.findViewById(R.id.line);
							text.setText(detailLine.getLibelle());
							text.setSelected(true);
							// Tapping any detail line closes the open row through
							// DetailClickListener.
							text.setOnClickListener(new DetailClickListener(TransactionsAdapter.this));
							transactionHolder.detailLayout.addView(rowView);
						}
						transactionHolder.expandIcon.setImageResource(R.drawable.ic_loupe_moins);
					}
					else
					{
						transactionHolder.expandIcon.setImageResource(R.drawable.ic_loupe_plus);
						if(detailsLoading)
						{
							// 30 by 30 is in pixels, the unit that LinearLayout.LayoutParams
							// takes.
							ProgressBar loadingBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
							loadingBar.setLayoutParams(new LinearLayout.LayoutParams(30,30));
							transactionHolder.detailLayout.addView(loadingBar);
						}
					}
				}
				else
				{
					// Closed rows hide the scroll area; their detail layout was already emptied
					// above.
					transactionHolder.detailScroll.setVisibility( View.GONE);
				}
				
				// Manage the click on the row
				viewHolder = transactionHolder;
				// The listener is rebuilt on each bind, so it captures this position's detail and
				// holder rather than those of a row the view showed before.
				transactionHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Rows without details ignore taps.
						if(detail.getDetailsExist() == 1)
						{
							// On efface les anciens details
							details.clear();
							// Set before the redraw below, so the newly expanded row draws its
							// spinner.
							detailsLoading = true;
							
							
							// Tapping the open row closes it (-1); tapping another row opens that
							// one instead and closes the first.
							expandedId = (expandedId == detail.getId()) ? -1 : detail.getId();
							notifyDataSetChanged();
							viewHolder.expandIcon.setVisibility( View.VISIBLE);
								
							// On arrete la requete precedente si besoin
							if(detailsLoader != null)
							{
								// Detaching the listener keeps the stopped query from calling
								// onCursorLoaded for the old row.
								detailsLoader.stop();
								detailsLoader.listener = null;
								detailsLoader = null;
							}
							
							// On remet tout a 0 et on affiche une ProgressBar
							LinearLayout linearLayout = viewHolder.detailLayout;
							// The tapped row's layout is emptied and given a spinner right away,
							// ahead of the rebind that notifyDataSetChanged schedules.
							removeAllChildViews(linearLayout);
							ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(30,30);
							progressBar.setLayoutParams(lp);
							linearLayout.addView(progressBar);
							// The query is keyed by the tapped transaction's sequence number,
							// identification and movement date, plus the client number given to
							// the constructor.
							detailsLoader = new MovementQueryController(
	                        		detail.getNumeroSequence(),
	                        		detail.getIdentification(),
	                        		detail.getMovementDate(),
	                        		clientNumber
	                        		);
							// Results come back to this adapter through onCursorLoaded.
							detailsLoader.listener = TransactionsAdapter.this;
							detailsLoader.start();				
						}
					}
				});
        }
        
        return convertView;
    }
    
	@Override
	public void onCursorLoaded(ContinuousQueryController controller,
			Cursor result) {
		
		// Only a non-empty cursor replaces details; an empty one is just closed, which leaves
		// details as the tap cleared it, so the open row shows no lines.
		if (result != null && result.getCount() > 0) {
			
			Preconditions.checkNotNull(result, "Cursor cannot be null");

			// checks the columns index
			int detailNumeroSequenceColumnIdx = result.getColumnIndex("numeroSequence");
			int detailIdentificationColumnIdx = result.getColumnIndex("identification");
			int detailLibelleColumnIdx = result.getColumnIndex("libelle");
			int detailMovementDateColumnIdx = result.getColumnIndex("movementDate");
			int detailUserLoginKeyColumnIdx = result.getColumnIndex("userLoginKey");		

			// This local list is separate from the items field; it becomes details once filled.
			ArrayList<DetailMovment> items = new ArrayList<DetailMovment>();
			
			if ((result != null) && result.moveToFirst()) {
				do {

					String numeroSequence = result.getString(detailNumeroSequenceColumnIdx);
					String identification = result.getString(detailIdentificationColumnIdx);
					String libelle = result.getString(detailLibelleColumnIdx);
					// movementDate is read as a long; the other columns are read as strings.
					long movementDate = result.getLong(detailMovementDateColumnIdx);
					String userLoginKey = result.getString(detailUserLoginKeyColumnIdx);
					
					// create the detailMovment object
					DetailMovment detailMvt = new DetailMovment();
					detailMvt.setNumeroSequence(numeroSequence);
					detailMvt.setIdentification(identification);
					detailMvt.setLibelle(libelle);
					detailMvt.setMovementDate(movementDate);
					detailMvt.setUserLoginKey(userLoginKey);

					// adds the DetailMovment in the list
					items.add(detailMvt);

				} while (result.moveToNext());

			}
			// On ferme le curseur
			result.close();
			// The list is swapped in whole, after the cursor is closed.
			this.details = items;
		} else if (result != null) {
			result.close();
		}
		// Cleared on every call, even with a null cursor, so the spinner is not drawn again on the
		// next redraw.
		detailsLoading = false;

		// Redraws so the open row shows its new lines, or the plus icon without a spinner when
		// none came back.
		this.notifyDataSetChanged();		
	}   
 
	/**
	 * Inserts a header before each item whose date differs from the previous item's, so items must
	 * arrive grouped by date; dates D1, D1, D2 give header, item, item, header, item. The header
	 * copies its fields from the first item of its date through colone, then gets type 0 and the
	 * waiting label if that item is waiting, or type 2 otherwise. Each item gets type 1 if it is
	 * waiting and 3 otherwise, and the input objects themselves are changed. A null list gives an
	 * empty one.
	 */
	public final ArrayList<AccountDetails> buildItems(List<AccountDetails> items) {
		
		ArrayList<AccountDetails> list = new ArrayList<>();
        // Starting at -1 means the first item always gets a header, unless its own date is -1.
        long previousTransactionDate = -1;
        if (items != null) {
            for (AccountDetails item : items) {
                long transactionDate = item.getTransactionDate();
                if (transactionDate != previousTransactionDate) {
                    previousTransactionDate = transactionDate;
                    AccountDetails headerItem = new AccountDetails();
                    headerItem.colone(item);
                    // mise à jour du type d'item
                    if (item.getIsWaiting() == 1) {
                        headerItem.setType(0);
                        headerItem.setTransactionLibelle(context.getResources().getString(R.string.waiting_transaction));
                    } else {
                        headerItem.setType(2);
                    }
                    list.add(headerItem);
                }
                if (item.getIsWaiting() == 1) {
                    item.setType(1);
                } else {
                    item.setType(3);
                }
                list.add(item);
            }
        }
        return list;
    }

    public static class HeaderViewHolder {
        public TextView dateView;
        public TextView balanceView;
    }
    public static class WaitingHeaderViewHolder {
        public TextView titleView;
    }
    public static class WaitingViewHolder {
        public TextView dateView;
        public TextView balanceView;
    }
    /**
     * Holder for settled transaction rows (type 3), including the expandable detail area.
     */
    public static class TransactionViewHolder {
        public TextView dateView;
        public TextView balanceView;
        public ImageView expandIcon;
    	public RelativeLayout rowLayout;
    	public ScrollView detailScroll;
    	public LinearLayout detailLayout;
    }
}
