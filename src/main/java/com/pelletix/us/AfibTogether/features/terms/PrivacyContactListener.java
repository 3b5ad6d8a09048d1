package com.pelletix.us.AfibTogether.features.terms;

/**
 * Listens for taps on the privacy contact link.
 */
interface PrivacyContactListener {
  /**
   * When the privacy contact link is tapped.
   */
  void onContactRequested(Object context);
}
