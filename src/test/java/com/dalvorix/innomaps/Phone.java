package com.dalvorix.innomaps;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import webservice.WebService;

/** The phone's state under Robolectric, and the web service's stand-in, for the tests and the start. */
final class Phone {

	static void set(boolean online, boolean gps) {
		Context context = RuntimeEnvironment.getApplication();
		// A null active network is what the app reads as offline.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online
				? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
				: null);
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
	}

	static WebService startService() throws Exception {
		// The path is relative to the working directory, which is the project root under mvn.
		return WebService.start("stubs/data.json");
	}

	/** Runs the main looper until the condition holds, while the app's own threads work. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Gives up after 10 seconds, and the assert below then fails.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Robolectric runs work posted to the main thread only when it is idled, so results
			// from the app's threads are delivered here.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean() || System.currentTimeMillis() > end)
				break;
			// Lets the app's threads run between checks.
			Thread.sleep(20);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}
}
