package app.statement.listener;

/**
 * Listener to details cursor data
 */
public interface DetailListener {

}
