/*
 * Holds one global, mutable route number; AppTestBase resets it to 0 before every test.
 */
package com.dorridex.utils;

public class UrlConnect {

    /**
     * The ad route that the coins screen's button takes. 0 is the default route.
     */
    public static int apptype2load = 0;
}
