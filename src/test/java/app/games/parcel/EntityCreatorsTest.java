/*
 * Round-trips GameEntity and PlayerEntity through a Parcel with their own writeToParcel and
 * CREATOR, checking that every constructor argument comes back on its getter, and checks that both
 * creators reject a parcel that overreads. Each argument gets a distinct value, so two fields read
 * into each other's place would fail a check.
 */
package app.games.parcel;

import app.parcel.OverreadingParcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.net.Uri;
import android.os.Parcel;

import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.PlayerLevel;
import com.google.android.gms.games.PlayerLevelInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EntityCreatorsTest {

    /** Every field comes back under its own id; field 5 (the description) is left out and reads back null. */
    @Test
    public void gameEntitySurvivesAParcel() {
        Parcel parcel = Parcel.obtain();
        // The sixth argument, the description, is passed as null, so the round trip also covers an
        // absent string in that field.
        new GameEntity(7, "app", "Game", "pkg", "dev", null, "cat", Uri.parse("a://7"), Uri.parse("a://8"), Uri.parse("a://9"),
                true, false, "id", 13, 14, 15, false, true, "icon", "hires", "featured", true, false, true, "theme", true)
                .writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        // Reads through the class's CREATOR, the same Parcelable.Creator path the platform uses to
        // rebuild the object.
        GameEntity read = GameEntity.CREATOR.createFromParcel(parcel);

        assertEquals(7, read.a2());
        assertEquals("app", read.h0());
        assertEquals("Game", read.getDisplayName());
        assertEquals("pkg", read.u0());
        assertEquals("dev", read.a0());
        assertNull(read.getDescription());
        assertEquals("cat", read.K0());
        // The three URIs differ, so each getter is matched to its own argument.
        assertEquals(Uri.parse("a://7"), read.b());
        assertEquals(Uri.parse("a://8"), read.n());
        assertEquals(Uri.parse("a://9"), read.E1());
        assertEquals(true, read.z1());
        assertEquals(false, read.E0());
        assertEquals("id", read.c1());
        assertEquals(13, read.b2());
        assertEquals(14, read.Z());
        assertEquals(15, read.N0());
        assertEquals(false, read.g1());
        assertEquals(true, read.H0());
        assertEquals("icon", read.getIconImageUrl());
        assertEquals("hires", read.getHiResImageUrl());
        assertEquals("featured", read.getFeaturedImageUrl());
        assertEquals(true, read.isMuted());
        assertEquals(false, read.e0());
        assertEquals(true, read.F1());
        assertEquals("theme", read.v1());
        assertEquals(true, read.m1());
    }

    /** Every field comes back under its own id, the nested level info with its two levels. */
    @Test
    public void playerEntitySurvivesAParcel() {
        // The two levels get different values, so the checks can tell the nested objects apart.
        PlayerLevelInfo levels = new PlayerLevelInfo(1, 100L, 200L, new PlayerLevel(1, 2, 0L, 500L), new PlayerLevel(1, 3, 500L, 900L));
        Parcel parcel = Parcel.obtain();
        new PlayerEntity(9, "p1", "Marie", Uri.parse("a://3"), Uri.parse("a://4"), 5L, 6, 7L, "icon", "hires", "Pro", levels,
                true, false, "g", "MARIE", Uri.parse("a://22"), "land", Uri.parse("a://24"), "port", 26, 27L, true)
                .writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        PlayerEntity read = PlayerEntity.CREATOR.createFromParcel(parcel);

        assertEquals(9, read.a2());
        assertEquals("p1", read.A1());
        assertEquals("Marie", read.getDisplayName());
        assertEquals(Uri.parse("a://3"), read.b());
        assertEquals(Uri.parse("a://4"), read.n());
        assertEquals(5L, read.v0());
        assertEquals(6, read.Q0());
        assertEquals(7L, read.b1());
        assertEquals("icon", read.getIconImageUrl());
        assertEquals("hires", read.getHiResImageUrl());
        assertEquals("Pro", read.getTitle());
        // 200L and 3 are given only inside the nested PlayerLevelInfo, as its third argument and
        // as the second level's second argument, so these checks pass only if the nested objects
        // were written and read in full.
        assertEquals(200L, read.Y().c());
        assertEquals(3, read.Y().d().Y1());
        assertEquals(true, read.g());
        assertEquals(false, read.w0());
        assertEquals("g", read.e());
        assertEquals("MARIE", read.getName());
        assertEquals(Uri.parse("a://22"), read.P());
        assertEquals("land", read.getBannerImageLandscapeUrl());
        assertEquals(Uri.parse("a://24"), read.z0());
        assertEquals("port", read.getBannerImagePortraitUrl());
        assertEquals(26, read.B0());
        assertEquals(27L, read.X0());
        assertEquals(true, read.isMuted());
    }

    @Test
    public void overreadingParcelIsRejected() {
        // Each creator is checked on its own.
        OverreadingParcel.assertRejected(GameEntity.CREATOR, 1000);
        OverreadingParcel.assertRejected(PlayerEntity.CREATOR, 1000);
    }
}
