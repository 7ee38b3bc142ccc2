/*
 * An empty listener interface, used only as the callback type of native requests.
 */
package app.ads.mediation;

public interface MediationNativeListener {
}
