package com.pelletix.us.AfibTogether.features.recall;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The Class that manages all basic methods of the recall validation <br/><br/>
 *
 * Validation is started by calling <br/>
 * <code> RecallServiceManager.validateApplication(RecallStateListener listener); </code>
 * after that has completed simply call one of the following methods to verify the given state of the application <br/>
 *
 * <code> RecallServiceManager.isAppDecommissioned(); // Was the app decommissioned or de-activated </code> <br/>
 * <code> RecallServiceManager.isAppVersionConflicting(); // is the current app version lower than the valid version? </code> <br/>
 * <code> RecallServiceManager.hasCrossedConnectionThresholdTime(); // has the validation threshold time passed </code> <br/>
 * <code> RecallServiceManager.hasAppEverValidated(); // has the application ever successfully validated on this device</code> <br/>
 *
 */
public class RecallServiceManager {
    /**
     * The constant VALIDATION_ALWAYS_TIMEOUT.
     */
    public static final int VALIDATION_ALWAYS_TIMEOUT = 0;
    /**
     * The constant VALIDATION_NO_TIMEOUT.
     */
    public static final int VALIDATION_NO_TIMEOUT = -1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ValidationTimeout {}

    /**
     * Must run before any other method here, because every other call goes through requireContext.
     * timeout is stored as the threshold, which is later added to the last validation time and
     * compared with currentTimeMillis.
     */
    public static void init(@NonNull final Context context, @NonNull final Class<?> alertActivity, @NonNull final NetworkRequest req, @ValidationTimeout final long timeout) {
        // Kept in a static field for the life of the process, so an application context fits here.
        appContext = context;
        alertActivityClass = alertActivity;
        networkRequest = req;

        RecallPreferences.setRecallThresholdTime(requireContext(), timeout);
    }

    /**
     * Hold singleton context.
     */
    //region Non-Public Fields
    private static Context appContext;
    private static NetworkRequest networkRequest;
    private static Class<?> alertActivityClass;
    //endregion

    //region Package Restricted Methods

    static void setAppValidVersion(@NonNull final String appVersion) {
        RecallPreferences.setLatestVersion(requireContext(), appVersion);
    }

    static void setEverValidated(final boolean appEverValid) {
        RecallPreferences.setValidVersionFlag(requireContext(), appEverValid);
    }

    static void setValidated(final boolean bValid) {
        RecallPreferences.setRecalled(requireContext(), bValid);
    }

    static void clearValidation() {
        RecallPreferences.setHasValidated(requireContext());
    }

    public static void setLastValidationTime() {
        RecallPreferences.setLastValidationTime(requireContext());
    }

    static void setRecalled(final boolean appDecommissioned) {
        RecallPreferences.setDecommissioned(requireContext(), appDecommissioned);
    }

    static void setDecommissioned(final boolean appDecommissioned) {
        RecallPreferences.setLatestVersionFlag(requireContext(), appDecommissioned);
    }

    static void setStoredCustomMessage(@NonNull final String customMessage) {
        RecallPreferences.setValidVersion(requireContext(), customMessage);
    }

    @NonNull
    private static Context requireContext() {
        // Any call made before init throws here.
        if (null == appContext) {
            throw new IllegalStateException("PinCodeManager has not been initialized. You must create a class that extends Application and Call PinCodeManager.init(context) in the onCreate() method and pass the application context before calling any PinCodeManager methods.");
        }

        return appContext;
    }

    /** Gets the version name of the installed application
     * @return the current app version, or an empty string if it can't be read
     */
    static String getCurrentAppVersion() {
        String versionName = "";
        try {
            return requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException nnfe) {
            return versionName;
        }
    }

    /** Checks to see if the network connection is active
     * @param appContext --- the context
     * @return true if the device is currently connected and false otherwise
     */
    static boolean isNetworkConnected(@NonNull Context appContext) {
        ConnectivityManager connMgr =
                (ConnectivityManager) appContext.getSystemService
                        (Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = null;
        // getSystemService may return null. In that case the device counts as offline.
        if (connMgr != null) {
            networkInfo = connMgr.getActiveNetworkInfo();
        }

        return (networkInfo != null && networkInfo.isConnected());
    }


    //endregion

    //region Public Methods

    /** Set the App Custom Message
     */
    public static void setCustomMessage(@NonNull final String customMessage) {
        RecallPreferences.setCustomMessage(requireContext(), customMessage);
    }

    public static String getCustomMessage() {
        return RecallPreferences.getCustomMessage(requireContext());
    }

    /** Gets the stored value of the app version that has passed validation
     * @return the app version that has passed validation
     */
    public static String getAppValidVersion() {
        return RecallPreferences.getValidVersion(requireContext());
    }

    public static String getLatestAppValidVersion() {
        return RecallPreferences.getLatestVersion(requireContext());
    }

    /** Determines whether or not the app has ever validated successfully
     * @return true if the app has successfully validated, false otherwise
     */
    public static boolean hasAppEverValidated() {
        return RecallPreferences.getHasValidated(requireContext());
    }

    /** Determines whether or not the connection check threshold time has passed
     * @return true if the connection check threshold time has passed, false otherwise
     */
    public static boolean hasCrossedConnectionThresholdTime() {
        long thresholdTime = RecallPreferences.getRecallThresholdTime(requireContext());
        long lastValidatedTime = RecallPreferences.getLastValidationTime(requireContext());
        long currentTime = System.currentTimeMillis();

        // Any negative value counts as no timeout, not only -1.
        if (thresholdTime <= VALIDATION_NO_TIMEOUT) {
            // No timeout, so we'll never reach the timeout state.
            return false;
        } else if (thresholdTime == VALIDATION_ALWAYS_TIMEOUT) {
            // Treat all instances as crossing the timeout point. No need to compare.
            return true;
        }

        // Example: with a threshold of 86,400,000 and a last validation at 1,000, the threshold is
        // crossed from 86,401,000 on. A current time earlier than the last validation, such as
        // after the clock was set back, also counts as crossed.
        return currentTime < lastValidatedTime || currentTime >= (lastValidatedTime + thresholdTime);
    }

    /** Determines whether or not the app has been decommissioned.
     * @return true if the app has been decommissioned, false otherwise
     */
    public static boolean isAppDecommissioned() {
        return RecallPreferences.isDecommissioned(requireContext());
    }

    /** Determines whether or not the app has been recalled.
     *
     * @return true if the app was recalled, false otherwise
     */
    public static boolean isAppRecalled() {
        return RecallPreferences.isRecalled(requireContext());
    }

    /** Determines whether or not the current app version is lower than the stored valid version
     * @return true if the current version is lower, false otherwise
     */
    public static boolean isAppVersionConflicting() {
        // Only the part of the version name before the first "-" is compared. For example,
        // "2.1.0-release" becomes "2.1.0"; a name without "-", such as "2.0.2", is used whole.
        String currentAppVersion = getCurrentAppVersion().split("-")[0];
        return compareVersions(currentAppVersion, getAppValidVersion()) < 0;
    }

    /** Determines whether or not the current app version is lower than the stored latest version
     * @return true if the current version is lower, false otherwise
     */
    public static boolean isLatestAppVersionConflicting() {
        String currentAppVersion = getCurrentAppVersion().split("-")[0];
        return compareVersions(currentAppVersion, getLatestAppValidVersion()) < 0;
    }

    /**
     * Determines if a user should be blocked from the application.
     * If this function returns true, an alert should explain to the user why they are being blocked.
     * @return boolean true if access should be prevented, false otherwise.
     */
    public static boolean shouldAppAccessBePrevented() {
        // Reads stored state only and does not contact the server.
        return isAppDecommissioned() || isAppRecalled() || isAppVersionConflicting() || hasCrossedConnectionThresholdTime();
    }

    @NonNull
    public static Class<?> getAlertActivity() {
        return alertActivityClass;
    }

    /**
     * On the offline path exactly one of these callbacks is called per check.
     */
    public interface RecallStateListener {
        void appIsValid();
        void appHasNeverValidated();
        void appDecommissioned();
        void appRecalled();
        void appVersionConflict();
        void appLatestVersionConflict();
        void appValidationCheckTimeout();
    }

    /** This is the main entry point to check the app's current validity. When connected, the
     * configured network request is run; otherwise the stored values are checked. <br/><br/>
     *
     * @param listener     the state listener to call once the check has completed
     */
    public static void validateApplication(@NonNull final RecallStateListener listener) {
        runValidation(listener);
    }
    //endregion

    //region Non-Public Methods
    /** Compares Expected input  of "major.minor.bugfix" formated versions
     * Returns 0 = versions match <br/>
     * Returns -1 = first version is lower then the second version <br/>
     * Returns 1 = first version is higher then the second version <br/>
     *
     * @param version_first
     * @param version_second
     * @return the integer
     */
    static Integer compareVersions(String version_first,String version_second)
    {
        // split takes a regex, so the dot is escaped.
        String[] arraySplit1  = version_first.split("\\.");
        String[] arraySplit2 = version_second.split("\\.");
        int i = 0;
        while (i < arraySplit1.length && i < arraySplit2.length
                && arraySplit1[i].equals(arraySplit2[i]))
        {
            i++;
        }
        if ((i < arraySplit1.length) && (i < arraySplit2.length))
        {
            // Parts are compared as numbers, so "1.10.0" vs "1.9.3" gives 1 because 10 is greater
            // than 9. A non-numeric part throws NumberFormatException.
            return Integer.signum(Integer.valueOf(arraySplit1[i]).compareTo(Integer.valueOf(arraySplit2[i])));
        }
        else
        {
            // Reached when one version is a prefix of the other. The longer one ranks higher, so
            // "1.2" vs "1.2.0" gives -1.
            return Integer.signum(arraySplit1.length - arraySplit2.length);
        }
    }

    private static void runValidation(@NonNull final RecallStateListener listener) {
        // While a check is already running, this call does nothing and the listener is not called.
        if (!RecallValidator.validating) {
            // When online, the validator decides which callback runs.
            if (isNetworkConnected(requireContext())) {
                RecallValidator validator = new RecallValidator(networkRequest, listener);
                validator.validate();
            } else if (hasAppEverValidated()) {
                // At one point in time, we were able to validate the app on the user's device.
                // Since we can no longer connect to the internet, we'll check the now stored values.

                if (isAppDecommissioned()) {
                    listener.appDecommissioned();
                } else if (isAppRecalled()) {
                    listener.appRecalled();
                } else if (isAppVersionConflicting()) {
                    listener.appVersionConflict();
                } else if (hasCrossedConnectionThresholdTime()) {
                    listener.appValidationCheckTimeout();
                } else {
                    listener.appIsValid();
                }
            } else {
                // Reached when the device is offline and the app has never validated.
                listener.appHasNeverValidated();
            }
        }
    }
    //endregion
}
