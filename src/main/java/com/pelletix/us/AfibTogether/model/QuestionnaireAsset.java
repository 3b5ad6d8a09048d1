/*
 * Asset wrapping a Questionnaire; supplementQuestionnaire pushes the asset metadata into the
 * questionnaire and then calls its supplementQuestions.
 */
package com.pelletix.us.AfibTogether.model;

public class QuestionnaireAsset extends Asset<Questionnaire> {


    public void supplementQuestionnaire() {

        // Copy the asset metadata onto the wrapped questionnaire

        getAttributes().setAssetType(getType());
        // Unlike ResourceAsset, this method does no null check on the attributes, so it must only
        // be called once a questionnaire is attached.
        getAttributes().setName(getName());
        getAttributes().setDescription(getDescription());
        getAttributes().setLang(getLang());
        getAttributes().setLastModifiedTime(getLastModifiedTime());

        getAttributes().supplementQuestions();
    }

}
