/*
 * Binds a list of Account objects to rows in one of three layouts, chosen by mode. Mode 1 shows a
 * switch for each account's PDF statement subscription. Mode 2 shows statement accounts that open
 * on click, and mode 3 shows current accounts that report a click. getView inflates a row once,
 * keeps an AccountViewHolder in its tag and rebinds that holder when the row is reused. On screen
 * layout type 2 the adapter also listens on the default EventBus, posts its own mode 2 clicks
 * there and redraws when that event comes back.
 */
package app.ui.accounts;

import android.annotation.SuppressLint;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dranora.smartbank.R;
import com.dranora.smartbank.model.Account;
import com.dranora.smartbank.model.ValiderUpdateAbonnementDocumentsRequest;

import app.account.store.UserAccountStore;
import app.ecom.menu.EcommerceDetailFragment;
import app.ecom.menu.EcommerceFragment;
import app.support.ScreenLayoutUtils;
import app.ui.beneficiary.event.EventMessage;
import app.ui.beneficiary.event.EventType;
import app.support.NumberFormatter;

import d.e.b.a.a0.AppUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;

public class AccountListAdapter extends BaseAdapter {
    /**
     * Holds the views looked up once for a row. One class serves all three layouts, and
     * findViewById returns null for ids the inflated layout lacks, so each mode reads only the
     * fields of its own layout.
     */
    public static class AccountViewHolder {
        public TextView accountName;
        public TextView numberText;
        public TextView balanceText;
        public Switch commSwitch;
        public TextView releveTitle;
        public TextView releveAccountNumber;
        public TextView releveBalance;
        public TextView ribTitle;
        public TextView ribAccountNumber;
        public TextView ribBalance;

        public AccountViewHolder(View convertView) {
            accountName = (TextView) convertView.findViewById(R.id.name_compte);
            numberText = (TextView) convertView.findViewById(R.id.chiffre_compte_comm);
            balanceText = (TextView) convertView.findViewById(R.id.number_compte_comm);
            commSwitch = (Switch) convertView.findViewById(R.id.switch_comm);

            releveTitle = (TextView) convertView.findViewById(R.id.title_releves);
            releveAccountNumber = (TextView) convertView.findViewById(R.id.compte_releves);
            releveBalance = (TextView) convertView.findViewById(R.id.compte_xpf);

            RelativeLayout releveLayout = (RelativeLayout)convertView.findViewById(R.id.releves_layout);

            ribTitle = (TextView) convertView.findViewById(R.id.title_rib);
            ribAccountNumber = (TextView) convertView.findViewById(R.id.compte_releves);
            ribBalance = (TextView) convertView.findViewById(R.id.rib_xpf);
            Button ribDownload = (Button) convertView.findViewById(R.id.rib_download);
        }
    }


    //adapter variables
    public ArrayList accounts;
    public final Context context;
    /**
     * Selects the row layout and the binding in getView: 1 for subscription switches, 2 for
     * statements, 3 for RIB. It is the same for all rows, so every recycled view carries a holder
     * for the same layout.
     */
    public int mode = 1;
    /**
     * Set by both constructors from the screen layout type. When true, the adapter is registered
     * on EventBus and mode 2 clicks are posted as events.
     */
    public boolean useEventBus = false;

    /**
     * Set to the clicked row's position by mode 2 clicks when useEventBus is true, just before the
     * list is redrawn.
     */
    public int selectedPosition = 0;
    /**
     * Set through setListener. It receives subscription requests from mode 1 switches and clicks
     * on mode 3 rows.
     */
    public AccountActionListener listener;
    public EcommerceDetailFragment.OnDetailActionListener ribListener;
    public EcommerceFragment.OnAccountSelectedListener releveListener;


    /**
     * Callbacks the hosting screen implements. onRelevePdfToggled gets a ready request carrying
     * the account number, the client number and the wanted "O" or "N" flag. onAccountClicked gets
     * the row position and its account.
     */
    public interface AccountActionListener {
        public void onRelevePdfToggled(ValiderUpdateAbonnementDocumentsRequest request);
        public void onAccountClicked(int position,Account account);
    }


    /**
     * Swaps in a new list without calling notifyDataSetChanged, so the caller must refresh the
     * list afterwards.
     */
    public void setAccounts(ArrayList accounts) {
        this.accounts = accounts;
    }

    /**
     * Each constructor sets exactly one of releveListener and ribListener and nulls the other.
     * Screen layout type 2 turns on useEventBus, which registers with the EventBus here and routes mode
     * 2 clicks as EventMessage instead of releveListener.
     */
    public AccountListAdapter(Context context, ArrayList data, int mode, EcommerceFragment.OnAccountSelectedListener listener) {
        this.mode = mode;
        this.accounts = data;
        this.ribListener = null;
        this.releveListener=listener;
        this.context = context;
        // The application context is used for the layout type lookup. A result of 2 turns on the
        // event bus path for the adapter's whole life.
        this.useEventBus = (ScreenLayoutUtils.screenLayoutType(context.getApplicationContext()) == 2);
        if (useEventBus) {
            // Registration works because getMessage carries @Subscribe; EventBus rejects a
            // subscriber class that has no such method.
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Takes the detail listener instead, keeping it in ribListener while releveListener stays
     * null.
     */
    public AccountListAdapter(Context context, ArrayList data, int mode, EcommerceDetailFragment.OnDetailActionListener listener) {
        this.mode = mode;
        this.accounts = data;
        this.ribListener = listener;
        this.releveListener= null;
        this.context = context;
        this.useEventBus = (ScreenLayoutUtils.screenLayoutType(context.getApplicationContext()) == 2);
        if (useEventBus) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Replaces accounts with a new list that holds only the accounts whose statement PDF flag
     * equals "O", case ignored, in input order. For example, flags O, N, o keep the first and
     * third accounts. The input list is not changed and no refresh is triggered.
     */
    public void filterStatementAccounts(ArrayList data) {
        accounts = new ArrayList();
        for (Iterator iterator = data.iterator(); iterator.hasNext(); ) {
            Account acc = (Account) iterator.next();
            if (acc.getHasRelevePdf().equalsIgnoreCase("O"))
                accounts.add(acc);
        }
    }

    /**
     * Works like filterStatementAccounts but keeps the accounts whose current-account flag is "O".
     * Mode 3 binds only such accounts, so this is the list that mode uses.
     */
    public void filterCurrentAccounts(ArrayList data) {
        accounts = new ArrayList();
        for (Iterator iterator = data.iterator(); iterator.hasNext(); ) {
            Account acc = (Account) iterator.next();
            if (acc.getAccountCourant().equalsIgnoreCase("O"))
                accounts.add(acc);
        }
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so the view asks for no rows.
        return accounts != null ? accounts.size() : 0;
    }

    @Override
    public Object getItem(final int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position itself is the id, so ids shift whenever the list is filtered or replaced.
        return position;
    }

    @Subscribe
    public void getMessage(EventMessage eventMessage) {
        // Matches the same key that mode 2 clicks build. Each click posted by this adapter, or by
        // another registered one, comes back here and redraws the rows.
        if (eventMessage.key.equalsIgnoreCase(String.valueOf(EventType.AskOpenManageReleveFragment))) {
            notifyDataSetChanged();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View getView(final int position, View convertView, final ViewGroup parent) {
        switch (mode) {
            case 1: //communicates
                AccountViewHolder holder;
                // A row is inflated and given its holder only when the list offers no view to
                // reuse; a reused view already has a holder in its tag.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ecom_abonnement, parent, false);
                    holder = new AccountViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (AccountViewHolder) convertView.getTag();
                }

                final Account account1 = (Account) accounts.get(position);
                String accountName = account1.getAccountName();
                String accountNumber = account1.getAccountNumber();
                String currency = account1.getCurrency();
                long balance = account1.getBalance();

                holder.accountName.setText(accountName);
                holder.numberText.setText(String.format("n° %s", accountNumber));
                holder.balanceText.setText(String.format("%s %s", NumberFormatter.formatSignedNumber(balance),currency));

                // The previous row's listener is dropped first, so binding the switch sends
                // nothing.
                holder.commSwitch.setOnCheckedChangeListener(null);
                // The switch mirrors the stored subscription flag: "O" in any case shows it on,
                // and any other value shows it off.
                if (account1.getRelevepdf().equalsIgnoreCase("O")) {
                    holder.commSwitch.setChecked(true);
                } else {
                    holder.commSwitch.setChecked(false);
                }

                // Captured after binding, so the listeners below compare against the row's stored
                // state, not against what the recycled switch showed before. Example: a stored "N"
                // gives false; a tap first resets the switch to off, then toggles it on, and
                // because true differs from false the request goes out.
                final boolean checked = holder.commSwitch.isChecked();


                holder.commSwitch.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Switch checkSwitch = (Switch) v;
                            // Restores the bound state before the touch goes on. Returning false
                            // lets the Switch handle the touch itself, so a touch that toggles it
                            // always moves it away from the bound state.
                            checkSwitch.setChecked(checked);
                        }
                        return false;
                    }
                });
                // The request is sent only when the touch really toggles the switch (a tap or a
                // thumb drag), not when it is cancelled, say by the list scrolling. It asks for
                // the opposite of the bound state: "O" when it was off, "N" when it was on.
                holder.commSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The restore of the bound state sends nothing.
                        if (isChecked != checked) {
                            ValiderUpdateAbonnementDocumentsRequest data = new ValiderUpdateAbonnementDocumentsRequest();
                            // The client number of the stored user account goes into the request
                            // together with this row's account number.
                            String userId = UserAccountStore.getInstance().retrieveAccount(context).getClientNumber();
                            data.setAccountNumber(account1.getAccountNumber());
                            data.setUserId(userId);
                            if (!checked) {
                                data.setRelevepdf("O");
                            } else {
                                data.setRelevepdf("N");
                            }
                            // With no listener set, a toggle only moves the switch and no request
                            // leaves the adapter.
                            if (listener != null) {
                                listener.onRelevePdfToggled(data);
                            }
                        }
                    }
                });

                break;
            case 2: //releves

                // Mode 2 inflates the statement row layout and handles reuse and tags as mode 1
                // does.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ecom_releves, parent, false);
                    holder = new AccountViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (AccountViewHolder) convertView.getTag();
                }
                final Account account = (Account) accounts.get(position);
                // Only accounts whose statement PDF flag is "O" are bound and made clickable.
                // filterStatementAccounts yields a list in which every account passes this test.
                if (account.getHasRelevePdf().equalsIgnoreCase("O")) {
                    String accountName2 = account.getAccountName();
                    String accountNumber2 = account.getAccountNumber();
                    String currency2 = account.getCurrency();
                    long balance2 = account.getBalance();

                    holder.releveTitle.setText(accountName2);
                    holder.releveAccountNumber.setText(String.format("n° %s", accountNumber2));
                    holder.releveBalance.setText(String.format("%s %s",NumberFormatter.formatSignedNumber(balance2),currency2));

                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // With the event bus, the clicked account travels in an EventMessage
                            // keyed by AskOpenManageReleveFragment, and getMessage of each
                            // registered adapter redraws. Otherwise releveListener, if set, is
                            // called directly.
                            if (useEventBus) {
                                EventMessage message = new EventMessage(String.valueOf(EventType.AskOpenManageReleveFragment), "", account);
                                EventBus.getDefault().post(message);
                            } else {
                                if (releveListener != null)
                                    releveListener.onAccountSelected(account);
                            }

                            // Records the selection and redraws once more; with @Subscribe's
                            // default delivery, getMessage has already run synchronously inside
                            // post.
                            if (useEventBus) {
                                selectedPosition = position;
                                notifyDataSetChanged();
                            }
                        }
                    });
                }
                break;
            case 3: //rib
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ecom_rib, parent, false);
                    holder = new AccountViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (AccountViewHolder) convertView.getTag();
                }
                final Account account2 = (Account) accounts.get(position);
                // As in mode 2, a row is bound only when the current-account flag is "O", which
                // filterCurrentAccounts ensures for every account it keeps.
                if (account2.getAccountCourant().equalsIgnoreCase("O")) {
                    String accountName3 = account2.getAccountName();
                    String accountNumber3 = account2.getAccountNumber();
                    String currency3 = account2.getCurrency();
                    long balance3 = account2.getBalance();

                    holder.ribTitle.setText(accountName3);
                    holder.ribAccountNumber.setText(String.format("n° %s", accountNumber3));
                    holder.ribBalance.setText(String.format("%s %s",NumberFormatter.formatSignedNumber(balance3),currency3));

                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // listener must be set through setListener before a mode 3 row is
                            // clicked; it receives the row position and its account.
                            listener.onAccountClicked(position, account2);
                        }
                    });
                }
                break;

        }

        return convertView;
    }

    /**
     * Sets the receiver for mode 1 requests and mode 3 clicks. It may be called after rows are
     * bound, because the row listeners read the field only when they fire.
     */
    public void setListener(AccountActionListener listener) {
        this.listener = listener;
    }
}
