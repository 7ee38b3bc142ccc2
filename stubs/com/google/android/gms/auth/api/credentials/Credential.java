// Stand-in for the Play-services class Credential: holds what its creator in the app writes and reads.
package com.google.android.gms.auth.api.credentials;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import app.credentials.parcel.CredentialCreator;
import java.util.ArrayList;

/**
 * Holds the values exactly as given and parcels them through the app's CredentialCreator instead
 * of the library's own writer; the Play-services constructor rejects a null or blank id, while
 * this one checks nothing.
 */
public class Credential implements Parcelable {
    public static final Parcelable.Creator<Credential> CREATOR = new CredentialCreator();

    public final int b;
    private final String id;
    private final String name;
    private final Uri uri;
    private final ArrayList<IdToken> idTokens;
    private final String field5;
    private final String field6;
    private final String field7;
    private final String field8;
    private final String field9;
    private final String field10;

    public Credential(int b, String id, String name, Uri uri, ArrayList<IdToken> idTokens, String field5, String field6, String field7, String field8, String field9, String field10) {
        this.b = b;
        this.id = id;
        this.name = name;
        this.uri = uri;
        this.idTokens = idTokens;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
        this.field10 = field10;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public Uri e2() { return uri; }
    public ArrayList<IdToken> c2() { return idTokens; }
    public String d2() { return field5; }
    public String Y1() { return field6; }
    public String a2() { return field7; }
    public String f2() { return field8; }
    public String b2() { return field9; }
    public String Z1() { return field10; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { CredentialCreator.writeCredential(this, dest, flags); }
}
