/*
 * Initializes the Mobile Ads SDK once per process, before any activity loads ads; the completion
 * callback is empty.
 */
package com.cyrero.muslimbabynames.islamicbabynames.meaning;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, initializationStatus -> {
        });
    }
}
