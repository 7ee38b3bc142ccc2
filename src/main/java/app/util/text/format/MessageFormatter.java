/*
 * Static helpers that join strings, start and fill StringBuilders, make lists guarded by a null
 * Cursor check, compare TextView text, show field errors, set background colours and read a binder
 * from a Parcel. Most methods are alternate names that delegate to one core method (concat,
 * newBuilder, append, newList or textEquals), so a change to a core method changes all of its
 * aliases. The class holds no state, and its private constructor keeps it from being instantiated.
 */
package app.util.text.format;

import android.app.Activity;
import android.database.Cursor;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.ArrayList;

/**
 * Small static helpers for building strings, cursor lists and form checks, shared across the app
 * under one name.
 */
public final class MessageFormatter {

	private MessageFormatter() {
	}

	/**
	 * The capacity is only the initial size of the builder, which grows past it as needed; for
	 * example, concat(4, "ab", 12) gives "ab12".
	 */
	public static String concat(int capacity, String text, int number) {
		return new StringBuilder(capacity).append(text).append(number).toString();
	}

	public static String format(int capacity, String text, int number) {
		return concat(capacity, text, number);
	}

	public static String buildString(int capacity, String text, int number) {
		return concat(capacity, text, number);
	}

	public static String concat(String first, String second) {
		return first + second;
	}

	public static String format(String first, String second) {
		return first + second;
	}

	public static String addPrefix(String prefix, String text) {
		return prefix + text;
	}

	public static StringBuilder newBuilder(String start) {
		return new StringBuilder().append(start);
	}

	public static StringBuilder builder(String start) {
		return newBuilder(start);
	}

	public static StringBuilder startBuilder(String start) {
		return newBuilder(start);
	}

	public static StringBuilder of(String start) {
		return newBuilder(start);
	}

	public static StringBuilder format(String start) {
		return newBuilder(start);
	}

	public static void appendField(StringBuilder builder, String value, char quote, String next) {
		builder.append(value).append(quote).append(next);
	}

	public static String appendFieldEnd(StringBuilder builder, String value, char quote, char end) {
		return builder.append(value).append(quote).append(end).toString();
	}

	public static String appendEnd(StringBuilder builder, String value, String end) {
		return builder.append(value).append(end).toString();
	}

	/**
	 * Each part goes through StringBuilder.append(Object), so a null part adds the text "null".
	 * The builder that was passed in is returned, so calls can be chained.
	 */
	public static StringBuilder append(StringBuilder builder, Object... parts) {
		for (Object part : parts) {
			builder.append(part);
		}
		return builder;
	}

	public static StringBuilder appendAll(StringBuilder builder, Object... parts) {
		return append(builder, parts);
	}

	public static String appendAndBuild(StringBuilder builder, Object... parts) {
		return append(builder, parts).toString();
	}

	/**
	 * Adds the extra room to the text length; for example, capacityFor("abc", 2) gives 5. A null
	 * text throws NullPointerException.
	 */
	public static int capacityFor(String text, int extra) {
		return text.length() + extra;
	}

	/**
	 * The cursor is only checked for null and is never read. The caller gets a new, empty list of
	 * whatever type it asks for, or a NullPointerException carrying the given message.
	 */
	public static <T> ArrayList<T> newList(Cursor cursor, String message) {
		if (cursor == null) {
			throw new NullPointerException(message);
		}
		return new ArrayList<T>();
	}

	public static <T> ArrayList<T> toList(Cursor cursor, String message) {
		return newList(cursor, message);
	}

	public static <T> ArrayList<T> newRowList(Cursor cursor, String message) {
		return newList(cursor, message);
	}

	public static <T> ArrayList<T> requireCursorList(Cursor cursor, String message) {
		return newList(cursor, message);
	}

	public static <T> ArrayList<T> checkedList(Cursor cursor, String message) {
		return newList(cursor, message);
	}

	/**
	 * The comparison is exact and case-sensitive, and a null text argument yields false.
	 */
	public static boolean textEquals(TextView view, String text) {
		return view.getText().toString().equals(text);
	}

	public static boolean isEmpty(TextView view, String text) {
		return textEquals(view, text);
	}

	public static boolean matches(TextView view, String text) {
		return textEquals(view, text);
	}

	/**
	 * The error is set first, and then focus moves to the field so the user lands on it.
	 */
	public static void showError(Fragment fragment, int message, EditText field) {
		field.setError(fragment.getString(message));
		field.requestFocus();
	}

	/**
	 * The colour is a resource id, which is resolved through the activity's resources before it is
	 * applied.
	 */
	public static void applyColor(Activity activity, int color, View view) {
		view.setBackgroundColor(activity.getResources().getColor(color));
	}

	/** Checks the interface token of an incoming call and reads the wrapped object binder that follows it. */
	public static IObjectWrapper readWrapper(Parcel parcel, String descriptor) {
		// If the token does not match, enforceInterface throws, so no binder is read.
		parcel.enforceInterface(descriptor);
		return IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
	}
}
