/*
 * Holds a shared static counter that MainActivity uses to pace interstitial ad loading.
 */
package com.cyrero.muslimbabynames.islamicbabynames.meaning;

public class ConstantClass {
    public static int AD_LOADED = 0;
}
