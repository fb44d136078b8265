/*
 * Shows a full-screen splash layout, then decides whether the app may continue. It checks for a
 * connected network first and the GPS provider second. If either is missing, it shows a dialog
 * whose buttons close the splash. When both are present, a background thread waits three seconds
 * and opens one of two screens, depending on whether a "register" entry exists in the "gsm_shared"
 * preferences. It then finishes the splash.
 */
package com.dalvorix.innomaps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class SplashScreen extends Activity {
	
	SharedPreferences mSharedPrefs2;
	String numara1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Private preferences file; the delay thread later reads "register" from this same
		// instance.
		mSharedPrefs2 = getSharedPreferences("gsm_shared", Context.MODE_PRIVATE);

		numara1 = mSharedPrefs2.getString("gsm", null);

		// Window features must be requested before setContentView, or the framework throws, so
		// this order matters.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.splash);
		try
		{

		AlertDialog alertDialog;
		alertDialog=new AlertDialog.Builder(this).create();
		alertDialog.setTitle("Uyarı!");
		alertDialog.setMessage("Üzgünüz! Lütfen internet bağlantınızı kontrol ediniz.");
		LocationManager lm;
		lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// Network is tested before GPS, so a device with neither sees only the connection dialog.
		if(!isNetworkAvailable(this)){

			alertDialog.setButton("Tamam", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog,

			int which) {

			// Closing the splash here leaves the app with no next screen; the user has to
			// relaunch.
			finish();  return;

			}

			});

			alertDialog.show();alertDialog.setTitle("Uyarı");

		} 

		else {
		// Reached only when a network is connected; the GPS dialog replaces the timed transition
		// entirely.
		if ( !lm.isProviderEnabled( LocationManager.GPS_PROVIDER ) )
		  {

		    showGPSDisabledAlertToUser();

		  }

			else{
				// Sleeping on a separate thread keeps the UI thread free, so the splash layout
				// draws during the 3000 ms wait.
				Thread td = new Thread() {
					public void run() {
						try {
							sleep(3000);
							String bool_kayit = mSharedPrefs2.getString("register", null);
							// A missing key (null) sends the user to ActivityEnterGsm; any stored
							// value, even an empty string, goes to the screen registered for the
							// action name.
							if(bool_kayit == null){
								Intent intent = new Intent(SplashScreen.this, ActivityEnterGsm.class);
								startActivity(intent);
							}
							else{
						Intent intent=new Intent("com.dalvorix.innomaps.ANASAYFA");
					    startActivity(intent);
							}

					    }
						catch (Exception e) {
						} finally {
						// Runs whether navigation succeeded or the sleep was interrupted, so Back
						// never returns to the splash.
						finish();	
						}
					}	
				};
				td.start();
			}
		}
		}
		catch (Exception e) {
			
		
		}
	}
	

	
	/**
	 * Returns true only when an active network exists and reports connected; with no active
	 * network, getActiveNetworkInfo gives null and the result is false.
	 */
	public static boolean isNetworkAvailable(Context context)

	{

	ConnectivityManager conMan = (ConnectivityManager)

	context.getSystemService(Context.CONNECTIVITY_SERVICE);

	return conMan.getActiveNetworkInfo() != null && conMan.getActiveNetworkInfo().isConnected();

	}
	
	/**
	 * The dialog is not cancelable, so the user must press a button. Both buttons finish the
	 * splash without opening the app's next screen. "GPS Ayarları" also opens the system location
	 * settings.
	 */
	private void showGPSDisabledAlertToUser(){
	    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	    alertDialogBuilder.setMessage("GPS şu an aktif değil. Aktif hale getirmek ister misiniz?")
	    .setCancelable(false)
	    .setPositiveButton("GPS Ayarları",
	    new DialogInterface.OnClickListener(){
	    public void onClick(DialogInterface dialog, int id){
	    	finish();
	        Intent callGPSSettingIntent = new Intent(
	        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	        startActivity(callGPSSettingIntent);
	    }
	    });
	    alertDialogBuilder.setNegativeButton("İptal",
	    new DialogInterface.OnClickListener(){
	         public void onClick(DialogInterface dialog, int id){
	       dialog.cancel();
	       finish();
	
	    }
	    });
	    AlertDialog alert = alertDialogBuilder.create();
	    alert.show();
	    }
	
}
