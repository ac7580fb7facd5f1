/*
 * Provides the app-wide objects: the Application as Context, one Preferences and one UserStats per
 * component, and a new ViewModelFactory on each request. UserStats comes from the saved
 * preferences when present.
 */
package com.obrario.app.wordsearch.di.modules

import android.app.Application
import android.content.Context
import com.obrario.app.wordsearch.data.ConstantData
import com.obrario.app.wordsearch.data.GameDataSource
import com.obrario.app.wordsearch.data.WordDataSource
import com.obrario.app.wordsearch.features.ViewModelFactory
import com.obrario.app.wordsearch.features.settings.Preferences
import com.obrario.app.wordsearch.model.UserStats
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule(private val app: Application) {
    @Provides
    fun provideContext(): Context = app

    @Provides
    @Singleton
    fun providePreferences(context: Context) = Preferences(context)

    /** The saved stats, or a new player's: level 1 unlocked. */
    @Provides
    @Singleton
    fun provideUserStats(preferences: Preferences) =
        preferences.userStats ?: UserStats(ConstantData.provideListOfLevelData().take(1))

    /**
     * Unscoped: each injection gets its own factory, built over the data sources the component
     * supplies.
     */
    @Provides
    fun provideViewModelFactory(gameDataSource: GameDataSource, wordDataSource: WordDataSource) =
        ViewModelFactory(gameDataSource, wordDataSource)
}
