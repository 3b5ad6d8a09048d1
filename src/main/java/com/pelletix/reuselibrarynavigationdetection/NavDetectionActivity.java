package com.pelletix.reuselibrarynavigationdetection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Application activity that includes hooks to notify listeners when the application enters or
 * exits the foreground due to user action.
 */
public class NavDetectionActivity extends AppCompatActivity {

	/**
	 * Performs {@link NavigationManager#markInternalLaunch(Activity, Intent...)} on internal launches
	 * and then calls {@code super} in {@link AppCompatActivity#startActivity(Intent)}.
	 */
	@Override
	public void startActivity(Intent intent) {
		// The flag must be set before the launch, so it is already in place when this activity's
		// onStop runs; otherwise that stop would be reported as the user leaving.
		NavigationManager.markInternalLaunch(this, intent);
		super.startActivity(intent);
	}

	/**
	 * Performs {@link NavigationManager#markInternalLaunch(Activity, Intent...)} on internal launches
	 * and then calls {@code super} in {@link AppCompatActivity#startActivities(Intent[])}.
	 */
	@Override
	public void startActivities(Intent[] intents) {
		// All intents are judged together: a single implicit or foreign intent in the batch means
		// no flag is set.
		NavigationManager.markInternalLaunch(this, intents);
		super.startActivities(intents);
	}

	/**
	 * Performs {@link NavigationManager#markInternalLaunch(Activity, Intent...)} on internal launches
	 * and then calls {@code super} in {@link AppCompatActivity#startActivityForResult(Intent, int)}.
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		NavigationManager.markInternalLaunch(this, intent);
		super.startActivityForResult(intent, requestCode);
	}

	/**
	 * Performs {@link NavigationManager#markInternalLaunch(Activity, Intent...)} on internal launches
	 * and then calls {@code super} in {@link AppCompatActivity#startActivityFromChild(Activity, Intent, int)}.
	 */
	@Override
	public void startActivityFromChild(@NonNull Activity child, Intent intent, int requestCode) {
		// Flags are kept per activity, so the launch is recorded against this activity rather than
		// the child that asked for it.
		NavigationManager.markInternalLaunch(this, intent);
		super.startActivityFromChild(child, intent, requestCode);
	}

	/**
	 * Performs {@link NavigationManager#markInternalLaunch(Activity, Intent...)} on internal launches
	 * and then calls {@code super} in {@link AppCompatActivity#startActivityFromFragment(Fragment, Intent, int)}.
	 */
	@Override
	public void startActivityFromFragment(@NonNull Fragment fragment, Intent intent, int requestCode) {
		// Recorded against the host activity, which is the one that will stop.
		NavigationManager.markInternalLaunch(this, intent);
		super.startActivityFromFragment(fragment, intent, requestCode);
	}

	/**
	 * Calls {@code super} in {@link AppCompatActivity#startActivityIfNeeded(Intent, int)} and, if
	 * the activity was launched, performs
	 * {@link NavigationManager#markInternalLaunch(Activity, Intent...)} on internal launches.
	 */
	@Override
	public boolean startActivityIfNeeded(@NonNull Intent intent, int requestCode) {
		// Marked only after a real launch. When this returns false nothing starts and this
		// activity does not stop, so a leftover flag would hide the next genuine exit.
		boolean launched = super.startActivityIfNeeded(intent, requestCode);
		if (launched) {
			NavigationManager.markInternalLaunch(this, intent);
		}
		return launched;
	}

	//////////////////////////////////////////// API 16+ ////////////////////////////////////////////

	/**
	 * Performs {@link NavigationManager#markInternalLaunch(Activity, Intent...)} on internal launches
	 * and then calls {@code super} in {@link AppCompatActivity#startActivities(Intent[], Bundle)}.
	 */
	@Override
	public void startActivities(Intent[] intents, Bundle options) {
		NavigationManager.markInternalLaunch(this, intents);
		super.startActivities(intents, options);
	}

	/**
	 * Performs {@link NavigationManager#markInternalLaunch(Activity, Intent...)} on internal launches
	 * and then calls {@code super} in {@link AppCompatActivity#startActivity(Intent, Bundle)}.
	 */
	@Override
	public void startActivity(Intent intent, Bundle options) {
		NavigationManager.markInternalLaunch(this, intent);
		super.startActivity(intent, options);
	}

	/**
	 * Performs {@link NavigationManager#markInternalLaunch(Activity, Intent...)} on internal launches
	 * and then calls {@code super} in
	 * {@link AppCompatActivity#startActivityForResult(Intent, int, Bundle)}.
	 */
	@SuppressLint("RestrictedApi")
	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		NavigationManager.markInternalLaunch(this, intent);
		super.startActivityForResult(intent, requestCode, options);
	}

	/**
	 * Performs {@link NavigationManager#markInternalLaunch(Activity, Intent...)} on internal launches
	 * and then calls {@code super} in
	 * {@link AppCompatActivity#startActivityFromChild(Activity, Intent, int, Bundle)}.
	 */
	@Override
	public void startActivityFromChild(@NonNull Activity child, Intent intent, int requestCode,
	                                   Bundle options) {
		NavigationManager.markInternalLaunch(this, intent);
		super.startActivityFromChild(child, intent, requestCode, options);
	}

	/**
	 * Performs {@link NavigationManager#markInternalLaunch(Activity, Intent...)} on internal launches
	 * and then calls {@code super} in
	 * {@link AppCompatActivity#startActivityFromFragment(Fragment, Intent, int, Bundle)}.
	 */
	@Override
	public void startActivityFromFragment(@NonNull Fragment fragment, Intent intent, int requestCode,
	                                      Bundle options) {
		NavigationManager.markInternalLaunch(this, intent);
		super.startActivityFromFragment(fragment, intent, requestCode, options);
	}

	/**
	 * Calls {@code super} in {@link AppCompatActivity#startActivityIfNeeded(Intent, int, Bundle)}
	 * and, if the activity was launched, performs
	 * {@link NavigationManager#markInternalLaunch(Activity, Intent...)} on internal launches.
	 */
	@Override
	public boolean startActivityIfNeeded(@NonNull Intent intent, int requestCode, Bundle options) {
		// Same ordering as the two-argument form: mark only when a launch actually happened.
		boolean launched = super.startActivityIfNeeded(intent, requestCode, options);
		if (launched) {
			NavigationManager.markInternalLaunch(this, intent);
		}
		return launched;
	}

	@Override
	public void finish() {
		// A finishing activity stops without the user leaving the app. The flag keeps onStop
		// quiet, and if this was the last activity the exit is reported from onDestroy instead.
		NavigationManager.markFinishing(this);
		super.finish();
	}

	@Override
	public void finishAffinity() {
		// Treated exactly like finish for this activity.
		NavigationManager.markFinishingAffinity(this);
		super.finishAffinity();
	}

	@Override
	public void onBackPressed() {
		// Back navigation alone is not an exit. When it leaves no registered activity,
		// unregisterActivity reports the exit during onDestroy.
		NavigationManager.markBackPressed(this);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered after super, so flags exist before the first onStop. An activity that was
		// never registered is ignored by every mark and by onStop.
		NavigationManager.registerActivity(this);
	}

	@Override
	public void onDestroy() {
		// Removing the last registered activity, outside a configuration change, reports the app
		// as exited.
		NavigationManager.unregisterActivity(this);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports an entry only on the first resume after an exit; moving between registered
		// activities keeps the app in the foreground.
		NavigationManager.onActivityResumed();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Consumes and clears this activity's flags, so each flag covers a single stop.
		NavigationManager.onActivityStopped(this);
	}
}
