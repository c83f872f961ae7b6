// Plain stand-in for the mobile ads SDK: a request for an ad, which carries nothing here.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
