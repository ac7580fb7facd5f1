/*
 * Supplies a DbHelper by passing a Context from the graph to DataSourceModule's provider method. A
 * game data source factory in this package asks for a DbHelper through a provider, which this
 * factory can serve.
 */
package com.obrario.app.wordsearch.di.modules;

import android.content.Context;

import com.obrario.app.wordsearch.data.sqlite.DbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideDbHelperFactory implements Factory<DbHelper> {
  private final DataSourceModule module;

  private final Provider<Context> contextProvider;

  public DataSourceModule_ProvideDbHelperFactory(DataSourceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DbHelper get() {
    // The context is fetched on every call and the module is asked again each time. Whether one
    // DbHelper is shared depends on the scoping applied around this factory.
    return provideDbHelper(module, contextProvider.get());
  }

  public static DataSourceModule_ProvideDbHelperFactory create(DataSourceModule module,
      Provider<Context> contextProvider) {
    return new DataSourceModule_ProvideDbHelperFactory(module, contextProvider);
  }

  public static DbHelper provideDbHelper(DataSourceModule instance, Context context) {
    // Rejects a null DbHelper from the module with NullPointerException, because the provider
    // method is not marked Nullable.
    return Preconditions.checkNotNull(instance.provideDbHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
