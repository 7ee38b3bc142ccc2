/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package app.cast.remote.callback;

public interface MediaCallback {

}
