// Stand-in for com.adobe.marketing.mobile.MobileCore (Adobe Experience Platform SDK, not served here):
// keeps what the app registers and tracks in memory and sends nothing anywhere.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MobileCore {
    private static final List<String> trackedCalls = Collections.synchronizedList(new ArrayList<>());
    private static final List<Class<? extends Extension>> registeredExtensions = Collections.synchronizedList(new ArrayList<>());
    private static Application application;
    private static LoggingMode logLevel;
    private static String appId;

    private MobileCore() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static void setLogLevel(LoggingMode mode) {
        logLevel = mode;
    }

    public static void configureWithAppID(String id) {
        appId = id;
    }

    /**
     * Records the extensions, then calls back at once, as the SDK does once registration is done.
     */
    public static void registerExtensions(List<Class<? extends Extension>> extensions, AdobeCallback<?> completionCallback) {
        registeredExtensions.addAll(extensions);
        if (completionCallback != null) {
            completionCallback.call(null);
        }
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        trackedCalls.add("action " + action + " " + contextData);
    }

    public static void trackState(String state, Map<String, String> contextData) {
        trackedCalls.add("state " + state + " " + contextData);
    }

    /**
     * What was tracked so far, oldest first, as "action NAME {data}" or "state NAME {data}".
     */
    public static List<String> getTrackedCalls() {
        synchronized (trackedCalls) {
            return new ArrayList<>(trackedCalls);
        }
    }
}
