/*
 * Shows branches (Agence records) from a continuous query on a Google map and in a list that can
 * be searched and filtered, and starts route requests to a chosen branch. agencePresenter passes
 * each result Cursor to onQueryResult, which reads it into agences. refreshAgences narrows that
 * list by searchQuery and filterType into shownAgences, which feeds both the list adapter and
 * buildMarkers. Each marker's title holds its index in shownAgences, and the info window adapter
 * parses that index to find the branch. The query starts in onMapReady, stops in onPause and
 * restarts in onResume. Route results come back through onRouteReady and onRouteFailed, which
 * close the shared progress dialog.
 */
package app.agences;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.SmartBankApplication;
import com.dranora.smartbank.ui.ContinuousQueryView;
import com.dranora.smartbank.ui.MapWrapperLayout;

import d.e.b.a.a0.AppUtils;

import app.support.AppConstants;
import app.branch.adapter.AgenceListAdapter;
import app.branch.adapter.FilterListAdapter;
import app.branch.listener.AgenceActionListener;
import app.branch.listener.StreamQueryListener;
import app.cache.branch.cq.BranchCqManager;
import app.directions.DirectionsTask;
import app.directions.NavigationController;
import app.ui.beneficiary.event.EventMessage;
import app.ui.beneficiary.event.EventType;
import app.ui.dialog.ImageDialogFragment;
import d.f.a.j.model.Agence;
import d.f.a.j.touch.PressTouchListener;
import d.f.a.fenrero.FenreroFacade;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AgencesFragment extends Fragment implements View.OnClickListener, AgenceActionListener, TextWatcher, StreamQueryListener, NavigationController.NavigationCallback, DialogInterface.OnDismissListener, OnMapReadyCallback {

	public static final String TAG = AgencesFragment.class.getSimpleName();

	/**
	 * Host activity, set in onAttach(Activity) and cleared in onDetach. It receives branches
	 * opened from a list row or from the map popup's "more" button.
	 */
	public OnAgenceSelectedListener listener;

	public View rootView;

	public ImageView mapButton, listButton, filterButton;
	public EditText searchText;
	public ListView agenceList;
	public RelativeLayout listContainer;

	public com.dranora.smartbank.ui.MapWrapperLayout mapContainer;
	public GoogleMap googleMap;

	public AgenceListAdapter agenceAdapter;

	/**
	 * Full unfiltered branch list from the last non-empty query result. It is null until the first
	 * result arrives.
	 */
	public ArrayList agences;

	/**
	 * Branches currently displayed. List positions, marker titles and popup button tags are all
	 * indexes into this list, so any of them goes stale when the list is replaced.
	 */
	public ArrayList shownAgences;

	public BranchCqManager agencePresenter;

	public PopupWindow agencePopup, filterPopup;

	public FilterListAdapter filterAdapter;

	public ImageView popupIcon;

	/**
	 * Passed with searchQuery to AppUtils.filterAgences on every refresh. The default is "all".
	 */
	public String filterType = "all";

	public ListView filterList;

	public String searchQuery = "";

	public ContinuousQueryView queryView;

	public View queryBlock;

	/**
	 * Re-read on resume and before each navigation attempt. It is not kept current between those
	 * checks.
	 */
	public boolean networkAvailable = false;

	/**
	 * Created in onMapReady only when fine location is granted, or on demand when a
	 * permission-granted event arrives. Otherwise it stays null, which is why every use checks it
	 * first.
	 */
	public NavigationController routeHelper;
	/**
	 * Position of the marker whose navigation button was last pressed. The delayed route request
	 * in getMessage reads it.
	 */
	public LatLng destination;

	/**
	 * Branch passed in the fragment arguments under "agence". onLocationChanged routes to it once
	 * and then clears it.
	 */
	public Agence selectedAgence;

	public Bundle arguments;

	/**
	 * Info window content, inflated once in onMapReady and refilled for each marker in
	 * getInfoContents.
	 */
	public ViewGroup popupView;

	public Button navigationButton;

	public Button callButton;

	public Button moreButton;

	public PressTouchListener navigationTouch;

	public PressTouchListener callTouch;

	public PressTouchListener moreTouch;

	public Context appContext;

	public ProgressDialog progressDialog;

	/**
	 * Snapshot taken in onCreateView and not refreshed, so turning location on later does not
	 * change it.
	 */
	public boolean locationOff;

	public int filterIndex = 0;

	// Static entry point that opens the mail chooser through the given fragment.
	public static void openEmail(AgencesFragment fragment, String email, Context context) {
		fragment.sendEmail(email, context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Read before the views are built, because several handlers below branch on it.
		locationOff = AppUtils.isLocationOff(getActivity());

		rootView = inflater.inflate(R.layout.agences_layout_fragment, container, false);

		mapButton = (ImageView) rootView.findViewById(R.id.map_button);

		listButton = (ImageView) rootView.findViewById(R.id.list_button);

		filterButton = (ImageView) rootView.findViewById(R.id.filter_button);

		mapContainer = (com.dranora.smartbank.ui.MapWrapperLayout) rootView.findViewById(R.id.agences_map_container);
		SupportMapFragment fragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapview);
		// The map loads asynchronously. Everything that needs googleMap, including starting the
		// query, waits for onMapReady.
		fragment.getMapAsync(this);

		// Analytics failures are swallowed so they cannot stop the screen from opening.
		try {
			SmartBankApplication.getInstance().logEvent("Screen", "Ouverture", AppConstants.menuAgencies);
		} catch (Exception e) {
		}

		searchText = (EditText) rootView.findViewById(R.id.search_text);

		listContainer = (RelativeLayout) rootView.findViewById(R.id.agences_list_container);

		agenceList = (ListView) rootView.findViewById(R.id.agences_list);

		// The footer holds the status view that shows "loading" and later "no data". It is added
		// before setAdapter, which older platform versions require for footer views.
		queryBlock = LayoutInflater.from(getActivity()).inflate(R.layout.custom_continiousquery_block, null);
		queryView = (ContinuousQueryView) queryBlock.findViewById(R.id.continuousquery);
		int color = getResources().getColor(android.R.color.black);
		int back = getResources().getColor(android.R.color.white);
		queryView.setColors(color, back);

		if (queryView != null) {
			queryView.setVisibility(View.VISIBLE);
			queryView.showMessage(getActivity().getResources().getString(R.string.loading_data), true, 0);
		}
		agenceList.addFooterView(queryBlock, null, false);

		// shownAgences is still null here, so the adapter starts empty until onQueryResult or
		// refreshAgences assigns its list.
		agenceAdapter = new AgenceListAdapter(shownAgences);
		agenceAdapter.listener = this;
		agenceList.setAdapter(agenceAdapter);

		mapButton.setOnClickListener(this);
		listButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);
		searchText.addTextChangedListener(this);

		// The filter popup is built once and reused. Being focusable and touchable outside lets a
		// tap elsewhere dismiss it.
		LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.filter_list_popup_layout, null);
		filterPopup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		filterList = (ListView) popupView.findViewById(R.id.filter_popup_list);

		filterPopup.setFocusable(true);

		String[] items = getResources().getStringArray(R.array.filter_items_names);
		filterAdapter = new FilterListAdapter(items);

		filterList.setAdapter(filterAdapter);
		filterList.setOnItemClickListener(new FilterItemClickListener(this));
		// Measures with unspecified specs (0, 0), so the list has a size before the popup is first
		// shown as a drop-down.
		filterList.measure(0, 0);
		filterPopup.setOutsideTouchable(true);
		filterPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.filtre_bg));

		filterPopup.setOnDismissListener(new FilterDismissListener(this));

		// One dialog is shared by all route requests. Its dismiss callback (onDismiss) cancels the
		// pending directions task.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setOnDismissListener(this);

		progressDialog.setMessage(getResources().getString(R.string.itineraire));

		// Returning false lets the default editor action still run after the keyboard is hidden.
		searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
				AppConstants.hideSoftKeyboard(arg0);
				return false;
			}
		});

		searchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean boo) {
				if (view.getId() == R.id.search_text) {
					if (!boo)
						AppConstants.hideSoftKeyboard(view);
				}
			}
		});

		// This replaces the fragment listener set on filterButton above, so filter taps toggle the
		// popup here and never reach onClick.
		filterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (filterPopup.isShowing())
					filterPopup.dismiss();
				else {
					filterPopup.showAsDropDown(filterButton);
					filterButton.setImageResource(R.drawable.filtre_selected);
				}
			}
		});

		// The map view is the default. onActivityCreated may switch to the list after a restore.
		mapButton.setSelected(true);

		// Kept in a field so onLocationChanged can clear the arguments after the one-time route.
		arguments = getArguments();
		if (arguments != null) {
			selectedAgence = (Agence) arguments.getSerializable("agence");
		}

		if (locationOff)
			AppUtils.openLocationSettings(getActivity());

		// Only type "A" rows open details. Taps on other types are ignored. The position indexes
		// the adapter's current (filtered) list.
		agenceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Agence agence = (Agence) agenceAdapter.agences.get(arg2);
				if (agence.type.equals("A")) {
					if (listener != null)
						listener.onAgenceSelected((Agence) agenceAdapter.agences.get(arg2));
				}

			}
		});

		return rootView;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		appContext = context;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// In AndroidX this deprecated overload is reached from onAttach(Context) when the host is
		// an Activity. A host that lacks the interface fails fast here.
		if (!(activity instanceof OnAgenceSelectedListener)) {
			throw new RuntimeException(getActivity().toString() + " must implement OnFragmentInteractionListener");
		}
		listener = (OnAgenceSelectedListener) activity;
	}

	@Override
	public void onAgencyPhoneCall(String phone, Context context) {
		AppUtils.askToCall(phone, context);
	}

	@Override
	public void onAgencyImageClick(int position, View agenceImageView) {

		// Acts as a toggle: a tap while the popup is open only closes it.
		if (agencePopup != null && agencePopup.isShowing()) {
			agencePopup.dismiss();
		} else {
			Agence agence = (Agence) agenceAdapter.agences.get(position);
			// Only type "D" branches (case-insensitive) get this popup.
			if (agence.type.equalsIgnoreCase("D")) {
				if (agenceImageView != null) {
					// The popup is created on first use and reused afterwards. Its dismiss
					// listener is attached once at creation.
					if (agencePopup == null) {
						LayoutInflater layoutInflater = (LayoutInflater) agenceImageView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						View popupView = layoutInflater.inflate(R.layout.agences_popup_layout, null);
						Resources resources = agenceImageView.getContext().getResources();
						agencePopup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

						agencePopup.setFocusable(true);

						agencePopup.setOutsideTouchable(true);
						agencePopup.setBackgroundDrawable(resources.getDrawable(R.drawable.popup_bg));
						agencePopup.getContentView().findViewById(R.id.mail);

						agencePopup.setTouchable(true);

						agencePopup.setOnDismissListener(new IconResetDismissListener(this));
					}
					// The row icon switches to the "substruct" image while the popup is open.
					// popupIcon keeps that view so the dismiss handling can reach it.
					ImageView icon = (ImageView) agenceImageView.findViewById(R.id.agence_popup_icon);
					Drawable substructDrawable = agenceImageView.getContext().getResources().getDrawable(R.drawable.icon_substruct);

					icon.setImageDrawable(substructDrawable);
					popupIcon = icon;
					Agence agence1 = (Agence) shownAgences.get(position);
					Resources resources = agenceImageView.getContext().getResources();
					TextView responsableTextView = (TextView) agencePopup.getContentView().findViewById(R.id.name);
					TextView emailTextView = (TextView) agencePopup.getContentView().findViewById(R.id.mail);
					// Manager name and email appear only for type "A" branches. For other types
					// both views are hidden, so stale text from a previous branch is not shown.
					if (agence1.type.equals("A")) {
						responsableTextView.setVisibility(View.VISIBLE);
						emailTextView.setVisibility(View.VISIBLE);
						responsableTextView.setText(getString(R.string.responsable_prefix) + agence1.branchManagerName);
						emailTextView.setText(agence1.branchManagerEmail);
						emailTextView.setOnClickListener(new AgenceTextClickListener(this));
					} else {
						responsableTextView.setVisibility(View.GONE);
						emailTextView.setVisibility(View.GONE);
					}
					TextView horairesTextView = (TextView) agencePopup.getContentView().findViewById(R.id.horaires_text);
					horairesTextView.setText(agence1.officeHours);

					Button navigationBtn = (Button) agencePopup.getContentView().findViewById(R.id.navigation);
					// The row position is stored on the button so its click listener can look up
					// the branch later.
					navigationBtn.setTag(position);

					navigationBtn.setOnClickListener(new MapNavigationClickListener(this));

					int location[] = new int[2];
					icon.getLocationInWindow(location);
					String xy = "getLocationInWindow= x= " + location[0] + "/ y=" + location[1];
					// This overwrites location with the row image's on-screen coordinates, which
					// the offsets below are based on.
					agenceImageView.getLocationOnScreen(location);
					xy = "getLocationOnScreen= x= " + location[0] + "/ y=" + location[1];
					xy = "aParentView= x= " + agenceImageView.getWidth() + "/ y=" + agenceImageView.getHeight();
					int widthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, resources.getDimension(R.dimen.agences_popup_widht_px), resources.getDisplayMetrics());
					// x is the image's screen x minus the popup width, minus the x offset, plus
					// the image padding. For example, screen x 900, width 600, offset 30 and
					// padding 10 give 280. y is the screen y minus the y offset.
					int popupWidth = location[0] - widthPx;
					int popupHeight = location[1];

					int offsetPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, resources.getDimension(R.dimen.agences_popup_offset_x), resources.getDisplayMetrics());
					int imagePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, resources.getDimension(R.dimen.agence_image_padding), resources.getDisplayMetrics());
					int offsetYPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, resources.getDimension(R.dimen.agences_popup_offset_y), resources.getDisplayMetrics());
					agencePopup.showAtLocation(agenceImageView, Gravity.NO_GRAVITY, popupWidth - offsetPx + imagePadding, popupHeight - offsetYPx);
				} else {
					Log.e("showItemPopup", "null context");
				}
			}
		}
	}

	@Override
	public void onAgencyPopup(int position, Context context) {

		// Only type "D" branches open the photo dialog. It receives the branch's photoSmartPhone
		// URL under the "url" key.
		Agence agence = (Agence) shownAgences.get(position);
		if (agence.type.equalsIgnoreCase("D")) {
			androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
			ImageDialogFragment gpsTrackerDialogFragment = new ImageDialogFragment();
			Bundle bundle = new Bundle();
			bundle.putString("url", agence.photoSmartPhone);

			gpsTrackerDialogFragment.setArguments(bundle);
			gpsTrackerDialogFragment.show(fragmentManager, "");

		}
	}

	@Override
	public void onQueryResult(ContinuousQueryController arg0, Cursor arg1) {

		// A null or empty cursor leaves the current lists untouched and only shows the footer and
		// the "no data" message.
		if (arg1 != null && arg1.getCount() > 0) {

			if (queryView != null)
				queryView.setVisibility(View.GONE);

			agences = AppUtils.readAgences(arg1);
			// Both fields point to the same list, so fresh results are shown unfiltered until the
			// next refreshAgences applies searchQuery and filterType.
			shownAgences = agences;
			buildMarkers(shownAgences);
			agenceAdapter.agences = shownAgences;
			// Resets the adapter's pending-click index, because positions from the old list no
			// longer match.
			agenceAdapter.pendingClickPosition = -1;
			agenceAdapter.notifyDataSetChanged();

		} else {
			if (queryView != null)
				queryView.setVisibility(View.VISIBLE);
			showNoData();
		}
	}

	@Override
	public void onStreamStart() {
	}

	@Override
	public void onStreamStop() {

		showNoData();
	}

	/**
	 * Runs on the UI thread so it can be called from stream callbacks. getActivity() must be
	 * non-null when it is called.
	 */
	public final void showNoData() {

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (agenceList != null && queryView != null) {
					queryView.showMessage(getResources().getString(R.string.no_data), false, 0);
					int color = getResources().getColor(android.R.color.black);
					int back = getResources().getColor(android.R.color.white);
					queryView.setColors(color, back);
				}
			}
		});
	}

	public static interface OnAgenceSelectedListener {
		public void onAgenceSelected(Agence agence);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Every edit filters again from the full agences list, not from the previous result, so
		// deleting characters widens the matches again.
		searchQuery = searchText.getText().toString();

		refreshAgences();
	}

	public final void refreshAgences() {

		shownAgences = AppUtils.filterAgences(agences, searchQuery, filterType);
		agenceAdapter.agences = shownAgences;
		agenceAdapter.pendingClickPosition = -1;
		agenceAdapter.notifyDataSetChanged();

		// Markers are rebuilt from the filtered list. The returned bounds are null when the map is
		// not ready or the list is empty.
		LatLngBounds bounds = buildMarkers(shownAgences);

		if (shownAgences.size() == 0) {
			queryView.setVisibility(View.VISIBLE);
			showNoData();
		} else {
			if (queryView != null)
				queryView.setVisibility(View.GONE);
			if (googleMap != null) {
				// Fits the camera to all remaining markers with 20 px padding. This branch runs
				// only with a non-empty list and a ready map, so bounds is non-null here.
				CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 20);
				googleMap.moveCamera(cu);
			}
		}

	}

	/**
	 * Replaces every marker on the map with one pin per branch and returns the bounds that enclose
	 * them.
	 */
	public final LatLngBounds buildMarkers(ArrayList mAgences) {

		LatLngBounds.Builder builder = new LatLngBounds.Builder();

		if (googleMap != null) {
			// Clearing first removes pins for branches that were filtered out.
			googleMap.clear();
			// LatLngBounds.Builder.build needs at least one point, so an empty list returns null
			// instead.
			if (mAgences.size() > 0) {
				Iterator iterator = mAgences.iterator();

				while (iterator.hasNext()) {

					Agence agence = (Agence) iterator.next();

					String name = agence.name;
					// The title stores the branch's index in shownAgences as text. For example,
					// the third shown branch gets "2", which getInfoContents parses back. indexOf
					// uses equals, so two equal entries share the first index.
					String position = "" + shownAgences.indexOf(agence);
					LatLng latLng = new LatLng(agence.latitude, agence.longitude);

					MarkerOptions markerOptions = new MarkerOptions().title(position).position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin));

					builder.include(markerOptions.getPosition());
					googleMap.addMarker(markerOptions);

				}

				return builder.build();

			} else {
				return null;
			}
		} else
			return null;
	}

	@Override
	public void onClick(View view) {
		// Each button only switches the view when it is not already selected, so repeated taps do
		// nothing.
		switch (view.getId()) {
		case R.id.map_button:
			if (!mapButton.isSelected())
				showMapView();
			break;
		case R.id.list_button:
			if (!listButton.isSelected())
				showListView();
			break;
		}
	}

	/**
	 * The selected state of mapButton also serves as the saved-view flag in onSaveInstanceState.
	 */
	public final void showListView() {
		mapButton.setSelected(false);
		listButton.setSelected(true);
		mapContainer.setVisibility(View.GONE);
		listContainer.setVisibility(View.VISIBLE);
	}

	public final void showMapView() {
		mapButton.setSelected(true);
		listButton.setSelected(false);
		mapContainer.setVisibility(View.VISIBLE);
		listContainer.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {

		// Runs before super.onResume, so the network error is shown before the
		// closeDrawerIfPending call that follows.
		networkAvailable = AppConstants.isNetworkAvailable(getActivity());
		if (!networkAvailable)
			((MainActivity) getActivity()).showNetworkError(R.string.network_connection_error);

		super.onResume();

		if (getActivity() != null && getActivity() instanceof MainActivity)
			((MainActivity) getActivity()).closeDrawerIfPending();

		// Restarts the query stopped in onPause; before the map is ready, onMapReady starts it.
		if (agencePresenter.listener == null) {
			agencePresenter.listener = this;
			if (googleMap != null)
				agencePresenter.start();
		}

		// Reconnects the location client that onPause disconnected. Failures are ignored so
		// resuming never fails.
		if(routeHelper != null) {
			try {
				routeHelper.ensureLocationClient();
				routeHelper.locationClient.connect();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onPause() {
		agencePresenter.stop();
		// Clearing the listener is the flag onResume uses to tell that the query needs a restart.
		agencePresenter.listener = null;
		if (routeHelper != null) {
			GoogleApiClient locationClient = routeHelper.locationClient;
			if (locationClient != null) {
				locationClient.disconnect();
			}
		}
		super.onPause();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// navigationButton and callButton are only set in onMapReady. The try block keeps teardown
		// from failing when the map never became ready.
		try {

			filterButton.setOnClickListener(null);
			navigationButton.setOnTouchListener(null);
			callButton.setOnTouchListener(null);
			if (routeHelper != null)
				routeHelper.routeMap = null;
			agenceList.setOnItemClickListener(null);
			mapContainer.removeAllViews();
			if (googleMap != null) {
				googleMap.clear();
				googleMap.setOnMarkerClickListener((GoogleMap.OnMarkerClickListener) null);
				googleMap.setInfoWindowAdapter((GoogleMap.InfoWindowAdapter) null);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void onDestroy() {

		agenceAdapter.listener = null;
		// The shared facade is released only when the activity itself is finishing, not on a
		// configuration change.
		if (getActivity().isFinishing()) {
			FenreroFacade.releaseIfUnused();
		}

		// Pairs with the registration in onCreate, so no events reach a destroyed fragment.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
		queryView = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FenreroFacade.init(getActivity());

		// Its listener is set here, so the first onResume sees it non-null and waits for
		// onMapReady to start the query.
		agencePresenter = new BranchCqManager();
		agencePresenter.listener = this;

		EventBus.getDefault().register(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		// Only the map-selected case writes the key. Otherwise the key is absent, getInt returns
		// 0, and onActivityCreated shows the list.
		if (mapButton.isSelected())
			outState.putInt("selectedview", 1);
		else if (mapButton.isSelected())
			outState.putInt("selectedview", 1);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null) {
			int selected = savedInstanceState.getInt("selectedview");
			if (selected == 1)
				showMapView();
			else
				showListView();
		}
	}

	@Override
	public void onMapReady(GoogleMap gMap) {

		googleMap = gMap;

		// Route support needs fine location here. Without it, routeHelper is created later in
		// getMessage.
		if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			routeHelper = new NavigationController();
			routeHelper.initialize(getActivity(), googleMap, this);
		}
		mapContainer = (MapWrapperLayout) rootView.findViewById(R.id.agences_map_container);

		// Converts 39 dp to pixels with rounding. For example, density 3.0 gives 117.5, truncated
		// to 117.
		int height = (int) (13 * 3 * getActivity().getResources().getDisplayMetrics().density + 0.5f);

		mapContainer.setMapAndYOffset(googleMap, height);

		// getInfoWindow returns null, so the map keeps its default frame and shows this content
		// inside it.
		googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

			@Override
			public View getInfoContents(Marker marker) {

				// The title is the shownAgences index written by buildMarkers. It is read against
				// the current list.
				int position = Integer.parseInt(marker.getTitle());

				((TextView) popupView.findViewById(R.id.more)).setTag(position);

				Agence agence = (Agence) shownAgences.get(position);

				TextView nameTextView = (TextView) popupView.findViewById(R.id.name);

				TextView callMeTextView = (TextView) popupView.findViewById(R.id.call);

				View divider = popupView.findViewById(R.id.divider);

				nameTextView.setText(agence.name);

				if (agence.type.equals("A")) {
					callMeTextView.setVisibility(View.VISIBLE);
					divider.setVisibility(View.VISIBLE);
					String num = agence.telephoneNumber;
					// A phone value stored as the text "null" shows blank spaces instead of that
					// word.
					if (!num.equals("null"))
						callMeTextView.setText(num.trim());
					else
						callMeTextView.setText("           ");
				} else {
					callMeTextView.setVisibility(View.GONE);
					divider.setVisibility(View.GONE);
				}

				TextView adressTextView = (TextView) popupView.findViewById(R.id.adresse);

				TextView horairesTextView = (TextView) popupView.findViewById(R.id.horaires_text);

				TextView horairesLTextView = (TextView) popupView.findViewById(R.id.horaires_libre_text);

				String horaires = agence.officeHours;

				String serviceLibre = agence.horaires;

				// Self-service hours appear only for type "A" branches with a non-empty value,
				// with the label in bold via Html.fromHtml.
				if (serviceLibre != null && !serviceLibre.isEmpty() && agence.type.equals("A")) {
					String cH = "<b>" + getString(R.string.libre_service) + "</b> " + agence.horaires;
					horairesLTextView.setText(Html.fromHtml(cH));
					horairesLTextView.setVisibility(View.VISIBLE);
				} else {
					horairesLTextView.setVisibility(View.GONE);
				}

				String add = agence.address1 + ", " + agence.zipCode + " " + agence.city;
				adressTextView.setText(add);
				horairesTextView.setText(horaires);

				// The map draws info windows as static images, so their buttons get presses
				// through these touch listeners and the wrapper layout. Setting the marker here is
				// what gives onPress its marker.
				navigationTouch.listener = marker;
				popupView.setTag(position);
				mapContainer.setProjectionAndView(marker, popupView);
				return popupView;
			}

			@Override
			public View getInfoWindow(Marker arg0) {
				return null;
			}
		});

		popupView = (ViewGroup) getLayoutInflater().inflate(R.layout.agences_map_popup_layout, null);

		callButton = (Button) popupView.findViewById(R.id.call);

		navigationButton = (Button) popupView.findViewById(R.id.navigation);

		moreButton = (Button) popupView.findViewById(R.id.more);

		callTouch = new PressTouchListener(callButton) {

			@Override
			public void onPress(View view, Marker marker) {

				// The button text is the phone number set in getInfoContents, so the call dials
				// the marker's branch.
				AppUtils.askToCall(callButton.getText().toString(), getActivity());

			}
		};
		callButton.setOnTouchListener(callTouch);

		navigationTouch = new PressTouchListener(navigationButton) {

			@Override
			public void onPress(View view, Marker marker) {

				// Only records the destination and asks for location permission. The actual route
				// request is made in getMessage once the permission-granted event arrives.
				destination = marker.getPosition();

				if (!locationOff) {

					networkAvailable = AppConstants.isNetworkAvailable(getActivity());
					if (!networkAvailable) {
						((MainActivity) getActivity()).showNetworkError(R.string.network_connection_error_navigation);
					} else {
						EventMessage eventMessage = new EventMessage(String.valueOf(EventType.ask__ForPermissionLocation));
						EventBus.getDefault().post(eventMessage);
						checkGpsEnabled();
					}
				} else {
					AppUtils.openLocationSettings(getActivity());
				}
			}
		};

		navigationButton.setOnTouchListener(navigationTouch);

		moreTouch = new PressTouchListener(moreButton) {

			@Override
			public void onPress(View view, Marker marker) {

				// The tag is the shownAgences index set on the "more" view in getInfoContents.
				int position = (Integer) view.getTag();

				if (AgencesFragment.this.listener != null)
					AgencesFragment.this.listener.onAgenceSelected((Agence) agenceAdapter.getItem(position));

			}
		};
		moreButton.setOnTouchListener(moreTouch);

		try {
			MapsInitializer.initialize(getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Fixed starting view at zoom 7, shown until refreshAgences fits the camera to the
		// markers.
		LatLng location = new LatLng(-21.386018, 165.563695);
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, 7.0F);
		googleMap.moveCamera(cameraUpdate);
		// Starts the query only now, because onQueryResult builds markers that need googleMap.
		agencePresenter.start();

		if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

			// Both calls take the negation of locationOff, and run only with a location
			// permission.
			googleMap.setMyLocationEnabled(!locationOff);
			googleMap.getUiSettings().setMyLocationButtonEnabled(!locationOff);

		}

	}

	@Override
	public void onDismiss(DialogInterface arg0) {
		// Closing the progress dialog cancels the running directions task and lowers pendingTasks,
		// never below zero.
		if (routeHelper != null) {
			AsyncTask task = routeHelper.directionsTask;
			if (task != null) {
				task.cancel(true);
			}
			int pending = routeHelper.pendingTasks;
			if (pending > 0) {
				routeHelper.pendingTasks = pending - 1;
			}
		}
	}

	public final void sendEmail(String email, Context context) {
		// ACTION_SENDTO with a mailto: URI limits the chooser to email apps.
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);

		emailIntent.setData(Uri.parse("mailto:" + email));

		context.startActivity(Intent.createChooser(emailIntent, "Send Email"));

	}

	@Override
	public void onLocationChanged(Location location) {
		// Routes to the branch from the arguments once, using the first location that arrives.
		if (location != null && selectedAgence != null) {
			if (!locationOff) {

				networkAvailable = AppConstants.isNetworkAvailable(getActivity());
				if (!networkAvailable) {
					if (getActivity() != null)
						((MainActivity) getActivity()).showNetworkError(R.string.network_connection_error_navigation);
				} else {

					if (routeHelper != null) {
						showProgress();
						LatLng dest = new LatLng(selectedAgence.latitude, selectedAgence.longitude);
						routeHelper.onLocationForRoute(dest, location);
						checkGpsEnabled();

					}
				}
			} else {
				AppUtils.openLocationSettings(getActivity());
			}
			// Cleared whatever the outcome, so later location updates do not route again.
			// arguments is non-null here because selectedAgence came from it.
			selectedAgence = null;
			arguments.clear();
			arguments = null;

		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// acquire here is paired with release in onStop; the two must stay balanced.
		FenreroFacade.init(getActivity().getApplicationContext());
		FenreroFacade.acquire();
	}

	@Override
	public void onStop() {
		// Pairs with acquire in onStart.
		FenreroFacade.release();
		if (routeHelper != null) {
			DirectionsTask task = routeHelper.directionsTask;
			if (task != null) {
				// Clears owner and cancels without interrupting, so a directions task that is
				// still running is detached from this fragment while it is stopped.
				task.owner = null;
				task.cancel(false);
			}
		}
		super.onStop();
	}

	@Override
	public void onRouteFailed() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog.dismiss();
		}
		Toast.makeText(appContext, R.string.no_way, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onRouteReady() {
		// Switches to the map so the finished route is visible.
		if (!mapButton.isSelected()) {
			showMapView();
		}

		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog.dismiss();
		}
	}

	public final void checkGpsEnabled() {
		// Without either location permission, no GPS dialog is shown.
		if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
			return;

		PackageManager packageManager = getActivity().getPackageManager();
		boolean featureExists = packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
		LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		boolean exists = locationManager.getProvider(LocationManager.GPS_PROVIDER) == null ? false : true;

		// The dialog is offered only when the device has GPS hardware, the GPS provider exists and
		// it is turned off.
		if (featureExists && exists) {
			boolean isEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			if (!isEnabled) {
				final Dialog dialog = new Dialog(getActivity());
				dialog.setContentView(R.layout.exit_layout);
				dialog.setTitle(getString(R.string.app_name));
				TextView txt_dia = (TextView) dialog.findViewById(R.id.txt_dia);
				txt_dia.setText(getString(R.string.no_gps));
				Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
				Button btn_no = (Button) dialog.findViewById(R.id.btn_no);

				btn_yes.setOnClickListener(new LocationSettingsClickListener(this, dialog));
				btn_no.setOnClickListener(new DismissClickListener(this, dialog));
				dialog.show();
			}
		}
	}

	@Subscribe
	public void getMessage(EventMessage eventMessage) {
		Log.e("getMessage ", "=======>" + eventMessage.key);
		if (eventMessage.key.equalsIgnoreCase(String.valueOf(EventType.PermissionLocation__Granted))) {
			// With a client already connected, the route is requested after 100 ms. Otherwise it
			// waits 5000 ms, for example while a disconnected client reconnects. A null client is
			// not connected here but still gets the 5000 ms delay.
			int delay = 100;
			showProgress();
			if (routeHelper == null) {
				routeHelper = new NavigationController();
				routeHelper.initialize(getActivity(), googleMap, this);
			}
			GoogleApiClient locationClient = routeHelper.locationClient;
			if (locationClient == null || !locationClient.isConnected()) {
				if (locationClient != null && !locationClient.isConnected()) {
					try {
						routeHelper.ensureLocationClient();
						routeHelper.locationClient.connect();
					} catch (Exception e) {
					}
				}
				delay = 5000;
			}
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					routeHelper.requestRouteFromLastLocation(destination);
				}

			}, delay);
		}

	}

	public final void showProgress() {

		// Checks first so that repeated requests do not show the same dialog twice.
		if (!progressDialog.isShowing())
			progressDialog.show();
	}

}
