/*
 * Runs one round. It reads the level from the "level" JSON extra, builds a WordBoard from that
 * level's words, and counts down a timer on the main looper. Selections on BoardView reach
 * onSelection. Each found word but the last shows its meaning. The last word saves a won round,
 * records it in userStats, stores the stats and shows LevelCompleteFragment. When time runs out,
 * the dialogs call back into addTime, fail, retry or leave. running records whether the countdown
 * should be active, so onResume restarts it only then.
 */
package com.obrario.app.wordsearch.features.gameplay

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import com.obrario.app.wordsearch.R
import com.obrario.app.wordsearch.data.LevelData
import com.obrario.app.wordsearch.data.sqlite.WordsDataSourceImpl
import com.obrario.app.wordsearch.features.FullscreenActivity
import com.obrario.app.wordsearch.features.SoundPlayer
import com.obrario.app.wordsearch.features.ViewModelFactory
import com.obrario.app.wordsearch.features.gameover.GameOverActivity
import com.obrario.app.wordsearch.model.GameRound
import com.obrario.app.wordsearch.model.UserStats
import com.obrario.app.wordsearch.model.WordToBeGuess
import com.obrario.app.wordsearch.model.WordsWithMeaning
import javax.inject.Inject

class GamePlayActivity : FullscreenActivity() {
    @Inject
    lateinit var soundPlayer: SoundPlayer

    @Inject
    lateinit var userStats: UserStats

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var level: LevelData
    lateinit var words: List<WordsWithMeaning>
    lateinit var board: WordBoard
    lateinit var round: GameRound
    lateinit var lastFound: WordToBeGuess
    /**
     * Set to 30 per word in onCreate; for example, 4 words give 120 seconds.
     */
    var secondsLeft = 0
    private var running = true
    private lateinit var timer: TextView
    private lateinit var wordList: TextView
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Shows the time, then either counts down one second and posts itself again, or at zero stops
     * and asks for more time. For example, with secondsLeft at 2 it shows 2, 1, 0 over three runs
     * and opens the dialog on the third.
     */
    private val tick = object : Runnable {
        override fun run() {
            timer.text = getString(R.string.seconds_left, secondsLeft)
            if (secondsLeft > 0) {
                secondsLeft--
                handler.postDelayed(this, 1000)
            } else {
                running = false
                TimeIncreaseFragment().show(supportFragmentManager, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        // Gson rebuilds LevelData from the extra, so the caller must have written it the same way.
        level = Gson().fromJson(intent.getStringExtra("level"), LevelData::class.java)
        words = WordsDataSourceImpl(this, level).getWordsWithMeaning()
        // The board side is three more than the level's letter limit; for example, a limit of 3
        // gives a 6 by 6 board.
        board = WordBoard(words.map { it.word.word }, level.characterLimit + 3)
        secondsLeft = level.numberOfWords * 30
        timer = TextView(this)
        wordList = TextView(this)
        column(timer, wordList, BoardView(this, board, ::onSelection))
        showWords()
    }

    override fun onResume() {
        super.onResume()
        // Also runs after onCreate, which starts the first countdown; after a pause, it resumes
        // only while running is true.
        if (running) handler.post(tick)
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown while the activity is hidden; secondsLeft keeps its value.
        handler.removeCallbacks(tick)
    }

    private fun showWords() {
        wordList.text = words.joinToString("   ") { if (it.word.word in board.found) "✓ ${it.word.word}" else it.word.word }
    }

    fun onSelection(from: Int, to: Int) {
        // A line that spells no unfound word is ignored.
        val word = board.select(from, to) ?: return
        soundPlayer.play(R.raw.found)
        showWords()
        // While words remain, show the meaning of the found word and keep playing.
        if (board.found.size < words.size) {
            lastFound = words.first { it.word.word == word }.meaning
            MeaningFragment().show(supportFragmentManager, null)
            return
        }
        // finishRound must come first, because it sets round, which the next line and the dialog
        // read.
        finishRound(true)
        userStats.completeLevel(level.level, round.points)
        preferences.userStats = userStats
        soundPlayer.play(R.raw.complete)
        LevelCompleteFragment().show(supportFragmentManager, null)
    }

    /** Ten points a found word; the round is saved, won or not. */
    private fun finishRound(won: Boolean) {
        // Clearing running keeps a later onResume from restarting the timer.
        running = false
        handler.removeCallbacks(tick)
        // For example, 3 words found before giving up give 30 points.
        round = GameRound(level.level, board.found.size * 10, won)
        ViewModelProviders.of(this, viewModelFactory).get(GameViewModel::class.java).gameDataSource.saveRound(round)
    }

    fun addTime() {
        // Adds 30 seconds to what is left, which is 0 once the timer has run out.
        secondsLeft += 30
        running = true
        // Restarts the countdown at once with the new total.
        handler.post(tick)
    }

    fun fail() {
        finishRound(false)
        LevelFailFragment().show(supportFragmentManager, null)
    }

    fun retry() {
        // Relaunches with the same intent, so the same level extra starts a new round, and finish
        // drops this one.
        startActivity(intent)
        finish()
    }

    fun leave() {
        // round is set by finishRound before any dialog leads here.
        startActivity(Intent(this, GameOverActivity::class.java).putExtra("round", Gson().toJson(round)))
        finish()
    }
}
