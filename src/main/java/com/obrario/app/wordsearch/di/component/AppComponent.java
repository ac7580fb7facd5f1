/*
 * Defines the application's single dependency graph. It is built from AppModule and
 * DataSourceModule, and each inject method hands an already-created object to the graph so its
 * injected members are filled in. Bindings scoped with Singleton are created once per component
 * instance, so every target injected through the same component receives the same shared objects.
 */
package com.obrario.app.wordsearch.di.component;

import com.obrario.app.wordsearch.di.modules.AppModule;
import com.obrario.app.wordsearch.di.modules.DataSourceModule;
import com.obrario.app.wordsearch.features.FullscreenActivity;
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

import dagger.Component;

import javax.inject.Singleton;

/**
 * {@link AppComponent} for dependency injection to retrieve objects at run time. This interface
 * informs {@link AppComponent} of what objects are going to be requested. the modules are also
 * registered here.Shared objects are scoped with {@link Singleton}.
 */
@Singleton
@Component(modules = {AppModule.class, DataSourceModule.class})
public interface AppComponent {

  /* Injects */

  void inject(FullscreenActivity fullscreenActivity);

  // Dagger picks the overload by the argument's declared type. Only members declared in that type
  // and its supertypes get injected, so an injected subclass needs its own overload here.
  void inject(GameHistoryActivity gameHistoryActivity);

  void inject(GameOverActivity gameOverActivity);

  void inject(ChoiceFragment choiceFragment);

  void inject(GamePlayActivity gamePlayActivity);

  void inject(LevelCompleteFragment levelCompleteFragment);

  void inject(LevelFailFragment levelFailFragment);

  void inject(MeaningFragment meaningFragment);

  void inject(SubscriptionFragment subscriptionFragment);

  void inject(TimeIncreaseFragment timeIncreaseFragment);

  void inject(WordsMeaningFragment wordsMeaningFragment);

  // Injection fills members only when this call is made. Whoever creates the view model must call
  // inject before any injected member is read, or those members stay null.
  void inject(LevelViewModel levelViewModel);

  void inject(MainMenuActivity mainMenuActivity);

}
