/*
 * Picks the image to show for a piece of cast media: the first image in its metadata, and the
 * hints passed in do not change that choice.
 */
package app.cast.remote.media;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import app.cast.remote.media.n;

/**
 * App custom image picker for an app.
 */
public class MediaImageSelector {

    public MediaImageSelector() {
        new ImageSession();
    }

    /**
     * Returns null when metadata is null or has no images, otherwise the image at index 0.
     */
    @Deprecated
    public WebImage getFirstImage(MediaMetadata metadata) {
        return (metadata == null || !metadata.hasImages()) ? null : metadata.getImages().get(0);
    }

    /**
     * imageHints must be non-null, because getType is called on it.
     */
    public WebImage getImage(MediaMetadata metadata, ImageHints imageHints) {
        imageHints.getType();
        return getFirstImage(metadata);
    }

    /**
     * Its N() hands back the enclosing selector wrapped in an ObjectWrapper.
     */
    public class ImageSession extends n.a_2 {
        public ImageSession() {}
        @Override
        public IObjectWrapper N() {
            return ObjectWrapper.wrap(MediaImageSelector.this);
        }
    }
}
