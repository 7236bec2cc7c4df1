/*
 * Stand-in for the StartApp SDK's ad base class (com.startapp.android.publish).
 */
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
