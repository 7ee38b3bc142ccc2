/*
 * Lists extra phone numbers as tappable rows plus a call icon, and each tap asks
 * AppUtils.askToCall to dial a fixed number. onCreateView finds the eight clickable views, makes
 * this fragment the click listener of each one, and logs a screen-opening event. onClick then
 * picks the number from the id of the tapped view.
 */
package app.opposition.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.dranora.smartbank.R;
import com.dranora.smartbank.SmartBankApplication;

import app.support.AppConstants;

import d.e.b.a.a0.AppUtils;

/**
 * Fragment for additional numbers
 */
public class OtherNumbersFragment extends Fragment implements View.OnClickListener {

    /**
     * All eight views below get this fragment as their click listener, so a view needs a matching
     * case in onClick before a tap on it does anything.
     */
    public ImageView callIcon;
    public LinearLayout vocaliaLayout;
    public LinearLayout cbVisaLayout;
    public LinearLayout cbSecondLayout;
    public LinearLayout urgenceLayout;
    public LinearLayout secoursLayout;
    public LinearLayout policeLayout;
    public LinearLayout pompierLayout;

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View currentView = inflater.inflate(R.layout.other_number_layout, container, false);
        // Each id must exist in other_number_layout. Otherwise findViewById returns null and the
        // setOnClickListener call below throws a NullPointerException during onCreateView.
        callIcon = (ImageView) currentView.findViewById(R.id.sg_call_icon);
        vocaliaLayout = (LinearLayout) currentView.findViewById(R.id.vocalia_number);
        cbVisaLayout = (LinearLayout) currentView.findViewById(R.id.cb_visa_number);
        cbSecondLayout = (LinearLayout) currentView.findViewById(R.id.cb_second_number);
        urgenceLayout = (LinearLayout) currentView.findViewById(R.id.urgence_num);
        secoursLayout = (LinearLayout) currentView.findViewById(R.id.secours_num);
        policeLayout = (LinearLayout) currentView.findViewById(R.id.police_num);
        pompierLayout = (LinearLayout) currentView.findViewById(R.id.pompier_num);

        callIcon.setOnClickListener(this);
        vocaliaLayout.setOnClickListener(this);
        cbVisaLayout.setOnClickListener(this);
        cbSecondLayout.setOnClickListener(this);
        urgenceLayout.setOnClickListener(this);
        secoursLayout.setOnClickListener(this);
        policeLayout.setOnClickListener(this);
        pompierLayout.setOnClickListener(this);
        // Any exception from the logging call is caught and dropped, so the view is still returned
        // when logging fails.
        try {
            SmartBankApplication.getInstance().logEvent("Screen", "Ouverture", AppConstants.menuOtherNumbers);
        } catch (Exception e) {
        }
        return currentView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        // Each view id maps to one fixed number string passed to AppUtils.askToCall with getActivity(); a clicked view
        // whose id has no case does nothing.
        switch (v.getId()) {
            case R.id.cb_second_number :
                AppUtils.askToCall("+33100000002", getActivity());
                break;

            case R.id.cb_visa_number :
                AppUtils.askToCall("+33100000003", getActivity());
                break;

            // The short numbers are passed exactly as written. No prefix or formatting is added
            // here before askToCall receives them.
            case R.id.police_num :
                AppUtils.askToCall("17", getActivity());
                break;

            case R.id.pompier_num :
                AppUtils.askToCall("18", getActivity());
                break;

            case R.id.secours_num :
                AppUtils.askToCall("16", getActivity());
                break;

            case R.id.sg_call_icon :
                AppUtils.askToCall("100001", getActivity());
                break;

            case R.id.urgence_num :
                AppUtils.askToCall("15", getActivity());
                break;

            case R.id.vocalia_number :
                AppUtils.askToCall("100002", getActivity());
                break;
        }
    }
}
