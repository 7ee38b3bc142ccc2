package com.dranora.smartbank;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.BitmapAjaxCallback;
import d.e.b.a.a0.n9;
import d.e.c.c.a_2;
import app.security.SecureBindingManager;
import app.account.store.CryptoHelper;
import app.account.store.UserAccountStore;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

// No formUri and no mailTo: ACRA's reports stay in the app's files and are sent nowhere; after writing one it
// hands the crash on to the system's handler.
@ReportsCrashes(alsoReportToAndroidFramework = true)
public class SmartBankApplication extends Application {

	public static SmartBankApplication instance;
	public UserAccountStore preferences;
	public a_2 analytics;

	public synchronized static SmartBankApplication getInstance() {
		if (instance == null) {
			instance = new SmartBankApplication();
		}
		return instance;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// The screens are written for a replaced fragment being destroyed (queries stopped, shared holders cleared) before the next is created.
		androidx.fragment.app.FragmentManager.enableNewStateManager(false);
		ACRA.init(this);
		n9 fabric = n9.a(this);
		analytics = fabric.i;
		// Runs in the background while the rest of onCreate continues, so the steps below do not
		// wait for it.
		new InitTask().execute();
		SecureBindingManager.getInstance(getBaseContext()).initialize();
		preferences = UserAccountStore.getInstance();
		// Every process start begins in the disconnected state.
		preferences.setConnected(false);
		instance = this;
		CryptoHelper.getInstance().buildKeySpec();
	}

	public void logEvent(String path, String event, String desc) {
		// The event name is the bundle key and the description its value; path is passed alongside
		// the bundle.
		Bundle bundle = new Bundle();
		bundle.putString(event, desc);
		analytics.a.x().a(path, bundle);

	}
	
	public class InitTask extends AsyncTask<Void, Void, Void> {

		@Override
		public Void doInBackground(Void... params) {
			AbstractAjaxCallback.setNetworkLimit(Log.WARN);
			// Each limit set below is followed by its own clearCache() call; keep that pairing when
			// adding or changing values.
			AbstractAjaxCallback.setTimeout(90000);
			BitmapAjaxCallback.setIconCacheLimit(20);
			BitmapAjaxCallback.clearCache();
			BitmapAjaxCallback.setCacheLimit(20);
			BitmapAjaxCallback.clearCache();
			BitmapAjaxCallback.setPixelLimit(160000);
			BitmapAjaxCallback.clearCache();
			BitmapAjaxCallback.setMaxPixelLimit(8000000);
			BitmapAjaxCallback.clearCache();
			return null;
		}

	}

}
