/*
 * One level's limits and progress: locked, with zero points, by default.
 */
package com.obrario.app.wordsearch.data

data class LevelData(
        var level: Int,
        var characterLimit: Int,
        var numberOfWords: Int,
        var unLock: Boolean = false,
        var points: Int = 0
)
