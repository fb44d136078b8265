/*
 * Checks ActivitySearchContacts against a test provider registered under
 * ContactsContract.AUTHORITY that serves the REHBER rows. The tests expect the screen to close its
 * cursor, keep and normalise only some numbers, filter rows by name or number as the search text
 * changes, and, on a row click, show an invite dialog whose positive button shares a text holding
 * Variables.play_url through a chooser.
 */
package com.dalvorix.innomaps;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import items.ItemContacts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class ActivitySearchContactsTest {
	/**
	 * Each row covers one case of the cleaning the expected list shows: Ahmet's +90 (532) form
	 * becomes 05321112233; the 0212 number, the 0216 number and the empty one are dropped; Burak's
	 * number gives the same digits as Ahmet's and is dropped; both Can rows stay because their
	 * numbers differ.
	 */
	private static final String[][] REHBER = { { "Ahmet", "+90 (532) 111 22 33" }, { "Ev", "0212 555 11 22" },
			{ "İş", "0216 444 55 66" }, { "Boş", "" }, { "Burak", "0532 111 22 33" }, { "Can", "0544 777 88 99" },
			{ "Can", "0555 123 45 67" } };
	/**
	 * Keeps the last cursor handed out, so the test can check that the activity closed it.
	 */
	private static Cursor given;
	private ActivitySearchContacts activity;

	/** The phone's contacts provider, holding REHBER. */
	public static class Contacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// The columns are the phone provider's own names, with the row index as _ID.
			MatrixCursor cursor = new MatrixCursor(new String[] { Phone.DISPLAY_NAME, Phone.NUMBER, Phone._ID });
			for (int i = 0; i < REHBER.length; i++)
				cursor.addRow(new Object[] { REHBER[i][0], REHBER[i][1], i });
			// The assignment also returns the cursor, so given and the activity hold the same
			// object.
			return given = cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Before
	public void setUp() {
		// Registered before the activity is built, so its first contacts query lands in this
		// provider.
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts());
		activity = Robolectric.buildActivity(ActivitySearchContacts.class).setup().get();
	}

	private List<String> rows() {
		ListAdapter adapter = activity.lv_list.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			rows.add(((ItemContacts) adapter.getItem(i)).getTitle() + " " + ((ItemContacts) adapter.getItem(i)).getDescription());
		return rows;
	}

	@Test
	public void contactsAreCleanedAndFiltered() {
		// The activity must have closed its cursor by the end of setup.
		assertTrue(given.isClosed());
		assertEquals(List.of("Ahmet 05321112233", "Can 05447778899", "Can 05551234567"), rows());
		// "ca" matches both Can rows although the names begin with a capital, so the name filter
		// ignores case.
		activity.et_search.setText("ca");
		assertEquals(List.of("Can 05447778899", "Can 05551234567"), rows());
		// A number prefix matches as well; only Ahmet's cleaned number starts with 0532.
		activity.et_search.setText("0532");
		assertEquals(List.of("Ahmet 05321112233"), rows());
		// Clearing the text brings back all three rows.
		activity.et_search.setText("");
		assertEquals(3, rows().size());
	}

	@Test
	public void gonderSharesThePlayLink() {
		// Clicks the second row, the first Can, with a null view.
		activity.lv_list.performItemClick(null, 1, 1);
		AlertDialog invite = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(invite.isShowing());
		invite.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		// The share must go through a chooser, with the ACTION_SEND intent carried inside it as
		// EXTRA_INTENT.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(Variables.play_url));
	}
}
