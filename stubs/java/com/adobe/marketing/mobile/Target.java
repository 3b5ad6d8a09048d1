// Stand-in for com.adobe.marketing.mobile.Target (Adobe Experience Platform SDK, not served here): only the extension handle.
package com.adobe.marketing.mobile;

public final class Target extends Extension {
    public static final Class<? extends Extension> EXTENSION = Target.class;

    private Target() {
    }
}
