/*
 * Declares a listener interface with no methods, so implementing it needs no code.
 */
package app.ads.video.rewarded;

public interface RewardedVideoListener {
}
