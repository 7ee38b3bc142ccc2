/*
 * Interface exposing a beacon identifier's major and minor values as ints.
 */
package nearby.messages.parcel;

public interface BeaconIdSource {
    int getMajor();

    int getMinor();
}
