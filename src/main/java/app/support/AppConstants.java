/*
 * Shared French menu labels and message key names, plus static helpers for screen orientation,
 * connectivity, the soft keyboard, bitmap scaling and red HTML text.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class AppConstants {

	static {
		Uri.parse("content://com.dranora.smartbank");
	}

	/**
	 * The labels are mutable statics, so any assignment changes them for every reader in the
	 * process.
	 */
	public static String menuOtherNumbers = "Autres numéros";
	public static String menuOpposition = "Opposition";
	public static String menuAgencies = "Agences & DAB";
	public static String menuOffers = "Nos offres";
	public static String menuPromotions = "Promotions";
	public static String menuDemo = "Démo";
	public static String menuSettings = "Paramètres";
	public static String menuAccounts = "Comptes";
	public static String menuCards = "Cartes bancaires";
	public static String menuTermDeposits = "Dépôts à terme";
	public static String menuCredits= "Crédits";
	public static String menuTransfers = "Virements";
	public static String menuCurrencies = "Devises";
	public static String menuHome = "Accueil" ;
	public static String menuChangePassword = "Changer mot de passe"  ;

	public static String loginLabel = "Login";
	public static String homeLabel = "HOME";
	public static String messageDescriptionKey = "messageDescription";
	public static String messageTitleKey = "messageTitle";
	public static String messageDateKey = "messageDate";
	public static String messageIdKey = "messageId";

	public static int defaultIndex = 0;

	public static void applyScreenOrientation(Activity activity) {
		// ScreenLayoutUtils returns 2 for large or larger screens, which are locked to landscape;
		// every other screen is locked to portrait.
		if (ScreenLayoutUtils.screenLayoutType(activity) ==
				2) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, which counts as
		// unavailable. Otherwise a connection that is still being made also counts as available.
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo == null) {
			return false;
		} else
			return activeNetInfo.isConnectedOrConnecting();
	}

	public static void hideSoftKeyboard(View view) {
		// Uses the view's window token, so the view must be attached to a window. Flags of 0 ask
		// for the keyboard to be hidden regardless of how it was shown.
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}


	public static Bitmap resizeBitmap(Bitmap bitmapOld, int newHeight) {
		// Get current dimensions
		int originalWidth = bitmapOld.getWidth();
		int originalHeight = bitmapOld.getHeight();

		// Scale both axes so that the height becomes newHeight
		float xScale = (float) originalWidth / ((float) originalHeight / newHeight) / originalWidth;
		float yScale = (float) newHeight / originalHeight;

		// Create a matrix for the scaling and add the scaling data
		Matrix matrix = new Matrix();
		matrix.postScale(xScale, yScale);

		// Create the scaled bitmap
		return Bitmap.createBitmap(bitmapOld, 0, 0, originalWidth, originalHeight, matrix, false);
	}

	public static Spanned redHtml(String str) {
		// str is inserted unescaped, so any markup inside it is also interpreted by Html.fromHtml.
		String htmlText = String.format("<font color='red'>%s</font>", str);
		return Html.fromHtml(htmlText);
	}





}
