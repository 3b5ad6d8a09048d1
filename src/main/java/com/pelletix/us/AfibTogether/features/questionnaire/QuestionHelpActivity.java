/*
 * Shows one questionnaire answer's help text as HTML in a WebView, with the text and question
 * details passed in as intent extras. The web view and dismiss area become visible with a
 * transition once the page finishes loading, and an optional PageListener is told when loading
 * starts and ends. Adobe Analytics gets a page state when the activity is created and a link
 * action when loading ends, and it collects lifecycle data between resume and pause. Taps on the
 * root or the dismiss button close the screen with a fade.
 */
package com.pelletix.us.AfibTogether.features.questionnaire;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.shared.BaseActivity;
import com.pelletix.us.AfibTogether.util.AdobeConstants;

import java.util.HashMap;
import java.util.Map;

public class QuestionHelpActivity extends BaseActivity {

  private static final String EXTRA_TEXT = "text";
  private static final String EXTRA_SCREEN_RES_ID = "screen_res_id";
  private static final String EXTRA_QUESTION_NUMBER = "question_number";
  private static final String EXTRA_QUESTION_SUMMARY = "question_summary";

  /**
   * Each value is stored as an extra under its key; onCreate and initWebView read the text,
   * question number and summary back under the same keys.
   */
  public static Intent getStartIntent(Context context, String text, int screenResId, int questionNumber, String questionSummary) {
    Intent startIntent = new Intent(context.getApplicationContext(), QuestionHelpActivity.class);
    startIntent.putExtra(EXTRA_TEXT, text);
    startIntent.putExtra(EXTRA_SCREEN_RES_ID, screenResId);
    startIntent.putExtra(EXTRA_QUESTION_NUMBER, questionNumber);
    startIntent.putExtra(EXTRA_QUESTION_SUMMARY, questionSummary);
    return startIntent;
  }

  /**
   * Callback for outside observers of the web view's load, registered through setPageListener; it
   * may stay null, so each call is guarded.
   */
  interface PageListener {

    void onPageStarted();

    void onPageFinished();
  }
  @BindView(R.id.question_help_root) ViewGroup mRoot;
  @BindView(R.id.question_help_web_view) WebView mWebView;
  @BindView(R.id.question_help_dismiss_container) ViewGroup mDismissContainer;
  private PageListener pageListener;
  /**
   * These defaults are overwritten in onCreate; if the summary extra is missing, getStringExtra
   * leaves null here, and string concatenation later turns it into "null".
   */
  private int questionNumber = 0;
  private String questionSummary = "";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_question_help);
    // Gives the Adobe SDK the application context before the first tracking call on the next line.
    Config.setContext(getApplicationContext());
    trackActivity("Answer Review|Question Number|Help");
    // Binding must come before initWebView, which uses mWebView, mRoot and mDismissContainer;
    // without it those fields are still null.
    ButterKnife.bind(this);
    questionNumber = getIntent().getIntExtra(EXTRA_QUESTION_NUMBER, 0);
    questionSummary = getIntent().getStringExtra(EXTRA_QUESTION_SUMMARY);
    initWebView();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Releases the WebView's resources once the activity itself is torn down.
    mWebView.destroy();
  }

  @Override protected void onStart() {
    super.onStart();
  }

  @Override protected void onStop() {
    super.onStop();
  }

  /**
   * Taps on the root and on the dismiss button are routed here as well as the system back key; the
   * fade pair then replaces the default exit animation.
   */
  @OnClick({R.id.question_help_root, R.id.question_help_dismiss}) @Override public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  }

  public void setPageListener(PageListener pageListener) {
    this.pageListener = pageListener;
  }

  private void initWebView() {
    String text = getIntent().getStringExtra(EXTRA_TEXT);
    // With a null base URL the HTML string is loaded as inline data, so any relative links in it
    // have nothing to resolve against.
    mWebView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
    mWebView.setWebViewClient(new WebViewClient() {
      @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if(pageListener != null) {
          pageListener.onPageStarted();
        }
      }

      @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The delayed transition is started before the visibility changes so that those changes
        // are animated within mRoot.
        TransitionManager.beginDelayedTransition(mRoot);
        mWebView.setVisibility(View.VISIBLE);
        mDismissContainer.setVisibility(View.VISIBLE);
        if (pageListener != null) {
          pageListener.onPageFinished();
        }

        // For example, with the caregiver flag "1", question 3 and summary "Symptoms", this gives
        // "Caregiver|Risk Questionnaire|3SymptomsDismiss", with no separator between the number,
        // the summary and "Dismiss".
        String link_name = "";
        if(AdobeConstants.caregiver.equalsIgnoreCase("1")){
          link_name = "Caregiver|Risk Questionnaire|" + questionNumber +  questionSummary + "Dismiss";
        } else {
          link_name = "Patient|Risk Questionnaire|" + questionNumber +  questionSummary + "Dismiss";
        }

        trackActivityAction(link_name,"Risk Questionnaire","internal");
      }
    });
  }

  /**
   * Pauses the lifecycle collection that onResume starts, so the two calls stay paired.
   */
  @Override protected void onPause() {
    super.onPause();
    Config.pauseCollectingLifecycleData();
  }

  @Override protected void onResume() {
    super.onResume();
    Config.collectLifecycleData(this);
  }


  /**
   * Sends a page view under the given name, with fixed country, platform and language values and
   * the app name attached as context data.
   */
  private void trackActivity(String name){
    Map<String,Object> data = new HashMap<String, Object>();
    data.put("pcc.content.pagename", name);
    data.put("pcc.content.country", "US");
    data.put("pcc.content.platform", "android");
    data.put("pcc.content.language", "en");
    data.put("pcc.content.appname", getString(R.string.appname_value));
    Analytics.trackState(name,data);
  }

  /**
   * Sends a link action; the action string is both the event name and the link name, and the name
   * argument is recorded as the page name.
   */
  private void trackActivityAction(String action, String name, String linkType){
    Map<String,Object> data = new HashMap<String, Object>();
    data.put("pcc.content.linkname", action);
    data.put("pcc.content.pagename", name);
    data.put("pcc.content.linktype", linkType);
    data.put("pcc.content.appname", getString(R.string.appname_value));
    Analytics.trackAction(action,data);
  }
}
