// Stand-in for the Play-services interface Player under the name the app uses; the app calls none of its members.
package app.vendor.services.sdk.common.data;

public interface PlayerBase {
}
