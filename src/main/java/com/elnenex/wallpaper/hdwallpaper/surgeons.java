/*
 * Shows a gallery of bundled wallpaper images and lets the user set one as the wallpaper, save it
 * to Downloads or share it, while loading and showing interstitial ads through AdManager according
 * to a cached config object. onCreate first decodes a raw resource into key/value pairs in the
 * "helena" preferences through loadSettings, then copies many of those values into string fields
 * and builds the UI through applies. Next it compares the cached JSON config ("roast", versioned
 * by "rings") with a timestamp stored in Firebase Realtime Database, and calls startAds once a
 * usable config is in the cache. The preferences file is the shared state: each method writes
 * through the editor ratish, applies, and re-reads captured. The image adapter and onResume
 * re-read the cached config to decide when to load or show more ads, and full-size previews are
 * decoded off the main thread by the inner vegan task.
 */
package com.elnenex.wallpaper.hdwallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Activity that listens both for gallery selection changes and for clicks on its three action
 * buttons.
 */
public class surgeons extends Activity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Large preview image that vegan.onPostExecute fills with the decoded full-size bitmap.
     */
    private ImageView didnt;
    private Gallery inuyasha;
    /**
     * Thumbnail drawable ids shown by the gallery; its size is the adapter's item count.
     */
    private ArrayList<Integer> marx;
    /**
     * Full-size raw image ids indexed by gallery position; save, share, set-wallpaper and preview
     * decoding all index it with the selected position, so it must line up with marx.
     */
    private ArrayList<Integer> kerr;
    /**
     * Bitmap currently shown in the preview, kept so the next decode can recycle it before
     * replacing it.
     */
    private Bitmap judges;
    String stuck;
    String uploaded;
    String parents;
    String alike;
    String states;
    String poojit;
    String candles;
    String qayyam;
    String rudy;
    String imtiaz;
    String unicode;
    String jadhav;
    String knobs;
    String depart;
    String yuan;
    String held;
    String seymour;
    String hint;
    String guests;
    String alibaba;
    String pool;
    /**
     * Number of scroll-ad triggers since launch; while it is 0 the adapter uses the count
     * threshold, afterwards the limit threshold.
     */
    long wheaton = 0;
    String archan;
    String awareness;
    int shripal;
    int jaitra;
    String gagan;
    String carolyn;
    String pauline;
    String situations ;
    String frog;
    String merged; String zope;
    String dome;
    String southern;
    String worn;
    String mellon;

    /**
     * The decode task in flight, if any; cleared once its bitmap is posted and cancelled on a new
     * selection or on destroy.
     */
    private vegan milano;
    boolean ceramics;
    boolean yeah;
    /**
     * button and shepherd are parsed from preference strings in onCreate; madhumay counts onResume
     * calls since the last onCreate.
     */
    long shepherd;  long button;  long madhumay = 0;
    /**
     * Number of adapter getView calls since the last scroll-ad trigger.
     */
    int owed = 0;
    boolean ancestors;
    /**
     * Editor for the "helena" preferences; methods re-create it, write, apply, and then re-read
     * captured.
     */
    SharedPreferences.Editor ratish;
    SharedPreferences captured;
    /**
     * somnath holds the remote timestamp from Firebase and hamas the locally cached config
     * version.
     */
    Long somnath;
    Long hamas;
    /**
     * Parsed from the same "fresno" string as button; used as the exclusive upper bound for the
     * random draws and as the PNG quality.
     */
    int jordan;
    /**
     * Random launch value in 1..jordan, compared with the config's startTime in startAds.
     */
    long peters;
  /**
   * flute is set by saveToDownloads to the resource name of the image being saved.
   */
  String flute;  String ages;  String udayachal;
    Details mLocalConfig;
    /**
     * Database instance and a reference to the remote timestamp node, both built only when the
     * device is online and Play services is available.
     */
    FirebaseDatabase function;
    DatabaseReference similar;
    /**
     * Entry read back by fetchRemoteSettings; a null value means the remote path held nothing.
     */
    Entry framed;
    Entry spun;
    /**
     * oldmedline is re-parsed from the cached "roast" JSON by startAds, showScrollAd and the
     * adapter, and onResume reads whichever copy is current.
     */
    Details oldmedline; Entry linker;
    Details macdonald;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resetting madhumay makes the first onResume after creation see 1, which onResume treats
        // as "just created".
        madhumay = 0;
        wheaton = 0;

        // Mode 0 opens the file privately; every read and write in this class goes through this
        // same file.
        captured = getSharedPreferences("helena", 0);
        ratish = captured.edit();


        // Must run before the reads below, because every key they read is stored by loadSettings;
        // any key it did not store falls back to carolyn, the empty string.
        loadSettings();
        carolyn = "";
        southern = captured.getString("hifi", carolyn);
        jadhav = captured.getString("reflective", carolyn);
        uploaded = captured.getString("yuyutsu", carolyn);
        stuck= captured.getString("usgs", carolyn);
        parents = captured.getString("greenfield", carolyn);
        alike = captured.getString("asst", carolyn);
        states = captured.getString("drove", carolyn);
        poojit = captured.getString("hacker", carolyn);
        hint= captured.getString("vids", carolyn);
        rudy = captured.getString("nabhomani", carolyn);
        qayyam = captured.getString("waltz", carolyn);
        worn= captured.getString("monitoring", carolyn);
        imtiaz = captured.getString("agrim", carolyn);
        unicode = captured.getString("multi", carolyn);
        seymour = captured.getString("shear", carolyn);

        dome = captured.getString("shoppy", carolyn);
        candles = captured.getString("pharmacies", carolyn);
        mellon = captured.getString("buddhism", carolyn);
        merged = captured.getString("casserole", carolyn);
        pool = captured.getString("thinks", carolyn);
        alibaba = captured.getString("paras", carolyn);
        awareness = captured.getString("million", carolyn);
        gagan = captured.getString("shridhar", carolyn);
        udayachal= captured.getString("sharks", carolyn);
        pauline = captured.getString("slate", carolyn);
        archan = captured.getString("seemed", carolyn);
        situations = captured.getString("tapan", carolyn);
        yuan = captured.getString("nick", carolyn);
        depart = captured.getString("navigate", carolyn);
        knobs = captured.getString("samudrasen", carolyn);
        ages = captured.getString("subodh", carolyn);
        jadhav = captured.getString("reflective", carolyn);
        frog= captured.getString("sulphur", carolyn);
        held  = captured.getString("illusion", carolyn);
        zope  = captured.getString("refugee", carolyn);


        // When neither "fresno" nor "hifi" holds a number, Long.parseLong throws
        // NumberFormatException and onCreate fails.
        button    = Long.parseLong(captured.getString("fresno", southern));
        shepherd    = Long.parseLong(captured.getString("kathryn", southern));

        // Random.nextInt requires a positive bound, so the value under "fresno" must be at least
        // 1, or the draws below throw IllegalArgumentException.
        jordan   = Integer.parseInt(captured.getString("fresno", southern));

        jordan  = Integer.parseInt(captured.getString("fresno", southern));

        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int eknath = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException neg) {
            neg.printStackTrace();
        }

        owed = 0;
        // AdManager is initialised here, before startAds or any later lifecycle method uses it.
        AdManager.init(this);
        int min = 1;
        // With jordan = 10, nextInt(10) yields 0..9, so peters lands in 1..10.
        peters = new Random().nextInt(jordan) + min;
        ratish = captured.edit();
        ratish.putString("jaabir", alike);
        // "bottles" counts launches and is never reset in this class.
        ratish.putLong("bottles", captured.getLong("bottles", 0) + 1);
      // These counters restart at 0 on each launch; onWallpaperSet increments "pundalik" and
      // onWallpaperSaved increments "previously".
      ratish.putLong("pundalik", 0);
        ratish.putLong("previously", 0);
        ratish.putLong("vihanga", 0);
        min = 1;
        // Each placement name gets its own random value in 1..jordan, stored under "assume"
        // followed by that name.
        int ukheda = new Random().nextInt(jordan) + min;
        ratish.putLong("assume"+ stuck, ukheda);
        min = 1;

                int mishmi = new Random().nextInt(jordan) + min;
        ratish.putLong("assume"+ parents, mishmi);
        min = 1;
        int urus = new Random().nextInt(jordan) + min;
        ratish.putLong("assume"+ states, urus);
        min = 1;
        int ebusal = new Random().nextInt(jordan) + min;
        ratish.putLong("assume"+ poojit, ebusal);
        min = 1;
        int tataparnai = new Random().nextInt(jordan) + min;
        ratish.putLong("assume"+ rudy, tataparnai);
        min = 1;
        int asholimo = new Random().nextInt(jordan) + min;
        ratish.putLong("assume"+ qayyam, asholimo);
        min = 1;
        int ayanyar = new Random().nextInt(jordan) + min;
        ratish.putLong("assume"+ imtiaz, ayanyar);
        min = 1;
        int ayawaka = new Random().nextInt(jordan) + min;
        ratish.putLong("assume"+ unicode, ayawaka);
        // tahoma starts true each launch, and startAds may then clear it.
        ratish.putBoolean("tahoma", true);
        ratish.putBoolean("trajectory", false);

        // Copies the stored "gail" string into "gatherings" for this launch.
        ratish.putString("gatherings",  captured.getString("gail", carolyn));

        // The batch is applied before applies and the config reads below, which re-read
        // preferences through captured.
        ratish.apply();
        captured = getSharedPreferences("helena", 0);
        // Builds the layout and gallery so the UI exists before any network callback runs.
        applies();
        Gson gson = new Gson();
        String json = captured.getString("roast", carolyn);
        // linker wraps the cached config with its version; when nothing is cached, hamas stays 0
        // and the defaults branch below runs.
        linker = new Entry();
        hamas = 0L;
        if (!json.equals(carolyn)) {
            linker.details = gson.fromJson(json, Details.class);
            hamas = captured.getLong("rings", 0);
            linker.timestamp = hamas;
        }
        // When no config is cached, storeDefaultSettings stores defaults built from local preferences with
        // "rings" = button, so hamas >= button holds and the offline paths below can still call
        // startAds.
        if (hamas == 0) {
      storeDefaultSettings();
            hamas = button;
        }

        // Offline launches skip Firebase entirely and show ads only when the cached version is at
        // least button.
        if (isNetworkConnected()) {
            try {
                // Firebase is used only when Play services reports success; otherwise the same
                // local rule decides.
                if (isPlayServicesAvailable(this)) {
                    somnath = null;
                    function = FirebaseDatabase.getInstance();
                similar = function
                            .getReference(seymour + captured.getString("tones", carolyn)).child("timestamp");
                    // ancestors records that one of the single-value callbacks below has already
                    // run.
                    ancestors = false;

                    // A single-value listener reads the timestamp once; the result arrives
                    // asynchronously, after onCreate has returned.
                    function.getReference(seymour+ captured.getString("tones", carolyn)).child("timestamp")
                    .addListenerForSingleValueEvent(
                            new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot ldsp) {
                                    ancestors = true;
                                    somnath = ldsp.getValue(Long.class);
                                    // When the node has no timestamp yet, uploadDefaultSettings writes the
                                    // default object to the database, and the remote version is
                                    // then treated as button.
                                    if (somnath == null) {
uploadDefaultSettings();
                                        somnath = new Long(button);
                                    }
// If the remote timestamp equals the cached "rings" value, the cached config is used as is. A remote
// value of 999 also keeps the cache when the local value is at least button. Anything else
// refetches the whole node through fetchRemoteSettings.
if (somnath.equals(hamas)) {startAds();}else
{if (somnath == 999L  && hamas >= button) {startAds();} else {
    fetchRemoteSettings();
                                }
}
                                }

                                @Override
                                public void onCancelled(DatabaseError arg0) {
                                    // When reading fails, the cached config is used only if its
                                    // version is at least button.
                                    ancestors = true;
// trajectory is reset to false on every onCreate and set true only by startAds, so this toast appears
// only after startAds has run in this process.
if (getSharedPreferences("helena",  0).getBoolean("trajectory",  false)) {   Toast.makeText(surgeons.this,  arg0.getMessage(), Toast.LENGTH_LONG).show(); }

if (hamas >= button) {startAds();}
                                }
                            });

                } else {
                    // Without Play services only the local version check runs.
                    if (getSharedPreferences("helena", 0).getBoolean("trajectory", false)) {   Toast.makeText(surgeons.this, "glad", Toast.LENGTH_LONG).show(); }
                  if (hamas >= button) {startAds();}
                }
            } catch (Exception exep) {
                // Any exception thrown while setting up Firebase falls back to the same local
                // version check.
                if (getSharedPreferences("helena", 0).getBoolean("trajectory", false)) {
                    Toast.makeText(surgeons.this, exep.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (hamas >= button) {startAds();}
            }
        } else {if (hamas >= button) {startAds();}}



    }


    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, shripal);

    }

    /**
     * Builds a Details object from numeric and text preference strings; any numeric key that is
     * missing or non-numeric makes Long.parseLong throw.
     */
    private void uploadDefaultSettings() {
 macdonald = new Details();
 // startTime is the threshold that startAds compares with the random launch value peters.
 macdonald.startTime   = Long.parseLong(captured.getString("taxpayers", carolyn));
        macdonald.endTime     = 0;
        // count and limit are the getView thresholds for the first and the later scroll-ad
        // triggers.
        macdonald.count   = Long.parseLong(captured.getString("male", carolyn));
        macdonald.limit     = Long.parseLong(captured.getString("summer", carolyn));
        macdonald.interval   = Long.parseLong(captured.getString("nextel", carolyn));
        macdonald.category  = captured.getString("pouring", carolyn);
        macdonald.title  = captured.getString("clad", carolyn);
        macdonald.subtitle   = captured.getString("chasing", carolyn);
        // note is later compared with mellon in startAds to decide whether ads are skipped.
        macdonald.note  = merged;
        // group2First and group2Second are the strings AdSettings parses for the two ad
        // placements; the defaults leave them empty.
        macdonald.group1First = carolyn;
        macdonald.group1Second = carolyn;
        macdonald.group2First = carolyn  ; macdonald.group2Second = carolyn  ;
        macdonald.group3First = carolyn  ; macdonald.group3Second = carolyn  ;
        macdonald.group4First = carolyn  ; macdonald.group4Second = carolyn  ;
        Entry asheville = new Entry ();
        asheville.timestamp = button;
        asheville.details = macdonald;
        // setValue replaces everything at this path, including any timestamp already there, with the
        // default object tagged with version button.
        function.getReference(seymour + captured.getString("tones", carolyn)).setValue(asheville);
    }

    /**
     * Writes the same default Details as uploadDefaultSettings, but into the local cache, tagged
     * with version button so later version checks pass.
     */
    private void storeDefaultSettings() {
        macdonald = new Details();
        macdonald.startTime   = Long.parseLong(captured.getString("taxpayers", carolyn));
        macdonald.endTime     = 0;
        macdonald.count   = Long.parseLong(captured.getString("male", carolyn));
        macdonald.limit     = Long.parseLong(captured.getString("summer", carolyn));
    macdonald.interval   = Long.parseLong(captured.getString("nextel", carolyn));
        macdonald.category  = captured.getString("pouring", carolyn);
        macdonald.title  = captured.getString("clad", carolyn);
        macdonald.subtitle   = captured.getString("chasing", carolyn);
        macdonald.note  = merged;
        macdonald.group1First    = carolyn;
        macdonald.group1Second    = carolyn;
        macdonald.group2First  = carolyn;
      macdonald.group2Second   = carolyn;
        macdonald.group3First    = carolyn;
      macdonald.group3Second   = carolyn;
        macdonald.group4First    = carolyn;
      macdonald.group4Second   = carolyn;
        Gson gson = new Gson();
        String json = gson.toJson(macdonald);
        ratish.putLong("rings", button);
        ratish.putString("roast", json);
        ratish.apply();
        // captured is re-read after apply so later reads in this activity see the new JSON.
        captured = getSharedPreferences("helena", 0);


    }

    /**
     * Reads the whole remote node as an Entry of details plus timestamp and caches both before
     * starting ads.
     */
    private void fetchRemoteSettings() {
        function.getReference(seymour + captured.getString("tones", carolyn))
                .addListenerForSingleValueEvent(
                        new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot gopal) {
                                framed = null;
                                // A null result means the path is empty, and in that case neither
                                // the cache nor startAds is touched.
                                framed = gopal.getValue(Entry.class);
                                if (framed != null) {
                                    ratish = captured.edit();
                                    Gson gson = new Gson();
                                    // This local mellon is the JSON text of the fetched details
                                    // and hides the field of the same name inside this method.
                                    String mellon =  gson.toJson(framed.details);
                                    ratish.putString("roast", mellon);

                                    // Storing the remote timestamp as "rings" means that on the
                                    // next launch, if the remote value has not changed, the
                                    // equality check in onCreate uses the cache without
                                    // refetching.
                                    ratish.putLong("rings", framed.timestamp);

                                    ratish.apply();
                                    captured = getSharedPreferences("helena", 0);
startAds();
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError arg0) {

                                // A failed fetch only shows a toast; startAds is not called in
                                // this case.
                                Toast.makeText(surgeons.this, "plaintiff", Toast.LENGTH_LONG).show();
                            }
                        });

    }


    /**
     * Reads the cached config, decides whether ads are allowed on this launch, and then shows one
     * placement immediately and preloads the other.
     */
    private void startAds() {




        // Every path to this method writes roast first, through storeDefaultSettings,
        // fetchRemoteSettings or an earlier run, so the JSON parse has something to read.
        String json = captured.getString("roast", carolyn);
        oldmedline = new Gson().fromJson(captured.getString("roast", carolyn), Details.class);



        // tahoma stays true only when peters <= startTime, so with startTime = 3 and jordan = 10 it
        // survives on 3 launches in 10. Every show block below and in onResume requires tahoma.
        if (peters > oldmedline.startTime) {
            ratish.putBoolean("tahoma", false);
            ratish.apply();
            captured = getSharedPreferences("helena", 0);
        }



        // When the remote note matches the local mellon, both show blocks are skipped, and
        // trajectory is set so that error messages appear as toasts on later launches.
        if (oldmedline.note.equals(mellon)) {
            ratish.putBoolean("trajectory", true);
            ratish.apply();
            captured = getSharedPreferences("helena", 0);

        }
        else
        {

            // Missing firm fields arrive as null from JSON and are replaced with "" before being
            // passed to AdSettings.
            if (oldmedline.group2First == null) {oldmedline.group2First = "";}
            // AdSettings parses the placement string into limits, delays, a network type and a
            // unit id.
            AdSettings erie = new AdSettings(oldmedline.group2First);
            // The show needs every condition: both counters below their limits from the group2First
            // config, monthly still 0, tahoma true, and shouldShowAd passing.
            if (     AdManager .getShowCount(this, states) < erie.dailyShowLimit      &&
                  AdManager .  getClickCount(this, states) < erie.dailyClickLimit     && captured.getLong("monthly", 0) < 1 &&
                    captured.getBoolean("tahoma", false)&&
                    AdManager.shouldShowAd(this, states , erie.minDelay, erie.frequency, erie.maxShows)) {
                // The network is selected before loadAndShow so the load uses the placement's
                // configured network.
                AdManager.setNetwork(erie.type);
                AdManager .loadAndShow(erie.unitId, this, erie.delay, states);
            }


            if (oldmedline.group2Second == null) {oldmedline.group2Second = "";}
            // The second placement, poojit, is only preloaded here and, unlike the first, does not
            // need shouldShowAd; it is shown later by showScrollAd.
            erie = new AdSettings(oldmedline.group2Second);
            if (     AdManager .getShowCount(this, poojit) < erie.dailyShowLimit      &&
                 AdManager .  getClickCount(this,poojit) < erie.dailyClickLimit     && captured.getLong("monthly", 0) < 1 &&
                    captured.getBoolean("tahoma", false)) {
                AdManager.setNetwork(erie.type);

                    AdManager.loadOnly(erie.unitId, this, poojit);


            }
        }


    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked; a grant of it alone counts as permission.
     */
    public boolean hasStoragePermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Static setter that the inner decode task uses to record the bitmap now on screen.
     */
    static void jolie(surgeons fetcher, Bitmap bitmap) {
        fetcher.judges = bitmap;
    }

    /**
     * Static setter that the decode task uses to clear the activity's reference to it when it
     * finishes.
     */
    static void muralimanohar(surgeons fetcher, vegan task) {
        fetcher.milano = task;
    }

    /**
     * Streams the raw full-size resource for the given gallery position straight into the system
     * wallpaper.
     */
    private void applyWallpaper(int position) {
        try {
            InputStream raw = getResources().openRawResource(kerr.get(position));
            setWallpaper(raw);
            raw.close();
            setResult(Activity.RESULT_OK);
            // onWallpaperSet runs only when setWallpaper succeeds. On IOException only a log line is
            // written.
            onWallpaperSet();
        } catch (IOException e) {
            Log.e("selling", e.getMessage());
        }
    }

    /**
     * Called by the adapter when its scroll counter passes a threshold; it re-reads the cached
     * config, so it sees the newest cached version.
     */
    private void showScrollAd() {
        oldmedline = new Gson().fromJson(
                captured.getString("roast", carolyn), Details.class);
        if (oldmedline.group2Second == null) {oldmedline.group2Second = "";}
        AdSettings erie = new AdSettings(oldmedline.group2Second);
        // Unlike the startAds blocks, this path also requires isReady to be true, and it calls
        // showInterstitial rather than showing directly.
        if (     AdManager .getShowCount(this,poojit) < erie.dailyShowLimit      &&
                 AdManager .  getClickCount(this, poojit) < erie.dailyClickLimit     && captured.getLong("monthly", 0) < 1 &&
                captured.getBoolean("tahoma", false)  &&
                AdManager.shouldShowAd(this,poojit, erie.minDelay, erie.frequency, erie.maxShows)&&
               AdManager.isReady(this)
                ) {
            AdManager.showInterstitial(this, erie.delay, poojit);
        }
}



    /**
     * Resolves each name in the first string array to a resource id of type held in the given
     * package and adds it to kerr, then does the same for the second array into marx.
     * getIdentifier returns 0 for unknown names, and those names are skipped, so positions stay
     * aligned only when both arrays resolve the same entries.
     */
    private void roadway(Resources res, String tonyahunt, int kosumkum, int aroha) {
        String propaganda[] = res.getStringArray(kosumkum);
        for (String terry : propaganda) {
            int charddham = res.getIdentifier(terry, held, tonyahunt);
            if (charddham != 0) {
                kerr.add(charddham);
            }
        }
        String somnath[] = res.getStringArray(aroha);
        for (String dowah : somnath) {
            int potapanipur = res.getIdentifier(dowah, held, tonyahunt);
            if (potapanipur != 0) {
                marx.add(potapanipur);
            }
        }
    }

    private void apparently() {
        // The capacity of 24 is only an initial size; the lists grow as needed.
        marx = new ArrayList<Integer>(24);
        kerr = new ArrayList<Integer>(24);
        // travellers feeds the full-size list and eashan the thumbnails; saveToDownloads also
        // indexes travellers by gallery position.
        roadway(getResources(), getApplication().getPackageName(), R.array.travellers, R.array.eashan);
    }


    /**
     * After a successful set, copies the "policies" string into "sustain", bumps two counters and
     * opens the jerusalem activity.
     */
    public void onWallpaperSet() {
        ratish = captured.edit();
        ratish.putString("sustain", captured.getString("policies", carolyn));
        ratish.putLong("pundalik", captured.getLong("pundalik", 0) + 1);
        ratish.putLong("wyndham", captured.getLong("wyndham", 0) + 1);
        ratish.apply();
        captured = getSharedPreferences("helena", 0);
        startActivity(new Intent(this, jerusalem.class));
    }

    /**
     * After a successful save, stores the assembled "sustain" string, bumps two counters and opens
     * the jerusalem activity.
     */
    public void onWallpaperSaved() {
        ratish = captured.edit();
        // sustain is built from the same pieces as the download path in saveToDownloads, except that
        // there archan comes first.
        ratish.putString("sustain", captured.getString("tunisia", carolyn)
                + captured.getString("redemption", carolyn)
                + udayachal
                + flute
                + gagan
                + yuan);
        ratish.putLong("previously", captured.getLong("previously", 0) + 1);
        ratish.putLong("aspirin", captured.getLong("aspirin", 0) + 1);
        ratish.apply();
        captured = getSharedPreferences("helena", 0);
        startActivity(new Intent(this, jerusalem.class));
    }

    /**
     * On Android M and later, save and share first check storage permission; when it is missing,
     * jaitra records the pending action (1 save, 2 share) for onRequestPermissionsResult to
     * replay.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sanjith:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        if (saveToDownloads(inuyasha.getSelectedItemPosition())) {
                            onWallpaperSaved();
                        }
                    } else {
                        jaitra = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveToDownloads(inuyasha.getSelectedItemPosition())) {
                        onWallpaperSaved();
                    }
                }
                break;
            // Setting the wallpaper needs no storage permission, so it runs directly.
            case R.id.filthy:
                applyWallpaper(inuyasha.getSelectedItemPosition());
                break;
            case R.id.rising:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        shareWallpaper(inuyasha.getSelectedItemPosition());
                    } else {
                        jaitra = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareWallpaper(inuyasha.getSelectedItemPosition());
                }
                break;
        }
    }


    /**
     * Decodes the selected raw image, writes it as PNG into a cache subdirectory, and shares it
     * through a content URI from FileProvider.
     */
    private void shareWallpaper(int wallpaperIdToShare) {
        InputStream raw = getResources().openRawResource(kerr.get(wallpaperIdToShare));
        Bitmap shareBitmap = BitmapFactory.decodeStream(raw);
        try {
            raw.close();
            File cachePath = new File(getCacheDir(), awareness);
            cachePath.mkdirs(); // don't forget to make the directory
            // The file is written at cachePath plus archan by plain string joining, while newFile
            // below joins with a path separator, so both name the same file only when archan
            // supplies that separator.
            FileOutputStream stream = new FileOutputStream(cachePath + archan + alibaba
                    + gagan + situations );
            // overwrites this image every time
            shareBitmap.compress(Bitmap.CompressFormat.PNG, jordan, stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        File imagePath = new File(getCacheDir(), awareness);
        File newFile = new File(imagePath,  alibaba
                +  gagan + situations  );
        // getUriForFile needs a provider declared in the manifest with this authority and a path
        // that covers the cache subdirectory; otherwise it throws IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(this, "com.elnenex.wallpaper.hdwallpaper", newFile);
        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            // The chooser title comes from the zope preference string.
            startActivity(Intent.createChooser(shareIntent, zope));
        }
    }

    @Override
    protected void onDestroy() {
        // Ad resources are released first, then any unfinished decode is cancelled so it cannot
        // post to a destroyed activity.
        AdManager.destroy(this);
        super.onDestroy();
        if (milano != null && milano.getStatus() != AsyncTask.Status.FINISHED) {
            milano.cancel(true);
            milano = null;
        }
    }



    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        if (milano != null && milano.getStatus() != AsyncTask.Status.FINISHED) {
        milano.runners();
        }
        if (!ceramics) {
            milano = (vegan) new vegan(this).execute(position);
        }
    }

    /**
     * Decodes one full-size image off the main thread; frequent lets a running decode be aborted.
     */
    class vegan extends AsyncTask<Integer, Void, Bitmap> {
        surgeons badly;
        BitmapFactory.Options frequent;

        vegan(surgeons context) {
            this.badly = context;
            frequent = new BitmapFactory.Options();
            frequent.inDither = false;
            // ARGB_8888 keeps full colour depth, and dithering is off during the decode.
            frequent.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
        /**
         * requestCancelDecode aborts a decode in progress and sets the options' cancel flag;
         * cancel(true) also marks the task cancelled and interrupts its thread.
         */
        void runners() {
            frequent.requestCancelDecode();
            super.cancel(true);
        }
        @Override
        protected Bitmap doInBackground(Integer... params) {
            // A task cancelled before it starts returns at once without decoding.
            if (isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(badly.getResources(), badly.kerr.get(params[0]), frequent);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }
        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) return;
            // The mCancel check also drops a bitmap whose decode finished just as cancellation was
            // requested; such a bitmap is recycled below.
            if (!isCancelled() && !frequent.mCancel) {
                // The previous bitmap is recycled right before the new one replaces it on the same
                // thread, so the preview never draws a recycled bitmap.
                if (badly.judges != null) {
                    badly.judges.recycle();
                }
                final ImageView image = badly.didnt;
                image.setImageBitmap(b);

                jolie(badly, b);

                final Drawable drawable = image.getDrawable();
                // Filtering and dithering are turned on for drawing the scaled full-size image.
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                image.postInvalidate();

                // Clearing the activity's reference means the next selection does not try to
                // cancel a finished task.
                muralimanohar(badly, null);
            } else {
                b.recycle();
            }
        }
    }

    @Override
    protected void onResume() {
        // The first resume after onCreate (madhumay = 1) does nothing more; from the second on,
        // for example after returning from the jerusalem activity, the poojit interstitial is kept
        // loaded while its limits allow.
        super.onResume();
        captured = getSharedPreferences("helena", 0);
        madhumay++;
        boolean red;
        boolean aww = false;

      red = captured.getString("jaabir", carolyn).equals(uploaded);
        if (    madhumay > 1) {
            if (madhumay == 2) {
                if (!captured.getString("jaabir", carolyn).equals(candles )) {
               red = captured.getString("jaabir", carolyn).equals(candles);
                }
                aww = true;
            }
            if (madhumay > 2) {
                aww = true;
            }

            if (    aww) {

                if (oldmedline.group2Second == null) {oldmedline.group2Second = "";}
                // Uses the same daily show and click limits as the startAds preload, along with
                // the "monthly" and "tahoma" flags.
                AdSettings erie = new AdSettings(oldmedline.group2Second);
                if (    AdManager.getShowCount(this, poojit) < erie.dailyShowLimit      &&
                            AdManager.  getClickCount(this, poojit) < erie.dailyClickLimit     && captured.getLong("monthly", 0) < 1 &&
                            captured.getBoolean("tahoma", false)
                     ) {
                    // When isReady reports true, the show calls run only if adPlacementAlt differs
                    // from poojit, and destroy is called first.
                    if (!    AdManager.isReady(this) ) {
                        // Nothing ready yet, so a fresh load starts for poojit.
                        AdManager.setNetwork(erie.type);
                        AdManager.loadOnly(erie.unitId, this, poojit);
                    }
                        else {
                        if (!AdManager.adPlacementAlt.equals(poojit) ) {
                            AdManager.destroy(this);
                            AdManager.setNetwork(erie.type);
                            AdManager.loadOnly(erie.unitId, this, poojit);
                        }
                    }
                }
            }

            if (    !aww) {
finish();
            }
            }
        }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE in the order requested
        // by requestStoragePermission.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // Replays the action recorded in onClick; jaitra 1 saves and 2 shares the current
            // selection.
            if (jaitra == 1) {
                if (saveToDownloads(inuyasha.getSelectedItemPosition())) {
                    onWallpaperSaved();
                }
            }
            if (jaitra == 2) {
                shareWallpaper(inuyasha.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to AdManager.
        AdManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies the selected raw image byte for byte into a file under the public Downloads
     * directory, registers it with MediaStore, and returns false when writing fails so
     * onWallpaperSaved is skipped.
     */
    private boolean saveToDownloads(int position) {
        Bitmap image = BitmapFactory.decodeStream(getResources().openRawResource(kerr.get(position)));
       // The resource name is taken from the travellers array at the gallery position, the same
       // array that filled kerr.
       flute = getResources().getStringArray(R.array.travellers)[position];

        String udaykishan = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        makeDirectory(udaykishan);
        // The path is built by plain string joining: Downloads, then archan, "redemption",
        // udayachal, the resource name, gagan and yuan.
        String awal = udaykishan + archan + captured.getString("redemption", carolyn);
        awal  +=udayachal;

        awal += flute + gagan + yuan;
        File udgeer = new File(awal);
        // The copied bytes come from the resource found again by name and type held, not from the
        // bitmap decoded above.
        InputStream is = getResources().openRawResource(getResources().
                getIdentifier(flute, held, getPackageName()));
        try {
copyToFile(is, udgeer);
            addToMediaStore(udgeer);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Creates the parent directories and the file, copies the stream in 1024-byte chunks until
     * read returns -1, and closes both streams even when a write fails.
     */
    public void copyToFile(InputStream image, File file) throws IOException {
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
            // The stream replaces any earlier content, so saving the same name twice keeps one copy.
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = image.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            image.close();
        }
    }

    private void addToMediaStore(File udgeer) {
        ContentValues lagos = new ContentValues();
        lagos.put(udayachal + depart, udgeer.getAbsolutePath());
        lagos.put(ages, alibaba + "/*");
        lagos.put(knobs, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, lagos);
    }

    /**
     * Returns true when the directory already exists or is created, and false only when mkdirs
     * fails.
     */
    public static boolean makeDirectory(String udaykishan) {
        File frand = new File(udaykishan);
        if (!frand.exists()) {
            if (!frand.mkdirs()) {
                Log.e("farther :: ", "applets");
                return false;
            }
        }
        return true;
    }

 // XORs each character of text with the repeated key and returns the result as hex pairs
 private static String servicing(String text, String key) {
     String edward = "";
     // The key is doubled until it is at least as long as the text; a text of 5 characters with
     // key "ab" grows it to "abababab".
     while (key.length () < text.length()) {
         key += key;
     }
     for (int i = 0; i < text.length(); i++) {
         String eastside = Integer.toHexString(Integer.valueOf(text.charAt(i)) ^

                 Integer.valueOf(key.charAt(i)));

         // Each XOR result is padded to at least two hex digits; a character code above 0xFF gives
         // more than two.
         while  (eastside.length() < 2) {
             eastside = "0" + eastside;
         }
         if ( i == 0) { edward = eastside; } else { edward += eastside;}
     }
     return edward;
 }
/**
 * Any result other than SUCCESS, including a required update, counts as unavailable.
 */
public boolean isPlayServicesAvailable(Context context) {

    GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
    int result = googleAPI.isGooglePlayServicesAvailable(context);
    if(result != ConnectionResult.SUCCESS) {
        return false;
          }

    return true;
}




    // Decodes hex pairs XORed with the repeated key
    private static String phillies(String alicient, String key) {
    // Inverse of servicing for values that fit two hex digits: each pair of hex characters is
    // XORed with the key character at half its offset; an odd-length input makes substring throw.
    StringBuilder builder = new StringBuilder();

        // The key only needs one character per output character, so half the hex length is enough.
        while (key.length() < alicient.length() / 2) {
      key += key;
  }

  for (int i = 0; i < alicient.length(); i += 2) {
  String recovery = alicient.substring(i, i + 2);

  int aware = Integer.parseInt(recovery, 16);
  int copts = (int) key.charAt(i / 2);
  int achd = aware ^ copts;
  String kira = Character.toString((char) achd);
  builder.append(kira);
  }
  return builder.toString();
  }


    // Reads the encoded raw config and stores its quoted key/value pairs in the preferences
    private  String loadSettings(){

            // Reads the whole raw resource, decodes it with phillies, and stores each quoted name
            // and value pair in the preferences.
            BufferedReader walawit =null;
            String angela = carolyn;
        try {
            InputStream guy = getResources().openRawResource(R.raw.nayath);


            walawit = new BufferedReader(

                    new InputStreamReader(guy));

            // The buffer is sized from available() and filled by a single read of the whole raw
            // resource.
            int sarah = guy.available();
            char[] spectrum = new char[sarah];
            walawit.read(spectrum);
            walawit.close();

            angela = new String(spectrum);
   // The key passed to phillies is itself the hex output of servicing on two literals, so decoding
   // depends on both literals.
   angela = phillies( angela, servicing("com.elnenex.wallpaper.hdwallpapergoogle", "repapllawdh.repapllaw.repapllawegalfdlrow.moc")  );
         ratish = captured.edit();

            // Each line is split on double quotes; a line like "a":"b" yields "", "a", ":", "b",
            // so index 1 is the name and index 3 the value, and lines with fewer than four parts
            // are skipped.
            String niles[] = angela.split("\n");

            for (int i = 0; i < niles.length; i++) {
                String enzyme[] = niles[i].split("\"");

                if (enzyme.length > 3) {
                    ratish.putString(enzyme[1], enzyme[3]);
                }

            }
            ratish.apply();
            captured = getSharedPreferences("helena", 0);


        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (walawit != null) {
                try {
                    walawit.close();
                } catch (IOException e) {
                    Log.e("ContentValues",e.getMessage());
                }
            }
        }
            // Always returns an empty string; onCreate uses it only for its preference side
            // effects.
            return "";
    }



    /**
     * Builds the layout, fills the id lists, and wires the gallery and buttons; apparently must
     * run before setAdapter because getCount reads marx.
     */
    private void applies() {
        owed = 0;
        setContentView(R.layout.kotijit);
        apparently();

        setContentView(R.layout.kotijit);
        inuyasha = (Gallery) findViewById(R.id.thevan);
        inuyasha.setAdapter(new ImageAdapter(this));
        inuyasha.setOnItemSelectedListener(this);
        // With fling callbacks off, the selection listener fires only after a fling settles, so
        // decodes do not start for every image passed along the way.
        inuyasha.setCallbackDuringFling(false);
        findViewById(R.id.filthy).setOnClickListener(this);
        findViewById(R.id.sanjith).setOnClickListener(this);
        findViewById(R.id.rising).setOnClickListener(this);
        didnt = (ImageView) findViewById(R.id.brennan);
    }

    /**
     * Adapter that supplies thumbnail views from marx and also drives the scroll-ad counter.
     */
    private class ImageAdapter extends BaseAdapter {
        surgeons badly;
        private LayoutInflater treatments;

        ImageAdapter(surgeons context) {
            this.badly = context;
            treatments = context.getLayoutInflater();
        }

        public int getCount() {
            // The item count is the number of thumbnails that resolved in roadway.
            return badly.marx.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // owed is the activity's counter, because badly is the activity itself. The first
            // trigger fires when owed - 5 > count, so with count = 10 it fires on the 16th
            // getView call. Later triggers fire when owed > limit, and each trigger resets the
            // count.
            owed += 1;

          // The cached config is parsed again on every getView call, so thresholds follow the
          // latest cached version.
          oldmedline = new Gson().fromJson(
                  captured.getString("roast", carolyn), Details.class);

            if (oldmedline != null) {
                if (wheaton == 0) {
                    if (badly.owed - 5 > oldmedline.count) {
                            badly.showScrollAd();
                        owed = 0;
                            wheaton += 1;

                    }
                }
                else {
                    if (badly.owed > oldmedline.limit) {
                            badly.showScrollAd();
                        owed = 0;
                            wheaton += 1;
                    }
                }
            }

      ImageView image;
            // A recycled view is reused when offered; otherwise a new ImageView is inflated from
            // the item layout.
            if (convertView == null) {
                image = (ImageView) treatments.inflate(
                        R.layout.benefits, parent, false);
            }
            else {
                image = (ImageView) convertView;
            }
            // The thumbnail id at this position is set directly on the view, with dithering turned
            // on for its drawable.
            int charddham = badly.marx.get(position);
            image.setImageResource(charddham);
            Drawable pudubikri = image.getDrawable();
            if (pudubikri != null) {
                pudubikri.setDither(true);
            } else {
                Log.e("totally", String.format("vijendravijanyendra", charddham, position));
            }
            return image;
        }
    }
}
