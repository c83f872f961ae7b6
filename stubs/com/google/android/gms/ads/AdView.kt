// Plain stand-in for the mobile ads SDK's banner: a loaded banner shows the word "Ad"; no ad is fetched.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

class AdView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    var isPaused = false
        private set

    fun loadAd(adRequest: AdRequest) {
        text = "Ad"
        gravity = Gravity.CENTER
        setBackgroundColor(Color.LTGRAY)
    }

    fun pause() {
        isPaused = true
    }

    fun resume() {
        isPaused = false
    }

    // Nothing to release: this stand-in holds no web view.
    fun destroy() {
    }
}
