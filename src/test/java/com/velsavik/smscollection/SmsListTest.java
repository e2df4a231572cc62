/*
 * Robolectric tests of SmsList for the "Good Morning" category. They check the full list of five
 * messages and filtering by the search field in any letter case. They also check that a tap in a
 * filtered list sends SmsDetail the message's index in the whole category, not its row position.
 */
package com.velsavik.smscollection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.velsavik.messagecollection.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsListTest {

	private final SmsList activity = Robolectric.buildActivity(SmsList.class,
			new Intent(RuntimeEnvironment.getApplication(), SmsList.class).putExtra("Category", "Good Morning"))
			.setup().get();
	private final ListView listView = activity.findViewById(R.id.listView1);
	private final EditText search = activity.findViewById(R.id.txtsearch);

	@Test
	public void listsAllMessagesOfTheCategory() {
		assertEquals(5, listView.getAdapter().getCount());
		assertEquals("Good morning! Grab a coffee and go make today great.", listView.getAdapter().getItem(0).toString());
	}

	@Test
	public void searchNarrowsTheListInAnyCaseAndBlankShowsAll() {
		// "EAT" matches two of the five messages in spite of its case, and the second match is the
		// breakfast message.
		search.setText("EAT");
		assertEquals(2, listView.getAdapter().getCount());
		assertEquals("Morning! Eat a good breakfast and smile.", listView.getAdapter().getItem(1).toString());
		// Clearing the search brings back all five messages.
		search.setText("");
		assertEquals(5, listView.getAdapter().getCount());
	}

	@Test
	public void tappingAFilteredRowOpensThatMessageAtItsFullIndex() {
		search.setText("breakfast");
		shadowOf(listView).performItemClick(0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SmsDetail.class.getName(), started.getComponent().getClassName());
		assertEquals("Good Morning", started.getStringExtra("Category"));
		// The only "breakfast" match is row 0 of the filtered list but index 2 in the whole
		// category, so the extra must be "2".
		assertEquals("2", started.getStringExtra("SmsDetailIndex"));
	}
}
