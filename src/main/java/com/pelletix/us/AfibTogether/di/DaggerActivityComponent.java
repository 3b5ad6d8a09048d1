/*
 * Builds the app's object graph: the constructor wires every provider once in initialize, and the
 * injectInto and provide methods then pull objects from those providers. Data flows from the
 * preference and ResourceProvider providers into the HTTP client, from there into the four
 * Retrofit service providers, and together with the Room database into the repositories that view
 * models and background jobs receive. The auth and resources repositories and every view model are
 * created fresh on each call, while the client, database, image loader and the other four
 * repositories are shared. A component is obtained only through builder().
 */
package com.pelletix.us.AfibTogether.di;

import com.pelletix.us.AfibTogether.api.Janrain;
import com.pelletix.us.AfibTogether.api.Newton;
import com.pelletix.us.AfibTogether.api.NewtonPost;
import com.pelletix.us.AfibTogether.api.OAuth;
import com.pelletix.us.AfibTogether.database.AppDatabase;
import com.pelletix.us.AfibTogether.features.facts.FactsViewModel;
import com.pelletix.us.AfibTogether.features.facts.FactsViewModel_Factory;
import com.pelletix.us.AfibTogether.features.on_boarding.OnBoardingViewModel;
import com.pelletix.us.AfibTogether.features.on_boarding.OnBoardingViewModel_Factory;
import com.pelletix.us.AfibTogether.features.organization_code.OrganizationCodeActivity;
import com.pelletix.us.AfibTogether.features.organization_code.OrganizationCodeActivity_MembersInjector;
import com.pelletix.us.AfibTogether.features.organization_code.OrganizationCodeViewModel;
import com.pelletix.us.AfibTogether.features.organization_code.OrganizationCodeViewModel_Factory;
import com.pelletix.us.AfibTogether.features.patient_summary.PatientSummaryActivity;
import com.pelletix.us.AfibTogether.features.patient_summary.PatientSummaryViewModel;
import com.pelletix.us.AfibTogether.features.patient_summary.PatientSummaryViewModel_Factory;
import com.pelletix.us.AfibTogether.features.pdf_preview.PDFPreviewActivity;
import com.pelletix.us.AfibTogether.features.pdf_preview.PDFPreviewActivity_MembersInjector;
import com.pelletix.us.AfibTogether.features.pdf_preview.PDFPreviewFragment;
import com.pelletix.us.AfibTogether.features.pdf_preview.PDFPreviewFragment_MembersInjector;
import com.pelletix.us.AfibTogether.features.pdf_preview.PDFPreviewViewModel;
import com.pelletix.us.AfibTogether.features.pdf_preview.PDFPreviewViewModel_Factory;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireActivity;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireMutexPageView;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireMutexPageView_MembersInjector;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnairePatientPageView;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnairePatientPageView_MembersInjector;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireViewModel_Factory;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroViewModel_Factory;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.hcp_review.HCPReviewFragment;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.hcp_review.HCPReviewFragment_MembersInjector;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.hcp_review.HCPReviewViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.hcp_review.HCPReviewViewModel_Factory;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.questionnaire_complete.QuestionnaireCompleteFragment;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.questionnaire_complete.QuestionnaireCompleteFragment_MembersInjector;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.questionnaire_complete.QuestionnaireCompleteViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.questionnaire_complete.QuestionnaireCompleteViewModel_Factory;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.resources.ResourcesFragment;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.resources.ResourcesTabAdapter;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.resources.ResourcesTabAdapter_MembersInjector;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.resources.ResourcesTabViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.resources.ResourcesTabViewModel_Factory;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.resources.ResourcesViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.resources.ResourcesViewModel_Factory;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.self_assessment.SelfAssessmentFragment;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.self_assessment.SelfAssessmentViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.self_assessment.SelfAssessmentViewModel_Factory;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.settings.SettingsViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.settings.SettingsViewModel_Factory;
import com.pelletix.us.AfibTogether.features.questions_for_doctors.QuestionsForDoctorsActivity;
import com.pelletix.us.AfibTogether.features.questions_for_doctors.QuestionsForDoctorsViewModel;
import com.pelletix.us.AfibTogether.features.questions_for_doctors.QuestionsForDoctorsViewModel_Factory;
import com.pelletix.us.AfibTogether.features.review.ReviewActivity;
import com.pelletix.us.AfibTogether.features.risk_factors.RiskFactorsActivity;
import com.pelletix.us.AfibTogether.features.risk_factors.RiskFactorsViewModel;
import com.pelletix.us.AfibTogether.features.risk_factors.RiskFactorsViewModel_Factory;
import com.pelletix.us.AfibTogether.features.shared.pdf.PDFHCPReview;
import com.pelletix.us.AfibTogether.job.AppJobScheduler_Factory;
import com.pelletix.us.AfibTogether.job.PostResultJob;
import com.pelletix.us.AfibTogether.job.PostResultJob_MembersInjector;
import com.pelletix.us.AfibTogether.job.PostResultQuestionsForDoctorsJob;
import com.pelletix.us.AfibTogether.job.PostResultQuestionsForDoctorsJob_MembersInjector;
import com.pelletix.us.AfibTogether.job.RefreshAccessTokenJob;
import com.pelletix.us.AfibTogether.job.RefreshAccessTokenJob_MembersInjector;
import com.pelletix.us.AfibTogether.pref.AuthPreferences;
import com.pelletix.us.AfibTogether.pref.MiscPreferences;
import com.pelletix.us.AfibTogether.pref.OauthPreferences;
import com.pelletix.us.AfibTogether.repository.AuthRepository;
import com.pelletix.us.AfibTogether.repository.AuthRepository_Factory;
import com.pelletix.us.AfibTogether.repository.OrganizationRepository;
import com.pelletix.us.AfibTogether.repository.OrganizationRepository_Factory;
import com.pelletix.us.AfibTogether.repository.QuestionnaireRepository;
import com.pelletix.us.AfibTogether.repository.QuestionnaireRepository_Factory;
import com.pelletix.us.AfibTogether.repository.QuestionsForDoctorsRepository;
import com.pelletix.us.AfibTogether.repository.QuestionsForDoctorsRepository_Factory;
import com.pelletix.us.AfibTogether.repository.ResourcesRepository;
import com.pelletix.us.AfibTogether.repository.ResourcesRepository_Factory;
import com.pelletix.us.AfibTogether.repository.SharedRepository;
import com.pelletix.us.AfibTogether.repository.SharedRepository_Factory;
import com.pelletix.us.AfibTogether.util.ResourceProvider;
import com.squareup.moshi.Moshi;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

/**
 * Written by hand in the form of Dagger's generated component (no annotation processor runs in
 * this build). @Singleton bindings sit behind DoubleCheck providers, so each is built once per
 * component; unscoped ones are built anew on every request.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerActivityComponent implements ActivityComponent {
  // Not wrapped in DoubleCheck, so each get asks the module for a fresh list; its only user here
  // is the Picasso provider.
  private Provider<List<ConnectionSpec>> provideConnectionSpecsProvider;

  // One cached image loader, set as mPicasso on every activity, fragment, view and adapter that
  // takes one.
  private Provider<Picasso> providePicassoProvider;

  // Read by the HTTP client, the database, AuthRepository and both posting jobs, all of which see
  // the same instance.
  private Provider<AuthPreferences> getAuthPreferencesProvider;

  // Used by the HTTP client, every Retrofit service and many view models, and returned as is by
  // provideResourceProvider.
  private Provider<ResourceProvider> provideResourceProvider;

  // Read only by the HTTP client provider.
  private Provider<OauthPreferences> getOauthPreferencesProvider;

  // Read only by the onboarding view model.
  private Provider<MiscPreferences> getMiscPreferencesProvider;

  // One client instance shared by all four Retrofit service providers.
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  // One Moshi instance serves all four Retrofit services.
  private Provider<Moshi> provideMoshiProvider;

  // Each service provider takes the same three inputs, the client, Moshi and ResourceProvider, and
  // builds its service once.
  private Provider<Janrain> provideJanrainProvider;

  private Provider<Newton> provideNewtonProvider;

  private Provider<NewtonPost> provideNewtonPostProvider;

  private Provider<OAuth> provideOAuthProvider;

  // One database per component; it takes the auth preferences, and every repository that stores
  // data receives this same instance.
  private Provider<AppDatabase> provideAppDatabaseProvider;

  // Cached repositories: each view model or job that asks for one gets the same instance, so any
  // state a repository holds is seen by all of them.
  private Provider<OrganizationRepository> organizationRepositoryProvider;

  private Provider<QuestionnaireRepository> questionnaireRepositoryProvider;

  private Provider<QuestionsForDoctorsRepository> questionsForDoctorsRepositoryProvider;

  // Used only by the PDF preview view model.
  private Provider<SharedRepository> sharedRepositoryProvider;

  // Private so that instances come only from the Builder, which has already filled in defaults and
  // checked the required modules.
  private DaggerActivityComponent(PicassoModule picassoModuleParam,
      OkHttpModule okHttpModuleParam, MoshiModule moshiModuleParam,
      RetrofitModule retrofitModuleParam, RoomModule roomModuleParam,
      ResourceProviderModule resourceProviderModuleParam,
      PreferenceModule preferenceModuleParam) {

    // All providers are wired here, before any injectInto or provide method can run, so those
    // methods never read a null provider field.
    initialize(picassoModuleParam, okHttpModuleParam, moshiModuleParam, retrofitModuleParam, roomModuleParam, resourceProviderModuleParam, preferenceModuleParam);
  }

  // The only public way to obtain a component.
  public static Builder builder() {
    return new Builder();
  }

  // Unscoped: each call builds a new AuthRepository, though the service, preferences and
  // ResourceProvider it receives are the shared singletons.
  private AuthRepository getAuthRepository() {
    return AuthRepository_Factory.newInstance(provideJanrainProvider.get(), getAuthPreferencesProvider.get(), provideResourceProvider.get());
  }

  // Unscoped like getAuthRepository, so the resources, tab and facts view models each get their
  // own repository over the shared service and database.
  private ResourcesRepository getResourcesRepository() {
    return ResourcesRepository_Factory.newInstance(provideNewtonProvider.get(), provideAppDatabaseProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final PicassoModule picassoModuleParam,
      final OkHttpModule okHttpModuleParam, final MoshiModule moshiModuleParam,
      final RetrofitModule retrofitModuleParam, final RoomModule roomModuleParam,
      final ResourceProviderModule resourceProviderModuleParam,
      final PreferenceModule preferenceModuleParam) {
    // Order matters: each line reads provider fields set by earlier lines, so moving a line above
    // one of its inputs would pass null into a factory. Example: the HTTP client needs the auth
    // preferences, ResourceProvider and OAuth preferences providers, which are all set on the
    // lines above it.
    this.provideConnectionSpecsProvider = OkHttpModule_ProvideConnectionSpecsFactory.create(okHttpModuleParam);
    // DoubleCheck caches the first get result and returns it on every later get, locking so that
    // concurrent first calls still build only one instance.
    this.providePicassoProvider = DoubleCheck.provider(PicassoModule_ProvidePicassoFactory.create(picassoModuleParam, provideConnectionSpecsProvider));
    this.getAuthPreferencesProvider = DoubleCheck.provider(PreferenceModule_GetAuthPreferencesFactory.create(preferenceModuleParam));
    this.provideResourceProvider = DoubleCheck.provider(ResourceProviderModule_ProvideResourceProviderFactory.create(resourceProviderModuleParam));
    this.getOauthPreferencesProvider = DoubleCheck.provider(PreferenceModule_GetOauthPreferencesFactory.create(preferenceModuleParam));
    this.getMiscPreferencesProvider = DoubleCheck.provider(PreferenceModule_GetMiscPreferencesFactory.create(preferenceModuleParam));
    this.provideOkHttpClientProvider = DoubleCheck.provider(OkHttpModule_ProvideOkHttpClientFactory.create(okHttpModuleParam, getAuthPreferencesProvider, provideResourceProvider, getOauthPreferencesProvider));
    this.provideMoshiProvider = DoubleCheck.provider(MoshiModule_ProvideMoshiFactory.create(moshiModuleParam));
    this.provideJanrainProvider = DoubleCheck.provider(RetrofitModule_ProvideJanrainFactory.create(retrofitModuleParam, provideOkHttpClientProvider, provideMoshiProvider, provideResourceProvider));
    this.provideNewtonProvider = DoubleCheck.provider(RetrofitModule_ProvideNewtonFactory.create(retrofitModuleParam, provideOkHttpClientProvider, provideMoshiProvider, provideResourceProvider));
    this.provideNewtonPostProvider = DoubleCheck.provider(RetrofitModule_ProvideNewtonPostFactory.create(retrofitModuleParam, provideOkHttpClientProvider, provideMoshiProvider, provideResourceProvider));
    this.provideOAuthProvider = DoubleCheck.provider(RetrofitModule_ProvideOAuthFactory.create(retrofitModuleParam, provideOkHttpClientProvider, provideMoshiProvider, provideResourceProvider));
    // The database depends on the auth preferences, so those must be wired first.
    this.provideAppDatabaseProvider = DoubleCheck.provider(RoomModule_ProvideAppDatabaseFactory.create(roomModuleParam, getAuthPreferencesProvider));
    this.organizationRepositoryProvider = DoubleCheck.provider(OrganizationRepository_Factory.create(provideNewtonProvider, provideOAuthProvider, provideAppDatabaseProvider));
    // The scheduler binding is unscoped and these two lines create separate factories for it, so
    // the scheduler is not shared the way the repositories are.
    this.questionnaireRepositoryProvider = DoubleCheck.provider(QuestionnaireRepository_Factory.create(provideNewtonProvider, provideNewtonPostProvider, provideAppDatabaseProvider, AppJobScheduler_Factory.create()));
    this.questionsForDoctorsRepositoryProvider = DoubleCheck.provider(QuestionsForDoctorsRepository_Factory.create(provideNewtonPostProvider, provideAppDatabaseProvider, AppJobScheduler_Factory.create()));
    this.sharedRepositoryProvider = DoubleCheck.provider(SharedRepository_Factory.create(provideAppDatabaseProvider));
  }

  // Forwards to a private helper that sets the mPicasso member from the cached loader.
  @Override
  public void injectInto(OrganizationCodeActivity organizationCodeActivity) {
    injectOrganizationCodeActivity(organizationCodeActivity);
  }

  // No members are set on this target; this overload and the other empty ones exist to satisfy
  // ActivityComponent.
  @Override
  public void injectInto(PatientSummaryActivity patientSummaryActivity) {
  }

  @Override
  public void injectInto(PDFPreviewActivity pdfPreviewActivity) {
    injectPDFPreviewActivity(pdfPreviewActivity);
  }

  @Override
  public void injectInto(PDFPreviewFragment pdfPreviewFragment) {
    // Sets the fragment's Picasso directly, without a helper, from the same cached instance.
    PDFPreviewFragment_MembersInjector.injectMPicasso(pdfPreviewFragment, providePicassoProvider.get());
  }

  @Override
  public void injectInto(QuestionnaireActivity questionnaireActivity) {
  }

  @Override
  public void injectInto(QuestionnaireMutexPageView questionnaireMutexPageView) {
    injectQuestionnaireMutexPageView(questionnaireMutexPageView);
  }

  @Override
  public void injectInto(QuestionnairePatientPageView questionnairePatientPageView) {
    injectQuestionnairePatientPageView(questionnairePatientPageView);
  }

  @Override
  public void injectInto(HCPReviewFragment hcpReviewFragment) {
    injectHCPReviewFragment(hcpReviewFragment);
  }

  @Override
  public void injectInto(QuestionnaireCompleteFragment questionnaireCompleteFragment) {
    injectQuestionnaireCompleteFragment(questionnaireCompleteFragment);
  }

  @Override
  public void injectInto(ResourcesFragment resourcesFragment) {
  }

  @Override
  public void injectInto(ResourcesTabAdapter resourcesTabsAdapter) {
    injectResourcesTabAdapter(resourcesTabsAdapter);
  }

  @Override
  public void injectInto(SelfAssessmentFragment selfAssessmentFragment) {
  }

  @Override
  public void injectInto(QuestionsForDoctorsActivity questionsForDoctorsActivity) {
  }

  @Override
  public void injectInto(ReviewActivity reviewActivity) {
  }

  @Override
  public void injectInto(RiskFactorsActivity riskFactorsActivity) {
  }

  @Override
  public void injectInto(PDFHCPReview pdfhcpReview) {
  }

  // Sets the questionnaire repository and auth preferences on the job.
  @Override
  public void injectInto(PostResultJob postResultJob) {
    injectPostResultJob(postResultJob);
  }

  @Override
  public void injectInto(PostResultQuestionsForDoctorsJob postResultQuestionsForDoctorsJob) {
    injectPostResultQuestionsForDoctorsJob(postResultQuestionsForDoctorsJob);
  }

  // Gives the job a freshly built AuthRepository.
  @Override
  public void injectInto(RefreshAccessTokenJob refreshAccessTokenJob) {
    injectRefreshAccessTokenJob(refreshAccessTokenJob);
  }

  // Each provide method builds a new view model on every call, but the repositories and
  // ResourceProvider passed in are the cached singletons.
  @Override
  public PatientSummaryViewModel providePatientSummaryViewModel() {
    return PatientSummaryViewModel_Factory.newInstance(questionnaireRepositoryProvider.get(), questionsForDoctorsRepositoryProvider.get(), provideResourceProvider.get());
  }

  @Override
  public PDFPreviewViewModel providePDFPreviewViewModel() {
    return PDFPreviewViewModel_Factory.newInstance(questionnaireRepositoryProvider.get(), sharedRepositoryProvider.get());
  }

  @Override
  public QuestionsForDoctorsViewModel provideQuestionsForDoctorsViewModel() {
    return QuestionsForDoctorsViewModel_Factory.newInstance(questionsForDoctorsRepositoryProvider.get(), provideResourceProvider.get());
  }

  // Hands out the cached ResourceProvider, the same instance injected elsewhere.
  @Override
  public ResourceProvider provideResourceProvider() {
    return provideResourceProvider.get();
  }

  @Override
  public ResourcesTabViewModel provideResourcesTabViewModel() {
    // getResourcesRepository is called per view model, so this view model never shares its
    // ResourcesRepository with the resources or facts view models.
    return ResourcesTabViewModel_Factory.newInstance(getResourcesRepository());
  }

  @Override
  public ResourcesViewModel provideResourcesViewModel() {
    return ResourcesViewModel_Factory.newInstance(getResourcesRepository(), provideResourceProvider.get());
  }

  @Override
  public OnBoardingViewModel provideOnBoardingViewModel() {
    // Onboarding needs only the misc preferences.
    return OnBoardingViewModel_Factory.newInstance(getMiscPreferencesProvider.get());
  }

  @Override
  public OrganizationCodeViewModel provideOrganizationCodeViewModel() {
    return OrganizationCodeViewModel_Factory.newInstance(provideResourceProvider.get(), organizationRepositoryProvider.get());
  }

  @Override
  public QuestionnaireViewModel provideQuestionnaireViewModel() {
    return QuestionnaireViewModel_Factory.newInstance(questionnaireRepositoryProvider.get());
  }

  @Override
  public QuestionnaireIntroViewModel provideQuestionnaireIntroViewModel() {
    return QuestionnaireIntroViewModel_Factory.newInstance(questionnaireRepositoryProvider.get());
  }

  @Override
  public HCPReviewViewModel provideHCPReviewViewModel() {
    return HCPReviewViewModel_Factory.newInstance(questionnaireRepositoryProvider.get(), questionsForDoctorsRepositoryProvider.get(), provideResourceProvider.get());
  }

  @Override
  public SelfAssessmentViewModel provideSelfAssessmentViewModel() {
    return SelfAssessmentViewModel_Factory.newInstance(questionnaireRepositoryProvider.get(), questionsForDoctorsRepositoryProvider.get(), provideResourceProvider.get());
  }

  @Override
  public QuestionnaireCompleteViewModel provideQuestionnaireCompleteViewModel() {
    return QuestionnaireCompleteViewModel_Factory.newInstance(questionnaireRepositoryProvider.get());
  }

  @Override
  public SettingsViewModel provideSettingsViewModel() {
    return SettingsViewModel_Factory.newInstance(organizationRepositoryProvider.get());
  }

  @Override
  public RiskFactorsViewModel provideRiskFactorsViewModel() {
    return RiskFactorsViewModel_Factory.newInstance(questionnaireRepositoryProvider.get(), provideResourceProvider.get());
  }

  @Override
  public FactsViewModel provideFactsViewModel() {
    return FactsViewModel_Factory.newInstance(getResourcesRepository());
  }

  // Returns the instance for chaining; the injectInto callers ignore the return value.
  private OrganizationCodeActivity injectOrganizationCodeActivity(
      OrganizationCodeActivity instance) {
    OrganizationCodeActivity_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
    return instance;
  }

  private PDFPreviewActivity injectPDFPreviewActivity(PDFPreviewActivity instance) {
    PDFPreviewActivity_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
    return instance;
  }

  private QuestionnaireMutexPageView injectQuestionnaireMutexPageView(
      QuestionnaireMutexPageView instance) {
    QuestionnaireMutexPageView_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
    return instance;
  }

  private QuestionnairePatientPageView injectQuestionnairePatientPageView(
      QuestionnairePatientPageView instance) {
    QuestionnairePatientPageView_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
    return instance;
  }

  private HCPReviewFragment injectHCPReviewFragment(HCPReviewFragment instance) {
    HCPReviewFragment_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
    return instance;
  }

  private QuestionnaireCompleteFragment injectQuestionnaireCompleteFragment(
      QuestionnaireCompleteFragment instance) {
    QuestionnaireCompleteFragment_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
    return instance;
  }

  private ResourcesTabAdapter injectResourcesTabAdapter(ResourcesTabAdapter instance) {
    ResourcesTabAdapter_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
    return instance;
  }

  // Sets both members from the cached singletons, so the job posts through the same repository the
  // screens use.
  private PostResultJob injectPostResultJob(PostResultJob instance) {
    PostResultJob_MembersInjector.injectMQuestionnaireRepository(instance, questionnaireRepositoryProvider.get());
    PostResultJob_MembersInjector.injectMAuthPreferences(instance, getAuthPreferencesProvider.get());
    return instance;
  }

  private PostResultQuestionsForDoctorsJob injectPostResultQuestionsForDoctorsJob(
      PostResultQuestionsForDoctorsJob instance) {
    PostResultQuestionsForDoctorsJob_MembersInjector.injectMQuestionsForDoctorsRepository(instance, questionsForDoctorsRepositoryProvider.get());
    PostResultQuestionsForDoctorsJob_MembersInjector.injectMAuthPreferences(instance, getAuthPreferencesProvider.get());
    return instance;
  }

  private RefreshAccessTokenJob injectRefreshAccessTokenJob(RefreshAccessTokenJob instance) {
    // Builds a fresh AuthRepository on each injection, unlike the posting jobs, whose repositories
    // are cached.
    RefreshAccessTokenJob_MembersInjector.injectMAuthRepository(instance, getAuthRepository());
    return instance;
  }

  /**
   * Modules with constructor arguments must be given; the others are created when missing.
   */
  public static final class Builder {
    /**
     * Null until a setter or build() fills it; build() passes these fields straight to the
     * component.
     */
    private PicassoModule picassoModule;

    private OkHttpModule okHttpModule;

    private MoshiModule moshiModule;

    private RetrofitModule retrofitModule;

    private RoomModule roomModule;

    private ResourceProviderModule resourceProviderModule;

    private PreferenceModule preferenceModule;

    /**
     * Private; a Builder is obtained only through DaggerActivityComponent.builder().
     */
    private Builder() {
    }

    public Builder picassoModule(PicassoModule picassoModule) {
      // checkNotNull throws NullPointerException at once, so a null module is refused here rather
      // than being treated as not given by build().
      this.picassoModule = Preconditions.checkNotNull(picassoModule);
      return this;
    }

    public Builder okHttpModule(OkHttpModule okHttpModule) {
      this.okHttpModule = Preconditions.checkNotNull(okHttpModule);
      return this;
    }

    public Builder moshiModule(MoshiModule moshiModule) {
      this.moshiModule = Preconditions.checkNotNull(moshiModule);
      return this;
    }

    public Builder retrofitModule(RetrofitModule retrofitModule) {
      this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    public Builder roomModule(RoomModule roomModule) {
      this.roomModule = Preconditions.checkNotNull(roomModule);
      return this;
    }

    public Builder resourceProviderModule(ResourceProviderModule resourceProviderModule) {
      this.resourceProviderModule = Preconditions.checkNotNull(resourceProviderModule);
      return this;
    }

    public Builder preferenceModule(PreferenceModule preferenceModule) {
      this.preferenceModule = Preconditions.checkNotNull(preferenceModule);
      return this;
    }

    public ActivityComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the module class when a
      // required module was never set; the component is constructed only after all four checks
      // pass. Example: builder().roomModule(r).build() fails on PicassoModule first.
      Preconditions.checkBuilderRequirement(picassoModule, PicassoModule.class);
      // Optional modules fall back to their no-argument constructors; a module passed to its
      // setter is kept.
      if (okHttpModule == null) {
        this.okHttpModule = new OkHttpModule();
      }
      if (moshiModule == null) {
        this.moshiModule = new MoshiModule();
      }
      if (retrofitModule == null) {
        this.retrofitModule = new RetrofitModule();
      }
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      Preconditions.checkBuilderRequirement(resourceProviderModule, ResourceProviderModule.class);
      Preconditions.checkBuilderRequirement(preferenceModule, PreferenceModule.class);
      // Each build() call creates a separate component with its own set of cached singletons, so
      // two components never share a database or client.
      return new DaggerActivityComponent(picassoModule, okHttpModule, moshiModule, retrofitModule, roomModule, resourceProviderModule, preferenceModule);
    }
  }
}
