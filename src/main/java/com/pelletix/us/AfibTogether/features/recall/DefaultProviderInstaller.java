package com.pelletix.us.AfibTogether.features.recall;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.security.ProviderInstaller;

/**
 * Brings the security provider up to date through Play services without blocking the caller. The
 * listener is optional; without one, the outcome is ignored.
 */
public class DefaultProviderInstaller {

    private static final ProviderInstaller.ProviderInstallListener IGNORE_RESULT = new ProviderInstaller.ProviderInstallListener() {
        @Override
        public void onProviderInstalled() {
        }

        @Override
        public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        }
    };

    /**
     * Must be called on the main thread, as Play services requires.
     */
    public static void installProviderIfNeeded(@NonNull Context context, @Nullable ProviderInstaller.ProviderInstallListener listener) {
        ProviderInstaller.installIfNeededAsync(context, listener != null ? listener : IGNORE_RESULT);
    }
}
