/*
 * Immutable holder for one onboarding page, pairing a title string resource and a description
 * string resource with an integer page type.
 */
package com.pelletix.us.AfibTogether.features.on_boarding;

import androidx.annotation.StringRes;

class OnBoardingPage {

    private final int descriptionRes;
    /**
     * Chooses the page layout in the pager adapter: 0, 1 and 2 map to three different layouts, and
     * any other value maps to 0.
     */
    private final int pageType;
    private final int titleRes;

    OnBoardingPage(@StringRes int titleRes, int pageType, @StringRes int descriptionRes) {
        this.titleRes = titleRes;
        this.pageType = pageType;
        this.descriptionRes = descriptionRes;
    }

    int getDescriptionRes() {
        return descriptionRes;
    }

    int getPageType() {
        return pageType;
    }

    int getTitleRes() {
        return titleRes;
    }
}
