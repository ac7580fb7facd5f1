package com.obrario.app.wordsearch.model

/** Hands its content out once. */
class Event<T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled() = if (handled) null else content.also { handled = true }
}
