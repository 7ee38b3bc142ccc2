/*
 * Writes a barcode driver license record into a Parcel in the SafeParcel layout and reads it back.
 * The fourteen text fields and the version number are flat values tagged 1 to 15, so nothing is
 * delegated to nested writers and no flags are needed. createFromParcel loops over the tagged
 * fields up to the recorded end and stores each string in a local. It constructs the license only
 * when the read position lands exactly on that end.
 */
package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class DriverLicenseCreator implements Parcelable.Creator<Barcode.DriverLicense> {
    /**
     * Writes DriverLicense values to parcel.
     *
     * @param driverLicense The DriverLicense to write.
     * @param out The parcel.
     */
    public static void writeDriverLicense(Barcode.DriverLicense driverLicense, Parcel out) {
        // p is where the header was reserved. finishObjectHeader(out, p) fills in the payload
        // size, so any field written after that call would lie outside the object the reader sees.
        int p = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, driverLicense.versionCode);
        // Passing false drops a null string from the parcel instead of writing a null marker. The
        // matching local in createFromParcel then simply stays null.
        SafeParcelWriter.writeString(out, 2, driverLicense.documentType, false);
        SafeParcelWriter.writeString(out, 3, driverLicense.firstName, false);
        SafeParcelWriter.writeString(out, 4, driverLicense.middleName, false);
        SafeParcelWriter.writeString(out, 5, driverLicense.lastName, false);
        SafeParcelWriter.writeString(out, 6, driverLicense.gender, false);
        SafeParcelWriter.writeString(out, 7, driverLicense.addressStreet, false);
        SafeParcelWriter.writeString(out, 8, driverLicense.addressCity, false);
        SafeParcelWriter.writeString(out, 9, driverLicense.addressState, false);
        SafeParcelWriter.writeString(out, 10, driverLicense.addressZip, false);
        SafeParcelWriter.writeString(out, 11, driverLicense.licenseNumber, false);
        SafeParcelWriter.writeString(out, 12, driverLicense.issueDate, false);
        SafeParcelWriter.writeString(out, 13, driverLicense.expiryDate, false);
        SafeParcelWriter.writeString(out, 14, driverLicense.birthDate, false);
        SafeParcelWriter.writeString(out, 15, driverLicense.issuingCountry, false);
        SafeParcelWriter.finishObjectHeader(out, p);
    }

    @Override
    public Barcode.DriverLicense createFromParcel(Parcel in) {
        String expiryDate = null;
        String birthDate = null;
        String issuingCountry = null;
        String issueDate = null;
        String licenseNumber = null;
        String addressZip = null;
        String addressCity = null;
        String addressState = null;
        String addressStreet = null;
        String gender = null;
        String documentType = null;
        String middleName = null;
        String lastName = null;
        String firstName = null;
        int versionCode = 0;
        // end is the absolute position just past this object, and the loop reads field headers
        // only while the position is below it.
        int end = SafeParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < end) {
            int param = in.readInt();
            // Masking with 65535 keeps the tag from the low 16 bits. The full header still goes to
            // createString, which reads the field's length from it. For example, a header whose
            // low half is 11 stores its string in licenseNumber.
            switch (65535 & param) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, param);
                    break;
                case 2:
                    documentType = SafeParcelReader.createString(in, param);
                    break;
                case 3:
                    firstName = SafeParcelReader.createString(in, param);
                    break;
                case 4:
                    middleName = SafeParcelReader.createString(in, param);
                    break;
                case 5:
                    lastName = SafeParcelReader.createString(in, param);
                    break;
                case 6:
                    gender = SafeParcelReader.createString(in, param);
                    break;
                case 7:
                    addressStreet = SafeParcelReader.createString(in, param);
                    break;
                case 8:
                    addressCity = SafeParcelReader.createString(in, param);
                    break;
                case 9:
                    addressState = SafeParcelReader.createString(in, param);
                    break;
                case 10:
                    addressZip = SafeParcelReader.createString(in, param);
                    break;
                case 11:
                    licenseNumber = SafeParcelReader.createString(in, param);
                    break;
                case 12:
                    issueDate = SafeParcelReader.createString(in, param);
                    break;
                case 13:
                    expiryDate = SafeParcelReader.createString(in, param);
                    break;
                case 14:
                    birthDate = SafeParcelReader.createString(in, param);
                    break;
                case 15:
                    issuingCountry = SafeParcelReader.createString(in, param);
                    break;
                default:
                    // Tags outside 1 to 15 are skipped by their length instead of being rejected,
                    // so extra fields do not stop the read.
                    SafeParcelReader.skipUnknownField(in, param);
                    break;
            }
        }
        if (in.dataPosition() == end) {
            // Arguments follow tag order 1 to 15, not the order in which the locals were declared.
            // A new field needs its tag, write call, case and argument position kept in step.
            return new Barcode.DriverLicense(versionCode, documentType, firstName, middleName, lastName, gender, addressStreet, addressCity, addressState, addressZip, licenseNumber, issueDate, expiryDate, birthDate, issuingCountry);
        }
        // Reached only when the last field ended beyond end.
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", end), in);
    }

    @Override
    public Barcode.DriverLicense[] newArray(int size) {
        // Returns a typed array of nulls for Parcel's array readers to fill.
        return new Barcode.DriverLicense[size];
    }
}
