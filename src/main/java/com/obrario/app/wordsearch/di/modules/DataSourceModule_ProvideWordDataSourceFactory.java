/*
 * Supplies a WordDataSource by passing a Context from the graph to DataSourceModule's provider
 * method. It is one of the two inputs the view model factory binding asks for.
 */
package com.obrario.app.wordsearch.di.modules;

import android.content.Context;

import com.obrario.app.wordsearch.data.WordDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideWordDataSourceFactory
    implements Factory<WordDataSource> {
  private final DataSourceModule module;

  private final Provider<Context> contextProvider;

  public DataSourceModule_ProvideWordDataSourceFactory(DataSourceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WordDataSource get() {
    // Fetches the context on each call and calls the module again. Sharing a single word data
    // source therefore depends on how this binding is scoped, not on this class.
    return provideWordDataSource(module, contextProvider.get());
  }

  public static DataSourceModule_ProvideWordDataSourceFactory create(DataSourceModule module,
      Provider<Context> contextProvider) {
    return new DataSourceModule_ProvideWordDataSourceFactory(module, contextProvider);
  }

  /**
   * Lets code that already holds a Context build the data source directly. It still throws
   * NullPointerException if the module returns null, because the method is not marked Nullable.
   */
  public static WordDataSource provideWordDataSource(DataSourceModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideWordDataSource(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
