/*
 * Hosts the chequebook order form. It inflates the layout and wires a cheque-type spinner, a
 * delivery-place spinner and a validate button, and each interaction is handled by a small
 * listener class that reads and writes this fragment's public fields. The place list is built here
 * from three key/label pairs, and the chosen key ends up in selectedPlace, next to selectedType,
 * which the submit listener also checks. On resume a ChequierQueryController is started if the
 * network is available, and it is torn down on pause. FenreroFacade is acquired on start and
 * released on stop, and responses come back through a StatementResponseHandler created in
 * onCreate.
 */
package app.account.detail;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dranora.smartbank.R;

import com.dranora.smartbank.model.TypeChequier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.statement.listener.ChequierListener;
import app.statement.query.ChequierQueryController;
import app.statement.request.StatementResponseHandler;
import app.ui.dialog.MessageDialogFragment;
import d.f.a.fenrero.FenreroFacade;
import app.support.AppConstants;
import app.support.ScreenLayoutUtils;
import app.transfer.model.StringPair;

/**
 * Chequier order Fragment
 */
public class ChequierOrderFragment extends Fragment implements ChequierListener,
        AdapterView.OnItemSelectedListener, StatementResponseHandler.StatementResponseListener {

    /**
     * Created in onResume and set back to null in onPause, so it is non-null only while the
     * fragment is resumed and the network check passed.
     */
    public ChequierQueryController presenter;


    // Spinner
    public Spinner typeSpinner;
    public TextView typeLabel;
    public Spinner placeSpinner;
    public TextView placeLabel;
    public Dialog dialog;
    public Button validateButton;

    /**
     * TypeChequierSelectedListener reads this list by spinner position, so its entries must follow
     * the same order as the type spinner's items.
     */
    public List<TypeChequier> typeChequiers = new ArrayList<TypeChequier>();
    /**
     * Holds StringPair entries whose index i matches item i of the place spinner;
     * PlaceSelectedListener relies on this to turn a position back into a key.
     */
    public ArrayList places = new ArrayList();

    public ImageView typeShowButton;
    public ImageView placeShowButton;

    /**
     * Shared with SubmitChequierClickListener, which reads and sets its loading flag to block a
     * second submit and passes it as the callback of the order request.
     */
    public StatementResponseHandler requestCallback;

    /**
     * An empty string means nothing is chosen; the submit listener treats empty or null as missing
     * and puts an error on typeLabel.
     */
    public String selectedType = "";
    /**
     * Holds the StringPair key of the chosen place; the prompt entry's key is empty, so picking
     * the prompt still fails validation.
     */
    public String selectedPlace = "";
    public MessageDialogFragment alertDialog;
    public RelativeLayout progressView;


    /* ************************************************ *
     * Lifecycle
     * ************************************************ */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init request callback
        requestCallback = new StatementResponseHandler();
        // Routes responses back to this fragment; it is set here, before onCreateView wires the
        // button that sends requests.
        requestCallback.listener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View root = inflater.inflate(R.layout.fragment_compte_chequier, container, false);
        // Spinner Drop down elements
        typeSpinner   = (Spinner) root.findViewById(R.id.spinner_type_chequier);
        typeLabel     = (TextView) root.findViewById(R.id.textview_type_chequier);
        typeSpinner.setSelected(true);
        validateButton = (Button) root.findViewById(R.id.validate_commande_chequier);

        // Spinner Drop down elements
        placeSpinner   = (Spinner) root.findViewById(R.id.spinner_lieu_remise);
        placeLabel     = (TextView) root.findViewById(R.id.textview_lieu_remise);
        placeSpinner.setSelected(true);

        typeSpinner.setOnItemSelectedListener(this);
        typeSpinner.setSelected(true);
        typeShowButton = (ImageView) root.findViewById(R.id.spinner_image);
        // Keeps the arrow image drawn above the spinner in the layout's z-order.
        typeShowButton.bringToFront();

        placeShowButton = (ImageView) root.findViewById(R.id.spinner_image_lieu_remise);
        progressView = (RelativeLayout) root.findViewById(R.id.progress_view);

        // set listeners
        validateButton.setOnClickListener(new SubmitChequierClickListener(this));


        // The list is a field that outlives the view, so clearing it first keeps exactly three
        // entries when the view is created again.
        places.clear();
        // Entry 0 is the prompt, keyed by an empty string so that selecting it leaves
        // selectedPlace empty and submit rejects it.
        places.add(new StringPair("", getResources().getString(R.string.select_lieu_chequier)));
        places.add(new StringPair("B", getResources().getString(R.string.spinner_type_lieu_remise_one)));
        places.add(new StringPair("A", getResources().getString(R.string.spinner_type_lieu_remise_two)));

        // Only the display labels go to the adapter, while the keys stay in places, linked by
        // index; for example, spinner position 2 shows the second delivery label and maps back to
        // key "A".
        String[] accountValues = new String[places.size()];
        for (int i = 0; i < places.size(); i++) {
            accountValues[i] = ((StringPair) places.get(i)).value;
        }

        // Copied into an ArrayList because Arrays.asList is fixed-size and ArrayAdapter's add or
        // remove would throw on it.
        List<String> placesStringPairs = new ArrayList<>(Arrays.asList(accountValues));
        ArrayAdapter<String> adapterSpinnerPlace = new StringSpinnerAdapter(this, getActivity(), R.layout.spinner_item, placesStringPairs);
        adapterSpinnerPlace.setDropDownViewResource(R.layout.spinner_item);

        // attaching data adapter to spinner
        placeSpinner.setAdapter(adapterSpinnerPlace);
        placeSpinner.setOnItemSelectedListener(new PlaceSelectedListener(this));
        // Touching the spinner clears any error a failed submit left on placeLabel; the listener
        // returns false, so the spinner still opens.
        placeSpinner.setOnTouchListener(new PlaceErrorResetListener(this));

        // show place picker
        placeShowButton.setOnClickListener(new PlaceSpinnerClickListener(this));

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without a network no controller is created, so presenter stays null and onPause skips
        // its teardown.
        if (AppConstants.isNetworkAvailable((Context) this.getActivity())) {
            // init presenter
            presenter = new ChequierQueryController();
            presenter.listener = this;
            // start interaction
            presenter.start();
        } else {
            // Shows a single-button alert about the missing connection in place of loading the
            // data.
            alertDialog = MessageDialogFragment.newInstance(
                    getString(R.string.network_problem_tittle),
                    getString(R.string.network_connection_error_request), getString(R.string.ok_button), null,
                    null,
                    -1, true, false, false
            );

            alertDialog.show(getActivity());

            // DialogListenerImpl clears both this field and the dialog's listener when either of
            // its callbacks fires.
            alertDialog.listener = new DialogListenerImpl(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stopping the controller and detaching its listener before dropping the reference leaves
        // it holding nothing that points back to a paused fragment.
        if (presenter != null) {
            // stop controller
            presenter.stop();
            // clear controller
            presenter.listener = null;
            presenter          = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // FenreroFacade is released here only when finishing, and only if nothing else still uses
        // it.
        if ((getActivity()).isFinishing()) {
            FenreroFacade.releaseIfUnused();
        }

        super.onDestroy();
    }
    @Override
    public void onStart() {
        super.onStart();

        // init FENRERO
        FenreroFacade.init(getActivity().getApplicationContext());
        // Each acquire here is paired with the release in onStop, so the start and stop calls stay
        // balanced across repeated visibility changes.
        FenreroFacade.acquire();
    }

    @Override
    public void onStop() {
        super.onStop();

        // clear FENRERO
        FenreroFacade.release();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching throws unless the host context implements the marker interface, so every host
        // activity has to declare it.
        if (context instanceof OnFragmentInteractionListener) {
            OnFragmentInteractionListener listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {
    }

    /**
     * Hides the progress overlay that the submit listener made visible and shows a long toast with
     * the time-out message.
     */
    public void onRequestTimeout() {
        progressView.setVisibility(View.GONE);
        Toast.makeText(getActivity().getApplicationContext(), getString(R.string.subscription_time_out), Toast.LENGTH_LONG).show();
    }

    /**
     * Dismisses any dialog still showing first, so only one is on screen at a time. When
     * screenLayoutType returns 2, OK only closes the dialog; otherwise OK also finishes the
     * activity if link was true.
     */
    public final void showMessageDialog(String dialogMessage, boolean link) {
        boolean shouldFinishLayout = link;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_layout);
        dialog.setTitle(getString(R.string.app_name));
        Button btn_OK = (Button) dialog.findViewById(R.id.btn_ok);
        TextView txt_dia = (TextView) dialog.findViewById(R.id.txt_dia);
        txt_dia.setText(dialogMessage);
        btn_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ScreenLayoutUtils.screenLayoutType(getActivity()) == 2) {
                    dialog.dismiss();
                    dialog.hide();
                } else {
                    // finish activity if needed
                    dialog.dismiss();
                    dialog.hide();
                    if (shouldFinishLayout) {
                        getActivity().finish();
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * The type spinner reports its selections to this fragment, and they are ignored here.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public void onResultReceived() {

    }

    public void onRequestSucceeded() {

    }
}
