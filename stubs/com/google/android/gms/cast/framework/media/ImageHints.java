// Stand-in for the Cast framework class com.google.android.gms.cast.framework.media.ImageHints: the image type
// and size wanted.
package com.google.android.gms.cast.framework.media;

public class ImageHints {
    private final int type;
    private final int width;
    private final int height;

    public ImageHints(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }

    public int getType() {
        return type;
    }
}
