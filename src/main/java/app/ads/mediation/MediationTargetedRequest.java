/*
 * Adds no members to MediationAdRequest and only gives native requests a distinct type.
 */
package app.ads.mediation;

public interface MediationTargetedRequest extends MediationAdRequest {
}
