/*
 * Reads one data item out of a DataHolder and formats it as a debug string. The superclass
 * constructor receives the holder and starting row. assetCount tells toString how many rows,
 * starting at that same row, to read as asset references. toString reads the path and data
 * columns, collects the assets by key, and prints the URI, the data length and the asset count,
 * adding asset ids only when debug logging is on.
 */
package app.wearable.data.parcel;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.common.data.DataHolder;

import app.util.text.format.MessageFormatter;
import app.wearable.data.DataItemAsset;
import d.e.b.a.p.g.f;

import java.util.HashMap;
import java.util.Map;

public final class DataItemInternal extends f implements d.e.b.a.l0.f {

    /**
     * Number of consecutive rows, counted from the item's own row, that toString reads as assets;
     * it also sizes the HashMap.
     */
    public final int assetCount;

    public DataItemInternal(DataHolder holder, int dataRow, int assetCount) {
        super(holder, dataRow);
        this.assetCount = assetCount;
    }

    @Override
    public String toString() {
        // Asset ids are only listed when debug logging is enabled for the "DataItem" tag.
        boolean isLoggable = Log.isLoggable("DataItem", Log.DEBUG);
        Uri uri = Uri.parse(b.getString("path", c, d_4));
        byte[] data = b.getByteArray("data", c, d_4);
        // Assets are keyed by asset key, so rows that share a key collapse into one entry (the
        // last one read wins), and numAssets can be lower than assetCount.
        Map<String, DataItemAsset> assetMap = new HashMap<>(assetCount);
        for (int i = 0; i < assetCount; i++) {
            DataHolder dataHolder = b;
            int dataRow = c + i;
            DataItemAssetRef assetRef = new DataItemAssetRef(dataHolder, dataRow);
            // Rows with a null key are left out of the map and so are not counted in numAssets.
            if (assetRef.getAssetKey() != null) {
                assetMap.put(assetRef.getAssetKey(), assetRef);
            }
        }
        StringBuilder sb = new StringBuilder("DataItemInternal{ ");
        String uriString = String.valueOf(uri);
        sb.append(
                new StringBuilder(4 + uriString.length())
                        .append("uri=")
                        .append(uriString)
                        .toString()
        );
        // Only the length is printed, never the bytes: a 120-byte array gives ", dataSz=120", and
        // a missing array gives ", dataSz=null".
        String dataSize = String.valueOf(
                data == null ? "null" : Integer.valueOf(data.length)
        );
        sb.append(
                new StringBuilder(9 + dataSize.length())
                        .append(", dataSz=")
                        .append(dataSize)
                        .toString()
        );
        int size = assetMap.size();
        sb.append(
                new StringBuilder(23)
                        .append(", numAssets=")
                        .append(size)
                        .toString()
        );
        // HashMap iteration order is not fixed, so the assets may print in any order.
        if (isLoggable && !assetMap.isEmpty()) {
            sb.append(", assets=[");
            // The separator starts empty and becomes ", " after the first entry, which gives "k1:
            // id1, k2: id2" with no leading comma.
            String separator = "";
            for (Map.Entry<String, DataItemAsset> entry : assetMap.entrySet()) {
                String key = entry.getKey();
                String assetId = String.valueOf(entry.getValue().getId());
                int capacity = MessageFormatter.capacityFor(key, separator.length() + 2);
                sb.append(
                        MessageFormatter.appendAll(
                                new StringBuilder(assetId.length() + capacity),
                                separator,
                                key,
                                ": ",
                                assetId
                        )
                );
                separator = ", ";
            }
            sb.append("]");
        }
        sb.append(" }");
        return sb.toString();
    }

}
