/*
 * Holds process-wide settings in public static fields that any class can read or overwrite
 * directly, with no instance state and no locking. Of the shown classes, AdDialog and
 * RandomImageAd read baseUrl when a tap happens, so reassigning it affects the next click. The
 * other fields carry session and device values, the cached page list, shown flags, an on/off
 * switch and ad placement identifiers.
 */
package app.config;

import app.cache.CachedPage;
import app.cache.PageInfo;

import java.util.ArrayList;

public class AdConfig {
    public static String sessionToken = "";
    public static String deviceId = "";
    public static String advertisingId = "";
    public static String countryCode = "";
    public static String languageCode = "";
    public static String appVersion = "";
    /**
     * Starts as an empty list rather than null, so callers can iterate it before anything is
     * loaded.
     */
    public static ArrayList<CachedPage> cachedPages = new ArrayList<>();
    public static boolean adsLoaded = false;
    public static String queryText = "";
    public static String sessionTag = "";
    public static String sourceName = "";
    /**
     * It has no initializer, so it stays null until some code assigns it.
     */
    public static PageInfo currentPage;

    /**
     * Both shown flags start false on each process start, since static fields are not persisted.
     */
    public static boolean interstitialShown = false;
    public static boolean bannerShown = false;

    public static boolean adsEnabled = true;


    public static String baseUrl = "https://quiz-site.example/";
    public static String interstitialAdPath = "/YOUR_NETWORK_CODE/com.obnotro.livevideo.videocall.interstitial"; // Update with your Google Ad Manager interstitial ad unit ID
    /**
     * It starts with the same value as interstitialAdPath.
     */
    public static String interstitialAdPathBackup = "/YOUR_NETWORK_CODE/com.obnotro.livevideo.videocall.interstitial";
    public static String bannerAdPath = "/YOUR_NETWORK_CODE/com.obnotro.livevideo.videocall.banner"; // Update with your Google Ad Manager banner ad unit ID
    public static String nativeAdPath = "/YOUR_NETWORK_CODE/com.obnotro.livevideo.videocall.native"; // Update with your Google Ad Manager native ad unit ID
    public static  String facebookPlacementOne = "YOUR_FB_PLACEMENT_ID_1";
    public static  String facebookPlacementTwo = "YOUR_FB_PLACEMENT_ID_2";
    public static  String facebookPlacementThree = "YOUR_FB_PLACEMENT_ID_3";
    public static  String facebookPlacementFour = "YOUR_FB_PLACEMENT_ID_4";
    public static  String facebookPlacementFive = "YOUR_FB_PLACEMENT_ID_5";
    public static  String facebookPlacementSix = "YOUR_FB_PLACEMENT_ID_6";
    public static  String facebookPlacementSeven = "YOUR_FB_PLACEMENT_ID_7";
    public static  String facebookPlacementEight = "YOUR_FB_PLACEMENT_ID_8";
    public static  String facebookPlacementNine = "YOUR_FB_PLACEMENT_ID_9";

}
