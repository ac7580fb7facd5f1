/*
 * Implements AppComponent. initialize builds one Provider per binding, and the inject methods use
 * them to fill the fields of activities, ChoiceFragment and LevelViewModel. Preferences, UserStats
 * and DbHelper are wrapped in DoubleCheck, so each is created once and shared by every injection
 * from this component. The other providers build a new object on each get. The Builder requires an
 * AppModule and creates its own DataSourceModule.
 */
package com.obrario.app.wordsearch.di.component;

import android.content.Context;

import com.obrario.app.wordsearch.data.GameDataSource;
import com.obrario.app.wordsearch.data.WordDataSource;
import com.obrario.app.wordsearch.data.sqlite.DbHelper;
import com.obrario.app.wordsearch.di.modules.AppModule;
import com.obrario.app.wordsearch.di.modules.AppModule_ProvideViewModelFactoryFactory;
import com.obrario.app.wordsearch.di.modules.DataSourceModule;
import com.obrario.app.wordsearch.di.modules.DataSourceModule_ProvideDbHelperFactory;
import com.obrario.app.wordsearch.di.modules.DataSourceModule_ProvideGameRoundDataSourceFactory;
import com.obrario.app.wordsearch.di.modules.DataSourceModule_ProvideWordDataSourceFactory;
import com.obrario.app.wordsearch.features.FullscreenActivity;
import com.obrario.app.wordsearch.features.SoundPlayer;
import com.obrario.app.wordsearch.features.SoundPlayer_Factory;
import com.obrario.app.wordsearch.features.ViewModelFactory;
import com.obrario.app.wordsearch.features.gamehistory.GameHistoryActivity;
import com.obrario.app.wordsearch.features.gameover.GameOverActivity;
import com.obrario.app.wordsearch.features.gameplay.ChoiceFragment;
import com.obrario.app.wordsearch.features.gameplay.GamePlayActivity;
import com.obrario.app.wordsearch.features.gameplay.LevelCompleteFragment;
import com.obrario.app.wordsearch.features.gameplay.LevelFailFragment;
import com.obrario.app.wordsearch.features.gameplay.MeaningFragment;
import com.obrario.app.wordsearch.features.gameplay.SubscriptionFragment;
import com.obrario.app.wordsearch.features.gameplay.TimeIncreaseFragment;
import com.obrario.app.wordsearch.features.gameplay.WordsMeaningFragment;
import com.obrario.app.wordsearch.features.level.LevelViewModel;
import com.obrario.app.wordsearch.features.mainmenu.MainMenuActivity;
import com.obrario.app.wordsearch.features.settings.Preferences;
import com.obrario.app.wordsearch.model.UserStats;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Written by hand in the form that Dagger's compiler gives, on the checked-in factories. */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Returns the Application held by AppModule; it is not cached, but it always returns that same
   * object.
   */
  private Provider<Context> provideContextProvider;
  private Provider<Preferences> providePreferencesProvider;
  private Provider<UserStats> provideUserStatsProvider;
  private Provider<DbHelper> provideDbHelperProvider;
  private Provider<GameDataSource> provideGameRoundDataSourceProvider;
  private Provider<WordDataSource> provideWordDataSourceProvider;
  private Provider<ViewModelFactory> provideViewModelFactoryProvider;
  private Provider<SoundPlayer> soundPlayerProvider;
  private DaggerAppComponent(AppModule appModuleParam, DataSourceModule dataSourceModuleParam) {
    initialize(appModuleParam, dataSourceModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppModule appModuleParam,
      final DataSourceModule dataSourceModuleParam) {
    this.provideContextProvider = appModuleParam::provideContext;
    this.providePreferencesProvider = DoubleCheck.provider(
        () -> appModuleParam.providePreferences(provideContextProvider.get()));
    // The lambda reads providePreferencesProvider only on the first get, so UserStats is built
    // from the shared Preferences.
    this.provideUserStatsProvider = DoubleCheck.provider(
        () -> appModuleParam.provideUserStats(providePreferencesProvider.get()));
    // provideContextProvider is passed by value here, so it must already be assigned, as it is
    // above.
    this.provideDbHelperProvider = DoubleCheck.provider(
        DataSourceModule_ProvideDbHelperFactory.create(dataSourceModuleParam, provideContextProvider));
    // Unwrapped, so each get makes a new GameRoundDataSource, but all of them share the one
    // DbHelper.
    this.provideGameRoundDataSourceProvider = DataSourceModule_ProvideGameRoundDataSourceFactory
        .create(dataSourceModuleParam, provideDbHelperProvider);
    // Each get builds a new WordsDataSourceImpl over level 1's data.
    this.provideWordDataSourceProvider = DataSourceModule_ProvideWordDataSourceFactory
        .create(dataSourceModuleParam, provideContextProvider);
    // Each get yields a new ViewModelFactory built over the two data source providers above.
    this.provideViewModelFactoryProvider = AppModule_ProvideViewModelFactoryFactory.create(
        appModuleParam, provideGameRoundDataSourceProvider, provideWordDataSourceProvider);
    // SoundPlayer has an @Inject constructor, so its factory takes the context and the shared
    // Preferences directly.
    this.soundPlayerProvider = SoundPlayer_Factory.create(provideContextProvider, providePreferencesProvider);
  }

  @Override
  public void inject(FullscreenActivity fullscreenActivity) {
    injectFullscreenActivity(fullscreenActivity);
  }

  @Override
  public void inject(GameHistoryActivity gameHistoryActivity) {
    // FullscreenActivity.onCreate already ran the base overload; setting preferences again gives
    // the same singleton.
    injectFullscreenActivity(gameHistoryActivity);
    gameHistoryActivity.viewModelFactory = provideViewModelFactoryProvider.get();
  }

  @Override
  public void inject(GameOverActivity gameOverActivity) {
    injectFullscreenActivity(gameOverActivity);
  }

  @Override
  public void inject(ChoiceFragment choiceFragment) {
    // Sets only viewModelFactory; ChoiceFragment calls this from its build method.
    choiceFragment.viewModelFactory = provideViewModelFactoryProvider.get();
  }

  @Override
  public void inject(GamePlayActivity gamePlayActivity) {
    // Sets preferences through the base, then the three fields GamePlayActivity declares.
    injectFullscreenActivity(gamePlayActivity);
    gamePlayActivity.soundPlayer = soundPlayerProvider.get();
    gamePlayActivity.userStats = provideUserStatsProvider.get();
    gamePlayActivity.viewModelFactory = provideViewModelFactoryProvider.get();
  }

  @Override
  public void inject(LevelCompleteFragment levelCompleteFragment) {}

  @Override
  public void inject(LevelFailFragment levelFailFragment) {}

  @Override
  public void inject(MeaningFragment meaningFragment) {}

  @Override
  public void inject(SubscriptionFragment subscriptionFragment) {}

  @Override
  public void inject(TimeIncreaseFragment timeIncreaseFragment) {}

  @Override
  public void inject(WordsMeaningFragment wordsMeaningFragment) {}

  @Override
  public void inject(LevelViewModel levelViewModel) {
    // This is the same singleton UserStats that GamePlayActivity updates, so level progress is
    // shared between the two.
    levelViewModel.userStats = provideUserStatsProvider.get();
  }

  @Override
  public void inject(MainMenuActivity mainMenuActivity) {
    injectFullscreenActivity(mainMenuActivity);
  }

  /**
   * Used by every activity overload, since each of those activities extends FullscreenActivity.
   */
  private void injectFullscreenActivity(FullscreenActivity instance) {
    instance.preferences = providePreferencesProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;
    private DataSourceModule dataSourceModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws on null, so a null module fails here rather than in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Throws if appModule was never called on this builder.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // The builder has no setter for DataSourceModule, so build always creates a default one.
      if (dataSourceModule == null) {
        this.dataSourceModule = new DataSourceModule();
      }
      return new DaggerAppComponent(appModule, dataSourceModule);
    }
  }
}
