// Stand-in for the platform's hidden com.android.internal.util.Predicate, which ACRA 4.9.2 filters lines with and which
// newer platforms (SDK 35 here) no longer hold.
package com.android.internal.util;

public interface Predicate<T> {

	boolean apply(T t);
}
