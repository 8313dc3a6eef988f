/*
 * Runs the ad flow end to end. Each test publishes remote settings through Remote with a launch
 * line (group2First) and a later line (group2Second), launches surgeons, and reads what was shown
 * from log tag "ads" as "network unit" lines. The tests cover the launch ad on each network, a
 * delayed launch ad that waits on magellan, the later ad reloaded on resume and shown while
 * scrolling, and the daily counts and malformed lines that hold an ad back. version is shared with
 * other test classes and is bumped before every publish.
 */
package com.elnenex.wallpaper.hdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Starts above the defaults' version 10 and grows with each publish, here and in other test
     * classes, so every publish counts as a changed version and replaces the app's cached
     * settings.
     */
    static long version = 100;

    /** What the ad stand-ins have shown so far, as "network unit". */
    static List<String> shows() {
        // Read afresh on each call, so the list holds every show logged so far, in order.
        List<String> shows = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ads")) {
            shows.add(item.msg);
        }
        return shows;
    }

    static Details ads(String launchAd, String laterAd) {
        // Starts from the release settings and sets only the two ad lines: the first is shown at
        // launch, the second later while browsing.
        Details details = Remote.details("release");
        details.group2First = launchAd;
        details.group2Second = laterAd;
        return details;
    }

    static String today() {
        // java.sql.Date prints yyyy-MM-dd; dropping the dashes gives the eight-digit date that the
        // per-day counter keys contain.
        return new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
    }

    @Test
    public void theLaunchAdShowsOnEachNetwork() {
        Remote.launchWith(++version, ads("5,0,11,5,1,0,admob,launch-a", ""));
        Remote.launchWith(++version, ads("5,0,11,5,1,0,Facebook,launch-f", ""));
        // Network names match regardless of case ("Facebook" logs as "facebook"), and a unity unit
        // is logged without the part before '#'.
        Remote.launchWith(++version, ads("5,0,11,5,1,0,unity,game#launch-u", ""));
        assertEquals(List.of("admob launch-a", "facebook launch-f", "unity launch-u"), shows());
    }

    @Test
    public void aDelayedAdWaitsOnTheTextScreenThenShows() {
        // A delay of 3000 makes the launch start magellan for a result instead of showing the ad
        // at once.
        surgeons app = Remote.launchWith(++version, ads("5,0,11,5,1,3000,admob,launch-wait", ""));
        ShadowActivity.IntentForResult wait = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(magellan.class.getName(), wait.intent.getComponent().getClassName());
        assertEquals(List.of(), shows());

        ActivityController<magellan> screen = Robolectric.buildActivity(magellan.class, wait.intent).setup();
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Loading...", ((TextView) layout.getChildAt(0)).getText().toString());
        // At 2900 ms of the 3000 ms delay the text screen is still open; the next 100 ms finish it
        // with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(false, screen.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(true, screen.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());

        // Handing that result back to surgeons is what shows the ad and records "advert" under
        // "jaabir".
        shadowOf(app).receiveResult(wait.intent, Activity.RESULT_OK, shadowOf(screen.get()).getResultIntent());
        assertEquals(List.of("admob launch-wait"), shows());
        assertEquals("advert", app.getSharedPreferences("helena", 0).getString("jaabir", ""));
    }

    /** Scrolls the gallery to and fro until the later ad shows, at most a few rounds. */
    static void scrollUntilShown(surgeons app, int shown) {
        Gallery gallery = (Gallery) app.findViewById(R.id.thevan);
        // Makes at most 40 selections, cycling positions with i % count, and stops as soon as the
        // log holds the wanted number of shows.
        for (int i = 0; i < 40 && shows().size() < shown; i++) {
            gallery.setSelection(i % gallery.getCount());
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theLaterAdIsLoadedAtLaunchAndOnResumeAndShownWhileScrolling() {
        Details details = ads("", "5,0,11,5,1,0,admob,later");
        // count and limit are lowered from the defaults 10 and 20 for this test.
        details.count = 0;
        details.limit = 1;
        // Built before the publish and set up after it, so onCreate runs with the new settings
        // already in the database.
        ActivityController<surgeons> launched = Robolectric.buildActivity(surgeons.class);
        Remote.installPlayServices();
        Remote.publish(++version, details);
        surgeons app = launched.setup().get();
        scrollUntilShown(app, 1);
        assertEquals(List.of("admob later"), shows());
        // Showing uses up the loaded ad; isReady stays false until the pause and resume load
        // another.
        assertEquals(false, AdManager.isReady(app));

        launched.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(true, AdManager.isReady(app));
        scrollUntilShown(app, 2);
        assertEquals(List.of("admob later", "admob later"), shows());
        // Both showings are counted under today's "browse" key.
        assertEquals(2L, AdManager.getShowCount(app, "browse"));
    }

    @Test
    public void dailyCountsAndAMalformedLineHoldTheAdBack() {
        // The activity is only built to reach "helena" and is never set up.
        SharedPreferences helena = Robolectric.buildActivity(surgeons.class).get().getSharedPreferences("helena", 0);
        // The line "5,0,11,5,..." allows 5 shows and 5 clicks a day. Five shows block this launch,
        // then five clicks block the next, then a seven-field line is rejected, so none of the
        // three shows anything.
        helena.edit().putLong("tickboxes" + today() + "launch", 5).apply();
        Remote.launchWith(++version, ads("5,0,11,5,1,0,admob,full", ""));
        helena.edit().putLong("tickboxes" + today() + "launch", 0).putLong("resemble" + today() + "launch", 5).apply();
        Remote.launchWith(++version, ads("5,0,11,5,1,0,admob,clicked", ""));
        helena.edit().putLong("resemble" + today() + "launch", 0).apply();
        Remote.launchWith(++version, ads("5,0,11,5,1,admob,bad", ""));
        assertEquals(List.of(), shows());

        Remote.launchWith(++version, ads("5,0,11,5,1,0,admob,good", ""));
        assertEquals(List.of("admob good"), shows());
        // The counter was reset to 0 before this launch, so the one show leaves 1 under "launch"
        // and 1 under "daily".
        assertEquals(1L, helena.getLong("tickboxes" + today() + "launch", 0));
        assertEquals(1L, helena.getLong("tickboxes" + today() + "daily", 0));
    }
}
