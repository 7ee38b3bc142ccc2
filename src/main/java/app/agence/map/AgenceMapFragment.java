/*
 * Shows the Agence records delivered by a continuous query, both as a list and as map markers, and
 * narrows them by search text and filter type. BranchCqManager feeds onQueryResult, which fills
 * agences and filteredAgences; applyFilter rebuilds filteredAgences from agences and redraws the
 * adapter and the markers together. Each marker's title is its index in filteredAgences, and the
 * info window adapter reads that index back, so markers and list must be rebuilt in step.
 * Selecting a row opens a detail panel whose attendance table is filled by a per-agency
 * FrequentationCqManager through onQueryUpdate. Navigation buttons post EventBus events, and
 * getMessage requests a route through NavigationController once a location-granted event arrives.
 * The branch query is started in onMapReady on the first start, then restarted and stopped by
 * onStart and onStop.
 */
package app.agence.map;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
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
import com.dranora.smartbank.ui.RobotoTextView;

import app.support.AppConstants;
import ui.progress.ProgressBarWrapper;
import app.directions.NavigationController;
import app.cache.branch.cq.BranchCqManager;
import app.cache.branch.cq.FrequentationCqManager;
import app.branch.listener.StreamControlListener;
import app.branch.listener.StreamQueryListener;
import app.branch.adapter.FilterListAdapter;
import app.ui.beneficiary.event.EventMessage;
import app.ui.beneficiary.event.EventType;
import d.f.a.j.touch.PressTouchListener;
import d.f.a.j.model.Agence;
import d.f.a.j.model.FrequentationAgence;
import d.f.a.fenrero.FenreroFacade;
import d.e.b.a.a0.AppUtils;
import com.google.android.gms.maps.GoogleMap;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The fragment is itself the listener for its buttons, the search box, the list, both query
 * managers, the route callbacks and the progress dialog's dismissal, so each of those callbacks
 * reaches the shared fields below.
 */
public class AgenceMapFragment extends Fragment implements View.OnClickListener, GoogleMap.OnMarkerClickListener, TextWatcher, StreamQueryListener, AdapterView.OnItemClickListener, NavigationController.NavigationCallback, DialogInterface.OnDismissListener, StreamControlListener, OnMapReadyCallback {


    public static final String TAG = AgenceMapFragment.class.getSimpleName();

    /**
     * Read only by the info window's more-button handler.
     */
    public DetailListener detailListener;

	/**
	 * Unfiltered result of the branch query; replaced whenever onQueryResult receives a non-empty
	 * cursor.
	 */
	public ArrayList agences;
	/**
	 * The list both the adapter and the markers show; marker titles hold positions in this list,
	 * so every time it is replaced the markers are redrawn from it.
	 */
	public ArrayList filteredAgences;
	/**
	 * Its selectedPosition is -1 when no row is selected; onItemClick and applyFilter keep it in
	 * step with the detail panel.
	 */
	public AgenceAdapter agenceAdapter;

	public ImageView mapButton;
	public ImageView listButton;
	public ImageView filterButton;
	
	public EditText searchText;

	public ListView agencesList;

	/**
	 * Passed with searchQuery to AppUtils.filterAgences on every applyFilter.
	 */
	public String filterType = "all";
	/**
	 * Refreshed from the whole search box text after each edit.
	 */
	public String searchQuery = "";
	public ScrollView agenceDetail;
	public ImageView agenceImage;
	public TextView responsableText;
	public TextView responsableMailText;
	public TextView horairesText;
	public TextView lsbText;
	public ImageView lsbImage;
	/**
	 * Null until onMapReady, so addMarkers, applyFilter, onStart and onDestroyView all check it
	 * before use.
	 */
	public GoogleMap googleMap;
	public PopupWindow filterPopup;
	public ListView filterList;
	/**
	 * Three maps, each holding one "filter_key" entry, built in onCreateView.
	 */
	public List  filterItems;
	public FilterListAdapter filterAdapter;

	public ProgressBar progressBar;
    /**
     * Created in onCreate; its listener is set to this fragment there and in onStart, and cleared
     * in onStop.
     */
    public BranchCqManager agenceQuery;
    public View rootView;
    public ContinuousQueryView queryView;
    /**
     * Position of the marker whose navigation button was last pressed; getMessage uses it as the
     * route destination.
     */
    public LatLng selectedLatLng;
    /**
     * One info-window view, inflated once in onMapReady and refilled for every marker.
     */
    public ViewGroup popupView;
    public MapWrapperLayout mapContainer;

    public View footerView;

    public Button callButton;
    public Button navigationButton;
    public Button moreButton;
    public PressTouchListener navigationListener;
    public PressTouchListener moreListener;

    /**
     * Recomputed in onResume and on each navigation press before a route is attempted.
     */
    public boolean networkAvailable = false;

	/**
	 * Built in onMapReady only when fine location is already granted, otherwise lazily in
	 * getMessage, so every other use checks for null.
	 */
	public NavigationController mapController;
	/**
	 * One loader per selected agency; null until the first type "A" selection, then replaced on
	 * each new selection.
	 */
	public FrequentationCqManager scheduleLoader;
	public LinearLayout tableLayout;
    public ProgressDialog progressDialog;
    /**
     * Read once when the view is created; a true value opens the location settings and turns off
     * the my-location layer.
     */
    public boolean locationOff=false;
	public TableLayout agenceTable;
	/**
	 * Attendance rows for the selected agency, rebuilt from each non-empty update cursor.
	 */
	public List schedules= new ArrayList();
    public PressTouchListener callListener;
	public int selectedIndex=0;


	/**
	 * Detaches every listener the views and the map hold on this fragment and clears the map and
	 * the detail image.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		
		// All steps share one try block, so any exception, for example from a button that stays
		// null because onMapReady has not run, is logged and ends the steps after it.
		try{
            filterButton.setOnClickListener(null);
            navigationButton.setOnTouchListener(null);
            callButton.setOnTouchListener(null);
            moreButton.setOnTouchListener(null);

            // Clearing the callback keeps a route result that arrives later from reaching this
            // detached fragment.
            if(mapController != null){
                mapController.callback = null;
            }
            agencesList.setOnItemClickListener(null);
            mapContainer.removeAllViews();
            // The drawable is cast to BitmapDrawable; it is only unset when its bitmap exists and
            // is not yet recycled.
            if(agenceImage != null && agenceImage.getDrawable()!=null){
            	Bitmap bitmap = ((BitmapDrawable) agenceImage.getDrawable()).getBitmap();
            	if(bitmap != null && !bitmap.isRecycled()){
            		agenceImage.setImageDrawable(null);
            	}
            }
            // Removes all markers and unhooks the marker-click listener and info window adapter
            // set in onMapReady.
            if(googleMap!=null){
        		googleMap.clear();
        		googleMap.setOnMarkerClickListener((GoogleMap.OnMarkerClickListener)null );
        		googleMap.setInfoWindowAdapter((GoogleMap.InfoWindowAdapter)null);
            }
		}catch(Exception ex){
			Log.e(TAG, ex.toString());
		}		
		
	}

    /**
     * Route callback on failure; dismissing the progress dialog also runs onDismiss, which cancels
     * the directions task and lowers the pending count.
     */
    @Override
    public void onRouteFailed() {
        if(progressDialog != null){
            progressDialog.dismiss();
            progressDialog.dismiss();
        }
    }

    /**
     * Switches to map mode first when it is not already selected, then closes the progress dialog
     * the same way as on failure.
     */
    @Override
    public void onRouteReady() {
        if(!mapButton.isSelected()){
            showMapView();
        }
        if(progressDialog != null){
            progressDialog.dismiss();
            progressDialog.dismiss();
        }
    }




    /**
     * Stops the branch query and drops its listener so no results arrive while stopped, then
     * disconnects location updates.
     */
    @Override
	public void onStop() {
		super.onStop();
		agenceQuery.stop();
        agenceQuery.listener = null;
        if(mapController != null && mapController.locationClient != null)
            mapController.locationClient.disconnect();
        // Pairs with the acquire call made in onStart.
        FenreroFacade.release();
    }
	
	/**
	 * Runs on every return to the foreground, so the network check and location reconnect happen
	 * each time.
	 */
	@Override
	public void onResume() {
		super.onResume();

        // The error is shown through a cast to MainActivity, so the host activity must be one.
        networkAvailable = AppConstants.isNetworkAvailable(getActivity());
        if(!networkAvailable){
            ((MainActivity)getActivity()).showNetworkError(R.string.network_connection_error);
        }
        // Any exception from recreating or connecting the location client is swallowed.
        if(mapController != null){
            try{
                mapController.ensureLocationClient();
                mapController.locationClient.connect();
            }catch (Exception e){
            }
        }
	}

    /**
     * Initialises and acquires FenreroFacade before any query can run, matching the release in
     * onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        FenreroFacade.init(getActivity().getApplicationContext());
        FenreroFacade.acquire();
        // On the first start the map is still null and onMapReady starts the query itself; after a
        // stop the map already exists, so the query is restarted here.
        if(googleMap != null){
            agenceQuery.listener = this;
            agenceQuery.start();
        }
    }

    /**
     * Drops the directions task's owner before cancel(false), so a task that keeps running does
     * not report back to this fragment.
     */
    @Override
	public void onPause() {
		super.onPause();
        if(mapController != null && mapController.directionsTask != null){
            mapController.directionsTask.owner=null;
            mapController.directionsTask.cancel(false);
        }
	}

	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	/**
	 * Unregisters from EventBus, matching the registration in onCreate.
	 */
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		// The schedule loader is null if no type "A" agency was ever selected; that exception is
		// swallowed.
		try {
			scheduleLoader.stop();
			scheduleLoader.listener = null;
		} catch (Exception e) {
		}
		super.onDestroy();
		// Releases FenreroFacade only when the activity itself is going away, not on a
		// configuration change.
		if(getActivity().isFinishing()){
			FenreroFacade.releaseIfUnused();
		}
		queryView = null;
	}
	
	
	/**
	 * Writes 1 only when the map button is selected; otherwise nothing is stored and
	 * onActivityCreated reads the default 0, which selects list mode.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (mapButton.isSelected()) {
			outState.putInt("selectedview", 1);
		} else if (mapButton.isSelected()) {
			outState.putInt("selectedview", 1);
		}
	}

    /**
     * Runs before any view exists, so only the query manager and the EventBus subscription are set
     * up here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        FenreroFacade.init(getActivity());
        agenceQuery = new BranchCqManager();
        agenceQuery.listener = this;
   		// Registering here means getMessage receives events from creation until onDestroy, across
   		// view recreations.
   		EventBus.getDefault().register(this);
	}

    /**
     * Replaces every map marker with one per agency and returns the bounds enclosing them, or null
     * when the map is not ready or the list is empty.
     */
    public final LatLngBounds addMarkers(ArrayList agenceList) {

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        // clear() removes every marker on the map before the new set is drawn.
        if(googleMap != null){
            googleMap.clear();
            LatLng latlng;

            // LatLngBounds.Builder.build throws when no point was included, so an empty list
            // returns null instead.
            if(agenceList.size() > 0){
                Agence currentAgence;
                for (Iterator iterator = agenceList.iterator(); iterator.hasNext();) {
                    currentAgence = (Agence) iterator.next();
                    // The title stores the position in filteredAgences, not in the argument; both
                    // callers pass filteredAgences itself, so with three agencies the titles are
                    // "0", "1" and "2" and match their list rows.
                    int id= filteredAgences.indexOf(currentAgence);

                    latlng = new LatLng(currentAgence.latitude, currentAgence.longitude);

                    MarkerOptions markerOptions = new MarkerOptions()
                            .title(""+id)
                              .position(latlng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin));
                    builder.include(markerOptions.getPosition());
                    googleMap.addMarker(markerOptions);

                }

                // For agencies at two points the bounds are the smallest box holding both.
                LatLngBounds latLngBounds = builder.build();
                return latLngBounds;
            }else{
                return null;
            }
        }else{
            return null;
        }
    }

	/**
	 * List mode: the list is visible, the detail panel is hidden, and the map stays visible in
	 * both modes.
	 */
	public final void showListView() {
		mapButton.setSelected(false);
		listButton.setSelected(true);
		agencesList.setVisibility(View.VISIBLE);
		agenceDetail.setVisibility(View.GONE);
		mapContainer.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Map mode hides the list and the detail panel; only the button states and the list change
	 * between the two modes.
	 */
	public final void showMapView() {
		mapButton.setSelected(true);
		listButton.setSelected(false);
		agencesList.setVisibility(View.GONE);
		agenceDetail.setVisibility(View.GONE);
		mapContainer.setVisibility(View.VISIBLE);
	}

    /**
     * Binds every view, builds the list footer and the filter popup, prepares the route progress
     * dialog, and requests the map asynchronously.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

            // Checked before inflation; a true value opens the settings screen just before the
            // view is returned.
            locationOff=AppUtils.isLocationOff(getActivity());

        rootView = inflater.inflate(R.layout.agences_layout_tablette_fragment,container,false);

		mapButton = (ImageView) rootView.findViewById(R.id.map_button);
		listButton = (ImageView) rootView.findViewById(R.id.list_button);
		filterButton = (ImageView) rootView.findViewById(R.id.filter_button);
		
		searchText = (EditText) rootView.findViewById(R.id.search_text);
		
		agencesList= (ListView) rootView.findViewById(R.id.agences_list);
		agenceDetail = (ScrollView) rootView.findViewById(R.id.agence_detail);
		
	    tableLayout = (LinearLayout)rootView.findViewById(R.id.table_layout);
		agenceImage = (ImageView) rootView.findViewById(R.id.agence_tablette_image);
		responsableText = (TextView) rootView.findViewById(R.id.agence_responsable);
		responsableMailText = (TextView) rootView.findViewById(R.id.agence_responsable_mail);
		horairesText = (TextView) rootView.findViewById(R.id.agence_horaires_text);
		lsbText = (TextView) rootView.findViewById(R.id.agence_lsb_text);
		lsbImage = (ImageView) rootView.findViewById(R.id.agence_lsb_image);
		progressBar = (ProgressBar) rootView.findViewById(R.id.agence_progress);


        LayoutInflater inflaterQV = LayoutInflater.from(getActivity());
        // The footer holds the ContinuousQueryView used for status and no-data messages; it is
        // added below the list rows.
        footerView = inflaterQV.inflate(R.layout.custom_continiousquery_block, null);
        queryView = (ContinuousQueryView) footerView.findViewById(R.id.continuousquery);

		mapContainer = (MapWrapperLayout) rootView.findViewById(R.id.agences_map_container);
		agenceTable = (TableLayout)rootView.findViewById(R.id.agence_table);

        // Getting reference to the SupportMapFragment
		SupportMapFragment fragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapview);
		// onMapReady runs later on the main thread; until then googleMap stays null and no markers
		// can be drawn.
		fragment.getMapAsync(this);


        // A failure to log the screen-opening event is ignored so it cannot block the view.
        try{SmartBankApplication.getInstance().logEvent("Screen", "Ouverture", AppConstants.menuAgencies);}catch (Exception exce){}
        int queryTextColor = getResources().getColor(android.R.color.black);
        int queryViewBackgroundColor = getResources().getColor(android.R.color.white);
        queryView.setColors(queryTextColor,queryViewBackgroundColor);
        // Passing false for isSelectable keeps taps on the footer from reaching onItemClick.
        this.agencesList.addFooterView(footerView, null, false);
        // The adapter starts with whatever agences holds now; onQueryResult and applyFilter later
        // replace its list.
        this.agenceAdapter = new AgenceAdapter(agences);
		this.agencesList.setAdapter(this.agenceAdapter);

		
		mapButton.setOnClickListener(this);
		listButton.setOnClickListener(this);
		// The anonymous listener set further down replaces this one, so filter button clicks go to
		// the popup toggle rather than to onClick.
		filterButton.setOnClickListener(this);
		responsableMailText.setOnClickListener(this);
		
		searchText.addTextChangedListener(this);
		this.agencesList.setOnItemClickListener(this);

		// Three entries keyed by "filter_key"; the popup adapter itself is built from the
		// filter_items_names string array.
		Map filterItem;
		filterItems = new ArrayList();
		filterItem = new HashMap();
		filterItem.put("filter_key", "Tous");
		filterItems.add(filterItem);
		filterItem = new HashMap();
		filterItem.put("filter_key", "Agences");
		filterItems.add(filterItem);
		filterItem = new HashMap();
		filterItem.put("filter_key", "DAB");
		filterItems.add(filterItem);
		

		LayoutInflater layoutInflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.filter_list_popup_layout, null);
		// Wrap-content popup; focusable and outside-touchable so a tap outside closes it.
		filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		filterList = (ListView)popupView.findViewById(R.id.filter_popup_list);
        filterPopup.setFocusable(true);
		String[] names = getResources().getStringArray(R.array.filter_items_names);
		filterAdapter = new FilterListAdapter(names);
		filterList.setAdapter(filterAdapter);
		filterList.setOnItemClickListener(new ItemClickListener(this));
        // The list's measured height is taken as one row and padded by 2 pixels per row; for a
        // measured height of 48 px the popup is (48 + 2) × 3 = 150 px tall.
        filterList.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // The popup shows the three filter entries
        filterPopup.setHeight((filterList.getMeasuredHeight()+2)*3);
		filterPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.filtre_bg));
		filterPopup.setOutsideTouchable(true);

        // The popup's dismissal is handled by a DismissListener that keeps a reference to this
        // fragment.
        filterPopup.setOnDismissListener(new DismissListener(this));
		

        // Shown while a route is computed; whether the route callbacks or the user close it,
        // onDismiss cancels the pending directions work.
        progressDialog =  new ProgressDialog(getActivity());
		progressDialog.setOnDismissListener(this);
	    progressDialog.setMessage(getResources().getString(R.string.itineraire));

        
        // Hides the keyboard on any editor action; returning false lets the default action still
        // run.
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				AppConstants.hideSoftKeyboard(v);
				return false;
			}
		});
        
		// Toggles the popup under the filter button and switches the button image to its selected
		// state each time the popup opens.
		filterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(filterPopup.isShowing()){
		     		filterPopup.dismiss();
				}else{
					filterPopup.showAsDropDown(filterButton);
                    filterButton.setImageResource(R.drawable.filtre_selected);
				}
			}
		});

		// List mode is the initial state, matching a visible list and a hidden detail panel.
		listButton.setSelected(true);

        if(locationOff)
            AppUtils.openLocationSettings(getActivity());

        return rootView;
    }

    /**
     * Restores the last mode; with no saved key the value is 0, which selects list mode.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(savedInstanceState != null){
			int view_type =savedInstanceState.getInt("selectedview");
			if (view_type == 1) {
				showMapView();
			} else {
				showListView();
			}
		}
	}

    /**
     * Empty interface; detailListener is its only use.
     */
    public interface DetailListener{

    }

    @Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	/**
	 * Each edit refilters with the full current text; clearing the box filters with "".
	 */
	@Override
	public void afterTextChanged(Editable s) {
		searchQuery=this.searchText.getText().toString();
		applyFilter();
	}

	/**
	 * Clears the row selection, shows list and map, rebuilds filteredAgences from agences, and
	 * redraws markers and camera from the result.
	 */
	public final void applyFilter() {
		// Row positions change with the new filtered list, so the selection is reset to -1 in
		// either case.
		if(-1 == agenceAdapter.selectedPosition){
			agenceAdapter.selectedPosition=-1;
			agenceAdapter.notifyDataSetChanged();
		}else{
			agenceAdapter.selectedPosition=-1;
			agenceAdapter.notifyDataSetChanged();
		}
		agencesList.setVisibility(View.VISIBLE);
		agenceDetail.setVisibility(View.GONE);
		mapContainer.setVisibility(View.VISIBLE);
		
		// The full list, the search text and the filter type go in; the result becomes the list
		// shared by the adapter and the markers.
		filteredAgences = AppUtils.filterAgences(agences, searchQuery, filterType);
		this.agenceAdapter.agences = filteredAgences;
		this.agenceAdapter.notifyDataSetChanged();
		// Returns null when the map is not ready or the list is empty, which the two checks below
		// cover before the camera moves.
		final LatLngBounds latLngBounds = this.addMarkers(filteredAgences);
        // 20 px of padding keeps markers on the edge of the bounds from sitting on the screen
        // border.
        if(filteredAgences.size() != 0){
            if(queryView != null)
                queryView.setVisibility(View.GONE);

            if(googleMap != null){

                final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(latLngBounds, 20);
                googleMap.moveCamera(cu);
            }
        }else{
            queryView.setVisibility(View.VISIBLE);
            showNoData();
        }
	}

	
	/**
	 * A non-empty cursor replaces both lists with all agencies read from it; the current search
	 * and filter are not reapplied and the camera does not move.
	 */
	@Override
	public void onQueryResult(ContinuousQueryController controller, Cursor cursor) {
		
		// A null or empty cursor shows the no-data message and leaves the current lists as they
		// are.
		if(cursor!=null && cursor.getCount()>0){
            if(queryView != null)
                queryView.setVisibility(View.GONE);
			agences = AppUtils.readAgences(cursor);
			// A new list keeps filteredAgences separate from agences, so later filtering never
			// changes the full list.
			filteredAgences = new ArrayList();
			filteredAgences.clear();
			this.filteredAgences.addAll(agences);
			this.agenceAdapter.agences = filteredAgences;
			this.agenceAdapter.notifyDataSetChanged();
			this.addMarkers(filteredAgences);
		}else{
            if(queryView != null)
                queryView.setVisibility(View.VISIBLE);
			showNoData();
		}

	}

	/**
	 * runOnUiThread lets any caller use this; on the UI thread the message is shown at once.
	 */
	public final void showNoData(){
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The views may already be gone when the runnable runs, so both are checked first.
				if(agencesList!= null && queryView != null){
					queryView.showMessage(getResources().getString(R.string.no_data), false, 0);
	                int queryTextColor = getResources().getColor(android.R.color.black);
	                int queryViewBackgroundColor = getResources().getColor(android.R.color.white);
	                queryView.setColors(queryTextColor,queryViewBackgroundColor);
				}
			}
		});
	}

	/**
	 * Stream stop shows the same no-data message as an empty result.
	 */
	@Override
	public void onStreamStop() {
        showNoData();
	}

	/**
	 * Stream start also shows the no-data message, before any result arrives.
	 */
	@Override
	public void onStreamStart() {
        showNoData();
	}

    /**
     * EventBus subscriber with no thread mode, so it runs on the thread that posted the event.
     */
    @Subscribe
    public void getMessage(EventMessage eventmessage) {
        Log.e("getMessage ", "=======>"+eventmessage.key);
        // Only the location-granted key is handled, compared case-insensitively with the enum
        // constant's name.
        if(eventmessage.key.equalsIgnoreCase(String.valueOf(EventType.PermissionLocation__Granted))){
            // 100 ms when the location client is already connected; raised to 5000 ms below when
            // it is not, so the request waits for a first fix.
            int delay=100;
            if(!progressDialog.isShowing()){
                progressDialog.show();
            }
            // Created here when onMapReady ran without fine location permission.
            if(mapController == null){
                mapController = new NavigationController();
                mapController.initialize(getActivity(), googleMap, this);
            }
            // Without a connected location client, connect it and give it time before requesting the route
            if(mapController.locationClient ==null || !mapController.locationClient.isConnected()){
                // A null client is not created here; only the delay grows for it.
                if(mapController.locationClient
                        != null && !mapController.locationClient.isConnected()){
                    try{
                        mapController.ensureLocationClient();
                        mapController.locationClient.connect();
                    }catch (Exception e){
                    }

                }


                delay=5000;
            }

            // The Handler binds to the posting thread's looper, so the delayed request runs on
            // that thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mapController.requestRouteFromLastLocation(selectedLatLng);
                }
            }, delay);

        }
    }

	/**
	 * Handles the map button, list button and manager-mail taps; filter button clicks go to their
	 * own listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.map_button:
                if(!mapButton.isSelected())
                    showMapView();
				break;
			case R.id.list_button:
                // Also acts while list mode is already selected if the detail panel is open, so
                // the button closes the detail.
                if(!listButton.isSelected() || agenceDetail.getVisibility() == View.VISIBLE)
				    showListView();
				break;
			// ACTION_SENDTO with a mailto: URI limits the chooser to email apps and addresses the
			// mail to the shown text.
			case R.id.agence_responsable_mail:
	            String mail= responsableMailText.getText().toString();
	            Context context = v.getContext();
	            Intent email = new Intent(android.content.Intent.ACTION_SENDTO);
	            email.setData(Uri.parse("mailto:"+mail));
	            context.startActivity(Intent.createChooser(email, "Send Email"));
				break;
	
			default:
				break;
		}
	}


	/**
	 * Runs when the route progress dialog closes; cancel(true) may interrupt the running
	 * directions task.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		if(mapController != null){
			if(mapController.directionsTask != null)
				mapController.directionsTask.cancel(true);
			// The pending count is lowered by one but never below 0.
			if(mapController.pendingTasks > 0)
				mapController.pendingTasks -= 1;
		}
	}


	/**
	 * Tapping the selected row again returns to list mode; any other row opens its detail, and the
	 * selection toggles at the end.
	 */
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		
		// Example: with nothing selected (-1), tapping row 2 opens its detail and sets
		// selectedPosition to 2; tapping row 2 again calls showListView and sets it back to -1.
		if(this.agenceAdapter.selectedPosition == position){
			showListView();
		}
		else
		{
			// The detail panel takes the map's place while an agency is shown.
			if(mapContainer.getVisibility() == View.VISIBLE){
				mapContainer.setVisibility(View.GONE);
				agenceDetail.setVisibility(View.VISIBLE);
			}
			
			// The position indexes the adapter's list, which is filteredAgences.
			Agence selectedAgence = (Agence)this.agenceAdapter.agences.get(position);

            // Only type "A" agencies show manager rows, self-service hours and the attendance
            // table; other types hide them all.
            if(selectedAgence.type.equals("A")){
                ((TableRow)agenceDetail.findViewById(R.id.agence_responsable_row)).setVisibility(View.VISIBLE);
                ((TableRow)agenceDetail.findViewById(R.id.agence_responsable_mail_row)).setVisibility(View.VISIBLE);
                responsableText.setVisibility(View.VISIBLE);
                responsableMailText.setVisibility(View.VISIBLE);
                lsbText.setVisibility(View.VISIBLE);
                lsbImage.setVisibility(View.VISIBLE);
                responsableText.setText(getString(R.string.responsable_prefix)+" "+selectedAgence.branchManagerName);
                responsableMailText.setText(selectedAgence.branchManagerEmail);
                String horaires  = selectedAgence.horaires;
                // A null or empty value hides the self-service text and icon; otherwise it follows
                // a bold prefix.
                if(horaires != null && !horaires.equalsIgnoreCase("")){
                    Spanned text = Html.fromHtml("<b>" + getString(R.string.libre_service) +"</b> "+ selectedAgence.horaires);
                    lsbText.setText(text);
                }else{
                    lsbText.setVisibility(View.GONE);
                    lsbImage.setVisibility(View.GONE);
                }
                String selectedCodeSite= selectedAgence.agenceId;
                // The previous agency's table is cleared and its loader stopped first, so its late
                // updates cannot write into this table.
                agenceTable.removeAllViews();
            	try {
            		scheduleLoader.stop();
            		scheduleLoader.listener = null;
				} catch (Exception e) {
				}
            	scheduleLoader = new FrequentationCqManager(selectedCodeSite);
            	
            	this.scheduleLoader.listener = this;
            	this.scheduleLoader.start();
            	
                
            }else{
                ((TableRow)agenceDetail.findViewById(R.id.agence_responsable_row)).setVisibility(View.GONE);
                ((TableRow)agenceDetail.findViewById(R.id.agence_responsable_mail_row)).setVisibility(View.GONE);
                responsableText.setVisibility(View.GONE);
                responsableMailText.setVisibility(View.GONE);
                lsbText.setVisibility(View.GONE);
                lsbImage.setVisibility(View.GONE);
                // For type "A" the table container becomes visible again once onQueryUpdate has
                // built the rows.
                tableLayout.setVisibility(View.GONE);
               
            }
            // Office hours are shown for every type.
            String officeHours = selectedAgence.officeHours;
            horairesText.setText(officeHours);
			
			// Shows a cached photo at once, otherwise downloads it with AQuery behind a progress
			// bar; with no photo URL a rounded default image is used.
			if(selectedAgence.photoTablette != null){
				com.androidquery.AbstractAQuery imageLoader = new com.androidquery.AQuery(agenceImage);
				// A null result means the photo is not yet cached, which leads to the download
				// branch.
				Bitmap bitmapImageLoader = imageLoader.getCachedImage(selectedAgence.photoTablette, 0);
				if(bitmapImageLoader != null){
					progressBar.setVisibility(View.GONE);
					agenceImage.setVisibility(View.VISIBLE);
					agenceImage.setImageBitmap(bitmapImageLoader);					
				}else{
					// The default bitmap is preset on the view while the download runs.
					Bitmap defaultBitmap = imageLoader.getCachedImage(R.drawable.ic_action_make_available_offline);

					ProgressBarWrapper listener = new ProgressBarWrapper(this.progressBar) {
						@Override
						public void callback(String imageUri, ImageView imageView, Bitmap bitmap, com.androidquery.callback.AjaxStatus status) {
							// The downloaded bitmap is shown only when it is non-null and the
							// wrapper's progress bar reference is still alive.
							if (bitmap != null) {
								WeakReference j0 = this.progressBarRef;
								if (j0 != null && j0.get() != null) {
									imageView.setImageBitmap(bitmap);
									progressBar.setVisibility(View.GONE);
									imageView.setVisibility(View.VISIBLE);
								}
							}
						}
					};

					listener.preset(defaultBitmap);
					if(progressBar != null){
						listener.progress(progressBar);
					}

					// Memory cache off, file cache on, no target width and no fallback image.
					imageLoader.id(R.id.agence_tablette_image);
					imageLoader.image(selectedAgence.photoTablette, false, true, 0, 0, listener);

				}
							
			}else{
				// Scaled to 200 × 200 pixels before being cropped to a circle.
				Bitmap imageBitmap = BitmapFactory.decodeResource(agenceImage.getContext().getResources(), R.drawable.image_offre); 
				progressBar.setVisibility(View.GONE);
				agenceImage.setVisibility(View.VISIBLE);
                Bitmap roundBitmap = AppUtils.cropCircle(Bitmap.createScaledBitmap(imageBitmap, 200, 200, true));
                agenceImage.setImageBitmap(roundBitmap);
			}

		}
		
		// Toggles the selection so the next tap on the same row follows the return-to-list branch.
		if(position == this.agenceAdapter.selectedPosition)
            this.agenceAdapter.selectedPosition = -1;
		else
            this.agenceAdapter.selectedPosition = position;
		this.agenceAdapter.notifyDataSetChanged();
	}
	
	
	/**
	 * Builds the attendance table: a header of time slots from the first row, then one row per day
	 * whose cells are coloured by level.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onQueryUpdate(ContinuousQueryController controller, Cursor cursor) {		
		if(cursor != null && cursor.getCount() > 0){

            // The old list is emptied before being replaced by the newly read rows.
            schedules.clear();
			
            schedules= AppUtils.readFrequentations(cursor);
            String s= schedules.toString();
           
            // An empty result leaves the table empty and hidden, and the loader keeps running.
            if(!schedules.isEmpty()){
            	 float scale = getActivity().getResources().getDisplayMetrics().density;
            	  // The split treats runs of whitespace or '|' as one separator; the header width
            	  // comes from the first row only.
            	  List<String> horairesList = Arrays.asList((((FrequentationAgence) schedules.get(0)).getIntervaleHoraire().split("[\\s|]+")));
            	 
            	  // The header starts with an empty cell so the slot labels line up above the
            	  // day-label column.
            	  TableRow tableRowHoraires = new TableRow(getActivity());
            	  TableRow.LayoutParams tableRowHorairesParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
            	  tableRowHoraires.setBackground(getActivity().getResources().getDrawable(R.drawable.border_bottom));
            	  tableRowHoraires.setLayoutParams(tableRowHorairesParams);
            	  
            	  TableRow.LayoutParams showDayParam = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
                  TextView show_day= new RobotoTextView(getActivity());
                  show_day.setLayoutParams(showDayParam);
                  tableRowHoraires.addView(show_day, 0);
            	  int margin_border=(int) (getActivity().getResources().getDimension(R.dimen.margin_border)*scale);
                  // One header cell per slot; the first gets a left border.
                  for (int j = 0; j < horairesList.size(); j++) {
                	  
                	  TableRow.LayoutParams textHoraireParam = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
                	  textHoraireParam.setMargins(0, 0, margin_border, 0);
                	  TextView textHoraire= new RobotoTextView(getActivity());
                	  // Each "00" is removed and commas become slashes; for example "1000,1200"
                	  // becomes "10,12" and then "10/12".
                	  String horaires= horairesList.get(j).replace("00", "").replace(",", "/");
                      
                	  textHoraire.setGravity(Gravity.CENTER);
                	  textHoraire.setTextColor(getResources().getColor(R.color.black_color));
                      if(j == 0){
                      textHoraire.setBackground(getActivity().getResources().getDrawable(R.drawable.border_left));
                      }
                textHoraire.setText(horaires);
                     
                	  textHoraire.setTextSize(getActivity().getResources().getDimension(R.dimen.time_text_size));
                	  textHoraire.setLayoutParams(textHoraireParam);
                	  tableRowHoraires.addView(textHoraire, j+1);
                  }
                  
                  // The header goes in at index 0, so day rows follow from index 1.
                  this.agenceTable.addView(tableRowHoraires, 0);
                  
       
                  // Every schedule row becomes a table row, added at index row + 1 under the
                  // header.
                  for(int row = 0; row < schedules.size(); row++){
                	  // Level tokens are split the same way as the header, one cell per token.
                	  List<String> indicesList = Arrays.asList((((FrequentationAgence) schedules.get(row)).getIndiceFrequentation().split("[\\s|]+")));
                	  TableRow tableRow = new TableRow(getActivity());
                	  TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
                	  tableRow.setLayoutParams(tableRowParams); 
                	  
                	  TableRow.LayoutParams columnParam = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
                	  int margin_indice=(int) (getActivity().getResources().getDimension(R.dimen.margin_indice)*scale);
                	  columnParam.setMargins(margin_indice, margin_indice, 0, 0);

                	  TableRow.LayoutParams showDayParam1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
                      final TextView show_day1= new RobotoTextView(getActivity());
                      show_day1.setLayoutParams(showDayParam1);
                      show_day1.setText(((FrequentationAgence) schedules.get(row)).getJour());
                      show_day1.setTextSize(getActivity().getResources().getDimension(R.dimen.day_text_size));
                      show_day1.setBackground(getActivity().getResources().getDrawable(R.drawable.border_right));
                      show_day1.setGravity(Gravity.CENTER_VERTICAL);
                      show_day1.setTextColor(getResources().getColor(R.color.black_color));
                      int margin_day=(int) (getActivity().getResources().getDimension(R.dimen.margin_day)*scale);
                      show_day1.setPadding(0, margin_day, 0, margin_day);
                      tableRow.addView(show_day1, 0);
                	  
                	  // All cells in a row share one LayoutParams with the same equal weight and
                	  // margins.
                	  for(int i = 0; i < indicesList.size(); i++){
                		  final TextView text = new TextView(getActivity());
                		  text.setLayoutParams(columnParam);
                		  final String indice = indicesList.get(i);
                		  
                		  // "null" marks the closed colour and "3", "2", "1" the other three
                		  // levels; any other token leaves the cell without a background.
                		  if(indice.equalsIgnoreCase("null")){
                			  text.setBackgroundColor(getResources().getColor(R.color.agence_ferme));
                		  }else if( indice.equals("3")){
                			  text.setBackgroundColor(getResources().getColor(R.color.agence_forte));
                		  }else if( indice.equals("2")){
                			  text.setBackgroundColor(getResources().getColor(R.color.agence_moyenne));
                		  }else if( indice.equals("1")){
                			  text.setBackgroundColor(getResources().getColor(R.color.agence_faible));
                		  }
                		  tableRow.addView(text, i + 1);
                	  }
                	 
                	  
                	  // Index row + 1 keeps the header at the top.
                	  this.agenceTable.addView(tableRow, row + 1);
                	  
                  }
                  
                  // The container becomes visible only after all rows exist.
                  tableLayout.setVisibility(View.VISIBLE);
            }

            // Stopped after the first non-empty update, so the table is built once per selection;
            // exceptions are swallowed.
            try {
                scheduleLoader.stop();
                scheduleLoader.listener = null;
			} catch (Exception e) {
			}
		}
		
	}

    /**
     * Nothing happens when the query is cleared.
     */
    @Override
    public void onClear() {

    }

    /**
     * Location updates are not used by this fragment.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * Returning false keeps the map's default marker behaviour: centre on it and open its info
     * window.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Wires the map once it is ready: navigation controller, map wrapper, info-window buttons,
     * camera start point, and the first start of the branch query.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        this.googleMap = googleMap;

        // Only fine location counts here; with coarse only, the controller is created later in
        // getMessage.
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mapController = new NavigationController();
            mapController.initialize(getActivity(), this.googleMap, this);
        }

        mapContainer = (MapWrapperLayout) rootView.findViewById(R.id.agences_map_container);
        // The offset is 39 dp in pixels rounded to nearest; at density 2.0 it is 39 × 2 + 0.5 =
        // 78.5, stored as 78.
        mapContainer.setMapAndYOffset(this.googleMap, (int)(39*getActivity().getResources().getDisplayMetrics().density + 0.5f));

        // The same popup view, with its call, navigation and more buttons, is returned for every
        // marker.
        popupView = (ViewGroup) getLayoutInflater().inflate(R.layout.agences_map_popup_layout, null);
        callButton = (Button) popupView.findViewById(R.id.call);
        navigationButton = (Button) popupView.findViewById(R.id.navigation);
        moreButton = (Button) popupView.findViewById(R.id.more);

        // The phone number is read back from the call button's text, which getInfoContents set for
        // the shown marker.
        callListener = new PressTouchListener(callButton){
            @Override
            public void onPress(View v, Marker m) {
                String phoneNumber = callButton.getText().toString();
    			
    			AppUtils.askToCall(phoneNumber, getActivity());
				
                
            }
        };
        callButton.setOnTouchListener(callListener);

        // The marker argument is the one getInfoContents stored in this listener, so the route
        // goes to the marker whose window is open.
        navigationListener = new PressTouchListener(navigationButton) {
            @Override
            public void onPress(View v, Marker m) {
                // Saved before any check, so a later granted-permission event routes to this
                // marker.
                selectedLatLng = m.getPosition();
                if(locationOff){

                    AppUtils.openLocationSettings(getActivity());

                }
               else {
            	   // Rechecks the network so a route is never attempted while offline.
            	   networkAvailable = AppConstants.isNetworkAvailable(getActivity());
                    if(!networkAvailable){
                        ((MainActivity)getActivity()).showNetworkError(R.string.network_connection_error_navigation);
                    }
                    else {
                        // This only asks for the permission; getMessage makes the route request
                        // when the granted event comes back.
                        EventMessage event = new EventMessage(String.valueOf(EventType.ask__ForPermissionLocation));
                        EventBus.getDefault().post(event);

                        // If either location permission is already held, a device with a GPS
                        // provider that is turned off gets a dialog offering the location
                        // settings.
                        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            // Both the GPS feature and the GPS provider must exist, or the dialog
                            // is skipped.
                            boolean isGPSSupported = getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);

                            LocationManager service = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

                            boolean hasGpsProvider =  service
                                    .getProvider(LocationManager.GPS_PROVIDER)!= null;

                            // GPS exists but is switched off: offer to open the location settings
                            if(isGPSSupported && hasGpsProvider && !service.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                final Dialog dialog = new Dialog(getActivity());
                                dialog.setContentView(R.layout.exit_layout);
                                dialog.setTitle(getString(R.string.app_name));
                                TextView txtDia=(TextView)dialog.findViewById(R.id.txt_dia);
                                txtDia.setText(getString(R.string.no_gps));
                                Button btn_yes=(Button)dialog.findViewById(R.id.btn_yes);
                                btn_yes.setOnClickListener(new LocationSettingsClickListener(AgenceMapFragment.this,dialog));
                                Button btn_no=(Button)dialog.findViewById(R.id.btn_no);
                                btn_no.setOnClickListener(new DismissClickListener(AgenceMapFragment.this,dialog));
                                dialog.show();
                            }
                        }
                    }
                }
            }
        };
        navigationButton.setOnTouchListener(navigationListener);

        moreListener = new PressTouchListener(moreButton) {

            @Override
            public void onPress(View hiddenInfoView, Marker marker) {
                int pos = (int)hiddenInfoView.getTag();
                DetailListener listener = detailListener;
            }
        };
        moreButton.setOnTouchListener(moreListener);
        // getInfoWindow returns null, so the map keeps its default frame and fills it with the
        // view from getInfoContents.
        this.googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoContents(Marker marker) {
                // The title is the position in filteredAgences written by addMarkers, so the two
                // must come from the same list.
                int pos = Integer.parseInt(marker.getTitle());
                moreButton.setTag(pos);
                Agence selectedAgence = (Agence)filteredAgences.get(pos);
                TextView name = (TextView) popupView.findViewById(R.id.name);
                TextView call = (TextView) popupView.findViewById(R.id.call);
                View callDivider = popupView.findViewById(R.id.divider);
                name.setText(selectedAgence.name);
                if (selectedAgence.type.equals("A")) {
                	call.setVisibility(View.VISIBLE);
                    callDivider.setVisibility(View.VISIBLE);
                    String telephone = selectedAgence.telephoneNumber;
                    // A phone value of the text "null" is replaced with blanks so the call button
                    // keeps its size.
                    if(!telephone.equals("null")){
                    	 call.setText(telephone.trim());
                    }else
                    	 call.setText("           ");
                   
                }else{
                    call.setVisibility(View.GONE);
                    callDivider.setVisibility(View.GONE);
                }
                TextView address = (TextView) popupView.findViewById(R.id.adresse);
                TextView horaires = (TextView)popupView.findViewById(R.id.horaires_text);
                TextView horaires_libre = (TextView)popupView.findViewById(R.id.horaires_libre_text);
                String officeHours = selectedAgence.officeHours;
                String horaires_service_libre = selectedAgence.horaires;
                // Self-service hours appear only for type "A" agencies with a non-empty value.
                if(horaires_service_libre != null && !horaires_service_libre.isEmpty() && selectedAgence.type.equals("A")){
                    Spanned text = Html.fromHtml("<b>"+ getString(R.string.libre_service)+"</b> "+ selectedAgence.horaires);
                    horaires_libre.setText(text);
                    horaires_libre.setVisibility(View.VISIBLE);
                }else{
                    horaires_libre.setVisibility(View.GONE);
                }
                // Address line, zip code and city are joined as "address1, zip city".
                address.setText(selectedAgence.address1+", "+selectedAgence.zipCode+" "+selectedAgence.city);
                horaires.setText(officeHours);

                // Tells the navigation button which marker it belongs to.
                navigationListener.listener = marker;

                popupView.setTag(pos);

                // Maps draws the returned view as a static image, so its buttons get no touches of
                // their own; the marker and view are handed to mapContainer, which was given the
                // map and the offset above.
                mapContainer.setProjectionAndView(marker, popupView);
                return popupView;
            }

            // Null keeps the default window frame.
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }
        });

        // Failures are printed and setup goes on.
        try {
            MapsInitializer.initialize(getActivity().getBaseContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fixed starting camera at zoom 7 until applyFilter fits the camera to the markers.
        final CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(-21.386018, 165.563695), 7.0F);
        this.googleMap.moveCamera(cu);
        this.googleMap.setOnMarkerClickListener(this);
        // First start of the branch query; onStart skipped it because the map was still null then.
        agenceQuery.start();
        // The my-location layer throws without a location permission, so it is enabled only when
        // one is granted and location is on.
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            this.googleMap.getUiSettings().setMyLocationButtonEnabled(!locationOff);
            this.googleMap.setMyLocationEnabled(!locationOff);

        }

    }

}
