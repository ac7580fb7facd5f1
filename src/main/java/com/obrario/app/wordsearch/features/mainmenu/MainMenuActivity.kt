/*
 * Shows a column of two buttons: Play starts the level list and History the game history, each
 * through a plain intent. The menu is not finished, so Back returns to it.
 */
package com.obrario.app.wordsearch.features.mainmenu

import android.content.Intent
import android.os.Bundle
import com.obrario.app.wordsearch.R
import com.obrario.app.wordsearch.features.FullscreenActivity
import com.obrario.app.wordsearch.features.gamehistory.GameHistoryActivity
import com.obrario.app.wordsearch.features.level.LevelSelection

class MainMenuActivity : FullscreenActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        column(button(R.string.play) { startActivity(Intent(this, LevelSelection::class.java)) },
            button(R.string.history) { startActivity(Intent(this, GameHistoryActivity::class.java)) })
    }
}
