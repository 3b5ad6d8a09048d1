/*
 * Retrofit interface for a form-encoded sign-in POST to oauth/auth_native_traditional. The
 * returned Flowable carries the parsed JanrainResult, and every value, including the email address
 * and password, is sent as a form field.
 */
package com.pelletix.us.AfibTogether.api;

import com.pelletix.us.AfibTogether.model.JanrainResult;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Janrain {

    @FormUrlEncoded
    @POST("oauth/auth_native_traditional")
    Flowable<JanrainResult> auth(
            @Field("client_id") String clientId,
            @Field("flow") String flow,
            @Field("flow_version") String flowVersion,
            @Field("form") String form,
            @Field("locale") String locale,
            @Field("redirect_uri") String redirectUri,
            @Field("response_type") String responseType,
            @Field("signInEmailAddress") String signInEmailAddress,
            @Field("currentPassword") String currentPassword
    );

}
