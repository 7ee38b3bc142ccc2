/*
 * Drives a settings screen where the user switches a gauge and geolocation on or off, sets the
 * gauge's lower and upper bounds, picks an account, attaches a photo and opens contract documents.
 * onCreate takes a Parameter left in SessionState, and onCreateView binds the widgets and fills
 * them from that Parameter or else from the GaugeSettings and UserAccountStore singletons and
 * encrypted preferences. onResume then asks the client channel for the account list that fills the
 * spinner. Validation turns the widgets into a fresh Parameter through saveParameters and hands it
 * to presenter.send, while photos come back from camera or gallery intents into onActivityResult.
 * The FenreroFacade channel is acquired in onStart and released in onStop, so the requests sent
 * from onResume and click handlers run while it is held, and requestId keeps the last one for
 * onPause to cancel.
 */
package parameters;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.dranora.smartbank.model.M;
import com.google.common.base.Preconditions;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.dranora.smartbank.NoSlidingMenuActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.SmartBankApplication;
import com.dranora.smartbank.model.AccountParam;
import com.dranora.smartbank.model.Parameter;
import com.dranora.smartbank.model.PdfUrlsResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jraf.android.backport.switchwidget.Switch;

import app.account.store.CryptoHelper;
import app.account.store.GaugeSettings;
import app.account.store.UserAccountStore;
import d.f.a.fenrero.FenreroFacade;
import app.security.SecureBindingManager;
import request.ParameterUpdateRequest;
import app.session.SessionState;
import app.support.AppConstants;
import app.support.NumberFormatter;
import app.support.ScreenLayoutUtils;

/**
 * Serves as its own click listener, switch listener and callback for the account list request sent
 * in onResume; the document URL request uses the separate callback field instead, so the two
 * responses never reach the same methods.
 */
public class ParametersFragment extends Fragment implements
		View.OnClickListener, Request.Callback,
		ParameterUpdateRequest.ParameterUpdateListener,
		CompoundButton.OnCheckedChangeListener {
	
	/**
	 * Set in onCreate when the screen size class is normal; requestDidSucceed reads it to choose
	 * between a touch listener and an item selection listener on the spinner.
	 */
	public boolean isCompactMode;
	/**
	 * Photo picked or taken, already turned upright from its EXIF orientation and passed through
	 * AppConstants.resizeBitmap with 256; saveParameters prefers it to photoData and sends it as
	 * Base64 JPEG.
	 */
	public Bitmap photoBitmap;
	public Switch gaugeSwitch;
	public Switch geoSwitch;
	public EditText gaugeMinEdit;
	public EditText gaugeMinDisplay;
	public EditText gaugeMaxEdit;
	public EditText gaugeMaxDisplay;
	public Button imageButton;
	public Button validateButton;
	public ProgressBar accountProgress;
	public ProgressBar requestProgress;
	public Spinner accountSpinner;
	/**
	 * Filled by requestDidSucceed; when the response is null or empty it becomes a one-entry list
	 * built from accountName and userAccount, so the spinner is never left without an entry.
	 */
	public List<AccountParam> accountParams;
	/**
	 * accountNumber and userAccount both take the stored login key in onCreateView; accountNumber
	 * goes into the Parameter, while userAccount picks which spinner entry to preselect.
	 */
	public String accountNumber = "";
	public String userAccount = "";
	public String accountName = "";
	public ParameterUpdateRequest presenter;
	/**
	 * Replaced by a new object on every saveParameters call; before that it holds only what
	 * onCreate restored from SessionState, and it decides which branch of onCreateView fills the
	 * widgets.
	 */
	public Parameter parameter;
	/**
	 * Base64 photo string carried over from a restored Parameter; saveParameters sends it
	 * unchanged whenever no new photoBitmap has been chosen.
	 */
	public String photoData;
	public TextView hyperLinkView;
	public TextView cguView;

	/**
	 * Set by the clicked link before the URL request goes out and read when the response arrives:
	 * true selects the usage contract URL (hyper_link), false the user conditions URL (cgu).
	 */
	public boolean usageContractMode = true;
	public ImageView spinnerImage;

	/**
	 * Holds the id of whichever request was sent last, the account list or the document URLs,
	 * since both assign it; onPause cancels only that one.
	 */
	public int requestId;
	/**
	 * Set in onAttach and used for toasts from the document callback and the download task.
	 */
	public Context context;
	public int retryCount = 0;
	public RelativeLayout pwdButton;

	/**
	 * Handles the response of the PDF URLs request.
	 */
	public Request.Callback callback;

	/**
	 * Runs on every resume, so the account list is fetched again each time the screen comes back;
	 * the network check only shows a dialog and does not stop the request.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (!AppConstants.isNetworkAvailable(getActivity())) {
			((NoSlidingMenuActivity) getActivity())
					.showErrorDialog(R.string.network_connection_error_parameters);
		}

		String subscription = UserAccountStore.getInstance().retrieveAccount(getActivity())
				.getClientNumber();
		// Preconditions.checkNotNull throws NullPointerException when no client number is stored,
		// before any request is sent.
		Preconditions
				.checkNotNull(subscription, "Subscription cannot be null");
		RequestImpl req = new RequestImpl("accountParam", subscription);
		requestId = FenreroFacade.getClientChannel().sendRequest(req, this, M.REQUEST_TIMEOUT);
		// Progress stays visible and the spinner disabled until one of requestDidSucceed,
		// requestDidTimeout or requestDidFailWithError runs.
		accountProgress.setVisibility(View.VISIBLE);
		accountSpinner.setEnabled(false);
		// presenter is created when the view is built. Its listener is set here and cleared in onPause.
		presenter.listener = this;
	}

	/**
	 * Must run before onResume, which uses accountProgress, accountSpinner and presenter created
	 * here.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.parameters_layout, container,
				false);

		hyperLinkView = (TextView) view.findViewById(R.id.hyper_link);

		gaugeSwitch = (Switch) view.findViewById(R.id.gauge_swtch);
		geoSwitch = (Switch) view.findViewById(R.id.geo_swtch);
		cguView = (TextView) view.findViewById(R.id.cgu);
		gaugeMinEdit = (EditText) view.findViewById(R.id.gauge_min_edit);
		gaugeMinDisplay = (EditText) view
				.findViewById(R.id.gauge_min_edit_display);
		// The editable min field is mirrored into a separate display field holding
		// NumberFormatter.formatString of its text, and the cursor is moved to the end of that
		// formatted copy on each change.
		gaugeMinEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String withSpaces = NumberFormatter
						.formatString(gaugeMinEdit.getText().toString());
				gaugeMinDisplay.setText(withSpaces);
				gaugeMinDisplay.setSelection(withSpaces.length());
			}
		});
		gaugeMaxEdit = (EditText) view.findViewById(R.id.gauge_max_edit);

		gaugeMaxDisplay = (EditText) view
				.findViewById(R.id.gauge_max_edit_display);

		// Same mirroring as for the min field, applied to the max field and its display copy.
		gaugeMaxEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String withSpaces = NumberFormatter
						.formatString(gaugeMaxEdit.getText().toString());
				gaugeMaxDisplay.setText(withSpaces);
				gaugeMaxDisplay.setSelection(withSpaces.length());
			}
		});
		spinnerImage = (ImageView) view.findViewById(R.id.spinner_image);
		// bringToFront raises the image above its siblings in the same parent, so it is drawn over
		// the spinner rather than hidden by it.
		spinnerImage.bringToFront();
		accountSpinner = (Spinner) view.findViewById(R.id.spinner_type);

		imageButton = (Button) view.findViewById(R.id.image_button);
		validateButton = (Button) view.findViewById(R.id.param_validate);
		accountProgress = (ProgressBar) view.findViewById(R.id.compte_progress);
		// INVISIBLE keeps the account progress bar's space in the layout, whereas the request
		// progress bar below is GONE and takes none.
		accountProgress.setVisibility(View.INVISIBLE);

		requestProgress = (ProgressBar) view
				.findViewById(R.id.request_progress);
		requestProgress.setVisibility(View.GONE);
		pwdButton = (RelativeLayout) view.findViewById(R.id.pwd_button);
		pwdButton.setOnClickListener(this);
		imageButton.setOnClickListener(this);
		hyperLinkView.setOnClickListener(this);
		cguView.setOnClickListener(this);
		validateButton.setOnClickListener(this);

		gaugeSwitch.setOnCheckedChangeListener(this);

		presenter = new ParameterUpdateRequest();

		// parameter is non-null only when onCreate restored it from SessionState. Otherwise every value
		// comes from the singletons and the stored preferences.
		if (parameter == null) {

			// A value of -1 in GaugeSettings means not yet loaded; the preferences are read only
			// then and the result is cached in the singleton for later screens.
			GaugeSettings gaugeSettings = GaugeSettings.getInstance();
			Context ctx;
			ctx = this.getActivity();

			// Stored keys and values are kept encrypted in the preferences
			if (ctx != null && gaugeSettings.maxGauge == -1) {
				SharedPreferences prefrences = ctx.getSharedPreferences(
						"sogesmart", 0);
				// Both the key and the default are encrypted before the lookup and the result
				// decrypted and parsed; with no stored entry the encrypted default comes back and
				// decrypts to 800000, and Long.valueOf throws NumberFormatException if the
				// decrypted text is not a number.
				String maxDefault = Long.toString(800000);
				gaugeSettings.maxGauge = Long.valueOf(CryptoHelper
						.getInstance()
						.decrypt(prefrences.getString(CryptoHelper.getInstance()
								.encrypt("maxGauge"),
								CryptoHelper.getInstance().encrypt(maxDefault))));
			}
			// With no activity and nothing cached, max stays -1 and the field shows "-1".
			long max = gaugeSettings.maxGauge;

			if (ctx != null && gaugeSettings.lastGauge == -1) {
				SharedPreferences prefrences = ctx.getSharedPreferences(
						"sogesmart", 0);
				// Same encrypted lookup for the lower bound under the key minGauge, defaulting to
				// -200000 and cached in lastGauge.
				String minDefault = Long.toString(-200000);
				gaugeSettings.lastGauge = Long.valueOf(CryptoHelper
						.getInstance()
						.decrypt(prefrences.getString(CryptoHelper.getInstance()
								.encrypt("minGauge"),
								CryptoHelper.getInstance().encrypt(minDefault))));
			}
			long min = gaugeSettings.lastGauge;

			// setText triggers the TextWatchers above, so the display fields receive the formatted
			// bounds as well.
			gaugeMinEdit.setText("" + min);
			gaugeMaxEdit.setText("" + max);

			UserAccountStore userAccountStore = UserAccountStore.getInstance();

			String tempAccount;

			// The login key is read from SecureBindingManager's stored bytes only when not cached,
			// and the bytes are turned into a String with the platform default charset.
			if (ctx != null && userAccountStore.loginKey == null) {
				ctx.getSharedPreferences("sogesmart", Context.MODE_PRIVATE);

				byte[] accountBytes = SecureBindingManager.getInstance(ctx)
						.getStoredBytes("userAccount");
				if (accountBytes != null) {
					userAccountStore.loginKey = new String(accountBytes);
				}
			}

			tempAccount = userAccountStore.loginKey;

			// Both fields end up null when no key is cached or stored, which leaves the spinner
			// without a preselection and makes saveParameters fail when geolocation is on.
			userAccount = tempAccount;
			accountNumber = tempAccount;

			String tempName;
			// accountNumberKey receives the decrypted accountName entry, and only when such an
			// entry exists; otherwise it and accountName stay null.
			if (ctx != null && userAccountStore.accountNumberKey == null) {
				SharedPreferences prefrences = ctx.getSharedPreferences(
						"sogesmart", 0);
				if (prefrences.getString(CryptoHelper.getInstance().encrypt("accountName"),
						null) != null) {
					userAccountStore.accountNumberKey = CryptoHelper
							.getInstance()
							.decrypt(prefrences.getString(CryptoHelper.getInstance().encrypt(
									"accountName"), null));
				}
			}

			tempName = userAccountStore.accountNumberKey;
			accountName = tempName;
			// Both flags come from persisted settings through the singletons, read with the
			// activity context.
			boolean isGaugeEnaled = gaugeSettings.loadShowGauge(ctx);

			boolean isGeoEnabled = userAccountStore.isGeoLocEnabled(ctx);
			geoSwitch.setChecked(isGeoEnabled);
			gaugeSwitch.setChecked(isGaugeEnaled);
			gaugeSwitch.setOnCheckedChangeListener(this);

			// setChecked calls onCheckedChanged only when the state actually changes, so the
			// widgets are enabled or disabled here explicitly to cover a switch that was already
			// in the loaded state.
			if (isGaugeEnaled) {
				accountSpinner.setEnabled(true);
				gaugeMinEdit.setEnabled(true);
				gaugeMaxEdit.setEnabled(true);
			} else {
				accountSpinner.setEnabled(false);
				gaugeMinEdit.setEnabled(false);
				gaugeMaxEdit.setEnabled(false);

			}

		} else {

			// Restored branch: the flags are stored as ints where 1 means on and any other value
			// off.
			gaugeMinEdit.setText("" + parameter.getMinGauge());
			gaugeMaxEdit.setText("" + parameter.getMaxGauge());

			if (parameter.getAffich_geoloc() == 1) {
				geoSwitch.setChecked(true);

			} else {
				geoSwitch.setChecked(false);
			}
			boolean gaugeEnabled = (parameter.getAffich_gauge() == 1);
			if (gaugeEnabled) {
				accountSpinner.setEnabled(true);
				gaugeMinEdit.setEnabled(true);
				gaugeMaxEdit.setEnabled(true);
			} else {
				accountSpinner.setEnabled(false);
				gaugeMinEdit.setEnabled(false);
				gaugeMaxEdit.setEnabled(false);
			}

			gaugeSwitch.setChecked(gaugeEnabled);
			gaugeSwitch.setOnCheckedChangeListener(this);
			String photoStr = parameter.getPhoto();

			// Only the string is kept; photoBitmap stays null, so saveParameters reuses this
			// string unless a new photo is chosen.
			if (photoStr != null) {
				photoData = photoStr;
				imageButton
						.setText(getString(R.string.params_photo_button_modif));
			}

		}

		// Analytics logging; any exception is swallowed so the screen still opens.
		try {
			SmartBankApplication
					.getInstance().logEvent("Screen", "Ouverture", AppConstants.menuSettings);
		} catch (Exception ex) {

		}

		// Picks the URL for the clicked link, downloads it into the cache under the R.string.cgu
		// name plus ".pdf" when it ends in ".pdf", and otherwise opens it with ACTION_VIEW.
		callback = new Request.Callback() {
			@Override
			public void requestDidSucceed(Request r) {

				requestProgress.setVisibility(View.GONE);
				PdfUrlsResponse pdfUrlResponse = (PdfUrlsResponse) r
						.getResponseContent();
				String pdfUrl = null;
				if (usageContractMode) {
					pdfUrl = pdfUrlResponse.getUsageContract();
				} else {
					pdfUrl = pdfUrlResponse.getUserConditionPdfUrl();
				}

				// endsWith is case-sensitive, so a URL ending in ".PDF" takes the browser path.
				if (pdfUrl.endsWith(".pdf")) {
					new PdfDownloadTask()
							.execute(pdfUrl,
									getString(R.string.cgu) + ".pdf");
				} else {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(pdfUrl));
					startActivity(browserIntent, null);
				}
			}

			@Override
			public void requestDidTimeout(Request r) {
				requestProgress.setVisibility(View.GONE);

				// Timeout and failure both hide the progress bar; the toast on timeout uses the
				// context saved in onAttach.
				Toast.makeText(context,
						getString(R.string.subscription_time_out),
						Toast.LENGTH_LONG).show();

			}

			@Override
			public void requestDidFailWithError(Request r, RequestError error) {
				requestProgress.setVisibility(View.GONE);

				Toast.makeText(getActivity(),
						getString(R.string.cgu_error),
						Toast.LENGTH_LONG).show();
			}
		};

		return view;
	}

	/**
	 * Runs before onCreateView, so parameter is already known when the widgets are filled.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int screenLayoutType = ScreenLayoutUtils
				.screenLayoutType(getActivity().getApplicationContext());
		// For example a phone with a normal size class gets compact mode, while large or xlarge
		// screens do not.
		isCompactMode = (screenLayoutType == Configuration.SCREENLAYOUT_SIZE_NORMAL);
		SessionState stateInstance = SessionState.getInstance();
		// The restored Parameter is taken at most once: right after this, the saved copy is
		// cleared and the static instance field set to null.
		if (stateInstance.saved) {
			parameter = stateInstance.parameter;
		}
		
		stateInstance.parameter = null;
		SessionState.instance = null;
		// Allows file:// URIs to be handed over to other apps
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

	}

	/**
	 * Only the gauge switch has this listener, so the spinner and both bound fields follow the
	 * gauge switch and never the geolocation switch.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		accountSpinner.setEnabled(isChecked);
		gaugeMinEdit.setEnabled(isChecked);
		gaugeMaxEdit.setEnabled(isChecked);
	}

	@Override
	public void onClick(View paramView) {
		PackageInfo pInfo = null;
		switch (paramView.getId()) {
		// cgu selects the user conditions document; the app's version name is sent with the URL
		// request.
		case R.id.cgu:
			usageContractMode = false;
			try {
				pInfo = paramView.getContext().getPackageManager()
						.getPackageInfo(paramView.getContext().getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			this.requestPdfUrls(pInfo.versionName);
			break;

		case R.id.hyper_link:
			// hyper_link selects the usage contract document, again sending the app's version
			// name.
			usageContractMode = true;
			try {
				pInfo = paramView.getContext().getPackageManager()
						.getPackageInfo(paramView.getContext().getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			this.requestPdfUrls(pInfo.versionName);
			break;

		// The network check comes first and stops validation without building a Parameter.
		case R.id.param_validate:
			if (!((AppConstants.isNetworkAvailable(getActivity())))) {
				((NoSlidingMenuActivity) getActivity())
						.showErrorDialog(R.string.network_connection_error_parameters_validate);
				break;
			}

			// saveParameters builds a fresh Parameter; the bounds are compared only when every
			// field parsed and geolocation has an account.
			if (this.saveParameters()) {
				this.requestProgress.setVisibility(View.VISIBLE);
				// The bounds must be strictly increasing, so min -200000 with max 800000 passes,
				// while equal bounds are rejected. The progress bar is hidden again when only the
				// error is shown.
				if (parameter.getMinGauge() < parameter.getMaxGauge()) {
					presenter.send(parameter);
					gaugeMaxEdit.setError(null);
					gaugeMinEdit.setError(null);
				} else {
					this.requestProgress.setVisibility(View.GONE);
					gaugeMinEdit.setError(AppConstants.redHtml(getString(
							R.string.params_borne_error)));
				}
			}
			break;
		// The current values are stored in SessionState so onCreate can restore them when this screen
		// is shown again.
		case R.id.pwd_button: {
			SessionState stateInstance = SessionState.getInstance();
			this.saveParameters();
			stateInstance.parameter = parameter;
			stateInstance.accountName = accountName;
			stateInstance.saved = true;

			((NoSlidingMenuActivity) getActivity()).showHelpFragment();

		}
		break;

		// The picker dialog's camera and gallery buttons each receive this fragment and the
		// dialog.
		case R.id.image_button: {

			final Dialog dialog = new Dialog(this.getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.piker_dialog);

			Button cameraButton = (Button) dialog
					.findViewById(R.id.dialogButtonCamera);
			cameraButton.setOnClickListener(new ConfirmClickListener(
					ParametersFragment.this, dialog));

			Button galleryButton = (Button) dialog
					.findViewById(R.id.dialogButtonGallery);
			galleryButton.setOnClickListener(new ToggleClickListener(
					ParametersFragment.this, dialog));

			dialog.show();
		}
		break;

		default:
			break;
		}

	}

	/**
	 * True only when both CAMERA and READ_EXTERNAL_STORAGE are granted; the primitive result is
	 * boxed into a Boolean.
	 */
	public static Boolean hasCameraPermissions(ParametersFragment fragment) {
		boolean cameraPermissionGranted = androidx.core.content.ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
		boolean storagePermissionGranted = androidx.core.content.ContextCompat.checkSelfPermission(fragment.getActivity(),
				Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
		return cameraPermissionGranted && storagePermissionGranted;
	}

	/**
	 * Checks READ_EXTERNAL_STORAGE alone, boxed into a Boolean.
	 */
	public static Boolean hasStoragePermission(ParametersFragment fragment) {
		return androidx.core.content.ContextCompat.checkSelfPermission(fragment.getActivity(),
				Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Request code 101 is handled in onRequestPermissionsResult, which looks only at the first
	 * result, the CAMERA entry added first here.
	 */
	public final void requestCameraPermissions() {

		List<String> cameraRuntimePermissions = new ArrayList<String>();
		cameraRuntimePermissions.add(Manifest.permission.CAMERA);
		cameraRuntimePermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

		String[] perms = new String[] {};
		perms = cameraRuntimePermissions.toArray(new String[cameraRuntimePermissions
				.size()]);
		this.requestPermissions(perms, 101);
	}

	/**
	 * Request code 102 is handled in onRequestPermissionsResult; because CAMERA is added first,
	 * index 1 of the results is READ_EXTERNAL_STORAGE, the one checked there.
	 */
	public final void requestGalleryPermissions() {

		List<String> galleryRuntimePermissions = new ArrayList<String>();
		galleryRuntimePermissions.add(Manifest.permission.CAMERA);
		galleryRuntimePermissions
				.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		String[] perms = new String[] {};
		perms = galleryRuntimePermissions
				.toArray(new String[galleryRuntimePermissions.size()]);
		this.requestPermissions(perms, 102);
	}

	/**
	 * Returns false when a bound is empty or not a whole number, or when geolocation is on without
	 * an account number; the Parameter is still replaced and keeps whatever was set before the
	 * failure.
	 */
	public final boolean saveParameters() {
		parameter = new Parameter();
		boolean isValid = true;
		parameter.setAccountNumber(accountNumber);

		// Flags are encoded as 1 or 0, the same encoding the restored branch of onCreateView
		// reads.
		int affichGauge = ((gaugeSwitch.isChecked()) ? 1 : 0);

		parameter.setAffich_gauge(affichGauge);

		int isGeoloc = ((geoSwitch.isChecked()) ? 1 : 0);
		parameter.setAffich_geoloc(isGeoloc);
		String loginKey = UserAccountStore.getInstance().retrieveAccount(getActivity())
				.getClientNumber();
		parameter.setUserLoginKey(loginKey);
		String max;
		try {

			max = gaugeMaxEdit.getText().toString();
			// An empty max marks the field and clears isValid but still goes on to check min, so
			// both fields can show errors together.
			if (max.equals("")) {
				gaugeMaxEdit
						.setError(AppConstants
								.redHtml(getString(R.string.params_borne_error_empty)));
				isValid = false;
			} else {
				// A value such as "abc" or one beyond the long range throws here, skipping the min
				// field and the photo and jumping to the catch below.
				long maxGauge = Long.parseLong(max);

				parameter.setMaxGauge(maxGauge);
			}

			String min = gaugeMinEdit.getText().toString();

			if (min.equals("")) {
				gaugeMinEdit
						.setError(AppConstants
								.redHtml(getString(R.string.params_borne_error_empty)));
				isValid = false;
			} else {
				long minGauge = Long.parseLong(min);

				parameter.setMinGauge(minGauge);
			}

			if (photoBitmap != null) {
				String encodedImage = "";
				Bitmap bm = photoBitmap;
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Quality 100 JPEG, then Base64.DEFAULT, which inserts line breaks into the
				// encoded text.
				bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				byte[] b = baos.toByteArray();
				encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
				parameter.setPhoto(encodedImage);
			} else {

				parameter.setPhoto(photoData);
			}

		} catch (NumberFormatException e) {
			isValid = false;
		}

		// Geolocation requires an account number; this check sets no field error, it only makes
		// the result false.
		if (isGeoloc == 1 && (accountNumber == null || accountNumber.isEmpty())) {

			isValid = false;
		}

		return isValid;
	}

	@Override
	public void onDestroy() {
		// FenreroFacade is shut down only when isFinishing() is true, so a recreated screen keeps
		// it.
		if (getActivity().isFinishing()) {
			FenreroFacade.releaseIfUnused();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Detaches this fragment from the presenter and cancels the last request sent; onResume
		// sends the account request again and reattaches.
		super.onPause();
		presenter.listener = null;
		FenreroFacade.getClientChannel().cancelRequest(requestId);
	}

	@Override
	public void onStart() {
		// Runs before onResume in the lifecycle, so the channel is initialised and acquired before
		// the account request is sent.
		super.onStart();
		if (this.getActivity().getApplicationContext() != null) {
			// Pairs with FenreroFacade.release() in onStop.
			FenreroFacade.init(this.getActivity().getApplicationContext());
			FenreroFacade.acquire();
		}
	}

	@Override
	public void onStop() {
		FenreroFacade.release();
		super.onStop();
	}

	public void hideProgress() {
		// Hides the progress bar shown while the parameter update is sent from onClick.
		requestProgress.setVisibility(View.GONE);

	}

	/**
	 * The unchecked cast assumes the account request returns a list of AccountParam.
	 */
	@Override
	public void requestDidSucceed(Request req) {
		accountProgress.setVisibility(View.INVISIBLE);
		accountParams = (List<AccountParam>) req.getResponseContent();
		if (accountParams == null || accountParams.isEmpty()) {
			accountParams = new ArrayList<AccountParam>();
			AccountParam account = new AccountParam();
			account.setAccountName(accountName);
			account.setAccountNum(userAccount);
			accountParams.add(account);
		}
		// Spinner labels come from each AccountParam's toString.
		String[] accounts = new String[accountParams.size()];
		for (int i = 0; i < accountParams.size(); i++) {
			accounts[i] = accountParams.get(i).toString();
		}
		ArrayList<String> accountList = new ArrayList<String>(
				Arrays.asList(accounts));
		ArrayAdapter<String> accountAdapter = new AccountAdapter(this, this.getActivity(),
				R.layout.spinner_item, accountList);

		accountAdapter.setDropDownViewResource(R.layout.spinner_item);
		accountSpinner.setAdapter(accountAdapter);
		ScreenLayoutUtils.screenLayoutType(getActivity().getApplicationContext());
		// Matching ignores case, so "ab12" selects an entry numbered "AB12"; if several entries
		// match, the last one wins and its name becomes accountName.
		for (int i = 0; i < accountParams.size(); i++) {
			if (userAccount != null && !userAccount.isEmpty()
					&& userAccount.equalsIgnoreCase(accountParams.get(i)
							.getAccountNum())) {
				accountSpinner.setSelection(i, true);
				accountName = accountParams.get(i).getAccountName();
			}
		}

		// Compact mode leaves the spinner unclickable with no item listener and routes touches to
		// AccountPickerTouchListener; other screens use AccountSpinnerListener.
		if (isCompactMode) {
			accountSpinner.setOnItemSelectedListener(null);

			accountSpinner.setClickable(false);

			accountSpinner.setOnTouchListener(new AccountPickerTouchListener(
					this));

		} else {
			AccountSpinnerListener accountListener = new AccountSpinnerListener(
					this);

			accountSpinner.setOnItemSelectedListener(accountListener);
		}
		// With the gauge off, the spinner stays disabled from onResume. The timeout and failure paths
		// re-enable it regardless.
		if (GaugeSettings.getInstance().loadShowGauge(this.getActivity())) {
			accountSpinner.setEnabled(true);
		}
	}

	/**
	 * Re-enables the spinner so the user is not left blocked when the account list does not
	 * arrive.
	 */
	@Override
	public void requestDidTimeout(Request r) {
		accountProgress.setVisibility(View.INVISIBLE);
		if (this.getActivity().getApplicationContext() != null) {
			Toast.makeText(this.getActivity().getApplicationContext(),
					R.string.subscription_time_out, Toast.LENGTH_LONG).show();
		}
		accountSpinner.setEnabled(true);

	}

	@Override
	public void requestDidFailWithError(Request r, RequestError error) {
		accountProgress.setVisibility(View.INVISIBLE);
		if (this.getActivity().getApplicationContext() != null) {
			Toast.makeText(this.getActivity().getApplicationContext(),
					R.string.subscription_time_out, Toast.LENGTH_LONG).show();
		}
		accountSpinner.setEnabled(true);
	}

	/**
	 * The camera writes to temp.jpg at the external storage root through a FileProvider URI with
	 * write permission granted; result code 2 is read by onActivityResult, which searches for that
	 * file name.
	 */
	public final void launchCamera() {

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this.getContext(),
				"com.dranora.smartbank", new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

		this.getActivity().startActivityForResult(intent, 2);
	}

	/**
	 * Current values are saved to SessionState first, so they are restored if the screen is
	 * recreated while the gallery is open; result code 1 is read by onActivityResult.
	 */
	public final void openGallery() {
		SessionState stateInstance = SessionState.getInstance();
		this.saveParameters();
		stateInstance.parameter = parameter;
		stateInstance.accountName = accountName;
		stateInstance.saved = true;
		Intent gallIntent = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		this.getActivity().startActivityForResult(gallIntent, 1);
	}

	/**
	 * Code 1 is a gallery pick and code 2 a camera capture; each error path of the gallery branch
	 * shows a toast and resets the button to its default label.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == NoSlidingMenuActivity.RESULT_OK) {
			Uri selectedImage = data.getData();
			if (selectedImage != null) {

				String picturePath = null;

				Bitmap mybitmap = null;
				// The file path is read from the DATA column of the picked image's row.
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				Cursor cursor = this.getActivity().getContentResolver()
						.query(selectedImage, filePathColumn, null, null, null);
				if (cursor != null) {
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					picturePath = cursor.getString(columnIndex);
					cursor.close();
					if (picturePath != null) {
						ExifInterface exif;
						Bitmap rotatedBitmap = null;

						try {

							BitmapFactory.Options options = new BitmapFactory.Options();
							// inSampleSize 4 quarters each dimension, so a 4000x3000 photo decodes
							// to 1000x750.
							options.inSampleSize = 4;
							mybitmap = BitmapFactory.decodeFile(picturePath,
									options);
							exif = new ExifInterface(picturePath);

							int orientation = exif.getAttributeInt(
									ExifInterface.TAG_ORIENTATION,
									ExifInterface.ORIENTATION_NORMAL);
							// Only the three rotation tags give an angle; normal, undefined and
							// mirrored orientations leave it at 0 and the bitmap is used as
							// decoded.
							int rotationAngle = 0;
							if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
								rotationAngle = 90;
							else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
								rotationAngle = 180;
							else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
								rotationAngle = 270;

							Matrix matrix = new Matrix();
							if (rotationAngle > 0) {
								matrix.postRotate(rotationAngle);
								rotatedBitmap = Bitmap.createBitmap(mybitmap, 0,
										0, mybitmap.getWidth(),
										mybitmap.getHeight(), matrix, true);
								// createBitmap with a rotation returns a new bitmap, so the
								// decoded one is recycled to free its memory.
								mybitmap.recycle();
							} else {
								rotatedBitmap = mybitmap;
							}
						} catch (IOException ioException) {
						}

						// A null here means no upright bitmap came out of the steps above.
						if (rotatedBitmap == null) {
							if (this.getActivity().getApplicationContext() != null) {
								Toast.makeText(
										this.getActivity().getApplicationContext(),
										getString(R.string.image_selection_error),
										Toast.LENGTH_LONG).show();
							}

							imageButton
									.setText(getString(R.string.params_photo_button));
						} else {
							// Resized with 256 before being stored, keeping the bitmap small for
							// the Base64 upload in saveParameters.
							photoBitmap = AppConstants.resizeBitmap(rotatedBitmap, 256);

							imageButton
									.setText(getString(R.string.params_photo_button_modif));

						}

					}
				} else {
					if (this.getActivity().getApplicationContext() != null) {
						Toast.makeText(this.getActivity().getApplicationContext(),
								getString(R.string.image_selection_error),
								Toast.LENGTH_LONG).show();
					}

					imageButton.setText(getString(R.string.params_photo_button));

				}
			} else {
				if (this.getActivity().getApplicationContext() != null) {
					Toast.makeText(this.getActivity().getApplicationContext(),
							getString(R.string.image_selection_error),
							Toast.LENGTH_LONG).show();
				}

				imageButton.setText(getString(R.string.params_photo_button));

			}
		} else if (requestCode == 2) {
			File f;
			Bitmap btmapOptions;
			Bitmap bm = null;
			// A cancelled capture falls through and changes nothing.
			if (resultCode == Activity.RESULT_OK) {
				f = new File(Environment.getExternalStorageDirectory()
						.toString());
				// Searches the external storage root for temp.jpg; listFiles returns null for an
				// unreadable directory, which turns into an empty loop.
				for (File temp : (f.listFiles() != null ? f.listFiles() : new File[0])) {
					if (temp.getName().equals("temp.jpg")) {
						f = temp;
						break;
					}
				}
				try {
					if (f.getAbsolutePath() != null) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						// Same decoding and EXIF rotation as the gallery branch, here on the
						// captured file.
						options.inSampleSize = 4;
						btmapOptions = BitmapFactory.decodeFile(
								f.getAbsolutePath(), options);

						ExifInterface exif;
						Bitmap rotatedBitmap = null;
						try {

							exif = new ExifInterface(f.getAbsolutePath());

							int orientation = exif.getAttributeInt(
									ExifInterface.TAG_ORIENTATION,
									ExifInterface.ORIENTATION_NORMAL);
							int rotationAngle = 0;
							if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
								rotationAngle = 90;
							else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
								rotationAngle = 180;
							else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
								rotationAngle = 270;
							Matrix matrix = new Matrix();
							if (rotationAngle > 0) {
								matrix.postRotate(rotationAngle);
								rotatedBitmap = Bitmap.createBitmap(btmapOptions,
										0, 0, btmapOptions.getWidth(),
										btmapOptions.getHeight(), matrix, true);
								btmapOptions.recycle();
							} else {
								rotatedBitmap = btmapOptions;
							}

						} catch (IOException e) {

						}

						bm = rotatedBitmap;
					} else {

						bm = null;
					}

					String realPath;
					if (bm != null) {

						// Resized with 256 and stored as photoBitmap before the capture file is
						// deleted.
						bm = AppConstants.resizeBitmap(bm, 256);
						photoBitmap = bm;
						// A copy is written at JPEG quality 85 under Phoenix/default, named with
						// the current time in milliseconds plus ".jpg"; write errors are only
						// printed and do not affect photoBitmap.
						realPath = Environment.getExternalStorageDirectory()
								+ File.separator + "Phoenix"
								+ File.separator + "default";
						f.delete();
						OutputStream fOut = null;
						File file = new File(realPath,
								String.valueOf(System.currentTimeMillis())
										+ ".jpg");

						imageButton
								.setText(getString(R.string.params_photo_button_modif));
						try {
							fOut = new FileOutputStream(file);
							bm.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
							fOut.flush();
							fOut.close();
						} catch (FileNotFoundException e1) {
							e1.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// When denied and no rationale is to be shown (the user blocked further prompts), a dialog
		// pointing to the app's settings is offered; when a rationale would be shown, nothing
		// happens here.
		switch (requestCode) {
		case 101: {

			// Code 101 needs only the first result, CAMERA, to open the camera.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				launchCamera();

			} else {

				boolean shouldShowRequestStorageRationale = androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this
						.getActivity(), Manifest.permission.CAMERA);
				if (!shouldShowRequestStorageRationale) {
					showPermissionSettingsDialog(getString(R.string.camera_permission_message));
				}
			}
		}
			break;

		case 102: {

			// Code 102 reads index 1, the READ_EXTERNAL_STORAGE result, before opening the
			// gallery.
			if (grantResults.length > 1
					&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {

				openGallery();

			} else {

				boolean shouldShowRequestStorageRationale = androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this
						.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
				if (!shouldShowRequestStorageRationale) {
					showPermissionSettingsDialog(getString(R.string.read_storage_permission_message));
				}
			}
			break;

		}
		}
	}

	/**
	 * OK opens this app's details page in system settings through a "package:" URI.
	 */
	public final void showPermissionSettingsDialog(String message) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(message);
		builder.setCancelable(false);

		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent intent = new Intent(
								Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						Uri uri = Uri.parse("package:"
								+ getActivity().getPackageName());
						intent.setData(uri);
						intent.addCategory(Intent.CATEGORY_DEFAULT);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent, null);

					}
				});

		final AlertDialog alert = builder.create();
		// The dialog's own setCancelable call comes after the builder's, so the dialog can be
		// dismissed with back.
		alert.setCancelable(true);

		alert.show();
	}

	/**
	 * Does nothing when the file is missing from the cache directory; otherwise it offers every
	 * app able to view the file through a chooser.
	 */
	public void openCachedFile(final String fileName) {
		final File file = new File(this.getActivity().getCacheDir() + "/", fileName);
		if (file.exists()) {

			Uri path;

			path = FileProvider.getUriForFile(this.getContext(),
					"com.dranora.smartbank", file);

			Intent intent = new Intent(Intent.ACTION_VIEW);

			// The MIME type comes from the URI's extension, so "CGU.pdf" maps to application/pdf.
			String extension = MimeTypeMap.getFileExtensionFromUrl(path
					.toString());

			String mimetype = MimeTypeMap.getSingleton()
					.getMimeTypeFromExtension(extension);

			// Read permission on the FileProvider URI is granted so the chosen app can open the
			// cached file.
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(path, mimetype);

			Intent intentChooser = Intent.createChooser(intent,
					this.getContext().getString(R.string.msg_chooser));

			intentChooser.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				this.getContext().startActivity(intentChooser);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(
						this.getContext().getApplicationContext(),
						"There is no application installed for this particular type of file.You shoud install the approriate application on your device",
						Toast.LENGTH_LONG).show();
			}

		}
	}

	/**
	 * Downloads params[0] into the cache directory under the name params[1], returning that name
	 * on success and null on any failure.
	 */
	public class PdfDownloadTask extends AsyncTask<String, Integer, Object> {

		// Taken on the main thread while the screen is shown; the download may outlast it.
		final File cacheDir = getActivity().getCacheDir();

		@Override
		public Object doInBackground(String... params) {

			String fileName = params[1];
			String pdfUrl = params[0];

			File file;

			file = new File(cacheDir + "/", fileName);

			URL url;
			try {
				url = new URL(pdfUrl);

				HttpURLConnection httpUrl = (HttpURLConnection) url
						.openConnection();
				httpUrl.setRequestMethod("GET");
				httpUrl.setDoOutput(false);
				httpUrl.connect();

				InputStream stream = httpUrl.getInputStream();
				try {
					// An existing file of the same name is replaced, so each download starts from
					// an empty file.
					if (file.exists()) {
						file.delete();
					}
					file.createNewFile();
					FileOutputStream os = new FileOutputStream(file);
					try {
						byte[] buffer = new byte[1024];
						int bytes = 0;
						// read returns -1 at end of stream, ending the copy loop in 1024-byte
						// chunks.
						while ((bytes = stream.read(buffer)) > 0) {
							os.write(buffer, 0, bytes);
						}
						os.flush();
					} finally {
						os.close();
					}
					return fileName;
				} finally {
					stream.close();
					httpUrl.disconnect();
				}
			} catch (MalformedURLException e) {

				e.printStackTrace();
			} catch (ProtocolException e) {

				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			}
			// null is returned on failure, so no cached file is opened and an error is shown.
			return null;
		}

		@Override
		public void onPostExecute(Object result) {
			// The screen was left during the download: nothing to show.
			if (!isAdded()) {
				return;
			}
			String fileNameDest = (String) result;
			// A null result means the download failed.
			if (fileNameDest == null) {
				Toast.makeText(context, getString(R.string.cgu_error),
						Toast.LENGTH_LONG).show();
				return;
			}
			openCachedFile(fileNameDest);
		}

	}

	/**
	 * Progress is shown before the null check, so a null version throws with the progress bar
	 * visible; the response goes to the callback field, and requestId is overwritten.
	 */
	public final void requestPdfUrls(String preferedVersion) {

		requestProgress.setVisibility(View.VISIBLE);
		Preconditions.checkNotNull(preferedVersion,
				"version cannot be null");
		RequestImpl req;
		req = new RequestImpl("pdfUrls", preferedVersion);
		requestId = FenreroFacade.getClientChannel().sendRequest(req, callback, M.REQUEST_TIMEOUT);

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Kept for toasts from callbacks that may run after the view's own lifecycle steps.
		this.context = context;
	}


}
