/*
 * Lists the saved rounds in a plain ListView, one line per round, with each line's text from
 * describe.
 */
package com.obrario.app.wordsearch.features.gamehistory

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.ViewModelProviders
import com.obrario.app.wordsearch.features.FullscreenActivity
import com.obrario.app.wordsearch.features.ViewModelFactory
import com.obrario.app.wordsearch.features.gameplay.GameViewModel
import javax.inject.Inject

/** The saved rounds, newest first. */
class GameHistoryActivity : FullscreenActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills viewModelFactory; super.onCreate set only preferences.
        appComponent.inject(this)
        // The rounds are read once at creation on the main thread; an empty table shows an empty
        // list.
        val rounds = ViewModelProviders.of(this, viewModelFactory).get(GameViewModel::class.java).gameDataSource.getRounds()
        setContentView(ListView(this).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, rounds.map(::describe))
        })
    }
}
