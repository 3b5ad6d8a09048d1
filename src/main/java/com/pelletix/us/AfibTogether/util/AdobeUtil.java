/*
 * Sends analytics events through the Adobe mobile SDK. initializeAdobe registers the SDK
 * extensions and, in the registration callback, configures the SDK. The static track methods build
 * maps of context data from AdobeConstants keys and hand them to MobileCore as states or actions.
 * Every tracked call attaches a fixed app name, and the static methods also attach the
 * organization code read from shared preferences, which defaults to "NA". trackActionVideo goes
 * through the legacy Analytics class instead of MobileCore.
 */
package com.pelletix.us.AfibTogether.util;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adobe.marketing.mobile.Assurance;
import com.adobe.marketing.mobile.Extension;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.Lifecycle;
import com.adobe.marketing.mobile.LoggingMode;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.Signal;
import com.adobe.marketing.mobile.Target;
import com.adobe.marketing.mobile.UserProfile;
import com.adobe.mobile.Analytics;
import com.pelletix.us.AfibTogether.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdobeUtil {

    /**
     * Created lazily by getInstance. Only initializeAdobe and the trackActions overloads are
     * instance methods.
     */
    private static AdobeUtil instance = null;

    /**
     * Ignores context and returns one fixed string, so every event reports the same app name.
     */
    private static String getAppName(Context context) {
        return "US PCC Prod AFIB App";
    }

    /**
     * Reads the "org_code" entry of the "organization.code" preference file in mode 0 (private),
     * twice. An absent or empty entry yields "NA" and anything else is returned as stored, e.g. a
     * saved "ABC" gives "ABC" and a saved "" gives "NA".
     */
    private static String getOrganizationCode(Context context) {

        return context.getSharedPreferences(AdobeConstants.organization_code_pref_name, 0).getString(AdobeConstants.getOrganization_code_pref_value_name, "").equals("") ? "NA" : context.getSharedPreferences(AdobeConstants.organization_code_pref_name, 0).getString(AdobeConstants.getOrganization_code_pref_value_name, "");
    }

    private AdobeUtil() {
    }

    /**
     * Runs from the registration callback. It ignores its argument and configures the SDK with a
     * fixed app ID string.
     */
    private static void configureAdobe(Object o) {
        MobileCore.configureWithAppID("YOUR_ADOBE_LAUNCH_APP_ID");
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static AdobeUtil getInstance() {

        if (instance == null) {
            instance = new AdobeUtil();
        }
        return instance;
    }


    public void initializeAdobe(@NonNull Application application) {

        // The application must be set before registerExtensions so the SDK has an application
        // context to work with.
        MobileCore.setApplication(application);
        // SDK logging is set to DEBUG regardless of build type.
        MobileCore.setLogLevel(LoggingMode.DEBUG);


        try {
            List<Class<? extends Extension>> extensions = new ArrayList<>();
            extensions.add(Lifecycle.EXTENSION);
            extensions.add(Signal.EXTENSION);
            extensions.add(UserProfile.EXTENSION);
            extensions.add(Assurance.EXTENSION);
            extensions.add(Identity.EXTENSION);
            extensions.add(Target.EXTENSION);
            extensions.add(com.adobe.marketing.mobile.Analytics.EXTENSION);
            // configureAdobe runs only after the listed extensions have been registered; the
            // lambda passes the callback's result object through unused.
            MobileCore.registerExtensions(extensions, o -> AdobeUtil.configureAdobe(o));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an action named link_name carrying link name, page name, link type, app name and
     * organization code. Unlike trackActivity, it adds no country, platform or language.
     */
    public static void trackActivityAction(Context context, String page_name, String link_name, String link_type) {

        Map<String, String> params = new HashMap<>();
        params.put(AdobeConstants.link_name, link_name);
        params.put(AdobeConstants.page_Name, page_name);
        params.put(AdobeConstants.link_type, link_type);
        params.put(AdobeConstants.appname, getAppName(context));
        params.put(AdobeConstants.organization_code, getOrganizationCode(context));
        MobileCore.trackAction(link_name, params);
    }

    /**
     * Sends a state named page_name. Along with the page name it carries the fixed country,
     * platform and language values, the app name and the organization code.
     */
    public static void trackActivity(Context context, String page_name) {

        Map<String, String> params = new HashMap<>();
        params.put(AdobeConstants.link_pagename, page_name);
        params.put(AdobeConstants.country, AdobeConstants.country_value);
        params.put(AdobeConstants.platform, AdobeConstants.platform_value);
        params.put(AdobeConstants.language, AdobeConstants.language_value);
        params.put(AdobeConstants.appname, getAppName(context));
        params.put(AdobeConstants.organization_code, getOrganizationCode(context));

        MobileCore.trackState(page_name, params);
    }

    /**
     * Parameters map by position. videoInitiate goes under the initiate key, videoinitate under
     * the interaction-type key and websitelink under link type, while pcc_content_linkname is both
     * the action name and the link-name value. The map is Object-valued, as the legacy Analytics
     * call takes it.
     */
    public static void trackActionVideo(Context context, String videoTitle, String videoInitiate, String videoOpen, String pcc_content_linkname, String pcc_content_pagename, String videoinitate, String websitelink) {

        Map<String, Object> map_data = new HashMap<String, Object>();
        map_data.put(AdobeConstants.video_title, videoTitle);
        map_data.put(AdobeConstants.video_initiate, videoInitiate);
        map_data.put(AdobeConstants.video_open, videoOpen);
        map_data.put(AdobeConstants.link_name, pcc_content_linkname);
        map_data.put(AdobeConstants.link_pagename, pcc_content_pagename);
        map_data.put(AdobeConstants.video_interaction_type, videoinitate);
        map_data.put(AdobeConstants.link_type, websitelink);
        map_data.put(AdobeConstants.appname, getAppName(context));
        map_data.put(AdobeConstants.organization_code, getOrganizationCode(context));

        Analytics.trackAction(pcc_content_linkname, map_data);
    }

    /**
     * Keys are built from the ADOBE_APP_KEY_PREFIX string resource; e.g. a prefix "abc" gives
     * "abc.content.linkname". No organization code is added.
     */
    public void trackActions(@NonNull Context context, @NonNull String pageName, @NonNull String linkName, @NonNull String contentLinkType, @Nullable Map<String, String> trackingMap) {
        String appName = getAppName(context);
        String adobeAppKeyPrefix = context.getString(R.string.ADOBE_APP_KEY_PREFIX);
        Map<String, String> map = new HashMap<>();
        map.put(adobeAppKeyPrefix + ".content.linkname", linkName);
        map.put(adobeAppKeyPrefix + ".content.pagename", pageName);
        map.put(adobeAppKeyPrefix + ".content.appname", appName);
        map.put(adobeAppKeyPrefix + ".content.linktype", contentLinkType);
        // Entries from trackingMap are added last, so a key equal to one of the four built keys
        // replaces its value. A null or empty map adds nothing.
        if (trackingMap != null && trackingMap.size() > 0){map.putAll(trackingMap);}
        MobileCore.trackAction(linkName, map);
    }

    /**
     * Same as the overload above, except that the key prefix comes from the key argument instead
     * of a string resource.
     */
    public void trackActions(@NonNull Context context, @NonNull String pageName, @NonNull String linkName, @NonNull String contentLinkType,@NonNull String key, @Nullable Map<String, String> trackingMap) {
        String appName = getAppName(context);
        String adobeAppKeyPrefix = key;
        Map<String, String> map = new HashMap<>();
        map.put(adobeAppKeyPrefix + ".content.linkname", linkName);
        map.put(adobeAppKeyPrefix + ".content.pagename", pageName);
        map.put(adobeAppKeyPrefix + ".content.appname", appName);
        map.put(adobeAppKeyPrefix + ".content.linktype", contentLinkType);
        if (trackingMap != null && trackingMap.size() > 0){map.putAll(trackingMap);}
        MobileCore.trackAction(linkName, map);
    }

}
