/*
 * Drives ActivitySignUp with the phone online, GPS on and a local WebService running, fills the
 * form through its view ids and presses button1. The server's register answers set the cases: an
 * unknown number gets update 0, a known one update 1, an empty one result false. Expected results:
 * a new number saved as gsm with a code toast; a known number saved with register 1 and home
 * opened; an empty field rejected with no dialog; a refused number storing nothing; no connection
 * showing a warning dialog.
 */
package com.dalvorix.innomaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import webservice.WebService;

@RunWith(RobolectricTestRunner.class)
public class ActivitySignUpTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Reads the same gsm_shared file the activity writes, so the assertions see what it saved.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("gsm_shared", Context.MODE_PRIVATE);
	private WebService service;

	@Before
	public void setUp() throws Exception {
		Phone.set(true, true);
		service = Phone.startService();
	}

	@After
	public void tearDown() {
		service.stop();
	}

	private void signUp(String numara, String ad) {
		// Both statics are set the way ActivityEnterGsm sets them, before the activity is built.
		Variables.gsm = numara;
		Variables.enter_numara = numara;
		ActivitySignUp activity = Robolectric.buildActivity(ActivitySignUp.class).setup().get();
		((EditText) activity.findViewById(R.id.editText1)).setText(ad);
		((EditText) activity.findViewById(R.id.editText2)).setText("Öztürk");
		((EditText) activity.findViewById(R.id.editText4)).setText("deniz@example.com");
		activity.findViewById(R.id.button1).performClick();
	}

	@Test
	public void newNumberIsSavedAndTheCodeToastShown() throws Exception {
		signUp("5559990011", "Deniz");
		Phone.waitFor(() -> ShadowToast.showedToast("Hesap Doğrulama Kodunu Alacaksınız...."));
		// A new number is stored as gsm, but register stays unset.
		assertEquals("5559990011", prefs.getString("gsm", null));
		assertNull(prefs.getString("register", null));
	}

	@Test
	public void knownNumberIsRegisteredAndHomeOpens() throws Exception {
		signUp("5321112233", "Ayşe");
		Phone.waitFor(() -> ShadowToast.showedToast("Mevcut kaydınız bulunmaktadır."));
		assertEquals("5321112233", prefs.getString("gsm", null));
		// A known number also stores register as "1" and starts MainActivity.
		assertEquals("1", prefs.getString("register", null));
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyFieldSendsNothing() {
		signUp("5559990011", "");
		// An empty first name gives this toast at once, and no dialog is shown afterwards.
		assertEquals("Lütfen Tüm Bilgileri Giriniz...", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void refusedSignUpShowsTheError() throws Exception {
		// An empty number makes the server answer result false, so the error toast is expected and
		// nothing is saved.
		signUp("", "Deniz");
		Phone.waitFor(() -> ShadowToast.showedToast("Bir hata meydana geldi."));
		assertNull(prefs.getString("gsm", null));
	}

	@Test
	public void noConnectionWarns() {
		// Offline with GPS on, so the warning comes from the connection check alone.
		Phone.set(false, true);
		signUp("5559990011", "Deniz");
		assertEquals("Üzgünüz!Lütfen internet bağlantınızı kontrol ediniz.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
