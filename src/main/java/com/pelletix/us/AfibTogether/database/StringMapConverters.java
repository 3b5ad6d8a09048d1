/*
 * Room type converters that store a Map<String, String> column as a JSON string and read it back,
 * with null mapping to null both ways.
 */
package com.pelletix.us.AfibTogether.database;

import androidx.room.TypeConverter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Map;

class StringMapConverters {

  /**
   * Builds one Moshi adapter once, reused by both converters.
   */
  private static final JsonAdapter<Map<String, String>> mapAdapter =
      new Moshi.Builder()
          .build()
          .adapter(Types.newParameterizedType(Map.class, String.class, String.class));

  @TypeConverter
  public static Map<String, String> fromJson(String json) {
    if (json != null) {
      try {
        return mapAdapter.fromJson(json);
      } catch (IOException e) {
        // Unparseable stored text reads back as a null map instead of failing the query.
        return null;
      }
    }
    return null;
  }

  @TypeConverter
  public static String toJson(Map<String, String> obj) {
    if (obj != null) {
      return mapAdapter.toJson(obj);
    }
    return null;
  }
}
