/*
 * Binds a list of ItemFollowers to rows built from the same row_contacts layout the contacts
 * adapter uses. The constructor passes the list to ArrayAdapter, so getView's index and the row
 * count match it. Each row shows the item's title as the label and its description in the value
 * view, which uses the supplied typeface.
 */
package myadapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvorix.innomaps.Database;
import com.dalvorix.innomaps.R;

import items.ItemFollowers;

import java.util.ArrayList;

public class MyAdapterFollowers extends ArrayAdapter<ItemFollowers> {
	private final Context context;
	private final ArrayList<ItemFollowers> itemsArrayList;
	ArrayList<String> retrieved_grupad;
	ArrayList<String> retrieved_name;
	ArrayList<String> retrieved_number;
	Activity act;
	private Typeface tf;
	
	

	/**
	 * The list reference is shared with the superclass; edits to it show once notifyDataSetChanged
	 * is called.
	 */
	public MyAdapterFollowers(Context context, ArrayList<ItemFollowers> itemsArrayList, Typeface tf) {

		super(context, R.layout.row_contacts, itemsArrayList);

		this.context = context;
		this.itemsArrayList = itemsArrayList;
		this.tf = tf;
	}

	/**
	 * No view is recycled: every call inflates a fresh row and inflates against parent without
	 * attaching it, leaving the list to add the view.
	 */
	@Override
	public View getView(final int i, View convertView, ViewGroup parent) {
		Database data = new Database(getContext());

		// 1. Create inflater
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 2. Get rowView from inflater
		View rowView = inflater.inflate(R.layout.row_contacts, parent, false);

		// 3. Get the two text view from the rowView
		TextView labelView = (TextView) rowView.findViewById(R.id.label);
		TextView valueView = (TextView) rowView.findViewById(R.id.value);
		
		// The typeface applies only to the value view; the label keeps the layout's font.
		valueView.setTypeface(tf);
		// 4. Set the text for textView 
		labelView.setText(itemsArrayList.get(i).getTitle());
		valueView.setText(itemsArrayList.get(i).getDescription());
		

		

		// 5. return rowView
		return rowView;
	}
	
}
