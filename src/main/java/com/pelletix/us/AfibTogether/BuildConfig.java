package com.pelletix.us.AfibTogether;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelletix.us.AfibTogether";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "usProd";
  public static final int VERSION_CODE = 10555;
  public static final String VERSION_NAME = "2.0.2";
  public static final String FLAVOR_country = "us";
  public static final String FLAVOR_environment = "prod";
  public static final boolean isDebuggable = false;
}
