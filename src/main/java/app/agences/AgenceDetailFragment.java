/*
 * Shows one branch's details from an Agence passed in the fragment arguments under the key
 * "agence", and draws a table of hourly levels from a continuous query. onCreate reads the
 * arguments and starts a FrequentationCqManager with this fragment as its listener. onCreateView
 * then binds the views and shows the photo, either from the AQuery cache or by loading it in the
 * background through AgencePhotoListener. On a non-empty cursor, onQueryUpdate builds a header row
 * of hours and one row per day, then stops the manager and detaches from it. FenreroFacade is
 * acquired in onStart and released in onStop, and the manager is stopped again in onDestroy.
 */
package app.agences;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenrero.android.streamdata.ContinuousQueryController;
import com.dranora.smartbank.R;
import com.dranora.smartbank.ui.RobotoTextView;

import app.cache.branch.cq.FrequentationCqManager;
import app.branch.listener.StreamControlListener;
import d.f.a.j.model.Agence;
import d.f.a.j.model.AgenceLoader;
import d.f.a.j.model.FrequentationAgence;
import d.f.a.fenrero.FenreroFacade;
import d.e.b.a.a0.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AgenceDetailFragment extends Fragment implements StreamControlListener,
        View.OnClickListener
{
	/*Layout members*/
	public ImageView agenceImage, popupIcon;
	public TextView agenceNameView, agenceAddressView, agenceCodeView, agenceNumberView,
			responsableView, mailView, horairesView, lsbView;
	public ProgressBar photoProgress;
	public TableLayout agenceTable;
	public RelativeLayout tableLayout;
	public LinearLayout callLayout;
	/*Model members*/
	public Agence agence;
	/**
	 * Replaced wholesale by each non-empty query update. Element 0 supplies the hour header, and
	 * each element supplies one day row.
	 */
	public List frequentations = new ArrayList();
	/**
	 * Created only when the arguments hold an Agence, which is why onDestroy checks it for null
	 * before stopping it.
	 */
	public FrequentationCqManager frequentationManager;

	/**
	 * Starts with an empty Agence so the field is never null before onCreate reads the arguments.
	 */
	public AgenceDetailFragment()
	{
		agence = new Agence();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		// init is also called in onCreate with the activity. Here it receives the application
		// context just before acquire.
		FenreroFacade.init(getActivity().getApplicationContext());
		// This acquire is paired with the release in onStop.
		FenreroFacade.acquire();
	}

	@Override
	public void onStop() {
		FenreroFacade.release();
		super.onStop();
	}

	/**
	 * Set in onCreate; the views are filled only when it is non-null.
	 */
	public Bundle arguments;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState)
	{
		// Inflated with attachToRoot false because the fragment manager attaches the returned view
		// itself.
		View rootView = inflater.inflate(R.layout.agence_detail_fragment, container, false);
		agenceImage = (ImageView) rootView.findViewById(R.id.image_agence);
		popupIcon = (ImageView) rootView.findViewById(R.id.agence_popup_icon);
		agenceNameView = (TextView) rootView.findViewById(R.id.agence_name);
		agenceAddressView = (TextView) rootView.findViewById(R.id.agence_adresse);
		agenceCodeView = (TextView) rootView.findViewById(R.id.agence_code);
		agenceNumberView = (TextView) rootView.findViewById(R.id.agence_number);
		responsableView = (TextView) rootView.findViewById(R.id.name);
		mailView = (TextView) rootView.findViewById(R.id.mail);
		horairesView = (TextView) rootView.findViewById(R.id.horaires_text);
		lsbView = (TextView) rootView.findViewById(R.id.lsb_text);
		photoProgress = (ProgressBar) rootView.findViewById(R.id.agence_photo_progress);
		agenceTable = (TableLayout) rootView.findViewById(R.id.agence_table);
		tableLayout = (RelativeLayout) rootView.findViewById(R.id.table_layout);
		callLayout = (LinearLayout) rootView.findViewById(R.id.agence_call);
		// All three click targets route to onClick, which tells them apart by view id.
		mailView.setOnClickListener(this);
		agenceNumberView.setOnClickListener(this);
		popupIcon.setOnClickListener(this);
		// arguments is set in onCreate, which runs before onCreateView. A missing bundle or a
		// missing "agence" entry leaves the layout's defaults in place.
		if (arguments != null && agence != null)
		{
			agenceNameView.setText(agence.name);
			agenceAddressView.setText(agence.address1);
			// String concatenation joins zip code and city with one space, for example 75001 and
			// Paris give "75001 Paris"; a null part prints as the text null.
			agenceCodeView.setText(agence.zipCode+ " "+agence.city);
			horairesView.setText(agence.officeHours);
			if(agence.photoSmartPhone != null) {
				com.androidquery.AbstractAQuery loader = new com.androidquery.AQuery(agenceImage);
				// Looks for the photo in AQuery's cache with the size argument 640. A hit is shown
				// at once and the progress bar is hidden.
				Bitmap b = loader.getCachedImage(agence.photoSmartPhone, 640);
				if(b != null) {
					photoProgress.setVisibility(View.GONE);
					agenceImage.setVisibility(View.VISIBLE);
					agenceImage.setImageBitmap(b);
				} else {
					// On a cache miss, a placeholder is preset and the image is fetched with the
					// memory cache off and the file cache on. AgencePhotoListener swaps in the
					// result and hides the progress bar.
					Bitmap placeHolder = loader.getCachedImage(R.drawable.ic_action_make_available_offline);
					AgencePhotoListener listener = new AgencePhotoListener(this,photoProgress);
					listener.preset(placeHolder);
					listener.progress(photoProgress);
					loader.id(R.id.image_agence);
					loader.image(agence.photoSmartPhone, false, true,0,0, listener);
				}
			} else {
				// Without a photo URL, a bundled drawable is decoded and shown, and the progress
				// bar is hidden.
				Bitmap b = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.image_offre);
				photoProgress.setVisibility(View.GONE);
				agenceImage.setVisibility(View.VISIBLE);
				agenceImage.setImageBitmap(b);
			}
			// Only type "A" fills phone, manager and mail; any other type hides the call row and
			// the mail view. type must be non-null, since equals is called on it.
			if (agence.type.equals("A"))
			{
				// Removes each run of two spaces while single spaces stay, so "01  23 45" shows as
				// "0123 45".
				agenceNumberView.setText(agence.telephoneNumber.replace("  ", ""));
				responsableView.setText(getString(R.string.responsable_prefix) + " " +
						agence.branchManagerName);
				mailView.setText(agence.branchManagerEmail);

				String lsbHoraires = agence.horaires;

				// The extra hours line stays hidden unless horaires is non-null and non-empty; its
				// label is made bold through Html.fromHtml.
				if (lsbHoraires != null && !lsbHoraires.equalsIgnoreCase(""))
				{

					Spanned spanned = Html.fromHtml("<b>" +
							getString(R.string.libre_service) +
							"</b> " + agence.horaires);
					lsbView.setText(spanned);
					lsbView.setVisibility(View.VISIBLE);
				}
			} else
			{
				callLayout.setVisibility(View.GONE);
				mailView.setVisibility(View.GONE);
			}
		}
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FenreroFacade.init(getActivity());
		// Kept in a field because onCreateView uses it to decide whether to fill the views.
		arguments = getArguments();
		if (arguments != null) {
			// getSerializable returns null when the key is absent; in that case no manager is
			// created and no table is drawn.
			agence = (Agence) arguments.getSerializable("agence");
			if(agence != null) {
				// One manager per branch id. This fragment becomes its listener before start, so
				// query results arrive in onQueryUpdate.
				frequentationManager = new FrequentationCqManager(agence.agenceId);
				try {
					frequentationManager.stop();
					frequentationManager.listener = null;
				} catch (Exception e) {
				}
				frequentationManager.listener = this;
				frequentationManager.start();
			}
		}
	}

	@Override
	public void onQueryUpdate(ContinuousQueryController controller, Cursor resultCursor) {

		// Null or empty cursors are ignored here; FrequentationCqManager sends empty results to
		// onClear instead.
		if(resultCursor != null && resultCursor.getCount() > 0) {
			frequentations.clear();
			frequentations = AppUtils.readFrequentations(resultCursor);
			// The table is built only when rows were read and the fragment is still attached,
			// because getActivity is used throughout the drawing.
			if(!frequentations.isEmpty() && isAdded()) {

				// The density factor multiplies each margin and padding dimension read below.
				float scale = getActivity().getResources().getDisplayMetrics().density;

				// The first element's interval string becomes the column headers. The regex splits
				// on runs of whitespace and pipe characters, so "08 | 10|12" gives [08, 10, 12].
				List<String> hours = Arrays.asList(((FrequentationAgence) frequentations
						.get(0)).getIntervaleHoraire()
						.split("[\\s|]+"));

				TableRow tr = new TableRow(getActivity());
				TableRow.LayoutParams tableLayoutParams =
						new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
								TableRow.LayoutParams.WRAP_CONTENT);

				tr.setBackground(getActivity().getResources().getDrawable(R.drawable.border_bottom));
				tr.setLayoutParams(tableLayoutParams);

				// Add an Header with empty cell for the day column
				TableRow.LayoutParams layoutParams =
						new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
				TextView tv = new RobotoTextView(getActivity());
				tv.setLayoutParams(layoutParams);
				tr.addView(tv, 0);

				int marginScale = (int) (getActivity().getResources()
						.getDimension(R.dimen.margin_border) * scale);

				for(int i = 0 ; i < hours.size(); i++) {

					TableRow.LayoutParams lp =
							new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
					lp.setMargins(0,0,marginScale,0);
					TextView t = new RobotoTextView(getActivity());
					String cellText = hours.get(i);
					// Each "00" is removed and commas become slashes, so "0800,1000" becomes
					// "08,10" and then "08/10".
					cellText = cellText.replace("00","");
					cellText = cellText.replace(",", "/");
					t.setGravity(Gravity.CENTER);
					t.setTextColor(getResources().getColor(R.color.black_color));
					// Only the first hour cell gets the left border drawable.
					if(i == 0) {
						t.setBackground(getActivity().getResources().getDrawable(R.drawable.border_left));
					}
					t.setText(cellText);
					t.setTextSize(getActivity().getResources()
							.getDimension(R.dimen.time_text_size));

					t.setLayoutParams(lp);
					// Header cells go in from index 1, after the empty cell above the day-name
					// column, so they line up with the day rows' level cells.
					tr.addView(t, (i+1));
				}
				// The header goes in at index 0 and each day row j at index j+1 below it.
				agenceTable.addView(tr, 0);

				for (int j = 0; j < frequentations.size(); j++) {

					// Each day's level string is split with the same separator as the hours,
					// giving one cell per entry after the day name.
					List<String> time = Arrays.asList(((FrequentationAgence) frequentations
							.get(j)).getIndiceFrequentation()
							.split("[\\s|]+"));
					tr = new TableRow(getActivity());
					tableLayoutParams =
							new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
					tr.setLayoutParams(tableLayoutParams);

					int indiceScale = (int) (getActivity().getResources()
							.getDimension(R.dimen.margin_indice) * scale);
					// This one LayoutParams instance, with left and top margins, is set on every
					// level cell in the row.
					tableLayoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
					tableLayoutParams.setMargins(indiceScale, indiceScale, 0, 0);

					layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
					tv = new RobotoTextView(getActivity());
					tv.setLayoutParams(layoutParams);
					tv.setText(((FrequentationAgence) frequentations.get(j)).getJour());
					tv.setTextSize(getActivity().getResources().getDimension(R.dimen.day_text_size));
					tv.setBackground(getActivity().getResources().getDrawable(R.drawable.border_right));
					tv.setGravity(Gravity.CENTER_VERTICAL);
					tv.setTextColor(getResources().getColor(R.color.black_color));

					int h = (int) (getActivity().getResources()
							.getDimension(R.dimen.margin_day) * scale);
					tv.setPadding(0, h, 0, h);
					tr.addView(tv, 0);
					for (int i = 0; i < time.size(); i++) {

						TextView textView = new TextView(getActivity());
						textView.setLayoutParams(tableLayoutParams);

						String value = time.get(i);
						// "null", compared ignoring case, gets agence_ferme, and "3", "2" and "1"
						// get agence_forte, agence_moyenne and agence_faible. Any other value
						// leaves the cell uncoloured.
						if(value.equalsIgnoreCase("null")) {
							textView.setBackgroundColor( getActivity().getResources().getColor(R.color.agence_ferme));
						} else if(value.equals("3")) {
							textView.setBackgroundColor(getActivity().getResources().getColor(R.color.agence_forte));
						} else if(value.equals("2")) {
							textView.setBackgroundColor(getActivity().getResources().getColor(R.color.agence_moyenne));

						} else if(value.equals("1")) {
							textView.setBackgroundColor(getActivity().getResources().getColor(R.color.agence_faible));

						}

						tr.addView(textView, (i+1));
					}
					agenceTable.addView(tr, (j+1));

				}
				// The table container stays hidden until at least one update has been drawn.
				tableLayout.setVisibility(View.VISIBLE);
			}
			// After any non-empty cursor, even one that reads to an empty list, the manager is
			// stopped and detached, so later data no longer reaches this fragment.
			try {
				frequentationManager.stop();
				frequentationManager.listener = null;
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Stream start and clear callbacks leave the current views unchanged.
	 */
	@Override
	public void onStreamStart() {

	}

	@Override
	public void onClear() {

	}

	@Override
	public void onClick(View v) {
		// Builds a mailto: URI from the manager's e-mail and offers it through a chooser;
		// ACTION_SENDTO limits the choices to apps that handle that scheme.
		if(v.getId() == R.id.mail) {
			String mail = agence.branchManagerEmail;
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
			emailIntent.setData(Uri.parse("mailto:"+"" + mail));
			startActivity(Intent.createChooser(emailIntent, "Send Email"), null);
		} else if(v.getId() == R.id.agence_number) {
			String phoneNumber = agence.telephoneNumber;
			// The raw number is passed here, not the displayed text with double spaces removed.
			AppUtils.askToCall(phoneNumber, getActivity());
		} else if(v.getId() == R.id.agence_popup_icon) {
			// Creates the shared AgenceLoader on demand, hands this branch to its callback, then
			// finishes the hosting activity.
			if(AgenceLoader.instance == null) {
				AgenceLoader.instance = new AgenceLoader();
			}
			AgenceLoader.instance.callback.onAgenceLoaded(agence);
			getActivity().finish();
		}
	}
	@Override
	public void onDestroy() {
		// Stopping again covers the case where no non-empty update ever arrived. Both stop and
		// this catch absorb exceptions, so destruction goes on.
		if (frequentationManager != null) {
			try {
				frequentationManager.stop();
				frequentationManager.listener = null;
			} catch (Exception e) {
			}
		}
		
		// The shared facade is released only when the activity itself is finishing, not when it is
		// recreated for a configuration change.
		if(getActivity().isFinishing()) {
			FenreroFacade.releaseIfUnused();
		}
		super.onDestroy();
	}
}
