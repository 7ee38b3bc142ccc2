// Stand-in for the Play-services class com.google.android.gms.common.images.WebImage: an image address and size.
package com.google.android.gms.common.images;

import android.net.Uri;

public class WebImage {
    private final Uri url;
    private final int width;
    private final int height;

    public WebImage(Uri url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public Uri getUrl() {
        return url;
    }
}
