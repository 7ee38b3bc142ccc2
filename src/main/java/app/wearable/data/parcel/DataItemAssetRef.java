/*
 * Exposes one DataHolder row as a data item asset, reading its id from the asset_id column and its
 * key from the asset_key column.
 */
package app.wearable.data.parcel;

import com.google.android.gms.common.data.DataHolder;

import app.common.data.DataHolderRef;
import app.wearable.data.DataItemAsset;

/**
 * Referencia a un asset de un elemento de datos.
 */
public class DataItemAssetRef extends DataHolderRef implements DataItemAsset {

    public DataItemAssetRef(DataHolder holder, int row) {
        super(holder, row);
    }

    @Override
    public String getId() {
        // Both getters read the same row and window from the inherited state, so id and key come
        // from one asset.
        return this.dataHolder.getString("asset_id", this.dataRow, this.windowIndex);
    }

    @Override
    public String getAssetKey() {
        return this.dataHolder.getString("asset_key", this.dataRow, this.windowIndex);
    }
}
