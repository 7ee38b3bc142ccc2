/*
 * Confirms deletion of a permanent transfer from the details fragment's dialog. The dialog is
 * dismissed first. Without network, MainActivity shows a connection error, so the host activity
 * must be a MainActivity. With network, sendUpdateRequest runs with the action name
 * deleteDossierVirementPermanent.
 */
package app.transfer.ui;

import android.content.Context;
import android.view.View;

import app.support.AppConstants;

import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;

public class DeletePermanentClickListener implements View.OnClickListener {

    public final VirementPermanentDetailsFragment fragment;

    public DeletePermanentClickListener(VirementPermanentDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
        boolean isNetwortAvaible = AppConstants.isNetworkAvailable((Context)fragment.getActivity()); // check connectivity
        if (!isNetwortAvaible){
            ((MainActivity)fragment.getActivity()).showNetworkError(R.string.network_connection_error_request);
        }else{
            VirementPermanentDetailsFragment.sendUpdateRequest(fragment, "deleteDossierVirementPermanent");
        }
    }
}
