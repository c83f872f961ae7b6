/*
 * Starts the Mobile Ads SDK once, when the application process is created.
 */
package com.pellenix.tamiloldmovies

import androidx.multidex.MultiDexApplication

import com.google.android.gms.ads.MobileAds

class MyApp : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this)
    }
}
