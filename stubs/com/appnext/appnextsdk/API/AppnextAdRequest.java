/*
 * Stand-in for the Appnext SDK's API ad request (com.appnext); it asks for every ad there is.
 */
package com.appnext.appnextsdk.API;

/**
 * No settings here, unlike the real request class.
 */
public class AppnextAdRequest {
}
