/*
 * Shows the loans of one credit type in a list. The list is read once from the shared
 * AccountListCache singleton when the view is built, and this fragment registers no presenter and
 * never refreshes it.
 */
package app.credits.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dranora.smartbank.R;

import app.list.cache.AccountListCache;
import app.credit.adapter.CreditListAdapter;

import java.util.List;

public class CreditsDetailFragment extends Fragment {

	public List credits;
	public ListView listView;
	public CreditListAdapter adapter;

	public CreditsDetailFragment() {
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.credits_detail_layout, container, false);

		// The type comes from the "credits" argument and falls back to 1 when that key is absent.
		// getArguments() must be non-null, so arguments have to be set before the fragment is
		// shown.
		int credit_type = getArguments().getInt("credits", 1);
		listView = (ListView) view.findViewById(R.id.credits_list);

		credits = AccountListCache.getInstance().getList(credit_type);

		adapter = new CreditListAdapter(getActivity(),
				credits);
		listView.setAdapter(adapter);
		
		return view;
	}
}
