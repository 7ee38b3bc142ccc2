/*
 * Empty marker type; CardDetailLoader casts any holder of it to CardDetailFragment.
 */
package app.card.callback;

public interface CardDetailListener {
}
