/*
 * Declares an empty interface. Implementing it requires no methods.
 */
package app.history.listener;

public interface LoadListener {
}
