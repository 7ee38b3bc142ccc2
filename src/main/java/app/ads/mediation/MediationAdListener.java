/*
 * An empty interface with no methods, used only as the listener type in banner requests.
 */
package app.ads.mediation;

public interface MediationAdListener {
}
