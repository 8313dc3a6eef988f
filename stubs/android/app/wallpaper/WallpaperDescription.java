/*
 * Stand-in (stubs/, see README): Robolectric 4.18.1's wallpaper shadow names this Android 16 class,
 * which the SDK 35 runtime lacks; without it setWallpaper throws NoClassDefFoundError.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
