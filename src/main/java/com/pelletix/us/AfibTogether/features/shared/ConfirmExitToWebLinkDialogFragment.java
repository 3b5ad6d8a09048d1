/*
 * Dialog that asks the user to confirm before leaving the app for a web page. newInstance stores
 * the message and the URL in the fragment's arguments, and onCreateDialog reads the message from
 * them. Continue reads the URL back and opens it in a Custom Tab colored with the primary color.
 * If no Custom Tabs provider can handle it, the helper calls the fallback, which sends a plain
 * view intent instead.
 */
package com.pelletix.us.AfibTogether.features.shared;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.pelletix.us.AfibTogether.R;

import saschpe.android.customtabs.CustomTabsHelper;

public class ConfirmExitToWebLinkDialogFragment extends DialogFragment {

  /**
   * Handed to CustomTabsHelper and invoked with the parsed URI when the URL can't be shown in a
   * Custom Tab.
   */
  private final CustomTabsHelper.CustomTabFallback customTabFallback =
      (Context context, Uri url) -> ConfirmExitToWebLinkDialogFragment.this.openInBrowser(context,
          url);

  public static ConfirmExitToWebLinkDialogFragment newInstance(String message, String url) {
    Bundle args = new Bundle();
    // Keeping both values in the arguments Bundle, rather than in fields, lets them survive the
    // fragment being recreated.
    args.putString("url", url);
    args.putString("message", message);

    ConfirmExitToWebLinkDialogFragment fragment = new ConfirmExitToWebLinkDialogFragment();
    fragment.setArguments(args);

    return fragment;
  }

  private void openCustomTab(Context context, String url) {
    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
    CustomTabColorSchemeParams params =
        new CustomTabColorSchemeParams.Builder().setToolbarColor(ContextCompat.getColor(context,
            R.color.colorPrimary)).setNavigationBarColor(ContextCompat.getColor(context,
            R.color.colorPrimary)).build();
    builder.setCloseButtonIcon(BitmapFactory.decodeResource(context.getResources(),
        R.drawable.ic_arrow_back_white));
    builder.setDefaultColorSchemeParams(params);
    CustomTabsIntent customTabsIntent = builder.build();
    // Adds the helper's keep-alive extra to the intent before it is launched.
    CustomTabsHelper.addKeepAliveExtra(context, customTabsIntent.intent);
    CustomTabsHelper.openCustomTab(context, customTabsIntent, Uri.parse(url), customTabFallback);
  }

  private void openInBrowser(Context context, Uri uri) {
    try {
      // If no activity can handle the view intent, the exception message is shown in a long toast
      // instead.
      startActivity(new Intent(Intent.ACTION_VIEW, uri));
    } catch (ActivityNotFoundException e) {
      Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
  }

  private void onContinueClicked(DialogInterface dialogInterface, int i) {
    String url = getArguments().getString("url");
    openCustomTab(getContext(), url);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new AlertDialog.Builder(getContext()).setTitle(R.string.confirm_exit_to_web_link_title)
        .setMessage(getArguments().getString("message"))
        .setNegativeButton(R.string.button_stay, null)
        .setPositiveButton(R.string.button_continue, (dialogInterface, i) -> onContinueClicked(
            dialogInterface, i))
        .create();
  }
}
