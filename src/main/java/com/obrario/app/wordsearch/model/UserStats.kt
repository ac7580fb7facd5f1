/*
 * Holds the player's unlocked levels and an observable coin count that starts at 6. completeLevel
 * stores a level's points and appends the next level from ConstantData.
 */
package com.obrario.app.wordsearch.model

import androidx.databinding.ObservableInt
import com.obrario.app.wordsearch.data.ConstantData
import com.obrario.app.wordsearch.data.LevelData

data class UserStats(
        var levels: List<LevelData>,
        var coin: ObservableInt = ObservableInt(6)
) {
    /** Stores a played level's points and unlocks the next level, once. */
    fun completeLevel(level: Int, points: Int) {
        // Throws NoSuchElementException if the level is not in the unlocked list.
        levels.first { it.level == level }.points = points
        if (levels.none { it.level == level + 1 }) {
            ConstantData.provideListOfLevelData().firstOrNull { it.level == level + 1 }?.let { levels = levels + it }
        }
    }
}
