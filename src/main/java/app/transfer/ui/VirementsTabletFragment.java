/*
 * Hosts the transfer screen: a two-page pager under a tab bar, and a second container that other
 * screens fill through EventBus messages. Views are built only when the account's virAutorise is
 * 1; otherwise only the no-data view is shown. The pager and the tab bar drive each other, since
 * page changes select tabs and tab taps set the page. getMessage opens the add beneficiary,
 * permanent transfer details or guide fragment in the second container, or shows and hides the
 * toolbar. The back image and hideSecondContainer close these screens again, and savedTitle
 * carries the title that is hidden under a guide.
 */
package app.transfer.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.account.store.UserAccountStore;
import app.support.AppConstants;
import app.support.ScreenLayoutUtils;
import app.beneficiary.adapter.TwoPageAdapter;
import app.ui.beneficiary.event.EventMessage;
import app.ui.beneficiary.event.EventType;
import app.transfer.model.PermanentTransfer;

import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.ui.TabBarSG;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VirementsTabletFragment extends Fragment implements TabBarSG.TabSelectionListener, ViewPager.OnPageChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        virAutorise = UserAccountStore.getInstance().retrieveAccount(getActivity()).getVirAutorise();
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this); // register events

    }

    public View rootView;

    public RelativeLayout progressView;
    public RelativeLayout noDataView;

    /**
     * Read in onCreate. Values other than 1 leave the pager, tab bar and second container views null,
     * so every later method checks it first.
     */
    public int virAutorise = 0;

    public RelativeLayout toolbarContainer;
    /**
     * Title to restore when the guide fragment is closed. When it is empty, no guide is on top,
     * and the back button closes the whole second container.
     */
    public String savedTitle = "";
    public LinearLayout secondContainer;
    public ImageView backImage;
    public TextView titleView;


    public TwoPageAdapter pagerAdapter;
    public ViewPager viewPager;
    public TabBarSG tabBar;
    public VirementHistoryFragment synthesisFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.virements_fragment, container, false);
        // Guards the first creation, where onCreate has already registered; EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); // register again when the view is rebuilt
        }

        if (virAutorise == 1) {

            toolbarContainer = (RelativeLayout) rootView.findViewById(R.id.toolbar_second_container);

            tabBar = (TabBarSG) rootView.findViewById(R.id.virements_tabBar);

            // second container
            secondContainer = (LinearLayout) rootView.findViewById(R.id.relative_second_container);
            backImage = (ImageView) rootView.findViewById(R.id.back_image);
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // While the foreign add flow shows its step 2, back only posts backToStep1.
                    // Otherwise an empty savedTitle closes the second container and asks the list
                    // to clear its selected cell, and a saved title calls removeSecondFragment
                    // instead.
                    if (!AddBeneficiaryFragment.isForeignStep2Shown) {
                        if (savedTitle.isEmpty()) {
                            hideSecondContainer();
                            // remove background cell
                            EventMessage messageCellRemoveSelection = new EventMessage(String.valueOf(EventType.AskRemoveBackgroundSelectedVirementCell), "");
                            EventBus.getDefault().post(messageCellRemoveSelection);
                        } else {
                            removeSecondFragment(); // remove second fragment and restore the saved title
                        }

                    } else if (AddBeneficiaryFragment.isForeignStep2Shown) {
                        EventMessage message = new EventMessage(String.valueOf(EventType.backToStep1), "");
                        EventBus.getDefault().post(message);
                    }

                }
            });
            titleView = (TextView) rootView.findViewById(R.id.title_second_containe);
            titleView.setSelected(true);


            // TabBar
            DisplayMetrics metrics = getResources().getDisplayMetrics();

            int typeLayout = ScreenLayoutUtils.screenLayoutType(getActivity().getApplicationContext());

            // Tab bar width is the full screen width on other layouts and 300 dp on layout type 2;
            // with a density of 2.0 that gives Math.round(300 * 2.0) = 600 px.
            int maxWidth = metrics.widthPixels;
            if (typeLayout == 2){
                maxWidth = Math.round( 300 * metrics.density);
            }
            tabBar.setmaxWidth(maxWidth);

            tabBar.setDrawables(R.drawable.right_virements_selector,
                    R.drawable.left_virements_selector,
                    R.drawable.middle_virements_selector);

            // Tab indices are used as pager indices in onPageSelected and onTabSelected, so this
            // cell order has to match the page order of TwoPageAdapter.
            tabBar.addCell(getString(R.string.virements_nouveau).toString(), "", getActivity());
            tabBar.addCell(getString(R.string.virements_beneficiaires).toString(), "", getActivity());

            progressView = (RelativeLayout) rootView.findViewById(R.id.progress_view);
            // Both status views start hidden for authorised accounts; for other accounts the
            // no-data view is the only content shown.
            progressView.setVisibility(View.GONE);

            noDataView = (RelativeLayout) rootView.findViewById(R.id.nodata);
            noDataView.setVisibility(View.GONE);

            // Pager
            viewPager = (ViewPager) rootView.findViewById(R.id.virements_pager);
            // Uses the child fragment manager, so the pages belong to this fragment.
            pagerAdapter = new TwoPageAdapter(getChildFragmentManager());

            viewPager.setAdapter(pagerAdapter);

            viewPager.setOffscreenPageLimit(0);

            // Set again in onResume together with the tab listener. onPause clears the tab listener.
            viewPager.setOnPageChangeListener(this);

            // On layout type 2 the history fragment is also placed in synthese_container, through
            // the child fragment manager.
            if (typeLayout == 2){
                // Init synthese fragment (tablet only)

                synthesisFragment = new VirementHistoryFragment();
                androidx.fragment.app.FragmentManager lFragmentManager = getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction lFragmentTransaction = lFragmentManager.beginTransaction();
                lFragmentTransaction.replace(R.id.synthese_container, synthesisFragment);
                lFragmentTransaction.commit();
            }
        }
        else {
            noDataView = (RelativeLayout) rootView.findViewById(R.id.nodata);
            noDataView.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        if (virAutorise == 1) {
            // Checked on every resume for authorised accounts. The error is shown but setup
            // continues, and getActivity() must be a MainActivity.
            boolean isNetwortAvaible = AppConstants.isNetworkAvailable((Context) getActivity());
            if (!isNetwortAvaible) {
                ((MainActivity) getActivity()).showNetworkError(R.string.network_connection_error_virement);
            }

            super.onResume();
            viewPager.setOnPageChangeListener(this);
            tabBar.setListener(this);
        }
        else {
            super.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this); // un register
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only authorised accounts have a tab bar; its listener is set again in onResume.
        if (virAutorise == 1) {
            tabBar.clearListener();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe selects the matching tab; a tab tap sets the pager item in onTabSelected.
        tabBar.selectTab(position);
    }

    @Override
    public void onSelectionDone(){
        // Closes the soft keyboard once a tab selection is done.
        AppConstants.hideSoftKeyboard(rootView);
    }

    @Override
    public void onTabSelected(int position) {
        viewPager.setCurrentItem(position);
    }

    @Subscribe
    public void getMessage(EventMessage mMessage) {

        // Each key is matched case-insensitively against an EventType name, and the views used
        // here exist only when virAutorise is 1. The add screen goes through the activity's
        // fragment manager and replaces whatever the second container holds. BeneficiaryFragment
        // posts this key from its add button on tablet.
        if(mMessage.key.equalsIgnoreCase(String.valueOf(EventType.AskOpenAddBeneficaireFragment))){
            // show second container
            secondContainer.setVisibility(View.VISIBLE);

            androidx.fragment.app.FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            AddBeneficiaryFragment secondFragment = new AddBeneficiaryFragment();
            fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
            fragmentTransaction.replace(R.id.fragment_second_container, secondFragment);
            fragmentTransaction.commit();

            titleView.setText(getString(R.string.title_add_beneficiaire));
        }
        else if(mMessage.key.equalsIgnoreCase(String.valueOf(EventType.AskOpenManageVirementFragment))){
            // show second container
            secondContainer.setVisibility(View.VISIBLE);

            // remove second fragment
            removeSecondFragment();

            // retrieve paiload
            PermanentTransfer permanentTransfer = (PermanentTransfer) mMessage.payload;

            // Create Fragment
            androidx.fragment.app.FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            Fragment secondFragment = new VirementPermanentDetailsFragment();
            Bundle data = new Bundle();//Use bundle to pass data
            // Stored with putSerializable, so PermanentTransfer must be Serializable.
            data.putSerializable("virementPermanent", permanentTransfer);//put string, int, etc in bundle with a key value
            secondFragment.setArguments(data);//Finally set argument bundle to fragment

            fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
            fragmentTransaction.replace(R.id.fragment_second_container, secondFragment);
            fragmentTransaction.commit();

            titleView.setText(permanentTransfer.motif.toString());
        }
        else if(mMessage.key.equalsIgnoreCase(String.valueOf(EventType.setTitleSearch))){
            // Search and validation hide the toolbar, and the new-transfer title shows it again.
            toolbarContainer.setVisibility(View.GONE); // Hide
        }
        else if(mMessage.key.equalsIgnoreCase(String.valueOf(EventType.setTitleNouveau))){
            toolbarContainer.setVisibility(View.VISIBLE); // Show
        }
        else if(mMessage.key.equalsIgnoreCase(String.valueOf(EventType.setTitleValidation))){
            toolbarContainer.setVisibility(View.GONE); // Hide
        }
        else if(mMessage.key.equalsIgnoreCase(String.valueOf(EventType.hideSecondContainer))){
            // Closing through this message also brings the toolbar back, which the back button
            // path does not do.
            hideSecondContainer();
            toolbarContainer.setVisibility(View.VISIBLE);
        }
        else if(mMessage.key.equalsIgnoreCase(String.valueOf(EventType.AskOpenGuideFragment))) {

            // The payload must be a String; it is passed on under the urlGuide key.
            String urlGuide = (String) mMessage.payload;

            // Create Fragment
            androidx.fragment.app.FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            Fragment secondFragment = new GuideFragment();
            Bundle data = new Bundle();//Use bundle to pass data
            data.putString("urlGuide", urlGuide);//put string, int, etc in bundle with a key value
            secondFragment.setArguments(data);//Finally set argument bundle to fragment

            fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
            // Added rather than replaced, so the fragment underneath stays; the current title goes
            // to savedTitle so that back can restore it.
            fragmentTransaction.add(R.id.fragment_second_container, secondFragment);
            fragmentTransaction.commit();

            savedTitle = titleView.getText().toString();
            titleView.setText(getString(R.string.guide).toUpperCase());
        }
    }

    /**
     * Removes the fragment in the second container only while the container is visible, then
     * always hides it; on a container that is already hidden, the call only sets GONE again.
     */
    public final void hideSecondContainer() {
        if (secondContainer.getVisibility() == View.VISIBLE) {
            androidx.fragment.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.remove(getFragmentManager().findFragmentById(R.id.fragment_second_container));
            fragmentTransaction.commit();
        }

        secondContainer.setVisibility(View.GONE);
    }

    /**
     * Removes the fragment found in the second container if there is one, then always restores
     * savedTitle and empties it, so the next back tap closes the whole container.
     */
    public final void removeSecondFragment() {

        if (this.getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_second_container) != null) {
            androidx.fragment.app.FragmentManager fm = this.getActivity().getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransacction = fm.beginTransaction();
            fragmentTransacction.remove(fm.findFragmentById(R.id.fragment_second_container));
            fragmentTransacction.commit();
        }

        titleView.setText(savedTitle);
        savedTitle = "";
    }

}
