/*
 * Form-encoded POST to oauth/token that sends the client id, secret, grant type and scope as
 * fields. The caller picks the grant and scope, and TokenResult holds the parsed reply.
 */
package com.pelletix.us.AfibTogether.api;

import com.pelletix.us.AfibTogether.model.TokenResult;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OAuth {

    @POST("oauth/token")
    @FormUrlEncoded
    Flowable<TokenResult> auth(@Field("client_id") String clientId,
                               @Field("client_secret") String clientSecret,
                               @Field("grant_type") String grantType,
                               @Field("scope") String scope);
}
