/*
 * Shows the position of a seek bar being dragged on each SeekBarLabel held by the controller. On
 * touch start it turns off each label's updateEnabled, and on touch end it turns it back on.
 */
package cast.ui.media.controllers;

import android.text.format.DateUtils;
import android.widget.SeekBar;

import app.platform.services.sdk.controls.SeekBarLabel;

import java.util.Set;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	public final CastUiController controller;

	public SeekBarListener(CastUiController controller) {
		this.controller = controller;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			for (SeekBarLabel l : (Set<SeekBarLabel>) controller.seekBarLabels) {
				// Progress is read as milliseconds; for example, 75000 becomes 75 seconds and is
				// shown as "01:15".
				l.textView.setText(DateUtils.formatElapsedTime(progress/1000L));
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		for (SeekBarLabel l : (Set<SeekBarLabel>) controller.seekBarLabels) {
			l.updateEnabled = false;
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		for (SeekBarLabel l : (Set<SeekBarLabel>) controller.seekBarLabels) {
			l.updateEnabled = true;
		}
	}

}
