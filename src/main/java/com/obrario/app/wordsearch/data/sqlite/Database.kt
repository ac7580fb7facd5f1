/*
 * Opens the SQLite file "words.db" by default at schema version 1. Both callbacks are empty, so
 * this helper never creates or migrates any tables.
 */
package com.obrario.app.wordsearch.data.sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class Database(val context: Context, var dbName: String = "words.db") : SQLiteOpenHelper(context, dbName, null, 1) {
    override fun onCreate(db: SQLiteDatabase?) {}

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }
}
