/*
 * Shows a country picker built from newInstance arguments: the isBeneficiairePays flag, a title
 * and a no-data message. onCreateView inflates the same layout as the bank dialog and keeps its
 * widgets in public fields, which PaysCqManager hides, shows and fills when results arrive.
 * onResume creates and starts a new PaysCqManager and then sets this dialog as its view.
 * onDestroyView, onStop and onDestroy each stop and detach that manager if it is still held.
 * onCreateDialog supplies an untitled white window, full-screen for any layout type other than 2.
 */
package app.ui.beneficiary;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranora.smartbank.R;

import java.util.ArrayList;
import java.util.List;

import app.support.ScreenLayoutUtils;
import app.ui.beneficiary.adapter.CountryListAdapter;
import app.history.listener.LoadListener;
import app.stream.cq.PaysCqManager;

public class CountryDialogFragment extends androidx.fragment.app.DialogFragment
    implements LoadListener, CountryListAdapter.CountrySelectionListener {
    public RelativeLayout progressView;
    public RelativeLayout noDataView;
   

    public EditText searchEditText;

  

    public ListView listView;
    public ImageView backImage;
    public TextView searchTitle;
    public TextView noDataTextView;

    

    /**
     * PaysCqManager sets this for each non-empty result, and CountryFilterWatcher reads it on
     * every keystroke.
     */
    public CountryListAdapter adapter;

    /**
     * Read in onCreate, with false as the default when the key is absent.
     */
    public boolean isBeneficiairePays = false;
    public String title = "";
    public String noDataMessage = "";

    /**
     * Replaced with a new manager on every onResume; each teardown method sets it back to null.
     */
    public PaysCqManager presenter;
    /*
     * The country list
     */

    public List items = new ArrayList<>();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Shares the bank dialog's layout, so both dialogs look up the same widget ids.
        View rootView = inflater.inflate(R.layout.dialog_bank_beneficiaire, container, false);
        this.progressView = (RelativeLayout)rootView.findViewById(R.id.progress_view);
        this.noDataView = (RelativeLayout)rootView.findViewById(R.id.nodata);
        this.searchEditText = (EditText)rootView.findViewById(R.id.search_edit_text);
        this.listView = (ListView)rootView.findViewById(R.id.listView);
        this.backImage = (ImageView)rootView.findViewById(R.id.back_image);
        this.searchTitle = (TextView)rootView.findViewById(R.id.search_title);
        this.noDataTextView = (TextView)rootView.findViewById(R.id.no_data_textview);

        searchTitle.setText(title);
        noDataTextView.setText(noDataMessage);

        backImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getDialog().dismiss();

            }
        });

        return rootView;

    }

    @Override
    public void onDestroyView() {
    	super.onDestroyView();
	    // The same teardown runs in onDestroyView, onStop and onDestroy; whichever runs first stops the query and clears
	    // presenter, so the others skip it.
	    if(presenter != null) {
	        presenter.stopQuery();
	        this.presenter.view = null;
            this.presenter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading shows first; PaysCqManager hides it when a result, an empty result or a no-data
        // run arrives.
        progressView.setVisibility(View.VISIBLE);
        // A new manager is started on each resume, and this dialog is assigned as its view after
        // startQuery.
        this.presenter = new PaysCqManager();
        this.presenter.startQuery();
        this.presenter.view = this;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the manager's view after stopping keeps any late callback away from this
        // dialog's widgets.
        if(presenter != null) {
            presenter.stopQuery();
            this.presenter.view = null;
            this.presenter = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null; newInstance always sets it.
        isBeneficiairePays = getArguments().getBoolean("isBeneficiairePays",false);
        this.title = getArguments().getString("title");
        this.noDataMessage = getArguments().getString("no_data");
       
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        		ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(getActivity());
        
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Layout type 2 keeps the dialog's default size; all other types fill the screen.
        if(ScreenLayoutUtils.screenLayoutType(getActivity()) != 2) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return dialog;
    }

    /**
     * The keys written here ("isBeneficiairePays", "title", "no_data") must match the ones read
     * back in onCreate.
     */
    public static CountryDialogFragment newInstance(boolean isBeneficiairePays, String title, String noData) {

        // The no-argument constructor plus an arguments Bundle lets the framework rebuild the
        // fragment with the same values.
        CountryDialogFragment dialog = new CountryDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("isBeneficiairePays", isBeneficiairePays);
        args.putString("title", title);
        args.putString("no_data", noData);
        dialog.setArguments(args);
        return dialog;

    }

  



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs only if neither onDestroyView nor onStop has already cleared presenter.
        if(presenter != null) {
            presenter.stopQuery();
            this.presenter.view = null;
            this.presenter = null;
        }
        
    }


}
