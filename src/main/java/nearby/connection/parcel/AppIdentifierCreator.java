package nearby.connection.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.nearby.connection.AppIdentifier;

import util.text.MessageFormatter;

public class AppIdentifierCreator implements Parcelable.Creator {

    /**
     * Field numbers must match the cases in createFromParcel; a field the reader does not know is
     * skipped, and the value it would have set keeps its default.
     */
    public static void writeAppIdentifier(AppIdentifier object, Parcel writer) {
        int idx = common.parcel.ParcelWriter.beginObjectHeader(writer);
        common.parcel.ParcelWriter.writeString(writer, 1, object.Y1(), false);
        common.parcel.ParcelWriter.writeInt(writer, 1000, object.Z1());
        common.parcel.ParcelWriter.finishObjectHeader(writer, idx);
    }

    @Override
    public Object[] newArray(int size) {
        return new AppIdentifier[size];
    }

    @Override
    public Object createFromParcel(Parcel reader) {
        int idx = common.parcel.ParcelReader.validateObjectHeader(reader);
        String identifier = null;

        int version = 0;
        block4:
        while (reader.dataPosition() < idx) {
            int fieldIdx = reader.readInt();
            // The field id is the low 16 bits of the header, and the helpers still get the whole
            // header.
            switch ((fieldIdx & 0xFFFF)) {
                case 1: {
                    identifier = common.parcel.ParcelReader.createString(reader, fieldIdx);
                    continue block4;
                }
                case 1000: {
                    version = common.parcel.ParcelReader.readInt(reader, fieldIdx);
                    continue block4;

                }
            }
            common.parcel.ParcelReader.skipUnknownField(reader, fieldIdx);
        }
        // The loop exits at or past the end, so a mismatch means a field read past the declared
        // size.
        if (reader.dataPosition() != idx) {
            throw new common.parcel.ParcelReader.ParcelReadException(MessageFormatter
                    .concat(37, "Overread allowed size end=", idx), reader);
        }
        return new AppIdentifier(version, identifier);
    }

}
