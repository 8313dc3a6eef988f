/*
 * Reads strings and counters from the "helena" preferences and a Details record parsed from the
 * "roast" JSON. It then builds AdSettings from the record's group3First and group3Second fields
 * and uses them to decide whether AdManager loads and shows an interstitial at once, only preloads
 * one, or does neither. When no ad is due and the counters allow, it shows alternate text with a
 * rating bar, and may hide one button and center the other. The "jaabir" preference passes a value
 * between screens: another screen writes it before this one regains focus, and onResume compares
 * it with stored strings to decide whether to stay open or finish. The three nested click
 * listeners read the outer fields, so they depend on onCreate having loaded them.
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
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

public class jerusalem extends Activity {
    String alibaba;
    String archan;
    String bookshop;
    String candles;
    /**
     * The "helena" preferences, opened with mode 0; magellan and maternal read and write the same
     * file, including "jaabir".
     */
    SharedPreferences captured;
    String carolyn;
    String dome;
    Button evenings;
    String fantasy;
    String frog;
    String gagan;
    String gandesha;
    String hint;
    String influences;
    String jadhav;
    /**
     * An empty Details used only as the starting value of pauke in onResume; it is replaced before
     * any of its fields are read.
     */
    Details data;
    String minerals;
    String naotau;
    String pauline;
    String pool;
    SharedPreferences.Editor ratish;
    Button repairing;
    String rudy;
    String shoppe;
    String situations;
    String qayyam;
    String talat;
    int trees;
    String ally;
    String yuan;
    private InterstitialAd welcome;
    /**
     * Counts onResume calls since the last onCreate; onResume ignores the first one, which comes
     * right after creation.
     */
    long madhumay = 0L;
    long losses;
    long cheese;
    long lead;
    long danny;
    long ethiopia;
    /**
     * shell mirrors the stored "monthly" count and excellence the stored "vihanga" count. Each is
     * bumped in memory right after its preference is written, so later checks in the same instance
     * see the new value.
     */
    long shell;
    long excellence;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        madhumay = 0L;
        data = new Details();
        captured = getSharedPreferences("helena", 0);
        hint = captured.getString("vids", "");
        rudy = captured.getString("nabhomani", "");
        qayyam = captured.getString("waltz", "");
        candles = captured.getString("pharmacies", "");
        dome = captured.getString("shoppy", "");
        minerals = captured.getString("auto", "");
        ally = captured.getString("years", "");
        talat = captured.getString("deaf", "");
        shoppe = captured.getString("ajitesh", "");
        naotau = captured.getString("dude", "");
        carolyn = "";
        pool = captured.getString("thinks", "");
        alibaba = captured.getString("paras", "");
        gagan = captured.getString("shridhar", "");
        pauline = captured.getString("slate", "");
        archan = captured.getString("seemed", "");
        situations = captured.getString("tapan", "");
        yuan = captured.getString("nick", "");
        bookshop = captured.getString("pitching", "");
        fantasy = captured.getString("dana", "");
        influences = captured.getString("mags", "");
        gandesha = captured.getString("centro", "");
        jadhav = captured.getString("reflective", "");
        frog = captured.getString("sulphur", "");
        // Parses "iri", or the "reflective" string when that key is absent. If the chosen text is
        // not a decimal int, for example "" when both are missing, parseInt throws
        // NumberFormatException and onCreate stops. The value is used as intent flags in
        // unchanged.
        trees = Integer.parseInt(captured.getString("iri", jadhav));
        // Resets "jaabir" to hint, a value onResume accepts, unless another screen overwrites it
        // before this activity comes back.
        getSharedPreferences("helena", 0).edit().putString("jaabir", hint).apply();
        // The stored JSON must describe a Details object, because its fields are read directly
        // below.
        Details pato = new Gson().fromJson(captured.getString("roast", ""), Details.class);
        losses = captured.getLong("pundalik", 0L);
        cheese = captured.getLong("previously", 0L);
        lead = captured.getLong("wyndham", 0L);
        danny = captured.getLong("aspirin", 0L);
        ethiopia = captured.getLong("bottles", 0L);
        shell = captured.getLong("monthly", 0L);
        excellence = captured.getLong("vihanga", 0L);

        setContentView(R.layout.kalya);
        this.repairing = (Button) findViewById(R.id.inkjet);
        this.repairing.setText(captured.getString("rejects", ""));
        this.evenings = (Button) findViewById(R.id.naughty);
        this.evenings.setText(captured.getString("eden", ""));
        // inkjet goes through unchanged, which opens a link or maternal; naughty goes through
        // westerns, which tries the preloaded interstitial.
        this.repairing.setOnClickListener(new unchanged(this));
        this.evenings.setOnClickListener(new westerns(this));
        final Button addd = (Button) findViewById(R.id.accuracy);
        final RatingBar rb = (RatingBar) findViewById(R.id.crackers);
        // Hidden by default; only the no-ad branch below makes it visible.
        rb.setVisibility(View.GONE);
        addd.setOnClickListener(new tagging(this));
        boolean segd = false;

        // The firm fields are set to "" before they reach the AdSettings constructor, so AdSettings never
        // receives null.
        if (pato.group3First == null) {
            pato.group3First = "";
        }
        AdManager.init(this);
        AdSettings behind;
        behind = new AdSettings(pato.group3First);
        // segd is true only when all five checks pass: show and click counts under their daily
        // limits, "monthly" below 1, "tahoma" set, and shouldShowAd agreeing. For example, with
        // dailyShowLimit 3 and a show count of 3, the first test fails and no ad runs. Because &&
        // short-circuits, shouldShowAd is called only when the first four tests pass.
        if (AdManager.getShowCount(this, rudy) < behind.dailyShowLimit && AdManager.getClickCount(this, rudy) < behind.dailyClickLimit && captured.getLong("monthly", 0L) < 1L && captured.getBoolean("tahoma", false) && AdManager.shouldShowAd(this, rudy, behind.minDelay, behind.frequency, behind.maxShows)) {
            segd = true;
        }
        // The alternate text and rating bar appear only when nothing is counted for ally, no ad
        // was chosen, "monthly" is still 0 and fewer than five relayouts have been counted.
        if (AdManager.getShowCount(this, ally) == 0L && !segd && shell < 1L && excellence < 5L) {
            ((TextView) findViewById(R.id.thanks)).setText(captured.getString("hunk", ""));
            rb.setVisibility(View.VISIBLE);
            pato = new Gson().fromJson(captured.getString("roast", ""), Details.class);
            if (pato.group3Second == null) {
                pato.group3Second = "";
            }
            AdSettings samrat = new AdSettings(pato.group3Second);

            // This groups as (A && B && C) || (D && E), since && binds tighter than ||. For
            // example, with lead + danny = 16 and losses + cheese = 2, the right side alone is
            // true and the category test is never reached.
            if ((!captured.getBoolean("tahoma", false) || AdManager.getShowCount(this, ally) == 0L) && losses + cheese > pato.interval && pato.category.equals(frog) || lead + danny > 15L && losses + cheese > 1L) {
                ((Button) findViewById(R.id.naughty)).setVisibility(View.GONE);
                Button sed = (Button) findViewById(R.id.inkjet);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sed.getLayoutParams();
                // Passing 0 clears the right-edge rule so the remaining button can be centered;
                // setLayoutParams then applies the change.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                sed.setLayoutParams(params); //causes layout update
                ratish = captured.edit();
                // Each pass adds 1 to "vihanga"; once it reaches 5, the excellence < 5 test above
                // stops this branch on later launches.
                ratish.putLong("vihanga", captured.getLong("vihanga", 0L) + 1L);
                ratish.apply();
                captured = getSharedPreferences("helena", 0);
                excellence = excellence + 1L;
            }
        } else {
            ((TextView) findViewById(R.id.thanks)).setText(captured.getString("occupied", ""));
        }

        ((TextView) findViewById(R.id.traffic)).setText(captured.getString("hypothesis", ""));
        ((TextView) findViewById(R.id.luke)).setText(captured.getString("sustain", ""));
        // The immediate ad uses the group3First settings and counts against rudy; it runs after
        // all texts are set.
        if(segd) {
            AdManager.setNetwork(behind.type);
            AdManager.loadAndShow(behind.unitId, this, behind.delay, rudy);
        }

        // pato may have been re-parsed inside the rating branch, so group3Second is set to "" again
        // before use.
        if (pato.group3Second == null) {
            pato.group3Second = "";
        }
        AdSettings d2;
        d2 = new AdSettings(pato.group3Second);
        // Unlike the check above, there is no shouldShowAd call here. This only preloads an ad
        // under qayyam with the group3Second settings, so that westerns can show it on a click.
        if (AdManager.getShowCount(this, qayyam) < d2.dailyShowLimit && AdManager.getClickCount(this, qayyam) < d2.dailyClickLimit && captured.getLong("monthly", 0L) < 1L && captured.getBoolean("tahoma", false)) {
            AdManager.setNetwork(d2.type);
            AdManager.loadOnly(d2.unitId, this, qayyam);
        }
    }

    @Override
    protected void onDestroy() {
        // Leaves "jaabir" at hint, the same value onCreate writes.
        getSharedPreferences("helena", 0).edit().putString("jaabir", hint).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        madhumay = madhumay + 1L;
        // only react on resumes after the first one
        if (madhumay > 1L) {
            Details pauke = data;
            boolean chassum = false;
            if (madhumay > 1L)
            {
                // candles or hint keep the screen open. dome keeps it open only when AdManager.lastAdKey
                // equals rudy. Any other value finishes the activity below.
                if (getSharedPreferences("helena", 0).getString("jaabir", "")
                        .equals(candles)) {
                    chassum = true;
                } else if (getSharedPreferences("helena", 0).getString("jaabir", "")
                        .equals(dome)) {
                    chassum = AdManager.lastAdKey.equals(rudy);
                } else if (getSharedPreferences("helena", 0).getString("jaabir", "")
                        .equals(hint)) {
                    chassum = true;
                }
            }
            if(chassum) {
                // Re-read so that the limits reflect the "roast" value current at resume time.
                pauke = new Gson().fromJson(captured.getString("roast", ""), Details.class);
                if (pauke.group3Second == null) {
                    pauke.group3Second = "";
                }
                AdSettings samrat = new AdSettings(pauke.group3Second);

                if (AdManager.getShowCount(this, qayyam) < samrat.dailyShowLimit && AdManager.getClickCount(this, qayyam) < samrat.dailyClickLimit && captured.getLong("monthly", 0L) < 1L && captured.getBoolean("tahoma", false)) {
                    // When isReady is true, the calls run only if AdManager.adPlacementAlt differs from
                    // qayyam. When it is false, they run unconditionally.
                    if (AdManager.isReady(this)) {
                        if (!AdManager.adPlacementAlt.equals(qayyam)) {
                            // An ad that is ready for another placement is discarded first, so the
                            // one loaded next is keyed to qayyam.
                            AdManager.destroy(this);
                            AdManager.setNetwork(samrat.type);
                            AdManager.loadOnly(samrat.unitId, this, qayyam);
                        }
                    } else {
                        AdManager.setNetwork(samrat.type);
                        AdManager.loadOnly(samrat.unitId, this, qayyam);
                    }
                }
            }
            // Both paths put "jaabir" back to hint. For example, maternal writes its "monitoring"
            // value; if that equals none of candles, dome or hint, chassum stays false and this
            // activity finishes on return.
            if (!chassum) {
                getSharedPreferences("helena", 0).edit().putString("jaabir", hint).apply();
                finish();
            } else {
                getSharedPreferences("helena", 0).edit().putString("jaabir", hint).apply();
            }
        }
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        // Results go straight to AdManager, without calling super.
        AdManager.onActivityResult(i, i2, intent);
    }

    public void recovery(Context context, String str) {
        // Builds the VIEW URI as bookshop followed by str. If an activity from the naotau package
        // can handle it, that component is started explicitly with new-task, reset-if-needed and
        // clear-top flags, and the loop stops. Otherwise str is appended to fantasy and opened by
        // default resolution. Unlike maternal.recovery, there is no catch here, so
        // ActivityNotFoundException reaches the caller.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder(bookshop).append(str).toString()));
        PackageManager packageManager = context.getPackageManager();
        boolean Varun = false;
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals(naotau)) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                ComponentName justin = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(justin);
                context.startActivity(intent);
                Varun = true;
                break;
            }
        }
        if (!Varun) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder(fantasy).append(str).toString())));
        }
    }

    /**
     * Finishes the outer activity; drums is the jerusalem instance passed in at construction.
     */
    class tagging implements View.OnClickListener {
        final jerusalem drums;

        tagging(jerusalem drums) {
            this.drums = drums;
        }

        @Override
        public void onClick(View view) {
            this.drums.finish();
        }
    }

    class westerns implements View.OnClickListener {
        final jerusalem drums;

        westerns(jerusalem drums) {
            this.drums = drums;
        }

        @Override
        public void onClick(View view) {
            // Parsed on every click, unlike the field in unchanged, so the current "roast"
            // settings apply.
            Details factorial = new Gson().fromJson(captured.getString("roast", ""), Details.class);
            if (factorial.group3Second == null) {
                factorial.group3Second = "";
            }
            AdSettings zak;
            zak = new AdSettings(factorial.group3Second);
            // The screen stays open only when every check passes and isReady is true; every
            // other outcome finishes it.
            if (AdManager.getShowCount(this.drums, qayyam) < zak.dailyShowLimit && AdManager.getClickCount(this.drums, qayyam) < zak.dailyClickLimit && captured.getLong("monthly", 0L) < 1L && captured.getBoolean("tahoma", false) && AdManager.shouldShowAd(this.drums, qayyam, zak.minDelay, zak.frequency, zak.maxShows)) {
                if (AdManager.isReady(this.drums)) {
                    // The activity is not finished on this path; showInterstitial gets the
                    // configured delay and the qayyam key.
                    AdManager.showInterstitial(this.drums, zak.delay, qayyam);
                } else {
                    this.drums.finish();
                }
            } else {
                this.drums.finish();
            }
        }
    }

    class unchanged implements View.OnClickListener {
        /**
         * This is parsed once, when onCreate builds the listener, so later writes to "roast" are
         * not seen by clicks. title must be non-null for the toLowerCase calls below.
         */
        Details oldmedline = new Gson().fromJson(captured.getString("roast", ""), Details.class);
        final jerusalem donated;

        unchanged(jerusalem donated) {
            this.donated = donated;
        }

        @Override
        public void onClick(View view) {
            // When the same counters that allow the rating bar in onCreate still pass, recovery
            // opens a link built from this package's name and "monthly" is then incremented. Every
            // ad check in this activity and in maternal needs "monthly" below 1, so after one
            // successful pass none of them lets an ad through. shell is bumped so that a second
            // click in this instance takes another branch.
            if (AdManager.getShowCount(this.donated, ally) == 0L && donated.shell < 1L && donated.excellence < 5L) {
                try {
                    // If recovery throws ActivityNotFoundException, the counter updates are
                    // skipped and the screen closes.
                    recovery(this.donated, this.donated.getPackageName());
                    this.donated.ratish = this.donated.captured.edit();
                    this.donated.ratish.putLong("monthly", this.donated.captured.getLong("monthly", 0L) + 1L);
                    this.donated.ratish.apply();
                    captured = getSharedPreferences("helena", 0);
                    donated.shell = donated.shell + 1L;
                } catch (ActivityNotFoundException e) {
                    this.donated.finish();
                }
            } else if ((donated.losses + donated.cheese) % 2L == 0L && oldmedline.title.toLowerCase().equals(talat) || oldmedline.title.toLowerCase().equals(shoppe)) {
                // Reached when (losses + cheese is even and title matches talat) or title
                // matches shoppe, since && binds before ||.
                Intent apnaIntent = new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder(influences).append(donated.captured.getString("chasing", "")).toString()));
                apnaIntent.addFlags(trees);
                try {
                    // "jaabir" becomes minerals before leaving. On return, onResume finishes
                    // unless minerals equals candles, hint, or dome with the lastAdKey match.
                    getSharedPreferences("helena", 0).edit().putString("jaabir", minerals).apply();
                    this.donated.startActivity(apnaIntent);
                } catch (ActivityNotFoundException e2) {
                    this.donated.finish();
                }
            } else {
                // Otherwise maternal opens. It sets "jaabir" to its "monitoring" value, which
                // onResume here checks when the user returns.
                donated.startActivity(new Intent(this.donated, maternal.class));
            }
        }
    }
}
