/*
 * Converts between a string-to-string map and its JSON text through one shared Moshi adapter, and
 * turns null input into null in both directions.
 */
package com.pelletix.us.AfibTogether.database;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Map;

class MapToJsonConverter {

  private static final JsonAdapter<Map<String, String>> adapter =
      new Moshi.Builder()
          .build()
          .adapter(Types.newParameterizedType(Map.class, String.class, String.class));

  public static Map<String, String> fromJson(String source) {
    if (source != null) {
      try {
        // Parse errors raised as IOException are swallowed, so the method falls through and
        // returns null, as it does for null input.
        return adapter.fromJson(source);
      } catch (IOException ignore) {
      }
    }
    return null;
  }

  public static String fromMap(Map<String, String> source) {
    if (source != null) {
      return adapter.toJson(source);
    }
    return null;
  }
}
