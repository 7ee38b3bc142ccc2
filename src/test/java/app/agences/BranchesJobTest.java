package app.agences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.dranora.smartbank.AppRobot;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.NoSlidingMenuActivity;
import com.dranora.smartbank.R;

import app.agence.map.AgenceMapFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Map;

import d.f.a.j.model.Agence;
import server.BankServer;

/** Branch list, directions and branch detail: the branches (public section 9) and a branch's detail. */
@RunWith(RobolectricTestRunner.class)
public class BranchesJobTest {

	private BankServer server;
	private ActivityController<MainActivity> controller;
	private ActivityController<NoSlidingMenuActivity> detailController;
	private MainActivity main;
	private AgencesFragment branches;

	@Before
	public void setUp() throws Exception {
		// from the app's settings, as the start command does: its HTTP server answers the routes at directions_url
		server = BankServer.fromProperties(java.nio.file.Paths.get("src/main/assets/server.properties")).start();
		AppRobot.installPushServices();
		AppRobot.resetApp();
	}

	/** Opens the phone's branches screen: the public section 9 of the main screen. */
	private void openBranches() throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("mainMenu", 9);
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		main = controller.get();
		branches = (AgencesFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
		AppRobot.await(() -> branches.agenceAdapter.getCount() == 4);
	}

	@After
	public void tearDown() {
		if (detailController != null) {
			detailController.get().finish();
			detailController.pause().stop().destroy();
		}
		if (controller != null) {
			controller.get().finish();
			controller.pause().stop().destroy();
		}
		AppRobot.resetApp();
		server.close();
	}

	private String name(int row) {
		return ((Agence) branches.agenceAdapter.getItem(row)).name;
	}

	/** The list shows the bank's branches; the search text and the type filter narrow it. */
	@Test
	public void listIsSearchedAndFiltered() throws Exception {
		openBranches();
		assertEquals(4, server.select("SELECT * FROM Branch").size());
		assertEquals(4, branches.googleMap.markers.size());
		main.findViewById(R.id.list_button).performClick();
		assertTrue(AppRobot.shown(branches.agenceList));

		branches.searchText.setText("FAAA");
		assertEquals(1, branches.agenceAdapter.getCount());
		assertEquals("Agence Faaa", name(0));
		branches.searchText.setText("");

		branches.filterButton.performClick();
		assertTrue(branches.filterPopup.isShowing());
		branches.filterList.performItemClick(null, 2, 2);
		assertEquals(1, branches.agenceAdapter.getCount());
		assertEquals("Distributeur Vaima", name(0));
		branches.filterList.performItemClick(null, 1, 1);
		assertEquals(3, branches.agenceAdapter.getCount());
		branches.searchText.setText("vaima");
		assertEquals("Agence Port", name(0));
		assertEquals(1, branches.agenceAdapter.getCount());
	}

	/** A cash machine's row opens a popup with its hours; a branch's call button dials the branch once the call permission is granted. */
	@Test
	public void rowsShowHoursAndCallTheBranch() throws Exception {
		openBranches();
		main.findViewById(R.id.list_button).performClick();
		branches.filterList.performItemClick(null, 2, 2);
		AppRobot.await(() -> branches.agenceList.getChildCount() > 1);
		branches.agenceList.getChildAt(0).findViewById(R.id.agence_popup_icon).performClick();
		assertTrue(branches.agencePopup.isShowing());
		assertEquals("24h/24", ((TextView) branches.agencePopup.getContentView().findViewById(R.id.horaires_text)).getText().toString());
		branches.agencePopup.dismiss();

		branches.filterList.performItemClick(null, 0, 0);
		branches.searchText.setText("Centre");
		AppRobot.await(() -> branches.agenceList.getChildAt(0) != null
				&& AppRobot.shown(branches.agenceList.getChildAt(0).findViewById(R.id.agence_call)));
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		branches.agenceList.getChildAt(0).findViewById(R.id.agence_call).performClick();
		Intent call = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:40461200", call.getDataString());
	}

	/** Tapping a branch opens its detail screen: address, contacts and the busy-hours table from the bank. */
	@Test
	public void branchRowOpensItsDetail() throws Exception {
		openBranches();
		main.findViewById(R.id.list_button).performClick();
		branches.agenceList.performItemClick(null, 0, 0);
		Intent detail = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(5, detail.getIntExtra("type", -1));

		detailController = Robolectric.buildActivity(NoSlidingMenuActivity.class, detail).setup();
		NoSlidingMenuActivity screen = detailController.get();
		AgenceDetailFragment fragment = (AgenceDetailFragment) screen.getSupportFragmentManager().getFragments().get(0);
		assertEquals("Agence Centre", fragment.agenceNameView.getText().toString());
		assertEquals("paul.martin@bank.example", fragment.mailView.getText().toString());
		AppRobot.await(() -> fragment.agenceTable.getChildCount() > 0);
		assertTrue(AppRobot.shown(fragment.tableLayout));
		// a header row, then one row per day the bank gives for the branch
		assertEquals(1 + server.select("SELECT * FROM FrequentationAgence WHERE codeAgence = ?", "08001").size(),
				fragment.agenceTable.getChildCount());
		assertEquals("Lundi", ((TextView) ((android.widget.TableRow) fragment.agenceTable.getChildAt(1)).getChildAt(0)).getText().toString());
	}

	/** Branch detail on a tablet: picking a branch, then another, shows each one's manager and busy-hours rows beside the list. */
	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletBranchesShowTheirDetail() throws Exception {
		AgenceMapFragment map = tabletBranches();
		for (String name : new String[] { "Agence Port", "Agence Centre" }) {
			Map<String, Object> branch = server.select("SELECT * FROM Branch WHERE name = ?", name).get(0);
			pick(map, name);
			int days = server.select("SELECT * FROM FrequentationAgence WHERE codeAgence = ?", branch.get("agenceId")).size();
			AppRobot.await(() -> map.agenceTable.getChildCount() == 1 + days);
			assertTrue(AppRobot.shown(map.agenceTable));
			assertTrue(map.responsableText.getText().toString().endsWith(" " + branch.get("branchManagerName")));
			assertTrue(AppRobot.shown(map.responsableText));
			assertEquals(branch.get("branchManagerEmail"), map.responsableMailText.getText().toString());
		}
		map.getActivity().finish();
	}

	/** Branch detail on a tablet: a branch picked right after another shows its own busy hours alone. */
	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletQuickSecondPickShowsOnlyItsHours() throws Exception {
		AgenceMapFragment map = tabletBranches();
		pick(map, "Agence Port");
		pick(map, "Agence Centre");
		AppRobot.await(() -> map.agenceTable.getChildCount() == 1 + 5);
		long settled = System.currentTimeMillis() + 1000;
		AppRobot.await(() -> System.currentTimeMillis() > settled);
		assertEquals(1 + 5, map.agenceTable.getChildCount());
		map.getActivity().finish();
	}

	/** The tablet branches screen, once its list holds the four branches. */
	private static AgenceMapFragment tabletBranches() throws InterruptedException {
		MainActivity tablet = AppRobot.openTablet(9);
		AgenceMapFragment map = (AgenceMapFragment) tablet.getSupportFragmentManager().findFragmentById(R.id.frame_container);
		AppRobot.await(() -> map.agenceAdapter.getCount() == 4);
		return map;
	}

	/** Taps the branch of that name in the tablet list. */
	private static void pick(AgenceMapFragment map, String name) {
		int row = 0;
		while (!name.equals(((Agence) map.agenceAdapter.getItem(row)).name)) {
			row++;
		}
		map.agencesList.performItemClick(null, row, row);
	}

	/** Directions: "Itineraire" in a branch's map window, from a set position: the route drawn runs from there to the branch, and the progress dialog closes. */
	@Test
	public void routeToABranchIsDrawn() throws Exception {
		openBranches();
		android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
		here.setLatitude(-17.5500);
		here.setLongitude(-149.5900);
		here.setTime(System.currentTimeMillis());
		Shadows.shadowOf((android.location.LocationManager) main.getSystemService(android.content.Context.LOCATION_SERVICE))
				.simulateLocation(here);
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		com.google.android.gms.maps.model.Marker marker = null;
		for (com.google.android.gms.maps.model.Marker m : branches.googleMap.markers) {
			marker = "Agence Centre".equals(name(Integer.parseInt(m.getTitle()))) ? m : marker;
		}
		branches.googleMap.infoWindowAdapter.getInfoContents(marker); // the map fills the window of the tapped marker
		AppRobot.tap(branches.navigationButton);
		AppRobot.await(() -> branches.progressDialog.isShowing());
		AppRobot.await(() -> !branches.googleMap.polylines.isEmpty());

		java.util.List<com.google.android.gms.maps.model.LatLng> route = branches.googleMap.polylines.get(0).getPoints();
		assertTrue(route.size() > 2);
		assertEquals(-17.5500, route.get(0).latitude, 1e-9);
		assertEquals(-149.5900, route.get(0).longitude, 1e-9);
		assertEquals(marker.getPosition().latitude, route.get(route.size() - 1).latitude, 1e-9);
		assertEquals(marker.getPosition().longitude, route.get(route.size() - 1).longitude, 1e-9);
		AppRobot.await(() -> !branches.progressDialog.isShowing());
	}
}
