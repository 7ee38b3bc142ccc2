/*
 * Sets up a digit keypad with shuffled key positions on an activity's KeyboardView and controls
 * whether it is visible. Each constructor loads the keyboard XML, pairs the digits 0–9 with their
 * character codes, shuffles the pairs, and writes them over keys 0–8 and key 10. Key 9 is left as
 * the action key, and its label comes from the flag. The two constructors differ only in which
 * view id they bind. show, hide and hideAnimated switch the view between VISIBLE and GONE and
 * notify the optional callback, which the caller assigns after construction.
 */
package app.support;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dranora.smartbank.R;
import com.dranora.smartbank.model.KeyCode;
import com.dranora.smartbank.ui.KeyboardViewNumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class NumericKeyboard {

	/**
	 * May stay null; every visibility method checks for null before notifying.
	 */
	public NumericKeyboardListener callback;
	public Keyboard keyboard;
	public KeyboardView keyboardView;
	public Animation fadeInAnimation;
	public Animation fadeOutAnimation;

	public interface NumericKeyboardListener {
		void onOpen();

		void onHide();

		void close();
	}

	public NumericKeyboard(Activity activity, KeyboardView.OnKeyboardActionListener onKeyboardActionListener, boolean isDeVisaKeyboard) {
		// The keyboard XML must define at least 11 keys, because indices 0 through 10 are written
		// below.
		keyboard = new Keyboard(activity.getApplicationContext(), R.xml.keyboard);
		List<KeyCode> listes = new ArrayList<>();

		int[] codes1 = new int[1];
		// These are the character codes of '1'–'9' and '0', so the listener receives the code of
		// the digit shown, wherever that digit lands.
		codes1[0] = 49;
		int[] codes2 = new int[1];
		codes2[0] = 50;
		int[] codes3 = new int[1];
		codes3[0] = 51;
		int[] codes4 = new int[1];
		codes4[0] = 52;
		int[] codes5 = new int[1];
		codes5[0] = 53;
		int[] codes6 = new int[1];
		codes6[0] = 54;
		int[] codes7 = new int[1];
		codes7[0] = 55;
		int[] codes8 = new int[1];
		codes8[0] = 56;
		int[] codes9 = new int[1];
		codes9[0] = 57;
		int[] codes0 = new int[1];
		codes0[0] = 48;

		listes.add(new KeyCode("1", codes1));
		listes.add(new KeyCode("2", codes2));
		listes.add(new KeyCode("3", codes3));
		listes.add(new KeyCode("4", codes4));
		listes.add(new KeyCode("5", codes5));
		listes.add(new KeyCode("6", codes6));
		listes.add(new KeyCode("7", codes7));
		listes.add(new KeyCode("8", codes8));
		listes.add(new KeyCode("9", codes9));
		listes.add(new KeyCode("0", codes0));


		// The view must be a KeyboardViewNumber, or the cast throws.
		keyboardView = (KeyboardViewNumber) activity.findViewById(R.id.keyboard_view);
		keyboardView.setKeyboard(keyboard);
		keyboardView.setEnabled(true);
		keyboardView.setPreviewEnabled(false);
		// The keypad starts hidden, so the first show() call returns true and notifies onOpen.
		keyboardView.setVisibility(View.GONE);
		keyboardView.setOnKeyboardActionListener(onKeyboardActionListener);
		// A nanoTime seed gives a different digit order each time a keyboard is built.
		long seed1 = System.nanoTime();
		Collections.shuffle(listes, new Random(seed1));

		List<Keyboard.Key> keys = keyboard.getKeys();
		// For example, if the shuffle puts "7" first, key 0 shows 7 and sends 55.
		keys.get(0).label = listes.get(0).getNumber();
		keys.get(0).codes = listes.get(0).getCodes();
		keys.get(1).label = listes.get(1).getNumber();
		keys.get(1).codes = listes.get(1).getCodes();
		keys.get(2).label = listes.get(2).getNumber();
		keys.get(2).codes = listes.get(2).getCodes();
		keys.get(3).label = listes.get(3).getNumber();
		keys.get(3).codes = listes.get(3).getCodes();
		keys.get(4).label = listes.get(4).getNumber();
		keys.get(4).codes = listes.get(4).getCodes();
		keys.get(5).label = listes.get(5).getNumber();
		keys.get(5).codes = listes.get(5).getCodes();
		keys.get(6).label = listes.get(6).getNumber();
		keys.get(6).codes = listes.get(6).getCodes();
		keys.get(7).label = listes.get(7).getNumber();
		keys.get(7).codes = listes.get(7).getCodes();
		keys.get(8).label = listes.get(8).getNumber();
		keys.get(8).codes = listes.get(8).getCodes();


		// Only the label of key 9 changes; its codes stay as defined in the XML.
		if (isDeVisaKeyboard)
			keys.get(9).label = "Valider";
		else
			keys.get(9).label = "Terminer";

		// The tenth shuffled digit goes to key 10, skipping over the action key.
		keys.get(10).label = listes.get(9).getNumber();
		keys.get(10).codes = listes.get(9).getCodes();


		// Both animations are loaded once and reused on every show and hide.
		fadeInAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.popup_fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.popup_fade_out);
	}

	/**
	 * Same setup as the three-argument constructor but bound to keyboard_view_virement; the fourth
	 * argument only selects this overload.
	 */
	public NumericKeyboard(Activity activity, KeyboardView.OnKeyboardActionListener onKeyboardActionListener, boolean isDeVisaKeyboard, boolean isVirement) {
		keyboard = new Keyboard(activity.getApplicationContext(), R.xml.keyboard);
		List<KeyCode> listes = new ArrayList<>();

		int[] codes1 = new int[1];
		codes1[0] = 49;
		int[] codes2 = new int[1];
		codes2[0] = 50;
		int[] codes3 = new int[1];
		codes3[0] = 51;
		int[] codes4 = new int[1];
		codes4[0] = 52;
		int[] codes5 = new int[1];
		codes5[0] = 53;
		int[] codes6 = new int[1];
		codes6[0] = 54;
		int[] codes7 = new int[1];
		codes7[0] = 55;
		int[] codes8 = new int[1];
		codes8[0] = 56;
		int[] codes9 = new int[1];
		codes9[0] = 57;
		int[] codes0 = new int[1];
		codes0[0] = 48;

		listes.add(new KeyCode("1", codes1));
		listes.add(new KeyCode("2", codes2));
		listes.add(new KeyCode("3", codes3));
		listes.add(new KeyCode("4", codes4));
		listes.add(new KeyCode("5", codes5));
		listes.add(new KeyCode("6", codes6));
		listes.add(new KeyCode("7", codes7));
		listes.add(new KeyCode("8", codes8));
		listes.add(new KeyCode("9", codes9));
		listes.add(new KeyCode("0", codes0));


		// This layout must contain a KeyboardViewNumber with the keyboard_view_virement id.
		keyboardView = (KeyboardViewNumber) activity.findViewById(R.id.keyboard_view_virement);
		keyboardView.setKeyboard(keyboard);
		keyboardView.setEnabled(true);
		keyboardView.setPreviewEnabled(false);
		keyboardView.setVisibility(View.GONE);
		keyboardView.setOnKeyboardActionListener(onKeyboardActionListener);
		long seed1 = System.nanoTime();
		// Shuffled independently, so this keypad's order does not match that of any other
		// instance.
		Collections.shuffle(listes, new Random(seed1));

		List<Keyboard.Key> keys = keyboard.getKeys();
		keys.get(0).label = listes.get(0).getNumber();
		keys.get(0).codes = listes.get(0).getCodes();
		keys.get(1).label = listes.get(1).getNumber();
		keys.get(1).codes = listes.get(1).getCodes();
		keys.get(2).label = listes.get(2).getNumber();
		keys.get(2).codes = listes.get(2).getCodes();
		keys.get(3).label = listes.get(3).getNumber();
		keys.get(3).codes = listes.get(3).getCodes();
		keys.get(4).label = listes.get(4).getNumber();
		keys.get(4).codes = listes.get(4).getCodes();
		keys.get(5).label = listes.get(5).getNumber();
		keys.get(5).codes = listes.get(5).getCodes();
		keys.get(6).label = listes.get(6).getNumber();
		keys.get(6).codes = listes.get(6).getCodes();
		keys.get(7).label = listes.get(7).getNumber();
		keys.get(7).codes = listes.get(7).getCodes();
		keys.get(8).label = listes.get(8).getNumber();
		keys.get(8).codes = listes.get(8).getCodes();


		if (isDeVisaKeyboard)
			keys.get(9).label = "Valider";
		else
			keys.get(9).label = "Terminer";

		keys.get(10).label = listes.get(9).getNumber();
		keys.get(10).codes = listes.get(9).getCodes();


		fadeInAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.popup_fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.popup_fade_out);
	}

	/**
	 * animated hide the keyboard
	 */
	public void hideAnimated() {
		if (keyboardView.getVisibility() == View.VISIBLE) {
			// The fade-out starts before the view is set to GONE, and close is then sent to the
			// callback.
			keyboardView.startAnimation(fadeOutAnimation);
			keyboardView.setVisibility(View.GONE);
			if (callback != null)
				callback.close();

		}
	}

	/**
	 * immediately hide the keyboard
	 */
	public void hide() {
		// Has no effect and sends no callback if the keypad is already hidden.
		if (keyboardView.getVisibility() == View.VISIBLE) {
			keyboardView.setVisibility(View.GONE);
			if (callback != null)
				callback.close();
		}
	}

	/**
	 * is the keyboard shown?
	 *
	 * @return true when the keyboard view is visible
	 */
	public boolean isShowing() {
		return keyboardView.getVisibility() == View.VISIBLE;
	}


	/**
	 * show the keyboard
	 *
	 * @return true when keyboard will be opened
	 */
	public boolean show() {
		// Both GONE and INVISIBLE count as hidden. The view is shown without animation; playFadeIn
		// is separate.
		if (keyboardView.getVisibility() == View.GONE || keyboardView.getVisibility() == View.INVISIBLE) {
			keyboardView.setVisibility(View.VISIBLE);

			if (callback != null)
				callback.onOpen();

			return true;
		}
		return false;
	}


	/**
	 * animate the keyboard
	 */
	public void playFadeIn() {
		// Runs regardless of the current visibility.
		keyboardView.startAnimation(fadeInAnimation);
	}
}
