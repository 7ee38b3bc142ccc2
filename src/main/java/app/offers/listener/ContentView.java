/*
 * Empty marker interface with no methods, implemented by PromotionsFragment.
 */
package app.offers.listener;

public interface ContentView {

}
