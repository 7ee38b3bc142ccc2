/*
 * Process-wide singleton holding one int index, which reads -1 until a caller assigns it.
 */
package app.account.store;

public class IndexHolder {
    public int index = -1;

    public static IndexHolder instance = null;

    public static final IndexHolder getInstance() {
        if (instance == null) {
            instance = new IndexHolder();
        }
        return instance;
    }
    public IndexHolder() {

    }
}
