/*
 * Holds the database version and decodes credential strings stored Base64-encoded in string
 * resources. Each getter reads its resource through ResourceProvider, decodes it with
 * Base64.DEFAULT and builds a String using the platform default charset.
 */
package com.pelletix.us.AfibTogether;

import android.util.Base64;

import com.pelletix.us.AfibTogether.util.ResourceProvider;

public class Config {
  public static final int DATABASE_VERSION = 18;

  public static String getJanrainClientId(ResourceProvider resourceProvider) {
    // If a resource is not valid Base64, Base64.decode throws IllegalArgumentException, and the
    // caller receives it.
    return new String(Base64.decode(resourceProvider.getString(R.string.janrain_client_id), Base64.DEFAULT));
  }

  public static String getJanrainEmail(ResourceProvider resourceProvider) {
    return new String(Base64.decode(resourceProvider.getString(R.string.janrain_email), Base64.DEFAULT));
  }

  public static String getJanrainPassword(ResourceProvider resourceProvider) {
    return new String(Base64.decode(resourceProvider.getString(R.string.janrain_password), Base64.DEFAULT));
  }

  public static String getNewtonPassword(ResourceProvider resourceProvider) {
    return new String(Base64.decode(resourceProvider.getString(R.string.newton_password), Base64.DEFAULT));
  }

  public static String getNewtonUsername(ResourceProvider resourceProvider) {
    return new String(Base64.decode(resourceProvider.getString(R.string.newton_username), Base64.DEFAULT));
  }
}
