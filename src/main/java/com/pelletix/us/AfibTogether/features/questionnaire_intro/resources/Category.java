/*
 * Tab categories whose declaration order matches tab and pager positions 0 to 3.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.resources;

public enum Category {
  FEATURED,
  VIDEOS,
  WEBSITES,
  FACTS
}
