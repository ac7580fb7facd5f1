/*
 * Reads and writes settings in the default shared preferences: the time of the last ad and the
 * user's stats, stored as JSON.
 */
package com.obrario.app.wordsearch.features.settings

import android.content.Context
import android.preference.PreferenceManager
import com.google.gson.Gson
import com.obrario.app.wordsearch.model.UserStats

class Preferences(context: Context) {
    private val pref = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Gives 0 while no ad time has been saved.
     */
    val lastAdTime get() = pref.getLong("lastAdTime", 0)

    /**
     * apply writes to disk in the background, but the new value reads back at once.
     */
    fun saveLastAdTime(time: Long) = pref.edit().putLong("lastAdTime", time).apply()

    /** Saved as JSON under "userStats", the key that SplashActivity reads. */
    var userStats: UserStats?
        get() = Gson().fromJson(pref.getString("userStats", null), UserStats::class.java)
        set(value) = pref.edit().putString("userStats", Gson().toJson(value)).apply()
}
