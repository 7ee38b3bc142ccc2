package app.account.store;

import java.util.ArrayList;

/**
 *
 * Holds items and the listeners interested in them.
 *
 */
public class ListenerRegistry {

    /**
     * Observer interface.
     *
     */
    public interface Listener {
        /**
         * called when the items changed.
         *
         * @param items the new items
         */
        public void onChanged(ArrayList items);
    }

    /**
     * Created on the first getInstance call and reused afterwards. Both lists start empty, and
     * nothing in this class adds to them.
     */
    public static ListenerRegistry instance = null;

    public static final ListenerRegistry getInstance() {
        if (instance == null) {
            instance = new ListenerRegistry();
        }
        return instance;
    }

    public ArrayList items;
    public ArrayList observers;

    public ListenerRegistry() {
        items = new ArrayList();
        observers = new ArrayList();
    }

}
