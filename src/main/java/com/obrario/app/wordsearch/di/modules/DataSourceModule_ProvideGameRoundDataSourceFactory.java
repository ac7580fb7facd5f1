/*
 * Supplies a GameDataSource by taking a DbHelper from the graph and passing it to
 * DataSourceModule's provideGameRoundDataSource. It sits downstream of the DbHelper binding, so
 * building a game data source first resolves a DbHelper.
 */
package com.obrario.app.wordsearch.di.modules;

import com.obrario.app.wordsearch.data.GameDataSource;
import com.obrario.app.wordsearch.data.sqlite.DbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideGameRoundDataSourceFactory
    implements Factory<GameDataSource> {
  private final DataSourceModule module;

  private final Provider<DbHelper> dbHelperProvider;

  public DataSourceModule_ProvideGameRoundDataSourceFactory(DataSourceModule module,
      Provider<DbHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public GameDataSource get() {
    // Resolves the DbHelper on every call before asking the module. Without a scope, each get may
    // construct a new DbHelper along with the data source.
    return provideGameRoundDataSource(module, dbHelperProvider.get());
  }

  public static DataSourceModule_ProvideGameRoundDataSourceFactory create(DataSourceModule module,
      Provider<DbHelper> dbHelperProvider) {
    return new DataSourceModule_ProvideGameRoundDataSourceFactory(module, dbHelperProvider);
  }

  /**
   * The static form lets a caller holding a DbHelper skip the provider. A null result from the
   * module throws NullPointerException with the message shown.
   */
  public static GameDataSource provideGameRoundDataSource(DataSourceModule instance,
      DbHelper dbHelper) {
    return Preconditions.checkNotNull(instance.provideGameRoundDataSource(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
