/*
 * Picks word rows from tbl_WordSeekerGames for the current level and builds hint sets for one
 * word. getWords and getWordsWithMeaning each run getQuranicWords. That query orders rows by
 * random(), so every call can return a different set, and two calls never share their results.
 * getHintsForTimeIncrease runs two queries. The first finds the correct meaning of the given word.
 * The second draws two random rows whose meanings serve as the other hints.
 */
package com.obrario.app.wordsearch.data.sqlite

import android.content.Context
import com.obrario.app.wordsearch.data.BaseRepository
import com.obrario.app.wordsearch.data.LevelData
import com.obrario.app.wordsearch.data.WordDataSource
import com.obrario.app.wordsearch.model.Word
import com.obrario.app.wordsearch.model.WordHintModel
import com.obrario.app.wordsearch.model.WordHintModel.Hint
import com.obrario.app.wordsearch.model.WordToBeGuess
import com.obrario.app.wordsearch.model.WordsWithMeaning
import java.util.Collections
import org.chalup.microorm.MicroOrm

class WordsDataSourceImpl(ctx: Context, val levelData: LevelData)
    : BaseRepository(ctx),
        WordDataSource {


    override fun getWords(): List<Word?> {
        val words = mutableListOf<Word?>()
        // A null list yields an empty result rather than an error.
        val list = getQuranicWords()
        list?.forEach {
            // Every Word gets id 0, so ids do not tell words apart.
            words.add(Word(0, it.withoutAerab))
        }
        return words
    }

    override fun getQuranicWords(): List<WordToBeGuess>? {
        // The level values go straight into the SQL. For example, characterLimit 5 and
        // numberOfWords 8 return at most 8 random five-letter rows.
        val query = "select * from tbl_WordSeekerGames where wordLength = ${levelData.characterLimit} order by random() limit ${levelData.numberOfWords}"
        val cursor = getDatabaseResult(query)
        val microOrm = MicroOrm()
        // use closes the cursor after MicroOrm maps every row, even if mapping throws.
        return cursor.use {
            microOrm.listFromCursor(cursor, WordToBeGuess::class.java)
        }
    }

    override fun getWordsWithMeaning(): List<WordsWithMeaning> {
        val wordsWithMeaning = mutableListOf<WordsWithMeaning>()
        val list = getQuranicWords()
        list?.forEach {
            // Each pair holds the plain Word and the full row it came from.
            wordsWithMeaning.add(WordsWithMeaning(Word(0, it.withoutAerab), it))
        }
        return wordsWithMeaning
    }

    override fun getHintsForTimeIncrease(word: String): WordHintModel {
        val wordHintModel = WordHintModel()
        val hints = mutableListOf<Hint>()
        // Single quotes are doubled so the word cannot break out of the SQL literal
        var query = "select * from tbl_WordSeekerGames where  WithoutAerab like  '${word.replace("'", "''")}'"
        var cursor = getDatabaseResult(query)
        val orm = MicroOrm()

        cursor?.use {
            // Only the first matching row is used. With no match, arabicWord stays unset and no
            // hint is marked correct.
            val selectedWord = if (cursor.moveToFirst()) orm.fromCursor(cursor, WordToBeGuess::class.java) else null
            selectedWord?.let {
                wordHintModel.arabicWord = it.arabic
                hints.add(Hint(hintUrdu = it.urdu, hintEnglish = it.english, hintHindi = it.hindi, correct = true))
            }

        }
        // This query ignores word length and level, so the other hints can come from any row in
        // the table.
        query = "select * from  tbl_WordSeekerGames order by random() limit 2"
        cursor = getDatabaseResult(query)
        cursor?.use {
            val randomWords = orm.listFromCursor(cursor, WordToBeGuess::class.java)
            randomWords?.forEach {
                hints.add(Hint(hintUrdu = it.urdu, hintEnglish = it.english, hintHindi = it.hindi, correct = false))
            }
        }
        // Shuffled so the correct hint (correct = true) is not always first.
        Collections.shuffle(hints)
        wordHintModel.hints = hints
        return wordHintModel
    }
}
