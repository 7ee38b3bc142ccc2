// Stand-in for the Play-services interface com.google.android.gms.games.internal.player.StockProfileImage; the app calls none of its members.
package com.google.android.gms.games.internal.player;

public interface StockProfileImage {
}
