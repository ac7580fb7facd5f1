package com.obrario.app.wordsearch.data

object ConstantData {
    /** Six levels: words of 3, 3, 4, 4, 5, 5 letters, 3 to 6 of them. */
    fun provideListOfLevelData() = (1..6).map { LevelData(it, 3 + (it - 1) / 2, 3 + it / 2) }
}
