package app.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.common.base.Preconditions;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.dranora.smartbank.HomeActivity;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.SmartBankApplication;
import com.dranora.smartbank.model.Adviser;
import com.dranora.smartbank.model.UserAccount;
import com.dranora.smartbank.ui.ContinuousQueryView;
import com.dranora.smartbank.ui.GaugeView;

import app.stream.listener.StreamViewListener;
import app.stream.query.ContinuousQueryHandler;
import ui.progress2.LoadingListener;
import app.messages.list.cq.MessageListCqManager;
import app.messages.list.listener.MessageListListener;
import d.f.a.fenrero.FenreroFacade;
import app.messages.notif.cq.NotifCqManager;
import app.messages.notif.listener.NotifListener;
import app.messages.notif.model.MessageKey;
import app.security.SecureBindingManager;
import app.account.store.AdviserStore;
import app.account.store.CryptoHelper;
import app.account.store.GaugeSettings;
import app.account.store.UserAccountStore;
import app.support.AppConstants;
import app.support.NumberFormatter;
import app.support.ScreenLayoutUtils;
import app.util.text.format.MessageFormatter;
import me.leolin.shortcutbadger.ShortcutBadger;
import d.e.b.a.a0.AppUtils;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * HomeFragment<p>
 * This is the home page of the app
 */
public class HomeFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener, StreamViewListener, LoadingListener, MessageListListener,
		NotifListener {

	public View continuousQueryBlock;
	public RelativeLayout mainLayout;
	public TextView adviserNumberView;
	public TextView adviserNameView;
	public TextView adviserEmailView;
	public TextView userNameView;
	public GaugeView gaugeView;
	/**
	 * Holds the screen layout type. Mode 2 is the only one that shows a third, older invited
	 * account.
	 */
	public int accountMode;
	public View paramsButton;
	public View gaugeButton;
	public RelativeLayout badgeIconView;
	public RelativeLayout messageLayout;
	public ImageView userImageView;
	public ImageView newUserImageView;
	public ArrayList<UserAccount> accountList;
	public ProgressBar userImageProgress;
	public TextView deleteUserButton;
	public TextView deleteUserInvitedButton;
	public RelativeLayout invitedContainer;
	public RelativeLayout olderInvitedContainer;
	public ImageView invitedImageView;
	public ImageView olderInvitedImageView;
	public TextView invitedNameView;
	public TextView olderInvitedNameView;
	public ProgressBar invitedImageProgress;
	public ProgressBar olderInvitedImageProgress;
	public TextView messageTextView;
	public TextView messageNumberView;
	public LinearLayout numberLayout;
	/**
	 * The raw count text from the message stream. It is parsed into messageCount.
	 */
	public String messageCountText = "";
	public TextView deleteUserOlderInvitedButton;
	public int messageCount = 0;
	public MessageListCqManager messagePresenter;
	public ContinuousQueryHandler accountPresenter;
	public ProgressBar progressBar;
	public ImageView connectionStatusView;
	public ContinuousQueryView continuousQueryView;
	public UserAccount currentAccount;
	public String notificationText = "";
	public NotifCqManager notificationPresenter;

	@Override
	public View onCreateView(LayoutInflater fragInflater, ViewGroup container, Bundle savedInstanceState) {

		View fragmentView = fragInflater.inflate(R.layout.acceuil_fragment, container, false);
		accountMode = ScreenLayoutUtils.screenLayoutType(getActivity().getApplicationContext());
		mainLayout = (RelativeLayout) fragmentView.findViewById(R.id.mainlayout);
		adviserNameView = (TextView) fragmentView.findViewById(R.id.adviser_name);
		adviserEmailView = (TextView) fragmentView.findViewById(R.id.adviser_email);
		adviserNumberView = (TextView) fragmentView.findViewById(R.id.adviser_number);
		userNameView = (TextView) fragmentView.findViewById(R.id.user_name);
		progressBar = (ProgressBar) fragmentView.findViewById(R.id.progress);
		userImageView = (ImageView) fragmentView.findViewById(R.id.user_image);
		newUserImageView = (ImageView) fragmentView.findViewById(R.id.new_user_image);
		connectionStatusView = (ImageView) fragmentView.findViewById(R.id.user_connection_status);
		userImageProgress = (ProgressBar) fragmentView.findViewById(R.id.user_image_progress);
		invitedContainer = (RelativeLayout) fragmentView.findViewById(R.id.invited_container);
		deleteUserButton = (TextView) fragmentView.findViewById(R.id.detelte_user);
		deleteUserInvitedButton = (TextView) fragmentView.findViewById(R.id.detelte_user_invited);
		invitedNameView = (TextView) fragmentView.findViewById(R.id.invited_name);
		invitedNameView.setSelected(true);
		invitedImageView = (ImageView) fragmentView.findViewById(R.id.invited_image);
		invitedImageProgress = (ProgressBar) fragmentView.findViewById(R.id.invited_image_progress);
		paramsButton = fragmentView.findViewById(R.id.params_button);
		gaugeButton = fragmentView.findViewById(R.id.gauge_button);
		messageLayout = (RelativeLayout) fragmentView.findViewById(R.id.message_layout);
		numberLayout = (LinearLayout) fragmentView.findViewById(R.id.number);
		numberLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		messageLayout.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {

				// Load Messages
				((MainActivity) getActivity()).loadMessages();

				// Returning true consumes the long press, so the click listener on this layout
				// does not also fire on release.
				return true;
			}
		});
		messageTextView = (TextView) fragmentView.findViewById(R.id.message_text);
		badgeIconView = (RelativeLayout) fragmentView.findViewById(R.id.badgeIcon);
		badgeIconView.setVisibility(View.GONE);
		// Inflated with no parent, so the block gets no layout params and is not attached to the
		// fragment's view here.
		continuousQueryBlock = LayoutInflater.from(getActivity()).inflate(R.layout.custom_continiousquery_block, null);
		continuousQueryView = (ContinuousQueryView) continuousQueryBlock.findViewById(R.id.continuousquery);
		// Set continuous query background and progress color.
		int bgColor = getResources().getColor(android.R.color.black);
		int pgColor = getResources().getColor(android.R.color.white);
		continuousQueryView.setColors(bgColor, pgColor);
		messageNumberView = (TextView) fragmentView.findViewById(R.id.msgs_number_text);
		Adviser savedAdviser = AdviserStore.getInstance().loadAdviser(getActivity());
		if (savedAdviser != null) {
			String adviserEmail = savedAdviser.getAdviserEmail();
			String adviserName = savedAdviser.getAdviserName();
			String adviserNumber = savedAdviser.getAdviserPhone();
			adviserNameView.setText(adviserName);
			adviserEmailView.setText(adviserEmail);
			adviserNumberView.setText(NumberFormatter.formatNumeric(adviserNumber));
		}
		// A failure to log the screen event is ignored so the screen still opens.
		try {
			SmartBankApplication.getInstance().logEvent("Screen", "Ouverture", AppConstants.menuHome);
		} catch (Exception e) {
		}

		// Lookup the gauge widgets
		gaugeView = (GaugeView) fragmentView.findViewById(R.id.gauge);
		// The gauge runs from 0 to 100 with a major tick every 3 units and no minor ticks.
		gaugeView.setMaxSpeed(100.0);
		gaugeView.setMajorTickStep(3.0);
		gaugeView.setMinorTicks(0);

		// Is the stream loaded or not ?
		boolean isLoaded = UserAccountStore.getInstance().isConnected();
		if (!isLoaded) {
			connectionStatusView.setVisibility(View.VISIBLE);
		} else {
			connectionStatusView.setVisibility(View.GONE);
		}

		// The older invited views are bound only in mode 2 and stay null otherwise. Every use must
		// sit behind the same mode check or a null test.
		if (accountMode == 2) {
			// initialize the older invited account views
			deleteUserOlderInvitedButton = (TextView) fragmentView.findViewById(R.id.detelte_user_older_invited);
			olderInvitedContainer = (RelativeLayout) fragmentView.findViewById(R.id.older_invited_container);
			olderInvitedNameView = (TextView) fragmentView.findViewById(R.id.older_invited_name);
			olderInvitedNameView.setSelected(true);
			olderInvitedImageView = (ImageView) fragmentView.findViewById(R.id.older_invited_image);
			olderInvitedImageProgress = (ProgressBar) fragmentView.findViewById(R.id.older_invited_image_progress);
			// init the older invited account listeners
			olderInvitedImageView.setOnClickListener(this);
			olderInvitedImageView.setOnLongClickListener(this);
			deleteUserOlderInvitedButton.setOnClickListener(this);
		}

		// Show the current message count
		updateMessageBadge(AppConstants.defaultIndex);
		ShortcutBadger.applyCount(getActivity(), AppConstants.defaultIndex);

		// init listeners
		mainLayout.setOnClickListener(this);
		adviserNumberView.setOnClickListener(this);
		adviserEmailView.setOnClickListener(this);
		paramsButton.setOnClickListener(this);
		userImageView.setOnClickListener(this);
		userImageView.setOnLongClickListener(this);
		invitedImageView.setOnLongClickListener(this);
		newUserImageView.setOnClickListener(this);
		invitedImageView.setOnClickListener(this);
		gaugeButton.setOnClickListener(this);
		deleteUserInvitedButton.setOnClickListener(this);
		deleteUserButton.setOnClickListener(this);
		// This runs last because it touches the invited and older invited views bound above.
		refreshAccountViews();
		return fragmentView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UserAccountStore accountStore = UserAccountStore.getInstance();
		UserAccount currentAccount = accountStore.retrieveAccount(getActivity().getApplicationContext());

		// Initialise stream system
		if (currentAccount != null) {
			String clientNumber = currentAccount.getClientNumber();
			String login = currentAccount.getLogin();
			FenreroFacade.init(getActivity());
			// The account presenter exists only if an account was stored when the fragment was
			// created. Otherwise it stays null and the resume code skips it.
			accountPresenter = new ContinuousQueryHandler(clientNumber, login);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Each presenter is stopped and its listener cleared so no callback reaches this fragment
		// after it stops.
		if (accountPresenter != null) {
			accountPresenter.stop();
			accountPresenter.view = null;
		}
		UserAccountStore accountStore = UserAccountStore.getInstance();
		if (accountStore.connectionListeners.contains(this)) {
			accountStore.connectionListeners.remove(this);
		}
		if (messagePresenter != null) {
			messagePresenter.stop();
			messagePresenter.listener = null;
		}
		if (notificationPresenter != null) {
			notificationPresenter.stop();
			notificationPresenter.listener = null;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// The progress bar is shown only when an account presenter is actually started.
		progressBar.setVisibility(View.GONE);
		if (accountPresenter != null) {
			accountPresenter.view = this;
			accountPresenter.start();
			progressBar.setVisibility(View.VISIBLE);
		}
		UserAccountStore accountStore = UserAccountStore.getInstance();
		// The contains check keeps this fragment from being registered twice across repeated
		// resumes.
		if (!accountStore.connectionListeners.contains(this)) {
			accountStore.connectionListeners.add(this);
		}
		boolean isStreamLoaded = UserAccountStore.getInstance().isConnected();

		String myString = "  MODE + CONNECTED-STATUS " + isStreamLoaded;
		// The presenters are switched before the connection state is applied. The same order is
		// used in onLoadingChanged.
		setupPresenters(isStreamLoaded);
		updateConnectionState(isStreamLoaded);
		if (continuousQueryView != null) {
			continuousQueryView.setVisibility(View.VISIBLE);
			continuousQueryView.showMessage(getActivity().getResources().getString(R.string.loading_data), true, 0);
		}
		if (getActivity() != null) {
			if (getActivity() instanceof MainActivity) {
				((MainActivity) getActivity()).closeDrawerIfPending();
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Only the message and notification presenters are stopped here; the account presenter
		// keeps running.
		if (messagePresenter != null) {
			messagePresenter.stop();
			messagePresenter.listener = null;
		}
		if (notificationPresenter != null) {
			notificationPresenter.stop();
			notificationPresenter.listener = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Resets the shared message count to zero and hides the badge and spinner.
	 */
	public void clearMessageBadge() {
		AppConstants.defaultIndex = 0;
		updateMessageBadge(0);
		ShortcutBadger.applyCount(getActivity(), 0);
		progressBar.setVisibility(View.GONE);
	}

	public void onAccountsDataChanged(ContinuousQueryController controller, Cursor cursor) {
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				Preconditions.checkNotNull(cursor, "Cursor cannot be null");
				int adviserEmailColumnIndex = cursor.getColumnIndex("adviserEmail");
				int adviserNameColumnIndex = cursor.getColumnIndex("adviserName");
				int adviserPhoneColumnIndex = cursor.getColumnIndex("adviserPhone");
				int affichGaugeColumnIndex = cursor.getColumnIndex("affichGauge");
				int clientNumberColumnIndex = cursor.getColumnIndex("clientNumber");
				int gaugeColumnIndex = cursor.getColumnIndex("gauge");
				int imageColumnIndex = cursor.getColumnIndex("image");
				int maxGaugeColumnIndex = cursor.getColumnIndex("maxGauge");
				int minGaugeColumnIndex = cursor.getColumnIndex("minGauge");
				int pseudoColumnIndex = cursor.getColumnIndex("pseudo");
				int accountNumberColumnIndex = cursor.getColumnIndex("accountNumber");
				int accountNameColumnIndex = cursor.getColumnIndex("accountName");
				int affichGeolocColumnIndex = cursor.getColumnIndex("affichGeoloc");
				ArrayList<UserAccount> result = new ArrayList<UserAccount>();
				if (cursor.moveToFirst()) {

					do {
						String clientNumber;
						String accountNumber;
						String accountName;
						double gauge;
						String image;
						String pseudo;
						long minGauge;
						long maxGauge;
						String adviserName;
						String adviserEmail;
						String adviserPhone;
						int affichGauge;
						int affichGeoloc;
						clientNumber = cursor.getString(clientNumberColumnIndex);
						accountNumber = cursor.getString(accountNumberColumnIndex);
						accountName = cursor.getString(accountNameColumnIndex);
						gauge = cursor.getDouble(gaugeColumnIndex);
						image = cursor.getString(imageColumnIndex);
						pseudo = cursor.getString(pseudoColumnIndex);
						minGauge = cursor.getLong(minGaugeColumnIndex);
						maxGauge = cursor.getLong(maxGaugeColumnIndex);
						adviserName = cursor.getString(adviserNameColumnIndex);
						adviserEmail = cursor.getString(adviserEmailColumnIndex);
						adviserPhone = cursor.getString(adviserPhoneColumnIndex);
						affichGauge = cursor.getInt(affichGaugeColumnIndex);
						affichGeoloc = cursor.getInt(affichGeolocColumnIndex);

						// Build the account from the row
						UserAccount customObject = new UserAccount();
						customObject.setAccountName(accountName);
						customObject.setAccountNumber(accountNumber);
						customObject.setAdviserEmail(adviserEmail);
						customObject.setAdviserName(adviserName);
						customObject.setAdviserPhone(adviserPhone);
						customObject.setAffichGauge(affichGauge);
						customObject.setClientNumber(clientNumber);
						customObject.setGauge(gauge);
						customObject.setImage(image);
						customObject.setMaxGauge(maxGauge);
						customObject.setMinGauge(minGauge);
						customObject.setPseudo(pseudo);
						customObject.setAffichGeoloc(affichGeoloc);
						result.add(customObject);
					} while (cursor.moveToNext());
				}
				if (result.size() > 0) {
					// Only the first row becomes the current account. Any further rows are built
					// but not used here.
					currentAccount = result.get(0);
					UserAccountStore accountStore = UserAccountStore.getInstance();
					Context ctx = getActivity();
					UserAccount loggedUser = accountStore.retrieveAccount(ctx);
					// Keep the login data of the logged user
					if (loggedUser != null) {
						// Stream rows carry no login or transfer right, so these come from the
						// logged user. Without them the saved account would lose its login.
						currentAccount.setLogin(loggedUser.getLogin());
						currentAccount.setVirAutorise(loggedUser.getVirAutorise());
					}
					accountStore.saveAccount(currentAccount, ctx);
					String accountName = currentAccount.getAccountName();
					String accountNumberStr = currentAccount.getAccountNumber();

					// Store account name and number when they change
					if (ctx != null && !accountName.equals(accountStore.accountNumberKey)) {

						// Both the preference key and its value go through CryptoHelper.encrypt. A
						// reader must encrypt the plain key the same way to find the entry.
						SharedPreferences.Editor editor = ctx.getSharedPreferences("sogesmart", Context.MODE_PRIVATE).edit();
						editor.putString(CryptoHelper.getInstance().encrypt("accountName"),
								CryptoHelper.getInstance().encrypt(accountName));
						editor.commit();

						accountStore.accountNumberKey = accountName;
					}

					if (ctx != null && !accountNumberStr.equals(accountStore.loginKey)) {

						// Use secure binding manager with
						// this account number
						byte[] realAccount = accountNumberStr
								.getBytes();
						Boolean.valueOf(SecureBindingManager.getInstance(ctx).putBytes(realAccount, "userAccount"));

						accountStore.loginKey = accountNumberStr;
					}

					// Geolocation
					boolean affichGeoloc = currentAccount.getAffichGeoloc() != 0 ? true : false;

					// A null geoLocEnabled means nothing is cached yet, so the first account row
					// always writes the flag.
					if (ctx != null && (accountStore.geoLocEnabled == null || affichGeoloc != accountStore.geoLocEnabled)) {
						SharedPreferences.Editor editor = ctx.getSharedPreferences("sogesmart", Context.MODE_PRIVATE).edit();
						editor.putString(CryptoHelper.getInstance().encrypt("geoLoc"),
								CryptoHelper.getInstance().encrypt(String.valueOf(affichGeoloc)));
						editor.commit();
						accountStore.geoLocEnabled = affichGeoloc;
					}

					// Then set the max gauge value
					GaugeSettings gaugeSettings = GaugeSettings.getInstance();
					// The max gauge is passed on every update with no change check.
					gaugeSettings.saveMaxGauge(currentAccount.getMaxGauge(), ctx);

					// Remember the min gauge value
					long lastGauge = currentAccount.getMinGauge();
					// Each preference below is rewritten only when the value differs from the
					// cached one in memory, and the cache is updated with it.
					if (ctx != null && lastGauge != gaugeSettings.lastGauge) {

						SharedPreferences.Editor editor = ctx.getSharedPreferences("sogesmart", Context.MODE_PRIVATE).edit();
						editor.putString(CryptoHelper.getInstance().encrypt("minGauge"),
								CryptoHelper.getInstance().encrypt(String.valueOf(lastGauge)));
						gaugeSettings.lastGauge = lastGauge;
						editor.commit();
					}

					// Remember the gauge value, stored without its fraction
					double gaugeValue = currentAccount.getGauge();
					// The gauge is persisted without its fraction, but the needle below uses the
					// full value. For example, 42.7 is stored as "42.0" and cached as 42.0, while
					// setSpeed gets 42.7.
					long wholeGauge = (long) gaugeValue;
					if (ctx != null && gaugeValue != gaugeSettings.gaugeValue) {

						SharedPreferences.Editor editor = ctx.getSharedPreferences("sogesmart", Context.MODE_PRIVATE).edit();
						double savedGauge = wholeGauge;
						editor.putString(CryptoHelper.getInstance().encrypt("gauge"),
								CryptoHelper.getInstance().encrypt(Double.toString(savedGauge)));
						gaugeSettings.gaugeValue = savedGauge;
						editor.commit();
					}

					// Remember gauge visibility
					boolean showGauge = currentAccount.getAffichGauge() != 0 ? true : false;
					if (ctx != null && showGauge != gaugeSettings.showGauge) {
						SharedPreferences.Editor editor = ctx.getSharedPreferences("sogesmart", Context.MODE_PRIVATE).edit();
						editor.putString(CryptoHelper.getInstance().encrypt("showGauge"),
								CryptoHelper.getInstance().encrypt(String.valueOf(showGauge)));
						gaugeSettings.showGauge = showGauge;
						editor.commit();
					}

					// A hidden gauge is drawn at zero rather than with the account's value.
					if (showGauge) {
						gaugeView.setSpeed(gaugeValue);
					} else {
						gaugeView.setSpeed(0);
					}
					AdviserStore adviserStore = AdviserStore.getInstance();
					Adviser savedAdviser = new Adviser();
					savedAdviser.setAdviserEmail(currentAccount
							.getAdviserEmail());
					savedAdviser.setAdviserName(currentAccount.getAdviserName());
					savedAdviser.setAdviserPhone(currentAccount
							.getAdviserPhone());

					adviserStore.saveAdviser(savedAdviser, ctx);
					refreshAccountViews();
				}
			}
		}
		// These run on every callback, including a null or empty cursor, so the spinner and any
		// revealed delete button are always cleared.
		progressBar.setVisibility(View.GONE);
		deleteUserInvitedButton.setVisibility(View.GONE);
		deleteUserButton.setVisibility(View.GONE);
		if (accountMode == 2) {
			deleteUserOlderInvitedButton.setVisibility(View.GONE);
		}
	}

	public void refreshAccountViews() {
		// Refresh accounts
		accountList = UserAccountStore.getInstance().loadAccounts(getActivity());
		if (accountList != null && accountList.size() > 0) {
			currentAccount = accountList.get(0);

			// Display the default UI
			String userMsg = getResources().getString(R.string.home_message);
			UserAccountStore accountStore = UserAccountStore.getInstance();

			String adviserEmail;
			String adviserName;
			String adviserNumber;
			String pseudo;
			boolean showGauge;
			double gaugeValue;
			if (currentAccount != null) {
				adviserEmail = currentAccount.getAdviserEmail();
				adviserName = currentAccount.getAdviserName();
				adviserNumber = currentAccount.getAdviserPhone();
				pseudo = currentAccount.getPseudo(); // May be null !
				showGauge = currentAccount.getAffichGauge() != 0 ? true : false;
				gaugeValue = currentAccount.getGauge();
			} else {
				pseudo = null;
				Context ctx = getActivity();
				UserAccount savedAccount = accountStore.retrieveAccount(ctx);
				if (savedAccount != null) {
					pseudo = savedAccount.getPseudo(); // May be null !
				}
				GaugeSettings gaugeSettings = GaugeSettings.getInstance();
				showGauge = gaugeSettings.loadShowGauge(ctx);
				// A cached gauge of 0 is treated as not loaded, so it is read back from
				// preferences. A missing entry defaults to an encrypted "0", which decrypts and
				// parses to 0.0.
				if (gaugeSettings.gaugeValue == 0) {
					SharedPreferences sp = ctx.getSharedPreferences("sogesmart", Context.MODE_PRIVATE);
					String secKey = CryptoHelper.getInstance().encrypt("gauge");
					String secValue = CryptoHelper.getInstance().encrypt(Long.toString(0));
					String value = sp.getString(secKey, secValue);
					double savedGaugeValue = Double.valueOf(CryptoHelper.getInstance().decrypt(value));
					gaugeSettings.gaugeValue = savedGaugeValue;
				}
				gaugeValue = gaugeSettings.gaugeValue;
				Adviser savedAdviser = AdviserStore.getInstance().loadAdviser(ctx);
				adviserEmail = savedAdviser.getAdviserEmail();
				adviserName = savedAdviser.getAdviserName();
				adviserNumber = savedAdviser.getAdviserPhone();
			}
			if (adviserName != null)
				adviserNameView.setText(adviserName);
			if (adviserEmail != null)
				adviserEmailView.setText(adviserEmail);
			if (adviserNumber != null)
				adviserNumberView.setText(NumberFormatter.formatNumeric(adviserNumber));
			if (showGauge) {
				boolean isConnected = UserAccountStore.getInstance().isConnected();
				gaugeView.updateState(isConnected);
				// A gauge of 0 or less leaves the needle where it was instead of moving it to
				// zero.
				if (gaugeValue > 0)
					gaugeView.setSpeed(gaugeValue);
			} else {
				gaugeView.disable();
			}
			// A pseudo that is null, empty or the literal text "null" falls back to the greeting
			// without a name.
			if (pseudo != null && (!pseudo.equals("null")) && (!pseudo.equals(""))) {
				userNameView.setText(String.format(userMsg, pseudo));
			} else {
				String msgWithoutPseudo = getResources().getString(R.string.home_message_without_pseudo);
				userNameView.setText(msgWithoutPseudo);
			}
			if (currentAccount != null) {
				loadAccountImage(currentAccount.getImage(), R.id.user_image, userImageView, userImageProgress);
			}
		} else { // No accounts
			// Launch login pane
			Intent intent = new Intent(getActivity(), HomeActivity.class);
			intent.putExtra("homeFlag", 1);
			startActivity(intent, null);
			getActivity().finish();
		}
		if (accountList != null && accountList.size() > 1) {
			invitedContainer.setVisibility(View.VISIBLE);
			// List positions are fixed: 0 is the current account, 1 the invited one and 2 the
			// older invited one.
			UserAccount invitedAccount = accountList.get(1);
			String image = invitedAccount.getImage();
			loadAccountImage(image, R.id.invited_image, invitedImageView, invitedImageProgress);
			invitedNameView.setText(invitedAccount.getPseudo());
			invitedNameView.setSelected(true);
		} else {
			invitedContainer.setVisibility(View.GONE);
		}
		deleteUserInvitedButton.setVisibility(View.GONE);
		deleteUserButton.setVisibility(View.GONE);
		if (accountMode == 2) {
			deleteUserOlderInvitedButton.setVisibility(View.GONE);
			// The older invited slot is shown only with exactly three accounts. Its views exist
			// only when accountMode is 2.
			if (accountList != null && accountList.size() == 3) {
				olderInvitedContainer.setVisibility(View.VISIBLE);
				UserAccount olderInvitedAccount = accountList.get(2);
				String image = olderInvitedAccount.getImage();
				loadAccountImage(image, R.id.older_invited_image, olderInvitedImageView, olderInvitedImageProgress);
				olderInvitedNameView.setText(olderInvitedAccount.getPseudo());
			} else {
				olderInvitedContainer.setVisibility(View.GONE);
			}
		}
	}

	public void onMessageCountChanged(ContinuousQueryController controller, Cursor cursor) {

		if (cursor != null) {
			if (cursor.getCount() > 0) {
				Preconditions.checkNotNull(cursor, "Cursor cannot be null");
				int idColumnIndex = cursor.getColumnIndex("id");
				int nombreMessageColumnIndex = cursor.getColumnIndex("nombreMessage");
				ArrayList<MessageKey> result = new ArrayList<MessageKey>();
				if (cursor.moveToFirst()) {
					do {
						MessageKey cqObject = new MessageKey();
						int id;
						Integer nombreMessage;
						id = cursor.getInt(idColumnIndex);
						nombreMessage = cursor.getInt(nombreMessageColumnIndex);
						cqObject.subscriptionId = nombreMessage;
						result.add(cqObject);
					} while (cursor.moveToNext());
				}
				// Only the first row's nombreMessage is used as the count. It is carried in the
				// subscriptionId field.
				Integer numberOfMessages = result.get(0).subscriptionId;

				String myString = "MessageNotif Number Of MEssages " + numberOfMessages;
				// The count is kept in a shared static so other screens see the same value.
				AppConstants.defaultIndex = numberOfMessages.intValue();
				ShortcutBadger.applyCount(getActivity(), AppConstants.defaultIndex);
				updateMessageBadge(numberOfMessages.intValue());
			} else if (cursor.getCount() == 0) {
				AppConstants.defaultIndex = 0;
				ShortcutBadger.applyCount(getActivity(), AppConstants.defaultIndex);
				updateMessageBadge(0);
			}
		}
		progressBar.setVisibility(View.GONE);
	}

	public final void setupPresenters(boolean isStreamLoaded) {

		// Exactly one count source is started. When not connected, the notification presenter runs
		// and the message list presenter is stopped; when connected, it is the other way round. A
		// new presenter instance is made on every call.
		if (!isStreamLoaded) {
			if (messagePresenter != null) {

				messagePresenter.stop();
				messagePresenter.listener = null;
			}

			notificationPresenter = new NotifCqManager();

			notificationPresenter.listener = this;

			notificationPresenter.start();

		} else {

			if (notificationPresenter != null) {
				notificationPresenter.stop();
				notificationPresenter.listener = null;
			}

			// when loaded
			messagePresenter = new MessageListCqManager();
			messagePresenter.listener = this;
			messagePresenter.start();
		}
	}

	public final void updateConnectionState(boolean isConnected) {
		if (!isConnected) {
			connectionStatusView.setVisibility(View.VISIBLE);
		} else {
			UserAccountStore accountStore = UserAccountStore.getInstance();
			UserAccount currentAccount = accountStore.retrieveAccount(getActivity().getApplicationContext());
			String newClientNumber = currentAccount.getClientNumber();
			String newUserLogin = currentAccount.getLogin();
			String currentClientLoginId = (accountPresenter == null) ? null : accountPresenter.userLogin;

			// The account presenter is rebuilt only when no login is bound yet or the stored login
			// differs, ignoring case. For example, "Jdoe" against "jdoe" keeps the running
			// presenter, while "jdoe" against "asmith" stops it and starts a new one for the new
			// client. This branch needs a non-null stored account.
			if ((currentClientLoginId == null) ? true : (!currentClientLoginId.equalsIgnoreCase(newUserLogin))) {
				if (accountPresenter != null) {
					accountPresenter.stop();
					accountPresenter.view = null;
				}
				accountPresenter = new ContinuousQueryHandler(newClientNumber, newUserLogin);
				accountPresenter.view = this;
				accountPresenter.start();
			}
			connectionStatusView.setVisibility(View.VISIBLE);
			connectionStatusView.setVisibility(View.GONE);
		}
		refreshAccountViews();
		ArrayList<UserAccount> accountList = UserAccountStore.getInstance().loadAccounts(getActivity());
		if (accountList != null && accountList.size() > 1) {
			invitedContainer.setVisibility(View.VISIBLE);
			UserAccount invitedAccount = accountList.get(1);
			String image = invitedAccount.getImage();
			loadAccountImage(image, R.id.invited_image, invitedImageView, invitedImageProgress);
			invitedNameView.setText(invitedAccount.getPseudo());
			invitedNameView.setSelected(true);
		} else {
			invitedContainer.setVisibility(View.GONE);
		}
		if (accountMode == 2)
			if (accountList != null && accountList.size() == 3) {
				olderInvitedContainer.setVisibility(View.VISIBLE);
				UserAccount olderInvitedAccount = accountList.get(2);
				String image = olderInvitedAccount.getImage();
				loadAccountImage(image, R.id.older_invited_image, olderInvitedImageView, olderInvitedImageProgress);
				olderInvitedNameView.setText(olderInvitedAccount.getPseudo());
			} else {
				olderInvitedContainer.setVisibility(View.GONE);
			}
	}

	public final void updateMessageBadge(int messageCount) {
		// A negative count changes neither the badge nor notificationText. The previous text is
		// set again.
		if (messageCount == 0) {
			badgeIconView.setVisibility(View.GONE);
			notificationText = getResources().getString(R.string.no_msgs_notification);
		} else if (messageCount > 0) {
			badgeIconView.setVisibility(View.VISIBLE);
			messageNumberView.setText((new StringBuilder()).append("").append(messageCount).toString());
			notificationText = getResources().getString(R.string.new_msgs_notification);
		}
		messageTextView.setText(notificationText);
	}

	@Override
	public void onClick(View clickedView) {
		// Any tap hides the delete buttons, so a delete button revealed by a long press goes away
		// on the next click.
		deleteUserButton.setVisibility(View.GONE);
		deleteUserInvitedButton.setVisibility(View.GONE);
		if (deleteUserOlderInvitedButton != null) {
			deleteUserOlderInvitedButton.setVisibility(View.GONE);
		}
		Context ctx = getActivity();
		switch (clickedView.getId()) {

			case R.id.user_image :
				((MainActivity) getActivity()).startLogin(false, 1);
				break;

			case R.id.new_user_image :
				((MainActivity) getActivity()).startLogin(true, 0);
				break;

			case R.id.invited_image :
				((MainActivity) getActivity()).startLogin(true, 2);
				break;

			case R.id.older_invited_image :
				((MainActivity) getActivity()).startLogin(true, 3);
				break;

			case R.id.detelte_user :
				// The list is read again at click time so the index matches what the store holds
				// now. The size check skips the dialog if that account is gone.
				accountList = UserAccountStore.getInstance().loadAccounts(getActivity());
				if (accountList != null && accountList.size() > 0) {
					showDeleteAccountDialog(accountList.get(0).getAccountNumber());
				}
				break;

			case R.id.detelte_user_invited :
				accountList = UserAccountStore.getInstance().loadAccounts(getActivity());
				if (accountList != null && accountList.size() > 1) {
					showDeleteAccountDialog(accountList.get(1).getAccountNumber());
				}
				break;

			case R.id.detelte_user_older_invited :
				accountList = UserAccountStore.getInstance().loadAccounts(getActivity());
				if (accountList != null && accountList.size() > 2) {
					showDeleteAccountDialog(accountList.get(2).getAccountNumber());
				}
				break;

			case R.id.params_button :
				((MainActivity) getActivity()).openNoSlidingMenu();
				break;

			case R.id.gauge_button :
				boolean isConnected = UserAccountStore.getInstance().isConnected();
				if (isConnected) {
					((MainActivity) getActivity()).openAccountsSection();
				} else {
					((MainActivity) getActivity()).showSection(1);
				}
				break;

			case R.id.message_layout :
				((MainActivity) getActivity()).loadMessages();
				break;

			case R.id.adviser_email :
				String sendto = adviserEmailView.getText().toString();
				Intent intent = new Intent(Intent.ACTION_SENDTO);
				intent.setData(Uri.parse((new StringBuilder("mailto:")).append(sendto).toString()));
				ctx.startActivity(Intent.createChooser(intent, "Send Email"));
				break;

			case R.id.adviser_number :
			case R.id.number :
				String mobileNo = adviserNumberView.getText().toString();
				if (mobileNo != null) {
					AppUtils.askToCall(mobileNo, ctx);
				}
				break;

			default :
				break;
		}
	}

	public final void showDeleteAccountDialog(final String accountNumber) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.setContentView(R.layout.delete_account_dialog);
		dialog.setTitle(getString(R.string.app_name));
		Button okButton = (Button) dialog.findViewById(R.id.btn_yes);
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean deleteSuccess = UserAccountStore.getInstance().removeAccount(accountNumber, getActivity());
				// The views are refreshed only when the delete succeeded. The dialog is dismissed
				// either way.
				if (deleteSuccess) {
					refreshAccountViews();
				}
				dialog.dismiss();
			}
		});
		Button cancelButton = (Button) dialog.findViewById(R.id.btn_no);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	public final void loadAccountImage(String imageUrl, int resId, ImageView imageView, ProgressBar progressBar) {
		progressBar.setVisibility(View.VISIBLE);

		String finalUrl = imageUrl;
		// A null URL is passed to the loader as an empty string.
		if (imageUrl == null)
			finalUrl = "";
		AQuery imageLoader = new AQuery(imageView);
		Bitmap imageCached = imageLoader.getCachedImage(finalUrl, 0);
		if (imageCached != null) {

			// Both cached and downloaded bitmaps are scaled to 200 by 200 pixels before display.
			Bitmap biggerBitmap = Bitmap.createScaledBitmap(imageCached, 200, 200, true);
			imageView.setImageBitmap(AppUtils.cropCircleWithRing(biggerBitmap));

			progressBar.setVisibility(View.GONE);
			imageView.setVisibility(View.VISIBLE);
		} else {

			Bitmap placeholder = imageLoader.getCachedImage(R.drawable.default_profil_image_rounded);
			ProgressBitmapCallback cb = new ProgressBitmapCallback(progressBar) {
				@Override
				public void callback(String url, ImageView imageView, Bitmap bitmap, AjaxStatus status) {
					// A null bitmap leaves the progress bar visible and the placeholder in place.
					if (bitmap != null) {
						if (progressRef != null && progressRef.get() != null) {

							Bitmap biggerBitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
							imageView.setImageBitmap(AppUtils.cropCircleWithRing(biggerBitmap));

							((ProgressBar) progressRef.get()).setVisibility(View.GONE);
							imageView.setVisibility(View.VISIBLE);
						}
					}
				}
			};
			cb.preset(placeholder);
			if (progressBar != null) {
				cb.progress(progressBar);
			}
			imageLoader.id(resId);

			imageLoader.image(finalUrl, false, true, 0, R.drawable.default_profil_image_rounded, cb);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
			case R.id.user_image :
				// The current user's delete button is revealed only while disconnected.
				boolean isConnected = UserAccountStore.getInstance().isConnected();
				if (!isConnected) {
					deleteUserButton.setVisibility(View.VISIBLE);
					deleteUserInvitedButton.setVisibility(View.GONE);
					if (deleteUserOlderInvitedButton != null) {
						deleteUserOlderInvitedButton.setVisibility(View.GONE);
					}
				}
				break;
			case R.id.invited_image :
				deleteUserButton.setVisibility(View.GONE);
				deleteUserInvitedButton.setVisibility(View.VISIBLE);
				if (deleteUserOlderInvitedButton != null)
					deleteUserOlderInvitedButton.setVisibility(View.GONE);
				break;
			case R.id.older_invited_image :
				deleteUserButton.setVisibility(View.GONE);
				deleteUserInvitedButton.setVisibility(View.GONE);
				if (deleteUserOlderInvitedButton != null)
					deleteUserOlderInvitedButton.setVisibility(View.VISIBLE);
				break;
			default :
				break;
		}
		// Returning true consumes the long press, so no click follows it on release.
		return true;
	}

	@Override
	public void showEmpty() {
		AppConstants.defaultIndex = 0;
		updateMessageBadge(AppConstants.defaultIndex);
		ShortcutBadger.applyCount(getActivity(), AppConstants.defaultIndex);
		// Same reset as clearMessageBadge, used when the message query returns nothing.
		progressBar.setVisibility(View.GONE);

	}

	@Override
	public void onLoadingChanged(boolean isLoaded) {
		setupPresenters(isLoaded);
		updateConnectionState(isLoaded);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void showTimeout() {
		// A timeout only stops the spinner. The badge keeps its last count.
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onMessageDataChanged(ContinuousQueryController controller, Cursor cursor) {
		// A null cursor is taken as no messages and resets the shared count to zero.
		if (cursor == null) {
			AppConstants.defaultIndex = 0;
			updateMessageBadge(AppConstants.defaultIndex);
			ShortcutBadger.applyCount(getActivity(), AppConstants.defaultIndex);
		} else {
			// Only the first row's messageCount text is read. A non-numeric value makes
			// Integer.parseInt throw a NumberFormatException.
			messageCountText = AppUtils.readMessages(cursor).get(0).messageCount;

			String logPrefix = "Messages CQ : onMessageDataChanged is called QUERY SYNTAXE";
			MessageFormatter.newBuilder(logPrefix).append(AppUtils.readMessages(cursor)).toString();
			messageCount = Integer.parseInt(messageCountText);
			AppConstants.defaultIndex = this.messageCount;
			updateMessageBadge(AppConstants.defaultIndex);
			ShortcutBadger.applyCount(getActivity(), AppConstants.defaultIndex);
		}
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Holds the progress bar weakly so a pending image load does not keep the view alive after the
	 * screen goes away.
	 */
	public static class ProgressBitmapCallback extends BitmapAjaxCallback {

		public WeakReference progressRef;

		public ProgressBitmapCallback(ProgressBar progressBar) {
			super();
			// A null progress bar is rejected when the callback is built.
			Preconditions.checkNotNull(progressBar, "Progressive View cannot be null, use BitmapAjaxCallback instead");
			progressRef = new WeakReference(progressBar);
		}
	}
}
