/*
 * Contract for word content: plain word lists, words with their meanings, and the hint question
 * for one word. WordsDataSourceImpl implements it.
 */
package com.obrario.app.wordsearch.data

import com.obrario.app.wordsearch.model.Word
import com.obrario.app.wordsearch.model.WordHintModel
import com.obrario.app.wordsearch.model.WordToBeGuess
import com.obrario.app.wordsearch.model.WordsWithMeaning

interface WordDataSource {
    fun getWords(): List<Word?>
    fun getQuranicWords(): List<WordToBeGuess>?
    fun getWordsWithMeaning(): List<WordsWithMeaning>
    fun getHintsForTimeIncrease(word: String): WordHintModel
}
