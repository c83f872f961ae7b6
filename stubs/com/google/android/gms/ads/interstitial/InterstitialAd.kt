// Plain stand-in for the mobile ads SDK's interstitial: it loads at once and shows a full-screen dialog reading "Ad".
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView

import com.google.android.gms.ads.AdRequest

class InterstitialAd private constructor() {

    fun show(activity: Activity) {
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val text = TextView(activity)
        text.text = "Ad"
        text.gravity = Gravity.CENTER
        text.setTextColor(Color.WHITE)
        dialog.setContentView(text)
        dialog.show()
    }

    companion object {
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            // Always reports success on the next main-loop pass; the real SDK fetches over the
            // network and can fail.
            Handler(Looper.getMainLooper()).post { loadCallback.onAdLoaded(InterstitialAd()) }
        }
    }
}
