/*
 * Collects name, surname and email and registers them, with the GSM number and Variables.regid,
 * through a background request to url_register. Clicking the register button first checks
 * connectivity, shows a warning dialog when offline, and rejects any empty field with a toast. The
 * JSON fields "update" and "result" decide the outcome: a new successful registration stores the
 * entered number in the gsm_shared preferences. An updated existing record also stores a register
 * flag and opens MainActivity. The activity finishes itself whenever it stops.
 */
package com.dalvorix.innomaps;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySignUp extends Activity  {
EditText et_ad,et_soyad,et_email;
Button bt_kayit,bt_save;
/**
 * Form values are copied into these fields on click so the background task can read them; sonuc
 * and sonuc_update hold the response strings.
 */
String name,surname,email,gsm,regid,sonuc,sonuc_update,t;
ConnectionControl baglantikontrol;
TextView tw_login;
ActionBar actionBar;
AlertDialog alertDialog;
AlertDialog AlertDialog_CreateAccount;
SharedPreferences mSharedPrefs;
public static final String url_register = "https://service.example/servis/api/v1/register";

@Override
protected void onCreate(Bundle savedInstanceState) {

	super.onCreate(savedInstanceState);
	overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_right);
	setContentView(R.layout.activity_signup);
	getActionBar().setDisplayHomeAsUpEnabled(true);
	actionBar= getActionBar();
	ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#2D8F8C"));
	actionBar.setBackgroundDrawable(colorDrawable);
	
	try{		
		// Private preferences where a successful response stores the entered number.
		mSharedPrefs = getSharedPreferences("gsm_shared",Context.MODE_PRIVATE);
		ui_Defination();
		baglantikontrol= new ConnectionControl(getApplicationContext());
		// The offline warning dialog is built once and reused on each click.
		alertDialog = new AlertDialog.Builder(this).create(); 
		alertDialog.setTitle("Uyari!");
		alertDialog.setMessage("Üzgünüz!Lütfen internet bağlantınızı kontrol ediniz.");
		bt_kayit = (Button) findViewById(R.id.button1);
		bt_kayit.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
			// When offline, the dialog gets an OK button that only closes it.
			if(!baglantikontrol.isConnectingToInternet())
				{
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
	            } });
				 alertDialog.show();
				 alertDialog.setTitle("Uyarı!");
				}
			else
				{
				// Values are read at click time, so edits made after an earlier attempt are sent.
				name=et_ad.getText().toString();
				surname=et_soyad.getText().toString();
				email=et_email.getText().toString();
				regid=Variables.regid;
				
				/**************	VALIDATION CONTROL ****************/	
				if(name.equals("") || surname.equals("") || email.equals(""))
				{
					Toast.makeText(getApplicationContext(),"Lütfen Tüm Bilgileri Giriniz...",Toast.LENGTH_LONG).show();
				}
				
				else
				{    
					// A new task is created for each submit because an AsyncTask instance can run
					// only once.
					new asyncTaskSignUp().execute();
				}
				/********* END OF VALIDATION CONTROL ****/
			  }
			}
	});

  }
	catch(Exception e){}	
}

/******************************************SIGN UP**************************************************/
protected class asyncTaskSignUp extends AsyncTask<String, String, JSONObject> 
{
   private ProgressDialog pDialog;
   @Override
   protected void onPreExecute() {
	super.onPreExecute();
	// Shown on the UI thread until onPostExecute dismisses it.
	pDialog = new ProgressDialog(ActivitySignUp.this);
	pDialog.setMessage("Kayıt Yapılıyor...");
	pDialog.setIndeterminate(false);
	pDialog.setCancelable(true);
	pDialog.show();
	}
	@Override
	protected JSONObject doInBackground(String... params) {
	JSONParser jParser = new JSONParser();
	// Runs off the UI thread and sends Variables.gsm as the number, while the success branches
	// below store Variables.enter_numara.
	JSONObject json = jParser.getJSONFromUrl(url_register,name,surname,Variables.gsm,email,regid); 
	return json;
	}
	@Override
	protected void onPostExecute(JSONObject json) {
	pDialog.dismiss();
	
	try{
		// Both keys are read as strings; a missing key throws JSONException, handled by the catch
		// below.
		sonuc=json.getString("result");
		sonuc_update=json.getString("update");
		
		// update "0" is a new registration: "true" saves the gsm preference, and any result other
		// than "true" or "false" does nothing.
		if(sonuc_update.equals("0"))
		{	
			if (sonuc.equals("true"))
			{
			Toast.makeText(getApplicationContext(),"Hesap Doğrulama Kodunu Alacaksınız....", Toast.LENGTH_LONG).show();
			SharedPreferences.Editor editor = mSharedPrefs.edit();
			editor.putString("gsm", Variables.enter_numara);
			editor.commit();
			}

			else if (sonuc.equals("false"))
			{
				Toast.makeText(getApplication(),"Bir hata meydana geldi.", Toast.LENGTH_LONG).show();
			}
			
			else {}
		}
		
		else if (sonuc_update.equals("1"))
		{
			// update "1" is an existing record: on "true" the gsm value and register "1" are saved
			// and MainActivity opens, with commit writing them synchronously first.
			if (sonuc.equals("false"))
			{
				Toast.makeText(getApplicationContext(),"Bir hata meydana geldi", 1000).show();
			}
			
			else if (sonuc.equals("true"))
			{
				Toast.makeText(getApplicationContext(),"Mevcut kaydınız bulunmaktadır.",1000).show();
				Toast.makeText(getApplicationContext(),"Bu yüzden kullanıcı bilgileriniz güncellenmiştir.",1000).show();
				SharedPreferences.Editor editor = mSharedPrefs.edit();
				editor.putString("gsm", Variables.enter_numara);
				editor.putString("register", "1");
				editor.commit();
				startActivity(new Intent(ActivitySignUp.this, MainActivity.class));
			}
			
			else {}
			
		}
	  	}
	    catch(JSONException e){
			e.printStackTrace();
	    }
	}
}

/**************************************UI*********************************************/
public void ui_Defination()
{
	// Binds the form fields read by the register click handler.
	et_ad = (EditText) findViewById(R.id.editText1);
	et_soyad = (EditText) findViewById(R.id.editText2);
	et_email = (EditText) findViewById(R.id.editText4);
	bt_kayit = (Button) findViewById(R.id.button1);
}

@Override
public void onBackPressed() {
	super.onBackPressed();
	overridePendingTransition(R.anim.slide_in_bottom_back, R.anim.slide_out_right_back);
}

public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.main, menu);
    return true;
}

public boolean onOptionsItemSelected(MenuItem item) {
	boolean result;

	switch (item.getItemId()) {
	case android.R.id.home:
		// The up button behaves like the back key, including its slide animation.
		onBackPressed();
		result = true;
		break;


	default:
		result = super.onOptionsItemSelected(item);
	}
	return result;

}

@Override
protected void onStop() {
	super.onStop();
	// Finishing on every stop removes this screen once the user leaves it, for example after
	// MainActivity opens.
	this.finish();
}
}
