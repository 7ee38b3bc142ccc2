/*
 * Shows a bank picker dialog whose title and no-data message come from the fragment arguments read
 * in onCreate. onCreateView inflates the picker layout, keeps its widgets in public fields, fills
 * the title and message texts, and makes the back image dismiss the dialog. onResume shows the
 * progress view and binds a new BankCodeCqManager to this dialog. onCreateDialog supplies an
 * untitled white window whose size depends on the screen layout type.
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
import app.ui.beneficiary.adapter.BankListAdapter;
import app.history.listener.SortListener;
import app.stream.cq.BankCodeCqManager;

/**
 * Bank picker dialog. Its BankCodeCqManager is created in onResume and released in onStop; the widgets stay
 * public so the manager can update them.
 */
public class BeneficiaryDialogFragment extends androidx.fragment.app.DialogFragment
    implements  SortListener, BankListAdapter.BankSelectionListener {

    public RelativeLayout progressView;
    public RelativeLayout noDataView;
   

    public EditText searchEditText;

  

    public ListView listView;
    public ImageView backImage;
    public TextView searchTitle;
    public TextView noDataTextView;

    

    public BankListAdapter adapter;

    /**
     * These empty defaults hold until onCreate; Bundle.getString yields null for a missing key, so
     * a missing argument replaces them with null.
     */
    public String title = "";
    public String noDataMessage = "";

    public BankCodeCqManager presenter;
 

    public List items = new ArrayList<>();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // The view is inflated without attaching; the DialogFragment adds the returned view to its
        // dialog.
        View rootView = inflater.inflate(R.layout.dialog_bank_beneficiaire, container, false);
        this.progressView = (RelativeLayout)rootView.findViewById(R.id.progress_view);
        this.noDataView = (RelativeLayout)rootView.findViewById(R.id.nodata);
        this.searchEditText = (EditText)rootView.findViewById(R.id.search_edit_text);
        this.listView = (ListView)rootView.findViewById(R.id.listView);
        this.backImage = (ImageView)rootView.findViewById(R.id.back_image);
        this.searchTitle = (TextView)rootView.findViewById(R.id.search_title);
        this.noDataTextView = (TextView)rootView.findViewById(R.id.no_data_textview);

        // title and noDataMessage were set in onCreate, which runs before onCreateView.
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
    public void onResume() {
        super.onResume();
        // The loading view is shown before each start, so the list area shows progress until the
        // manager updates the widgets.
        progressView.setVisibility(View.VISIBLE);
        // A fresh manager on each onResume. The view is attached before startQuery, so the first
        // delivery already reaches this dialog.
        if(presenter != null) {
            presenter.stop();
            presenter.view= null;
        }
        presenter = new BankCodeCqManager();
        presenter.view=this;
        presenter.start();

    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check makes a repeated onStop a no-op, and a later onResume builds a new manager.
        if(presenter != null) {
            // Stopping first and then clearing the manager's view keeps later deliveries from
            // reaching this dialog.
            presenter.stop();
            presenter.view= null;
            presenter = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a check, so the fragment must be given a Bundle, with the
        // "title" and "no_data" keys, before it is created.
        this.title = getArguments().getString("title");
        this.noDataMessage = getArguments().getString("no_data");
       
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // An empty full-size layout is the dialog's initial content.
        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        		ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(getActivity());
        
        // Android requires window features to be requested before setContentView, so this call
        // must come first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // For any layout type other than 2, the window fills the screen both ways; type 2 keeps
        // the dialog's default size.
        if(ScreenLayoutUtils.screenLayoutType(getActivity()) != 2) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return dialog;
    }





}
