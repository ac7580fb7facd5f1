/*
 * Holds the two data sources so that screens can reach them through ViewModelProviders.
 */
package com.obrario.app.wordsearch.features.gameplay

import androidx.lifecycle.ViewModel
import com.obrario.app.wordsearch.data.GameDataSource
import com.obrario.app.wordsearch.data.WordDataSource

class GameViewModel(val gameDataSource: GameDataSource, val wordDataSource: WordDataSource) : ViewModel()
