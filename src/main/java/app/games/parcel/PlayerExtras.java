package app.games.parcel;

import com.google.android.gms.games.internal.player.StockProfileImage;

import app.vendor.services.sdk.common.data.PlayerBase;

/**
 * Adds only getters to PlayerBase: five flags, a label and a stock profile image.
 */
public interface PlayerExtras extends PlayerBase {

    boolean isEnabled();
    String getLabel();
    boolean isFeatured();

    boolean isVisible();
    boolean isDiscoverable();
    boolean isPrivate();

    StockProfileImage getStockProfileImage();
}
