/*
 * Shows the terms of service from a bundled asset and the privacy policy from a URL in one
 * WebView, switched by two tab TextViews. An agree button acts as a checkbox: it records
 * acceptance and opens onboarding. The button is enabled only once the ScrollView has been
 * scrolled to the bottom, unless the terms were accepted before. Loading the privacy policy needs
 * a network connection; without one, or when the privacy URL fails to load while offline, a retry
 * dialog appears. Views are bound with ButterKnife in onCreate and unbound in onDestroy, and the
 * progress bar is built in code after the first tab is selected.
 */
package com.pelletix.us.AfibTogether.features.terms;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.on_boarding.OnBoardingStartActivity;
import com.pelletix.us.AfibTogether.features.on_boarding.OnBoardingViewModel;
import com.pelletix.us.AfibTogether.features.shared.BaseActivity;
import com.pelletix.us.AfibTogether.util.AdobeUtil;
import com.pelletix.us.AfibTogether.util.MiscUtilities;

public class TermsActivity extends BaseActivity implements View.OnTouchListener, ViewTreeObserver.OnScrollChangedListener {
    @BindView(R.id.terms_toolbar)
    Toolbar toolbar;
    @BindDimen(R.dimen.action_bar_elevation)
    float actionBarElevation;
    @BindView(R.id.terms_web_view_privacy)
    TextView privacy;
    @BindView(R.id.terms_web_view_terms)
    TextView terms;
    @BindView(R.id.terms_web_view)
    WebView webView;
    @BindView(R.id.terms_agree)
    Button agree;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.top_text)
    TextView privacy_top_text;
    private TextView selectedTab;
    /**
     * True until the first tap on agree; each further tap toggles it and swaps the checkbox icon.
     */
    private boolean notAgreed = true;
    /**
     * Latches to true once the scroll reaches the bottom and is never reset, so later scrolling
     * keeps the button enabled.
     */
    private boolean agreeEnabled = false;
    private ProgressBar progressBar;
    private OnBoardingViewModel onBoardingViewModel;
    private Unbinder unbinder;
    /**
     * At most one retry dialog is kept, because showNetworkErrorDialog dismisses a showing one
     * before building another.
     */
    private Dialog errorDialog = null;
    private boolean pageError;
    private boolean isFromSettings = false;

    public static Intent getStartIntent(Context context) {
        return getStartIntent(context, false, false);
    }

    /**
     * The extra keys "view_only" and "is_from_settings" must match the ones read in
     * applyViewOnlyMode and onCreate.
     */
    public static Intent getStartIntent(Context context, boolean viewOnly, boolean isFromSettings) {
        Intent intent = new Intent(context.getApplicationContext(), TermsActivity.class);
        intent.putExtra("view_only", viewOnly);
        intent.putExtra("is_from_settings", isFromSettings);
        return intent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadPrivacyPolicy() {
        // When online, the spinner shows, the WebView gets TermsWebViewClient and
        // ProgressChromeClient, and the policy URL loads. Otherwise a dialog replaces the page.
        if (MiscUtilities.isNetworkAvailable(this)) {
            progressBar.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new TermsWebViewClient());
            webView.setWebChromeClient(new ProgressChromeClient());
            webView.loadUrl(getString(R.string.privacy_policy_url));
        } else {
            showNetworkErrorDialog(getString(R.string.no_network_msg), getString(R.string.no_network_title));
        }
    }

    private void trackTabAction(final int tabId) {
        switch (tabId) {
            case R.id.terms_web_view_privacy:
                AdobeUtil.trackActivityAction(getApplicationContext(), "EULA", "EULA|tab|view privacy notice", "internal");
                break;

            case R.id.terms_web_view_terms:
                AdobeUtil.trackActivityAction(getApplicationContext(), "EULA", "EULA|tab|view terms of services", "internal");
                break;

            default:
        }
    }

    private void handleNoNetworkOnPrivacy() {
        // Acts only when the device is offline and the privacy tab is selected; an error seen
        // while on the terms tab does nothing here.
        if (!MiscUtilities.isNetworkAvailable(this) && selectedTab == privacy) {
            webView.setVisibility(View.GONE);
            showNetworkErrorDialog(getString(R.string.no_network_msg), getString(R.string.no_network_title));
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

        }
    }

    private void applyViewOnlyMode() {
        final boolean viewOnly = getIntent().getBooleanExtra("view_only", false);
        // In view-only mode the agree button is hidden, so the page can be read but not accepted.
        agree.setVisibility(viewOnly ? View.GONE : View.VISIBLE);
    }

    private void createProgressBar() {
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
        // A 100 × 100 pixel spinner centered in the WebView's container, hidden until a privacy
        // load starts.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout mRlayout = findViewById(R.id.rl_webview);
        mRlayout.addView(progressBar, params);
        progressBar.setVisibility(View.GONE);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(actionBarElevation);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.arrowback_svg);
        }
    }

    private void initViewModel() {
        onBoardingViewModel = getViewModel(OnBoardingViewModel.class);
    }

    @OnClick(R.id.terms_agree)
    public void onClickAgree() {
        // The first tap checks the box, stores acceptance in the view model and opens onboarding.
        // This activity is not finished, so Back returns to a checked box. A second tap unchecks
        // only the icon, and the stored acceptance stays true.
        if (notAgreed) {
            agree.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_checked, 0, 0, 0);
            notAgreed = false;
            AdobeUtil.trackActivityAction(getApplicationContext(), "Terms & Policy", "EULA|button|agree to terms and policy", "internal");
            onBoardingViewModel.setTermsAccepted(true);

            startActivity(OnBoardingStartActivity.getStartIntent(getApplicationContext()));

            overridePendingTransition(R.anim.fade_in, R.anim.fade_out_delay);

        } else {
            agree.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_unchecked, 0, 0, 0);
            notAgreed = true;
        }
    }

    private void showTermsTab() {
        selectTab(terms);
    }

    private void onRetryClicked(DialogInterface d, int id) {
        // Offline, the dialog just closes; online, the privacy policy is loaded again.
        if (!MiscUtilities.isNetworkAvailable(this)) {
            errorDialog.dismiss();
        } else {
            loadPrivacyPolicy();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);

        unbinder = ButterKnife.bind(this);
        AdobeUtil.trackActivity(getApplicationContext(), "Terms & Policy");
        applyViewOnlyMode();
        setupToolbar();
        initViewModel();

        // The terms tab comes first, and selecting it never touches progressBar.
        showTermsTab();

        isFromSettings = getIntent().getBooleanExtra("is_from_settings",false);

        // The top text shows only when the screen was not opened from settings.
        if(!isFromSettings) {
            privacy_top_text.setVisibility(View.VISIBLE);
        }
        else {
            privacy_top_text.setVisibility(View.GONE);
        }

        scrollView.setOnTouchListener(this);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this);
        // Runs after showTermsTab; loadPrivacyPolicy needs progressBar to be non-null, so the
        // privacy tab must not be selected before this line.
        createProgressBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The WebView is destroyed before unbind, which clears the bound fields.
        webView.destroy();
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onScrollChanged() {
        // diff is the pixels left below the visible area. Example: child bottom 2400, view height
        // 1800, scrollY 600 gives 0, so the user has reached the end.
        View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
        int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
        // If the terms were accepted before, the button is always enabled and its icon follows
        // notAgreed.
        if (onBoardingViewModel.isTermsAccepted()) {
            agree.setEnabled(true);
            if (notAgreed) {
                agree.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_unchecked, 0, 0, 0);
            }
            else {
                agree.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_checked, 0, 0, 0);
            }
        }
        else {
            // diff must be exactly 0. Until then, each scroll event forces the unchecked icon.
            if (diff == 0) {
                agreeEnabled = true;
            }
            else {
                agree.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_unchecked, 0, 0, 0);
            }

            agree.setEnabled(agreeEnabled);
        }

    }

    @OnClick({R.id.terms_web_view_privacy, R.id.terms_web_view_terms})
    public void onClickWebViewButton(View view) {
        selectTab(view);
        // Tracks the tab that is selected after the switch.
        trackTabAction(selectedTab.getId());
    }

    private void selectTab(View view) {
        // Tapping the tab that is already selected reloads nothing.
        if (selectedTab == view) {
            return;
        }

        // On the first call selectedTab is null, which updateTabStyle ignores.
        updateTabStyle(selectedTab, false);
        selectedTab = (TextView) view;
        updateTabStyle(selectedTab, true);

        // Each tab change starts at the top, and the terms tab reloads its asset each time it is
        // chosen.
        webView.scrollTo(0, 0);
        if (selectedTab == terms) {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl("file:///android_asset/" + getString(R.string.asset_terms_of_service));
        } else {
            // The privacy view stays hidden until ProgressChromeClient sees progress 100.
            webView.setVisibility(View.GONE);
        }

        webView.getSettings()
                .setJavaScriptEnabled(true);
        // A new link client is set on each selection, and its contact callback switches to the
        // privacy tab. For the privacy tab, loadPrivacyPolicy then replaces it with
        // TermsWebViewClient when online.
        webView.setWebViewClient(new TermsLinkWebViewClient(this, new PrivacyContactListener() {
            @Override
            public void onContactRequested(Object source) {
                TermsActivity.this.selectTab(findViewById(R.id.terms_web_view_privacy));
            }
        }));
        if (selectedTab == privacy) {
            loadPrivacyPolicy();
        }
    }

    private void updateTabStyle(TextView tab, boolean selected) {
        if (tab != null) {
            tab.setSelected(selected);
            // Styling either tab clears the other one's background. Example: moving from terms to
            // privacy first gives terms its background and clears privacy, then the second call
            // clears terms and gives privacy its own, so only the new tab keeps one.
            if (tab.getId() == R.id.terms_web_view_terms) {
                privacy.setBackground(null);
                tab.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.terms_text_bg, null));
            } else {
                terms.setBackground(null);
                tab.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.privacy_text_bg, null));
            }
        }
    }

    private void showNetworkErrorDialog(String msg, String title) {
        // Dismisses any showing dialog so retries never stack dialogs.
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
        builder.setMessage(msg);
        builder.setPositiveButton(getString(R.string.try_again), (dialog, id) -> onRetryClicked(dialog, id));
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        errorDialog = builder.create();
        errorDialog.setCancelable(true);
        errorDialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // selectedTab is set in onCreate, so each return to the foreground tracks the current tab
        // again.
        trackTabAction(selectedTab != null ? selectedTab.getId() : 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 0 matches neither tab id, so the switch tracks nothing.
        trackTabAction(0);
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        // Returning false leaves the touch to the ScrollView, which keeps scrolling and so keeps
        // onScrollChanged firing.
        return false;
    }

    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Only a finished load hides the spinner and shows the page.
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, progress);
        }
    }

    private class TermsWebViewClient extends WebViewClient {

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each link in the privacy page opens in an outside viewer, and returning true stops
            // the WebView from loading it. The newer overload below does the same for API 24 and
            // above.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
            return true;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
            startActivity(intent);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Cleared at the start of each page load, and set again by onReceivedError.
            pageError = false;
            super.onPageStarted(view, url, favicon);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            pageError = true;

            // Only errors for the policy URL itself lead on; errors from its sub-resources are
            // ignored.
            if (request != null && request.getUrl().toString().equalsIgnoreCase(getString(R.string.privacy_policy_url))) {
                handleNoNetworkOnPrivacy();
            }
        }
    }
}
