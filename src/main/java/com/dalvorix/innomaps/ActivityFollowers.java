/*
 * Shows two tabbed lists, the people followed and the followers, for the number stored under "gsm"
 * in the "gsm_shared" preferences. onCreate clears the shared parallel lists in Variables and
 * starts two AsyncTasks that send that number to the follow-list URL through parser classes. Their
 * onPostExecute methods append each "result" entry to the lists and then build adapters, dropping
 * entries whose durum is "0". Tapping a row stores its position in a static field that the details
 * screen reads through the getters. A long press on a followed person posts a delete request and
 * rebuilds that list, swipes switch tabs, and a warning dialog is shown until its checkbox is
 * saved as "checked".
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
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import items.ItemContacts;

import java.io.InputStream;
import java.util.ArrayList;

import myadapter.MyAdapterContacts;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityFollowers extends Activity implements SimpleGestureFilter.SimpleGestureListener
{
	ArrayAdapter<String> adapter_aktif;
	ArrayAdapter<String> adapter_rehberim;
	TabHost tabs;
	SharedPreferences mSharedPrefs;
	/**
	 * Position of the row whose context menu was used; it indexes Variables.following_id when a
	 * delete is requested.
	 */
	int sira;
	/**
	 * Tab index from before the latest change, compared with the new index to choose the slide
	 * direction.
	 */
	private int currentTab;
	/**
	 * Set by deleteFollowing, which resets it to null on each call so a failed request returns
	 * null.
	 */
	String sonuc, sonuc2;
	private ProgressDialog pDialog;
	String numara;
	ActionBar actionBar;
	ListView lv_following, lv_followers;
	public static final String url_followlist = "https://followservice.example/servis/api/v1/follow/list";
	public static final String url_deletefollower = "https://followservice.example/servis/api/v1/follow/delete";
	/**
	 * Static so the details activity can read the last tapped positions through the getters
	 * without a reference to this activity.
	 */
	static int sira_followers,sira_following;
	CheckBox cb_userwarning;
	public static final String PREFS_NAME_SKIP = "skipPrefs_activityfollowers";
	private SimpleGestureFilter detector;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    	overridePendingTransition(R.anim.slide_in_bottom,R.anim.slide_out_right);
        setContentView(R.layout.activity_followers);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        actionBar = getActionBar();
		ColorDrawable colorDrawable = new ColorDrawable( Color.parseColor("#2D8F8C") );
		actionBar.setBackgroundDrawable(colorDrawable);
        
		mSharedPrefs = getSharedPreferences("gsm_shared", Context.MODE_PRIVATE);
		// May be null if "gsm" was never saved; it is passed on to the requests unchanged.
		numara = mSharedPrefs.getString("gsm", null);
		
		tabs=(TabHost)findViewById(R.id.tabhost);
		tabs.setup();
		
		TabHost.TabSpec spec=tabs.newTabSpec("tag1");
		spec.setContent(R.id.aktif);
		spec.setIndicator("Takip Edilenler");
		tabs.addTab(spec);

		spec=tabs.newTabSpec("tag1");
		spec.setContent(R.id.rehber);
		spec.setIndicator("Takip Edenler");
		tabs.addTab(spec);
		
		ColorDrawable colorDrawable2 = new ColorDrawable(Color.parseColor("#2D8F8C"));
		actionBar.setBackgroundDrawable(colorDrawable2);
		tabs.setBackgroundDrawable(colorDrawable2);
		
		// Every tab title starts white on teal; the lines after it invert the current tab to a
		// white background with teal text.
		for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++) 
		{
		    TextView tv = (TextView) tabs.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
		    tv.setTextColor(Color.parseColor("#ffffff"));
		}
		tabs.getTabWidget().getChildAt(tabs.getCurrentTab()).setBackgroundColor(Color.parseColor("#ffffff"));
		TextView tv = (TextView) tabs.getCurrentTabView().findViewById(android.R.id.title);
		tv.setTextColor(Color.parseColor("#2D8F8C"));
		tabs.setOnTabChangedListener(new TabHost.OnTabChangeListener() 
		{		
			@Override
			public void onTabChanged(String tabId) 
			{
                View currentView = tabs.getCurrentView();
                // A higher index slides the new content in from the right, while a lower or equal
                // index slides it in from the left; for example, going from tab 0 to tab 1 uses
                // inFromRightAnimation.
                if (tabs.getCurrentTab() > currentTab)
                {
                    currentView.setAnimation( inFromRightAnimation() );
                }
                else
                {
                    currentView.setAnimation( outToRightAnimation() );
                }
                // Updated only after the comparison, so the next change is compared against this
                // tab.
                currentTab = tabs.getCurrentTab();
				// All tabs are reset to teal first, so that only the selected tab ends up
				// highlighted.
				for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++) 
				{
				    tabs.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#2D8F8C"));
				    TextView tv = (TextView) tabs.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
				    tv.setTextColor(Color.parseColor("#ffffff"));
				}
				tabs.getTabWidget().getChildAt(tabs.getCurrentTab()).setBackgroundColor(Color.parseColor("#ffffff"));
				TextView tv = (TextView) tabs.getCurrentTabView().findViewById(android.R.id.title);
				tv.setTextColor(Color.parseColor("#2D8F8C"));
			}
		});
		
		lv_following=(ListView)findViewById(R.id.listView1);
		lv_followers=(ListView)findViewById(R.id.listView2);
		detector = new SimpleGestureFilter(this,this);		
		
		// The tasks append to the shared lists, so without this clear, opening the screen again
		// would show every row twice.
		clearFollowList();
        // execute runs onPreExecute on this thread, so the following task creates pDialog before
        // the follower task, which dismisses it, is started.
        new asyncTaskActiveFollowing().execute();
        new asyncTaskActiveFollower().execute();
    	lv_following.setEmptyView(findViewById(R.id.empty1));
    	lv_followers.setEmptyView(findViewById(R.id.empty2));
        // Only the following list is registered, so the delete menu and the use of following_id in
        // onContextItemSelected apply to that list alone.
        ActivityFollowers.this.registerForContextMenu(lv_following);
        userWarningDialog();
        
        // Variables.settab picks the opening tab and is then reset to 0, so later openings start
        // on the first tab unless it is set again.
        tabs.setCurrentTab(Variables.settab);
        Variables.settab = 0;
        
        lv_following.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
            public void onItemClick(AdapterView<?> parent, final View view,
                int position, long id) 
            {
            	sira_following = position;
            	startActivity(new Intent(ActivityFollowers.this,ActivityFollowersDetails.class));
            }
        });
        
        lv_followers.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
            public void onItemClick(AdapterView<?> parent, final View view,
                int position, long id) 
            {
            	sira_followers = position;
            	startActivity(new Intent(ActivityFollowers.this,ActivityFollowersDetails.class));
            }
        });
	}
    
    public static int getvariable_Follower()
    {
    	return sira_followers;
    }
    
    public static int getvariable_Following()
    {
    	return sira_following;
    }
    
    private ArrayList<ItemContacts> generateDataFollowing()
    {
    	ArrayList<ItemContacts> items1 = new ArrayList<ItemContacts>();    	
    	 // Removes each entry whose durum is "0" at the same index from all five parallel lists,
    	 // and steps i back so that the element shifted into place is checked too. For example,
    	 // states ["0","0","1"] remove index 0 twice and keep one row. Positions stored later
    	 // refer to these filtered lists.
    	 if(Variables.following_id.isEmpty()==false)
    	 {
    		for(int i=0;i<Variables.following_id.size();i++)
    		{
    			if(Variables.following_state.get(i).toString().equals("0"))
    			{
    				Variables.following_id.remove(i);
        			Variables.following_names.remove(i);
        			Variables.following_numbers.remove(i);
        			Variables.following_getinfo.remove(i);
        			Variables.following_state.remove(i);
        			i=i-1;
    			}
    		}
    	 }
		for(int i=0;i<Variables.following_names.size();i++)
    	 	items1.add(new ItemContacts(Variables.following_names.get(i).toString(),Variables.following_numbers.get(i).toString(),"Tarih"));
    	 return items1;
    }
    
    private ArrayList<ItemContacts> generateDataFollowers()
    {
    	ArrayList<ItemContacts> items1 = new ArrayList<ItemContacts>();    	
    	 // Same filtering as generateDataFollowing, with followers_share as the fifth parallel
    	 // list.
    	 if(Variables.followers_id.isEmpty()==false)
    	 {
    		 for(int i=0;i<Variables.followers_id.size();i++)
    		 {
    			 if(Variables.followers_state.get(i).toString().equals("0"))
    			 {
    				 Variables.followers_id.remove(i);
    				 Variables.followers_names.remove(i);
    				 Variables.followers_numbers.remove(i);
    				 Variables.followers_share.remove(i);
    				 Variables.followers_state.remove(i);
    				 i=i-1;
    			 }
    		 }
    	 }
    	 for(int i=0;i<Variables.followers_names.size();i++)
    	 	items1.add(new ItemContacts(Variables.followers_names.get(i).toString(),Variables.followers_numbers.get(i).toString(),"Tarih"));
    	 return items1;
    }

    public void listefollowing()
    {
    	// The font is loaded from assets again on each rebuild.
    	Typeface consolattf = Typeface.createFromAsset(getAssets(), "consola.ttf");
		MyAdapterContacts adapter_following=new MyAdapterContacts(ActivityFollowers.this,generateDataFollowing(),consolattf);
		lv_following.setAdapter(adapter_following);
    }
    
    public void listefollowers()
    {
    	Typeface consolattf = Typeface.createFromAsset(getAssets(), "consola.ttf");
		MyAdapterContacts adapter_followers=new MyAdapterContacts(ActivityFollowers.this,generateDataFollowers(),consolattf);
		lv_followers.setAdapter(adapter_followers);
    }
    
    public void onBackPressed() 
    {
    	super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_bottom_back,R.anim.slide_out_right_back);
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
	
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) 
	{
		super.onCreateContextMenu(menu, v, menuInfo);		
		menu.setHeaderTitle("Seçenekler");
		// Added for both lists with the view's id as the item id; only listView1 also gets the
		// items from R.menu.context.
		menu.add(0, v.getId(), 0, "Kişiyi Sil");
		if(v.getId()==R.id.listView1)
			getMenuInflater().inflate(R.menu.context, menu);		
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) 
	{				
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();		
		sira = info.position;
		// The item is matched by its title, and sira is used as an index into following_id.
		if(item.getTitle().equals("Kişiyi Sil"))
			new asyncTaskDeleteFollowing().execute(Variables.following_id.get(sira).toString());
		return super.onContextItemSelected(item);
	}
	
	protected class asyncTaskDeleteFollowing extends AsyncTask<String, String, String> 
    {
        protected String doInBackground(String... args) 
        {
			// Runs on the worker thread. On "true" it clears the following lists and calls
			// FollowClass.Following with numara before onPostExecute rebuilds the list from
			// Variables.
			String sonuc = deleteFollowing(args[0],numara);
			if("true".equals(sonuc))
			{
				 clearFollowingList();
				 FollowClass.Following(numara);
			}
			return sonuc;
        }
    	
    	@Override
        protected void onPostExecute(String sonuc)
    	{
			// Any other value, including null from a failed request, shows the error toast.
			if("true".equals(sonuc))
			{
				 Toast.makeText(getApplication(), "Silme işlemi başarıyla gercekleşti.", Toast.LENGTH_LONG).show();
				 listefollowing();
			}
			else
				 Toast.makeText(getApplication(), "İşlem Sırasında bir hata meydana geldi.", 1000).show();
        }
    }
	
	public String deleteFollowing(String id,String cepno)
    {
    		HttpResponse response = null;	
    		sonuc = null;
            DefaultHttpClient client = new DefaultHttpClient();
            // The request body is a JSON object with "id" and "takipci_cepno", sent as UTF-8 with
            // an application/json content type.
            JSONObject object = new JSONObject();   
            try 
            {
            	HttpPost httpPostRequest = new HttpPost(url_deletefollower );
                object.put("id", id);	
                object.put("takipci_cepno", cepno);	
                StringEntity se = new StringEntity(object.toString(),"UTF-8");
                se.setContentType(new BasicHeader("Content-Type","application/json"));
                httpPostRequest.setEntity(se);
                response = client.execute(httpPostRequest);
                HttpEntity entity = response.getEntity();
                if(entity != null) 
                {
                    InputStream Data = entity.getContent();
       	      	    String result= JsonConvert.convertStreamToString(Data);
                    JSONObject jObject = new JSONObject(result);
                    // The "result" field is returned as a string; any exception from the network
                    // or JSON parsing is swallowed, so sonuc stays null.
                    sonuc=jObject.getString("result");          
            	}
            }
            catch (Exception e) 
            {

    		}
            // This sits outside the try block, so the connection manager is shut down after both
            // success and failure.
            client.getConnectionManager().shutdown();
    	return sonuc;
    }
	
	public void userWarningDialog()
    {
    	AlertDialog.Builder mBuilder_warning = new AlertDialog.Builder(ActivityFollowers.this);
        View eulaLayout = LayoutInflater.from(ActivityFollowers.this).inflate(R.layout.userwarning, null);
        cb_userwarning = (CheckBox)eulaLayout.findViewById(R.id.skip);
        // The dialog cannot be dismissed by the back key, so it closes only through the button
        // that saves the checkbox choice.
        mBuilder_warning.setCancelable(false);
        mBuilder_warning.setView(eulaLayout);
        mBuilder_warning.setTitle("Bilgilendirme");
        mBuilder_warning.setMessage("Takip Edilenler: Kişi ayarları için kişinin bulunduğu satıra basmanız, " +
        		"\ntakip edilen kişiyi silmek için ilgili satıra uzun basmanız gerekir.\n" +
        		"\nTakip Edenler: kişi ayarları  için kişinin bulunduğu satıra basmanız yeterlidir.");
        mBuilder_warning.setPositiveButton("Tamam", new DialogInterface.OnClickListener() 
        {
             public void onClick(DialogInterface dialog, int which) 
             {
                 // Eğer checkbox işaretliyse uyari bir daha gosterilmesin.
                 String checkBoxResult = "NOT checked";
                 // Stores "checked" or "NOT checked"; commit writes it synchronously before the
                 // dialog closes.
                 if (cb_userwarning.isChecked())
                     checkBoxResult = "checked";
                 // Mesaj tekrarlanmasın.
                 SharedPreferences settings = getSharedPreferences(PREFS_NAME_SKIP, Context.MODE_PRIVATE);
                 SharedPreferences.Editor editor = settings.edit();
                 editor.putString("skipMessageFollowers", checkBoxResult);
                 // Değişiklikler commit edilmeli.
                 editor.commit();
				}        	 	
		});
    	SharedPreferences settings = getSharedPreferences(PREFS_NAME_SKIP, Context.MODE_PRIVATE);
    	// The default of "NOT checked" means the dialog is shown until a save of "checked" exists.
    	String skipMessage = settings.getString("skipMessageFollowers", "NOT checked");
    	if (!skipMessage.equals("checked"))
            mBuilder_warning.show();    	
    }
	
	/**
	 * Clears the follower lists as well as the following lists; clearFollowingList clears only the
	 * following ones.
	 */
	public void clearFollowList() 
	{
		Variables.following_names.clear();
	    Variables.following_numbers.clear();
	    Variables.following_id.clear();
	    Variables.following_getinfo.clear();
	    Variables.following_state.clear();
	    Variables.followers_names.clear();
	    Variables.followers_numbers.clear();
	    Variables.followers_id.clear();
	    Variables.followers_share.clear();
	    Variables.followers_state.clear();
	}

	public void clearFollowingList()
	{
		 Variables.following_names.clear();
		 Variables.following_numbers.clear();
		 Variables.following_id.clear();
		 Variables.following_getinfo.clear();
		 Variables.following_state.clear();
	}
	
	protected class asyncTaskActiveFollowing extends AsyncTask<String, String, JSONObject> 
    {
    	@Override
    	protected void onPreExecute() 
    	{
    		super.onPreExecute();
            pDialog = new ProgressDialog(ActivityFollowers.this);
            pDialog.setMessage("Takip listeleri getiriliyor...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show(); 
    	}

        protected JSONObject doInBackground(String... args) 
        {
            JSONParserFollowing jParser = new JSONParserFollowing();
            JSONObject json = jParser.getJSONFromUrl(url_followlist,numara);
            return json;
        }
    	
    	@Override
        protected void onPostExecute(JSONObject json)
    	{
    		try 
    		{
    			JSONArray jArrayAlfa = new JSONArray();
    			JSONObject object2;
    			// If "result" is missing, the JSONException is caught and the lists stay empty.
    			jArrayAlfa = json.getJSONArray("result");
    			String result2 = json.getString("status");

    			for(int i=0;i<jArrayAlfa.length();i++)
    			{
    				 object2 = jArrayAlfa.getJSONObject(i);
    				 Variables.following_id.add(object2.getString("id"));
    				 Variables.following_numbers.add(object2.getString("cepno"));
    				 Variables.following_names.add(object2.getString("ad"));
    				 Variables.following_state.add(object2.getString("durum"));
    				 Variables.following_getinfo.add(object2.getString("bilgial"));	
    			}
    			// The adapter is set only when at least one entry arrived.
    			if(Variables.following_id.isEmpty()==false)
    				listefollowing();
    			if(Variables.following_id.isEmpty())
    				lv_following.setEmptyView(findViewById(R.id.empty1));
    		}
    		catch (JSONException e) 
        	{
                e.printStackTrace();
            }    	
        }
    }
	
	protected class asyncTaskActiveFollower extends AsyncTask<String, String, JSONObject> 
    {
    	@Override
    	protected void onPreExecute() 
    	{
    		super.onPreExecute();
    	}

        protected JSONObject doInBackground(String... args) 
        {
            JSONParserFollower jParser = new JSONParserFollower();
            JSONObject json = jParser.getJSONFromUrl(url_followlist,numara);
            JSONArray jArrayAlfa = new JSONArray();
			try 
			{
				jArrayAlfa = json.getJSONArray("result");
			} catch (JSONException e) {
				e.printStackTrace();
			}
            // An empty "result" array dismisses the progress dialog at this point.
            if(jArrayAlfa.length()==0)
            	pDialog.dismiss();
            return json;
        }
    	
    	@Override
        protected void onPostExecute(JSONObject json)
    	{
    		try 
    		{
    			JSONArray jArrayAlfa = new JSONArray();
    			JSONObject object2;
    			jArrayAlfa = json.getJSONArray("result");
    			String result2= json.getString("status");

    			for(int i=0;i<jArrayAlfa.length();i++)
    			{
    				 object2 = jArrayAlfa.getJSONObject(i);
    				 Variables.followers_id.add(object2.getString("id"));
    				 Variables.followers_numbers.add(object2.getString("cepno"));
    				 Variables.followers_names.add(object2.getString("ad"));
    				 Variables.followers_state.add(object2.getString("durum"));
    				 Variables.followers_share.add(object2.getString("konum_paylasimi"));	
    			}
    			// Waiting followers (durum "0") are counted here, before listefollowers removes
    			// them from the lists; counting afterwards would always give 0.
    			Variables.numberof_waitnames = 0;
        		for(int i=0;i<Variables.followers_state.size();i++)
        		{
        			if(Variables.followers_state.get(i).toString().equals("0"))
        				Variables.numberof_waitnames++;
        		}
    			// Unlike the following list, this adapter is built even when there are no entries.
    			listefollowers();
    			if(Variables.followers_id.isEmpty())
    				lv_followers.setEmptyView(findViewById(R.id.empty2));
    			// The dialog from the following task is dismissed both here and in the
    			// JSONException path.
    			pDialog.dismiss();
    		}
    		catch (JSONException e) 
        	{
                e.printStackTrace();
                pDialog.dismiss();
            }   	
        }
    }	

	@Override
	public boolean dispatchTouchEvent(MotionEvent me)
	{
	    // Each touch is passed to the gesture filter before normal dispatch, so swipes over the
	    // lists are still seen.
	    this.detector.onTouchEvent(me);
	    return super.dispatchTouchEvent(me);
	}
	@Override
	public void onSwipe(int direction) 
	{
		// A left swipe opens tab 1 (Takip Edenler) and a right swipe opens tab 0 (Takip
		// Edilenler).
		switch (direction) 
		{
	    case SimpleGestureFilter.SWIPE_LEFT:
            tabs.setCurrentTab(1);
			break;
	    case SimpleGestureFilter.SWIPE_RIGHT:
            tabs.setCurrentTab(0);
			break;
	    }
	}
    public Animation inFromRightAnimation() 
    {

		// Moves from one parent width to the right (x from +1.0 to 0.0) over 440 ms, speeding up
		// as it goes.
		Animation inFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT,  +1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
				Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
		);
		inFromRight.setDuration(440);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
	}
	public Animation outToRightAnimation() 
	{
		// Moves from one parent width to the left (x from -1.0 to 0.0), so the view enters from
		// the left over 440 ms.
		Animation outtoLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
				Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
		);
		outtoLeft.setDuration(440);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
	}
	/**
	 * Double taps have no effect.
	 */
	@Override
	public void onDoubleTap() {
		
	}

}
