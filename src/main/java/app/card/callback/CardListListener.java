package app.card.callback;

/**
 * Listener of the card list. CardListLoader casts whatever listener it holds to CardsFragment.
 */
public interface CardListListener {
    void onCardsRefresh();
}
