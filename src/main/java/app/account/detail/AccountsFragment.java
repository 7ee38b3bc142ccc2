/*
 * Hosts the accounts screen: a summary fragment in a child container above a ViewPager of
 * per-account pages, with history, pdf and rib buttons and two separators acting as tabs. Account
 * rows arrive from StatementQueryController through onData as a cursor and are pushed into the
 * shared ObservableItemHolder, whose registered observers are the pager adapter and the summary
 * fragment. Both of those get this fragment as their pageListener, and a position reported through
 * notifyCount rebuilds the pager adapter for the chosen account. Button and separator state
 * follows the pager through onClick and onPageSelected, and the registrations made in onResume are
 * undone in onDestroyView.
 */
package app.account.detail;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.fenrero.android.streamdata.ContinuousQueryController;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.SmartBankApplication;
import com.dranora.smartbank.model.Account;

import app.accounts.adapter.AccountFragmentPagerAdapter;
import app.account.store.ObservableItemHolder;
import app.account.store.UserAccountStore;
import app.statement.listener.CursorListener;
import app.statement.query.StatementQueryController;
import app.stream.query2.QueryCountListener;
import app.support.AppConstants;
import d.f.a.fenrero.FenreroFacade;

import d.e.b.a.a0.AppUtils;

import java.util.ArrayList;

public class AccountsFragment extends Fragment implements CursorListener, QueryCountListener, View.OnClickListener,
        ViewPager.OnPageChangeListener {
    /**
     * Built in onCreate from the stored client number and started on each onResume; its listener
     * points at this fragment only between onResume and onDestroyView.
     */
    public StatementQueryController presenter;
    public ViewPager pager;
    public RelativeLayout progressView;
    /**
     * Replaced by a new instance every time notifyCount runs, so the instance created in
     * onCreateView is not necessarily the pager's current adapter.
     */
    public AccountFragmentPagerAdapter pagerAdapter;
    public AccountSummaryFragment syntheseFragment;
    public Button historyButton;
    public Button pdfButton;
    public Button ribButton;
    public View separator1;
    public View separator2;
    public TextView noDataView;
    public boolean networkAvailable = false;
    /**
     * Swapped for the result of AppUtils.readAccounts on each non-empty cursor; notifyCount reads
     * accounts from ObservableItemHolder, not from this list.
     */
    public ArrayList accounts = new ArrayList();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comptes_fragment, container, false);
        // A new summary fragment is made with each view and placed in synthese_container through
        // the child fragment manager; its pageListener and holder registration happen later, in
        // onResume.
        syntheseFragment = new AccountSummaryFragment();
        historyButton = (Button) view.findViewById(R.id.history_button);
        pdfButton = (Button) view.findViewById(R.id.pdf_button);
        ribButton = (Button) view.findViewById(R.id.rib_button);
        separator1 = view.findViewById(R.id.separator1);
        separator2 = view.findViewById(R.id.separator2);

        // Starting state matches page 0 with history selected. It is the same separator pair used
        // in onPageSelected case 0 and the history click.
        separator1.setVisibility(View.GONE);
        separator2.setVisibility(View.VISIBLE);

        historyButton.setOnClickListener(this);
        pdfButton.setOnClickListener(this);
        ribButton.setOnClickListener(this);

        // History starts selected to match the pager's first page.
        historyButton.setSelected(true);
        pdfButton.setSelected(false);
        ribButton.setSelected(false);

        pager = (ViewPager) view.findViewById(R.id.comptes_pager);
        pagerAdapter = new AccountFragmentPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setOffscreenPageLimit(0);
        // Swipes reach onPageSelected, which moves the button selection to the new page.
        pager.setOnPageChangeListener(this);

        noDataView = (TextView) view.findViewById(R.id.no_data);
        noDataView.setVisibility(View.GONE);

        progressView = (RelativeLayout) view.findViewById(R.id.progress_view);
        // The spinner stays until onData or onError2 hides it.
        progressView.setVisibility(View.VISIBLE);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.synthese_container, syntheseFragment);
        transaction.commit();

        // Runs on every view creation, so a recreated view logs the screen opening again.
        SmartBankApplication.getInstance().logEvent("Screen", "Ouverture", AppConstants.menuAccounts);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FenreroFacade.init(this.getActivity());
        // The client number comes from the account stored for the activity; the controller must
        // exist before onResume starts it.
        String clientNumber = UserAccountStore.getInstance().retrieveAccount(getActivity()).getClientNumber();
        presenter = new StatementQueryController(clientNumber);
    }

    @Override
    public void onDestroyView() {
        // Mirrors onResume in reverse: the query is stopped and unhooked first so no onData
        // reaches views that are going away, then both observers leave the shared holder and their
        // back-references to this fragment are cleared.
        presenter.stop();
        presenter.listener = null;
        ObservableItemHolder.getInstance().observers.remove(pagerAdapter);
        pagerAdapter.pageListener = null;
        syntheseFragment.pageListener = null;
        ObservableItemHolder.getInstance().observers.remove(syntheseFragment);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Connectivity is only reported; the query is still started below when the network is
        // down.
        networkAvailable = AppConstants.isNetworkAvailable(getActivity());
        if (!networkAvailable) {
            ((MainActivity) getActivity()).showNetworkError(R.string.network_connection_error_comptes);
        }
        presenter.listener = this;
        presenter.start();
        // The same two objects are removed again in onDestroyView.
        ObservableItemHolder.getInstance().observers.add(pagerAdapter);
        pagerAdapter.pageListener = this;
        syntheseFragment.pageListener = this;
        ObservableItemHolder.getInstance().observers.add(syntheseFragment);
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with release in onStop.
        FenreroFacade.acquire();
    }

    @Override
    public void onStop() {
        FenreroFacade.release();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // FenreroFacade is released only when the whole activity is finishing, while the shared
        // holder's observers and items are wiped on every destroy of this fragment.
        if (getActivity().isFinishing()) {
            FenreroFacade.releaseIfUnused();
        }
        ObservableItemHolder.getInstance().observers.clear();
        ObservableItemHolder.getInstance().clear();
        super.onDestroy();
    }

    @Override
    public void notifyCount(int position) {
        // The position is stored as the holder's revision and used as an index into its items, so
        // it must lie within the list pushed by onData. An account whose getAccountCourant is "O"
        // in any case, "o" included, shows history and pdf; any other value shows history alone;
        // rib is hidden in both branches.
        ObservableItemHolder.getInstance().revision = position;
        Account account = (Account) ObservableItemHolder.getInstance().items.get(position);
        if (account.getAccountCourant().equalsIgnoreCase("O")) {
            historyButton.setVisibility(View.VISIBLE);
            pdfButton.setVisibility(View.VISIBLE);
            ribButton.setVisibility(View.GONE);
        } else {
            historyButton.setVisibility(View.VISIBLE);
            pdfButton.setVisibility(View.GONE);
            ribButton.setVisibility(View.GONE);
        }
        // The old adapter is unregistered and detached before its replacement is built, so the
        // holder stops notifying an adapter the pager no longer uses; setting the new adapter then
        // rebuilds the pages for the chosen account.
        ObservableItemHolder.getInstance().observers.remove(pagerAdapter);
        pagerAdapter.pageListener = null;
        pagerAdapter = new AccountFragmentPagerAdapter(getChildFragmentManager());
        pagerAdapter.pageListener = this;
        ObservableItemHolder.getInstance().observers.add(pagerAdapter);
        pagerAdapter.account = (Account) ObservableItemHolder.getInstance().items.get(position);
        pagerAdapter.notifyDataSetChanged();
        pager.setAdapter(pagerAdapter);
        // After the rebuild the pager returns to the first page with history selected.
        pager.setCurrentItem(0);
        historyButton.setSelected(true);
        pdfButton.setSelected(false);
        ribButton.setSelected(false);
    }

    @Override
    public void onData(ContinuousQueryController queryController, Cursor dataCursor) {
        // The spinner is hidden for every result, a null cursor included.
        progressView.setVisibility(View.GONE);
        // A null or empty cursor leaves the previous accounts in the holder and only shows the
        // no-data text.
        if (dataCursor != null && dataCursor.getCount() > 0) {
            noDataView.setVisibility(View.GONE);
            accounts = AppUtils.readAccounts(dataCursor);
            // revision goes back to 0 before the items are replaced, matching the pager being
            // moved to its first page just after.
            ObservableItemHolder.getInstance().revision = 0;
            ObservableItemHolder.getInstance().updateItems(accounts);
            pager.setCurrentItem(0);
            historyButton.setSelected(true);
            pdfButton.setSelected(false);
            ribButton.setSelected(false);
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError2() {
        progressView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onPageSelected(int state) {
        // The page is matched against 0, 1 and 2 using the same button and separator sets as the
        // clicks. Any other value changes nothing.
        switch (state) {
            case 0:
                historyButton.setSelected(true);
                pdfButton.setSelected(false);
                ribButton.setSelected(false);
                separator1.setVisibility(View.GONE);
                separator2.setVisibility(View.VISIBLE);
                return;

            case 1:
                historyButton.setSelected(false);
                pdfButton.setSelected(true);
                ribButton.setSelected(false);
                separator1.setVisibility(View.GONE);
                separator2.setVisibility(View.GONE);
                return;

            case 2:
                historyButton.setSelected(false);
                pdfButton.setSelected(false);
                ribButton.setSelected(true);
                separator1.setVisibility(View.VISIBLE);
                separator2.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each handled click selects its button, moves the pager and sets the separators
            // exactly as onPageSelected does for that page.
            case R.id.history_button:
                historyButton.setSelected(true);
                pdfButton.setSelected(false);
                ribButton.setSelected(false);
                pager.setCurrentItem(0);
                separator1.setVisibility(View.GONE);
                separator2.setVisibility(View.VISIBLE);
                break;
            case R.id.pdf_button:
                historyButton.setSelected(false);
                pdfButton.setSelected(true);
                ribButton.setSelected(false);
                pager.setCurrentItem(1);
                separator1.setVisibility(View.GONE);
                separator2.setVisibility(View.GONE);
                break;
        }
    }
}
