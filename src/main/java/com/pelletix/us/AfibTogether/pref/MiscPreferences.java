/*
 * Reads and writes app settings in the private misc SharedPreferences file. Each getter supplies a
 * default when its key is unset: font size 1, an empty gender string, and false for onboarding and
 * terms acceptance.
 */
package com.pelletix.us.AfibTogether.pref;

import android.content.Context;
import android.content.SharedPreferences;

@SuppressWarnings({"WeakerAccess", "unused"})
public class MiscPreferences {

    private final SharedPreferences sharedPreferences;

    public MiscPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("misc", Context.MODE_PRIVATE);
    }

    public int getFontSize() {
        return sharedPreferences.getInt("font_size", 1);
    }
    public String getSelectedGender() {
        return sharedPreferences.getString("gender", "");
    }
    public boolean isOnboarded() {
        return sharedPreferences.getBoolean("isOnboarded", false);
    }
    public boolean isTermsAccepted() {
        // The stored key is terms_accepted_afib, which differs from the method name, so a rename
        // must keep the key unchanged.
        return sharedPreferences.getBoolean("terms_accepted_afib", false);
    }
    public void setFontSize(int fontSize) {
        // apply saves in the background, while later getters see the new value straight away.
        sharedPreferences.edit().putInt("font_size", fontSize).apply();
    }
    public void setOnboarded(boolean isOnboarded) {
                sharedPreferences.edit().putBoolean("isOnboarded", isOnboarded).apply();
    }
    public void setSelectedGender(String gender) {
        sharedPreferences.edit().putString("gender", gender).apply();
    }
    public void setTermsAccepted(boolean isAccepted) {
        sharedPreferences.edit().putBoolean("terms_accepted_afib", isAccepted).apply();
    }
}
