/*
 * Shows eight image tiles, each with a title and a shared "abbey" label taken from the "helena"
 * preferences, and opens a link for the tapped tile through recovery. On creation it writes its
 * "monitoring" value into "jaabir", the value jerusalem checks when it resumes. When the
 * group4First settings and the counters allow, it also loads and shows an interstitial under the
 * imtiaz key. Each tap reads its link key from preferences at tap time, while recovery uses the
 * prefix and package strings loaded in onCreate, so taps rely on onCreate having run.
 */
package com.elnenex.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

public class maternal extends Activity {
    String bookshop;
    SharedPreferences captured;
    String carolyn;
    String fantasy;
    String gandesha;
    String imtiaz;
    String influences;
    String naotau;
    SharedPreferences.Editor ratish;
    String totaling;
    String udayachal;
    String worn;

    /**
     * Has the same effect as the glitter button: it closes the screen.
     */
    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.infection);
        ((Button) findViewById(R.id.glitter)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maternal.this.finish();
            }
        });
        // Has to be opened before the reads below and before any tile tap, since the listeners use
        // captured.
        captured = getSharedPreferences("helena", 0);
        // The empty string is the default for every read, so a missing key gives "" rather than
        // null.
        carolyn = "";
        worn = this.captured.getString("monitoring", this.carolyn);
        imtiaz = this.captured.getString("agrim", this.carolyn);
        bookshop = this.captured.getString("pitching", this.carolyn);
        fantasy = this.captured.getString("dana", this.carolyn);
        influences = this.captured.getString("mags", this.carolyn);
        gandesha = this.captured.getString("centro", this.carolyn);
        naotau = this.captured.getString("dude", this.carolyn);
        totaling = this.captured.getString("peaceful", this.carolyn);
        udayachal = this.captured.getString("sharks", this.carolyn);
        // "jaabir" becomes the "monitoring" value. On return, jerusalem.onResume finishes unless
        // that value matches candles, hint, or dome with the lastAdKey match.
        getSharedPreferences("helena", 0).edit().putString("jaabir", worn).apply();
        ((TextView) findViewById(R.id.corrosion)).setText(this.captured.getString("bonn", this.carolyn));
        ((TextView) findViewById(R.id.becker)).setText(this.captured.getString("compelled", this.carolyn));
        // Each of the eight tiles follows one pattern: a title from its own key, the shared
        // "abbey" label, and a tap that passes the value of a tile-specific key to recovery.
        ImageView imageView = (ImageView) findViewById(R.id.said);
        ((TextView) findViewById(R.id.labor)).setText(this.captured.getString("abbey", this.carolyn));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key is read when the tile is tapped, so a value written to preferences after
                // onCreate is used.
                maternal.this.recovery(maternal.this, maternal.this.captured.getString("allied", maternal.this.carolyn));
            }
        });
        ((TextView) findViewById(R.id.chandran)).setText(this.captured.getString("yates", this.carolyn));
        ImageView imageView2 = (ImageView) findViewById(R.id.altogether);
        ((TextView) findViewById(R.id.falguniphalguni)).setText(this.captured.getString("abbey", this.carolyn));
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maternal.this.recovery(maternal.this, maternal.this.captured.getString("deliver", maternal.this.carolyn));
            }
        });
        ((TextView) findViewById(R.id.hopes)).setText(this.captured.getString("last", this.carolyn));
        ImageView imageView3 = (ImageView) findViewById(R.id.nadin);
        ((TextView) findViewById(R.id.ishayu)).setText(this.captured.getString("abbey", this.carolyn));
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maternal.this.recovery(maternal.this, maternal.this.captured.getString("interfere", maternal.this.carolyn));
            }
        });

        ((TextView) findViewById(R.id.unexpected)).setText(this.captured.getString("jasbeer", this.carolyn));
        ImageView imageView4 = (ImageView) findViewById(R.id.buick);
        ((TextView) findViewById(R.id.anton)).setText(this.captured.getString("abbey", this.carolyn));
        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maternal.this.recovery(maternal.this, maternal.this.captured.getString("guernsey", maternal.this.carolyn));
            }
        });

        ((TextView) findViewById(R.id.compressor)).setText(this.captured.getString("programme", this.carolyn));
        ImageView imageView5 = (ImageView) findViewById(R.id.honey);
        ((TextView) findViewById(R.id.pensions)).setText(this.captured.getString("abbey", this.carolyn));
        imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maternal.this.recovery(maternal.this, maternal.this.captured.getString("neck", maternal.this.carolyn));
            }
        });

        ((TextView) findViewById(R.id.ipod)).setText(this.captured.getString("trend", this.carolyn));
        ImageView imageView6 = (ImageView) findViewById(R.id.vineyard);
        ((TextView) findViewById(R.id.dessert)).setText(this.captured.getString("abbey", this.carolyn));
        imageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maternal.this.recovery(maternal.this, maternal.this.captured.getString("maitreya", maternal.this.carolyn));
            }
        });

        ((TextView) findViewById(R.id.defaults)).setText(this.captured.getString("hridik", this.carolyn));
        ImageView imageView7 = (ImageView) findViewById(R.id.lighthouse);
        ((TextView) findViewById(R.id.goodbye)).setText(this.captured.getString("abbey", this.carolyn));
        imageView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maternal.this.recovery(maternal.this, maternal.this.captured.getString("rendered", maternal.this.carolyn));
            }
        });
        ((TextView) findViewById(R.id.lang)).setText(this.captured.getString("groovy", this.carolyn));
        ImageView imageView8 = (ImageView) findViewById(R.id.sega);
        ((TextView) findViewById(R.id.wasting)).setText(this.captured.getString("abbey", this.carolyn));
        imageView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maternal.this.recovery(maternal.this, maternal.this.captured.getString("uptown", maternal.this.carolyn));
            }
        });
        ((RelativeLayout) findViewById(R.id.mainLL)).setBackgroundColor(Color.rgb(0,0,0));
        // The settings come from group4First, a different field from the group3 pair that
        // jerusalem uses.
        Details oldmedline = new Gson().fromJson(captured.getString("roast", ""), Details.class);
        if (oldmedline.group4First == null) {
            oldmedline.group4First = "";
        }
        AdManager.init(this);
        AdSettings zak;
        zak = new AdSettings(oldmedline.group4First);
        // These are the same gating checks jerusalem uses, keyed by imtiaz and the group4First
        // settings.
        if (AdManager.getShowCount(this, imtiaz) < zak.dailyShowLimit && AdManager.getClickCount(this, imtiaz) < zak.dailyClickLimit && captured.getLong("monthly", 0L) < 1L && captured.getBoolean("tahoma", false) && AdManager.shouldShowAd(this, imtiaz, zak.minDelay, zak.frequency, zak.maxShows)) {
            AdManager.setNetwork(zak.type);
            // Unlike jerusalem's preload, this shows the ad right after loading it, using the
            // configured delay.
            AdManager.loadAndShow(zak.unitId, this, zak.delay, imtiaz);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * This has the same logic as jerusalem.recovery but reads this activity's own bookshop, naotau
     * and fantasy. If nothing handles the fallback URI, the tap does nothing.
     */
    public void recovery(Context context, String str) {
        // Uses the bookshop prefix loaded in onCreate; if that key was missing, the URI is str
        // alone.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder(this.bookshop).append(str).toString()));
        PackageManager packageManager = context.getPackageManager();
        boolean Varun = false;
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            // Only a handler from the naotau package is started explicitly; the first match is
            // used and ends the loop.
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals(this.naotau)) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                ComponentName justin = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // The new-task, reset-if-needed and clear-top flags start that activity in a task
                // apart from this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(justin);
                context.startActivity(intent);
                Varun = true;
                break;
            }
        }
        // Without a naotau match, str is appended to fantasy and opened by whatever app resolves
        // it.
        if (!Varun) {
            try {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder(this.fantasy).append(str).toString())));
            } catch (ActivityNotFoundException e) {
                // No app can open the link, so the screen stays as it is.
            }
        }
    }


    /**
     * Every result is forwarded to AdManager.onActivityResult unchanged.
     */
    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        AdManager.onActivityResult(i, i2, intent);
    }

}
