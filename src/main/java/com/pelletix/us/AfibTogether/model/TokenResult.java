package com.pelletix.us.AfibTogether.model;

/**
 * Reply of the OAuth token request. The field keeps the JSON name, and so does its getter.
 */
public class TokenResult {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
