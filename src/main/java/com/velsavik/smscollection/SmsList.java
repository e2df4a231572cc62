/*
 * Shows the messages of the category named by the "Category" extra and narrows them as the user
 * types in the search field. onCreate fills the list with an empty search, and each text change
 * runs the SMSHelper query again and sets a new adapter. A tap finds its row in the list that is
 * currently shown and starts SmsDetail with the category and that message's index in the whole
 * category.
 */
package com.velsavik.smscollection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.velsavik.messagecollection.R;

import java.util.List;

/**
 * Lists the messages of one category, narrowed by the search field, and opens one in SmsDetail.
 */
public class SmsList extends Activity {

	ListView _listView;
	EditText txtSearch;
	String Category;
	/**
	 * Replaced by each showList call, so it always matches the rows on screen and a tapped
	 * position indexes the right message.
	 */
	List<PreviewSMS> previewSmsList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smslist);
		Category = getIntent().getExtras().getString("Category");

		_listView = findViewById(R.id.listView1);
		txtSearch = findViewById(R.id.txtsearch);
		// An empty search lists the whole category before the user has typed anything.
		showList("");

		txtSearch.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			// Runs the query again after every edit, so clearing the field brings back the full
			// list.
			public void afterTextChanged(Editable s) {
				showList(s.toString());
			}
		});

		_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
				Intent intent = new Intent(SmsList.this, SmsDetail.class);
				intent.putExtra("Category", Category);
				// The index in the full list, so a row of a filtered list opens its own message.
				intent.putExtra("SmsDetailIndex", String.valueOf(previewSmsList.get(index).getSmsIndex()));
				startActivity(intent);
			}
		});
	}

	private void showList(String searchTxt) {
		previewSmsList = SMSHelper.getInstance(this).getSMSPreviewForCategory(Category, searchTxt);
		// ArrayAdapter labels each row with PreviewSMS.toString(). A new adapter is set each time
		// rather than refilling the old one.
		_listView.setAdapter(new ArrayAdapter<PreviewSMS>(this, android.R.layout.simple_list_item_1, previewSmsList));
	}
}
