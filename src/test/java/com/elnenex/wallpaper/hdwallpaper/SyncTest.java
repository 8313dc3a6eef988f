/*
 * Checks how a launch syncs the remote node with the settings cached in "helena". The cache holds
 * the settings as Gson JSON under "roast" and their version under "rings". An empty node gets the
 * defaults at version 10, the cache is replaced only when the node's timestamp differs from the
 * cached version, and without Play services or a network the cache is left as it is.
 */
package com.elnenex.wallpaper.hdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    static SharedPreferences helena() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("helena", 0);
    }

    static Details cached() {
        // Gson gives null for an empty string, so this assumes a launch has already written
        // "roast".
        return new Gson().fromJson(helena().getString("roast", ""), Details.class);
    }

    @Test
    public void anEmptyDatabaseGetsTheDefaults() {
        Remote.node().setValue(null);
        Remote.installPlayServices();
        Robolectric.buildActivity(surgeons.class).setup();

        // The defaults written to the empty node carry timestamp 10, note "release" and startTime
        // 3, and the same version and title are cached.
        Entry stored = Remote.stored();
        assertEquals(10L, stored.timestamp);
        assertEquals("release", stored.details.note);
        assertEquals("Wallpapers", stored.details.title);
        assertEquals(3L, stored.details.startTime);
        assertEquals(10L, helena().getLong("rings", 0));
        assertEquals("Wallpapers", cached().title);
    }

    @Test
    public void theCacheIsKeptUntilTheDatabaseVersionChanges() {
        Remote.launchWith(10, Remote.details("debug"));
        // Version 10 equals the defaults' cached version, so the published "debug" node is not
        // taken and trajectory stays false.
        assertEquals("release", cached().note);
        assertEquals(false, helena().getBoolean("trajectory", false));

        // Version 11 differs, so the next launch replaces the cache with the node.
        Remote.publish(11, Remote.details("debug"));
        Robolectric.buildActivity(surgeons.class).setup();
        assertEquals(11L, helena().getLong("rings", 0));
        assertEquals("debug", cached().note);
        // startAds applied the new node: its note marks a debug build
        assertEquals(true, helena().getBoolean("trajectory", false));
    }

    @Test
    public void withoutPlayServicesOrNetworkTheCacheIsUsed() {
        Remote.publish(12, Remote.details("debug"));
        Robolectric.buildActivity(surgeons.class).setup();
        // Without Play services installed, the published version 12 is ignored and version 10
        // stays cached.
        assertEquals(10L, helena().getLong("rings", 0));

        Remote.installPlayServices();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Robolectric.buildActivity(surgeons.class).setup();
        // With the services but no active network, the node is still ignored and the cache keeps
        // note "release".
        assertEquals(10L, helena().getLong("rings", 0));
        assertEquals("release", cached().note);
    }
}
