/*
 * Each test builds one screen through Robolectric and checks what it starts or shows: number entry
 * handing its text to sign-up through Variables, the two home buttons' targets, the details
 * screen's first-button dialog, and MyAdapterFollowers binding a title and description into its
 * label and value views.
 */
package com.dalvorix.innomaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import items.ItemFollowers;
import myadapter.MyAdapterFollowers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The screens that need no web service: number entry, home, person details, and the followers' rows. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private String nextScreen() {
		// getNextStartedActivity removes the intent it returns, so successive calls check the
		// screens in the order they were started.
		return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void numberEntryHandsTheNumberToSignUp() {
		ActivityEnterGsm activity = Robolectric.buildActivity(ActivityEnterGsm.class).setup().get();
		((EditText) activity.findViewById(R.id.editText1)).setText("5551234567");
		activity.findViewById(R.id.button1).performClick();
		assertEquals(ActivitySignUp.class.getName(), nextScreen());
		// The number reaches sign-up only through these two statics, so both must hold it.
		assertEquals("5551234567", Variables.gsm);
		assertEquals("5551234567", Variables.enter_numara);
	}

	@Test
	public void homeOpensFollowListsAndContacts() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.button1).performClick();
		assertEquals(ActivityFollowers.class.getName(), nextScreen());
		activity.findViewById(R.id.button2).performClick();
		assertEquals(ActivitySearchContacts.class.getName(), nextScreen());
	}

	@Test
	public void detailsFirstButtonAsksTakipIstegi() {
		ActivityFollowersDetails activity = Robolectric.buildActivity(ActivityFollowersDetails.class).setup().get();
		activity.findViewById(R.id.button1).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Takip İsteği", shadowOf(dialog).getTitle());
	}

	@Test
	public void followersAdapterShowsTitleAndDescription() {
		ArrayList<ItemFollowers> items = new ArrayList<ItemFollowers>();
		items.add(new ItemFollowers("Mehmet", "5334445566"));
		items.add(new ItemFollowers("Ali", "5350001122"));
		// The adapter's typeface is loaded from the consola.ttf asset.
		MyAdapterFollowers adapter = new MyAdapterFollowers(app, items, Typeface.createFromAsset(app.getAssets(), "consola.ttf"));
		// With no recycled view and a FrameLayout parent, getView inflates a fresh row for
		// position 1, Ali.
		View row = adapter.getView(1, null, new FrameLayout(app));
		assertEquals(2, adapter.getCount());
		assertEquals("Ali", ((TextView) row.findViewById(R.id.label)).getText().toString());
		assertEquals("5350001122", ((TextView) row.findViewById(R.id.value)).getText().toString());
	}
}
