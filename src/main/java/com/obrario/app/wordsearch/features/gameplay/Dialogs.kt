/*
 * Builds the game's dialogs over GamePlayActivity, which each dialog reaches through game and
 * calls back into. When time runs out, TimeIncreaseFragment offers ChoiceFragment. A right hint
 * there calls addTime, and a wrong hint calls fail, which shows LevelFailFragment. A found word
 * shows MeaningFragment. Finishing the level shows LevelCompleteFragment, which can open
 * WordsMeaningFragment before leave.
 */
package com.obrario.app.wordsearch.features.gameplay

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.obrario.app.wordsearch.R
import com.obrario.app.wordsearch.features.ViewModelFactory
import com.obrario.app.wordsearch.model.WordHintModel
import com.obrario.app.wordsearch.model.WordToBeGuess
import javax.inject.Inject

/** A dialog of the game: not cancelable, so that play goes on only through its buttons. */
abstract class GameDialog : DialogFragment() {
    /**
     * Valid only while attached to a GamePlayActivity; any other host, or none, makes the cast
     * throw.
     */
    val game get() = activity as GamePlayActivity

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return build(AlertDialog.Builder(game)).create()
    }

    abstract fun build(builder: AlertDialog.Builder): AlertDialog.Builder
}

/** The word found last, in Arabic, Urdu, English and Hindi. */
class MeaningFragment : GameDialog() {
    /**
     * Reads game.lastFound, so this dialog must be shown only after onSelection has set it.
     */
    override fun build(builder: AlertDialog.Builder) =
        builder.setMessage(meaning(game, game.lastFound)).setPositiveButton(android.R.string.ok, null)

    companion object {
        fun meaning(context: Context, word: WordToBeGuess) =
            context.getString(R.string.meaning, word.arabic, word.urdu, word.english, word.hindi)
    }
}

class WordsMeaningFragment : GameDialog() {
    /**
     * One meaning block per level word, separated by blank lines; continue goes to the game-over
     * screen.
     */
    override fun build(builder: AlertDialog.Builder) = builder.setTitle(R.string.meanings)
        .setMessage(game.words.joinToString("\n\n") { MeaningFragment.meaning(game, it.meaning) })
        .setPositiveButton(R.string.continue_game) { _, _ -> game.leave() }
}

class LevelCompleteFragment : GameDialog() {
    /**
     * Reads game.round, which finishRound sets before this dialog is shown.
     */
    override fun build(builder: AlertDialog.Builder) = builder.setTitle(R.string.level_complete)
        .setMessage(getString(R.string.points, game.round.points))
        .setNeutralButton(R.string.meanings) { _, _ -> WordsMeaningFragment().show(game.supportFragmentManager, null) }
        .setPositiveButton(R.string.continue_game) { _, _ -> game.leave() }
}

class TimeIncreaseFragment : GameDialog() {
    /**
     * Giving up goes through fail, so it is saved as a lost round.
     */
    override fun build(builder: AlertDialog.Builder) = builder.setTitle(R.string.time_up)
        .setPositiveButton(R.string.more_time) { _, _ -> ChoiceFragment().show(game.supportFragmentManager, null) }
        .setNegativeButton(R.string.give_up) { _, _ -> game.fail() }
}

/** The Arabic of an unfound word and three hints: the correct one adds time, a wrong one fails. */
class ChoiceFragment : GameDialog() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var hints: List<WordHintModel.Hint>

    override fun build(builder: AlertDialog.Builder): AlertDialog.Builder {
        // Injection runs on each build, before viewModelFactory is read.
        game.appComponent.inject(this)
        val viewModel = ViewModelProviders.of(game, viewModelFactory).get(GameViewModel::class.java)
        // Asks about the first level word not yet in board.found; the timer that leads here is
        // stopped once every word is found.
        val question = viewModel.wordDataSource.getHintsForTimeIncrease(game.words.first { it.word.word !in game.board.found }.word.word)
        // A null hint list gives a dialog with no items.
        hints = question.hints.orEmpty()
        return builder.setTitle(question.arabicWord)
            .setItems(hints.map { "${it.hintEnglish} / ${it.hintUrdu} / ${it.hintHindi}" }.toTypedArray()) { _, which ->
                if (hints[which].correct) game.addTime() else game.fail()
            }
    }
}

class LevelFailFragment : GameDialog() {
    /**
     * Retry restarts the same level; leave goes to the game-over screen with the saved round.
     */
    override fun build(builder: AlertDialog.Builder) = builder.setTitle(R.string.level_failed)
        .setPositiveButton(R.string.retry) { _, _ -> game.retry() }
        .setNegativeButton(R.string.leave) { _, _ -> game.leave() }
}
