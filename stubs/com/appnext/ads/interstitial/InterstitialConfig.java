/*
 * Stand-in for the Appnext SDK's interstitial settings (com.appnext); the stand-in reads none.
 */
package com.appnext.ads.interstitial;

/**
 * No settings here, unlike the real config class.
 */
public class InterstitialConfig {
}
