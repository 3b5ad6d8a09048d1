/*
 * Supplies AppDatabase by calling RoomModule.provideAppDatabase with the AuthPreferences taken
 * from its provider. The static helper turns a null result into a NullPointerException with the
 * given message.
 */
package com.pelletix.us.AfibTogether.di;

import com.pelletix.us.AfibTogether.database.AppDatabase;
import com.pelletix.us.AfibTogether.pref.AuthPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final RoomModule module;

  private final Provider<AuthPreferences> authPreferencesProvider;

  public RoomModule_ProvideAppDatabaseFactory(RoomModule module,
      Provider<AuthPreferences> authPreferencesProvider) {
    this.module = module;
    this.authPreferencesProvider = authPreferencesProvider;
  }

  @Override
  public AppDatabase get() {
    // Nothing is cached here, so each call reads AuthPreferences again and makes the module hash
    // the key and build a new Room database.
    return provideAppDatabase(module, authPreferencesProvider.get());
  }

  public static RoomModule_ProvideAppDatabaseFactory create(RoomModule module,
      Provider<AuthPreferences> authPreferencesProvider) {
    return new RoomModule_ProvideAppDatabaseFactory(module, authPreferencesProvider);
  }

  public static AppDatabase provideAppDatabase(RoomModule instance,
      AuthPreferences authPreferences) {
    return Preconditions.checkNotNull(instance.provideAppDatabase(authPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
