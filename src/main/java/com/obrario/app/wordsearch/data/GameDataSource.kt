/*
 * Storage contract for played rounds, implemented over SQLite by GameRoundDataSource.
 */
package com.obrario.app.wordsearch.data

import com.obrario.app.wordsearch.model.GameRound

interface GameDataSource {
    fun saveRound(round: GameRound)

    /** Newest first. */
    fun getRounds(): List<GameRound>
}
