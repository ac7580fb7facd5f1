package com.obrario.app.wordsearch.model

import androidx.databinding.ObservableInt
import com.obrario.app.wordsearch.data.LevelData

/**
 * A new UserStats starts with 6 coins unless another count is passed.
 */
data class UserStats(
        var levels: List<LevelData>,
        var coin: ObservableInt = ObservableInt(6)
)
