/*
 * Saves and lists rounds in the rounds table of game.db, with MicroOrm mapping GameRound to and
 * from rows.
 */
package com.obrario.app.wordsearch.data.sqlite

import com.obrario.app.wordsearch.data.GameDataSource
import com.obrario.app.wordsearch.model.GameRound
import org.chalup.microorm.MicroOrm

class GameRoundDataSource(private val dbHelper: DbHelper) : GameDataSource {
    private val orm = MicroOrm()

    override fun saveRound(round: GameRound) {
        dbHelper.writableDatabase.use { it.insert("rounds", null, orm.toContentValues(round)) }
    }

    /**
     * Sorting by descending id gives newest first, because autoincrement ids grow with each
     * insert.
     */
    override fun getRounds(): List<GameRound> = dbHelper.readableDatabase.use { db ->
        db.rawQuery("select * from rounds order by id desc", null).use { orm.listFromCursor(it, GameRound::class.java) }
    }
}
