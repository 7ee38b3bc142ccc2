/*
 * Shows the opposition contact page. Tapping the first number row asks to call a fixed number
 * through AppUtils.askToCall. Tapping the agencies text asks the host MainActivity to open section
 * 9. Each creation of the view logs a screen-opening event.
 */
package app.opposition.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.SmartBankApplication;

import app.support.AppConstants;

import d.e.b.a.a0.AppUtils;

/**
 * Opposition contacts fragment
 */
public class OppositionFragment extends Fragment implements View.OnClickListener {

    public TextView agencesText;
    public LinearLayout firstNumberLayout;

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View currentView = inflater.inflate(R.layout.number_opposition_fragment, container, false);
        firstNumberLayout = (LinearLayout) currentView.findViewById(R.id.first_number);
        agencesText = (TextView) currentView.findViewById(R.id.agences_text);

        firstNumberLayout.setOnClickListener(this);
        agencesText.setOnClickListener(this);
        // This runs in onCreateView, so the event is logged again each time the view is recreated.
        // Unlike OtherNumbersFragment, a failure here is not caught.
        SmartBankApplication.getInstance().logEvent("Screen", "Ouverture", AppConstants.menuOpposition);

        return currentView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first_number : AppUtils.askToCall("0033100000001", getActivity());
                break;

            case R.id.agences_text :
                // The cast assumes the fragment sits in a MainActivity; any other host throws
                // ClassCastException on this tap.
                MainActivity host = (MainActivity) getActivity();
                host.onOpenSection(9);
        }
    }
}
