/*
 * Shows the splash screen. After a one-second wait, the logo slides upward. When that slide ends,
 * the play button fades in and is enabled. Tapping the button opens LevelSelection and closes the
 * splash. On a fresh start that carries a "name" extra, 5 coins are added to the UserStats JSON
 * stored in default shared preferences.
 */
package com.obrario.app.wordsearch.features

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.obrario.app.wordsearch.R
import com.obrario.app.wordsearch.databinding.ActivitySplashBinding
import com.obrario.app.wordsearch.features.level.LevelSelection
import com.obrario.app.wordsearch.model.UserStats
import com.google.gson.Gson

class SplashActivity : AppCompatActivity() {
    lateinit var binding: ActivitySplashBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        playAnimation()
        // Only the presence of the "name" extra matters; its value is never read. A recreated screen
        // (saved state present) adds none.
        if (savedInstanceState == null && intent.getStringExtra("name") != null) {
            updateCoin()
        }
        binding.btnPlay.setOnClickListener {
            val intent = Intent(this, LevelSelection::class.java)
            startActivity(intent)
            // finish removes the splash from the back stack, so pressing back from level selection
            // does not return here.
            finish()
        }
    }

    /**
     * Reads the "userStats" JSON, adds 5 to coin and writes it back. A coin value of 20 becomes
     * 25. A missing key, or JSON that parses to null, leaves the preferences unchanged.
     */
    fun updateCoin() {
        val pref = PreferenceManager.getDefaultSharedPreferences(this@SplashActivity)
        var stats: UserStats? = null
        val value = pref?.getString("userStats", null)
        if (value != null) {
            stats = Gson().fromJson(value, UserStats::class.java)
            if (stats != null) {
                stats.coin.set(stats.coin.get() + 5)
                val edit = pref.edit()
                edit.putString("userStats", Gson().toJson(stats))
                // apply saves in the background without blocking the UI thread.
                edit.apply()
            }
        }
    }

    private fun playAnimation() {
        val second = 1000L
        val halfSecond = 500L
        // The button stays disabled until the logo has finished moving, so players cannot tap it
        // mid-animation.
        binding.btnPlay.isEnabled = false
        // The one-second delay lets layout run first, so the logo's y and height hold measured
        // values.
        Handler().postDelayed({
            // The target is the current y minus the logo's height minus 200 px. For example, y 600
            // and height 300 give a target of 100.
            val values = PropertyValuesHolder.ofFloat("y", binding.logo.y - binding.logo.height - 200)
            val logoMove = ObjectAnimator.ofPropertyValuesHolder(binding.logo, values).setDuration(second)
            // The slide starts 1.5 s after onCreate and ends at 2.5 s.
            logoMove.startDelay = halfSecond
            logoMove.interpolator = DecelerateInterpolator()
            logoMove.start()

            val anim = AlphaAnimation(0.0f, 1.0f)
            val fadeIn = AnimationSet(true)
            fadeIn.duration = second
            fadeIn.addAnimation(anim)
            fadeIn.interpolator = DecelerateInterpolator()

            logoMove.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.btnPlay.animate().alpha(1f).setDuration(second)
                    binding.btnPlay.startAnimation(fadeIn)
                    // The button is enabled as soon as the fade begins, not when the fade ends.
                    binding.btnPlay.isEnabled = true
                }
            })
        }, second)
    }

}
