package com.obrario.app.wordsearch.model

/**
 * Pairs a Word with the WordToBeGuess row that holds its meanings.
 */
data class WordsWithMeaning(
        var word: Word,
        var meaning: WordToBeGuess
)
