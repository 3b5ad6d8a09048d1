/*
 * Connects QuestionHelpActivity to its layout. It finds the root, web view and dismiss container
 * by id and stores them on the activity. It also attaches debounced click listeners to the root
 * and the dismiss button, and both of them call onBackPressed. unbind reverses all of this and may
 * run only once.
 */
package com.pelletix.us.AfibTogether.features.questionnaire;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class QuestionHelpActivity_ViewBinding implements Unbinder {
  private QuestionHelpActivity target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131231021;

  private View view2131231019;

  @UiThread
  public QuestionHelpActivity_ViewBinding(QuestionHelpActivity target) {
    // Searches the activity's whole window, using the decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionHelpActivity_ViewBinding(final QuestionHelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.question_help_root, "field 'mRoot' and method 'onBackPressed'");
    target.mRoot = Utils.castView(view, R.id.question_help_root, "field 'mRoot'", ViewGroup.class);
    view2131231021 = view;
    // The debouncing listener drops repeat taps in quick succession, so one burst of taps calls
    // onBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.question_help_web_view, "field 'mWebView'", WebView.class);
    target.mDismissContainer = Utils.findRequiredViewAsType(source, R.id.question_help_dismiss_container, "field 'mDismissContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.question_help_dismiss, "method 'onBackPressed'");
    view2131231019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionHelpActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of dereferencing nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mWebView = null;
    target.mDismissContainer = null;

    view2131231021.setOnClickListener(null);
    view2131231021 = null;
    view2131231019.setOnClickListener(null);
    view2131231019 = null;
  }
}
