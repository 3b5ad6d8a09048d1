package com.pelletix.us.AfibTogether.features.recall;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Builds an unconnected HTTPS GET connection to the given URL that asks for JSON, using sockets
 * from TLSSocketFactory and fixed connect and read timeouts; callers connect and disconnect it
 * themselves.
 */
public class DefaultHttpsURLConnection {
    public static HttpsURLConnection getDefaultConnection(@NonNull final String hostName,
                                                          @NonNull final String hostUrl)
            throws IOException, NoSuchAlgorithmException, KeyManagementException {
        // A malformed URL string throws MalformedURLException, an IOException, from here.
        URL url = new URL(hostUrl);
        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();

        // Sockets made through this factory are limited to TLSv1.2 where the platform supports it.
        connection.setSSLSocketFactory(new TLSSocketFactory());
        connection.setHostnameVerifier(new HostnameVerifier() {

            @Override
            public boolean verify(String hostnameFromHostUrl, SSLSession session) {
                HostnameVerifier hv =
                        HttpsURLConnection.getDefaultHostnameVerifier();
                return hv.verify(hostName, session);
            }
        });
        connection.setRequestMethod("GET");
        connection.setRequestProperty("Accept", "application/json");
        // Caching is off so each call reaches the server.
        connection.setUseCaches(false);
        connection.setAllowUserInteraction(false);

        // Timeout for establishing a connection - 15 seconds.
        connection.setConnectTimeout(15000);
        // Timeout for reads - 10 seconds.
        connection.setReadTimeout(10000);

        return connection;
    }
}
