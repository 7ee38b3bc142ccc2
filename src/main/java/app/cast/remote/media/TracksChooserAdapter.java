/*
 * Adapts a list of MediaTrack objects into rows of a radio button and a label, and tracks one
 * selected position. getView reuses rows through a TrackViewHolder kept in the row's tag and
 * stores the row position in the radio button's tag. onClick reads that position back into
 * selectedIndex and calls notifyDataSetChanged, so that on redraw only the chosen row is checked.
 * getSelectedTrack returns the track at selectedIndex, or null when no valid row is selected.
 */
package app.cast.remote.media;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import app.platform.services.sdk.Ids;
import app.platform.services.sdk.Layouts;
import app.platform.services.sdk.Strings;

import com.google.android.gms.cast.MediaTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TracksChooserAdapter extends ArrayAdapter implements View.OnClickListener {

	public final Context context;
	/**
	 * -1 means that no track is selected.
	 */
	public int selectedIndex = -1;

	public TracksChooserAdapter(Context context, List tracks, int selectedIndex) {
		// A null list becomes an empty one, so getCount returns 0 and the adapter does not fail on
		// a null source.
		super(context, Layouts.cast_tracks_chooser_dialog_row_layout, tracks == null ? new ArrayList() : tracks);
		this.context = context;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TrackViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(Layouts.cast_tracks_chooser_dialog_row_layout, parent, false);
			viewHolder = new TrackViewHolder((TextView) convertView
					.findViewById(Ids.text), (RadioButton) convertView
					.findViewById(Ids.radio));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TrackViewHolder) convertView.getTag();
		}

		if (viewHolder == null) {
			return null;
		}

		// Rewritten on every bind because a recycled row may now show a different position.
		viewHolder.radioButton.setTag(Integer.valueOf(position));
		viewHolder.radioButton.setChecked(selectedIndex == position);
		convertView.setOnClickListener(this);

		MediaTrack track = (MediaTrack) getItem(position);
		String name = track.getName();
		// Falls back from the track name to a captions label, then to the language's display name,
		// then to a numbered default; for example, the unnamed row 0 is shown as track 1.
		if (TextUtils.isEmpty(name)) {
			if (track.b2() == 2) { // closed captions
				name = context.getString(Strings.cast_tracks_chooser_dialog_closed_captions);
			} else if (!TextUtils.isEmpty(track.a2())) {
				name = Locale.forLanguageTag(track.a2()).getDisplayLanguage();
				// An empty display name here means that the tag yielded no language.
				if (TextUtils.isEmpty(name)) {
					name = context.getString(Strings.cast_tracks_chooser_dialog_default_track_name, position + 1);
				}
			} else {
				name = context.getString(Strings.cast_tracks_chooser_dialog_default_track_name, position + 1);
			}
		}

		viewHolder.textView.setText(name);
		return convertView;
	}

	public MediaTrack getSelectedTrack() {
		// Covers -1 and also an index left behind after the list shrank.
		if (selectedIndex >= 0 && selectedIndex < getCount()) {
			return (MediaTrack) getItem(selectedIndex);
		} else {
			return null;
		}
	}

	@Override
	public void onClick(View v) {
		TrackViewHolder holder = (TrackViewHolder) v.getTag();
		// The click arrives on the row, whose tag is the holder, and the position is read from the
		// radio button's tag.
		selectedIndex = (Integer) holder.radioButton.getTag();
		notifyDataSetChanged();
	}

	/**
	 * This represents the holder object associated with a view to minimize the expensive look up
	 * of views in the convert view when constantly called by adapters.
	 */
	public class TrackViewHolder {
		public final TextView textView;
		public final RadioButton radioButton;

		public TrackViewHolder(TextView textView, RadioButton radioButton) {
			this.textView = textView;
			this.radioButton = radioButton;
		}
	}
}
