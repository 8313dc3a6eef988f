/*
 * Manages full-screen interstitial ads from one of three SDKs, AdMob, Facebook Audience Network
 * and Unity Ads, and keeps per-day show and click counters in the "helena" SharedPreferences file.
 * The SDK is chosen by comparing networkName, set by setNetwork, against network names that init
 * reads from those preferences. There are two paths. loadAndShow loads into the "Alt" slots and
 * shows as soon as the ad arrives, through showAfterLoad. loadOnly preloads into the primary
 * slots, and isReady and showInterstitial show the ad later. A nonzero delay first starts the
 * magellan activity for a result, and onActivityResult then calls showPending. fromAdLoaded tells
 * showPending which slot to show.
 */
package com.elnenex.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * All state is static, so each process has a single ad session. Nearly every public method
 * reassigns the shared prefs field before it uses it.
 */
public class AdManager {
    /**
     * Set to the calling activity by both load methods. It is used for error toasts and as the
     * Intent context in showAfterLoad.
     */
    private static Context toastContext;
    /**
     * Application context that only showInterstitial assigns. isReady, showPending and their error
     * paths use it for toasts.
     */
    private static Context appContext;
    /**
     * Parsed in init from the "manendra" preference. The magellan activity is launched with this
     * code, and onActivityResult reacts only to it.
     */
    private static int launchRequestCode;
    /**
     * Incremented by every loadAndShow and loadOnly call and never reset in this class. isReady
     * returns false while it is zero.
     */
    private static int loadCount;
    /**
     * Handle to the "helena" preferences. Callbacks read whichever handle was stored last, so
     * every method refreshes it from its own activity first.
     */
    private static SharedPreferences prefs;
    /**
     * Set to "-" in init. It is stripped from date strings to build the day-stamped counter keys.
     */
    private static String dateSeparator;
    private static String emptyString;
    /**
     * adPlacement is the placement of the latest loadAndShow call and keys its click counters.
     * Both load methods set currentPlacement.
     */
    public static String adPlacement, currentPlacement;
    private static String unusedString;
    /**
     * Network identifiers that init loads from preferences. logSuffix is appended to logged AdMob
     * and Facebook errors.
     */
    private static String adMobNetwork, facebookNetwork, unityNetwork, manendraDefault, logSuffix;
    /**
     * Lowercased SDK selector from setNetwork. If it was never set, the equals calls throw
     * NullPointerException, which each method's catch block absorbs.
     */
    private static String networkName;
    /**
     * fbInterstitial is the primary slot filled by loadOnly. fbInterstitialAlt is filled by
     * loadAndShow.
     */
    private static com.facebook.ads.InterstitialAd fbInterstitial, fbInterstitialAlt;
    /**
     * Primary AdMob slot, filled by loadOnly and shown by showPending when fromAdLoaded is false.
     */
    public static InterstitialAd adMobInterstitial;
    /**
     * AdMob slot filled by loadAndShow and shown when fromAdLoaded is true.
     */
    private static InterstitialAd adMobInterstitialAlt;
    /**
     * Unity ids parsed from "game#placement" unit ids. The plain pair belongs to loadAndShow and
     * the Alt pair to loadOnly.
     */
    public static String adPlacementAlt, unityGameId = "", unityGameIdAlt = "", unityPlacementId = "", unityPlacementIdAlt = "";
    /**
     * currentActivity is the activity that last loaded an ad. pendingActivity is the one passed to
     * showInterstitial.
     */
    private static Activity currentActivity, pendingActivity;
    private static AdRequest adRequest;
    /**
     * showAfterLoad sets this to true and showInterstitial sets it to false. showPending uses it
     * to pick the Alt or the primary slot.
     */
    private static boolean fromAdLoaded;
    /**
     * Placement of the most recent show attempt, public for other classes.
     */
    public static String lastAdKey;

    /**
     * The name is lowercased, so it matches only if the stored network names are lowercase too. A
     * null argument throws NullPointerException.
     */
    public static void setNetwork(String strNetwork){
        networkName = strNetwork.toLowerCase();
    }

    public static void init(Activity activity){
        // facebookNetwork is null only before the first run, because getString returns at least
        // the empty default. Later calls therefore change nothing.
        if (facebookNetwork == null){
            prefs = activity.getSharedPreferences("helena", Context.MODE_PRIVATE);
            AdManager.loadCount = 0;
            AdManager.emptyString = "";
            // Every network name and the suffix default to the empty string when their key is
            // absent.
            AdManager.logSuffix = prefs.getString("thinks", emptyString);
            AdManager.manendraDefault = prefs.getString("hifi", emptyString);
            AdManager.facebookNetwork = prefs.getString("origins", emptyString);
            AdManager.adMobNetwork = prefs.getString("librarians", emptyString);
            AdManager.unityNetwork = prefs.getString("student", emptyString);
            // Throws NumberFormatException when neither "manendra" nor the "hifi" default is
            // numeric. init has no catch block, so the exception reaches the caller.
            AdManager.launchRequestCode = Integer.parseInt(prefs.getString("manendra", manendraDefault));
            AdManager.dateSeparator = "-";
        }
    }

    /**
     * java.sql.Date prints as yyyy-mm-dd in the local time zone, so stripping the separator gives
     * an eight-digit yyyymmdd stamp. Each day therefore has its own key and starts from 0. Needs
     * init first, because replace with a null dateSeparator throws NullPointerException.
     */
    public static long getShowCount(Activity activity, String adPlacement){
        String datekey = "tickboxes" + (new Date(System.currentTimeMillis())).toString().replace(dateSeparator, emptyString) + adPlacement;
        prefs = activity.getSharedPreferences("helena", Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(datekey, 0));
    }

    /**
     * Same day-stamped key scheme as getShowCount, under the "resemble" prefix.
     */
    public static long getClickCount(Activity activity, String adPlacement){
        String datekey = "resemble" + (new Date(System.currentTimeMillis())).toString().replace(dateSeparator, emptyString) + adPlacement;
        prefs = activity.getSharedPreferences("helena", Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(datekey, 0));
    }

    /**
     * Counts a request for the placement and decides whether to show. The count must exceed
     * minDelay and land on every interval-th request after that, and the "assume" counter must
     * stay below maxShowsPerDay. For example, with minDelay 2 and interval 3, requests 3, 6 and 9
     * pass and 4, 5, 7 and 8 fail. Null Long arguments throw NullPointerException when unboxed.
     */
    public static Boolean shouldShowAd(Activity activity, String adPlacement, Long minDelay, Long interval, Long maxShowsPerDay){
        //update edition
        prefs = activity.getSharedPreferences("helena", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        String strEditionKey = "edition" + adPlacement;
        // The "edition" counter is persisted before the check, so it advances even on calls that
        // return false. Unlike the show and click keys, it has no date stamp.
        Long editionCount = Long.valueOf(prefs.getLong(strEditionKey, 0));
        editionCount++;

        editor.putLong(strEditionKey, editionCount);
        editor.apply();

        //check for showing
        prefs = activity.getSharedPreferences("helena", Context.MODE_PRIVATE);

        String assumeKey = "assume" + adPlacement;
        Long assumeValue = Long.valueOf(prefs.getLong(assumeKey, 0));
        // Zero on the first eligible request. For example, 3 - 2 - 1 = 0, and 0 % 3 passes.
        Long editionDifference = editionCount - minDelay - 1;

        //check 1 - minimum delay before the first advert
        //check 2 - interval between adverts
        //check 3 - max show count
        if (editionCount > minDelay && editionDifference % interval == 0 && assumeValue < maxShowsPerDay){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Loads an ad and shows it on arrival. For AdMob, the show goes through showAfterLoad, which
     * counts it and may first run the magellan delay. Facebook shows directly from its load
     * callback. Unity shows from its ready callback. Errors are printed, and when the boolean
     * "trajectory" preference is true they are also toasted.
     */
    public static void loadAndShow(String adUnitId, Activity activity, Long delay, String placement) {
        prefs = activity.getSharedPreferences("helena", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            toastContext = activity;
            AdManager.adPlacement = placement;
            currentPlacement = placement;
            unusedString = unusedString;
            AdManager.loadCount++;
            // The first network whose stored name equals networkName wins. The checks run in the
            // order AdMob, Facebook, Unity.
            if (networkName.equals(adMobNetwork)) {
                adMobInterstitialAlt = new InterstitialAd(activity);
                adMobInterstitialAlt.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();

                adMobInterstitialAlt.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        if (adMobInterstitialAlt != null) {
                            // Uses currentActivity, which a later load call may have replaced by
                            // the time this callback fires.
                            showAfterLoad(currentActivity, delay, placement);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        System.out.println(errorCode + logSuffix);
                        if (prefs.getBoolean("trajectory", false)) {
                            Toast.makeText(toastContext, errorCode + logSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when the ad is displayed.
                    }

                    // A user leaving the app through the ad counts as a click. It raises the
                    // placement's "resemble" day counter and an aggregate counter.
                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                        SharedPreferences.Editor editor = prefs.edit();

                        String dateString = (new Date(System.currentTimeMillis())).toString();
                        String datekey = "resemble" + dateString.replace(dateSeparator, emptyString) + adPlacement;
                        long existCount = prefs.getLong(datekey, 0);
                        existCount++;
                        editor.putLong(datekey, existCount);

                        // The aggregate key appends the "years" preference string instead of the
                        // placement, so it counts clicks across all placements for the day.
                        datekey = "resemble" + dateString.replace(dateSeparator, emptyString) +
                                prefs.getString("years", emptyString);
                        existCount = prefs.getLong(datekey, 0);
                        existCount++;
                        editor.putLong(datekey, existCount);
                        editor.apply();

                        // Refreshes the shared handle from the activity that last loaded an ad.
                        prefs = currentActivity.getSharedPreferences("helena", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the user is about to return
                        // to the app after tapping on an ad.
                    }

                });

                adMobInterstitialAlt.loadAd(adRequest);
            } else if (networkName.equals(facebookNetwork)) {
                fbInterstitialAlt = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                fbInterstitialAlt.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("trajectory", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Ad loaded callback
                        if (fbInterstitialAlt != null) {
                            // Shown straight from the callback, bypassing showAfterLoad. This path
                            // increments no "tickboxes" counter, runs no delay activity and leaves
                            // fromAdLoaded unchanged.
                            fbInterstitialAlt.show();
                        }
                    }

                    // A Facebook click increments the same two "resemble" counters as an AdMob
                    // leave-app event.
                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        SharedPreferences.Editor editor = prefs.edit();

                        String dateString = (new Date(System.currentTimeMillis())).toString();
                        String datekey = "resemble" + dateString.replace(dateSeparator, emptyString) + adPlacement;
                        long existCount = prefs.getLong(datekey, 0);
                        existCount++;
                        editor.putLong(datekey, existCount);

                        datekey = "resemble" + dateString.replace(dateSeparator, emptyString) +
                                prefs.getString("years", emptyString);
                        existCount = prefs.getLong(datekey, 0);
                        existCount++;
                        editor.putLong(datekey, existCount);
                        editor.apply();

                        prefs = currentActivity.getSharedPreferences("helena", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                });

                fbInterstitialAlt.loadAd();
            } else if (networkName.equals(unityNetwork)) {
                // Unity unit ids have the form "gameId#placementId". Any other number of parts
                // leaves both ids empty and falls to the else branch below.
                String[] arrR = adUnitId.split("#");
                unityGameId = "";
                unityPlacementId = "";

                if (arrR.length == 2) {
                    unityGameId = arrR[0];
                    unityPlacementId = arrR[1];

                    // Initialization, together with its ready callback that performs the show,
                    // runs only while the placement is not yet ready.
                    if (!UnityAds.isReady(unityPlacementId)) {
                        UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                // The callback can fire for any placement of the game, so only the
                                // one requested here is shown.
                                if (s.equals(unityPlacementId)) {
                                    UnityAds.show(currentActivity, unityPlacementId);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {
                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // A completed ad counts as a click for this placement and in the
                                // aggregate.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();

                                    String dateString = (new Date(System.currentTimeMillis())).toString();
                                    String datekey = "resemble" + dateString.replace(dateSeparator, emptyString) + adPlacement;
                                    long existCount = prefs.getLong(datekey, 0);
                                    existCount++;
                                    editor.putLong(datekey, existCount);

                                    datekey = "resemble" + dateString.replace(dateSeparator, emptyString) +
                                            prefs.getString("years", emptyString);
                                    existCount = prefs.getLong(datekey, 0);
                                    existCount++;
                                    editor.putLong(datekey, existCount);
                                    editor.apply();

                                    prefs = currentActivity.getSharedPreferences("helena", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                    // Skipped ads are not counted.
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    // An ERROR finish is counted exactly like COMPLETED. Only
                                    // SKIPPED is left out.
                                    SharedPreferences.Editor editor = prefs.edit();

                                    String dateString = (new Date(System.currentTimeMillis())).toString();
                                    String datekey = "resemble" + dateString.replace(dateSeparator, emptyString) + adPlacement;
                                    long existCount = prefs.getLong(datekey, 0);
                                    existCount++;
                                    editor.putLong(datekey, existCount);

                                    datekey = "resemble" + dateString.replace(dateSeparator, emptyString) +
                                            prefs.getString("years", emptyString);
                                    existCount = prefs.getLong(datekey, 0);
                                    existCount++;
                                    editor.putLong(datekey, existCount);
                                    editor.apply();

                                    prefs = currentActivity.getSharedPreferences("helena", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("trajectory", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("trajectory", false));
                    }
                } else if (prefs.getBoolean("trajectory", false)) {
                    // Malformed Unity id. Shows the "ministry" preference text when "trajectory"
                    // is on.
                    Toast.makeText(toastContext, prefs.getString("ministry", emptyString), Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception ex) {
            // Catches anything thrown while building requests, such as a null networkName or a
            // null adUnitId in the Unity split. Callbacks run later, outside this try.
            System.out.println(ex.getMessage());
            if (prefs.getBoolean("trajectory", false)) {
                Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Preloads an ad into the primary slots without showing it. The caller later checks isReady
     * and calls showInterstitial from an activity of the same class. Click counters in the AdMob
     * and Facebook listeners are keyed by adPlacementAlt.
     */
    public static void loadOnly(String adUnitId, Activity activity, String placement){
        prefs = activity.getSharedPreferences("helena", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            toastContext = activity;
            unusedString = unusedString;
            // Keys this path's click counters, separately from adPlacement used by loadAndShow.
            AdManager.adPlacementAlt = placement;
            currentPlacement = placement;

            loadCount++;
            if (networkName.equals(adMobNetwork)) {
                adMobInterstitial = new InterstitialAd(activity);
                adMobInterstitial.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                adMobInterstitial.setAdListener(new AdListener() {
                    // Nothing happens on load. The ad waits in adMobInterstitial until
                    // showInterstitial reaches showPending.
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        Log.e("intel", errorCode + logSuffix);
                        if (prefs.getBoolean("trajectory", false)) {
                            Toast.makeText(toastContext, errorCode + logSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when the ad is displayed.
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                        SharedPreferences.Editor editor = prefs.edit();

                        String dateString = (new Date(System.currentTimeMillis())).toString();

                        // Same click counting as in loadAndShow, but under the placement passed to
                        // loadOnly.
                        String datekey = "resemble" + dateString.replace(dateSeparator, emptyString) + adPlacementAlt;
                        long existCount = prefs.getLong(datekey, 0);
                        existCount++;
                        editor.putLong(datekey, existCount);

                        datekey = "resemble" + dateString.replace(dateSeparator, emptyString) +
                                prefs.getString("years", emptyString);
                        existCount = prefs.getLong(datekey, 0);
                        existCount++;
                        editor.putLong(datekey, existCount);
                        editor.apply();

                        prefs = currentActivity.getSharedPreferences("helena", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the user is about to return
                        // to the app after tapping on an ad.
                    }

                });

                adMobInterstitial.loadAd(adRequest);
            } else if (networkName.equals(facebookNetwork)) {
                fbInterstitial = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                fbInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Log.e("intel", adError.getErrorMessage() + logSuffix);
                        if (prefs.getBoolean("trajectory", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    // The loaded ad stays in fbInterstitial until showPending shows it.
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Ad loaded callback
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        SharedPreferences.Editor editor = prefs.edit();

                        String dateString = (new Date(System.currentTimeMillis())).toString();

                        String datekey = "resemble" + dateString.replace(dateSeparator, emptyString) + adPlacementAlt;
                        long existCount = prefs.getLong(datekey, 0);
                        existCount++;
                        editor.putLong(datekey, existCount);

                        datekey = "resemble" + dateString.replace(dateSeparator, emptyString) +
                                prefs.getString("years", emptyString);
                        existCount = prefs.getLong(datekey, 0);
                        existCount++;
                        editor.putLong(datekey, existCount);
                        editor.apply();

                        prefs = currentActivity.getSharedPreferences("helena", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                });

                fbInterstitial.loadAd();
            } else if (networkName.equals(unityNetwork)) {
                String[] arrR = adUnitId.split("#");
                unityGameIdAlt = "";
                unityPlacementIdAlt = "";

                if (arrR.length == 2) {
                    unityGameIdAlt = arrR[0];
                    unityPlacementIdAlt = arrR[1];

                    // Unity is initialized only while the Alt placement is not ready. Its ready
                    // callback is empty, so this path never shows the ad.
                    if (!UnityAds.isReady(unityPlacementIdAlt)) {
                        UnityAds.initialize(currentActivity, unityGameIdAlt, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                            }

                            @Override
                            public void onUnityAdsStart(String s) {
                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();

                                    String dateString = (new Date(System.currentTimeMillis())).toString();

                                    // Counted under adPlacement, the field loadAndShow sets,
                                    // rather than adPlacementAlt.
                                    String datekey = "resemble" + dateString.replace(dateSeparator, emptyString) + adPlacement;
                                    long existCount = prefs.getLong(datekey, 0);
                                    existCount++;
                                    editor.putLong(datekey, existCount);

                                    datekey = "resemble" + dateString.replace(dateSeparator, emptyString) +
                                            prefs.getString("years", emptyString);
                                    existCount = prefs.getLong(datekey, 0);
                                    existCount++;
                                    editor.putLong(datekey, existCount);
                                    editor.apply();

                                    prefs = currentActivity.getSharedPreferences("helena", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                    // Skipped ads are not counted.
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();

                                    String dateString = (new Date(System.currentTimeMillis())).toString();

                                    String datekey = "resemble" + dateString.replace(dateSeparator, emptyString) + adPlacement;
                                    long existCount = prefs.getLong(datekey, 0);
                                    existCount++;
                                    editor.putLong(datekey, existCount);

                                    datekey = "resemble" + dateString.replace(dateSeparator, emptyString) +
                                            prefs.getString("years", emptyString);
                                    existCount = prefs.getLong(datekey, 0);
                                    existCount++;
                                    editor.putLong(datekey, existCount);
                                    editor.apply();

                                    prefs = currentActivity.getSharedPreferences("helena", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("trajectory", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("trajectory", false));
                    }
                }
            } else {
                if (prefs.getBoolean("trajectory", false)) {
                    // Reads the same "helena" file through toastContext to get the "ministry"
                    // text.
                    SharedPreferences prf = toastContext.getSharedPreferences("helena", Context.MODE_PRIVATE);
                    Toast.makeText(toastContext, prf.getString("ministry", emptyString), Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            // Errors here go to both stdout and logcat, tagged "intel" with logSuffix appended.
            Log.e("intel", ex.getMessage() + logSuffix);
            if (prefs.getBoolean("trajectory", false)) {
                Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reports whether the ad preloaded by loadOnly can be shown in this activity. The method
     * checks the arguments, then the activity class, then the load count, then the selected SDK's
     * primary slot. Any other outcome, including an exception or an unknown network, returns
     * false.
     */
    public static boolean isReady(Activity activity){
        if (currentActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }


        prefs = activity.getSharedPreferences("helena", Context.MODE_PRIVATE);

        // The activity must have the same local class name as the one that loaded the ad.
        if (currentActivity.getLocalClassName().equals(activity.getLocalClassName()) == false) {
            return false;
        }

        try {
            // Returns false until some load method has run at least once.
            if (loadCount == 0) {
                return false;
            }

            if (networkName.equals(adMobNetwork)) {
                if (adMobInterstitial == null) {
                    return false;
                }
                return adMobInterstitial.isLoaded();
            } else if (networkName.equals(facebookNetwork)) {
                if (fbInterstitial == null) {
                    return false;
                }
                return fbInterstitial.isAdLoaded();
            } else if (networkName.equals(unityNetwork)) {
                // Clears the loadAndShow Unity ids. Readiness is checked only for the Alt
                // placement from loadOnly.
                unityGameId = "";
                unityPlacementId = "";
                return UnityAds.isReady(unityPlacementIdAlt);
            } else {
                if (prefs.getBoolean("trajectory", false)) {
                    Toast.makeText(appContext, prefs.getString("ministry", emptyString), Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception ex) {
            Log.e("intel", ex.getMessage() + logSuffix);
            if (prefs.getBoolean("trajectory", false)) {
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        return false;
    }

    /**
     * Shows the ad preloaded by loadOnly and counts the show. The caller's activity must have the
     * same class as the loading activity. Otherwise the "jams" text is toasted when "trajectory"
     * is on, and nothing is shown or counted. A null currentActivity throws NullPointerException
     * here, which the catch block absorbs.
     */
    public static void showInterstitial(final Activity activity, long delay, String placement) {
        prefs = activity.getSharedPreferences("helena", Context.MODE_PRIVATE);
        fromAdLoaded = false;
        try {
            pendingActivity = activity;
            appContext = activity.getApplicationContext();

            if (currentActivity.getLocalClassName().equals(pendingActivity.getLocalClassName()) == false) {
                if (prefs.getBoolean("trajectory", false)) {
                    Toast.makeText(appContext, prefs.getString("jams", emptyString), Toast.LENGTH_LONG).show();
                }
                return;
            }

            // Records the placement before counting, so lastAdKey reflects every show attempt that
            // passed the activity check.
            lastAdKey = placement;

            SharedPreferences.Editor editor = prefs.edit();

            String dateString = (new Date(System.currentTimeMillis())).toString();
            // The show is counted before it happens, under "tickboxes" plus the day stamp plus the
            // placement. getShowCount reads this counter.
            String datekey = "tickboxes" + dateString.replace(dateSeparator, emptyString) + placement;
            long existCount = prefs.getLong(datekey, 0);
            existCount++;
            editor.putLong(datekey, existCount);

            // Aggregate show counter for the day, keyed by the "years" preference string.
            datekey = "tickboxes" + dateString.replace(dateSeparator, emptyString) +
                    prefs.getString("years", emptyString);
            existCount = prefs.getLong(datekey, 0);
            existCount++;
            editor.putLong(datekey, existCount);
            editor.apply();

            prefs = activity.getSharedPreferences("helena", Context.MODE_PRIVATE);

            // A nonzero delay hands off to magellan, passing the delay as "chaaruhaas" and the
            // "gatherings" preference as extras.
            if (delay != 0) {
                Intent i = new Intent(appContext, magellan.class);
                i.putExtra("chaaruhaas", delay);
                i.putExtra("gatherings", prefs.getString("gatherings", emptyString));
                // The ad appears only if the activity forwards its result to
                // AdManager.onActivityResult and magellan finishes with RESULT_OK.
                pendingActivity.startActivityForResult(i, launchRequestCode);
            } else {
                // With zero delay, the primary slot is shown at once because fromAdLoaded is
                // false.
                showPending();
            }
        } catch (Exception ex) {
            Log.e("intel", ex.getMessage() + logSuffix);
            if (prefs.getBoolean("trajectory", false)) {
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Counts and shows the ad that loadAndShow just loaded, setting fromAdLoaded so that
     * showPending uses the Alt slots. Unlike showInterstitial, it has no activity check and uses
     * currentActivity for the launch. Its catch block only toasts and does not log.
     */
    public static void showAfterLoad(final Activity activity, long delay, String placement){
        prefs = activity.getSharedPreferences("helena", Context.MODE_PRIVATE);
        fromAdLoaded = true;

        try{
            lastAdKey = placement;

            SharedPreferences.Editor editor = prefs.edit();

            String dateString = (new Date(System.currentTimeMillis())).toString();
            String datekey = "tickboxes" + dateString.replace(dateSeparator, emptyString) + placement;
            long existCount = prefs.getLong(datekey, 0);
            existCount++;
            editor.putLong(datekey, existCount);

            datekey = "tickboxes" + dateString.replace(dateSeparator, emptyString) +
                    prefs.getString("years", emptyString);
            existCount = prefs.getLong(datekey, 0);
            existCount++;
            editor.putLong(datekey, existCount);
            editor.apply();

            prefs = activity.getSharedPreferences("helena", Context.MODE_PRIVATE);

            if (delay != 0) {
                // Before the delay screen starts, "jaabir" receives the "pharmacies" value.
                // showPending later overwrites it with "shoppy".
                prefs.edit().putString("jaabir", prefs.getString("pharmacies", emptyString)).apply();
                Intent i = new Intent(toastContext, magellan.class);
                i.putExtra("chaaruhaas", delay);
                i.putExtra("gatherings", prefs.getString("gatherings", emptyString));
                // Launched from currentActivity, so the result returns to whichever activity last
                // loaded an ad.
                currentActivity.startActivityForResult(i, launchRequestCode);
            } else {
                showPending();
            }
        }
        catch(Exception ex){
            if (prefs.getBoolean("trajectory", false)) {
                Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Releases ads for the current network. A null networkName makes the call do nothing.
     */
    public static void destroy(Activity activity) {
        try {
            if (networkName != null) {
                if (networkName.equals(adMobNetwork)) {
                    // AdMob references are dropped only. The shown code calls no release method on
                    // them.
                    if (adMobInterstitial != null) {
                        adMobInterstitial = null;
                    }

                    if (adMobInterstitialAlt != null) {
                        adMobInterstitialAlt = null;
                    }
                } else if (networkName.equals(facebookNetwork)) {
                    if (fbInterstitial != null) {
                        // Facebook ads are destroyed, but the fields keep their references.
                        fbInterstitial.destroy();
                    }

                    if (fbInterstitialAlt != null) {
                        fbInterstitialAlt.destroy();
                    }
                } else if (networkName.equals(unityNetwork)) {
                    // Unity Ads needs no cleanup here
                }

                else {
                    if (prefs.getBoolean("trajectory", false)) {
                        Toast.makeText(activity, prefs.getString("ministry", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("intel", ex.getMessage());
            if (prefs.getBoolean("trajectory", false)) {
                Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Package-private hook. The hosting activity must call it from its own onActivityResult so
     * that a finished delay screen leads to the show. Other request codes and non-OK results are
     * ignored.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == launchRequestCode && resultCode == Activity.RESULT_OK) {
            showPending();
        }
    }

    /**
     * Shows the ad that fromAdLoaded selects: the Alt slot after showAfterLoad, the primary slot
     * after showInterstitial. Each show first stores the "shoppy" preference under "jaabir". An
     * empty AdMob or Facebook slot is skipped silently. Unity shows by placement id in either
     * case.
     */
    static void showPending() {
        try {
            // Read once from the shared handle, so it comes from the activity that last refreshed
            // prefs.
            final String bmName = prefs.getString("shoppy", emptyString);

            if (networkName.equals(adMobNetwork)) {
                if (fromAdLoaded) {
                    if (adMobInterstitialAlt != null) {
                        prefs.edit().putString("jaabir", bmName).apply();
                        adMobInterstitialAlt.show();
                    }
                }
                else{
                    if (adMobInterstitial != null) {
                        prefs.edit().putString("jaabir", bmName).apply();
                        adMobInterstitial.show();
                    }
                }
            } else if (networkName.equals(facebookNetwork)) {
                if (fromAdLoaded) {
                    if (fbInterstitialAlt != null) {
                        prefs.edit().putString("jaabir", bmName).apply();
                        fbInterstitialAlt.show();
                    }
                }
                else{
                    if (fbInterstitial != null) {
                        prefs.edit().putString("jaabir", bmName).apply();
                        fbInterstitial.show();
                    }
                }
            } else if (networkName.equals(unityNetwork)) {
                if (fromAdLoaded) {
                    prefs.edit().putString("jaabir", bmName).apply();
                    // Uses the placement parsed by loadAndShow. isReady clears this value, so it
                    // can be empty if isReady ran in between.
                    UnityAds.show(currentActivity, unityPlacementId);
                }
                else{
                    prefs.edit().putString("jaabir", bmName).apply();
                    // Uses the placement parsed by loadOnly.
                    UnityAds.show(currentActivity, unityPlacementIdAlt);
                }
            }

            else {
                if (prefs.getBoolean("trajectory", false)) {
                    Toast.makeText(appContext, prefs.getString("ministry", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ex) {
            Log.e("intel", ex.getMessage());
            if (prefs.getBoolean("trajectory", false)) {
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
