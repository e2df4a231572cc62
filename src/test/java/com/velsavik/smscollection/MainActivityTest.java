/*
 * Robolectric tests of MainActivity. They cover the sorted category list with its message counts
 * and alternating row colours, and opening SmsList for a tapped category. They also cover the rate
 * dialog shown on back, with its rate and exit buttons, the toast shown when no app can open the
 * store link, and that a destroyed activity can be garbage-collected. JUnit creates a new instance
 * for each test, so the field initialisers give every test a newly set-up activity and its list.
 */
package com.velsavik.smscollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velsavik.messagecollection.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final ListView listView = activity.findViewById(R.id.listView1);

	@Test
	public void listsEveryCategorySortedWithCountsAndStripes() {
		// Each pair is a category name and its message count, in the sorted order the list is
		// expected to show.
		String[][] expected = { { "Birthday", "3" }, { "Friendship", "3" }, { "Good Morning", "5" },
				{ "Love", "4" }, { "Thanks", "3" } };
		ListAdapter adapter = listView.getAdapter();
		assertEquals(expected.length, adapter.getCount());
		for (int i = 0; i < expected.length; i++) {
			View row = adapter.getView(i, null, listView);
			assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.textView1)).getText().toString());
			assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.textView2)).getText().toString());
			int stripe = ((ColorDrawable) row.getBackground()).getColor();
			// Even rows carry the stripe colour and odd rows do not, so row 0 (Birthday) is
			// striped and row 1 (Friendship) is plain.
			assertEquals(i % 2 == 0, stripe == Color.parseColor("#f1dfd9"));
		}
	}

	@Test
	public void tappingACategoryOpensItsMessages() {
		// Position 2 in the sorted list is "Good Morning", which becomes the Category extra for
		// SmsList.
		shadowOf(listView).performItemClick(2);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SmsList.class.getName(), started.getComponent().getClassName());
		assertEquals("Good Morning", started.getStringExtra("Category"));
	}

	/**
	 * Presses back to show the dialog, then walks from its content view through the first child
	 * twice to the button at the given position. Position 1 is rate and position 2 is exit.
	 */
	private View rateDialogButton(int child) {
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		return ((ViewGroup) buttons.getChildAt(0)).getChildAt(child);
	}

	@Test
	public void backOpensRateDialogWhoseRateOpensTheMarketPage() {
		rateDialogButton(1).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.velsavik.messagecollection", started.getDataString());
		// The dialog must be dismissed once the market intent has been started.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void rateWithoutAnyAppToOpenTheLinkShowsAToast() {
		// With activity checking on, Robolectric throws ActivityNotFoundException for an intent
		// that no activity resolves, so the rate button ends up on its toast path.
		shadowOf(activity.getApplication()).checkActivities(true);
		rateDialogButton(1).performClick();
		assertEquals("No Application Found to open link", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitClosesTheApp() {
		rateDialogButton(2).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theMessageHelperDoesNotKeepADestroyedMainActivity() throws Exception {
		// Clearing the helper singleton makes the activity built below create a new one. A helper
		// left over from the field-initialiser activity could otherwise hide a reference kept by
		// this one.
		Field single = SMSHelper.class.getDeclaredField("SINGLE_INSTANCE");
		single.setAccessible(true);
		single.set(null, null);
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
		WeakReference<MainActivity> kept = new WeakReference<>(first.get());
		first.pause().stop().destroy();
		first = null;
		// System.gc() is only a request, so it is called up to 20 times until the weak reference
		// clears.
		for (int i = 0; i < 20 && kept.get() != null; i++) {
			System.gc();
		}
		assertNull(kept.get());
	}
}
