/*
 * Runs one recall check on a background thread. It sets the shared static validating flag, calls
 * the NetworkRequest, and turns the outcome into a RecallStateListener callback. When a result
 * arrives, it compares the running app version with the result's minimum and latest versions,
 * stores values through RecallServiceManager, and reports from the fresh data. When the result is
 * null, it reports from the state that an earlier check stored.
 */
package com.pelletix.us.AfibTogether.features.recall;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class RecallValidator {

    /**
     * It is static, so every validator shares this one flag. It is volatile, so a write made on
     * the worker thread is seen by threads that read it.
     */
    static volatile boolean validating;

    private final NetworkRequest request;
    private RecallServiceManager.RecallStateListener listener;

    public RecallValidator(
            @NonNull NetworkRequest request,
            @NonNull RecallServiceManager.RecallStateListener listener) {

        this.request = request;
        this.listener = listener;
    }

    private void beginValidation() {

        // This runs on the caller's thread before the worker starts, so validating is already true
        // when validate() returns.
        validating = true;
    }

    /**
     * The flag is cleared only after dispatch, so listener callbacks run while validating is still
     * true.
     */
    private void onValidationResult(@Nullable RecallResult recallResult) {

        dispatchResult(recallResult);

        validating = false;
    }

    /**
     * Both branches check in the same order: decommissioned, recalled, below the minimum version,
     * below the latest version, then valid. Only the first case that matches is reported.
     */
    private void dispatchResult(@Nullable RecallResult recallResult) {

        if (recallResult == null) {

            if (RecallServiceManager.hasAppEverValidated()) {

                if (RecallServiceManager.isAppDecommissioned()) {

                    listener.appDecommissioned();

                } else if (RecallServiceManager.isAppRecalled()) {

                    listener.appRecalled();

                } else if (RecallServiceManager.isAppVersionConflicting()) {

                    listener.appVersionConflict();

                } else if (RecallServiceManager.isLatestAppVersionConflicting()) {

                    listener.appLatestVersionConflict();

                } else {

                    listener.appIsValid();

                }

            } else {

                // With no fresh result and no earlier successful check, there is no stored state
                // to report from.
                listener.appHasNeverValidated();

            }

        } else {

            // Takes the version up to the first "-", so "2.1.0-release" becomes "2.1.0". A version
            // with no "-", such as "2.0.2", is used whole.
            String currentAppVersion = RecallServiceManager.getCurrentAppVersion().split("-")[0];

            // A negative comparison is what the checks below treat as the current version being
            // older than the one it is compared with.
            int minVersionComparison = RecallServiceManager.compareVersions(
                    currentAppVersion, recallResult.getMinVersion());

            int latestVersionComparison = RecallServiceManager.compareVersions(
                    currentAppVersion, recallResult.getLatestVersion());

            RecallServiceManager.clearValidation();

            RecallServiceManager.setRecalled(recallResult.isDecommissioned());
            RecallServiceManager.setValidated(recallResult.isRecalled());
            RecallServiceManager.setEverValidated(minVersionComparison < 0);
            RecallServiceManager.setDecommissioned(latestVersionComparison < 0);
            RecallServiceManager.setAppValidVersion(recallResult.getLatestVersion());
            RecallServiceManager.setStoredCustomMessage(recallResult.getMinVersion());
            RecallServiceManager.setCustomMessage(recallResult.getCustomMessage());
            RecallServiceManager.setLastValidationTime();

            // The callback here comes from recallResult and the two comparisons directly, not from
            // re-reading the values just stored.
            if (recallResult.isDecommissioned()) {

                listener.appDecommissioned();

            } else if (recallResult.isRecalled()) {

                listener.appRecalled();

            } else if (minVersionComparison < 0) {

                listener.appVersionConflict();

            } else if (latestVersionComparison < 0) {

                listener.appLatestVersionConflict();

            } else {

                listener.appIsValid();
            }
        }
    }

    /**
     * The request runs on a new thread, so listener callbacks arrive on that worker thread. If
     * anything throws, it is only printed, no listener is called, and validating is cleared so a
     * later validation can run.
     */
    public void validate() {

        beginValidation();

        new Thread(new Runnable() {

            @Override
            public void run() {

                try {

                    onValidationResult(request.makeNetworkRequest());

                } catch (Exception exception) {

                    exception.printStackTrace();
                } finally {

                    validating = false;
                }
            }

        }).start();
    }
}
