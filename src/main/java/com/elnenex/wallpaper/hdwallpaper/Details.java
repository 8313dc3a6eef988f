/*
 * Holds the fields of one record in public, mutable form, with no behavior of its own.
 */
package com.elnenex.wallpaper.hdwallpaper;

public class Details {
    public String category;
    public String title;
    public String subtitle;
    public long startTime;
    public long endTime;
    public long count;
    public long limit;
    public long interval;
    public String group1First;
    public String group1Second;
    public String group2First;
    public String group2Second;
    public String group3First;
    public String group3Second;
    public String group4First;
    public String group4Second;
    public String note;
}
