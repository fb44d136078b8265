/*
 * Shows a details screen with two buttons and a confirmation dialog that is built once in
 * onCreate. Tapping button1 shows that dialog, while clicks on button2 reach onClick but match no
 * case. In the dialog, "Evet" has no action and "İptal" cancels it.
 */
package com.dalvorix.innomaps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public class ActivityFollowersDetails extends Activity implements View.OnClickListener
{
	Button bt_normal,bt_service;
	AlertDialog alertdialog_takipistek;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_bottom,R.anim.slide_out_right);
		setContentView(R.layout.activity_followingdetail);
		ui_Defination();
		// The dialog must be built here, because onClick calls show on alertdialog_takipistek,
		// which is null until this runs.
		AlerDialogTakipIstek("test");
	}
	
	public void ui_Defination()
	{
		bt_normal = (Button)findViewById(R.id.button1);
		bt_service = (Button)findViewById(R.id.button2);
		
		bt_normal.setOnClickListener(this);
		bt_service.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.main, menu);      
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	    switch (item.getItemId()) 
	    {
	        case android.R.id.home:
	        	onBackPressed();
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.button1:
			alertdialog_takipistek.show();
			break;
		}
	}
	
	public void AlerDialogTakipIstek(String isim)
    {
    	AlertDialog.Builder mBuider = new AlertDialog.Builder(ActivityFollowersDetails.this);
    	mBuider.setTitle("Takip İsteği");
    	// The message is isim followed by the fixed suffix, so "test" gives "testi takip etmek
    	// istiyor musunuz?".
    	mBuider.setMessage(isim+"i takip etmek istiyor musunuz?");
        LinearLayout layout = new LinearLayout(ActivityFollowersDetails.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(20, 20, 20, 0);
        mBuider.setPositiveButton("Evet",new DialogInterface.OnClickListener() 
        {
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				
			}	
		});  
        mBuider.setNegativeButton("İptal", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				 dialog.cancel();
			}
		});	   
         // The vertical layout has no children.
         mBuider.setView(layout);
         alertdialog_takipistek = mBuider.create();
         // The window animation is set after create, once the dialog's window exists.
         alertdialog_takipistek.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
    }

}
