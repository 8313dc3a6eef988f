/*
 * Wraps one Details record together with a long timestamp.
 */
package com.elnenex.wallpaper.hdwallpaper;

public class Entry {
    public Details details;
    public long timestamp;
}
