// Stand-in for com.adobe.marketing.mobile.Signal (Adobe Experience Platform SDK, not served here): only the extension handle.
package com.adobe.marketing.mobile;

public final class Signal extends Extension {
    public static final Class<? extends Extension> EXTENSION = Signal.class;

    private Signal() {
    }
}
