/*
 * Sends warning and error messages to the Android log, first shortening the tag with truncateTag
 * and then asking Log.isLoggable whether that tag is enabled at the level. Overloads that take
 * arguments run String.format only after the check passes, so a disabled tag skips the formatting
 * work. Overloads with a Throwable pass it on to Log.w or Log.e, so its stack trace is logged too.
 */
package com.fenrero.android.log;

import android.util.Log;

/**
 * Logger delegating warnings and errors to the Android log. Debug, info and verbose messages are not logged.
 */
public class Logger {
	/**
	 * Shortens a tag of 23 characters or more to its first 22 characters.
	 * @param aTag The original tag
	 * @return A shortened tag
	 */
	public static String truncateTag(String aTag) {
		// Tags of length 23 or more are cut to 22 characters: a 25-character tag keeps its first
		// 22, while a 22-character tag comes back unchanged. A null tag throws
		// NullPointerException here.
		return (aTag.length() >= 23) ? aTag.substring(0, 22) : aTag;
	}
	
	public static void d(String aTag, String aMessage) {
		truncateTag(aTag);
	}
	
	public static void d(String aTag, String aMessage, Object... aArguments) {
		String fixedTag = truncateTag(aTag);
		if (Log.isLoggable(fixedTag, Log.DEBUG))
			String.format(aMessage, aArguments);
	}	
	
	public static void d(String aTag, String aMessage, Throwable aThrowable) {
		truncateTag(aTag);
	}	
	
	public static void d(String aTag, String aMessage, Throwable aThrowable, Object... aArguments) {
		String fixedTag = truncateTag(aTag);
		if (Log.isLoggable(fixedTag, Log.DEBUG))
			String.format(aMessage, aArguments);
	}
	
	public static void d(String aTag, Throwable aThrowable) {
	}
	
	public static void d(String aTag, Throwable aThrowable, Object... aArguments) {
	}

	public static void d(String aTag, Object... aArguments) {
	}
	
	public static void d(String aTag) {
	}	


	public static void i(String aTag, String aMessage) {
		truncateTag(aTag);
	}
	
	public static void i(String aTag, String aMessage, Object... aArguments) {
		String fixedTag = truncateTag(aTag);
		if (Log.isLoggable(fixedTag, Log.INFO))
			String.format(aMessage, aArguments);
	}	
	
	public static void i(String aTag, String aMessage, Throwable aThrowable) {
		truncateTag(aTag);
	}	
	
	public static void i(String aTag, String aMessage, Throwable aThrowable, Object... aArguments) {
		String fixedTag = truncateTag(aTag);
		if (Log.isLoggable(fixedTag, Log.INFO))
			String.format(aMessage, aArguments);
	}
	
	public static void i(String aTag, Throwable aThrowable) {
	}
	
	public static void i(String aTag, Throwable aThrowable, Object... aArguments) {
	}

	public static void i(String aTag, Object... aArguments) {
	}
	
	public static void i(String aTag) {
	}
	
	
	public static void v(String aTag, String aMessage) {
		truncateTag(aTag);
	}
	
	public static void v(String aTag, String aMessage, Object... aArguments) {
		String fixedTag = truncateTag(aTag);
		if (Log.isLoggable(fixedTag, Log.VERBOSE))
			String.format(aMessage, aArguments);
	}	
	
	public static void v(String aTag, String aMessage, Throwable aThrowable) {
		truncateTag(aTag);
	}	
	
	public static void v(String aTag, String aMessage, Throwable aThrowable, Object... aArguments) {
		String fixedTag = truncateTag(aTag);
		if (Log.isLoggable(fixedTag, Log.VERBOSE))
			String.format(aMessage, aArguments);
	}
	
	public static void v(String aTag, Throwable aThrowable) {
	}
	
	public static void v(String aTag, Throwable aThrowable, Object... aArguments) {
	}

	public static void v(String aTag, Object... aArguments) {
	}
	
	public static void v(String aTag) {
	}
	
	
	/**
	 * The shortened tag is used both for the isLoggable check and for the log call, so the check
	 * and the output refer to the same tag.
	 */
	public static void w(String aTag, String aMessage) {
		String fixedTag = truncateTag(aTag);
		if (Log.isLoggable(fixedTag, Log.WARN))
			Log.w(fixedTag, aMessage);
	}	
	
	/**
	 * A message whose placeholders do not match aArguments throws from String.format only when the
	 * tag is loggable at WARN, so such errors may appear only where warnings are enabled.
	 */
	public static void w(String aTag, String aMessage, Object... aArguments) {
		String fixedTag = truncateTag(aTag);
		if (Log.isLoggable(fixedTag, Log.WARN))
			Log.w(fixedTag, String.format(aMessage, aArguments));
	}	
	
	public static void w(String aTag, String aMessage, Throwable aThrowable) {
		String fixedTag = truncateTag(aTag);
		if (Log.isLoggable(fixedTag, Log.WARN))
			Log.w(fixedTag, aMessage, aThrowable);
	}	
	
	/**
	 * The message is formatted before the Throwable is attached, so the Throwable is never used as
	 * a format argument even though it follows aMessage.
	 */
	public static void w(String aTag, String aMessage, Throwable aThrowable, Object... aArguments) {
		String fixedTag = truncateTag(aTag);
		if (Log.isLoggable(fixedTag, Log.WARN))
			Log.w(fixedTag, String.format(aMessage, aArguments), aThrowable);
	}
	
	public static void w(String aTag, Throwable aThrowable) {
	}
	
	public static void w(String aTag, Throwable aThrowable, Object... aArguments) {
	}

	public static void w(String aTag, Object... aArguments) {
	}
	
	public static void w(String aTag) {
	}
	
			
	public static void e(String aTag, String aMessage) {
		String fixedTag = truncateTag(aTag);
		if (Log.isLoggable(fixedTag, Log.ERROR))
			Log.e(fixedTag, aMessage);
	}
	
	/**
	 * String.format uses the default locale, so numbers in aArguments may be written with
	 * locale-specific separators.
	 */
	public static void e(String aTag, String aMessage, Object... aArguments) {
		String fixedTag = truncateTag(aTag);
		if (Log.isLoggable(fixedTag, Log.ERROR))
			Log.e(fixedTag, String.format(aMessage, aArguments));
	}	
	
	public static void e(String aTag, String aMessage, Throwable aThrowable) {
		String fixedTag = truncateTag(aTag);
		if (Log.isLoggable(fixedTag, Log.ERROR))
			Log.e(fixedTag, aMessage, aThrowable);
	}	
	
	/**
	 * Formats the message with aArguments, then logs it at ERROR with the Throwable's stack trace
	 * appended by Log.e.
	 */
	public static void e(String aTag, String aMessage, Throwable aThrowable, Object... aArguments) {
		String fixedTag = truncateTag(aTag);
		if (Log.isLoggable(fixedTag, Log.ERROR))
			Log.e(fixedTag, String.format(aMessage, aArguments), aThrowable);
	}
	
	public static void e(String aTag, Throwable aThrowable) {
	}
	
	public static void e(String aTag, Throwable aThrowable, Object... aArguments) {
	}

	public static void e(String aTag, Object... aArguments) {
	}
	
	public static void e(String aTag) {
	}
	
}
