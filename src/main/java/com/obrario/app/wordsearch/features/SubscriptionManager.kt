/*
 * Wraps the Play Billing client to sell and check the monthly and yearly subscriptions. One
 * BillingClient is built with this object as its purchase listener. provideSkuDetails and
 * userSubscribed each start a connection, query on the IO dispatcher and hand results back on the
 * main thread. subscribe should get a SkuDetails from provideSkuDetails. The purchase outcome
 * arrives later in onPurchasesUpdated, which informs the listener and then acknowledges the
 * purchase.
 */
package com.obrario.app.wordsearch.features

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.querySkuDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscriptionManager(
    var context: Context,
    val listener: PurchaseStateListener? = null
): PurchasesUpdatedListener {

    /**
     * Registering this object as listener routes every purchase-flow result to onPurchasesUpdated;
     * enablePendingPurchases must be called before build or the library rejects the client.
     */
    private var billingClient = BillingClient
        .newBuilder(context)
        .enablePendingPurchases()
        .setListener(this)
        .build()

    interface PurchaseStateListener {
        fun success(purchase: Purchase)
        fun error(errorCode: Int, message: String?)
    }

    /**
     * The sku strings are the product ids requested together in provideSkuDetails.
     */
    enum class Subscriptions(var sku: String) {
        MONTHLY("monthly"), ANNUALLY("yearly")
    }

    /**
     * Every call starts a new connection; success gets Unit once setup reports OK, otherwise error
     * gets the debug message.
     */
    private fun initClient(success: (Unit) -> Unit, error: (String) -> Unit) {
        billingClient.startConnection(object: BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if(billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    success.invoke(Unit)
                } else {
                    error.invoke(billingResult.debugMessage)
                }
            }

            // Reconnect whenever the billing service drops the connection
            override fun onBillingServiceDisconnected() {
                billingClient.startConnection(this)
            }
        })
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, listOfPurchase: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && listOfPurchase != null) {
            // Only the first entry of the list is inspected.
            val purchase = listOfPurchase.first()
            // A purchase in any other state, such as pending, neither notifies the listener nor
            // gets acknowledged here.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                listener?.success(purchase)
                // The listener hears of success before the acknowledgement, which finishes
                // asynchronously.
                acknowledgePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Cancellation goes through the same callback as other failures; the response code
            // lets the listener tell them apart.
            listener?.error(billingResult.responseCode, billingResult.debugMessage)
        } else {
            listener?.error(billingResult.responseCode, billingResult.debugMessage)
        }
    }

    private fun acknowledgePurchase(purchase: Purchase) {
        // Already acknowledged purchases are skipped, so a repeated update does not acknowledge
        // twice.
        if (!purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
            CoroutineScope(Dispatchers.IO).launch {
                val ack = acknowledgePurchaseParams.build()
                // Suspending extension call; its BillingResult is not checked.
                billingClient.acknowledgePurchase(ack)
            }
        }
    }

    /**
     * Only opens the purchase screen; the outcome is delivered to onPurchasesUpdated, not returned
     * here.
     */
    fun subscribe(activity: AppCompatActivity, skuDetails: SkuDetails) {
        val billingParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails).build()
        billingClient.launchBillingFlow(activity, billingParams)
    }

    fun provideSkuDetails(success: (List<SkuDetails>?) -> Unit, error: (String) -> Unit) {
        initClient(success = {
            val monthKey = Subscriptions.MONTHLY.sku
            val yearKey = Subscriptions.ANNUALLY.sku

            val skuDetailsParamsBuilder = SkuDetailsParams.newBuilder()
            skuDetailsParamsBuilder
                .setSkusList(arrayListOf(monthKey, yearKey))
                .setType(BillingClient.SkuType.SUBS)
            CoroutineScope(Dispatchers.IO).launch {
                val skuDetailsResult = billingClient.querySkuDetails(skuDetailsParamsBuilder.build())
                // Results are delivered on the main thread so the callback can touch UI; the list
                // may be null.
                withContext(Dispatchers.Main) {
                    success.invoke(skuDetailsResult.skuDetailsList)
                }
            }
        }, error = error)
    }

    fun userSubscribed(success: (Boolean) -> Unit, error: (String) -> Unit) {
        initClient(success = {
            CoroutineScope(Dispatchers.IO).launch {
                // Any returned subscription purchase counts as subscribed without checking its
                // state; a null or empty list gives false.
                val queryResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
                val result = queryResult.purchasesList
                withContext(Dispatchers.Main) { success.invoke(!result.isNullOrEmpty()) }
            }
        }, error)
    }
}
