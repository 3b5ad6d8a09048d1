/*
 * Reads and writes the recall-check state in one private SharedPreferences file: the valid and
 * latest version strings, the recall, decommission and has-validated flags, a custom message, a
 * threshold time and the last validation time. Every accessor goes through getPreferences, so all
 * of them share that file. Getters return fixed defaults when a key is absent. Setters commit with
 * apply().
 */
package com.pelletix.us.AfibTogether.features.recall;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

class RecallPreferences {

    /**
     * Returns "0.0.0" until setValidVersion has stored a value.
     */
    static String getValidVersion(@NonNull Context context) {

        return getPreferences(context).getString(
                "APP_VALID_VERSION", "0.0.0"
        );
    }

    static long getRecallThresholdTime(@NonNull Context context) {

        // The default is 1000 * 60 * 60 * 24 * 15 = 1,296,000,000 ms, which is fifteen days in
        // milliseconds.
        return getPreferences(context).getLong(
                "RECALL_THRESHOLD_TIME", (1000L * 60L * 60L * 24L * 15L) // 15 Days
        );
    }
    static String getCustomMessage(@NonNull Context context) {

        return getPreferences(context).getString(
                "CUSTOM_MESSAGE", "A new version of the app is now available."
        );
    }

    static long getLastValidationTime(@NonNull Context context) {

        // Reads 0 until setLastValidationTime has run once.
        return getPreferences(context).getLong(
                "RECALL_LAST_VALIDATION_TIME", 0
        );
    }

    static String getLatestVersion(@NonNull Context context) {

        return getPreferences(context).getString(
                "APP_LATEST_VERSION", "0.0.0"
        );
    }

    /**
     * Each call asks for the same named file in MODE_PRIVATE, so every getter and setter here
     * reads and writes one store that only this app can open.
     */
    private static SharedPreferences getPreferences(@NonNull Context context) {

        return context.getSharedPreferences(
                "com.pelletix.reuse.recallservice.NAME", Context.MODE_PRIVATE
        );
    }

    /**
     * False until setHasValidated runs. No setter in this class writes false back to this key.
     */
    static boolean getHasValidated(@NonNull Context context) {

        return getPreferences(context).getBoolean(
                "APP_HAS_VALIDATED", false
        );
    }

    static boolean isDecommissioned(@NonNull Context context) {

        return getPreferences(context).getBoolean(
                "APP_DECOMMISSIONED", false
        );
    }

    static boolean isRecalled(@NonNull Context context) {

        return getPreferences(context).getBoolean(
                "APP_RECALLED", false
        );
    }

    static void setDecommissioned(@NonNull Context context, boolean value) {

        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // getter called right after already sees the new value.
        getPreferences(context).edit().putBoolean(
                "APP_DECOMMISSIONED", value
        ).apply();
    }

    static void setHasValidated(@NonNull Context context) {

        getPreferences(context).edit().putBoolean(
                "APP_HAS_VALIDATED", true
        ).apply();
    }

    static void setLatestVersion(@NonNull Context context, @NonNull String value) {

        getPreferences(context).edit().putString(
                "APP_LATEST_VERSION", value
        ).apply();
    }

    static void setLatestVersionFlag(@NonNull Context context, boolean value) {

        getPreferences(context).edit().putBoolean(
                "APP_LATEST_VERSION", value
        ).apply();
    }

    static void setRecalled(@NonNull Context context, boolean value) {

        getPreferences(context).edit().putBoolean(
                "APP_RECALLED", value
        ).apply();
    }

    static void setValidVersion(@NonNull Context context, @NonNull String value) {

        getPreferences(context).edit().putString(
                "APP_VALID_VERSION", value
        ).apply();
    }

    static void setValidVersionFlag(@NonNull Context context, boolean value) {

        getPreferences(context).edit().putBoolean(
                "APP_VALID_VERSION", value
        ).apply();
    }

    static void setRecallThresholdTime(@NonNull Context context, long value) {

        getPreferences(context).edit().putLong(
                "RECALL_THRESHOLD_TIME", value
        ).apply();
    }

    static void setCustomMessage(@NonNull Context context, @NonNull String value) {

        getPreferences(context).edit().putString(
                "CUSTOM_MESSAGE", value
        ).apply();
    }

    /**
     * Stores the current wall-clock time in milliseconds rather than a caller-supplied value, so
     * the stamp always marks when this call ran.
     */
    static void setLastValidationTime(@NonNull Context context) {

        getPreferences(context).edit().putLong(
                "RECALL_LAST_VALIDATION_TIME", System.currentTimeMillis()
        ).apply();
    }
}
