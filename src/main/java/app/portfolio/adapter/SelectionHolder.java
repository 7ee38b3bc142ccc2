/*
 * Offers a static instance field and a listener setter whose body stores nothing.
 */
package app.portfolio.adapter;

public class SelectionHolder {

    public static SelectionHolder instance;

    public void setSelectionListener(SelectionListener listener) {
    }

    public static interface SelectionListener {
    }
}
