/*
 * Checks a plain launch of surgeons with no published settings. It checks the values decoded into
 * "helena", the version the launch caches, and that the gallery holds one item per name in
 * R.array.eashan, with the first item drawn from the drawable of that name.
 */
package com.elnenex.wallpaper.hdwallpaper;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchDecodesTheSettingsAndFillsTheGallery() {
        surgeons app = Robolectric.buildActivity(surgeons.class).setup().get();

        SharedPreferences helena = app.getSharedPreferences("helena", 0);
        assertEquals("drawable", helena.getString("illusion", null));
        assertEquals("10", helena.getString("fresno", null));
        assertEquals("Share wallpaper", helena.getString("refugee", null));
        // no cached remote settings yet: the defaults are cached under version "fresno"
        assertEquals(10L, helena.getLong("rings", 0));

        Resources res = app.getResources();
        String[] thumbs = res.getStringArray(R.array.eashan);
        Gallery gallery = (Gallery) app.findViewById(R.id.thevan);
        // One gallery item per thumbnail name.
        assertEquals(thumbs.length, gallery.getCount());
        ImageView first = (ImageView) gallery.getSelectedView();
        // The selected first item's drawable must have been created from the resource named by the
        // first entry.
        assertEquals(res.getIdentifier(thumbs[0], "drawable", app.getPackageName()),
                shadowOf(first.getDrawable()).getCreatedFromResId());
    }
}
