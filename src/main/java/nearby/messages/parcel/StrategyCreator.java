package nearby.messages.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.nearby.messages.Strategy;

import util.text.MessageFormatter;

/**
 * Parcels Strategy as seven fields plus a version in field 1000.
 */
public class StrategyCreator implements Parcelable.Creator {

    public static void writeStrategy(Strategy object, Parcel writer) {
        int idx = common.parcel.ParcelWriter.beginObjectHeader(writer);
        // Field 1 holds c and field 1000 holds b; the reader maps them back by field number, not
        // by local name.
        common.parcel.ParcelWriter.writeInt(writer, 1, object.c);
        common.parcel.ParcelWriter.writeInt(writer, 2, object.d_4);
        common.parcel.ParcelWriter.writeInt(writer, 3, object.e);
        common.parcel.ParcelWriter.writeBoolean(writer, 4, object.f);
        common.parcel.ParcelWriter.writeInt(writer, 5, object.Y1());
        common.parcel.ParcelWriter.writeInt(writer, 6, object.Z1());
        common.parcel.ParcelWriter.writeInt(writer, 7, object.a2());
        common.parcel.ParcelWriter.writeInt(writer, 1000, object.b);
        common.parcel.ParcelWriter.finishObjectHeader(writer, idx);
    }

    @Override
    public Object[] newArray(int size) {
        return new Strategy[size];
    }

    @Override
    public Object createFromParcel(Parcel reader) {
        int idx = common.parcel.ParcelReader.validateObjectHeader(reader);
        boolean maxTtlPerRequest = false;

        int i = 0;
        int discoveryMode = 0;
        int ttlSeconds = 0;
        int distanceType = 0;
        int np = 0;
        int nearby = 0;
        int version = 0;
        while (reader.dataPosition() < idx) {
            int fieldId = reader.readInt();
            switch ((0xFFFF & fieldId)) {
                case 1: {
                    // Despite its name, this local holds field 1 and is passed second to the
                    // constructor.
                    version = common.parcel.ParcelReader.readInt(reader, fieldId);
                    break;
                }
                case 2: {
                    distanceType = common.parcel.ParcelReader.readInt(reader, fieldId);
                    break;
                }
                case 3: {
                    ttlSeconds = common.parcel.ParcelReader.readInt(reader, fieldId);
                    break;
                }
                case 4: {
                    maxTtlPerRequest = common.parcel.ParcelReader.readBoolean(reader, fieldId);
                    break;
                }
                case 5: {
                    discoveryMode = common.parcel.ParcelReader.readInt(reader, fieldId);
                    break;
                }
                case 6: {
                    // Field 6 lands in nearby and field 7 in np, and the constructor receives them
                    // in that field order.
                    nearby = common.parcel.ParcelReader.readInt(reader, fieldId);
                    break;
                }
                case 7: {
                    np = common.parcel.ParcelReader.readInt(reader, fieldId);
                    break;
                }
                case 1000: {
                    // Field 1000 ends up in i and goes first to the constructor.
                    i = common.parcel.ParcelReader.readInt(reader, fieldId);
                    break;
                }
                default: {
                    common.parcel.ParcelReader.skipUnknownField(reader, fieldId);
                }
            }
        }
        // Only an overshoot reaches here, as the loop exits at the end offset.
        if (reader.dataPosition() != idx) {
            throw new common.parcel.ParcelReader.ParcelReadException(MessageFormatter
                    .concat(37, "Overread allowed size end=", idx), reader);
        }
        // Arguments are field 1000, then fields 1 to 7 in number order.
        return new Strategy(i, version, distanceType, ttlSeconds, maxTtlPerRequest, discoveryMode, nearby, np);
    }
}
