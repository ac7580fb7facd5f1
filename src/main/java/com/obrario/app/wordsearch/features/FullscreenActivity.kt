/*
 * Base for the app's activities. It hides the status and navigation bars, injects preferences, and
 * offers small helpers that build a vertical layout, a button and a round's summary text.
 */
package com.obrario.app.wordsearch.features

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.obrario.app.wordsearch.R
import com.obrario.app.wordsearch.WordSearchApp
import com.obrario.app.wordsearch.features.settings.Preferences
import com.obrario.app.wordsearch.model.GameRound
import javax.inject.Inject

open class FullscreenActivity : AppCompatActivity() {
    @Inject
    lateinit var preferences: Preferences

    val appComponent get() = (application as WordSearchApp).appComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // Subclasses that need more fields call their own inject overload after super.onCreate.
        appComponent.inject(this)
    }

    /**
     * Replaces the whole content view with the given views, stacked in the order they are passed.
     */
    fun column(vararg views: View) =
        setContentView(LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; views.forEach(::addView) })

    fun button(text: Int, onClick: () -> Unit) = Button(this).apply { setText(text); setOnClickListener { onClick() } }

    /**
     * R.string.round receives the level, the won or lost text, and the points, in that order.
     */
    fun describe(round: GameRound) =
        getString(R.string.round, round.level, getString(if (round.won) R.string.won else R.string.lost), round.points)
}
