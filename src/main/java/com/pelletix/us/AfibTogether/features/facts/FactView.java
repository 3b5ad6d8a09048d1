/*
 * Shows one fact as a vertical card with a heading, the question and an HTML-formatted answer. The
 * constructor inflates its own layout into the view, binds the child fields, and sends an
 * analytics page view and an action. The pager adapter then calls bindModel to fill the text and
 * setViewed to switch between the hidden and revealed state, and the activity calls setViewed
 * again when the user reveals the answer.
 */
package com.pelletix.us.AfibTogether.features.facts;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.model.Resource;

import java.util.HashMap;

public class FactView extends LinearLayout {

  @BindView(R.id.fact_heading) TextView mHeading;
  @BindView(R.id.fact_question) TextView mQuestion;
  @BindView(R.id.fact_answer_scroller) ScrollView mAnswerScroller;
  @BindView(R.id.fact_answer) TextView mAnswer;
  @BindView(R.id.fact_images) FrameLayout mImages;
  @BindView(R.id.fact_image_question) ImageView mQuestionImage;
  @BindView(R.id.fact_image_answer) ImageView mAnswerImage;
  
  private final Context mContext;

  public FactView(Context context, AttributeSet attrs) {
    super(context, attrs);

    mContext = context;
    setOrientation(LinearLayout.VERTICAL);

    // With attachToRoot true the layout's views become children of this LinearLayout, so the bind
    // call that follows can find them by id; binding before inflating would find nothing.
    LayoutInflater.from(context).inflate(R.layout.view_fact, this, true);
    ButterKnife.bind(this);
    // Analytics
    Config.setContext(getContext());
    trackActivity("Resources|header|Facts");
    trackActivityAction("Resources|header|Facts", "Resources|header|Facts", "internal");
  }

  /**
   * The answer is parsed as HTML in compact mode, so tags in the resource render as styled text
   * rather than literal markup.
   */
  void bindModel(Resource item, int position) {
    mHeading.setText(item.getName());
    mQuestion.setText(item.getDescription());
    mAnswer.setText(Html.fromHtml(item.getAnswer(), Html.FROM_HTML_MODE_COMPACT));
  }

  /**
   * Unviewed shows only the question image, and viewed hides it and shows the answer image and
   * answer text. With animate, fades are started on both the image frame and the answer scroller
   * before the visibility changes, so those changes fade in. The adapter passes false for the
   * initial state, and the activity passes true when the user reveals the fact.
   */
  void setViewed(boolean isViewed, boolean animate) {
    if (animate) {
      TransitionManager.beginDelayedTransition(mImages, new Fade());
      TransitionManager.beginDelayedTransition(mAnswerScroller, new Fade());
    }
    mQuestionImage.setVisibility(isViewed ? GONE : VISIBLE);
    mAnswerImage.setVisibility(isViewed ? VISIBLE : GONE);
    mAnswer.setVisibility(isViewed ? VISIBLE : GONE);
  }
  // Analytics
  private void trackActivity(String pageName) {
    // Sends a page-view state with the page name, fixed country, platform and language values, and
    // the app name from string resources.
    HashMap<String, Object> contextData = new HashMap<String, Object>();
    contextData.put("pcc.content.pagename", pageName);
    contextData.put("pcc.content.country", "US");
    contextData.put("pcc.content.platform", "android");
    contextData.put("pcc.content.language", "en");
    contextData.put("pcc.content.appname", getResources().getString(R.string.appname_value));

    Analytics.trackState(pageName, contextData);
  }

  /**
   * Sends an action under its name, with link name, page name, link type and the app name as
   * context data.
   */
  private void trackActivityAction(String name, String pageName, String type) {
    HashMap<String, Object> contextData = new HashMap<String, Object>();
    contextData.put("pcc.content.linkname", name);
    contextData.put("pcc.content.pagename", pageName);
    contextData.put("pcc.content.linktype", type);
    contextData.put("pcc.content.appname", getResources().getString(R.string.appname_value));
    Analytics.trackAction(name, contextData);
  }
}
