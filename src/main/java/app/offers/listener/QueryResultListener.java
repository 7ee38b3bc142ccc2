/*
 * Empty listener type; OffersPresenter keeps one and casts it to PromotionsFragment before every
 * use.
 */
package app.offers.listener;

public interface  QueryResultListener { 

}
