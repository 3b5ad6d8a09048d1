package com.pelletix.us.AfibTogether.model;

/**
 * Reply of the sign-in service. Only the access token is read; the field keeps the service's JSON
 * name.
 */
public class JanrainResult {

    private String access_token;

    public String getAccessToken() {
        return access_token;
    }

    public boolean hasAccessToken() {
        return access_token != null && !access_token.isEmpty();
    }
}
