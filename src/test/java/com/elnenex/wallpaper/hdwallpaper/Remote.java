/*
 * Lets tests control the remote settings node "apps/wallpapers" and whether Play services are
 * installed. publish writes an Entry holding a version timestamp and Details. launchWith installs
 * the services, publishes, and only then launches surgeons, so the launch sees both. stored reads
 * the node back once, after the app has written to it.
 */
package com.elnenex.wallpaper.hdwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The remote settings node ("shear" + "tones" of the settings file) and the device's Play services. */
final class Remote {
    static DatabaseReference node() {
        // The one node that every helper here reads or writes.
        return FirebaseDatabase.getInstance().getReference("apps/wallpapers");
    }

    static void installPlayServices() {
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        // Adding a PackageInfo for com.google.android.gms makes the package appear installed;
        // SyncTest shows that without it the app keeps its cached settings.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(services);
    }

    /** Remote settings as the defaults of the settings file give them, with every random gate open. */
    static Details details(String note) {
        Details details = new Details();
        details.category = "wallpaper";
        details.title = "Wallpapers";
        details.subtitle = "wallpapers";
        // startTime is 10 here, while the defaults the app writes to an empty node have 3.
        details.startTime = 10;
        details.count = 10;
        details.limit = 20;
        details.interval = 2;
        details.note = note;
        return details;
    }

    static void publish(long version, Details details) {
        Entry entry = new Entry();
        // The app compares this timestamp with its cached version; a different value makes the
        // launch take the new settings.
        entry.timestamp = version;
        entry.details = details;
        node().setValue(entry);
    }

    /** Publishes the settings, installs Play services and launches the app. */
    static surgeons launchWith(long version, Details details) {
        installPlayServices();
        publish(version, details);
        return Robolectric.buildActivity(surgeons.class).setup().get();
    }

    static Entry stored() {
        // A one-element array lets the anonymous listener hand its value out through a final
        // local.
        final Entry[] entry = new Entry[1];
        node().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                entry[0] = snapshot.getValue(Entry.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Idling the main looper delivers the callback before returning. If onCancelled runs
        // instead, the result is null.
        ShadowLooper.idleMainLooper();
        return entry[0];
    }
}
