/*
 * Shows a fixed list of offer names, read from the our_offers_names string array, through
 * OffersListAdapter, and logs a screen-open event under the offers menu key.
 */
package app.offers.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dranora.smartbank.R;
import com.dranora.smartbank.SmartBankApplication;

import app.offers.adapter.OffersListAdapter;
import app.support.AppConstants;

public class OurOffersFragment extends Fragment {

	public ListView offersListView;

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.our_offres_fragment_layout,
								container, false);

		offersListView = (ListView) rootView
					.findViewById(R.id.nos_offres_list_view);
		
		Resources res = getResources();
		// The names come from resources, so each new view builds a fresh adapter from the same
		// array.
		String[] offersList = res.getStringArray(R.array.our_offers_names);
		OffersListAdapter adapter = new OffersListAdapter(offersList,
										getActivity());
		this.offersListView.setAdapter(adapter);
		
		//log event to analytics
		SmartBankApplication.getInstance().logEvent("Screen",
				"Ouverture",	AppConstants.menuOffers);

		return rootView;

	}

}
