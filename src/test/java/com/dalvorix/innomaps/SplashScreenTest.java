/*
 * Checks how SplashScreen leaves: with network and GPS it finishes and starts number entry on a
 * fresh install, or the ANASAYFA action resolving to MainActivity once register is "1"; with no
 * network it shows a warning whose button closes it; with GPS off it offers the location settings
 * or a cancel, and both finish it.
 */
package com.dalvorix.innomaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private Intent launchAfterWait() throws InterruptedException {
		Phone.set(true, true);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		ShadowApplication shadowApp = shadowOf(app);
		// The move happens after setup returns, so the test polls until both the finish and the
		// next screen have been seen.
		Phone.waitFor(() -> splash.isFinishing() && shadowApp.peekNextStartedActivity() != null);
		return shadowApp.getNextStartedActivity();
	}

	@Test
	public void freshInstallOpensNumberEntry() throws Exception {
		assertEquals(ActivityEnterGsm.class.getName(), launchAfterWait().getComponent().getClassName());
	}

	@Test
	public void registeredOpensHomeThroughAnasayfa() throws Exception {
		// Stored before the splash is built, so it counts as a registered install.
		app.getSharedPreferences("gsm_shared", Context.MODE_PRIVATE).edit().putString("register", "1").commit();
		Intent intent = launchAfterWait();
		assertEquals("com.dalvorix.innomaps.ANASAYFA", intent.getAction());
		// The intent carries only an action, so it is resolved through the package manager to
		// confirm that ANASAYFA leads to MainActivity.
		assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
	}

	@Test
	public void noNetworkWarnsAndTamamCloses() {
		Phone.set(false, true);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// The dialog is already showing when setup returns, with no waiting needed.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Üzgünüz! Lütfen internet bağlantınızı kontrol ediniz.", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void gpsOffOffersSettingsOrCancel() {
		Phone.set(true, false);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("GPS şu an aktif değil. Aktif hale getirmek ister misiniz?", shadowOf(dialog).getMessage());
		// Pressing the positive button must open the location settings and finish the splash.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
		assertTrue(splash.isFinishing());

		// The GPS-off state set above still holds, so a second splash shows the same dialog.
		SplashScreen cancelled = Robolectric.buildActivity(SplashScreen.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(cancelled.isFinishing());
		// A cancel starts no screen at all.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
