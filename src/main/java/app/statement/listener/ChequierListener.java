/*
 * Empty marker interface; ChequierQueryController casts its implementation to
 * ChequierOrderFragment.
 */
package app.statement.listener;

public interface ChequierListener {

}
