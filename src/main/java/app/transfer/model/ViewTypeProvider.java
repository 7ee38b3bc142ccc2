/*
 * Contract for objects that report an int view type through returnViewType.
 */
package app.transfer.model;

public interface ViewTypeProvider {

    public int returnViewType();
}
