/*
 * Shows the ad-removal plans inside a LevelSelection host. It asks SubscriptionManager for the
 * plan details, lists their SKUs, and subscribes to the tapped plan. As the manager's listener, it
 * marks the user subscribed on success and shows errors as a toast.
 */
package com.obrario.app.wordsearch.features.gameplay

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.obrario.app.wordsearch.R
import com.obrario.app.wordsearch.features.SubscriptionManager
import com.obrario.app.wordsearch.features.level.LevelSelection

/** The plans to remove ads; a tap subscribes. Not cancelable, so it has a close button. */
class SubscriptionFragment : DialogFragment(), SubscriptionManager.PurchaseStateListener {
    private lateinit var levelSelection: LevelSelection

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The host must be a LevelSelection; it is also passed to the manager and used for toasts.
        levelSelection = activity as LevelSelection
        val manager = SubscriptionManager(levelSelection, this)
        val plans = ArrayAdapter<String>(levelSelection, android.R.layout.simple_list_item_1)
        // Starts empty; the success callback replaces it, and taps index into it in the order the
        // SKUs were added.
        var details = listOf<SkuDetails>()
        manager.provideSkuDetails(success = {
            details = it.orEmpty()
            plans.addAll(details.map { plan -> plan.sku })
        }, error = ::showError)
        return AlertDialog.Builder(levelSelection).setTitle(R.string.remove_ads)
            .setAdapter(plans) { _, which -> manager.subscribe(levelSelection, details[which]) }
            .setNegativeButton(R.string.close, null).create()
    }

    override fun success(purchase: Purchase) {
        // Updates the view model held by the host, then closes the dialog.
        levelSelection.viewModel.updateUserSubscription(true)
        dismiss()
    }

    /**
     * A null message shows an empty toast.
     */
    override fun error(errorCode: Int, message: String?) = showError(message.orEmpty())

    private fun showError(message: String) = Toast.makeText(levelSelection, message, Toast.LENGTH_LONG).show()
}
