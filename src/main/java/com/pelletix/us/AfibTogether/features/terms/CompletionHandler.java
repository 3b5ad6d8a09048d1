/*
 * Callback the web view client fires when the privacy-contact page is requested.
 */
package com.pelletix.us.AfibTogether.features.terms;

interface CompletionHandler {
    public void didFinish(Object results);
}
