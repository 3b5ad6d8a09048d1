/*
 * Gets a fresh access token with the client-credentials grant and retries a request the server
 * rejected. OkHttp calls authenticate with the failed response. It gives up if that request
 * already carried a Bearer header or no token is stored. Otherwise it posts the client credentials
 * to the token endpoint, saves the returned token and its time in OauthPreferences, and returns
 * the original request with a Bearer header added.
 */
package com.pelletix.us.AfibTogether.di;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.pref.OauthPreferences;
import com.pelletix.us.AfibTogether.util.AFibLog;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenAuthenticator implements Authenticator {
    private final OauthPreferences preferences;
    /**
     * Holds the token from the latest successful refresh. Every call on this instance shares it,
     * and it is read when the retried request is built.
     */
    private String newAccessToken;

    public TokenAuthenticator(OauthPreferences preferences) {
        this.preferences = preferences;
    }

    private boolean hasBearerHeader(@NonNull Response response) {
        String authHeader = response.request().header("Authorization");

        return authHeader != null && authHeader.startsWith("Bearer");
    }


    @Override
    public Request authenticate(Route route, Response response) throws IOException {

        String oldAccessToken = preferences.getOauthAccessToken();
        Context context = preferences.getContext();

        // Returning null tells OkHttp not to retry, so a request that already failed with a Bearer
        // token is not retried again.
        if (hasBearerHeader(response) || oldAccessToken == null)
            return null;

        FormBody requestBody = new FormBody.Builder()
                .add("client_id", context.getResources().getString(R.string.newton_client_id))
                .add("client_secret", context.getResources().getString(R.string.newton_client_secret))
                .add("grant_type", "client_credentials")
                .add("scope", " ")
                .build();

        String url = context.getResources().getString(R.string.newton_base_url) + "oauth/token";


        // Built from the failed request, so its headers carry over while the URL and body are
        // replaced.
        Request request = response.request().newBuilder().url(url).post(requestBody).build();
        OkHttpClient client = new OkHttpClient();
        try {
            Response tokenHttpResponse = client.newCall(request).execute();
            try {
              // A non-success status throws out of authenticate, so the original call fails with
              // that IOException; a body that is not valid JSON returns null instead.
              if (!tokenHttpResponse.isSuccessful())
                  throw new IOException("Unexpected code" + tokenHttpResponse);

              String jsonData = tokenHttpResponse.body().string();

              JSONObject tokenResponse =  new JSONObject(jsonData);
              newAccessToken = tokenResponse.getString("access_token");
              AFibLog.e("ACCESS TOKEN..");
              preferences.setOauthAccessToken(newAccessToken);
              preferences.setOauthAccessTokenTime();

          } finally {
                if (tokenHttpResponse != null) {
                    tokenHttpResponse.close();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return response.request().newBuilder().header("Authorization", "Bearer " + newAccessToken).build();
    }
}
