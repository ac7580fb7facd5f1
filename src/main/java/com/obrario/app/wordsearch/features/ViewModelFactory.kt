/*
 * Builds view models for ViewModelProviders from the two data sources it is given.
 */
package com.obrario.app.wordsearch.features

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obrario.app.wordsearch.data.GameDataSource
import com.obrario.app.wordsearch.data.WordDataSource
import com.obrario.app.wordsearch.features.gameplay.GameViewModel

class ViewModelFactory(private val gameDataSource: GameDataSource, private val wordDataSource: WordDataSource) :
    ViewModelProvider.Factory {
    /**
     * Every requested class gets a GameViewModel, so callers must ask for GameViewModel, as each
     * caller shown does.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) = GameViewModel(gameDataSource, wordDataSource) as T
}
