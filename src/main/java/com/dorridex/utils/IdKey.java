/*
 * Keeps string identifiers and keys for several ad and offer-wall SDKs, plus a package name and a
 * campaign name, in one class so each value is set in a single place.
 */
package com.dorridex.utils;

public class IdKey {

    /**
     * Every field is a compile-time constant, so javac inlines it into classes that read it, and a
     * change needs those classes recompiled.
     */
    public static final String url2connect = "";
    public static final String pakagename = "com.fantasticapp.apps.tool";
    public static final String appnextInterstitialID = "YOUR_APPNEXT_INTERSTITIAL_ID";
    public static final String appnextNativeID="YOUR_APPNEXT_NATIVE_ID";
    public static final String facebook_nativeid="";


    public static final String facebook_nativeid2="";
    public static final String mobvista_id="YOUR_MOBVISTA_ID";
    public static final String mobvista_key="YOUR_MOBVISTA_KEY";
    public static final String mobvista_wallid="YOUR_MOBVISTA_WALL_ID";
    public static final String mobvista_nativead="YOUR_MOBVISTA_NATIVE_ID";
    public static final String startappID="";
    public static final String chartboost_id="YOUR_CHARTBOOST_ID";
    public static final String chartboost_key="YOUR_CHARTBOOST_KEY";

    //Tapjoy
    public static final String tapjoy_key="YOUR_TAPJOY_KEY";
    public static final String tapjoy_campaignname="wallgame";


}
