// Stand-in for the Cast SDK class com.google.android.gms.cast.MediaTrack: a track's name, language and subtype.
package com.google.android.gms.cast;

public class MediaTrack {
    private final String name;
    private final String language;
    private final int subtype;

    public MediaTrack(String name, String language, int subtype) {
        this.name = name;
        this.language = language;
        this.subtype = subtype;
    }

    public String getName() {
        return name;
    }

    /** The track's language tag. */
    public String a2() {
        return language;
    }

    /** The track's subtype (2 = closed captions). */
    public int b2() {
        return subtype;
    }
}
