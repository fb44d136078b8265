/*
 * Loads the device's phone contacts into the shared parallel lists Variables.rehber_kisiler
 * (names) and Variables.rehber_numaralar (numbers), normalizes and deduplicates the numbers, and
 * shows them in a list that filters as the user types. Input containing any digit is matched as a
 * number prefix, and other non-empty input as a name prefix. The matches are held in array_sort,
 * which both the list builders and the click handler index by row position. Tapping a row checks
 * the matching rehberaktif list, and a contact not in it gets a dialog offering to share the app
 * through a plain-text send intent.
 */
package com.dalvorix.innomaps;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import items.ItemContacts;

import java.util.ArrayList;

import myadapter.MyAdapterContacts;

public class ActivitySearchContacts extends Activity{
EditText et_search;
ListView lv_list;
ActionBar actionBar;
int textlength=0;
/**
 * Values of the current search hits, in contact order; row i of a filtered list shows entry i, so
 * this list is rebuilt before each filtered adapter is set and the click handler reads the same
 * positions.
 */
private ArrayList<String> array_sort= new ArrayList<String>();

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	 overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_right);
	setContentView(R.layout.activity_searchcontacts);
	 
	actionBar= getActionBar();
	getActionBar().setDisplayHomeAsUpEnabled(true);
	ColorDrawable colorDrawable11 = new ColorDrawable(Color.parseColor("#2D8F8C"));
	actionBar.setBackgroundDrawable(colorDrawable11);
	
	// Views must be bound before the listeners below are attached, and setContacts must fill the
	// shared lists before listeRehber builds the unfiltered list from them.
	ui_Defination();
	setContacts();
    listeRehber();
    
	et_search.addTextChangedListener(new TextWatcher() {
		
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,  int arg3) {
			 // Length of the typed text, used as the prefix length in both search branches.
			 textlength = et_search.getText().length();
			 array_sort.clear();
			 // A digit anywhere selects number search, e.g. "05" keeps every number whose first
			 // two characters equal "05"; entries shorter than the input are skipped so
			 // subSequence stays in range.
			 if(et_search.getText().toString().matches(".*[0-9].*")==true)
				{
				 for(int i=0;i<Variables.rehber_numaralar.size();i++)
					{
					 if(textlength<=Variables.rehber_numaralar.get(i).length())
					    {
						 if(et_search.getText().toString().equalsIgnoreCase((String) Variables.rehber_numaralar.get(i).toString().subSequence(0, textlength))) 
					        {
							 array_sort.add(Variables.rehber_numaralar.get(i).toString());
					        }
					    }
					}
				 listeRehberSearchNumber();
				}
			 
			 else if(!et_search.getText().toString().equals(""))
				{
				 // Non-empty text with no digit is matched against names the same way, e.g. "ay"
				 // matches "Ayşe" because equalsIgnoreCase ignores case.
				 for(int i=0;i<Variables.rehber_kisiler.size();i++)
					{
					  if(textlength<=Variables.rehber_kisiler.get(i).length())
					    {
						  if(et_search.getText().toString().equalsIgnoreCase((String) Variables.rehber_kisiler.get(i).toString().subSequence(0, textlength))) 
						    {
							  array_sort.add(Variables.rehber_kisiler.get(i).toString());
						    }
					    }
					}
				 listeRehberSearchName();
				}
			 
			 else
				{
				 // Empty text restores the full, unfiltered list.
				 listeRehber();
				}
			
		}	
		
		public void beforeTextChanged(CharSequence arg0, int arg1,  int arg2, int arg3) {
				
		}
		
		public void afterTextChanged(Editable arg0) {
		}
	});
	
	lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		    
			// Empty search means the full list is showing, so position indexes rehber_kisiler
			// directly.
			if(et_search.getText().toString().equals(""))
			{
				if(Variables.rehberaktif_kisiler.contains(Variables.rehber_kisiler.get(position).toString()))
				{
					Toast.makeText(getApplicationContext(), "Bu kişi uygulamayı kullanıyor.", 1000).show();
				}
				else
				{
					dialog(Variables.rehber_kisiler,position);
				}
			}
			
			else if(et_search.getText().toString().matches(".*[0-9].*")==true)
			{
				// In number mode the tapped row is array_sort at position; the name for each hit
				// is gathered in the same order so the dialog can take the name at that same
				// position.
				if(!(Variables.rehberaktif_numaralar.contains(array_sort.get(position).toString())))
		        {
					ArrayList <String> isim = new ArrayList<String>();
					for(int i=0;i<array_sort.size();i++)
					{
						if(Variables.rehber_numaralar.contains(array_sort.get(i).toString()))
						{
							isim.add(Variables.rehber_kisiler.get(Variables.rehber_numaralar.indexOf(array_sort.get(i).toString())).toString());
						}
					}
					dialog(isim,position);
		        }
				 
				else
				{
					Toast.makeText(getApplicationContext(), "Bu kişi uygulamayı kullanıyor.", 1000).show();
				}
			}
			else
			{
				// In name mode array_sort already holds the names, so the matching ones are copied
				// in order for the dialog.
				if(!(Variables.rehberaktif_kisiler.contains(array_sort.get(position).toString())))
		        {
					ArrayList <String> isim = new ArrayList<String>();
					for(int i=0;i<array_sort.size();i++)
					{
						if(Variables.rehber_kisiler.contains(array_sort.get(i).toString()))
						{
							isim.add(array_sort.get(i).toString());
						}
					}
					dialog(isim,position);
		        }
				 
				else
				{
					Toast.makeText(getApplicationContext(), "Bu kişi uygulamayı kullanıyor.", 1000).show();
				}
			}
			
		}	
	});


}

@Override
public void onBackPressed() {
	super.onBackPressed();
	// Closing uses the back-direction slide animations, mirroring the ones set in onCreate.
	overridePendingTransition(R.anim.slide_in_bottom_back, R.anim.slide_out_right_back);
}

/********************************GENERATE DATA*****************************************/
private ArrayList<ItemContacts> generateDataRehber() {
	// Pairs each name with the number at the same index, which setContacts keeps aligned; the
	// third field is a fixed text.
	ArrayList<ItemContacts> items = new ArrayList<ItemContacts>();
	for (int i = 0; i < Variables.rehber_kisiler.size(); i++) {
		items.add(new ItemContacts(Variables.rehber_kisiler.get(i).toString(),Variables.rehber_numaralar.get(i).toString(),"Tarih"));
	}
	return items;
}

private ArrayList<ItemContacts> generateDataRehberSearchName() {
	ArrayList<ItemContacts> items = new ArrayList<ItemContacts>();
	ArrayList<String> numbers = new ArrayList<String>();
	// k holds the index of the last name matched, and each lookup searches only after it, so a
	// name listed twice maps to successive entries. E.g. names [A, B, A] and hits [A, A]: k goes
	// -1 to 0 to 2, giving the numbers at indexes 0 and 2.
	int k=-1;
	for(int i=0;i<array_sort.size();i++)
	{
		if(Variables.rehber_kisiler.contains(array_sort.get(i).toString()))
		{
			k=k+1+Variables.rehber_kisiler.subList(k+1,Variables.rehber_kisiler.size()).indexOf(array_sort.get(i).toString());
			numbers.add(Variables.rehber_numaralar.get(k).toString());
		}
	}
	
	// Row i takes the number gathered for hit i.
	for (int i = 0; i < array_sort.size(); i++) {
		items.add(new ItemContacts(array_sort.get(i).toString(),numbers.get(i).toString(),"Tarih"));
	}
	return items;
	}

private ArrayList<ItemContacts> generateDataRehberSearchNumber() {
	ArrayList<ItemContacts> items = new ArrayList<ItemContacts>();
	ArrayList<String> names = new ArrayList<String>();
	for(int i=0;i<array_sort.size();i++)
	{
		if(Variables.rehber_numaralar.contains(array_sort.get(i).toString()))
		{
			// Numbers are unique after setContacts, so indexOf finds the single matching entry and
			// its name comes from the same index.
			names.add(Variables.rehber_kisiler.get(Variables.rehber_numaralar.indexOf(array_sort.get(i).toString())).toString());
		}
	}
	
	for (int i = 0; i < array_sort.size(); i++) {
		items.add(new ItemContacts(names.get(i).toString(),array_sort.get(i).toString(),"Tarih"));
	}
	return items;
	}

/*************************ADAPTERS*************************************/
public void listeRehber()
{
	// Each list builder loads consola.ttf from assets and replaces the ListView's adapter with a
	// fresh one built from its data method.
	Typeface consolattf = Typeface.createFromAsset(getAssets(),"consola.ttf");
	MyAdapterContacts adapter = new MyAdapterContacts(this,generateDataRehber(),consolattf);
	lv_list.setAdapter(adapter);
}

public void listeRehberSearchName()
{
	Typeface consolattf = Typeface.createFromAsset(getAssets(),"consola.ttf");
	MyAdapterContacts adapter = new MyAdapterContacts(this,generateDataRehberSearchName(),consolattf);
	lv_list.setAdapter(adapter);
}

public void listeRehberSearchNumber()
{
	Typeface consolattf = Typeface.createFromAsset(getAssets(),"consola.ttf");
	MyAdapterContacts adapter = new MyAdapterContacts(this,generateDataRehberSearchNumber(),consolattf);
	lv_list.setAdapter(adapter);
}

/***********************MENUITEMS********************************/
public boolean onCreateOptionsMenu(Menu menu) {
	getMenuInflater().inflate(R.menu.main, menu);
	return true;
}

public boolean onOptionsItemSelected(MenuItem item) {
	boolean result;

	// The up button behaves like the back key, including its slide animation.
	switch (item.getItemId()) {
	case android.R.id.home:
		onBackPressed();
		result = true;
		break;


	default:
		result = super.onOptionsItemSelected(item);
	}
	return result;

}

/***************************ALERTDIALOG*************************************/
AlertDialog AlertDialog_Invite;
/**
 * Shows the share invitation for the name at position in liste, so position must be a valid index
 * into that list.
 */
public void dialog(ArrayList<String> liste, int position)
{
	// Builds AlertDialog_Invite first; every call below works on that newly set field.
	alertdialogInvite((liste.get(position).toString())+" ile ");
	
	AlertDialog_Invite.requestWindowFeature(Window.FEATURE_NO_TITLE);
	
	AlertDialog_Invite.setOnShowListener(new DialogInterface.OnShowListener() {
		
		
		@Override
		public void onShow(DialogInterface arg0) {
			// Dialog buttons exist only once the dialog is showing, so their color and size are
			// set in the show listener.
			AlertDialog_Invite.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#2D8F8C"));
			AlertDialog_Invite.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(15);
			AlertDialog_Invite.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#2D8F8C"));
			AlertDialog_Invite.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(15);
			
			
		}
	});	
	
	AlertDialog_Invite.show();
}


public void setContacts()
{
	// Clears the shared lists so repeated calls do not append duplicates; every removal below
	// takes the same index from both lists to keep each name paired with its number.
	Variables.rehber_kisiler.clear();
	Variables.rehber_numaralar.clear();
	
	getContacts();
	
	for(int i=0;i<Variables.rehber_numaralar.size();i++)
	{
		// Drops entries whose number is empty; i-- re-checks the index that now holds the next
		// entry.
		if(Variables.rehber_numaralar.get(i).toString().equals(""))
		{
			Variables.rehber_numaralar.remove(i);
			Variables.rehber_kisiler.remove(i);
			i--;
		}
	}
	
	for(int i=0;i<Variables.rehber_numaralar.size();i++)
	{
		// Drops numbers that start with "02", together with their names.
		if(Variables.rehber_numaralar.get(i).toString().startsWith("02"))
		{
			Variables.rehber_numaralar.remove(i);
			Variables.rehber_kisiler.remove(i);
			i--;
		}
	}
	
	for(int i=0;i<Variables.rehber_numaralar.size();i++)
	{
		if(Variables.rehber_numaralar.get(i).toString().equals(""))
		{
			Variables.rehber_numaralar.remove(i);
			Variables.rehber_kisiler.remove(i);
			i--;
		}
	}
		
	for(int i=0;i<Variables.rehber_numaralar.size();i++)
	{
		// Strips parentheses, e.g. "(012) 345" becomes "012 345".
		if(Variables.rehber_numaralar.get(i).toString().contains("(") || Variables.rehber_numaralar.get(i).toString().contains(")"))
		{
			Variables.rehber_numaralar.set(i,Variables.rehber_numaralar.get(i).toString().replaceAll("[()]", ""));
		}
	}
	
	int j=0;
	for(String string: Variables.rehber_numaralar)
	{
		// Removes every "+9" anywhere in the number, not only a leading one; set inside a for-each
		// is allowed here because the list size does not change.
		Variables.rehber_numaralar.set(j,string.replaceAll("\\+9", ""));
		j++;
	}
	
	j=0;
	for(String string:Variables.rehber_numaralar)
	{
		// Removes all spaces, so "012 345" becomes "012345", before duplicates are compared.
		Variables.rehber_numaralar.set(j,string.replaceAll(" ", ""));
		j++;
	}	
	
	// Keeps only the first occurrence of each normalized number with its name; later duplicate
	// pairs are removed and j-- re-checks the shifted entry. The pairwise scan is quadratic in the
	// contact count.
	for(int i=0;i<Variables.rehber_numaralar.size();i++)
    {
		for(j=i+1;j<Variables.rehber_numaralar.size();j++)
		{
			if(Variables.rehber_numaralar.get(i).toString().equals(Variables.rehber_numaralar.get(j).toString()))
			{
				Variables.rehber_numaralar.remove(j);
				Variables.rehber_kisiler.remove(j);
				j--;
			}
		}
    }
}


/**
 * Reads one row per phone number, so a contact with two numbers adds its name twice; rows are
 * sorted by display name with localized collation.
 */
public void getContacts()
{
    Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    String[] projection = new String[] {Phone.DISPLAY_NAME, Phone.NUMBER, Phone._ID};
    String sortOrder = Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC";
    Cursor kisiler = getContentResolver().query(uri,projection, null, null, sortOrder);
 
    int indexisim = kisiler.getColumnIndex(Phone.DISPLAY_NAME);
    int indexnumara = kisiler.getColumnIndex(Phone.NUMBER);
 
    while(kisiler.moveToNext())
    {
    Variables.rehber_kisiler.add(kisiler.getString(indexisim));
    Variables.rehber_numaralar.add(kisiler.getString(indexnumara));
    }
    kisiler.close();
}

/**
 * Builds but does not show the invite dialog: centered text with the given name prefix, a send
 * button that opens a chooser for a plain-text message containing Variables.play_url, and a cancel
 * button.
 */
public void alertdialogInvite(String isim)
{
	AlertDialog.Builder mBuider = new AlertDialog.Builder(this);
	LinearLayout layout = new LinearLayout(this);
	layout.setOrientation(LinearLayout.VERTICAL);
	
	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
	
	// Margins are given in raw pixels.
	params.setMargins(20, 60, 20, 60);
	
	ImageView iv= new ImageView(this);
	iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.iconfriend));
	
	TextView tv_giris = new TextView(this);
	tv_giris.setText(isim + " bu uygulamayı paylaş");
	tv_giris.setTextSize(18);
	tv_giris.setGravity(Gravity.CENTER);
	layout.addView(tv_giris,params);
	
	mBuider.setPositiveButton("Gönder", new DialogInterface.OnClickListener() {
	@Override
	public void onClick(DialogInterface dialog, int which) {
	String message = "InnoMaps ile sevdiklerinizi anlık olarak harita üzerinde takip edebilirsin.\n"+Variables.play_url;
	Intent share = new Intent(Intent.ACTION_SEND);
	share.setType("text/plain");
	share.putExtra(Intent.EXTRA_TEXT, message);
	startActivity(Intent.createChooser(share, "InnoMaps ' i  Paylaş."));
	}
	});
	
	mBuider.setNegativeButton("İptal", new DialogInterface.OnClickListener() {
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	dialog.cancel();
	}
	});
	
	mBuider.setView(layout);
	AlertDialog_Invite = mBuider.create();
	
	// The window animation is set on the created dialog so it applies when dialog() shows it.
	AlertDialog_Invite.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
}


/***************************UI*******************************************/
public void ui_Defination()
{
	// Both views must be bound before onCreate attaches its listeners to them.
	et_search = (EditText) findViewById(R.id.editText1);
	lv_list = (ListView) findViewById(R.id.listView1);
	}
}
