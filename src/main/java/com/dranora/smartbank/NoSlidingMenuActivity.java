/*
 * Hosts one full-screen fragment at a time under a title bar, for screens that are opened without
 * the side menu. onCreate reads the integer extra "type" and builds the matching fragment. It
 * copies into that fragment only the extras it needs, sets the title and passes the fragment to
 * showFragment. Both the system back key and the back image end in onFragmentViewClick. That
 * method looks at the fragment now in the container and either steps it back through its own
 * layouts, swaps in another screen, or closes the activity. EventBus messages show or hide the
 * second toolbar row, and returnToMain links showHelpFragment to the next back press.
 */
package com.dranora.smartbank;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dranora.smartbank.model.Account;
import com.dranora.smartbank.model.AccountInfo;
import com.dranora.smartbank.model.BeneficiaireEtranger;
import com.dranora.smartbank.model.ComptesABeneficiaire;

import app.account.detail.ChequierOrderFragment;
import app.account.detail.StatementFragment;
import app.activation.ActivationFragment;
import app.activation.LoginMessageFragment;
import app.activation.RegisterFragment;
import app.activation.ResetPasswordFragment;
import d.f.a.j.model.Agence;
import app.agences.AgenceDetailFragment;
import app.ui.dialog.MessageDialogFragment;
import app.investment.fragments.TitleValuesFragment;
import app.password.PasswordFragment;
import ui.progress2.LoadListener;
import app.session.SessionState;
import parameters.ChangePasswordFragment;
import parameters.ParametersFragment;
import app.support.ScreenLayoutUtils;
import app.ui.beneficiary.event.EventMessage;
import app.ui.beneficiary.event.EventType;
import app.transfer.model.PermanentTransfer;
import app.transfer.ui.AddBeneficiaryFragment;
import app.transfer.ui.BeneficiaryDetailFragment;
import app.transfer.ui.GuideFragment;
import app.transfer.ui.VirementPermanentDetailsFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * Cette activité est utilisée pour les fragments qui n'éxige pas le menu
 * burger du haut
 *
 */
public class NoSlidingMenuActivity extends FragmentActivity implements app.ecom.menu.StatementFragment.FragmentListener,
		
		AddBeneficiaryFragment.HostCallback, VirementPermanentDetailsFragment.OnGuideRequestListener,
		ChequierOrderFragment.OnFragmentInteractionListener {



	/**
	 * Le fragmentManage
	 */
	public FragmentManager fragmentManager;
	/**
	 * Dialog opened by showErrorDialog; its listener sets this back to null when the dialog
	 * reports either load callback.
	 */
	public MessageDialogFragment dialog;
	/**
	 * Title text for the current screen; in this class only the onCreate cases set it.
	 */
	public TextView titleView;
	/**
	 * Second toolbar row, shown or hidden by getMessage according to the event key.
	 */
	public RelativeLayout toolbarSecondContainer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);

		setContentView(R.layout.registration_activity_layout);
		// Registered here and unregistered in onDestroy, so getMessage gets EventMessage posts
		// only while this activity exists.
		EventBus.getDefault().register(this);
		titleView = (TextView) this.findViewById(R.id.fragment_title);
		// A TextView with marquee ellipsizing scrolls only while it is selected, so this lets a
		// long title scroll if the layout asks for a marquee.
		titleView.setSelected(true);
		toolbarSecondContainer = (RelativeLayout) this.findViewById(R.id.toolbar_second_container);
		ImageView backImageView = (ImageView) this.findViewById(R.id.back_image);

		fragmentManager = getSupportFragmentManager();

		// With no extras at all, type keeps its field default of 0 and the register screen is
		// shown. With extras but no "type" key, getInt returns 1, which reaches the default branch
		// and the parameters screen.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			type = extras.getInt("type", 1);
		}

		Fragment fragment;
		// Each case picks the fragment, copies the extras it reads into a fresh arguments Bundle
		// and sets the title. Type 1 and any value not listed fall to the parameters screen.
		switch (type) {
		
		case 0:
			titleView.setText(getString(R.string.register_title));
			fragment = new RegisterFragment();
			break;
		case 2:
			// The title is left empty here, and the AccountInfo under "number" and the "parent"
			// flag are passed through unchanged.
			boolean isConnected = extras.getBoolean("parent");
			titleView.setText("");
			fragment = new PasswordFragment();
			AccountInfo account= (AccountInfo) extras.getSerializable("number");
			Bundle b = new Bundle();
			b.putSerializable("number", account);
			b.putBoolean("parent", isConnected);
			fragment.setArguments(b);

			break;
		case 3:
			titleView.setText(getString(R.string.activation_title));
			fragment = new ActivationFragment();
			break;
		case 4:
			titleView.setText(getString(R.string.password_title));
			fragment = new ResetPasswordFragment();
			break;
		case 5:
			titleView.setText(getString(R.string.agence_title));
			fragment = new AgenceDetailFragment();
			Agence agence= (Agence) extras.getSerializable("agence");
			Bundle b3 = new Bundle();
			b3.putSerializable("agence", agence);
			fragment.setArguments(b3);
			break;
		case 6:
			titleView.setText(getString(R.string.releve));
			fragment = new StatementFragment();
			Account account3= (Account) extras.getSerializable("account");
			Bundle b5 = new Bundle();
			b5.putSerializable("account", account3);
			fragment.setArguments(b5);

			break;
		case 7:
			// A missing flag reads as false, so "beneficiaire" is then cast to
			// BeneficiaireEtranger. The flag selects the cast and is also copied into the
			// arguments. Both branches use the beneficiary's name as the title.
			boolean isOwnBeneficiary = extras.getBoolean("is_local_beneficiaire");
			fragment = new BeneficiaryDetailFragment();
			
			if (isOwnBeneficiary) {
				ComptesABeneficiaire beneficiaire2 = (ComptesABeneficiaire) extras
						.getSerializable("beneficiaire");
				titleView.setText(beneficiaire2.getNomBeneficiaire());
			
				Bundle b21 = new Bundle();
				b21.putBoolean("is_local_beneficiaire", true);
				b21.putSerializable("beneficiaire", beneficiaire2);
				fragment.setArguments(b21);
			}else {
				BeneficiaireEtranger beneficiaire2 = (BeneficiaireEtranger) extras
						.getSerializable("beneficiaire");
				titleView.setText(beneficiaire2.getNomBeneficiaire());
				
				Bundle b21 = new Bundle();
				b21.putBoolean("is_local_beneficiaire", false);
				b21.putSerializable("beneficiaire", beneficiaire2);
				fragment.setArguments(b21);
			}
			
			break;
		case 8:
			fragment = new AddBeneficiaryFragment();
			titleView.setText(getString(R.string.title_add_beneficiaire));
			break;
		
		case 9:
			fragment = new TitleValuesFragment();
			String titleSg2pAccount = extras.getString("titleSg2pAccount");
			String titleAccount = extras.getString("titleAccount");
			Bundle args = new Bundle();
			args.putString("titleSg2pAccount", titleSg2pAccount);
			args.putString("titleAccount", titleAccount);
			fragment.setArguments(args);
			titleView.setText(getString(R.string.values));
			break;
		case 10:
			fragment = new VirementPermanentDetailsFragment();
			PermanentTransfer virementPermanent = (PermanentTransfer) extras
					.getSerializable("virementPermanent");

			Bundle args1 = new Bundle();
			args1.putSerializable("virementPermanent", virementPermanent);
			fragment.setArguments(args1);
			// The title comes from the transfer's motif field, not from a string resource.
			titleView.setText(virementPermanent.motif);
			break;
		case 11:
			fragment = new GuideFragment();
			String urlGuide = extras.getString("urlGuide");
			Bundle args2 = new Bundle();
			args2.putString("urlGuide", urlGuide);
			fragment.setArguments(args2);
			titleView.setText(getString(R.string.guide).toUpperCase());
			break;
		case 12:
			fragment = new app.ecom.menu.StatementFragment();

			titleView.setText(getString(R.string.title_detail_releve));
			Account acc= (Account) extras.getSerializable("accountDet");
			Bundle b4 = new Bundle();
			b4.putSerializable("accountDet", acc);
			fragment.setArguments(b4);
			break;
		case 13:
			fragment = new ChequierOrderFragment();
			titleView.setText(getString(R.string.title_detail_cmd_Chequier));
			// The account arrives under "commandChequier" but is handed on under "accountDet", the
			// same key that case 12 uses.
			Account acount= (Account) extras.getSerializable("commandChequier");
			Bundle b6 = new Bundle();
			b6.putSerializable("accountDet", acount);
			fragment.setArguments(b6);
			break;
		default:
			titleView.setText(getString(R.string.params_title));
			fragment = new ParametersFragment();
			break;
		}

		// The container is empty at this point, so add and replace in showFragment have the same
		// effect for this first screen.
		showFragment(fragment);
	}

	@Override
	public void onDestroy() {
		// Clears the session's parameter and drops the shared SessionState instance when this
		// screen is destroyed.
		SessionState.getInstance().parameter = null;
		SessionState.instance = null;
		super.onDestroy();
		// Pairs with the register call in onCreate, so the bus keeps no reference to the destroyed
		// activity.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * type de fragment affiché
	 */
	public int type;
	/**
	 * Set by showHelpFragment and cleared by onBackPressed. It is read only when type is 1, where
	 * it makes back return to the parameters screen instead of leaving.
	 */
	public boolean returnToMain = false;

	// affichage de fragment message de souscription
	public void showSubscription(int subscription, String msgSubscription) {
		// Replaces the current screen with the login message screen and passes the subscription
		// code and its text as arguments.
		Fragment fragment = new LoginMessageFragment();

		Bundle b = new Bundle();
		b.putInt("subscription", subscription);
		b.putString("subscriptionMessage", msgSubscription);
		fragment.setArguments(b);

		showFragment(fragment);
	}

	public final void showFragment(Fragment f) {
		// Statement and guide screens are added on top, so any fragment already in the container
		// stays beneath them. Every other screen replaces what the container holds.
		if (f instanceof StatementFragment || f instanceof GuideFragment) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.fragment_container, f);
			transaction.commit();
		} else {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.fragment_container, f);
			transaction.commit();
		}
	}

	
	public void showErrorDialog(int messageResourceId) {

		// The title is always the network problem string and the button is OK; only the body
		// changes with messageResourceId.
		dialog = MessageDialogFragment.newInstance(getResources().getString(
				R.string.network_problem_tittle),
				getResources().getString(messageResourceId),
				getResources().getString(R.string.ok_button), null, null, -1,
				true, false, false);
		dialog.show(this);
		// Either callback drops both the listener and the activity's reference, so a later
		// showErrorDialog starts from a null field.
		dialog.listener = new LoadListener() {

			@Override
			public void onLoadStarted() {
				dialog.listener = null;
				dialog = null;
			}

			@Override
			public void onLoadFinished() {
				dialog.listener = null;
				dialog = null;
			}
		};
	}
	
	
	
	@Subscribe
	public void getMessage(EventMessage e) {
		// Logs every key received, whatever its type.
		Log.e("sentEvent ", new StringBuilder("=======>")
				.append(e.key).toString());
		
		// Keys are matched against the string form of EventType values, ignoring case.
		// AskOpenAddBeneficaireFragment and hideSecondContainer leave the toolbar unchanged.
		if (!e.key.equalsIgnoreCase(String.valueOf(EventType.AskOpenAddBeneficaireFragment))) {

			// The search and validation steps hide the second row, and the "nouveau" step shows it
			// again.
			if (e.key.equalsIgnoreCase(String.valueOf(EventType.setTitleSearch))) {
				
				toolbarSecondContainer.setVisibility(View.GONE);
			} else if (e.key.equalsIgnoreCase(String.valueOf(EventType.setTitleNouveau))) {
				
				toolbarSecondContainer.setVisibility(View.VISIBLE);
			}
			else if (e.key.equalsIgnoreCase(String.valueOf(EventType.setTitleValidation))) {
				toolbarSecondContainer.setVisibility(View.GONE);
			}
			
			else if (e.key.equalsIgnoreCase(String.valueOf(EventType.hideSecondContainer))) {
				
			}
		}

		
	}
	
	
	@Override
	public void onRetry() {
		// A retry request from a hosted fragment is handled as a back press. Unless type is 1,
		// that press goes on to onFragmentViewClick.
		onBackPressed();
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes the result to every fragment the manager holds and skips null entries, so
		// whichever screen started the request receives it.
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		for (Fragment f : fragments) {
			if (f != null) {
				f.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The parameters flow goes back to ParametersFragment once after showHelpFragment.
		// Otherwise it uses the default back behaviour.
		if (type == 1) {
			if (returnToMain) {
				showParams();
				returnToMain = false;
			} else
				super.onBackPressed();
		} else {
			// Every other type is treated like a tap on the back image, so the current fragment
			// decides what back does.
			onFragmentViewClick(findViewById(R.id.back_image));
		}
	}

	
	
	// activer le bouton retour
	public void onFragmentViewClick(View view) {

		// findFragmentById returns the fragment most recently added to the container, which after
		// an add in showFragment is the one on top.
		Fragment fragment = getSupportFragmentManager().findFragmentById(
				R.id.fragment_container);

		// Nothing happens when the container is empty or the fragment is no longer added.
		if (fragment == null || !fragment.isAdded()) {
			return;
		}

		if (fragment instanceof ActivationFragment) {

			ActivationFragment activationFragment = (ActivationFragment) fragment;

			if (view.getId() == R.id.back_image) {

				// Activation runs through three layouts. Back on the first layout closes the
				// activity, and back from the validation or SMS layout hides both and shows the
				// first layout again.
				if (activationFragment.activationLayout.getVisibility() == View.VISIBLE) {

					activationFragment.getActivity().finish();
				} else if (activationFragment.validationLayout.getVisibility() == View.VISIBLE) {
					activationFragment.validationLayout.setVisibility(View.GONE);
					activationFragment.smsLayout.setVisibility(View.GONE);

					activationFragment.activationLayout.setVisibility(View.VISIBLE);

				} else if (activationFragment.smsLayout.getVisibility() == View.VISIBLE) {
					activationFragment.smsLayout.setVisibility(View.GONE);
					activationFragment.validationLayout.setVisibility(View.GONE);
					activationFragment.activationLayout.setVisibility(View.VISIBLE);

				}
			}

		}

		else if (fragment instanceof ResetPasswordFragment) {

			ResetPasswordFragment resetPasswordFragment = (ResetPasswordFragment) fragment;

			if (view.getId() == R.id.back_image) {

				// Uses the same three-layout rule as activation.
				if (resetPasswordFragment.activationLayout.getVisibility() == View.VISIBLE) {
					resetPasswordFragment.getActivity().finish();
				} else if (resetPasswordFragment.validationLayout.getVisibility() == View.VISIBLE) {
					resetPasswordFragment.validationLayout.setVisibility(View.GONE);
					resetPasswordFragment.smsLayout.setVisibility(View.GONE);

					resetPasswordFragment.activationLayout.setVisibility(View.VISIBLE);

				} else if (resetPasswordFragment.smsLayout.getVisibility() == View.VISIBLE) {
					resetPasswordFragment.smsLayout.setVisibility(View.GONE);
					resetPasswordFragment.validationLayout.setVisibility(View.GONE);
					resetPasswordFragment.activationLayout.setVisibility(View.VISIBLE);

				}
			}

			// register fragment
		} else if (fragment instanceof RegisterFragment) {

			RegisterFragment registerFragment = (RegisterFragment) fragment;

			if (view.getId() == R.id.back_image) {
				// Leaves for HomeActivity with homeFlag 1, as goHome does, and closes this
				// activity.
				Intent typeIntent = new Intent(registerFragment.getActivity(),
						HomeActivity.class);
				typeIntent.putExtra("homeFlag", 1);
				registerFragment.startActivity(typeIntent, null);
				registerFragment.getActivity().finish();

			}
		} else if (fragment instanceof ParametersFragment) {

			ParametersFragment myParamsFragment = (ParametersFragment) fragment;

			if (view.getId() == R.id.back_image) {
				Intent typeIntent = new Intent(myParamsFragment.getActivity(),
						HomeActivity.class);
				typeIntent.putExtra("homeFlag", 1);
				myParamsFragment.startActivity(typeIntent, null);
				myParamsFragment.getActivity().finish();

			}
		} else if (fragment instanceof AgenceDetailFragment) {

			AgenceDetailFragment agenceDetailFragment = (AgenceDetailFragment) fragment;
			if (view.getId() == R.id.back_image) {
				agenceDetailFragment.getActivity().finish();
			}
		} else if (fragment instanceof StatementFragment) {
			StatementFragment statementFragment = (StatementFragment) fragment;
			if (view.getId() == R.id.back_image) {
				statementFragment.getActivity().finish();
			}
		} else if (fragment instanceof BeneficiaryDetailFragment) {

			BeneficiaryDetailFragment beneficiaryDetailFragment = (BeneficiaryDetailFragment) fragment;
			if (view.getId() == R.id.back_image) {
				beneficiaryDetailFragment.getActivity().finish();
			}
		} else if (fragment instanceof AddBeneficiaryFragment) {

			((AddBeneficiaryFragment) fragment).onBackClicked(view);

		} else if (fragment instanceof app.ecom.menu.StatementFragment) {

			app.ecom.menu.StatementFragment statementDetailFragment = (app.ecom.menu.StatementFragment) fragment;
			if (view.getId() == R.id.back_image) {
				statementDetailFragment.getActivity().finish();
			}
		} else if (fragment instanceof ChequierOrderFragment) {
			ChequierOrderFragment chequierFragment = (ChequierOrderFragment) fragment;
			if (view.getId() == R.id.back_image) {
				chequierFragment.getActivity().finish();
			}
		} else if (fragment instanceof VirementPermanentDetailsFragment) {

			VirementPermanentDetailsFragment permanentDetailFragment = (VirementPermanentDetailsFragment) fragment;
			if (view.getId() == R.id.back_image) {

				// Back first leaves the password step by calling applyEditMode(true). When
				// modifyMode is set, back calls applyEditMode(false). Only when neither applies
				// does the activity close.
				if (permanentDetailFragment.isPasswordVisible()) {

					permanentDetailFragment.applyEditMode(true);
				} else if (permanentDetailFragment.modifyMode != null)
					permanentDetailFragment.applyEditMode(false);
				else
					permanentDetailFragment.getActivity().finish();

			}
		}

		else if (fragment instanceof GuideFragment) {

			GuideFragment guideFragment = (GuideFragment) fragment;
			if (view.getId() == R.id.back_image) {
				guideFragment.getActivity().finish();
			}
		} else if (fragment instanceof TitleValuesFragment) {
			
			TitleValuesFragment fragment2 = (TitleValuesFragment) fragment;
			if (view.getId() == R.id.back_image) {
				fragment2.getActivity().finish();
			}

		}

		else if (fragment instanceof PasswordFragment) {
			PasswordFragment passwordFragment = (PasswordFragment) fragment;
			if (view.getId() == R.id.back_image) {
				passwordFragment.getActivity().finish();
			}
           
		}
		else if (fragment instanceof ChangePasswordFragment) {
			// Returns to the parameters screen without checking the view; this is the screen
			// showHelpFragment opened.
			showParams();
		}
	}

	/**
	 * Opens the home screen with homeFlag 1 and closes this activity so it is not left behind.
	 */
	public void goHome() {
		Intent typeIntent = new Intent(NoSlidingMenuActivity.this,
				HomeActivity.class);
		typeIntent.putExtra("homeFlag", 1);
		startActivity(typeIntent);
		finish();
	}

	public void showParams() {
		showFragment(new ParametersFragment());
	}

	/**
	 * Screen layout type 2 opens the tablet main activity and any other type opens the phone one.
	 * SINGLE_TOP reuses an instance already at the top, and "mainMenu" 9 is passed to it.
	 */
	public void restartMainMenu() {
		Intent typeIntent;
		// layout type 2 is the tablet layout
		if (ScreenLayoutUtils
				.screenLayoutType(NoSlidingMenuActivity.this) == 2)
			typeIntent = new Intent(NoSlidingMenuActivity.this,
					MainActivityTablette.class);
		else
			typeIntent = new Intent(NoSlidingMenuActivity.this,
					MainActivity.class);

		typeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		typeIntent.putExtra("mainMenu", 9);
		startActivity(typeIntent);
		finish();
	}

	public void showHelpFragment() {
		// Replaces the current screen with the change-password screen. The flag set next makes the
		// next back press, when type is 1, return to the parameters screen.
		showFragment(new ChangePasswordFragment());
		returnToMain = true;
	}

	


	@Override
	public void openGuide(String url) {

		Intent typeIntent;
		// layout type 2 is the tablet layout
		if (ScreenLayoutUtils
				.screenLayoutType(getApplicationContext()) == 2)
			typeIntent = new Intent(getApplicationContext(),
					NoSlidingMenuTabletteActivity.class);
		else
			typeIntent = new Intent(getApplicationContext(),
					NoSlidingMenuActivity.class);
		typeIntent.putExtra("type", 11);
		typeIntent.putExtra("urlGuide", url);
		startActivity(typeIntent);

	}

	

	
}
