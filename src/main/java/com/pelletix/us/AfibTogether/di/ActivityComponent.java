/*
 * Dagger component for the app's object graph, built from the listed modules for HTTP, JSON,
 * Retrofit, Room, image loading, preferences and resource lookup. The injectInto methods fill the
 * @Inject members of objects created outside Dagger: activities, fragments, views, an adapter and
 * background jobs. The provide methods hand out ready-built ViewModels and the ResourceProvider.
 * Singleton-scoped bindings are created once per component instance, so callers must share one
 * component to share them.
 */
package com.pelletix.us.AfibTogether.di;

import com.pelletix.us.AfibTogether.features.facts.FactsViewModel;
import com.pelletix.us.AfibTogether.features.on_boarding.OnBoardingViewModel;
import com.pelletix.us.AfibTogether.features.organization_code.OrganizationCodeActivity;
import com.pelletix.us.AfibTogether.features.organization_code.OrganizationCodeViewModel;
import com.pelletix.us.AfibTogether.features.patient_summary.PatientSummaryActivity;
import com.pelletix.us.AfibTogether.features.patient_summary.PatientSummaryViewModel;
import com.pelletix.us.AfibTogether.features.pdf_preview.PDFPreviewActivity;
import com.pelletix.us.AfibTogether.features.pdf_preview.PDFPreviewFragment;
import com.pelletix.us.AfibTogether.features.pdf_preview.PDFPreviewViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireActivity;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireMutexPageView;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnairePatientPageView;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.hcp_review.HCPReviewFragment;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.hcp_review.HCPReviewViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.questionnaire_complete.QuestionnaireCompleteFragment;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.questionnaire_complete.QuestionnaireCompleteViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.resources.ResourcesFragment;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.resources.ResourcesTabAdapter;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.resources.ResourcesTabViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.resources.ResourcesViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.self_assessment.SelfAssessmentFragment;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.self_assessment.SelfAssessmentViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.settings.SettingsViewModel;
import com.pelletix.us.AfibTogether.features.questions_for_doctors.QuestionsForDoctorsActivity;
import com.pelletix.us.AfibTogether.features.questions_for_doctors.QuestionsForDoctorsViewModel;
import com.pelletix.us.AfibTogether.features.review.ReviewActivity;
import com.pelletix.us.AfibTogether.features.risk_factors.RiskFactorsActivity;
import com.pelletix.us.AfibTogether.features.risk_factors.RiskFactorsViewModel;
import com.pelletix.us.AfibTogether.features.shared.pdf.PDFHCPReview;
import com.pelletix.us.AfibTogether.job.PostResultJob;
import com.pelletix.us.AfibTogether.job.PostResultQuestionsForDoctorsJob;
import com.pelletix.us.AfibTogether.job.RefreshAccessTokenJob;
import com.pelletix.us.AfibTogether.util.ResourceProvider;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
  modules = {
    PicassoModule.class,
    OkHttpModule.class,
    MoshiModule.class,
    RetrofitModule.class,
    RoomModule.class,
    ResourceProviderModule.class,
    PreferenceModule.class
  }
)
public interface ActivityComponent {
  // Members injection is resolved on the declared parameter type: a subclass passed here gets only
  // the fields of OrganizationCodeActivity and its supertypes.
  void injectInto(OrganizationCodeActivity organizationCodeActivity);

  void injectInto(PatientSummaryActivity patientSummaryActivity);

  void injectInto(PDFPreviewActivity pdfPreviewActivity);

  void injectInto(PDFPreviewFragment pdfPreviewFragment);

  void injectInto(QuestionnaireActivity questionnaireActivity);

  // Page views take their dependencies through members injection, so whoever creates them must
  // call this before the fields are used.
  void injectInto(QuestionnaireMutexPageView questionnaireMutexPageView);

  void injectInto(QuestionnairePatientPageView questionnairePatientPageView);

  void injectInto(HCPReviewFragment hcpReviewFragment);

  void injectInto(QuestionnaireCompleteFragment questionnaireCompleteFragment);

  void injectInto(ResourcesFragment resourcesFragment);

  // The adapter is injected from the same component as the screens, so it receives the same
  // singleton-scoped instances.
  void injectInto(ResourcesTabAdapter resourcesTabsAdapter);

  void injectInto(SelfAssessmentFragment selfAssessmentFragment);

  void injectInto(QuestionsForDoctorsActivity questionsForDoctorsActivity);

  void injectInto(ReviewActivity reviewActivity);

  void injectInto(RiskFactorsActivity riskFactorsActivity);

  void injectInto(PDFHCPReview pdfhcpReview);

  // Each job instance needs this call before it uses its @Inject fields; injecting one instance
  // does not fill another.
  void injectInto(PostResultJob postResultJob);

  void injectInto(PostResultQuestionsForDoctorsJob postResultQuestionsForDoctorsJob);

  void injectInto(RefreshAccessTokenJob refreshAccessTokenJob);

  // Each provision call returns an instance built from the graph. Unless the type or its binding
  // is scoped, every call builds a new one, so state is not shared between callers.
  PatientSummaryViewModel providePatientSummaryViewModel();

  PDFPreviewViewModel providePDFPreviewViewModel();

  QuestionsForDoctorsViewModel provideQuestionsForDoctorsViewModel();

  // Lets code holding the component obtain the ResourceProvider binding without members injection.
  ResourceProvider provideResourceProvider();

  ResourcesTabViewModel provideResourcesTabViewModel();

  ResourcesViewModel provideResourcesViewModel();

  OnBoardingViewModel provideOnBoardingViewModel();

  OrganizationCodeViewModel provideOrganizationCodeViewModel();

  QuestionnaireViewModel provideQuestionnaireViewModel();

  QuestionnaireIntroViewModel provideQuestionnaireIntroViewModel();

  HCPReviewViewModel provideHCPReviewViewModel();

  SelfAssessmentViewModel provideSelfAssessmentViewModel();

  QuestionnaireCompleteViewModel provideQuestionnaireCompleteViewModel();

  SettingsViewModel provideSettingsViewModel();

  RiskFactorsViewModel provideRiskFactorsViewModel();

  // Dagger checks at compile time that every type requested here and in the injectInto targets can
  // be built from the modules or @Inject constructors; a missing binding fails the build.
  FactsViewModel provideFactsViewModel();
}
