/*
 * Opens game.db at schema version 1 and, on first creation, makes the rounds table that
 * GameRoundDataSource reads and writes.
 */
package com.obrario.app.wordsearch.data.sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DbHelper(context: Context) : SQLiteOpenHelper(context, "game.db", null, 1) {
    /**
     * won is stored as an integer because SQLite has no boolean column type.
     */
    override fun onCreate(db: SQLiteDatabase) =
        db.execSQL("create table rounds (id integer primary key autoincrement, level integer, points integer, won integer)")

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
