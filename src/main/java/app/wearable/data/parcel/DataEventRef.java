/*
 * Views one row of a DataHolder as a data event and renders it as text. The event type comes from
 * the row's event_type column, and the item part comes from a DataItemInternal built over the same
 * holder and row together with itemIndex.
 */
package app.wearable.data.parcel;

import com.google.android.gms.common.data.DataHolder;

import app.common.data.DataEventSource;
import app.common.data.DataHolderRef;
import app.util.text.format.MessageFormatter;

/**
 * Refiere un evento de datos.
 */
public final class DataEventRef extends DataHolderRef implements DataEventSource {

    /**
     * Passed to DataItemInternal when the event's item is rendered in toString.
     */
    public final int itemIndex;

    public DataEventRef(DataHolder holder, int row, int itemIndex) {
        super(holder, row);
        this.itemIndex = itemIndex;
    }

    @Override
    public String toString() {
        String type;
        // An event_type of 1 reads as changed, 2 as deleted, and any other value as unknown.
        if(this.dataHolder.getInteger("event_type", this.dataRow, this.windowIndex) == 1) {
            type = "changed";
        } else if(this.dataHolder.getInteger("event_type", this.dataRow, this.windowIndex) == 2) {
            type = "deleted";
        } else {
            type = "unknown";
        }

        String dataItem = String.valueOf(new DataItemInternal(this.dataHolder, this.dataRow, this.itemIndex));
        // 32 is the length of the three fixed literals, 19 + 11 + 2 characters, so the builder
        // starts large enough for the whole text.
        StringBuilder builder = new StringBuilder(32 + type.length() + dataItem.length());
        MessageFormatter.append(builder, "DataEventRef{ type=", type, ", dataitem=", dataItem);
        return builder.append(" }").toString();
    }

}
