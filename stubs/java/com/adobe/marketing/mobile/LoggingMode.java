// Stand-in for com.adobe.marketing.mobile.LoggingMode (Adobe Experience Platform SDK, not served here).
package com.adobe.marketing.mobile;

public enum LoggingMode {
    DEBUG
}
