/*
 * Sets the injected Picasso field on a patient page. An instance holds a Picasso provider, and
 * injectMembers asks it for a value on each call. That value goes to the static injectMPicasso,
 * which writes the field directly and can also be called alone with a ready Picasso.
 */
package com.pelletix.us.AfibTogether.features.questionnaire;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class QuestionnairePatientPageView_MembersInjector implements MembersInjector<QuestionnairePatientPageView>
{
    private final Provider<Picasso> picassoProvider;

    public QuestionnairePatientPageView_MembersInjector( Provider<Picasso> picassoProvider )
    {
        this.picassoProvider = picassoProvider;
    }

    /**
     * Static creation hook with the same effect as the constructor.
     */
    public static MembersInjector<QuestionnairePatientPageView> create( Provider<Picasso> picasso )
    {
        return new QuestionnairePatientPageView_MembersInjector( picasso );
    }

    @Override
    public void injectMembers( QuestionnairePatientPageView instance )
    {
        // Whether each call receives the same Picasso depends on the provider's scope.
        injectMPicasso( instance, picassoProvider.get() );
    }

    @InjectedFieldSignature( "com.pelletix.us.AfibTogether.features.questionnaire.QuestionnairePatientPageView.mPicasso" )
    public static void injectMPicasso( QuestionnairePatientPageView instance, Picasso picasso )
    {
        instance.picasso = picasso;
    }
}
