/*
 * Checks the screens that follow setting a wallpaper. These are the rate screen jerusalem, with
 * its texts, its rating area shown at most five times and its rate, exit and close buttons, and
 * the more-apps screen maternal, with its entries, store links and ad. Each test launches
 * surgeons, taps filthy through setWallpaper to capture the jerusalem intent, and builds that
 * screen itself. Started intents are read off a screen's shadow with opened, and the counts the
 * screens keep in "helena" are seeded there to reach later states.
 */
package com.elnenex.wallpaper.hdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The two store link forms, each followed by a package name: the market scheme when a store
     * app can open it, https otherwise.
     */
    static final String STORE = "market://details?id=", WEB = "https://play.google.com/store/apps/details?id=";
    /**
     * Must be set in each test before setWallpaper or helena is used.
     */
    surgeons app;

    SharedPreferences helena() {
        return app.getSharedPreferences("helena", 0);
    }

    /** Sets the selected wallpaper, as the user does, and opens the rate screen that follows. */
    ActivityController<jerusalem> setWallpaper() {
        app.findViewById(R.id.filthy).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(jerusalem.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent, so the screen is built from it here.
        return Robolectric.buildActivity(jerusalem.class, next).setup();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void installStoreApp(Activity screen) {
        ShadowPackageManager packages = shadowOf(screen.getPackageManager());
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Store");
        // Registers a store activity that handles ACTION_VIEW with scheme "market", so a market:
        // intent resolves to com.android.vending.
        packages.addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        packages.addIntentFilterForActivity(store, filter);
    }

    static Intent opened(Activity screen) {
        // Pops the next started intent, giving null when none is left.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void rateScreenShowsItsTextsAndTheRatingAreaAtMostFiveTimes() {
        app = Robolectric.buildActivity(surgeons.class).setup().get();
        for (int set = 1; set <= 8; set++) {
            jerusalem rate = setWallpaper().get();
            assertEquals("Rate", text(rate, R.id.inkjet));
            assertEquals("Exit", text(rate, R.id.naughty));
            assertEquals("Thanks for using the app", text(rate, R.id.traffic));
            assertEquals("Wallpaper set", text(rate, R.id.luke));
            // from the third set on (more sets than "interval"), naughty gives way and each showing counts
            assertEquals("set " + set, set < 8, shown(rate, R.id.crackers));
            // The eighth set hides the rating area and switches this text to "Thank you".
            assertEquals(set < 8 ? "Do you like the wallpapers? Rate them" : "Thank you", text(rate, R.id.thanks));
            // naughty shows on the first two sets and again on the eighth, once the rating area is
            // gone.
            assertEquals(set < 3 || set == 8, shown(rate, R.id.naughty));
            // vihanga counts showings of the rating area: 0 for sets 1 and 2, then 1 to 5 for sets
            // 3 to 7, and still 5 at set 8.
            assertEquals(Math.max(0, Math.min(5, set - 2)), helena().getLong("vihanga", 0));
        }
    }

    @Test
    public void rateOpensThisAppsStorePageInTheStoreAppElseOnTheWeb() {
        app = Robolectric.buildActivity(surgeons.class).setup().get();
        jerusalem rate = setWallpaper().get();
        rate.findViewById(R.id.inkjet).performClick();
        // With no store app, the rate link is the web page, and "monthly" records the rating as 1.
        assertEquals(WEB + app.getPackageName(), opened(rate).getDataString());
        assertEquals(1L, helena().getLong("monthly", 0));

        // Reset so that the next tap is again handled as a first rating.
        helena().edit().putLong("monthly", 0).apply();
        rate = setWallpaper().get();
        installStoreApp(rate);
        rate.findViewById(R.id.inkjet).performClick();
        Intent store = opened(rate);
        assertEquals(STORE + app.getPackageName(), store.getDataString());
        assertEquals("com.android.vending", store.getComponent().getPackageName());
        assertEquals(1L, helena().getLong("monthly", 0));
    }

    @Test
    public void onceRatedRateOpensTheChasingLinkOrMoreAppsAndLeavingClosesTheScreen() {
        app = Robolectric.buildActivity(surgeons.class).setup().get();
        // With "monthly" at 1 the user has already rated, so rate no longer opens the store page.
        helena().edit().putLong("monthly", 1).apply();
        jerusalem rate = setWallpaper().get();
        rate.findViewById(R.id.inkjet).performClick();
        // The first tap after rating leads to maternal; the next screen's tap opens the search
        // link in a new task.
        assertEquals(maternal.class.getName(), opened(rate).getComponent().getClassName());

        ActivityController<jerusalem> second = setWallpaper();
        second.get().findViewById(R.id.inkjet).performClick();
        Intent link = opened(second.get());
        assertEquals("https://play.google.com/store/search?q=wallpapers", link.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, link.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // Coming back to that screen after the link has opened closes it.
        second.pause().resume();
        assertEquals(true, second.get().isFinishing());
    }

    @Test
    public void exitShowsTheReadyAdOrClosesAndCloseCloses() {
        Details details = AdsTest.ads("", "");
        details.group3Second = "5,0,11,5,1,0,admob,exit-later";
        app = Remote.launchWith(++AdsTest.version, details);
        ActivityController<jerusalem> rate = setWallpaper();
        // back from the delay screen ("jaabir" is "pharmacies") the screen stays
        helena().edit().putString("jaabir", "wait").apply();
        rate.pause().resume();
        // With "jaabir" at "wait", a resume leaves the rate screen open.
        assertEquals(false, rate.get().isFinishing());
        // The first exit tap shows the ready exit ad from group3Second and keeps the screen; the
        // second tap has no ad ready and finishes the screen.
        rate.get().findViewById(R.id.naughty).performClick();
        assertEquals(List.of("admob exit-later"), AdsTest.shows());
        assertEquals(false, rate.get().isFinishing());
        rate.get().findViewById(R.id.naughty).performClick();
        assertEquals(true, rate.get().isFinishing());

        jerusalem again = setWallpaper().get();
        // accuracy closes the screen at once.
        again.findViewById(R.id.accuracy).performClick();
        assertEquals(true, again.isFinishing());
    }

    @Test
    public void moreAppsListsItsEntriesOpensTheirStorePagesAndShowsItsAd() {
        Details details = AdsTest.ads("", "");
        // group4First is the ad line shown when maternal is set up.
        details.group4First = "5,0,11,5,1,0,facebook,apps-ad";
        app = Remote.launchWith(++AdsTest.version, details);
        // the rating area has had its five showings, so rate leads on to more apps
        helena().edit().putLong("vihanga", 5).apply();
        jerusalem rate = setWallpaper().get();
        rate.findViewById(R.id.inkjet).performClick();
        // maternal is built from the intent the rate tap started.
        ActivityController<maternal> screen = Robolectric.buildActivity(maternal.class, opened(rate)).setup();
        maternal apps = screen.get();
        assertEquals(List.of("facebook apps-ad"), AdsTest.shows());

        assertEquals("More apps", text(apps, R.id.corrosion));
        assertEquals("Free apps you may like", text(apps, R.id.becker));
        assertEquals("City", text(apps, R.id.chandran));
        assertEquals("Ocean", text(apps, R.id.lang));
        assertEquals("Install", text(apps, R.id.wasting));

        apps.findViewById(R.id.said).performClick();
        // With no store app, each entry opens its web page: said opens nature and nadin opens
        // space.
        assertEquals(WEB + "com.example.wallpapers.nature", opened(apps).getDataString());
        apps.findViewById(R.id.nadin).performClick();
        assertEquals(WEB + "com.example.wallpapers.space", opened(apps).getDataString());
        // with no app to open the link, a tap leaves the screen as it is
        shadowOf(apps.getApplication()).checkActivities(true);
        apps.findViewById(R.id.said).performClick();
        assertEquals(null, opened(apps));
        assertEquals(false, apps.isFinishing());
        installStoreApp(apps);
        // With the store app present, sega's market link goes to com.android.vending.
        apps.findViewById(R.id.sega).performClick();
        Intent store = opened(apps);
        assertEquals(STORE + "com.example.wallpapers.ocean", store.getDataString());
        assertEquals("com.android.vending", store.getComponent().getPackageName());

        // glitter closes maternal.
        apps.findViewById(R.id.glitter).performClick();
        assertEquals(true, apps.isFinishing());
    }
}
