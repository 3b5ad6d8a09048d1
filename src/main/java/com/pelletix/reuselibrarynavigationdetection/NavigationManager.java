package com.pelletix.reuselibrarynavigationdetection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Tracks foreground state across all registered activities in static, unsynchronised collections,
 * so calls are expected on the main thread where lifecycle callbacks run. Activities are held
 * strongly until unregistered.
 */
public class NavigationManager {

	/** Interface to receive notifications when the application has entered or left the foreground. */
	public interface AppStateListener {

		/** Called when the application enters the foreground due to user intervention. */
		void userEnteredApplication();

		/** Called when the application leaves the foreground due to user intervention. */
		void userExitedApplication();
	}

	private static class ActivityFlags {
		private boolean backPressed = false;
		private boolean launchingInternal = false;
		private boolean finishing = false;
	}

	private static final HashMap<Activity, ActivityFlags> activityStates = new HashMap<>();

	private static final List<AppStateListener> appStateListeners = new ArrayList<>();

	private static boolean inForeground = false;

	private static void notifyApplicationEntered() {
		inForeground = true;
		// A listener must not register or unregister from inside a callback; changing the list
		// during this loop throws ConcurrentModificationException.
		for (AppStateListener listener : appStateListeners) {
			listener.userEnteredApplication();
		}
	}

	private static void notifyApplicationExited() {
		inForeground = false;
		for (AppStateListener listener : appStateListeners) {
			listener.userExitedApplication();
		}
	}

	static void markFinishing(@NonNull Activity activity) {
		ActivityFlags flags = activityStates.get(activity);
		if (flags != null) {
			flags.finishing = true;
		}
	}

	static void markFinishingAffinity(@NonNull Activity activity) {
		ActivityFlags flags = activityStates.get(activity);
		if (flags != null) {
			flags.finishing = true;
		}
	}

	// Checks whether the given class name is one of this package's declared activities.
	private static boolean isLauncherActivity(@NonNull Context context, @NonNull String activityName) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		PackageManager pm = context.getPackageManager();
		PackageInfo packageInfo;
		try {
			// Looks up this app's own declared activities; an unknown package counts as not
			// internal.
			packageInfo = pm.getPackageInfo(context.getApplicationContext().getPackageName(),
			                                PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}

		boolean isLauncherAct = false;
		for (ActivityInfo info : packageInfo.activities) {
			// Exact match on the fully qualified class name, as ComponentName.getClassName returns
			// it.
			if (info.name.equals(activityName)) {
				isLauncherAct = true;
			}
		}

		return isLauncherAct;
	}

	static void markBackPressed(@NonNull Activity activity) {
		ActivityFlags flags = activityStates.get(activity);
		if (flags != null) {
			flags.backPressed = true;
		}
	}

	static void registerActivity(@NonNull Activity activity) {
		activityStates.put(activity, new ActivityFlags());
	}

	static void unregisterActivity(@NonNull Activity activity) {
		activityStates.remove(activity);
		// Skipped during configuration changes, where the activity is destroyed and immediately
		// recreated. A size of 0 means no registered activity remains.
		if (!activity.isChangingConfigurations() && activityStates.size() == 0) {
			notifyApplicationExited();
		}
	}

	static void onActivityResumed() {
		// inForeground starts false, so the first resume after process start reports an entry.
		if (!inForeground) {
			notifyApplicationEntered();
		}
	}

	static void onActivityStopped(@NonNull Activity activity) {
		ActivityFlags flags = activityStates.get(activity);

		if (flags != null) {
			// Only an unexplained stop counts as the user leaving. Back, an internal launch,
			// finishing and a configuration change all suppress it.
			if (!flags.backPressed && !flags.launchingInternal
					&& !flags.finishing
					&& !activity.isChangingConfigurations()) {
				notifyApplicationExited();
			}

			flags.backPressed = false;
			flags.launchingInternal = false;
			flags.finishing = false;
		}
	}

	static void markInternalLaunch(@NonNull Activity activity,
	                               @NonNull Intent... intents) {
		boolean internal = false;
		boolean external = false;

		for (Intent intent: intents) {
			// Internal means an explicit intent naming one of this package's activities; implicit
			// intents count as external. For example, [own explicit intent, ACTION_VIEW intent]
			// sets both internal and external, so no flag is set. An empty array sets neither.
			if (intent.getComponent() != null && isLauncherActivity(activity,
						intent.getComponent().getClassName())) {
				internal = true;
			} else {
				external = true;
			}
		}

		ActivityFlags flags = activityStates.get(activity);
		if (flags != null && internal && !external) {
			flags.launchingInternal = true;
		}
	}

	/**
	 * Register for notifications when the application enters or exits the foreground due to
	 * user intervention. This method should be called from the main thread to avoid concurrent
	 * modification errors.
	 */
	public static void registerApplicationStateListener(@NonNull AppStateListener listener) {
		appStateListeners.add(listener);
	}

	/**
	 * Unregister for notifications when the application enters or exits the foreground due to
	 * user intervention. This method should be called from the main thread to avoid concurrent
	 * modification errors.
	 */
	public static void unregisterApplicationStateListener(@NonNull AppStateListener listener) {
		appStateListeners.remove(listener);
	}
}
