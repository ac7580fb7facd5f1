// Stand-in for the interstitial ad SDK, which no registry here serves: a blank ad that loads at
// once and, when shown, reports its opening, impression and closing at once.
package com.google.android.gms.ads

import android.content.Context

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdOpened() {}
    open fun onAdLeftApplication() {}
    open fun onAdClosed() {}
    open fun onAdImpression() {}
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        isLoaded = true
        adListener?.onAdLoaded()
    }

    fun show() {
        isLoaded = false
        adListener?.run { onAdOpened(); onAdImpression(); onAdClosed() }
    }
}
