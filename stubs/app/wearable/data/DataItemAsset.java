// Stand-in for the Play-services interface DataItemAsset under the name the app uses.
package app.wearable.data;

public interface DataItemAsset {
    String getId();

    String getAssetKey();
}
