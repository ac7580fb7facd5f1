/*
 * Robolectric tests that drive the app's screens end to end: the daily-coin job, the splash, the
 * level list with its ads, billing and leaderboard, the words database, and games played to a win
 * and to a loss. A test clicks a view, settle lets posted and background work come back, and
 * opened checks that the expected activity was started and builds it from that intent, extras
 * included. Screens pass state through the default shared preferences and the SQLite database, and
 * the stub billing client keeps its purchases in a static list, which the subscription test clears
 * after use.
 */
package com.obrario.app.wordsearch

import android.app.Activity
import android.app.NotificationManager
import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.preference.PreferenceManager
import android.view.*
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import com.android.billingclient.api.*
import com.evernote.android.job.*
import com.evernote.android.job.util.JobCat
import com.google.gson.Gson
import com.obrario.app.wordsearch.data.*
import com.obrario.app.wordsearch.data.sqlite.*
import com.obrario.app.wordsearch.features.SplashActivity
import com.obrario.app.wordsearch.features.gamehistory.GameHistoryActivity
import com.obrario.app.wordsearch.features.gameover.GameOverActivity
import com.obrario.app.wordsearch.features.gameplay.*
import com.obrario.app.wordsearch.features.level.LevelSelection
import com.obrario.app.wordsearch.features.mainmenu.MainMenuActivity
import com.obrario.app.wordsearch.localNotification.JobExecutor
import com.obrario.app.wordsearch.model.*
import java.io.File
import java.time.Duration
import kotlin.math.abs
import kotlin.math.sign
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

val app get() = RuntimeEnvironment.getApplication() as WordSearchApp
/**
 * The same default preferences the app's Preferences class reads, so tests can seed or check saved
 * stats directly.
 */
val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

/** Runs the main looper until background work has come back. */
fun settle() = repeat(10) {
    // idle runs whatever is already queued on the paused main looper; the sleeps give other
    // threads time to post back, about half a second over the ten rounds.
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(50)
}

/** Opens the level list; lifecycle's factory keeps the first Application it saw, so it's made anew. */
fun levelSelection(): LevelSelection {
    // The field is private and static, hence reflection; once it is null, the next getInstance
    // builds a factory from the current Application.
    AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    return Robolectric.buildActivity(LevelSelection::class.java).setup().get()
}

/** The next screen started, opened. */
fun <T : Activity> opened(screen: Class<T>): T {
    settle()
    // Takes one recorded start off Shadow's list; if none was recorded, reading its component
    // throws and fails the test.
    val intent = shadowOf(app).nextStartedActivity
    assertEquals(screen.name, intent.component!!.className)
    // Building from the started intent hands its extras, such as the chosen level, to the new
    // screen.
    return Robolectric.buildActivity(screen, intent).setup().get()
}

/**
 * Depth-first, parent before children and children in index order; gives the first match or null.
 */
fun View.find(match: (View) -> Boolean): View? =
    if (match(this)) this else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(match) } }

/**
 * Needs an exact text match; with no such view, !! throws and the test fails.
 */
fun Activity.click(text: String) = window.decorView.find { it is TextView && it.text == text }!!.performClick()

@RunWith(RobolectricTestRunner::class)
class AppTest {
    // Requests currently scheduled under the daily-coin tag.
    private fun dailyRequests() = JobManager.instance().getAllJobRequestsForTag(JobExecutor.DAILY_COIN)

    @Test
    fun startSchedulesTheDailyJob() = assertTrue(dailyRequests().single().isExact)

    @Test
    fun splashMovesTheLogoUpThenPlayOpensTheLevels() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The logo's position before the animation; after three seconds of looper time its y must
        // be smaller, that is, higher.
        val logoY = splash.binding.logo.y
        assertFalse(splash.binding.btnPlay.isEnabled)
        // Moves the paused looper's clock 3 s ahead, running the delayed posts and animation
        // frames due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(splash.binding.logo.y < logoY)
        splash.binding.btnPlay.performClick()
        opened(LevelSelection::class.java)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun dailyCoinNotifiesAndTheSplashAddsCoinsOnlyToSavedStats() {
        val request = dailyRequests().single()
        // Runs the scheduled request at once through the job library's common proxy, so the
        // daily-coin job body executes without waiting.
        JobProxy.Common(app, JobCat("test"), request.jobId).executeJobRequest(request, null)
        // Unwraps the notification's PendingIntent to the Intent it would start, used below to
        // open the splash as the notification would.
        val opened = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent).savedIntent
        // The job has rescheduled itself: still one request, but under another id.
        assertNotEquals(request.jobId, dailyRequests().single().jobId)
        Robolectric.buildActivity(SplashActivity::class.java, opened).setup()
        // Opened from the notification with no saved stats, the splash saves none, so coins go
        // only to stats that already exist.
        assertNull(prefs.getString("userStats", null))
        prefs.edit().putString("userStats", Gson().toJson(UserStats(listOf()))).commit()
        // recreate destroys and builds the splash again with the same intent before the saved coin
        // count is read back.
        Robolectric.buildActivity(SplashActivity::class.java, opened).setup().recreate()
        assertEquals(11, Gson().fromJson(prefs.getString("userStats", null), UserStats::class.java).coin.get())
    }

    @Test
    fun levelListShowsSavedLevelsAndSubmitsTheTotal() {
        // Seeds saved stats with levels 1 and 2, level 1 holding 30 points, before the screen
        // reads them.
        prefs.edit().putString("userStats", Gson().toJson(UserStats(listOf(LevelData(1, 3, 3, points = 30), LevelData(2, 3, 4))))).commit()
        val screen = levelSelection()
        assertTrue(File(screen.getDbPath("words.db")).exists())
        // The two saved levels show unlocked and the third, absent from the stats, stays locked.
        assertEquals(listOf(true, true, false), screen.viewModel.levelAdapter.dataList.take(3).map { it.unLock })
        assertEquals("Points: 30 Coins: 6", "${screen.binding.points.text} ${screen.binding.coins.text}")
        screen.binding.btnLeaderBord.performClick()
        // The stub leaderboard puts the last submitted score into its intent, so 30 shows the list
        // submitted the saved points total before opening the board.
        assertEquals(30L, shadowOf(screen).nextStartedActivityForResult.intent.getLongExtra("score", 0))
    }

    @Test
    fun anUnlockedLevelOpensTheGameAfterAnAdAtMostEveryThreeMinutes() {
        val screen = levelSelection()
        // The second item is clicked first; the start checked below is level 1's, from the first
        // item.
        screen.binding.levels.getChildAt(1).performClick()
        screen.binding.levels.getChildAt(0).performClick()
        assertEquals(1, opened(GamePlayActivity::class.java).level.level)
        val adTime = screen.preferences.lastAdTime
        // Opening the first game showed an ad and saved its time, so the time is above zero.
        assertTrue(adTime > 0)
        // A new list opened straight after is within three minutes of that ad, so the game opens
        // without another and the saved time stays the same.
        levelSelection().binding.levels.getChildAt(0).performClick()
        opened(GamePlayActivity::class.java)
        assertEquals(adTime, screen.preferences.lastAdTime)
    }

    @Test
    fun anUnpaidUserCanOpenThePlansAndASubscriptionIsStored() {
        levelSelection()
        settle()
        // The screen under test is the second list opened, after the first one's background work
        // has settled.
        val screen = levelSelection()
        // The stub billing client holds no purchases, so the remove-ads button shows.
        assertEquals(View.VISIBLE, screen.binding.removeAds.visibility)
        fun choosePlan() {
            screen.binding.removeAds.performClick()
            settle()
            // The plan picker is the newest dialog; the stub returns one detail per requested SKU,
            // so two items mean two plans were asked for.
            val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
            assertEquals(2, list.adapter.count)
            // Picks the first plan; with no nextPurchase set, the stub's flow ends USER_CANCELED
            // with "Not paid", the text then checked as a toast.
            list.performItemClick(null, 0, 0)
            settle()
        }
        choosePlan()
        assertEquals("Not paid", ShadowToast.getTextOfLatestToast())
        // The next flow now buys this token, which the stub also adds to its static purchase list.
        BillingClient.nextPurchase = Purchase("token")
        choosePlan()
        // The list is static, so it is emptied here to let later tests start unpaid.
        BillingClient.purchases.clear()
        assertTrue(prefs.getBoolean("subscription", false))
        assertTrue(screen.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun wordDataComesFromWordsDb() {
        levelSelection()
        val source = WordsDataSourceImpl(app, ConstantData.provideListOfLevelData()[4])
        // Five words of five letters each: List(5) { 5 } is [5, 5, 5, 5, 5].
        assertEquals(List(5) { 5 }, source.getWords().map { it!!.word.length })
        // Every word's text must equal its meaning's withoutAerab text, and that meaning must
        // record length 5.
        assertTrue(source.getWordsWithMeaning().all { it.word.word == it.meaning.withoutAerab && it.meaning.wordLength == 5 })
        val hints = source.getHintsForTimeIncrease("نور")
        // The stored spelling comes back with three hint options, of which exactly one is marked
        // correct.
        assertEquals("نُور" to 3, hints.arabicWord to hints.hints!!.size)
        assertEquals(listOf("روشنی"), hints.hints!!.filter { it.correct }.map { it.hintUrdu })
        // A word with no entry still gets hint options, none of them correct.
        assertTrue(source.getHintsForTimeIncrease("xyz").hints!!.none { it.correct })
    }
}

/** The first and last cell of a straight line that spells the word. */
fun WordBoard.line(word: String) = letters.indices.flatMap { from -> letters.indices.map { from to it } }.first { (from, to) ->
    val rows = to / size - from / size
    // rows and columns are signed offsets from the first cell to the last on a row-major board of
    // width size; for size 5, cells 1 to 13 give rows 13/5-1/5 = 2 and columns 13%5-1%5 = 2.
    val columns = to % size - from % size
    // Keeps only straight or 45-degree lines spanning word length minus 1 cells, then steps
    // rows.sign*size + columns.sign per letter: in the example, step 6 reads cells 1, 7 and 13 for
    // a three-letter word. first throws if no line spells it.
    maxOf(abs(rows), abs(columns)) == word.length - 1 && (rows * columns == 0 || abs(rows) == abs(columns)) &&
        word.indices.all { letters[from + (rows.sign * size + columns.sign) * it] == word[it] }
}

@RunWith(RobolectricTestRunner::class)
class GameTest {
    /**
     * Levels are 1-based; the chosen level is unlocked in the fresh list's data before it is
     * selected through the view model.
     */
    private fun play(level: Int): GamePlayActivity {
        levelSelection().viewModel.onLevelSelection(ConstantData.provideListOfLevelData()[level - 1].apply { unLock = true })
        return opened(GamePlayActivity::class.java)
    }

    /**
     * Lets posted work run, then gives the newest shown dialog of type T; last() throws if there
     * is none.
     */
    private inline fun <reified T : DialogFragment> GamePlayActivity.shown(): T {
        settle()
        return supportFragmentManager.fragments.filterIsInstance<T>().last()
    }

    private val DialogFragment.alert get() = dialog as AlertDialog

    @Test
    fun aLevelPlayedToTheEndIsStoredOnceAndItsRoundShowsInTheHistory() {
        val game = play(1)
        assertEquals(listOf(3, 3, 3), game.words.map { it.word.word.length })
        val board = game.window.decorView.find { it is BoardView }!!
        // One cell's width; the touches below use it for both x and y, aiming at cell centres with
        // the +0.5.
        val cell = board.width / game.board.size.toFloat()
        val first = game.board.line(game.words[0].word.word)
        // A finger down on the word's first cell and up on its last selects it through the board
        // view's own touch handling.
        listOf(MotionEvent.ACTION_DOWN to first.first, MotionEvent.ACTION_UP to first.second).forEach { (action, index) ->
            board.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (index % game.board.size + 0.5f) * cell, (index / game.board.size + 0.5f) * cell, 0))
        }
        // Both selections must give null: the found word cannot be selected again, and neither can
        // the line from cell 0 to cell 1.
        assertNull(game.board.select(first.first, first.second) ?: game.board.select(0, 1))
        assertTrue(game.shown<MeaningFragment>().alert.findViewById<TextView>(android.R.id.message)!!.text.contains(game.words[0].meaning.urdu))
        // The other words are selected with end and start swapped, so reversed selections count as
        // well.
        game.words.drop(1).forEach { game.board.line(it.word.word).let { line -> game.onSelection(line.second, line.first) } }
        game.shown<LevelCompleteFragment>().alert.getButton(BUTTON_NEUTRAL).performClick()
        // The win stores level 1 with 30 points and adds level 2 with 0 points.
        assertEquals(listOf(1 to 30, 2 to 0), game.preferences.userStats!!.levels.map { it.level to it.points })
        // Completing level 1 again must add no second entry, so two levels remain.
        game.userStats.completeLevel(1, 30)
        assertEquals(2, game.userStats.levels.size)
        game.shown<WordsMeaningFragment>().alert.getButton(BUTTON_POSITIVE).performClick()
        // From game over, Menu leads to the main menu, whose History lists the round this game
        // saved first.
        opened(GameOverActivity::class.java).click("Menu")
        opened(MainMenuActivity::class.java).click("History")
        val history = opened(GameHistoryActivity::class.java).window.decorView.find { it is ListView } as ListView
        assertEquals("Level 1: won, 30 points", history.adapter.getItem(0))
        // A fresh list sees level 2 unlocked from the saved stats.
        assertTrue(levelSelection().viewModel.levelAdapter.dataList[1].unLock)
    }

    @Test
    fun whenTimeRunsOutTheCorrectHintAddsTimeAndAWrongOneFailsTheRound() {
        val game = play(2)
        fun answer(correct: Boolean) {
            // Advances 121 s of looper time, enough for the round's timer to run out and ask about
            // more time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
            game.shown<TimeIncreaseFragment>().alert.getButton(BUTTON_POSITIVE).performClick()
            val choice = game.shown<ChoiceFragment>()
            // The choice dialog's title is the first word's Arabic meaning.
            assertEquals(game.words[0].meaning.arabic, choice.alert.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
            // Clicks the first hint whose correct flag matches the wanted answer.
            choice.alert.listView.performItemClick(null, choice.hints.indexOfFirst { it.correct == correct }, 0)
            settle()
        }
        answer(true)
        assertEquals(29, game.secondsLeft)
        // After a second time-out, a wrong hint ends the round with the fail dialog.
        answer(false)
        game.shown<LevelFailFragment>().alert.getButton(BUTTON_POSITIVE).performClick()
        // The lost round is saved as level 2 with 0 points and not won, and getRounds gives it
        // first.
        assertEquals(GameRound(2, 0, false), GameRoundDataSource(DbHelper(app)).getRounds().first())
        // Confirming the fail dialog starts level 2 again.
        assertEquals(2, opened(GamePlayActivity::class.java).level.level)
    }
}
