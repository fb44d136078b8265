package com.dalvorix.innomaps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import webservice.WebService;

/**
 * The start (not part of the test run): runs the app as the phone would, online with GPS on and
 * the web service's stand-in up, and prints each screen it reaches. mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Phone.set(true, true);
		WebService service = Phone.startService();
		try {
			// The launcher intent, resolved from the manifest, gives the first screen.
			open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
			ShadowApplication shadowApp = shadowOf(app);
			// The first screen starts the next one by itself; wait until it has.
			Phone.waitFor(() -> shadowApp.peekNextStartedActivity() != null);
			open(shadowApp.getNextStartedActivity());
		} finally {
			// In finally, so port 443 is freed even when a screen fails.
			service.stop();
		}
	}

	/** Resolves the intent as Android would, creates that screen and prints its name. */
	private static void open(Intent intent) throws ClassNotFoundException {
		// Resolving also handles action-only intents such as ANASAYFA.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		Class<? extends Activity> activity = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		// Passing the intent lets the screen read what it was started with.
		Robolectric.buildActivity(activity, intent).setup();
		System.out.println("Screen: " + activity.getSimpleName());
	}
}
