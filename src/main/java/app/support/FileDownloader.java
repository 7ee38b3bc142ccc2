/*
 * Saves a byte array under a given file name and then offers to open it. startDownload keeps the
 * name, bytes and context in static fields and posts a storage-permission event on the EventBus.
 * writeDownloadFile reads those fields, so it must run after startDownload, and a second
 * startDownload before the write replaces them. The write goes to the given directory, or, on
 * FileNotFoundException, to the app's private files directory. A dialog then offers to open the
 * saved file through a FileProvider chooser or to close.
 */
package app.support;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dranora.smartbank.R;

import app.ui.beneficiary.event.EventMessage;
import app.ui.beneficiary.event.EventType;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileDownloader {

	/**
	 * Shared between startDownload and the later write and open steps; each call to startDownload
	 * overwrites them.
	 */
	public static String fileName = null;
	public static byte[] fileBytes = null;
	public static Context appContext;
	public static Dialog downloadDialog;

	@SuppressLint("SdCardPath")
	public static void startDownload(String filename, byte[] bytes, Context context) {

		String s = "ask W";
		s += filename;

		// Installing a VmPolicy built with no options replaces whatever VM policy was active with
		// one that detects nothing.
		StrictMode.VmPolicy.Builder builder = new  StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());

		fileName = filename;
		fileBytes = bytes;
		appContext = context;
		// The file is written once the storage permission request has been answered
		EventMessage eventMessage = new EventMessage(String.valueOf(EventType.ask__ForPermissionWriteStorage), " ");
		EventBus.getDefault().post(eventMessage);


	}


	public static void showDownloadDialog(final String fullPath, final Context context) {
		// A previous dialog that is still showing is dismissed before the new one replaces the
		// reference.
		if (downloadDialog != null) {
			if (downloadDialog.isShowing()) {
				downloadDialog.dismiss();
				downloadDialog = null;
			}
		}
		downloadDialog = new Dialog(context);
		downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout's camera and gallery buttons are relabelled below as open and close.
		downloadDialog.setContentView(R.layout.piker_dialog);

		// Not cancelable, so only the two buttons can close it.
		downloadDialog.setCancelable(false);
		TextView tittle = (TextView) downloadDialog.findViewById(R.id.tittle);
		String s = context.getString(R.string.download_message);
		String m = fullPath;
		// The message is the download_message text, then a space, then the full path.
		s = String.format("%s %s", s, m);
		tittle.setText(s);


		Button okButton = (Button) downloadDialog.findViewById(R.id.dialogButtonCamera);
		okButton.setText(R.string.open);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The file is opened first, and then the dialog is dismissed and the static
				// reference cleared.
				openFile(fullPath, context);
				downloadDialog.dismiss();
				downloadDialog = null;
			}
		});

		Button galleryButton = (Button) downloadDialog.findViewById(R.id.dialogButtonGallery);
		galleryButton.setText(R.string.close);
		galleryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				downloadDialog.dismiss();
				downloadDialog = null;
			}
		});

		downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(final DialogInterface dialog) {
			}
		});

		downloadDialog.show();
	}


	public static void openFile(String fullPath, Context context) {
		File file = new File(fullPath);
		// Does nothing if the file is missing.
		if (file.exists()) {

			// Uses appContext from startDownload, not the context argument, so startDownload must
			// have run first. The authority must match a FileProvider declared for the app.
			Uri uri = FileProvider.getUriForFile(appContext, "com.dranora.smartbank", file); //uri file
			Intent intent = new Intent(Intent.ACTION_VIEW);

			String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
			// The MIME type is looked up from the file's extension. An unknown extension gives
			// null, and the data type is then left unset.
			String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

			// Grants the chosen app read access to the content URI.
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(uri, mimeType);
			Intent chooserIntent = Intent.createChooser(intent, context.getString(R.string.msg_chooser));
			// NEW_TASK allows the chooser to start from a context that is not an Activity.
			chooserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(chooserIntent);
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(context.getApplicationContext(), "There is no application installed for this particular type of file.You shoud install the approriate application on your device", Toast.LENGTH_LONG).show();
			}
		}
	}


	@SuppressLint("SdCardPath")
	public static void writeDownloadFile(File downloadDir) {

		File dataDownloadDir = new File(Environment.getDataDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS);
		if (!dataDownloadDir.exists()) {
			dataDownloadDir.mkdir();
		}

		try {
			// resolveInside throws if the name escapes downloadDir. That IOException falls to the
			// last catch, and nothing is written.
			String fullFileName = String.format("%s/%s", downloadDir.getPath(), fileName);
			resolveInside(downloadDir, fileName);
			FileOutputStream fos = new FileOutputStream(fullFileName);
			fos.write(fileBytes);
			fos.flush();
			fos.close();
			showDownloadDialog(fullFileName, appContext);

		} catch (FileNotFoundException e) {
			// Fall back to the app's private files directory
			String fullFileName = String.format("%s/%s", appContext.getFilesDir(), fileName);
			try {
				resolveInside(appContext.getFilesDir(), fileName);
				// Opening in append mode and closing creates the file if it is missing, without
				// truncating it. openFileOutput then rewrites it from the start inside
				// getFilesDir, so fullFileName points at the written file.
				FileOutputStream fos = new FileOutputStream(fullFileName, true);
				fos.close();
				fos = appContext.openFileOutput(fileName, Context.MODE_PRIVATE);
				fos.write(fileBytes);
				fos.flush();
				fos.close();
				showDownloadDialog(fullFileName, appContext);
			} catch (FileNotFoundException ex) {
				ex.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			}

		} catch (IOException e) {
			// ignored
		}

	}

	/**
	 * Resolves name against baseDir and throws unless the canonical result lies strictly inside
	 * baseDir.
	 */
	private static File resolveInside(File baseDir, String name) throws IOException {
		File base = baseDir.getCanonicalFile();
		File target = new File(base, name).getCanonicalFile();
		String basePath = base.getPath();
		// A trailing separator stops a sibling such as /a/bc from matching the base /a/b. For
		// example, with base /a/b, the name ../c resolves to /a/c and is rejected. The base itself
		// is rejected too, because /a/b does not start with /a/b/.
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		if (!target.getPath().startsWith(basePath)) {
			throw new IOException("Invalid file name: " + name);
		}
		return target;
	}

}
