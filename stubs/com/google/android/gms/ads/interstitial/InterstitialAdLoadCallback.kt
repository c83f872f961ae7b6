// Plain stand-in for the mobile ads SDK: told when an interstitial has loaded.
package com.google.android.gms.ads.interstitial

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
}
