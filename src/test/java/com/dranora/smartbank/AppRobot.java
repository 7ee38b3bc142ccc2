package com.dranora.smartbank;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the app under Robolectric: runs the main looper (and its delayed posts) until a condition holds. */
public final class AppRobot {

	private AppRobot() {
	}

	public static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			Thread.sleep(10);
		}
	}

	/** Terms of use: taps the link that starts the PDF download, leaves the screen while the download is queued, then lets it end. */
	public static void leaveDuringDownload(org.robolectric.android.controller.ActivityController<?> screen, View link) throws InterruptedException {
		org.robolectric.android.util.concurrent.PausedExecutorService background = new org.robolectric.android.util.concurrent.PausedExecutorService();
		org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(background);
		link.performClick();
		await(background::hasQueuedTasks);
		screen.get().finish();
		screen.pause().stop().destroy();
		background.runAll();
		ShadowLooper.idleMainLooper();
	}

	/** The device's push services package, which the push registration checks for. */
	public static void installPushServices() {
		android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
		info.packageName = "com.google.android.gsf";
		org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	public static boolean shown(View view) {
		return view != null && view.isShown();
	}

	/** The texts of the visible text views of an activity, in layout order. */
	public static void visibleTexts(View view, List<String> out) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				visibleTexts(group.getChildAt(i), out);
			}
		}
	}

	public static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	public static Duration splash() {
		return Duration.ofMillis(1500);
	}

	/**
	 * Forgets the app's per-user singletons (session, stored profiles, pending section, secure store, client channel),
	 * which outlive a test in Robolectric's sandbox: call it in {@code @Before} of a screen test, and in {@code @After}
	 * before closing the server, so that the next test class starts on a fresh channel. The secure store is opened
	 * again on this test's application, as the application does.
	 */
	/** After a test: drops the app's singletons, and leaves no secure store bound to the finished test's application. */
	public static void endApp() {
		resetApp();
		app.security.SecureBindingManager.instance = null;
	}

	/** The visible texts under a view, joined with '|', with non-breaking spaces made plain. */
	public static String texts(View view) {
		List<String> out = new java.util.ArrayList<>();
		visibleTexts(view, out);
		return String.join("|", out).replace('\u00a0', ' ').replace('\u202f', ' ');
	}

	public static void resetApp() {
		app.support.ScreenLayoutUtils.orientationCache = -1; // the layout type is read again from this test's screen
		app.account.store.UserAccountStore.instance = null;
		app.account.store.IndexHolder.instance = null;
		app.account.store.AdviserStore.instance = null;
		app.account.store.GaugeSettings.instance = null;
		app.account.store.ObservableItemHolder.instance = null;
		app.account.store.ListenerRegistry.instance = null;
		app.security.SecureBindingManager.instance = null;
		app.security.SecureBindingManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication().getBaseContext()).initialize();
		d.f.a.navigation.NavState.instance = null;
		// the client channel of an earlier test still belongs to that test's application and server
		if (d.f.a.fenrero.FenreroFacade.clientChannel != null) {
			d.f.a.fenrero.FenreroFacade.clientChannel.setAutoReconnect(false);
			d.f.a.fenrero.FenreroFacade.clientChannel.disconnect();
			// requests that test left unanswered must not time out into this one
			((com.fenrero.android.network.request.internal.RequestManager) ((com.fenrero.android.network.clientchannel.internal.ClientChannelImpl)
					d.f.a.fenrero.FenreroFacade.clientChannel).requestManager).timeoutExecutor.shutdownNow();
		}
		// its query factory is dropped, not closed: deliveries already read from that channel may still reach its queries
		d.f.a.fenrero.FenreroFacade.clientChannel = null;
		d.f.a.fenrero.FenreroFacade.queryFactory = null;
		d.f.a.fenrero.FenreroFacade.pushRegistrationManager = null;
		d.f.a.fenrero.FenreroFacade.sessionListener = null;
		d.f.a.fenrero.FenreroFacade.initialized = false;
		// a new event bus: the screens of earlier tests that were never destroyed would still answer this test's events
		try {
			java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
			bus.setAccessible(true);
			bus.set(null, null);
			// FileProvider keeps its roots for the process, and each test has its own app directories
			java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
			roots.setAccessible(true);
			((java.util.Map<?, ?>) roots.get(null)).clear();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Log-in: taps the home menu's login icon once the menu shows, and returns the log-in form it slides in. */
	public static app.activation.LoginFragment openLogin(HomeActivity home) throws InterruptedException {
		await(() -> shown(home.rootMenuContainer));
		home.loginButton.performClick();
		await(() -> home.loginFragment != null && home.loginFragment.isResumed());
		return home.loginFragment;
	}

	/**
	 * Log-in: opens the main screen on its public numbers section, then taps the drawer row of a section (0 home,
	 * 1-7 need a session); without a session the screen slides in its log-in form, which is returned.
	 */
	public static app.activation.LoginFragment openLogin(int section) throws InterruptedException {
		android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("mainMenu", 8);
		MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		((android.widget.ListView) main.findViewById(R.id.list_slidermenu2)).performItemClick(null, section, section);
		await(() -> main.loginFragment != null && main.loginFragment.isResumed());
		return main.loginFragment;
	}

	/**
	 * Log-in: types the login, taps the password field, types the password on the secure keypad (keys found by their
	 * shuffled labels) and taps the keypad's "Valider" key, which sends the log-in. Does not wait for the answer.
	 */
	public static void typeLogin(app.activation.LoginFragment form, String login, String password) {
		form.loginField.setText(login);
		tap(form.passwordField);
		typeOnKeypad(form.keyboardHelper.keyboardView, password);
		pressKey(form.keyboardHelper.keyboardView, "Valider");
	}

	/** Log-in: logs in through the main screen's log-in form (drawer row 0: home) and waits until the session is open. */
	public static MainActivity logIn(String login, String password) throws InterruptedException {
		app.activation.LoginFragment form = openLogin(0);
		MainActivity main = (MainActivity) form.getActivity();
		typeLogin(form, login, password);
		await(() -> app.account.store.UserAccountStore.getInstance().isConnected());
		return main;
	}

	/** Starts the tablet main screen on a drawer section (its "mainMenu" extra), as the app does on a large screen. */
	public static MainActivity openTablet(int section) {
		android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivityTablette.class)
				.putExtra("mainMenu", section);
		return org.robolectric.Robolectric.buildActivity(MainActivityTablette.class, intent).setup().get();
	}

	/** Taps a row of the main screen's drawer and waits until its section's screen is shown and resumed. */
	@SuppressWarnings("unchecked")
	public static <T extends androidx.fragment.app.Fragment> T openSection(MainActivity main, int row, Class<T> screen) throws InterruptedException {
		((android.widget.ListView) main.findViewById(R.id.list_slidermenu2)).performItemClick(null, row, row);
		androidx.fragment.app.FragmentManager fragments = main.getSupportFragmentManager();
		await(() -> screen.isInstance(fragments.findFragmentById(R.id.frame_container)) && fragments.findFragmentById(R.id.frame_container).isResumed());
		return (T) fragments.findFragmentById(R.id.frame_container);
	}

	/** Touches a view in its middle (down then up), as a finger would. */
	public static void tap(View view) {
		long t = android.os.SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper();
	}

	/** Types digits on a secure keypad, one key each. */
	public static void typeOnKeypad(android.inputmethodservice.KeyboardView keypad, String digits) {
		for (char d : digits.toCharArray()) {
			pressKey(keypad, String.valueOf(d));
		}
	}

	/** Touches the key of a keypad that shows this label, where it is drawn. */
	public static void pressKey(android.inputmethodservice.KeyboardView view, String label) {
		for (android.inputmethodservice.Keyboard.Key key : view.getKeyboard().getKeys()) {
			if (label.contentEquals(key.label)) {
				long t = android.os.SystemClock.uptimeMillis();
				float x = view.getPaddingLeft() + key.x + key.width / 2f, y = view.getPaddingTop() + key.y + key.height / 2f;
				view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
				view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no key " + label);
	}
}
