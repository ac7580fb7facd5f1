/*
 * Shows the summary of the round passed as JSON under "round", with a button back to the main
 * menu.
 */
package com.obrario.app.wordsearch.features.gameover

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.google.gson.Gson
import com.obrario.app.wordsearch.R
import com.obrario.app.wordsearch.features.FullscreenActivity
import com.obrario.app.wordsearch.features.mainmenu.MainMenuActivity
import com.obrario.app.wordsearch.model.GameRound

class GameOverActivity : FullscreenActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // GamePlayActivity.leave writes this extra with Gson, so both sides must agree on
        // GameRound's fields.
        val round = Gson().fromJson(intent.getStringExtra("round"), GameRound::class.java)
        column(TextView(this).apply { text = describe(round) }, button(R.string.menu) {
            startActivity(Intent(this, MainMenuActivity::class.java))
            // finish removes this screen, so going back from the menu does not return to it.
            finish()
        })
    }
}
