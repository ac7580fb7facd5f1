/*
 * Holds level-screen state. It builds the level list, totals the points, feeds the adapter and
 * submits the total to the leaderboard. A tap on an unlocked level stores it and posts
 * LEVEL_SELECTED. The subscription flag lives in the default shared preferences.
 */
package com.obrario.app.wordsearch.features.level

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.obrario.app.wordsearch.WordSearchApp
import com.obrario.app.wordsearch.data.ConstantData
import com.obrario.app.wordsearch.data.LevelData
import com.obrario.app.wordsearch.features.leaderboards.LeaderBoardManager
import com.obrario.app.wordsearch.model.Actions
import com.obrario.app.wordsearch.model.Event
import com.obrario.app.wordsearch.model.UserStats
import javax.inject.Inject

class LevelViewModel(val app: Application) : AndroidViewModel(app) {

    var eventObserver = MutableLiveData<Event<Actions>>()
    val levelAdapter: LevelAdapter = LevelAdapter(this)
    private var preference: SharedPreferences? = null
    var selectedLevel: LevelData? = null

    @Inject
    lateinit var userStats: UserStats

    var totalPoints: ObservableInt = ObservableInt()


    init {
        preference = PreferenceManager.getDefaultSharedPreferences(app)
        (getApplication() as WordSearchApp).appComponent.inject(this)
    }

    fun displayLevels(leaderBoardManager: LeaderBoardManager) {
        val list = ConstantData.provideListOfLevelData()
        list.forEach { level ->
            userStats.levels.firstOrNull { it.level == level.level }?.let {
                level.unLock = true
                level.points = it.points
            }
        }
        // Sums over every level: if two levels have 30 and 50 points and the rest have 0, the
        // total is 80.
        totalPoints.set(list.sumBy { it.points })
        levelAdapter.setData(list)
        leaderBoardManager.submitScore(totalPoints.get())
    }

    fun onLevelSelection(levelData: LevelData) {
        if (levelData.unLock) {
            this.selectedLevel = levelData
            eventObserver.postValue(Event(Actions.LEVEL_SELECTED))
        } else Log.e("Level status", "level is locked")
    }

    fun updateUserSubscription(status: Boolean) {
        preference?.edit()?.putBoolean("subscription", status)?.apply()
    }

    /**
     * Returns true when nothing is stored, so a first launch treats the user as subscribed.
     */
    fun isUserSubscribe() = preference?.getBoolean("subscription", true)
}
