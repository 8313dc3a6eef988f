/*
 * Parses one comma-separated ad configuration line into eight fields. The first six are whole
 * numbers: daily show limit, minimum delay, maximum shows, daily click limit, frequency and delay.
 * They are followed by a lowercased type and a unit id. Spaces are stripped from every field.
 * Malformed input sets all numbers to zero and both strings to empty.
 */
package com.elnenex.wallpaper.hdwallpaper;

public class AdSettings{

    long dailyShowLimit;
    long minDelay;
    long maxShows;
    long dailyClickLimit;
    long frequency;
    long delay;
    String type;
    String unitId;

    /**
     * Needs at least eight fields, and any beyond the eighth are ignored. For example, "5, 2, 10,
     * 3, 0, 4, AdMob, u1" gives frequency 1 after clamping and type "admob". A null argument
     * throws NullPointerException.
     */
    public AdSettings(String strConfigData){
        String[] vals = strConfigData.split(",");
        if (vals.length > 7){
            // A non-numeric value in any of the first six fields discards the whole line. The type
            // and unit id are not validated.
            if (isNumeric(vals[0].replace(" ", "")) == false || isNumeric(vals[1].replace(" ", "")) == false || isNumeric(vals[2].replace(" ", "")) == false || isNumeric(vals[3].replace(" ", "")) == false || isNumeric(vals[4].replace(" ", "")) == false || isNumeric(vals[5].replace(" ", "")) == false){
                this.dailyShowLimit = 0;
                this.minDelay = 0;
                this.maxShows = 0;
                this.dailyClickLimit = 0;
                this.frequency = 0;
                this.delay = 0;
                this.type = "";
                this.unitId = "";
            }
            else{
                this.dailyShowLimit = Long.parseLong(vals[0].replace(" ", ""));
                this.minDelay = Long.parseLong(vals[1].replace(" ", ""));
                this.maxShows = Long.parseLong(vals[2].replace(" ", ""));
                this.dailyClickLimit = Long.parseLong(vals[3].replace(" ", ""));
                this.frequency = Long.parseLong(vals[4].replace(" ", ""));
                // Frequency is clamped up to 1 so that it is usable as a divisor. In the fallback
                // branches it stays 0.
                if (this.frequency < 1){
                    this.frequency = 1;
                }
                this.delay = Long.parseLong(vals[5].replace(" ", ""));
                this.type = vals[6].replace(" ", "").toLowerCase();
                this.unitId = vals[7].replace(" ", "");
            }
        }
        else{
            this.dailyShowLimit = 0;
            this.minDelay = 0;
            this.maxShows = 0;
            this.dailyClickLimit = 0;
            this.frequency = 0;
            this.delay = 0;
            this.type = "";
            this.unitId = "";
        }
    }

    /**
     * True only if Long.parseLong accepts the string. An empty string, a decimal or an
     * out-of-range number returns false, while a leading sign is accepted.
     */
    public boolean isNumeric(String strNum) {
        try {
            Long.parseLong(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
