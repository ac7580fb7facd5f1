/*
 * Holds a word's text with its numeric id; data-class equality compares both.
 */
package com.obrario.app.wordsearch.model

data class Word(var id: Int, var word: String)
