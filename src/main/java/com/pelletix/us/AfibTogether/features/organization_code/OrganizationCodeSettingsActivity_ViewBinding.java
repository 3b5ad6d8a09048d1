/*
 * Binds the five views of OrganizationCodeSettingsActivity to its fields by id and clears them
 * again in unbind. No click handlers are attached, so unbind only nulls fields. The activity's
 * layout must contain each id with the stated view type before binding, or the lookup throws.
 */
package com.pelletix.us.AfibTogether.features.organization_code;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class OrganizationCodeSettingsActivity_ViewBinding implements Unbinder {
  private OrganizationCodeSettingsActivity target;

  @UiThread
  public OrganizationCodeSettingsActivity_ViewBinding(OrganizationCodeSettingsActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationCodeSettingsActivity_ViewBinding(OrganizationCodeSettingsActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.organization_code_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mContainerOrganization = Utils.findRequiredViewAsType(source, R.id.organization_code_container_organization, "field 'mContainerOrganization'", ViewGroup.class);
    target.mOrganizationName = Utils.findRequiredViewAsType(source, R.id.organization_code_organization_name, "field 'mOrganizationName'", TextView.class);
    target.mOrganizationImage = Utils.findRequiredViewAsType(source, R.id.organization_code_organization_image, "field 'mOrganizationImage'", ImageView.class);
    target.mOrganizationDesc = Utils.findRequiredViewAsType(source, R.id.organization_code_organization_desc, "field 'mOrganizationDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationCodeSettingsActivity target = this.target;
    // Throws on a second call because the target is cleared on the first. After unbind, the
    // activity's view fields are null and must not be touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mContainerOrganization = null;
    target.mOrganizationName = null;
    target.mOrganizationImage = null;
    target.mOrganizationDesc = null;
  }
}
