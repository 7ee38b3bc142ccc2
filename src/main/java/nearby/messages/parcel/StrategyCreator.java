/*
 * Converts Strategy objects to and from SafeParcel form as seven fields plus an int under id 1000.
 * Ids 1 to 7 are ints, except id 4, which is a boolean. createFromParcel fills one local per id
 * and skips unknown ids. It fails if it read past the header's end, and otherwise passes the
 * values to the constructor in a fixed order.
 */
package nearby.messages.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.nearby.messages.Strategy;

import app.util.text.format.MessageFormatter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class StrategyCreator implements Parcelable.Creator {

    public static void writeStrategy(Strategy object, Parcel writer) {
        int idx = SafeParcelWriter.beginObjectHeader(writer);
        // Ids 1 to 4 come straight from the fields c, d_4, e and f, and ids 5 to 7 from the
        // getters Y1, Z1 and a2.
        SafeParcelWriter.writeInt(writer, 1, object.c);
        SafeParcelWriter.writeInt(writer, 2, object.d_4);
        SafeParcelWriter.writeInt(writer, 3, object.e);
        SafeParcelWriter.writeBoolean(writer, 4, object.f);
        SafeParcelWriter.writeInt(writer, 5, object.Y1());
        SafeParcelWriter.writeInt(writer, 6, object.Z1());
        SafeParcelWriter.writeInt(writer, 7, object.a2());
        SafeParcelWriter.writeInt(writer, 1000, object.b);
        SafeParcelWriter.finishObjectHeader(writer, idx);
    }

    @Override
    public Object[] newArray(int size) {
        return new Strategy[size];
    }

    @Override
    public Object createFromParcel(Parcel reader) {
        int idx = SafeParcelReader.validateObjectHeader(reader);
        boolean maxTtlPerRequest = false;

        int i = 0;
        int discoveryMode = 0;
        int ttlSeconds = 0;
        int distanceType = 0;
        int np = 0;
        int nearby = 0;
        int version = 0;
        // By id, version holds field 1, i holds 1000, nearby holds 6 and np holds 7.
        while (reader.dataPosition() < idx) {
            int fieldId = reader.readInt();
            switch ((0xFFFF & fieldId)) {
                case 1: {
                    version = SafeParcelReader.readInt(reader, fieldId);
                    break;
                }
                case 2: {
                    distanceType = SafeParcelReader.readInt(reader, fieldId);
                    break;
                }
                case 3: {
                    ttlSeconds = SafeParcelReader.readInt(reader, fieldId);
                    break;
                }
                case 4: {
                    maxTtlPerRequest = SafeParcelReader.readBoolean(reader, fieldId);
                    break;
                }
                case 5: {
                    discoveryMode = SafeParcelReader.readInt(reader, fieldId);
                    break;
                }
                case 6: {
                    nearby = SafeParcelReader.readInt(reader, fieldId);
                    break;
                }
                case 7: {
                    np = SafeParcelReader.readInt(reader, fieldId);
                    break;
                }
                case 1000: {
                    i = SafeParcelReader.readInt(reader, fieldId);
                    break;
                }
                default: {
                    // As the last case, it needs no break to avoid falling through.
                    SafeParcelReader.skipUnknownField(reader, fieldId);
                }
            }
        }
        // Stopping past the end means a field's size overran the object, which throws
        // ParseException.
        if (reader.dataPosition() != idx) {
            throw new SafeParcelReader.ParseException(MessageFormatter
                    .concat(37, "Overread allowed size end=", idx), reader);
        }
        // The constructor takes id 1000 first, then ids 1 through 7; for example, the value
        // written from object.b arrives first and the one from object.c second.
        return new Strategy(i, version, distanceType, ttlSeconds, maxTtlPerRequest, discoveryMode, nearby, np);
    }
}
