/*
 * Sets the home layout and sends both buttons to the activity's own onClick, which picks the next
 * screen by view id: button1 starts ActivityFollowers and button2 starts ActivitySearchContacts.
 */
package com.dalvorix.innomaps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The home screen (ANASAYFA): opens the follow lists and the contacts.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	Button bt_takip, bt_rehber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		bt_takip = (Button) findViewById(R.id.button1);
		bt_rehber = (Button) findViewById(R.id.button2);
		bt_takip.setOnClickListener(this);
		bt_rehber.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A view with any other id matches no case and starts nothing.
		switch (v.getId()) {
		case R.id.button1:
			startActivity(new Intent(this, ActivityFollowers.class));
			break;
		case R.id.button2:
			startActivity(new Intent(this, ActivitySearchContacts.class));
			break;
		}
	}
}
