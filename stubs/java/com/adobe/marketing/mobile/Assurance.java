// Stand-in for com.adobe.marketing.mobile.Assurance (Adobe Experience Platform SDK, not served here): only the extension handle.
package com.adobe.marketing.mobile;

public final class Assurance extends Extension {
    public static final Class<? extends Extension> EXTENSION = Assurance.class;

    private Assurance() {
    }
}
