/*
 * Saves the typed phone number into Variables.gsm and Variables.enter_numara, then opens
 * ActivitySignUp; the intent carries no extras, so the number reaches the next screen only through
 * those shared statics.
 */
package com.dalvorix.innomaps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Asks for the phone number and hands it on to sign-up.
 */
public class ActivityEnterGsm extends Activity {
	EditText et_numara;
	Button bt_devam;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entergsm);
		et_numara = (EditText) findViewById(R.id.editText1);
		bt_devam = (Button) findViewById(R.id.button1);
		bt_devam.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is taken exactly as typed, with no trimming or check, so an empty field
				// stores an empty string.
				Variables.gsm = et_numara.getText().toString();
				Variables.enter_numara = Variables.gsm;
				startActivity(new Intent(ActivityEnterGsm.this, ActivitySignUp.class));
			}
		});
	}
}
