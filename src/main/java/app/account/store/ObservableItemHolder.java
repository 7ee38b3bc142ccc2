/*
 * Singleton holding a list of items and the observers to notify when updateItems replaces it.
 * Callers add Observer instances to observers directly.
 */
package app.account.store;

import java.util.ArrayList;
import java.util.Iterator;

public class ObservableItemHolder {

    public interface Observer {
        /**
         * Called with the new items after {@link ObservableItemHolder#updateItems(ArrayList)}.
         *
         * @param items The new items.
         */
        void onItemsChanged(ArrayList items);
    }

    public int revision = 0;
    public static ObservableItemHolder instance = null;

    public static final ObservableItemHolder getInstance() {
        if (instance == null) {
            instance = new ObservableItemHolder();
        }
        return instance;
    }

    public ArrayList items;

    public ArrayList observers;

    public ObservableItemHolder() {
        items = new ArrayList();
        observers = new ArrayList();
        revision = 0;
    }

    /**
     * Also drops the singleton, so the next getInstance builds a fresh holder with no observers.
     * Observers are not told about the clear.
     */
    public void clear() {
        items.clear();
        instance = null;
    }

    public void updateItems(ArrayList items) {
        // Keeps the caller's list itself rather than a copy, then calls each observer in list
        // order with that same list.
        this.items = items;

        if (observers != null) {
            for (Iterator it = observers.iterator(); it.hasNext();) {
                Observer obs = (Observer) it.next();
                obs.onItemsChanged(items);
            }
        }
    }
}
