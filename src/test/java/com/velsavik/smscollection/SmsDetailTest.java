/*
 * Robolectric tests of SmsDetail, opened on the second of the three Birthday messages. They step
 * through messages with the next and prev buttons and by flinging the text, and check that sending
 * hands the current text to a share chooser. The title shows the category with a 1-based position
 * and total, and it stays the same when a step would go past either end.
 */
package com.velsavik.smscollection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.velsavik.messagecollection.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsDetailTest {

	/**
	 * The extra index "1" is zero-based, so the screen starts on message 2 of 3.
	 */
	private final SmsDetail activity = Robolectric.buildActivity(SmsDetail.class,
			new Intent(RuntimeEnvironment.getApplication(), SmsDetail.class)
					.putExtra("Category", "Birthday").putExtra("SmsDetailIndex", "1"))
			.setup().get();
	private final TextView text = activity.findViewById(R.id.txtdetail);
	private final TextView title = activity.findViewById(R.id.txtheadin);

	private void assertShows(String expectedTitle, String expectedText) {
		assertEquals(expectedTitle, title.getText().toString());
		assertEquals(expectedText, text.getText().toString());
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	@Test
	public void nextAndPrevMoveOneMessageAndStopAtTheEnds() {
		assertShows("Birthday:2/3", "Another year older, another year wiser. Enjoy your day!");
		click(R.id.btnnext);
		assertShows("Birthday:3/3", "Cake first, worries later. Happy birthday!");
		click(R.id.btnnext);
		// A second next from 3/3 has no later message, so the title stays at 3/3.
		assertEquals("Birthday:3/3", title.getText().toString());
		click(R.id.btnprev);
		click(R.id.btnprev);
		assertShows("Birthday:1/3", "Happy birthday! May this year bring you everything you wish for.");
		click(R.id.btnprev);
		// Prev from 1/3 likewise leaves the first message showing.
		assertEquals("Birthday:1/3", title.getText().toString());
	}

	/**
	 * Sends down, move and up events 20 ms apart at a fixed y. This is a quick horizontal gesture
	 * that goes from fromX to toX.
	 */
	private void fling(float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		text.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
		text.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50, 0));
		text.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 50, 0));
	}

	@Test
	public void leftSwipeShowsTheNextMessageAndRightSwipeDoesNot() {
		// Moving from x=100 to x=300 is a rightward swipe and must leave the message at 2/3. The
		// leftward swipe from 300 to 100 then moves to 3/3.
		fling(100, 300);
		assertEquals("Birthday:2/3", title.getText().toString());
		fling(300, 100);
		assertShows("Birthday:3/3", "Cake first, worries later. Happy birthday!");
	}

	@Test
	public void sendSharesTheMessageAsPlainText() {
		click(R.id.btnsend);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real ACTION_SEND intent in EXTRA_INTENT, and its EXTRA_TEXT is
		// the message on screen.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Another year older, another year wiser. Enjoy your day!",
				send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
	}
}
