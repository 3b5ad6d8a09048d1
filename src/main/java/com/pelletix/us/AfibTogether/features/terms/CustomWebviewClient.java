/*
 * Intercepts two kinds of navigation in a web view: a privacy-contact page ends the flow through
 * the completion handler, and mailto links open an email composer. Every other URL falls through
 * to the default handling.
 */
package com.pelletix.us.AfibTogether.features.terms;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CustomWebviewClient extends WebViewClient
{
    private Context context;
    private CompletionHandler handler;

    public CustomWebviewClient(Context context, CompletionHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (url.contains("maker.example/contact/privacy")) {
            if (handler != null) handler.didFinish(null);
            // Returning true stops the web view from loading the page.
            return true;
        }
        if (url.startsWith("mailto:")) {
            sendEmail(new String[]{url.substring(url.indexOf(":") + 1).replaceAll("%40", "@")});
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    private void sendEmail(String[] emailAddr){
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        // set the type to 'email'
        emailIntent .setType("message/rfc822");
        emailIntent .putExtra(android.content.Intent.EXTRA_EMAIL, emailAddr);
        try {
            context.startActivity(emailIntent );
        } catch (ActivityNotFoundException e) {
            // no installed app can send email
        }
    }
}
