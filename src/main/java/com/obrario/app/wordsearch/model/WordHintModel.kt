package com.obrario.app.wordsearch.model

/**
 * Pairs an Arabic word with a nullable list of hints, each holding Urdu, English and Hindi text
 * and a correct flag.
 */
class WordHintModel {
    var arabicWord: String = ""
    var hints: MutableList<Hint>? = null

    data class Hint(
            var hintUrdu: String? = null,
            var hintEnglish: String? = null,
            var hintHindi: String? = null,
            var correct: Boolean = false
    )
}
