/*
 * Shows one permanent transfer, read from the fragment arguments, and lets the user edit its
 * amount, reason and last execution date, or delete it. modifyMode records what is pending: true
 * after edit mode is entered, false after delete is pressed, and null in read mode. Delete and
 * confirm both show progressView and call deleteRequester.verify with the transfer reference. Both
 * requesters are rebuilt in onResume with this fragment as their listener. The password is typed
 * only through the custom NumericKeyboard, and the validate button calls sendUpdateRequest.
 * FenreroFacade is acquired in onStart and released in onStop.
 */
package app.transfer.ui;

import android.app.AlertDialog;
import org.greenrobot.eventbus.EventBus;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dranora.smartbank.NoSlidingMenuActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.UpdateVirementPermanentRequest;

import d.f.a.fenrero.FenreroFacade;
import app.support.AppConstants;
import app.support.NumericKeyboard;
import app.support.ScreenLayoutUtils;
import app.ui.beneficiary.event.EventMessage;
import app.ui.beneficiary.event.EventType;
import app.transfer.model.PermanentTransfer;
import app.transfer.validation.UpdatePermanentVerifier;
import app.transfer.validation.UpdateVirementPermanentRequester;
import d.e.b.a.a0.AppUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Implements the date picker and both requester listener interfaces, so the picker and the
 * requesters report back to this fragment.
 */
public class VirementPermanentDetailsFragment extends Fragment implements
        CustomDatePickerDialog.DateSetListener,
        UpdatePermanentVerifier.UpdatePermanentListener,
        UpdateVirementPermanentRequester.UpdateVirementPermanentListener
{
    /**
     * A static entry point that only delegates to applyEditMode; the modify and cancel buttons go
     * through it.
     */
    public static void setEditMode(VirementPermanentDetailsFragment fragment, boolean editMode) {
        fragment.applyEditMode(editMode);
    }

    /**
     * Created on the first touch of passwordEdit and reused after that, so it stays null until
     * then.
     */
    public NumericKeyboard keyboard;
    public ScrollView scrollView;
    public EditText passwordEdit;
    public Button validateButton;
    public LinearLayout passwordLayout;
    /**
     * Starts as an empty instance and is replaced in onCreate whenever arguments exist, possibly
     * by null.
     */
    public PermanentTransfer virementPermanent = new PermanentTransfer();
    /**
     * Set in onCreate when screenLayoutType returns 2. It decides how the guide button routes its
     * request and what the result dialog's OK button does.
     */
    public boolean isTokenAuth = false;
    /**
     * Holds three states: true means an edit is pending, false a delete, null read mode.
     * sendUpdateRequest chooses between action "M" and "S" from it.
     */
    public Boolean modifyMode = null;
    public Dialog dialog;

    public View firstLayout;
    public TextView debiterNameView;
    public TextView debiterAccountView;

    public View secondLayout;
    public TextView creditorNameView;
    public TextView creditorAccountView;
    public RelativeLayout progressView;

    public TextView amountView;
    public EditText amountEdit;
    public LinearLayout amountEditLayout;
    public TextView currencyView;

    public TextView reasonView;
    public EditText reasonEdit;
    public LinearLayout reasonEditLayout;

    public TextView periodicityView;
    public TextView firstExecutionView;
    public TextView lastExecutionView;

    public TextView lastExecutionEditView;
    public LinearLayout lastExecutionLayout;
    /**
     * Stored in milliseconds. A value of 0 means unlimited, shown as R.string.illimitee, and this
     * value is the one sent as the last execution date.
     */
    public long lastExecutionDate;
    public String firstExecutionText;
    public String lastExecutionText;

    public Button guideButton;
    public Button modifyButton;
    public Button deleteButton;
    public RelativeLayout guideLayout;

    public Button confirmButton;
    public Button cancelButton;
    public LinearLayout editButtonsLayout;

    /**
     * Its verify method is called by both the delete button and the confirm button.
     */
    public UpdatePermanentVerifier deleteRequester;
    public UpdateVirementPermanentRequester updateRequester;

    public OnGuideRequestListener listener;

    /**
     * Edits passwordEdit at its cursor position and calls the keypad callback's onHide after each
     * edit. After every key it shows validateButton only when the text holds at least six
     * characters: after five digits the button is GONE, and the sixth makes it VISIBLE.
     */
    public KeyboardView.OnKeyboardActionListener keyboardListener =
        new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                Editable editable = passwordEdit.getText();
                // The selection start is the insertion point, so a key typed in the middle of the
                // text lands there rather than at the end.
                final int start = passwordEdit.getSelectionStart();
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    // Deletes nothing when the cursor is at position 0 or the field is empty.
                    if (editable != null && editable.length() > 0 && start > 0) {
                        editable.delete(start - 1, start);
                    }

                    NumericKeyboard.NumericKeyboardListener listener = keyboard.callback;
                    if (listener != null) listener.onHide();
                } else if (primaryCode == 4896) {
                    // Touche d'effacement complet
                    editable.clear();

                    NumericKeyboard.NumericKeyboardListener listener = keyboard.callback;
                    if (listener != null) listener.onHide();
                } else if (primaryCode == -10) {
                    // Touche de fermeture du clavier
                    keyboard.hideAnimated();
                    passwordEdit.clearFocus();
                } else {
                    // Any other primary code is inserted as the character with that code; for
                    // example, code 55 inserts "7".
                    editable.insert(start, Character.toString((char) primaryCode));

                    NumericKeyboard.NumericKeyboardListener listener = keyboard.callback;
                    if (listener != null) listener.onHide();
                }
                // Also runs after the close key, so the button's visibility always matches the
                // current text length.
                if (editable.length() >= 6) {
                    validateButton.setVisibility(View.VISIBLE);
                } else {
                    validateButton.setVisibility(View.GONE);
                }
            }
            @Override public void onPress(int primaryCode)      { }
            @Override public void onRelease(int primaryCode)    { }
            @Override public void onText(CharSequence text)     { }
            @Override public void swipeDown()                   { }
            @Override public void swipeLeft()                   { }
            @Override public void swipeRight()                  { }
            @Override public void swipeUp()                     { }
        };

    /**
     * The hosting activity implements this interface to open a guide from the reference string.
     */
    public interface OnGuideRequestListener {
        void openGuide(String guideNumber);
    }

    /**
     * Drops the listener reference taken in onResume so the fragment does not keep pointing at getActivity().
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Hides a keypad that is still showing, so it is not left open when the fragment leaves the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (keyboard != null && keyboard.isShowing()) {
            keyboard.hideAnimated();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // TYPE_NULL stops the system keyboard from typing into the field, so digits come only from
        // keyboardListener. The transformation method masks the characters.
        passwordEdit.setInputType(InputType.TYPE_NULL);
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // The requesters are rebuilt on every resume, replacing the earlier instances. The button
        // listeners need them to be non-null before any click.
        deleteRequester = new UpdatePermanentVerifier();
        deleteRequester.listener = this;

        updateRequester = new UpdateVirementPermanentRequester();
        updateRequester.listener = this;

        // The listener is set only when getActivity() implements OnGuideRequestListener. Any exception is
        // swallowed, leaving it null, and the guide button then does nothing outside token auth.
        try {
            if (getActivity() instanceof OnGuideRequestListener) {
                listener = (OnGuideRequestListener) getActivity();
            }
        } catch (Exception ignored) { }
    }

    @Override
    public void onStart() {
        super.onStart();

        // init must run before acquire. Each acquire here is matched by the release in onStop.
        FenreroFacade.init(getActivity().getApplicationContext());
        FenreroFacade.acquire();
    }

    /**
     * Releases the hold acquired in onStart, so the two calls stay paired across start and stop
     * cycles.
     */
    @Override
    public void onStop() {
        super.onStop();
        FenreroFacade.release();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no getArguments() the default empty PermanentTransfer stays. A missing "virementPermanent" key
        // replaces it with whatever getSerializable returns.
        if (getArguments() != null) {
            virementPermanent = (PermanentTransfer)
                getArguments().getSerializable("virementPermanent");
        }
        // Computed once for each fragment creation, from the same layout-type test that
        // KeyboardLayoutListener uses.
        isTokenAuth = ScreenLayoutUtils.screenLayoutType(getActivity().getApplicationContext()) == 2;
    }

    /**
     * Reports true only while the password entry row is shown.
     */
    public boolean isPasswordVisible() {
        return (passwordLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * Shows the timeout message in a plain dialog and stops the progress indicator.
     */
    public void showSubscriptionTimeout() {
        this.showDialog(getActivity().getResources().getString(R.string.subscription_time_out));
        progressView.setVisibility(View.GONE);
    }

    /**
     * Binds every view, wires the click and touch handlers, fills the read-only fields from
     * virementPermanent, and ends in read mode.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_virements_manage_details, container, false);

        this.amountView = (TextView) view.findViewById(R.id.montant_virement_permanent);

        // Captured as final so that the cancel handler can hide the system keyboard.
        final InputMethodManager inputMethodManager =
            (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Selected debiter
        this.firstLayout = view.findViewById(R.id.first_layout);
        this.debiterNameView = (TextView) view.findViewById(
                R.id.selected_debiter_nom_emetteur);
        this.debiterAccountView = (TextView) view.findViewById(
                R.id.selected_debiter_compte_emetteur);

        // Selected creditor
        this.secondLayout = view.findViewById(R.id.second_layout);
        this.creditorAccountView = (TextView) view.findViewById(
                R.id.selected_crediter_compte_beneficiare);
        this.creditorNameView = (TextView) view.findViewById(
                R.id.selected_crediter_nom_beneficiare);

        this.progressView = (RelativeLayout) view.findViewById(R.id.progress_view);

        this.amountEdit = (EditText) view.findViewById(R.id.montant_edit_virement_permanent);
        this.amountEditLayout = (LinearLayout) view.findViewById(R.id.layout_montant_edit_virement_permanent);
        this.currencyView = (TextView) view.findViewById(R.id.devise_virement_permanent);

        this.reasonView = (TextView) view.findViewById(R.id.motif_virement_permanent);
        this.reasonEdit = (EditText) view.findViewById(R.id.motif_edit_virement_permanent);

        // The AllCaps filter is appended to the filters already present instead of replacing them.
        // A field with one existing filter, for example, ends up with two, and AllCaps comes last.
        InputFilter[] inputFilters = this.reasonEdit.getFilters();
        InputFilter[] vNewFilter = new InputFilter[inputFilters.length + 1];
        System.arraycopy(inputFilters, 0, vNewFilter, 0, inputFilters.length);
        vNewFilter[inputFilters.length] = new InputFilter.AllCaps();
        this.reasonEdit.setFilters(vNewFilter);

        this.reasonEditLayout = (LinearLayout) view.findViewById(R.id.layout_motif_edit_virement_permanent);

        this.periodicityView = (TextView) view.findViewById(R.id.periodicite_value_virement_permanent);
        this.firstExecutionView = (TextView) view.findViewById(R.id.date_premiere_exec_value_virement_permanent);
        this.lastExecutionView = (TextView) view.findViewById(R.id.date_derniere_exec_value_virement_permanent);
        this.lastExecutionLayout = (LinearLayout) view.findViewById(R.id.layout_date_derniere_exec_value_edit_virement_permanent);
        this.lastExecutionEditView = (TextView) view.findViewById(R.id.date_derniere_exec_value_edit_virement_permanent);

        this.editButtonsLayout = (LinearLayout) view.findViewById(R.id.layout_edit_validate_cancel_button);

        this.guideLayout = (RelativeLayout) view.findViewById(R.id.layout_guide_modifier_supprimer_button);

        this.guideButton = (Button) view.findViewById(R.id.virement_permanent_details_guide_button);
        this.modifyButton = (Button) view.findViewById(R.id.virement_permanent_details_modifier_button);
        this.deleteButton = (Button) view.findViewById(R.id.virement_permanent_details_supprimer_button);

        this.confirmButton = (Button) view.findViewById(R.id.validate_button_virement_permanent);
        this.cancelButton = (Button) view.findViewById(R.id.cancel_button_virement_permanent);

        this.passwordLayout = (LinearLayout) view.findViewById(R.id.layout_pwd_validate_update_virement_permanent);
        this.passwordEdit = (EditText) view.findViewById(R.id.password_edit);
        this.validateButton = (Button) view.findViewById(R.id.validate_button);

        this.scrollView = (ScrollView) view.findViewById(R.id.scroll_manage_virement_permanent);

        // Selecting these TextViews is what lets marquee scrolling run when their layout uses
        // marquee ellipsizing.
        this.reasonView.setSelected(true);
        this.debiterNameView.setSelected(true);
        this.debiterAccountView.setSelected(true);
        this.creditorNameView.setSelected(true);
        this.creditorAccountView.setSelected(true);

        // Sans référence de virement : ni modification ni suppression
        if (this.virementPermanent.refVir == null || this.virementPermanent.refVir.equals("") || this.virementPermanent.refVir.equals("0")) {
            // INVISIBLE, unlike GONE, keeps the space the buttons take in the layout.
            this.modifyButton.setVisibility(View.INVISIBLE);
            this.deleteButton.setVisibility(View.INVISIBLE);
        }

        this.modifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VirementPermanentDetailsFragment.setEditMode(VirementPermanentDetailsFragment.this, true);
            }
        });

        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the error through a cast to NoSlidingMenuActivity, so the host activity
                // must be of that type.
                if (!AppConstants.isNetworkAvailable(getActivity())) {
                    ((NoSlidingMenuActivity) getActivity())
                            .showErrorDialog(R.string.network_connection_error_request);

                    return;
                }
                // Marks the pending request as a delete, so sendUpdateRequest sends action "S"
                // with no password.
                modifyMode = false;
                deleteRequester.verify(virementPermanent.refVir);
                progressView.setVisibility(View.VISIBLE);

            }
        });

        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

//                Montant Control
                String montant = amountEdit.getText().toString();
                // The amount is first checked for emptiness, then for a zero value, and the reason
                // is checked last; only the first failure shows a toast.
                if (montant.isEmpty() ) {
                    Toast.makeText(getActivity(), R.string.erreur_montant, Toast.LENGTH_SHORT).show();
                } else if ((montant.contains(" ") ? Long.parseLong(montant.replace(" ", "")) : Long.parseLong(montant)) == 0 || amountEdit.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), R.string.erreur_montant, Toast.LENGTH_SHORT).show();
                } else if (reasonEdit.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), R.string.motif_vide, Toast.LENGTH_SHORT).show();

                } else {

                    if (!AppConstants.isNetworkAvailable(getActivity())) {
                        ((NoSlidingMenuActivity) getActivity())
                                .showErrorDialog(R.string.network_connection_error_request);

                        return;
                    }
                    // The same verify call as delete, but modifyMode stays true from edit mode, so
                    // the later request carries action "M".
                    deleteRequester.verify(virementPermanent.refVir);
                    progressView.setVisibility(View.VISIBLE);
                }
            }
        });

        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back to read mode reloads the edit fields from the displayed values, which
                // discards unsaved edits.
                VirementPermanentDetailsFragment.setEditMode(VirementPermanentDetailsFragment.this, false);
                inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        });

        this.lastExecutionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConstants.hideSoftKeyboard(passwordEdit);
                // The layout stays unclickable while the picker is open, which blocks a second
                // picker. onDateSet, onUnlimited or a cancel makes it clickable again.
                lastExecutionLayout.setClickable(false);
                // An offset of 0 and no custom listener make the earliest selectable date one
                // month from today.
                showDatePicker(0, false);
            }
        });

        this.validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppConstants.isNetworkAvailable(getActivity())) {
                    ((NoSlidingMenuActivity) getActivity())
                            .showErrorDialog(R.string.network_connection_error_request);
                    return;
                }

                String action = "updateDossierVirementPermanent";
                // The action string is passed unchanged to updateRequester.sendUpdate.
                VirementPermanentDetailsFragment.sendUpdateRequest(VirementPermanentDetailsFragment.this, action);
            }
        });

        this.passwordEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the EditText still handle the touch itself, for focus and
                // cursor placement, after the keypad is shown.
                AppConstants.hideSoftKeyboard(passwordEdit);
                if (keyboard == null) {
                    keyboard = new NumericKeyboard(getActivity(),
                            keyboardListener, false, true);
                    // The callback is set once, when the keypad is created, and keyboardListener
                    // reads it after each edit.
                    keyboard.callback = new FormKeyboardListener(VirementPermanentDetailsFragment.this);
                }
                // The fade-in plays only when show() returns true.
                if (keyboard.show()) {
                    keyboard.playFadeIn();
                }
                return false;
            }
        });

        // Keeps the system keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        // Can be null when the arguments lacked the "virementPermanent" entry; the display fields
        // then stay empty.
        if (virementPermanent != null) {
            this.debiterNameView.setText(virementPermanent.compteEmetteur);
            // Joins bank, agency, account and RIB with hyphens, such as "10-200-3000-45". Java
            // string concatenation prints a null part as "null".
            this.debiterAccountView.setText(
                    virementPermanent.bankEmetteur + "-"
                            + virementPermanent.agenceEmetteur + "-"
                            + virementPermanent.accountNumberEmetteur + "-"
                            + virementPermanent.ribNumberEmetteur);
            this.creditorAccountView.setText(
                    virementPermanent.bankBeneficiaire + "-"
                            + virementPermanent.agenceBeneficiaire + "-"
                            + virementPermanent.accountNumberBeneficiaire + "-"
                            + virementPermanent.ribNumberBeneficiaire);
            this.creditorNameView.setText(virementPermanent.compteBeneficiaire);

            this.currencyView.setText(virementPermanent.devise);
            this.periodicityView.setText(virementPermanent.periodiciteFEM);

            this.firstExecutionText = AppUtils.formatDate(
                    virementPermanent.datePremExecution);

            this.lastExecutionDate = virementPermanent.dateDernExecution;
            // A stored date of 0 displays the unlimited label instead of a formatted date.
            this.lastExecutionText = (lastExecutionDate == 0)
                ? getResources().getString(R.string.illimitee)
                : AppUtils.formatDate(lastExecutionDate);
            // lastExecutionView is not filled here; applyEditMode(false) sets it from
            // lastExecutionText.
            this.firstExecutionView.setText(this.firstExecutionText);

            // Entering read mode also copies the amount and reason from the model into their
            // views.
            applyEditMode(false);
        }

        this.guideButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                // additionalInfo carries the guide reference for both the event and the listener
                // call.
                String extraReference = virementPermanent.additionalInfo;
                // Does nothing without a guide URL. The activity listener opens the guide, if one was
                // found; otherwise token auth posts an event through the EventBus.
                if (extraReference != null && !extraReference.isEmpty()) {
                    if (isTokenAuth && listener == null) {
                        // The event carries the AskOpenGuideFragment type name, an empty second
                        // field and the guide reference.
                        EventMessage eventMessage = new EventMessage(
                            String.valueOf(EventType.AskOpenGuideFragment),
                            "",
                            virementPermanent.additionalInfo
                        );
                        EventBus.getDefault().post(eventMessage);
                    } else if (listener != null) {
                        listener.openGuide(virementPermanent.additionalInfo);
                    }
                }
            }
        });

        return view;
    }

    /**
     * Builds a new Dialog on each call. Its OK button only closes it; unlike
     * DialogOkClickListener, it neither changes the mode nor finishes the activity.
     */
    public final void showDialog(String message)
    {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_layout);
        dialog.setTitle(getString(R.string.app_name));


        Button okButton = (Button) dialog.findViewById(R.id.btn_ok);
        TextView text = (TextView) dialog.findViewById(R.id.txt_dia);
        text.setText(message);

        okButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                dialog.dismiss();
                dialog.hide();

            }
        });
        dialog.show();
    }

    /**
     * Builds the request from the transfer's stored fields plus the edited amount, the reason and
     * lastExecutionDate, then sends it. modifyMode must be true or false here, because unboxing a
     * null Boolean throws NullPointerException. Only the "M" action carries the password.
     */
    public static void sendUpdateRequest(VirementPermanentDetailsFragment vFrag, String action) {
        vFrag.progressView.setVisibility(View.VISIBLE);
        UpdateVirementPermanentRequest vUpdate
            = new UpdateVirementPermanentRequest();

        if (vFrag.modifyMode) {
            vUpdate.setAction("M");
            vUpdate.setPassword(vFrag.passwordEdit.getText().toString());
        } else {
            vUpdate.setAction("S");
        }

        vUpdate.setCompteEmetteur(
            vFrag.virementPermanent.getAccountNumberEmetteur());
        vUpdate.setCompteBeneficiaire(
            vFrag.virementPermanent.getAccountNumberBeneficiaire());
        vUpdate.setAgenceCodeEmetteur(
            vFrag.virementPermanent.getAgenceEmetteur());
        vUpdate.setCodeDeviseEmetteur(
            vFrag.virementPermanent.devEmetteur);
        vUpdate.setTypeVir(vFrag.virementPermanent.typeVir);

        vUpdate.setCpai(vFrag.virementPermanent.cpaiBeneficiaire);
        vUpdate.setCbic(vFrag.virementPermanent.cbic);
        vUpdate.setBanqueCodeBeneficiaire(
            vFrag.virementPermanent.getBankBeneficiaire());
        vUpdate.setCodeAgenceBenenficiaire(
            vFrag.virementPermanent.getAgenceBeneficiaire());
        vUpdate.setCodedeviseBeneficiaire(
            vFrag.virementPermanent.numDevise);
        vUpdate.setCleRibBeneficiaire(
            vFrag.virementPermanent.getRibNumberBeneficiaire());
        vUpdate.setNomBeneficiaire(
            vFrag.virementPermanent.compteBeneficiaire);

        // Spaces are stripped before parsing, so "2 500" is sent as 2500. On a delete, this is the
        // amount that applyEditMode copied from the displayed value.
        String montant = vFrag.amountEdit.getText().toString().replaceAll(" ", "");
        vUpdate.setMontant(Long.parseLong(montant));

        vUpdate.setMotif(vFrag.reasonEdit.getText().toString());
        vUpdate.setPeriodiciteExecution(vFrag.virementPermanent.periodicite);
        vUpdate.setDatePremiereExecution(
            vFrag.virementPermanent.getDatePremExecution());
        vUpdate.setDateDerniereExecution(
            vFrag.lastExecutionDate);

        vUpdate.setRefVir(vFrag.virementPermanent.refVir);

        vFrag.updateRequester.sendUpdate(action, vUpdate);

        // The password has already been copied into the request, so clearing the field here does
        // not affect what is sent.
        vFrag.passwordEdit.setText("");
        vFrag.validateButton.setClickable(false);
    }

    /**
     * When the password row is hidden, the read-only views are refreshed from the model first.
     * When it is visible, they keep their current text. Either way, the edit fields are then
     * loaded from the read-only views, and the read and edit groups are swapped by visibility.
     */
    public final void applyEditMode(boolean editMode) {
        boolean isPasswordVisible = passwordLayout.getVisibility() ==
            View.VISIBLE;

        if (!isPasswordVisible) {
            this.amountView.setText(virementPermanent.montantVirement);
            this.reasonView.setText(virementPermanent.motif);

            this.lastExecutionView.setText(this.lastExecutionText);
        }

        amountEdit.setText(amountView.getText().toString());
        reasonEdit.setText(reasonView.getText().toString());
        // The date edit view takes the displayed text, which is the unlimited label when
        // lastExecutionText came from a date of 0.
        lastExecutionEditView.setText(lastExecutionView.getText().toString());

        if (editMode) {
            this.modifyMode = true;

            this.guideLayout.setVisibility(View.GONE);

            this.amountView.setVisibility(View.GONE);
            this.reasonView.setVisibility(View.GONE);
            this.lastExecutionView.setVisibility(View.GONE);

            this.amountEditLayout.setVisibility(View.VISIBLE);
            this.reasonEditLayout.setVisibility(View.VISIBLE);
            this.lastExecutionLayout.setVisibility(View.VISIBLE);

            this.editButtonsLayout.setVisibility(View.VISIBLE);
            // Entering edit mode hides the password row; read mode leaves it as it is.
            this.passwordLayout.setVisibility(View.GONE);
        } else {
            // Going back to null means a later sendUpdateRequest without setting modifyMode first
            // would fail on unboxing.
            this.modifyMode = null;

            this.guideLayout.setVisibility(View.VISIBLE);

            this.amountView.setVisibility(View.VISIBLE);
            this.reasonView.setVisibility(View.VISIBLE);
            this.lastExecutionView.setVisibility(View.VISIBLE);

            this.amountEditLayout.setVisibility(View.GONE);
            this.reasonEditLayout.setVisibility(View.GONE);
            this.lastExecutionLayout.setVisibility(View.GONE);

            this.editButtonsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month,
            int dayOfMonth) {
        // The chosen day becomes the millisecond value that sendUpdateRequest sends, and the view
        // shows the reformatted day text.
        lastExecutionDate = AppUtils.toMillis(year, month, dayOfMonth);
        lastExecutionLayout.setClickable(true);
        String dateText = AppUtils.formatDay(year, month, dayOfMonth);
        lastExecutionEditView.setText(AppUtils.reformatDay(dateText, false));
    }

    @Override
    public void onUnlimited() {
        // Uses the same 0 that the stored transfer uses to mean unlimited.
        lastExecutionDate = 0;
        lastExecutionLayout.setClickable(true);
        lastExecutionEditView.setText(getString(R.string.illimitee));
    }

    /**
     * Opens a picker set to the stored last execution date. The custom mode bounds the range
     * around that date; the other mode only blocks dates earlier than one month from now.
     */
    public final void showDatePicker(int offsetInDays,
            boolean useCustomListener)
    {
        // Instancier une date courante.
        Calendar calendar = Calendar.getInstance();

        // Forcer la locale française.
        Locale locale = new Locale("FR");
        // Sets the process-wide default locale and updates the activity's resource configuration,
        // so the French locale also applies to other formatting after this call.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getResources().updateConfiguration(config, null);

        // Date du jour plus un mois.
        calendar.add(Calendar.MONTH, 1);
        // Although named tomorrowTimestamp, it holds the current time plus one month, captured
        // before the calendar is reused.
        long tomorrowTimestamp = calendar.getTimeInMillis();

        // The calendar is reset to the transfer's stored last execution date; for an unlimited
        // transfer (0) this is the epoch.
        calendar.setTimeInMillis(virementPermanent.dateDernExecution);

        // Mois de la dernière exécution.
        int month = calendar.get(Calendar.MONTH);

        // Jour de la dernière exécution.
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Année de la dernière exécution.
        int year = calendar.get(Calendar.YEAR);

        // Instancier une nouvelle dialog box.
        CustomDatePickerDialog dialog = new
            CustomDatePickerDialog(getActivity(),
                AlertDialog.THEME_HOLO_LIGHT, this, year, month, day,
                useCustomListener, true);

        // fromToday simply mirrors useCustomListener.
        dialog.fromToday = useCustomListener;

        // The upper bound is the end of the day 93 days after the stored date, at 23:59:59.999.
        // For example, 10 March gives 11 June at 23:59:59.999. It applies only in custom mode with
        // an offset of 0.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 93);
        calendar.add(Calendar.HOUR_OF_DAY, 23);
        calendar.add(Calendar.MINUTE, 59);
        calendar.add(Calendar.SECOND, 59);
        calendar.add(Calendar.MILLISECOND, 999);
        if (useCustomListener) {
            if (offsetInDays == 0) {
                dialog.datePicker.setMaxDate(calendar.getTimeInMillis());
            }
        }
        // Undoes the additions to get back to midnight of the stored date, then moves it by
        // offsetInDays to form the custom-mode minimum.
        calendar.add(Calendar.DAY_OF_MONTH, -93);
        calendar.add(Calendar.HOUR_OF_DAY, -23);
        calendar.add(Calendar.MINUTE, -59);
        calendar.add(Calendar.SECOND, -59);
        calendar.add(Calendar.MILLISECOND, -999);
        calendar.add(Calendar.DAY_OF_YEAR, offsetInDays);

        // Les dates antérieures à la date minimale seront grisées.
        if (useCustomListener)
        {
            dialog.datePicker.setMinDate(calendar.getTimeInMillis());
        }
        else
        {
            // Outside custom mode, every date before now plus one month is greyed out.
            dialog.datePicker.setMinDate(tomorrowTimestamp);
        }

        // Cancelling does not call onDateSet, so the layout has to be made clickable again here.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                lastExecutionLayout.setClickable(true);
            }
        });

        dialog.show();
    }
}
