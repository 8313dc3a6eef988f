/*
 * Checks the actions on the selected wallpaper in surgeons. Browsing shows the full image, set
 * puts it on WallpaperManager and counts it, save copies the raw drawable to Downloads and
 * MediaStore, and share sends a PNG through the FileProvider. select must run first: it waits for
 * the preview decode that the activity holds in its milano field. Save and share first ask for
 * storage, which grantStorageWhenAsked answers, and set and save then open jerusalem with a
 * message naming what was done.
 */
package com.elnenex.wallpaper.hdwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * The ARGB centre colours of gallery items 0 to 3, in order: sunset, forest, ocean, violet.
     */
    static final int SUNSET = 0xffef6c00, FOREST = 0xff2e7d32, OCEAN = 0xff1565c0, VIOLET = 0xff6a1b9a;
    /**
     * Both permissions are granted together once the write permission has been asked for.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    surgeons app;

    @Before
    public void launch() {
        app = Robolectric.buildActivity(surgeons.class).setup().get();
    }

    /** Selects a gallery item as a user's fling does and waits for its preview decode. */
    void select(int position) throws Exception {
        ((Gallery) app.findViewById(R.id.thevan)).setSelection(position);
        ShadowLooper.idleMainLooper();
        // The decode task is read by reflection from milano; when no task is there, nothing is
        // waited on.
        Field task = surgeons.class.getDeclaredField("milano");
        task.setAccessible(true);
        AsyncTask<?, ?, ?> decode = (AsyncTask<?, ?, ?>) task.get(app);
        if (decode != null) {
            // Waits up to 5 seconds for the decode, then idles again so its result reaches the
            // preview view on the main thread.
            decode.get(5, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
        }
    }

    static int colour(Bitmap bitmap) {
        // The centre pixel tells which of the four colours an image is.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    int preview() {
        return colour(((BitmapDrawable) ((ImageView) app.findViewById(R.id.brennan)).getDrawable()).getBitmap());
    }

    /** Asserts that the app asked for storage and nothing else started; then grants it as the user does. */
    void grantStorageWhenAsked() {
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(app).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request must be the only started activity, so nothing was saved or shared
        // before the grant.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(app.getApplication()).grantPermissions(STORAGE);
        // Delivers request code 0 with both grants, as after the user accepts.
        app.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    }

    /** Asserts that the rate screen is opened next, and opens it. */
    jerusalem nextIsRateScreen() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(jerusalem.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(jerusalem.class, next).setup().get();
    }

    @Test
    public void browsingShowsTheSelectedFullImage() throws Exception {
        select(0);
        assertEquals(SUNSET, preview());
        select(2);
        assertEquals(OCEAN, preview());
        select(1);
        assertEquals(FOREST, preview());
    }

    @Test
    public void setWallpaperSetsTheSelectedImageCountsAndOpensTheRateScreen() throws Exception {
        WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        // Each row holds a position, its colour and the count expected after that set: both
        // pundalik and wyndham go to 1, then 2.
        for (int[] item : new int[][]{{1, FOREST, 1}, {3, VIOLET, 2}}) {
            select(item[0]);
            app.findViewById(R.id.filthy).performClick();

            assertEquals(item[1], colour(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM)));
            assertEquals(item[2], app.getSharedPreferences("helena", 0).getLong("pundalik", 0));
            assertEquals(item[2], app.getSharedPreferences("helena", 0).getLong("wyndham", 0));
            jerusalem rate = nextIsRateScreen();
            assertEquals("Wallpaper set", ((TextView) rate.findViewById(R.id.luke)).getText().toString());
        }
    }

    File saved(String name) {
        // Saved files are named Wallpapers_ plus the drawable name plus .png in the public
        // Downloads folder.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Wallpapers_" + name + ".png");
    }

    byte[] bytes(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies in 4096-byte chunks until read signals the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    void assertSaved(String name) throws Exception {
        File file = saved(name);
        int id = app.getResources().getIdentifier(name, "drawable", app.getPackageName());
        // The file must match the raw drawable resource byte for byte, not a re-encoded bitmap.
        assertArrayEquals(bytes(app.getResources().openRawResource(id)), bytes(new FileInputStream(file)));
        ContentValues entry = shadowOf(app.getContentResolver()).getInsertStatements().get(
                shadowOf(app.getContentResolver()).getInsertStatements().size() - 1).getContentValues();
        assertEquals(file.getAbsolutePath(), entry.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals("image/*", entry.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        jerusalem rate = nextIsRateScreen();
        assertEquals("Saved in Downloads: Wallpapers_" + name + ".png",
                ((TextView) rate.findViewById(R.id.luke)).getText().toString());
    }

    @Test
    public void saveAsksForStorageOnceThenSavesTheSelectedImage() throws Exception {
        select(2);
        app.findViewById(R.id.sanjith).performClick();
        // Nothing is written before storage is granted.
        assertEquals(false, saved("ocean").exists());
        grantStorageWhenAsked();
        assertSaved("ocean");

        select(0);
        app.findViewById(R.id.sanjith).performClick();
        assertSaved("sunset");
        // saving it again replaces the file
        app.findViewById(R.id.sanjith).performClick();
        assertSaved("sunset");
        // aspirin counts all three saves, including the one that replaced the file.
        assertEquals(3, app.getSharedPreferences("helena", 0).getLong("aspirin", 0));
    }

    void assertShared(int colour) throws Exception {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.elnenex.wallpaper.hdwallpaper", uri.getAuthority());
        // The PNG is written to shared/image.png under the cache directory, and its content URI's
        // authority is the package name.
        File png = new File(new File(app.getCacheDir(), "shared"), "image.png");
        assertEquals(colour, colour(BitmapFactory.decodeFile(png.getPath())));
    }

    @Test
    public void shareAsksForStorageThenSendsThePngThroughTheFileProvider() throws Exception {
        select(3);
        app.findViewById(R.id.rising).performClick();
        // Only the first share asks for storage; after the grant, the second share goes straight
        // to the chooser.
        grantStorageWhenAsked();
        assertShared(VIOLET);

        select(1);
        app.findViewById(R.id.rising).performClick();
        assertShared(FOREST);
    }
}
