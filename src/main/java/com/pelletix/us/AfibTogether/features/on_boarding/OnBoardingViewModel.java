/*
 * Gives the onboarding screens their fixed page list and reads and writes the terms-accepted and
 * onboarded flags, all through the injected MiscPreferences.
 */
package com.pelletix.us.AfibTogether.features.on_boarding;

import androidx.lifecycle.ViewModel;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.pref.MiscPreferences;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OnBoardingViewModel extends ViewModel {

    private final MiscPreferences preferences;

    @Inject
    public OnBoardingViewModel(MiscPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Builds a new list on each call, with three pages in display order and types 0, 1 and 2,
     * which the pager adapter maps to the heart, light bulb and chat bubble layouts.
     */
    List<OnBoardingPage> createPages() {
        ArrayList<OnBoardingPage> pages = new ArrayList<>();
        pages.add(new OnBoardingPage(
                R.string.on_boarding_afib_title,
                0,
                R.string.on_boarding_afib_desc
        ));
        pages.add(new OnBoardingPage(
                R.string.on_boarding_understanding_title,
                1,
                R.string.on_boarding_understanding_desc
        ));
        pages.add(new OnBoardingPage(
                R.string.on_boarding_communication_title,
                2,
                R.string.on_boarding_communication_desc
        ));
        return pages;
    }

    public boolean isTermsAccepted() {
        return preferences.isTermsAccepted();
    }

    public boolean isUserOnboarded() {
        return preferences.isOnboarded();
    }

    public void setTermsAccepted(boolean termsAccepted) {
        preferences.setTermsAccepted(termsAccepted);
    }

    /**
     * OnBoardingStartActivity sets this to true when the user proceeds past the intro.
     */
    public void setUserOnboarded(boolean onboarded) {
        preferences.setOnboarded(onboarded);
    }
}
