// Stand-in for com.adobe.marketing.mobile.UserProfile (Adobe Experience Platform SDK, not served here): only the extension handle.
package com.adobe.marketing.mobile;

public final class UserProfile extends Extension {
    public static final Class<? extends Extension> EXTENSION = UserProfile.class;

    private UserProfile() {
    }
}
