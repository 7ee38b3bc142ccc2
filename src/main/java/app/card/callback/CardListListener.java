package app.card.callback;

/**
 * Marker interface. CardListLoader casts whatever listener it holds to CardsFragment.
 */
public interface CardListListener {
}
