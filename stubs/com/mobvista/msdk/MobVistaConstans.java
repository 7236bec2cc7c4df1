/*
 * Stand-in for the Mobvista SDK's settings (com.mobvista.msdk), read by MobVistaSDK.init.
 */
package com.mobvista.msdk;

public class MobVistaConstans {

    public static boolean NATIVE_SHOW_LOADINGPAGER = true;
}
