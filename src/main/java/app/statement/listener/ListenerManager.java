/*
 * Holds one lazily created shared ListenerManager; its clear and addListener methods have empty
 * bodies, so calling them has no effect.
 */
package app.statement.listener;

public class ListenerManager {
    public static ListenerManager clearListeners = null;

    public static ListenerManager getInstance(){
        if(clearListeners==null){
            clearListeners = new ListenerManager();
        }
        return clearListeners;
    }

    public void clear() {
    }

    public void addListener(ListenerCallback callback) {
    }

    public interface ListenerCallback{

    }
}
