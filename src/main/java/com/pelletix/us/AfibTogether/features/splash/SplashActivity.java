/*
 * Shows the system splash screen, requests a new OAuth access token when the stored one is over
 * thirty minutes old, and sets up the recall service. On each resume it asks that service whether
 * this app version may run. Valid, never-validated and timed-out results schedule the next screen
 * four seconds later on a main-thread handler, but only while the activity is started, and onStop
 * cancels that pending step. Version conflicts show update dialogs, and a decommissioned or
 * recalled app shows a dialog that closes the activity. The next screen depends on the onboarding
 * view model's terms-accepted and onboarded flags.
 */
package com.pelletix.us.AfibTogether.features.splash;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.splashscreen.SplashScreen;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.di.TokenAuthenticator;
import com.pelletix.us.AfibTogether.features.on_boarding.OnBoardingStartActivity;
import com.pelletix.us.AfibTogether.features.on_boarding.OnBoardingViewModel;
import com.pelletix.us.AfibTogether.features.organization_code.OrganizationCodeActivity;
import com.pelletix.us.AfibTogether.features.organization_code.OrganizationCodeViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroActivity;
import com.pelletix.us.AfibTogether.features.recall.DefaultProviderInstaller;
import com.pelletix.us.AfibTogether.features.recall.NewtonNetworkRequest;
import com.pelletix.us.AfibTogether.features.recall.RecallServiceManager;
import com.pelletix.us.AfibTogether.features.shared.BaseActivity;
import com.pelletix.us.AfibTogether.pref.OauthPreferences;
import com.pelletix.us.AfibTogether.util.AdobeUtil;

public class SplashActivity extends BaseActivity {

    private OrganizationCodeViewModel organizationCodeViewModel;
    private OnBoardingViewModel onBoardingViewModel;
    private Handler handler;
    /**
     * One shared instance, so removeCallbacks can find and cancel exactly the navigation posted
     * earlier.
     */
    private final Runnable nextScreenRunnable = this::navigateToNextScreen;
    /**
     * True between onStart and onStop. Only read and written on the main thread.
     */
    private boolean started;

    /**
     * Fifteen days in milliseconds: 1000 × 60 × 60 × 24 × 15 = 1,296,000,000, handed to
     * RecallServiceManager.init.
     */
    public static final long CONNECTION_THRESH_HOLD_TIME = 1000L * 60L * 60L * 24L * 15L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The androidx splash API requires installSplashScreen before super.onCreate.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        splashScreen.setKeepOnScreenCondition(SplashActivity::shouldKeepSplashOnScreen);
        // Bound to the main looper, so callbacks that arrive on other threads still run their
        // navigation check where started is read and written.
        handler = new Handler(Looper.getMainLooper());
        // View models first, because initServices uses organizationCodeViewModel. initServices
        // then runs RecallServiceManager.init before the validation in onResume.
        initViewModels();
        initServices();
        AdobeUtil.trackActivity(this, "Splash");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Validation runs here only, at start and on every return to the foreground: a second
        // check from onCreate that ended before onResume (offline) opened the next screen twice.
        checkAppRecall();
    }

    private void checkAppRecall() {
        // Verify that the app is not decommissioned
        DefaultProviderInstaller.installProviderIfNeeded(this, null);
        // Each callback reaches the UI thread before it touches views: postNextScreen posts to the
        // main handler, the conflict cases use runOnUiThread, and showDecommissionedDialog
        // switches threads itself.
        RecallServiceManager.validateApplication(new RecallServiceManager.RecallStateListener() {
            @Override
            public void appIsValid() {
                postNextScreen();
            }

            @Override
            public void appDecommissioned() {
                showDecommissionedDialog(RecallServiceManager.getCustomMessage());
            }

            @Override
            public void appHasNeverValidated() {
                postNextScreen();
            }

            @Override
            public void appValidationCheckTimeout() {
                postNextScreen();
            }

            @Override
            public void appLatestVersionConflict() {
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showOptionalUpdateDialog(RecallServiceManager.getCustomMessage());
                    }
                });
            }

            @Override
            public void appVersionConflict() {
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showRequiredUpdateDialog(RecallServiceManager.getCustomMessage());
                    }
                });
            }

            @Override
            public void appRecalled() {
                showDecommissionedDialog(RecallServiceManager.getCustomMessage());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
        handler.removeCallbacks(nextScreenRunnable);
    }

    private void postNextScreen() {
        // The started check runs on the main thread, so a result that arrives after onStop is
        // dropped. Removing the callback before posting keeps at most one navigation pending when
        // results arrive twice.
        handler.post(() -> {
            if (started) {
                handler.removeCallbacks(nextScreenRunnable);
                // Four seconds after a valid result, navigateToNextScreen opens the next screen
                // and finishes this one.
                handler.postDelayed(nextScreenRunnable, 4000);
            }
        });
    }

    /**
     * Always true, so the system splash covers this activity's own content for its whole life.
     */
    private static boolean shouldKeepSplashOnScreen() {
        return true;
    }

    private void initServices() {
        OauthPreferences pref = new OauthPreferences(this);
        new TokenAuthenticator(pref);
        pref.getOauthAccessToken();
        long oauthAccessTokenTime = pref.getOauthAccessTokenTime();

        long currentTime = System.currentTimeMillis();
        long diff = currentTime-oauthAccessTokenTime;

        //From the time of oauth issue token(30mins) if current time is greater than that we need to reissue another token
        if(diff > (30 * 60 * 1000L)) {
            String client_id = getResources().getString(R.string.newton_client_id);
            String client_secret = getResources().getString(R.string.newton_client_secret);
            organizationCodeViewModel.getAccessToken(client_id, client_secret, getApplicationContext());
        }


        // Uses whatever token the preferences hold at this moment.
        NewtonNetworkRequest networkRequest = new NewtonNetworkRequest(getString(R.string.newton_host_name), getString(R.string.newton_recall_url), pref.getOauthAccessToken());

        RecallServiceManager.init(this, SplashActivity.class, networkRequest, CONNECTION_THRESH_HOLD_TIME);
    }

    private void initViewModels() {
        onBoardingViewModel = getViewModel(OnBoardingViewModel.class);
        organizationCodeViewModel = getViewModel(OrganizationCodeViewModel.class);
    }

    private void navigateToNextScreen() {
        //Check for termsAccepted is true and check onBoarded status, if both are true we need to navigate to questionnaireIntroActivity
        if (onBoardingViewModel.isTermsAccepted() && onBoardingViewModel.isUserOnboarded()) {
            startActivity(QuestionnaireIntroActivity.getStartIntent(getApplicationContext()));
        }
        //Check for termsAccepted is false and check onBoarded status, if both are false we need to navigate to organizationCode screen
        else if (!onBoardingViewModel.isTermsAccepted() && !onBoardingViewModel.isUserOnboarded()) {
            Intent organizationCodeIntent = OrganizationCodeActivity.getStartIntent(getApplicationContext());
            // The settings flag is sent as the int 0 here.
            organizationCodeIntent.putExtra("isFromSettings",0);
            startActivity((organizationCodeIntent));
            // With both flags false, the local tables are cleared after the organization-code
            // screen has been started.
            organizationCodeViewModel.deleteAllTablesFromDatabase();
        }
        else {
            startActivity(OnBoardingStartActivity.getStartIntent(getApplicationContext(), true));
        }

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out_delay);
        // Removes the splash from the back stack, so Back from the next screen does not return
        // here.
        finish();
    }

    /**
     * The dialog cannot be cancelled with Back. Only Cancel moves on, by scheduling the next
     * screen directly.
     */
    private void showOptionalUpdateDialog(String customMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(customMessage);
        builder.setCancelable(false);

        builder.setPositiveButton(getResources().getString(R.string.update),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Uri uri = Uri.parse(getResources().getString(R.string.playstore_url));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // Opens the store link. The dialog closes and no navigation is scheduled,
                        // so the splash stays behind it.
                        startActivity(intent);
                    }
                });

        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                // Posts straight to the handler, without the started check or the removeCallbacks
                // call that postNextScreen uses.
                handler.postDelayed(nextScreenRunnable, 4000);
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The only button is Update and the dialog cannot be cancelled, so this path never schedules
     * the next screen.
     */
    private void showRequiredUpdateDialog(String customMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(customMessage);
        builder.setCancelable(false);

        builder.setPositiveButton(getResources().getString(R.string.update),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Uri uri = Uri.parse(getResources().getString(R.string.playstore_url));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void showDecommissionedDialog(String customMessage) {
        /* Show Alert Dialog with Exit App */
        SplashActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(customMessage);
                builder.setCancelable(false);

                builder.setPositiveButton(getResources().getString(R.string.button_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // Closes the splash without opening another screen.
                                finish();
                            }
                        });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
    }
}
