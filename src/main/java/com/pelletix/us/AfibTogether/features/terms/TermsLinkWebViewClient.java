/*
 * Intercepts link taps inside a WebView. A URL containing the privacy contact path goes to the
 * listener, and a mailto link opens an email composer. Anything else is left for the WebView to
 * load. The two overrides run the same checks, one for the string URL callback and one for the
 * request callback on API 24 and above.
 */
package com.pelletix.us.AfibTogether.features.terms;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

/**
 * Customized handling of the privacy contact link and email addresses.
 */
class TermsLinkWebViewClient extends WebViewClient {
  /**
   * Used only to start the email activity.
   */
  private final Context context;
  /**
   * May be null, and then a privacy contact tap is consumed with no action.
   */
  private final PrivacyContactListener contactListener;

  @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // A substring match, so the path may appear anywhere in the URL, including in a query.
    if (url.contains("vendor.example/contact/privacy")) {
      if (contactListener != null) contactListener.onContactRequested(null);
      return true;
    }
    else if (url.startsWith("mailto:")) {
      // Keeps everything after the first colon and replaces each "%40" with "@". Other percent
      // escapes and any "?subject=" part stay in the address as they are.
      String email = url.substring(url.indexOf(":")+1).replaceAll("%40", "@");
      sendEmail(new String[]{ email });
      return true;
    }
    return super.shouldOverrideUrlLoading(view, url);
  }

  @RequiresApi(Build.VERSION_CODES.N) @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    String url = request.getUrl().toString();
    if (url.contains("vendor.example/contact/privacy")) {
      if (contactListener != null) contactListener.onContactRequested(null);
      return true;
    }
    else if (url.startsWith("mailto:")) {
      String email = url.substring(url.indexOf(":")+1).replaceAll("%40", "@");
      sendEmail(new String[]{ email });
      return true;
    }
    // Returning false lets the WebView load the URL itself, as the other override does through
    // super.
    return false;
  }

  public TermsLinkWebViewClient(Context context, PrivacyContactListener listener) {
    this.context = context;
    this.contactListener = listener;
  }

  private void sendEmail(String[] to) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    // The message/rfc822 type limits matching to apps that handle email messages.
    intent.setType("message/rfc822");
    intent.putExtra(Intent.EXTRA_EMAIL, to);
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // No app on the device can send email; the tap does nothing.
    }
  }
}
