/*
 * Runs ActivityFollowers under Robolectric against a local WebService started fresh for each test,
 * with the number 5321112233 stored in the gsm_shared preferences. setUp waits until both lists
 * have adapters, because loading finishes off the main thread. The tests check the contents of
 * both lists and their row clicks, deleting a followed person through the long-press menu with one
 * success and two failures, the help dialog's tick box, and horizontal swipes that switch tabs.
 */
package com.dalvorix.innomaps;

import static org.junit.Assert.assertEquals;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import items.ItemContacts;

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
public class ActivityFollowersTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private WebService service;
	private ActivityFollowers activity;

	@Before
	public void setUp() throws Exception {
		service = Phone.startService();
		// Written before the activity is built, so the number is already in place when the screen
		// starts loading.
		app.getSharedPreferences("gsm_shared", Context.MODE_PRIVATE).edit().putString("gsm", "5321112233").commit();
		activity = Robolectric.buildActivity(ActivityFollowers.class).setup().get();
		// waitFor idles the main looper between polls, so the results the loading threads post
		// back get applied before the check.
		Phone.waitFor(() -> activity.lv_followers.getAdapter() != null && activity.lv_following.getAdapter() != null);
	}

	@After
	public void tearDown() {
		// Stopping releases port 443, so the next setUp can bind a new server with freshly read
		// data.
		service.stop();
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.add(((ItemContacts) list.getAdapter().getItem(i)).getTitle());
		return names;
	}

	@Test
	public void bothTabsAreFilledWithoutPendingRows() {
		assertEquals(List.of("Mehmet", "Ali"), names(activity.lv_following));
		assertEquals(List.of("Mehmet"), names(activity.lv_followers));
		assertEquals(1, Variables.numberof_waitnames);

		// Position 1 of the following list is Ali; each click, on either list, must start
		// ActivityFollowersDetails.
		activity.lv_following.performItemClick(null, 1, 1);
		assertEquals(ActivityFollowersDetails.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		activity.lv_followers.performItemClick(null, 0, 0);
		assertEquals(ActivityFollowersDetails.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	/** Long-presses the first followed person, picks Kişiyi Sil and returns the toast that answers. */
	private String kisiyiSil(int toastsBefore) throws InterruptedException {
		// Idling first lays out the list, so getChildAt(0) returns a row view rather than null.
		shadowOf(getMainLooper()).idle();
		activity.lv_following.getChildAt(0).performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// This is checked before any idling: a toast already shown at this point would mean the
		// request had run on the UI thread.
		assertEquals("the delete runs off the UI thread", toastsBefore, ShadowToast.shownToastCount());
		// Waiting for one more toast than toastsBefore lets one test call this helper several
		// times in a row.
		Phone.waitFor(() -> ShadowToast.shownToastCount() > toastsBefore);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void kisiyiSilRemovesTheFollowedPerson() throws Exception {
		// The first delete succeeds, leaving only Ali in the following list.
		assertEquals("Silme işlemi başarıyla gercekleşti.", kisiyiSil(0));
		assertEquals(List.of("Ali"), names(activity.lv_following));

		// With the server stopped, the post cannot connect, so the error toast is expected.
		service.stop();
		assertEquals("İşlem Sırasında bir hata meydana geldi.", kisiyiSil(1));
		// A new server reads the data file again; tearDown stops this one.
		service = Phone.startService();

		// The server deletes only when both id and takipci_cepno match a stored relation; this id
		// is expected to match none, so the reply is result false and the same error toast
		// follows.
		Variables.following_id.set(0, "99");
		assertEquals("İşlem Sırasında bir hata meydana geldi.", kisiyiSil(2));
	}

	private static long helpDialogsShown() {
		// Only AlertDialogs titled Bilgilendirme are counted, so other dialogs do not change the
		// result.
		return ShadowDialog.getShownDialogs().stream()
				.filter(d -> d instanceof AlertDialog && "Bilgilendirme".equals(shadowOf((AlertDialog) d).getTitle())).count();
	}

	@Test
	public void helpDialogIsSkippedOnceTicked() {
		assertEquals(1, helpDialogsShown());
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		// The box is ticked before the positive button is pressed; building the screen again must
		// then show no new help dialog, so the count stays at 1.
		activity.cb_userwarning.setChecked(true);
		help.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		Robolectric.buildActivity(ActivityFollowers.class).setup();
		assertEquals(1, helpDialogsShown());
	}

	private void swipe(float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		// Down, move and up at one y, across 500 px in 40 ms: a fast horizontal fling.
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 500, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 500, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 500, 0));
	}

	@Test
	public void swipesChangeTheTab() {
		// Right to left moves to tab 1; left to right moves back to tab 0.
		swipe(600, 100);
		assertEquals(1, activity.tabs.getCurrentTab());
		swipe(100, 600);
		assertEquals(0, activity.tabs.getCurrentTab());
	}
}
