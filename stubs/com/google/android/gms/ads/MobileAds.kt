// Plain stand-in for the mobile ads SDK (a service that is not rebuilt here): it only notes that it was initialised.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    var initialized = false
        private set

    fun initialize(context: Context) {
        initialized = true
    }
}
