/*
 * Moves a Goal.FrequencyObjective through a Parcel in SafeParcel form: one int under id 1 and a
 * version code under id 1000. The write side wraps both between beginObjectHeader and
 * finishObjectHeader, and the read side consumes headers until the recorded end, skipping any
 * other id.
 */
package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.Goal;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class FrequencyObjectiveCreator implements Parcelable.Creator {
    public static void writeFrequencyObjective(Goal.FrequencyObjective objective, Parcel parcel) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, objective.Y1());
        SafeParcelWriter.writeInt(parcel, 1000, objective.Z1());
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        int frequency = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Masking with 65535 keeps the low half of the header; for a header of 0x00040001 that
            // is 1, the frequency field.
            int fieldId = 65535 & header;
            if (fieldId == 1) {
                frequency = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 1000) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                versionCode = SafeParcelReader.readInt(parcel, header);
            }
        }
        // The objective is built only if the loop stopped exactly at end; with neither id present
        // it gets version 0 and frequency 0.
        if (parcel.dataPosition() == end) {
            return new Goal.FrequencyObjective(versionCode, frequency);
        }
        throw new ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return new Goal.FrequencyObjective[size];
    }
}
