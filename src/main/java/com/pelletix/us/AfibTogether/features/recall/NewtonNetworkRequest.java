package com.pelletix.us.AfibTogether.features.recall;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;

/**
 * Fetches a RecallResult over HTTPS and parses the JSON body with Gson. makeNetworkRequest builds
 * the connection through DefaultHttpsURLConnection, reads the body only for status 200 or 201, and
 * turns every other status and each caught exception into null. The connection is disconnected in
 * every case.
 */
public class NewtonNetworkRequest implements NetworkRequest {

    //region Non-public Fields
    private String accessToken = "";
    private String url;
    private String hostName;
    private String primaryKey = "";
    private String secondaryKey = "";
    //endregion

    //region Constructors
    public NewtonNetworkRequest(@NonNull final String primaryKeyValue,
                                @NonNull final String secondaryKeyValue,
                                @NonNull final String hostNameValue,
                                @NonNull final String hostUrl) {
        this.primaryKey = primaryKeyValue;
        this.secondaryKey = secondaryKeyValue;
        this.hostName = hostNameValue;
        this.url = hostUrl;
    }
    /**
     * The key fields are not set by this constructor; the token given here is what
     * makeNetworkRequest appends to the URL.
     */
    public NewtonNetworkRequest(@NonNull final String hostNameValue,
                                @NonNull final String hostUrl,
                                @NonNull final String authToken) {
        this.hostName = hostNameValue;
        this.url = hostUrl;
        this.accessToken = authToken;
    }
    //endregion

    //region Non-Public Methods
    private String readStream(InputStream is) {
        // The \A delimiter matches only at the start of input, so next returns the whole stream as
        // one string; an empty stream throws NoSuchElementException, which makeNetworkRequest
        // catches.
        return new Scanner(is).useDelimiter("\\A").next();
    }
    //endregion

    @Override
    @Nullable
    public RecallResult makeNetworkRequest() {
        HttpsURLConnection connection = null;
        RecallResult result;
        try {
            connection = DefaultHttpsURLConnection.getDefaultConnection(hostName, url + "?access_token=" + accessToken);

            connection.connect();
            int response = connection.getResponseCode();

            // 201 is handled like 200; any other code, redirects and errors included, yields null
            // without reading the body.
            if (response == 200 || response == 201) {
                Gson gson = new Gson();
                InputStream responseStream = connection.getInputStream();
                String dataString = readStream(responseStream);

                RecallResult recallResult = gson.fromJson(dataString, RecallResult.class);
                result = recallResult;
            } else {
                result = null;
            }
        } catch (java.security.NoSuchAlgorithmException | java.security.KeyManagementException | IOException
                | java.util.NoSuchElementException | com.google.gson.JsonParseException e) {
            e.printStackTrace();
            result = null;
        } finally {
            if (connection != null) {
                try {
                    // Exceptions from disconnect are swallowed so they cannot replace the result
                    // already chosen.
                    connection.disconnect();
                } catch (Exception e) {
                    // do nothing.
                }
            }
        }
        return result;
    }
}
