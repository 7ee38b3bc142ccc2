// Stand-in for the ads SDK's native ad assets (Play-services ads NativeAd, renamed into this package).
package app.lib.platform.core.ads.formats;

public interface NativeAssets {

    abstract class Image {
    }
}
