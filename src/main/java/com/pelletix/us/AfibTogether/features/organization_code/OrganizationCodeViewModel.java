/*
 * Turns an organization referral code into UI states for the organization-code screen. submitCode
 * posts a loading state and asks the repository for organizations with that code. The two
 * consumers then post either an organization state or an error state with a localized message, and
 * report errors to Adobe Analytics. All states pass through one LiveData that starts at the
 * welcome state. getAccessToken reuses the same error handling and, on success, stores the token
 * and its time in OauthPreferences.
 */
package com.pelletix.us.AfibTogether.features.organization_code;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.adobe.mobile.Analytics;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.model.Asset;
import com.pelletix.us.AfibTogether.model.Organization;
import com.pelletix.us.AfibTogether.model.TokenResult;
import com.pelletix.us.AfibTogether.pref.OauthPreferences;
import com.pelletix.us.AfibTogether.repository.OrganizationRepository;
import com.pelletix.us.AfibTogether.util.ResourceProvider;
import com.squareup.moshi.JsonDataException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import retrofit2.HttpException;

public class OrganizationCodeViewModel extends ViewModel {

  private final OrganizationRepository repository;
  private final ResourceProvider resourceProvider;
  private final MutableLiveData<UIState> uiState = new MutableLiveData<>();
  private Disposable referralCodeSubscription;
  /**
   * Only the first organization is shown; for example, a list of two entries shows the first and
   * ignores the second. An empty list means the code matched nothing and yields the wrong-code
   * error.
   */
  private final Consumer<List<Asset<Organization>>> organizationConsumer = new Consumer<List<Asset<Organization>>>() {
    @Override
    public void accept(final List<Asset<Organization>> organizations) throws Exception {
      if (organizations.size() > 0) {
        Asset<Organization> assetOrganization = organizations.get(0);
        Organization organization = assetOrganization.getAttributes();
        // since everything seems fine, let's set the state to organization
        showOrganizationState(organization);
      } else {
        showErrorState(R.string.organization_code_error_code);
        trackError("Wrong code, please try again.");
      }
    }
  };

  private final Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
    @Override
    public void accept(final Throwable throwable) throws Exception {
      // Parse failures, illegal states and HTTP error responses count as server-side problems; any
      // other throwable, such as a network IOException, is shown as a connection error.
      if (throwable instanceof JsonDataException || throwable instanceof IllegalStateException || throwable instanceof HttpException) {
        showErrorState(R.string.error_unexpected);
        trackError("Looks like there's a problem. We're working to fix it, so try again later.");
      } else {
        showErrorState(R.string.error_connection);
        trackError("Connection Error: Looks like there's no connection, You'll need internet access to continue.");
      }
    }
  };

  @Inject
  public OrganizationCodeViewModel(
          final ResourceProvider resourceProvider,
          final OrganizationRepository repository
  ) {
    this.resourceProvider = resourceProvider;
    this.repository = repository;
    // postValue sets the value later on the main thread, and LiveData hands its latest value to
    // new observers, so an observer attached after construction still receives the welcome state.
    uiState.postValue(new UIState(UIState.STATE_WELCOME));
  }

  public void deleteAllTablesFromDatabase() {
    repository.deleteAllTablesFromDatabase();
  }

  public MutableLiveData<UIState> getUiState() {
    return uiState;
  }

  /**
   * Loading is posted before the request starts so the screen can show progress; a later result or
   * error replaces it.
   */
  public void submitCode(String code) {
    uiState.postValue(new UIState(UIState.STATE_LOADING));
    // start the fetch
    fetchOrganization(code);
  }

  private void fetchOrganization(String referralCode) {
    // The consumers post with postValue, which is valid from any thread, so they work whichever
    // thread the repository's stream emits on. Each call replaces the stored Disposable.
    referralCodeSubscription = repository.getOrganizationByReferralCode(referralCode).subscribe(organizationConsumer, errorConsumer);
  }

  private void showErrorState(int errorMessageResource) {
    // The message is resolved to text here, so the UIState holds a string rather than a resource
    // id.
    UIState state = new UIState(UIState.STATE_WELCOME_ERROR, resourceProvider.getString(errorMessageResource));
    uiState.postValue(state);
  }

  private void showOrganizationState(Organization organization) {
    UIState state = new UIState(UIState.STATE_ORGANIZATION, organization);
    uiState.postValue(state);
  }


  /**
   * Sends the error text both as the action name and under the error-name key, together with the
   * app name read from resources.
   */
  private void trackError(String error){
    HashMap<String, Object> map = new HashMap<>();
    map.put("pcc.content.errorname", error);
    map.put("1", "1");
    map.put("pcc.content.appname", resourceProvider.getString(R.string.appname_value));
    Analytics.trackAction(error, map);
  }

  /**
   * At most one of errorMessage or organization is set per instance, chosen by the constructor
   * used; the other stays null.
   */
  public static class UIState {
    public static final int STATE_WELCOME = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_WELCOME_ERROR = 2;
    public static final int STATE_ORGANIZATION = 3;

    private final int state;
    private String errorMessage;
    private Organization organization;

    public UIState(int state) {
      this.state = state;
    }

    public UIState(int state, String message) {
      this.state = state;
      this.errorMessage = message;
    }

    public UIState(int state, Organization organization) {
      this.state = state;
      this.organization = organization;
    }

    public int getState() {
      return state;
    }

    public String getErrorMessage() {
      return errorMessage;
    }

    public Organization getOrganization() {
      return organization;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      UIState uiState = (UIState) o;

      if (state != uiState.state) return false;
      if (errorMessage != null ? !errorMessage.equals(uiState.errorMessage) : uiState.errorMessage != null)
        return false;
      return organization != null ? organization.equals(uiState.organization) : uiState.organization == null;
    }

    /**
     * Consistent with equals, it combines state, message and organization. For example, state 2
     * with a null message and a null organization gives 31 * (31 * 2) = 1922.
     */
    @Override
    public int hashCode() {
      int result = state;
      result = 31 * result + (errorMessage != null ? errorMessage.hashCode() : 0);
      result = 31 * result + (organization != null ? organization.hashCode() : 0);
      return result;
    }
  }

  /**
   * Returns the repository's LiveData directly, so its updates come from the repository and not
   * from uiState.
   */
  LiveData<Organization> getOrganization() { return repository.getOrganization(); }

   private Disposable tokenSubscription;
    public void getAccessToken(String username, String password, Context context){
        // The token request runs on the io scheduler and its result is handled on the main thread.
        // A failure goes to errorConsumer, so it posts the same error states and analytics events
        // as a failed code lookup.
        tokenSubscription =  repository.getAccessToken(username, password,context).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TokenResult>() {
                    @Override
                    public void accept(TokenResult tokenResult) throws Exception {
                        OauthPreferences oauthPreferences = new OauthPreferences(context);
                        oauthPreferences.setOauthAccessToken(tokenResult.getAccess_token());
                        oauthPreferences.setOauthAccessTokenTime();
                    }
                }, errorConsumer);
    }
}
