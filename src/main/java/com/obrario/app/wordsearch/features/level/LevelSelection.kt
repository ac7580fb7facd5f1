/*
 * Level-selection screen. On creation it binds the layout to a LevelViewModel, starts loading an
 * interstitial ad, copies the bundled words database from assets if absent and checks the
 * subscription. A LEVEL_SELECTED event starts the game activity with the level as JSON, either at
 * once or after the ad closes. Each resume signs in to the leaderboard, rebuilds the level list
 * and sets the remove-ads button from the stored flag.
 */
package com.obrario.app.wordsearch.features.level

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.obrario.app.wordsearch.R
import com.obrario.app.wordsearch.databinding.ActivityLevelSelectionBinding
import com.obrario.app.wordsearch.features.FullscreenActivity
import com.obrario.app.wordsearch.features.SubscriptionManager
import com.obrario.app.wordsearch.features.gameplay.GamePlayActivity
import com.obrario.app.wordsearch.features.gameplay.SubscriptionFragment
import com.obrario.app.wordsearch.features.leaderboards.LeaderBoardManager
import com.obrario.app.wordsearch.model.Actions
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.gson.Gson
import java.io.File
import org.apache.commons.io.FileUtils

class LevelSelection : FullscreenActivity() {

    val mInterstitialAd: InterstitialAd = InterstitialAd(this)
    var subscriptionFragment: SubscriptionFragment? = null
    lateinit var leaderBoardManager: LeaderBoardManager
    lateinit var binding: ActivityLevelSelectionBinding
    lateinit var viewModel: LevelViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_level_selection)
        viewModel = ViewModelProviders.of(this).get(LevelViewModel::class.java)
        binding.viewModel = viewModel
        leaderBoardManager = LeaderBoardManager(this)
        loadGoogleAdView()
        // Copy the bundled word database on first launch
        val dbFile = File(getDbPath("words.db"))
        // The copy runs only when the file is missing, so an existing file is never overwritten.
        if (!dbFile.exists()) {
            assets.open("words.db").use {
                FileUtils.copyInputStreamToFile(it, dbFile.absoluteFile)
            }
        }
        viewModel.eventObserver.observe(this, Observer {
            // Only LEVEL_SELECTED acts; any other value, including null, is ignored.
            when (it?.getContentIfNotHandled()) {
                Actions.LEVEL_SELECTED -> {
                    // The ad shows only if it is loaded and more than 180000 ms (three minutes)
                    // have passed since the stored ad time. In that case the level starts from
                    // onAdClosed instead of here.
                    if (mInterstitialAd.isLoaded && System.currentTimeMillis() - preferences.lastAdTime > 180000)
                        mInterstitialAd.show()
                    else {
                        val intent = Intent(this, GamePlayActivity::class.java)
                        intent.putExtra("level", Gson().toJson(viewModel.selectedLevel))
                        startActivity(intent)
                    }
                }
                else -> {}
            }
        })
        binding.btnLeaderBord.setOnClickListener {
            leaderBoardManager.showLeaderboard()
        }
        binding.removeAds.setOnClickListener {
            subscriptionFragment = SubscriptionFragment()
            subscriptionFragment?.isCancelable = false
            subscriptionFragment?.show(supportFragmentManager, "")
        }

        // Success stores the returned flag. An error stores false, so onResume then shows the
        // remove-ads button.
        val billing = SubscriptionManager(this, null)
        billing.userSubscribed(success = {
            viewModel.updateUserSubscription(it)
        }, error = {
            viewModel.updateUserSubscription(false)
        })
    }

    override fun onResume() {
        super.onResume()
        leaderBoardManager.signInSilently()
        viewModel.displayLevels(leaderBoardManager)
        val status = viewModel.isUserSubscribe()
        // A null flag leaves visibility as the layout set it. Because the stored default is true,
        // the button stays hidden until false is saved.
        status?.let {
            if (!it) {
                binding.removeAds.visibility = View.VISIBLE
            } else
                binding.removeAds.visibility = View.GONE
        }
    }

    private fun loadGoogleAdView() {
        mInterstitialAd.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        mInterstitialAd.loadAd(AdRequest.Builder().build())
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                Log.e("Error", errorCode.toString())
            }

            override fun onAdOpened() {
            }

            override fun onAdLeftApplication() {
            }

            // Starts the game with the level picked before the ad, so closing the ad carries on
            // with that selection.
            override fun onAdClosed() {
                val intent = Intent(this@LevelSelection, GamePlayActivity::class.java)
                intent.putExtra("level", Gson().toJson(viewModel.selectedLevel))
                startActivity(intent)
            }

            override fun onAdImpression() {
                super.onAdImpression()
                // This is the timestamp the three-minute check compares against.
                preferences.saveLastAdTime(System.currentTimeMillis())
            }
        }
    }

    /**
     * For example, with filesDir at /data/user/0/app/files this gives
     * /data/user/0/app/databases/words.db. A null parent gives /databases/words.db.
     */
    fun getDbPath(dbName: String) = "${filesDir.parent ?: ""}/databases/$dbName"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result on to the leaderboard manager after the default handling.
        leaderBoardManager.onActivityResult(requestCode, resultCode, data)
    }
}
