/*
 * Provides the data layer: one DbHelper per component, and on each request a new
 * GameRoundDataSource over that helper and a new WordsDataSourceImpl.
 */
package com.obrario.app.wordsearch.di.modules

import android.content.Context
import com.obrario.app.wordsearch.data.ConstantData
import com.obrario.app.wordsearch.data.GameDataSource
import com.obrario.app.wordsearch.data.WordDataSource
import com.obrario.app.wordsearch.data.sqlite.DbHelper
import com.obrario.app.wordsearch.data.sqlite.GameRoundDataSource
import com.obrario.app.wordsearch.data.sqlite.WordsDataSourceImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DataSourceModule {
    @Provides
    @Singleton
    fun provideDbHelper(context: Context) = DbHelper(context)

    /**
     * Unscoped, but the DbHelper passed in is the singleton, so every instance works through one
     * game.db helper.
     */
    @Provides
    fun provideGameRoundDataSource(dbHelper: DbHelper): GameDataSource = GameRoundDataSource(dbHelper)

    /** For the level-free calls, such as getHintsForTimeIncrease. */
    @Provides
    fun provideWordDataSource(context: Context): WordDataSource =
        WordsDataSourceImpl(context, ConstantData.provideListOfLevelData()[0])
}
