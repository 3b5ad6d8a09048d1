/*
 * Offers AuthPreferences, MiscPreferences and OauthPreferences for injection. Each is built from
 * the one Context given to the constructor and marked @Singleton, so a component shares one
 * instance of each.
 */
package com.pelletix.us.AfibTogether.di;

import android.content.Context;

import com.pelletix.us.AfibTogether.pref.AuthPreferences;
import com.pelletix.us.AfibTogether.pref.MiscPreferences;
import com.pelletix.us.AfibTogether.pref.OauthPreferences;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class PreferenceModule {
    private final Context context;

    public PreferenceModule(Context context) {
        // Unlike the Picasso and ResourceProvider modules, this one stores the context as passed
        // instead of taking its application context.
        this.context = context;
    }

    @Provides
    @Singleton
    AuthPreferences provideAuthPreferences() {
        return new AuthPreferences(context);
    }

    @Provides
    @Singleton
    MiscPreferences provideMiscPreferences() { return new MiscPreferences(context); }

    @Provides
    @Singleton
    OauthPreferences provideOauthPreferences() { return new OauthPreferences(context); }
}
