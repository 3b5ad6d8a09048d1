/*
 * Holds one onboarding page's data without change after construction: a title and a description as
 * string resource ids, and a plain int for the image; three IMAGE_ codes are declared here.
 */
package com.pelletix.us.AfibTogether.features.on_boarding;

import androidx.annotation.StringRes;

class OnBoardingPagerItem {

  static final int IMAGE_HEART = 0;
  static final int IMAGE_LIGHT_BULB = 1;
  static final int IMAGE_CHAT_BUBBLES = 2;

  private final int title;
  private final int image;
  private final int desc;

  OnBoardingPagerItem(@StringRes int title, int image, @StringRes int desc) {
    this.title = title;
    this.image = image;
    this.desc = desc;
  }

  int getTitle() {
    return title;
  }

  int getImage() {
    return image;
  }

  int getDesc() {
    return desc;
  }
}
