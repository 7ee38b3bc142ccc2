package app.places.parcel;

import d.e.b.a.p.g.c_2;

/**
 * Marker type over c_2 that declares no members of its own.
 */
public interface PlaceMetadataResult extends c_2 {
}
