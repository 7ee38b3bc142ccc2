// Stand-in for the Play-services class Barcode: holds what its creator in the app writes and reads.
package com.google.android.gms.vision.barcode;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import app.barcode.parcel.BarcodeAddressCreator;
import app.barcode.parcel.BarcodeCreator;
import app.barcode.parcel.CalendarDateTimeCreator;
import app.barcode.parcel.CalendarEventCreator;
import app.barcode.parcel.ContactInfoCreator;
import app.barcode.parcel.DriverLicenseCreator;
import app.barcode.parcel.EmailCreator;
import app.barcode.parcel.GeoPointCreator;
import app.barcode.parcel.PersonNameCreator;
import app.barcode.parcel.PhoneCreator;
import app.barcode.parcel.SmsCreator;
import app.barcode.parcel.UrlBookmarkCreator;

public class Barcode implements Parcelable {
    public static final Parcelable.Creator<Barcode> CREATOR = new BarcodeCreator();

    public final int b;
    public final int c;
    public final String d_4;
    public final String e;
    public final int f_3;
    public final Point[] g_3;
    public final Barcode.Email h_3;
    public final Barcode.Phone i_2;
    public final Barcode.Sms j_2;
    public final Barcode.WiFi k_2;
    public final Barcode.UrlBookmark l_2;
    public final Barcode.GeoPoint n;
    public final Barcode.CalendarEvent o;
    public final Barcode.ContactInfo p;
    public final Barcode.DriverLicense q;

    public Barcode(int b, int c, String d_4, String e, int f_3, Point[] g_3, Barcode.Email h_3, Barcode.Phone i_2, Barcode.Sms j_2, Barcode.WiFi k_2, Barcode.UrlBookmark l_2, Barcode.GeoPoint n, Barcode.CalendarEvent o, Barcode.ContactInfo p, Barcode.DriverLicense q) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
        this.e = e;
        this.f_3 = f_3;
        this.g_3 = g_3;
        this.h_3 = h_3;
        this.i_2 = i_2;
        this.j_2 = j_2;
        this.k_2 = k_2;
        this.l_2 = l_2;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { BarcodeCreator.writeBarcodeToParcel(this, dest, flags); }

    public static class Address implements Parcelable {
        public static final Parcelable.Creator<Address> CREATOR = new BarcodeAddressCreator();

        public final int b;
        public final int c;
        public final String[] d_4;

        public Address(int b, int c, String[] d_4) {
            this.b = b;
            this.c = c;
            this.d_4 = d_4;
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) { BarcodeAddressCreator.writeAddressToParcel(this, dest); }
    }

    public static class CalendarDateTime implements Parcelable {
        public static final Parcelable.Creator<CalendarDateTime> CREATOR = new CalendarDateTimeCreator();

        public final int b;
        public final int c;
        public final int d_4;
        public final int e;
        public final int f;
        public final int g;
        public final int h;
        public final boolean i;
        public final String j;

        public CalendarDateTime(int b, int c, int d_4, int e, int f, int g, int h, boolean i, String j) {
            this.b = b;
            this.c = c;
            this.d_4 = d_4;
            this.e = e;
            this.f = f;
            this.g = g;
            this.h = h;
            this.i = i;
            this.j = j;
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) { CalendarDateTimeCreator.writeCalendarDateTimeToParcel(this, dest); }
    }

    public static class CalendarEvent implements Parcelable {
        public static final Parcelable.Creator<CalendarEvent> CREATOR = new CalendarEventCreator();

        public final int versionCode;
        public final String summary;
        public final String description;
        public final String location;
        public final String organizer;
        public final String status;
        public final Barcode.CalendarDateTime start;
        public final Barcode.CalendarDateTime end;

        public CalendarEvent(int versionCode, String summary, String description, String location, String organizer, String status, Barcode.CalendarDateTime start, Barcode.CalendarDateTime end) {
            this.versionCode = versionCode;
            this.summary = summary;
            this.description = description;
            this.location = location;
            this.organizer = organizer;
            this.status = status;
            this.start = start;
            this.end = end;
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) { CalendarEventCreator.writeCalendarEvent(this, dest, flags); }
    }

    public static class ContactInfo implements Parcelable {
        public static final Parcelable.Creator<ContactInfo> CREATOR = new ContactInfoCreator();

        public final int versionCode;
        public final Barcode.PersonName name;
        public final String title;
        public final String organization;
        public final Barcode.Phone[] phones;
        public final Barcode.Email[] emails;
        public final String[] urls;
        public final Barcode.Address[] addresses;

        public ContactInfo(int versionCode, Barcode.PersonName name, String title, String organization, Barcode.Phone[] phones, Barcode.Email[] emails, String[] urls, Barcode.Address[] addresses) {
            this.versionCode = versionCode;
            this.name = name;
            this.title = title;
            this.organization = organization;
            this.phones = phones;
            this.emails = emails;
            this.urls = urls;
            this.addresses = addresses;
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) { ContactInfoCreator.writeContactInfo(this, dest, flags); }
    }

    public static class DriverLicense implements Parcelable {
        public static final Parcelable.Creator<DriverLicense> CREATOR = new DriverLicenseCreator();

        public final int versionCode;
        public final String documentType;
        public final String firstName;
        public final String middleName;
        public final String lastName;
        public final String gender;
        public final String addressStreet;
        public final String addressCity;
        public final String addressState;
        public final String addressZip;
        public final String licenseNumber;
        public final String issueDate;
        public final String expiryDate;
        public final String birthDate;
        public final String issuingCountry;

        public DriverLicense(int versionCode, String documentType, String firstName, String middleName, String lastName, String gender, String addressStreet, String addressCity, String addressState, String addressZip, String licenseNumber, String issueDate, String expiryDate, String birthDate, String issuingCountry) {
            this.versionCode = versionCode;
            this.documentType = documentType;
            this.firstName = firstName;
            this.middleName = middleName;
            this.lastName = lastName;
            this.gender = gender;
            this.addressStreet = addressStreet;
            this.addressCity = addressCity;
            this.addressState = addressState;
            this.addressZip = addressZip;
            this.licenseNumber = licenseNumber;
            this.issueDate = issueDate;
            this.expiryDate = expiryDate;
            this.birthDate = birthDate;
            this.issuingCountry = issuingCountry;
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) { DriverLicenseCreator.writeDriverLicense(this, dest); }
    }

    public static class Email implements Parcelable {
        public static final Parcelable.Creator<Email> CREATOR = new EmailCreator();

        public final int versionCode;
        public final int type;
        public final String address;
        public final String subject;
        public final String body;

        public Email(int versionCode, int type, String address, String subject, String body) {
            this.versionCode = versionCode;
            this.type = type;
            this.address = address;
            this.subject = subject;
            this.body = body;
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) { EmailCreator.writeEmail(this, dest); }
    }

    public static class GeoPoint implements Parcelable {
        public static final Parcelable.Creator<GeoPoint> CREATOR = new GeoPointCreator();

        public final int versionCode;
        public final double lat;
        public final double lng;

        public GeoPoint(int versionCode, double lat, double lng) {
            this.versionCode = versionCode;
            this.lat = lat;
            this.lng = lng;
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) { GeoPointCreator.writeGeoPoint(this, dest); }
    }

    public static class PersonName implements Parcelable {
        public static final Parcelable.Creator<PersonName> CREATOR = new PersonNameCreator();

        public final int versionCode;
        public final String formattedName;
        public final String pronunciation;
        public final String prefix;
        public final String first;
        public final String middle;
        public final String last;
        public final String suffix;

        public PersonName(int versionCode, String formattedName, String pronunciation, String prefix, String first, String middle, String last, String suffix) {
            this.versionCode = versionCode;
            this.formattedName = formattedName;
            this.pronunciation = pronunciation;
            this.prefix = prefix;
            this.first = first;
            this.middle = middle;
            this.last = last;
            this.suffix = suffix;
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) { PersonNameCreator.writePersonName(this, dest); }
    }

    public static class Phone implements Parcelable {
        public static final Parcelable.Creator<Phone> CREATOR = new PhoneCreator();

        public final int versionCode;
        public final int type;
        public final String number;

        public Phone(int versionCode, int type, String number) {
            this.versionCode = versionCode;
            this.type = type;
            this.number = number;
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) { PhoneCreator.writePhone(this, dest); }
    }

    public static class Sms implements Parcelable {
        public static final Parcelable.Creator<Sms> CREATOR = new SmsCreator();

        public final int versionCode;
        public final String phoneNumber;
        public final String message;

        public Sms(int versionCode, String phoneNumber, String message) {
            this.versionCode = versionCode;
            this.phoneNumber = phoneNumber;
            this.message = message;
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) { SmsCreator.writeSms(this, dest); }
    }

    public static class UrlBookmark implements Parcelable {
        public static final Parcelable.Creator<UrlBookmark> CREATOR = new UrlBookmarkCreator();

        public final int versionCode;
        public final String title;
        public final String url;

        public UrlBookmark(int versionCode, String title, String url) {
            this.versionCode = versionCode;
            this.title = title;
            this.url = url;
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) { UrlBookmarkCreator.writeUrlBookmark(this, dest); }
    }

    /** Carries no fields: the app only passes it through parcels. */
    public static class WiFi implements Parcelable {
        /**
         * createFromParcel reads nothing from the parcel and returns an empty WiFi. The
         * Play-services Barcode.WiFi class instead restores its ssid, password and encryptionType
         * values.
         */
        public static final Parcelable.Creator<WiFi> CREATOR = new Parcelable.Creator<WiFi>() {
            @Override
            public WiFi createFromParcel(Parcel in) { return new WiFi(); }

            @Override
            public WiFi[] newArray(int size) { return new WiFi[size]; }
        };

        @Override
        public int describeContents() { return 0; }

        /**
         * This writes nothing to the parcel. The Play-services class writes its SSID, password and
         * encryption type here.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) { }
    }
}
