/*
 * Connects OrganizationCodeActivity to its layout: the constructor looks up each view by id in a
 * source view, stores it in the activity's fields, reads one dimension and attaches click handlers
 * to three buttons, while unbind reverses all of this. Proceed and skip both route to
 * onSkipOrProceed with the clicked view, so the activity tells them apart by that argument, while
 * submit calls onSubmit with no argument. The binding holds the activity and the three clickable
 * views until unbind, which is to run once on the UI thread after the views are no longer needed.
 */
package com.pelletix.us.AfibTogether.features.organization_code;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class OrganizationCodeActivity_ViewBinding implements Unbinder {
  private OrganizationCodeActivity target;

  /**
   * Kept only so unbind can detach this view's listener; skipView and submitView serve the same
   * purpose.
   */
  private View proceedView;

  private View skipView;

  private View submitView;

  @UiThread
  public OrganizationCodeActivity_ViewBinding(OrganizationCodeActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationCodeActivity_ViewBinding(final OrganizationCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing from the layout or the view has a different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.organization_code_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProceedContainer = Utils.findRequiredViewAsType(source, R.id.organization_code_proceed_container, "field 'mProceedContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.organization_code_proceed, "field 'mProceed' and method 'onSkipOrProceed'");
    target.mProceed = Utils.castView(view, R.id.organization_code_proceed, "field 'mProceed'", Button.class);
    proceedView = view;
    // The debouncing listener ignores further debounced clicks until the main thread re-enables it
    // after the current one, so a rapid double tap runs onSkipOrProceed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipOrProceed(p0);
      }
    });
    target.mContainerWelcome = Utils.findRequiredViewAsType(source, R.id.organization_code_container_welcome, "field 'mContainerWelcome'", ViewGroup.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.organization_code_code, "field 'mCode'", EditText.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.organization_code_error, "field 'mError'", TextView.class);
    // Skip shares the proceed handler, so onSkipOrProceed receives this view and must compare it
    // to decide which action was taken.
    view = Utils.findRequiredView(source, R.id.organization_code_skip, "field 'mSkip' and method 'onSkipOrProceed'");
    target.mSkip = Utils.castView(view, R.id.organization_code_skip, "field 'mSkip'", Button.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipOrProceed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.organization_code_submit, "field 'mSubmitCode' and method 'onSubmit'");
    target.mSubmitCode = Utils.castView(view, R.id.organization_code_submit, "field 'mSubmitCode'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    target.mContainerOrganization = Utils.findRequiredViewAsType(source, R.id.organization_code_container_organization, "field 'mContainerOrganization'", ViewGroup.class);
    target.mOrganizationName = Utils.findRequiredViewAsType(source, R.id.organization_code_organization_name, "field 'mOrganizationName'", TextView.class);
    target.mOrganizationImage = Utils.findRequiredViewAsType(source, R.id.organization_code_organization_image, "field 'mOrganizationImage'", ImageView.class);
    target.mOrganizationDesc = Utils.findRequiredViewAsType(source, R.id.organization_code_organization_desc, "field 'mOrganizationDesc'", TextView.class);
    target.mWelcomeTitle = Utils.findRequiredViewAsType(source, R.id.organization_code_welcome_title, "field 'mWelcomeTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_submit, "field 'mProgressBar'", ProgressBar.class);
    Context context = source.getContext();
    // Converted to whole pixels for the source's context, so the stored padding depends on the
    // screen density.
    target.codePadding = context.getResources().getDimensionPixelSize(R.dimen.steel_blue_edit_text_padding);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationCodeActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mProceedContainer = null;
    target.mProceed = null;
    target.mContainerWelcome = null;
    target.mCode = null;
    target.mError = null;
    target.mSkip = null;
    target.mSubmitCode = null;
    target.mContainerOrganization = null;
    target.mOrganizationName = null;
    target.mOrganizationImage = null;
    target.mOrganizationDesc = null;
    target.mWelcomeTitle = null;
    target.mProgressBar = null;

    // Listeners are removed because each anonymous listener captures the activity; leaving them
    // would keep the activity reachable through the views.
    proceedView.setOnClickListener(null);
    proceedView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
