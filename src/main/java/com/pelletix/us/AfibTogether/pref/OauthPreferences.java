/*
 * Keeps an OAuth access token and the time it was stamped in the private oauth SharedPreferences
 * file, and exposes the Context it was built with.
 */
package com.pelletix.us.AfibTogether.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class OauthPreferences {

    private final SharedPreferences sharedPreferences;
    private final Context context;

    public OauthPreferences(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("oauth", Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return context;
    }

    public String getOauthAccessToken() {
        // Returns an empty string when unset, including after null has been passed to the setter.
        return sharedPreferences.getString("oauth_access_token", "");
    }

    /**
     * Returns 0 when no time is saved; setOauthAccessTokenTime stamps the current wall-clock
     * millis and is not called by setOauthAccessToken.
     */
    public Long getOauthAccessTokenTime() {
        return sharedPreferences.getLong("oauth_access_token_time", 0);
    }

    public void setOauthAccessToken(String oauthAccessToken) {
        if (oauthAccessToken != null) {
            sharedPreferences.edit().putString("oauth_access_token", oauthAccessToken).apply();
        } else {
            sharedPreferences.edit().remove("oauth_access_token").apply();
        }
    }

    public void setOauthAccessTokenTime() {
        sharedPreferences.edit().putLong("oauth_access_token_time", System.currentTimeMillis()).apply();
    }
}
