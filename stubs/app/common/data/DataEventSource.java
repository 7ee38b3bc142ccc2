// Stand-in for the Play-services interface DataEvent under the name the app uses; the app calls none of its members.
package app.common.data;

public interface DataEventSource {
}
