/*
 * Static helpers for the UI: restyling the spans of HTML-derived text, legacy-mode HTML parsing,
 * an ISO-8601 UTC date format, a connectivity check and a Snackbar line limit. It also keeps a
 * process-wide flag for the Confirm and View Score button.
 */
package com.pelletix.us.AfibTogether.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.pelletix.us.AfibTogether.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class MiscUtilities {
    public static final int RESOURCES_LIMIT = 100;
    //Variable to state if confirm and View Score button can be clicked
    public static boolean isConfirmAndViewScoreButtonEnabled = true;

    /**
     * Parses the text as HTML, then layers styleType over the range of every span the parse
     * produced. CharacterStyle.wrap makes a fresh object per span, since setting the same span
     * object again would only move it. A String with a single style resolves to this overload
     * rather than the varargs one.
     */
    public static CharSequence styleString(CharSequence contentToStyle, CharacterStyle styleType) {
        // contentToStyle e.g. "this is &lt;b&gt;Bold&lt;/b&gt;";

        SpannableString spanString = new SpannableString(fromHtml(contentToStyle.toString()));
        int length = spanString.length();
        for (CharacterStyle span : spanString.getSpans(0, length, CharacterStyle.class)) {
            int start = spanString.getSpanStart(span);
            int end = spanString.getSpanEnd(span);

            spanString.setSpan(CharacterStyle.wrap(styleType), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        }

        return spanString;
    }

    /**
     * Pairs spans and styles by position: the first span found gets styleType[0], the second
     * styleType[1], and so on. Spans beyond the number of styles keep only their parsed styling,
     * and any extra styles go unused.
     */
    public static CharSequence styleString(String contentToStyle, CharacterStyle... styleType) {

        SpannableString spanString = new SpannableString(fromHtml(contentToStyle));
        int length = spanString.length();
        CharacterStyle[] spans = spanString.getSpans(0, length, CharacterStyle.class);
        int count = 0;
        for (CharacterStyle span : spans) {
            int start = spanString.getSpanStart(span);
            int end = spanString.getSpanEnd(span);

            if (count < styleType.length) {
                spanString.setSpan(CharacterStyle.wrap(styleType[count]), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


            count++;
        }

        return spanString;
    }

    public static Spanned fromHtml(String html) {

        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    @SuppressLint("SimpleDateFormat")
    public static DateFormat getISO8601UTCDateFormat() {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means there is no active network, so the method returns false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void setLargeSnackbar(Snackbar snackbar) {
        // Allows up to three lines of message text; if the view has no snackbar_text child, the
        // Snackbar is left unchanged.
        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        if (tv != null) {
            tv.setMaxLines(3);
        }
    }
}
