// Stand-in for the Play billing library (billing-ktx), which no registry here serves. Its builders
// are the parameters themselves. It connects at once and answers unpaid: no purchases, and a billing
// flow that ends without one, unless a test's own call sets one.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingResult(val responseCode: Int, val debugMessage: String = "")

class SkuDetails(val sku: String)

class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

class SkuDetailsParams {
    var skus = listOf<String>()
    var type = ""
    fun setSkusList(skus: List<String>) = apply { this.skus = skus }
    fun setType(type: String) = apply { this.type = type }
    fun build() = this

    companion object {
        fun newBuilder() = SkuDetailsParams()
    }
}

class BillingFlowParams {
    var skuDetails: SkuDetails? = null
    fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }
    fun build() = this

    companion object {
        fun newBuilder() = BillingFlowParams()
    }
}

class AcknowledgePurchaseParams {
    var purchaseToken: String? = null
    fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
    fun build() = this

    companion object {
        fun newBuilder() = AcknowledgePurchaseParams()
    }
}

class Purchase(val purchaseToken: String, val purchaseState: Int = PurchaseState.PURCHASED) {
    var isAcknowledged = false

    object PurchaseState {
        const val PURCHASED = 1
    }

    class PurchasesResult(val purchasesList: List<Purchase>?)
}

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, listOfPurchase: MutableList<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    object SkuType {
        const val SUBS = "subs"
    }

    class Builder(private var listener: PurchasesUpdatedListener? = null) {
        fun enablePendingPurchases() = this
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun build() = BillingClient(listener)
    }

    /**
     * Reports OK at once on the caller's thread; the real client connects to Play and calls back
     * later.
     */
    fun startConnection(listener: BillingClientStateListener) =
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))

    fun queryPurchases(skuType: String) = Purchase.PurchasesResult(purchases.toList())

    /**
     * Settles the purchase here: the listener hears the outcome before this returns, and that
     * outcome is returned; the real client only opens the purchase screen and reports later
     * through onPurchasesUpdated.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val purchase = nextPurchase
        nextPurchase = null
        val result = if (purchase == null) BillingResult(BillingResponseCode.USER_CANCELED, "Not paid")
        else BillingResult(BillingResponseCode.OK)
        purchase?.let { purchases.add(it) }
        listener?.onPurchasesUpdated(result, purchase?.let { mutableListOf(it) })
        return result
    }

    companion object {
        /** Empty unless a test's own call adds to it. */
        val purchases = mutableListOf<Purchase>()

        /** What the next billing flow buys: none unless a test's own call sets it. */
        var nextPurchase: Purchase? = null

        fun newBuilder(context: Context) = Builder()
    }
}

/**
 * Gives one detail for every requested SKU without checking it; the real call returns only SKUs
 * set up for the app.
 */
suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams) =
    SkuDetailsResult(BillingResult(BillingClient.BillingResponseCode.OK), params.skus.map(::SkuDetails))

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    BillingClient.purchases.filter { it.purchaseToken == params.purchaseToken }.forEach { it.isAcknowledged = true }
    return BillingResult(BillingClient.BillingResponseCode.OK)
}
