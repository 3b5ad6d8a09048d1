// Stand-in for com.adobe.marketing.mobile.Analytics (Adobe Experience Platform SDK, not served here): only the extension handle.
package com.adobe.marketing.mobile;

public final class Analytics extends Extension {
    public static final Class<? extends Extension> EXTENSION = Analytics.class;

    private Analytics() {
    }
}
