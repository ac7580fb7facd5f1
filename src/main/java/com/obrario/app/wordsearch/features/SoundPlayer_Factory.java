/*
 * Builds a SoundPlayer by calling its constructor with a Context and Preferences taken from the
 * graph. This is constructor injection rather than a module method, so no module instance is
 * involved.
 */
package com.obrario.app.wordsearch.features;

import android.content.Context;

import com.obrario.app.wordsearch.features.settings.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundPlayer_Factory implements Factory<SoundPlayer> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  public SoundPlayer_Factory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SoundPlayer get() {
    // Both dependencies are resolved on every call, the context before the preferences, and a new
    // SoundPlayer is constructed each time.
    return newInstance(contextProvider.get(), preferencesProvider.get());
  }

  public static SoundPlayer_Factory create(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    return new SoundPlayer_Factory(contextProvider, preferencesProvider);
  }

  /**
   * No null check is needed here, since a constructor call cannot yield null.
   */
  public static SoundPlayer newInstance(Context context, Preferences preferences) {
    return new SoundPlayer(context, preferences);
  }
}
