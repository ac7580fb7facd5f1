/*
 * Gives subclasses raw read queries on words.db, each over its own database helper whose lifetime
 * is tied to the returned cursor.
 */
package com.obrario.app.wordsearch.data

import android.content.Context
import android.database.Cursor
import android.database.CursorWrapper
import com.obrario.app.wordsearch.data.sqlite.Database

open class BaseRepository(val context: Context) {
    /** A cursor on words.db; closing it closes the database too. */
    fun getDatabaseResult(query: String): Cursor {
        // A new Database on each call, so every cursor must be closed to release its helper.
        val database = Database(context)
        return object : CursorWrapper(database.readableDatabase.rawQuery(query, null)) {
            override fun close() {
                super.close()
                database.close()
            }
        }
    }
}
