/*
 * Stores auth values in the private auth SharedPreferences file: an access token kept
 * Base64-encoded and decoded on read, and a random database key created on the first request and
 * reused after.
 */
package com.pelletix.us.AfibTogether.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.util.UUID;

@SuppressWarnings({"WeakerAccess", "unused", "SameParameterValue"})
public class AuthPreferences {

    private final SharedPreferences sharedPreferences;

    public AuthPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("auth", Context.MODE_PRIVATE);
    }

    public String getAccessToken() {
        String accessToken = sharedPreferences.getString("access_token", null);
        if (accessToken != null) {
            // Decodes into a String with the platform default charset, matching getBytes in
            // setAccessToken.
            accessToken = new String(Base64.decode(accessToken, Base64.DEFAULT));
        }
        return accessToken;
    }

    // Synchronized so that two threads can't both find no key and each write a different UUID;
    // apply writes in the background, but later reads see the new value at once.
    public synchronized String getSetRandomDatabaseKey() {
        String random = sharedPreferences.getString("random_database_key", null);
        if (random == null) {
            random = UUID.randomUUID().toString();
            sharedPreferences.edit().putString("random_database_key", random).apply();
        }
        return random;
    }

    public void setAccessToken(String accessToken) {
        if (accessToken != null) {
            accessToken = Base64.encodeToString(accessToken.getBytes(), Base64.DEFAULT);
            sharedPreferences.edit().putString("access_token", accessToken).apply();
        } else {
            sharedPreferences.edit().remove("access_token").apply();
        }
    }
}
