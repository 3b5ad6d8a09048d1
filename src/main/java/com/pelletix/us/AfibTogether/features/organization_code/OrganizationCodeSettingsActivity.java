/*
 * Shows the details of an organization passed in the starting intent. onCreate binds the layout's
 * views, records a screen visit, sets the toolbar up with a back arrow, then fills the name,
 * welcome text and logo from the Organization extra. The toolbar's home item leaves the screen
 * through onBackPressed.
 */
package com.pelletix.us.AfibTogether.features.organization_code;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.shared.BaseActivity;
import com.pelletix.us.AfibTogether.model.Organization;
import com.pelletix.us.AfibTogether.util.AdobeUtil;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class OrganizationCodeSettingsActivity extends BaseActivity {

  @Inject
  Picasso mPicasso;
  private Unbinder unbinder;

  @BindView(R.id.organization_code_toolbar)
  Toolbar mToolbar;
  @BindView(R.id.organization_code_container_organization)
  ViewGroup mContainerOrganization;
  @BindView(R.id.organization_code_organization_name)
  TextView mOrganizationName;
  @BindView(R.id.organization_code_organization_image)
  ImageView mOrganizationImage;
  @BindView(R.id.organization_code_organization_desc)
  TextView mOrganizationDesc;

  /**
   * The intent carries no extras, so the caller must add a Serializable Organization under the key
   * "Organization", because onCreate binds it without a null check.
   */
  public static Intent getStartIntent(Context context) {
    return new Intent(context.getApplicationContext(), OrganizationCodeSettingsActivity.class);
  }

  private void setUpToolbar() {
    setSupportActionBar(mToolbar);
    ActionBar actionBar = getSupportActionBar();
    // Guarded because getSupportActionBar returns null when no action bar has been set.
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setHomeAsUpIndicator(R.drawable.arrowback_svg);
      actionBar.setDisplayShowTitleEnabled(false);
    }
  }


  /**
   * The logo loads asynchronously through Glide tied to this activity's lifecycle, so a pending
   * load is cancelled when the activity is destroyed.
   */
  private void bindOrganization(Organization organization) {
    mOrganizationName.setText(organization.getName());
    mOrganizationDesc.setText(organization.getWelcome());
    Glide.with(this)
            .load(organization.getLogoURL())
            .fitCenter()
            .centerInside()
            .into(mOrganizationImage);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_organization_code_settings);
    // Binding must follow setContentView, since the binder searches the window's views; it fills
    // the fields that setUpToolbar and bindOrganization use next.
    unbinder = ButterKnife.bind(this);
    AdobeUtil.trackActivity(this, "Welcome");
    Organization organization =(Organization) this.getIntent().getSerializableExtra("Organization");
    setUpToolbar();
    bindOrganization(organization);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // android.R.id.home is the id reported by the toolbar's up arrow, which setUpToolbar enables
      // with setDisplayHomeAsUpEnabled.
      case android.R.id.home:
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
