/*
 * Launches whichever activity the manifest names as the launcher and prints its title, the
 * gallery's wallpaper names with the selected one starred, and the text of every button on the
 * screen. The launcher class is looked up by name from the launch intent, so it follows the
 * manifest rather than a fixed class.
 */
package com.elnenex.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (README): launches under Robolectric the launcher activity that the manifest
 * names and prints what its first screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // getLaunchIntentForPackage gives null when no launcher activity is declared, and this
        // line then throws.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getSimpleName() + ": " + screen.getTitle());

        Gallery gallery = (Gallery) screen.findViewById(R.id.thevan);
        System.out.println("Gallery, " + gallery.getCount() + " wallpapers:");
        // Names are matched to gallery items by position, so travellers needs at least as many
        // entries as the gallery has items.
        String[] names = screen.getResources().getStringArray(R.array.travellers);
        for (int i = 0; i < gallery.getCount(); i++) {
            System.out.println((i == gallery.getSelectedItemPosition() ? "  * " : "    ") + names[i]);
        }
        printButtons(screen.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first, so buttons print in layout order; the gallery's item views
     * are not walked.
     */
    private static void printButtons(View view) {
        if (view instanceof Button) {
            System.out.println("Button: " + ((Button) view).getText());
        } else if (view instanceof ViewGroup && !(view instanceof Gallery)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
