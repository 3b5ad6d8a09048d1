// Stand-in for com.adobe.marketing.mobile.Identity (Adobe Experience Platform SDK, not served here): only the extension handle.
package com.adobe.marketing.mobile;

public final class Identity extends Extension {
    public static final Class<? extends Extension> EXTENSION = Identity.class;

    private Identity() {
    }
}
