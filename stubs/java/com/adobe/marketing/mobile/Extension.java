// Stand-in for com.adobe.marketing.mobile.Extension (Adobe Experience Platform SDK, not served here): base type of the extension handles.
package com.adobe.marketing.mobile;

public abstract class Extension {
}
