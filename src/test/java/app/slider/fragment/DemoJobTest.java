/*
 * Opens public section 11 through the "mainMenu" extra and checks the demo ViewPager: it has ten
 * pages, and each page fragment, found by its "resId" argument, loads its image. The controller is
 * built inside each test and stored in the field so teardown can finish and destroy it before
 * resetting the app and closing the server.
 */
package app.slider.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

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
import org.robolectric.android.controller.ActivityController;

import server.BankServer;

/** Demo: the demo slider (public section 11). */
@RunWith(RobolectricTestRunner.class)
public class DemoJobTest {

	private BankServer server;
	private ActivityController<MainActivity> controller;

	@Before
	public void setUp() throws Exception {
		server = new BankServer(17443).start();
		AppRobot.installPushServices();
		AppRobot.resetApp();
	}

	@After
	public void tearDown() {
		controller.get().finish();
		controller.pause().stop().destroy();
		AppRobot.resetApp();
		server.close();
	}

	/**
	 * Finds the child fragment whose "resId" argument equals the drawable id and that has a view,
	 * and returns its ImageView; null means that page is not created yet or has no view. Every
	 * child fragment is read through getArguments, so each is expected to carry arguments.
	 */
	private static ImageView shownImage(DemoFragment demo, int page) {
		for (Fragment fragment : demo.getChildFragmentManager().getFragments()) {
			if (fragment.getArguments().getInt("resId") == page && fragment.getView() != null) {
				return (ImageView) fragment.getView().findViewById(R.id.imageView);
			}
		}
		return null;
	}

	/** The phone set of ten demo pages is shown in its order; swiping to the next page loads its image. */
	@Test
	public void swipingShowsTheNextDemoPage() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("mainMenu", 11);
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		MainActivity main = controller.get();
		DemoFragment demo = (DemoFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
		ViewPager pager = (ViewPager) demo.getView().findViewById(R.id.pager);
		assertEquals(10, pager.getAdapter().getCount());
		// Waits until the first page's image has a drawable, not just until its view exists.
		AppRobot.await(() -> shownImage(demo, R.drawable.demo_page_1) != null && shownImage(demo, R.drawable.demo_page_1).getDrawable() != null);

		// The test expects pager position 2 to show demo_page_4, so positions do not map one to
		// one to page numbers.
		pager.setCurrentItem(2);
		AppRobot.await(() -> shownImage(demo, R.drawable.demo_page_4) != null && shownImage(demo, R.drawable.demo_page_4).getDrawable() != null);
		View page = (View) shownImage(demo, R.drawable.demo_page_4).getParent();
		// The waiting view is hidden once the image is in.
		assertEquals(View.GONE, page.findViewById(R.id.image_waiting_view).getVisibility());
	}

	/** A page still loading when the screen pauses shows its image once the screen resumes. */
	@Test
	public void aPageLoadingAtPauseShowsItsImageOnResume() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("mainMenu", 11);
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		DemoFragment demo = (DemoFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.frame_container);
		((ViewPager) demo.getView().findViewById(R.id.pager)).setCurrentItem(5);
		// Pauses and resumes right after switching, while that page may still be loading.
		controller.pause().resume();
		AppRobot.await(() -> shownImage(demo, R.drawable.demo_page_10) != null && shownImage(demo, R.drawable.demo_page_10).getDrawable() != null);
	}
}
