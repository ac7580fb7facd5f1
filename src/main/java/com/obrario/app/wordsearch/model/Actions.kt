/*
 * Action kinds as an enum; LEVEL_SELECTED is its only value.
 */
package com.obrario.app.wordsearch.model

enum class Actions {
    LEVEL_SELECTED
}
