/*
 * Opens an account picker dialog when the user lifts a finger from the view. It lists each entry
 * of the fragment's accountParams in a NumberPicker and starts the wheel at the fragment's
 * retryCount. Confirming is handled by PickerValidateListener, which writes the chosen index back
 * into that same field.
 */
package parameters;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.dranora.smartbank.R;

import net.simonvt.numberpicker.NumberPicker;

public class AccountPickerTouchListener implements View.OnTouchListener {

	public final ParametersFragment transferFragment;

	public AccountPickerTouchListener(ParametersFragment transferFragment) {
		this.transferFragment = transferFragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Acting only on ACTION_UP opens one dialog per tap, not one for each down or move event.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// With a null or empty account list nothing opens, so the picker's range below is
			// never 0 to -1.
			if (transferFragment.accountParams != null && transferFragment.accountParams.size() > 0) {
				String[] pickerValues = new String[transferFragment.accountParams.size()];
				for (int i = 0; i < transferFragment.accountParams.size(); i++) {
					pickerValues[i] = transferFragment.accountParams.get(i).toString();
				}
				final Dialog d = new Dialog(transferFragment.getActivity());
				d.setTitle("Type");
				d.requestWindowFeature(Window.FEATURE_NO_TITLE);
				d.setContentView(R.layout.compte_picker_dialog_virement);
				Button b1 = d.findViewById(R.id.validate);
				NumberPicker np = d.findViewById(R.id.compte_picker);
				// Picker values are indexes 0 to size-1 into accountParams, so a value maps
				// straight back to an account.
				np.setMinValue(0);
				np.setMaxValue(pickerValues.length - 1);

				String[] nums = new String[pickerValues.length];
				for (int i = 0; i < pickerValues.length; i++) {
					nums[i] = pickerValues[i].toString();
				}
				np.setDisplayedValues(nums);
				np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
				np.setWrapSelectorWheel(false);
				// retryCount holds the index chosen last time, so the wheel reopens on that
				// account; it must stay below the list size.
				np.setValue(transferFragment.retryCount);
				b1.setOnClickListener(new PickerValidateListener(transferFragment, np, d));
				d.show();
			}
		}

		// Returning true consumes every touch event, so the view's own touch handling never runs.
		return true;
	}
	
}
