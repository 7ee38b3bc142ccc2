/*
 * Opens public section 8 through the "mainMenu" extra and checks the dialling rows using the
 * activity starts Robolectric records. Setup waits until the first number row is shown. One test
 * follows the runtime CALL_PHONE permission request step by step; another grants the permission
 * beforehand so a tap dials at once; the last checks that the branches link swaps the fragment in
 * the frame.
 */
package app.opposition.fragment;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;


import com.dranora.smartbank.AppRobot;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import server.BankServer;

/** Card opposition: the useful numbers (public section 8). */
@RunWith(RobolectricTestRunner.class)
public class NumbersJobTest {

	private BankServer server;
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = new BankServer(17443).start();
		AppRobot.installPushServices();
		AppRobot.resetApp();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("mainMenu", 8);
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		main = controller.get();
		AppRobot.await(() -> AppRobot.shown(main.findViewById(R.id.first_number)));
	}

	@After
	public void tearDown() {
		controller.get().finish();
		controller.pause().stop().destroy();
		AppRobot.resetApp();
		server.close();
	}

	/** Tapping the opposition number asks for the call permission; once it is granted, that number is dialled. */
	@Test
	public void oppositionNumberDialsOnceTheCallPermissionIsGranted() throws Exception {
		ShadowActivity shadow = Shadows.shadowOf(main);
		main.findViewById(R.id.first_number).performClick();
		// The recorded request supplies the request code and permissions passed back to the result
		// callback below.
		ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
		assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
		// Robolectric records the permission request as a started activity; taking it here means
		// the next getNextStartedActivity returns the call intent.
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());

		// The grant is made before the result callback, so a permission check inside the callback
		// sees it granted.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		// Robolectric does not deliver the permission result itself, so the test calls the
		// callback with the recorded request code.
		main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
		Intent call = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0033100000001", call.getDataString());
	}

	/** The second tab shows the other numbers; the emergency rows dial their short numbers. */
	@Test
	public void otherNumbersTabDialsTheEmergencyNumbers() throws Exception {
		// Granting first means no permission request is queued, so the next started activity is
		// the dial intent.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		main.findViewById(R.id.tab_other).performClick();
		AppRobot.await(() -> AppRobot.shown(main.findViewById(R.id.police_num)));
		main.findViewById(R.id.police_num).performClick();
		assertEquals("tel:17", Shadows.shadowOf(main).getNextStartedActivity().getDataString());
	}

	/** The branches link opens the branches section. */
	@Test
	public void branchesLinkOpensSectionNine() throws Exception {
		main.findViewById(R.id.agences_text).performClick();
		// The test has no assert of its own; its only check is this wait for the branches fragment
		// to fill the frame.
		AppRobot.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof app.agences.AgencesFragment);
	}
}
