/*
 * Opens MainActivity straight on public section 10 through the "mainMenu" extra and checks the two
 * tabs of the offers fragment against the local server: the promotions grid and the offer
 * catalogue. page finds a tab's fragment among the offers fragment's child fragments. Teardown
 * finishes and destroys the activity before resetting app state and closing the server.
 */
package app.offers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dranora.smartbank.AppRobot;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.ui.HorizontalListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import app.ui.dialog.ImageDialogFragment;
import server.BankServer;

/** Promotions and offers: the promotions and the offer catalogue (public section 10). */
@RunWith(RobolectricTestRunner.class)
public class OffersJobTest {

	private BankServer server;
	private ActivityController<MainActivity> controller;
	private MainActivity main;
	private OffersFragment offers;

	@Before
	public void setUp() throws Exception {
		server = new BankServer(17443).start();
		AppRobot.installPushServices();
		AppRobot.resetApp();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("mainMenu", 10);
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		main = controller.get();
		// The cast relies on section 10 placing an OffersFragment in the frame container.
		offers = (OffersFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
	}

	@After
	public void tearDown() {
		controller.get().finish();
		controller.pause().stop().destroy();
		AppRobot.resetApp();
		server.close();
	}

	/**
	 * Returns the first child fragment of the given class, or null when that tab's fragment has
	 * not been created yet.
	 */
	private Fragment page(Class<?> type) {
		for (Fragment fragment : offers.getChildFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return fragment;
			}
		}
		return null;
	}

	/** Promotions: the bank's promotions fill the grid; tapping one shows its image full screen. */
	@Test
	public void promotionOpensItsImage() throws Exception {
		PromotionsFragment promotions = (PromotionsFragment) page(PromotionsFragment.class);
		// Waits for both the adapter count and the grid's child views, so getChildAt(1) below
		// exists.
		AppRobot.await(() -> promotions.promotionsAdapter.getCount() == 2 && promotions.promotionsGrid.getChildCount() == 2);
		assertTrue(AppRobot.shown(promotions.promotionsGrid));
		// The server's promotion table holds exactly the two promotions shown.
		assertEquals(2, server.select("SELECT * FROM OffrePromo").size());

		// The test expects the second cell to be the promotion with id '2', whose URL must reach
		// the image dialog.
		promotions.promotionsGrid.getChildAt(1).findViewById(R.id.promotion_image).performClick();
		AppRobot.await(() -> !promotions.getChildFragmentManager().getFragments().isEmpty());
		// The image dialog is expected as the promotions fragment's only child fragment.
		ImageDialogFragment dialog = (ImageDialogFragment) promotions.getChildFragmentManager().getFragments().get(0);
		assertEquals(server.select("SELECT url FROM OffrePromo WHERE id = '2'").get(0).get("url"), dialog.getArguments().getString("url"));
	}

	/** Offers: the offers tab lists the categories; tapping an offer opens its page in the browser. */
	@Test
	public void offerTileOpensItsPage() throws Exception {
		main.findViewById(R.id.tab_offres).performClick();
		OurOffersFragment catalogue = (OurOffersFragment) page(OurOffersFragment.class);
		AppRobot.await(() -> catalogue.offersListView.getChildCount() > 0);
		// The catalogue has nine categories.
		assertEquals(9, catalogue.offersListView.getAdapter().getCount());
		HorizontalListView tiles = (HorizontalListView) catalogue.offersListView.getChildAt(0).findViewById(R.id.horizontal_offer_list_view);
		AppRobot.await(() -> tiles.getChildCount() > 0);
		View tile = tiles.getChildAt(1);
		// The centre of the second tile in the horizontal list's coordinates; the tile is reached
		// through a down and an up touch event 50 ms apart on the list, not through a click on the
		// tile itself.
		float x = tile.getLeft() + tile.getWidth() / 2f;
		float y = tile.getTop() + tile.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		tiles.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		tiles.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		AppRobot.await(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
		Intent page = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		// The opened URL is entry 1 of the accounts URL array, matching tile index 1.
		assertEquals(main.getResources().getStringArray(R.array.our_offers_urls_comptes)[1], page.getDataString());
	}
}
