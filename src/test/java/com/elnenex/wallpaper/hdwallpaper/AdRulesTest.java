/*
 * Checks the ad rules one at a time. It covers how AdSettings parses one comma-separated line, how
 * AdManager.shouldShowAd spaces its answers over repeated calls, how show and click counts are
 * keyed by day in "helena", and which activity class isReady answers for. Parsing and counting are
 * checked directly, while the last test loads an ad by launching with settings published through
 * Remote.
 */
package com.elnenex.wallpaper.hdwallpaper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    /**
     * Joins the eight parsed fields in a fixed order so that each parse case is compared as one
     * string; the ",," at the end of a fallback means type and unitId are empty strings, not null.
     */
    static String fields(AdSettings ad) {
        return ad.dailyShowLimit + "," + ad.minDelay + "," + ad.maxShows + "," + ad.dailyClickLimit + "," + ad.frequency + ","
                + ad.delay + "," + ad.type + "," + ad.unitId;
    }

    @Test
    public void adSettingsParseOneLineOrFallBackToZeros() {
        // Fields are trimmed, the type is lowercased and the space is dropped from "unit 1". A
        // frequency of 0 comes out as 1, and the ninth field is ignored.
        assertEquals("3,2,4,1,1,500,admob,unit1", fields(new AdSettings(" 3, 2 ,4,1,0,500, AdMob ,unit 1,extra")));
        // A frequency of 7, a negative delay and a '#' in the unit are all kept as given.
        assertEquals("3,2,4,1,7,-5,unity,g#p", fields(new AdSettings("3,2,4,1,7,-5,unity,g#p")));
        // A non-numeric, blank or word number field, too few fields, or an empty line each reset
        // every field to zero or empty.
        assertEquals("0,0,0,0,0,0,,", fields(new AdSettings("x,2,4,1,7,0,admob,u")));
        assertEquals("0,0,0,0,0,0,,", fields(new AdSettings("3,2,4, ,7,0,admob,u")));
        assertEquals("0,0,0,0,0,0,,", fields(new AdSettings("3,2,4,one,7,0,admob,u")));
        assertEquals("0,0,0,0,0,0,,", fields(new AdSettings("3,2,4,1,7,x,admob,u")));
        assertEquals("0,0,0,0,0,0,,", fields(new AdSettings("3,2,4,1,7,0,admob")));
        assertEquals("0,0,0,0,0,0,,", fields(new AdSettings("")));
    }

    @Test
    public void shouldShowAdWaitsTheDelayThenEveryIntervalUpToTheMaximum() {
        Activity app = Robolectric.buildActivity(surgeons.class).get();
        List<Boolean> answers = new ArrayList<Boolean>();
        for (int call = 1; call <= 9; call++) {
            // With arguments 2, 3 and 1 on the same key "rule", the answers are true only on calls
            // 3, 6 and 9, so the count of calls is kept between calls under that key.
            answers.add(AdManager.shouldShowAd(app, "rule", 2L, 3L, 1L));
        }
        assertEquals(List.of(false, false, true, false, false, true, false, false, true), answers);

        // Writing 1 under "assume" plus the key turns every later answer for that key to false.
        app.getSharedPreferences("helena", 0).edit().putLong("assumerule", 1).apply();
        for (int call = 10; call <= 12; call++) {
            answers.add(AdManager.shouldShowAd(app, "rule", 2L, 3L, 1L));
        }
        assertEquals(List.of(false, false, false), answers.subList(9, 12));
    }

    @Test
    public void countersAreKeptPerDay() {
        surgeons app = Robolectric.buildActivity(surgeons.class).setup().get();
        String today = AdsTest.today();
        // Yesterday as an eight-digit date built the same way as AdsTest.today, so its keys differ
        // from today's only in the date.
        String yesterday = new java.sql.Date(System.currentTimeMillis() - 86_400_000L).toString().replace("-", "");
        app.getSharedPreferences("helena", 0).edit()
                .putLong("tickboxes" + yesterday + "launch", 9).putLong("resemble" + yesterday + "launch", 9)
                .putLong("resemble" + today + "launch", 2).apply();
        // Only today's entries count: yesterday's 9 under "tickboxes" and "resemble" are ignored,
        // and today's 2 under "resemble" is read as the click count.
        assertEquals(0L, AdManager.getShowCount(app, "launch"));
        assertEquals(2L, AdManager.getClickCount(app, "launch"));
    }

    @Test
    public void isReadyOnlyForTheActivityClassThatLoaded() {
        surgeons app = Remote.launchWith(++AdsTest.version, AdsTest.ads("", "5,0,11,5,1,0,facebook,later"));
        // Readiness follows the class of the activity that loaded the ad, not the instance: a
        // fresh surgeons is ready, but a magellan and null are not.
        assertEquals(true, AdManager.isReady(app));
        assertEquals(true, AdManager.isReady(Robolectric.buildActivity(surgeons.class).get()));
        assertEquals(false, AdManager.isReady(Robolectric.buildActivity(magellan.class).get()));
        assertEquals(false, AdManager.isReady(null));
    }
}
