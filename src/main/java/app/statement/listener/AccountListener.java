package app.statement.listener;

/**
 * Listener to movement details cursor data
 */
public interface AccountListener {

}
