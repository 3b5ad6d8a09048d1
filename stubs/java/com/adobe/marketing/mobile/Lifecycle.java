// Stand-in for com.adobe.marketing.mobile.Lifecycle (Adobe Experience Platform SDK, not served here): only the extension handle.
package com.adobe.marketing.mobile;

public final class Lifecycle extends Extension {
    public static final Class<? extends Extension> EXTENSION = Lifecycle.class;

    private Lifecycle() {
    }
}
