package com.pelletix.us.AfibTogether.di;

import android.text.TextUtils;

import com.pelletix.us.AfibTogether.Config;
import com.pelletix.us.AfibTogether.pref.AuthPreferences;
import com.pelletix.us.AfibTogether.pref.OauthPreferences;
import com.pelletix.us.AfibTogether.util.ResourceProvider;

import dagger.Module;
import dagger.Provides;

import java.util.Collections;
import java.util.List;

import javax.inject.Singleton;

import okhttp3.ConnectionSpec;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@Module
public class OkHttpModule {

    /**
     * TLS only, no cleartext. Shared by the API client and Picasso's own client.
     */
    private static List<ConnectionSpec> connectionSpecs() {
        return Collections.singletonList(ConnectionSpec.MODERN_TLS);
    }

    /**
     * Changes the builder, so it has to run before build().
     */
    static void configureTls(OkHttpClient.Builder builder) {
        builder.connectionSpecs(connectionSpecs());
    }

    @Provides
    List<ConnectionSpec> provideConnectionSpecs() {
        return connectionSpecs();
    }

    /**
     * A request that already has an Authorization header keeps it (the authenticator's retry, for
     * one). Otherwise it gets the stored bearer token, or the Basic credentials while no token is
     * stored. A 401 to a request without a bearer token makes TokenAuthenticator fetch one and retry.
     */
    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(AuthPreferences authPreferences, ResourceProvider resourceProvider,
                                     OauthPreferences oauthPreferences) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(
                        addHeaders(chain.request(), authPreferences, resourceProvider, oauthPreferences)))
                .authenticator(new TokenAuthenticator(oauthPreferences));

        configureTls(builder);
        return builder.build();
    }

    private static Request addHeaders(Request request, AuthPreferences authPreferences,
                                      ResourceProvider resourceProvider, OauthPreferences oauthPreferences) {
        Request.Builder builder = request.newBuilder();

        if (request.header("Authorization") == null) {
            String oauthAccessToken = oauthPreferences.getOauthAccessToken();
            if (!TextUtils.isEmpty(oauthAccessToken)) {
                builder.header("Authorization", "Bearer " + oauthAccessToken);
            } else {
                builder.header("Authorization", Credentials.basic(Config.getNewtonUsername(resourceProvider),
                        Config.getNewtonPassword(resourceProvider)));
            }
        }

        // The sign-in token, once a sign-in has stored one.
        String accessToken = authPreferences.getAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            builder.header("X-Access-Token", accessToken);
        }

        return builder.build();
    }
}
