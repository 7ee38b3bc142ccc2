package app.history.listener;

/**
 * Has no methods; it only marks a type for implementers.
 */
public interface SelectionListener {
}
