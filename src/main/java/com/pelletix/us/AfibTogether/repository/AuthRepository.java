/*
 * Logs in to Janrain and keeps any access token it returns. fetchToken gathers the client id,
 * flow, form, locale, redirect URI, response type and credentials through ResourceProvider and
 * Config each time it is called, and subscribes to the request on the io scheduler. Every reply is
 * saved to AuthPreferences and then passed on unchanged, so callers get the same JanrainResult the
 * API gave.
 */
package com.pelletix.us.AfibTogether.repository;

import com.pelletix.us.AfibTogether.Config;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.api.Janrain;
import com.pelletix.us.AfibTogether.model.JanrainResult;
import com.pelletix.us.AfibTogether.pref.AuthPreferences;
import com.pelletix.us.AfibTogether.util.ResourceProvider;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

public class AuthRepository {

    private final Janrain janrain;
    private final AuthPreferences preferences;
    private final ResourceProvider resourceProvider;

    @Inject
    public AuthRepository(Janrain janrain, AuthPreferences preferences, ResourceProvider resourceProvider) {
        this.janrain = janrain;
        this.preferences = preferences;
        this.resourceProvider = resourceProvider;
    }

    public Flowable<JanrainResult> fetchToken() {
        return janrain.auth(Config.getJanrainClientId(resourceProvider),
                resourceProvider.getString(R.string.janrain_flow),
                resourceProvider.getString(R.string.janrain_flow_version),
                resourceProvider.getString(R.string.janrain_form),
                resourceProvider.getString(R.string.janrain_locale),
                resourceProvider.getString(R.string.janrain_redirect_uri),
                resourceProvider.getString(R.string.janrain_response_type),
                Config.getJanrainEmail(resourceProvider),
                Config.getJanrainPassword(resourceProvider))
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<JanrainResult, Publisher<JanrainResult>>() {
                    // The token is written before the result is emitted, so a subscriber that
                    // reads AuthPreferences when the result arrives sees the new token; a result
                    // without a token leaves the stored one as it was.
                    @Override
                    public Publisher<JanrainResult> apply(@NonNull JanrainResult result) {
                        if (result.hasAccessToken()) {
                            preferences.setAccessToken(result.getAccessToken());
                        }
                        return Flowable.just(result);
                    }
                }, new Function<Throwable, Publisher<JanrainResult>>() {
                    // A failed request passes its throwable on unchanged, so nothing is saved and
                    // the subscriber sees the original error.
                    @Override
                    public Publisher<JanrainResult> apply(@NonNull Throwable throwable) {
                        return Flowable.error(throwable);
                    }
                }, new Callable<Publisher<JanrainResult>>() {
                    // On completion no extra item is emitted; the stream just ends after the
                    // results already passed on.
                    @Override
                    public Publisher<JanrainResult> call() {
                        return Flowable.empty();
                    }
                });
    }

}
