/*
 * Supplies a ViewModelFactory to the graph by passing a game data source and a word data source to
 * AppModule's provider method. Instances are built lazily through get, or directly through the
 * static provideViewModelFactory when the caller already holds both sources.
 */
package com.obrario.app.wordsearch.di.modules;

import com.obrario.app.wordsearch.data.GameDataSource;
import com.obrario.app.wordsearch.data.WordDataSource;
import com.obrario.app.wordsearch.features.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideViewModelFactoryFactory
    implements Factory<ViewModelFactory> {
  private final AppModule module;

  /**
   * Each call to get asks this provider for a fresh value, so any reuse of the data source depends
   * on how that binding is scoped.
   */
  private final Provider<GameDataSource> gameDataSourceProvider;

  private final Provider<WordDataSource> wordDataSourceProvider;

  public AppModule_ProvideViewModelFactoryFactory(AppModule module,
      Provider<GameDataSource> gameDataSourceProvider,
      Provider<WordDataSource> wordDataSourceProvider) {
    this.module = module;
    this.gameDataSourceProvider = gameDataSourceProvider;
    this.wordDataSourceProvider = wordDataSourceProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Java evaluates the arguments left to right, so the game data source is resolved before the
    // word data source. The module method is called again on every get, and this class keeps no
    // cached result.
    return provideViewModelFactory(module, gameDataSourceProvider.get(), wordDataSourceProvider.get());
  }

  public static AppModule_ProvideViewModelFactoryFactory create(AppModule module,
      Provider<GameDataSource> gameDataSourceProvider,
      Provider<WordDataSource> wordDataSourceProvider) {
    return new AppModule_ProvideViewModelFactoryFactory(module, gameDataSourceProvider, wordDataSourceProvider);
  }

  /**
   * Checks the module's result because the provider method is not marked Nullable. A null return
   * throws NullPointerException with the message shown instead of passing null into an injected
   * field.
   */
  public static ViewModelFactory provideViewModelFactory(AppModule instance,
      GameDataSource gameDataSource, WordDataSource wordDataSource) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(gameDataSource, wordDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
