/*
 * Binds a list of ItemContacts to rows built from the row_contacts layout. The constructor hands
 * the same list to ArrayAdapter, so the row count and the index passed to getView both refer to
 * it. Each row shows the item's title in the label view and its description in the value view. The
 * supplied typeface is applied only to the value view.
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

import items.ItemContacts;

import java.util.ArrayList;

public class MyAdapterContacts extends ArrayAdapter<ItemContacts> {
	private final Context context;
	private final ArrayList<ItemContacts> itemsArrayList;
	ArrayList<String> retrieved_grupad;
	ArrayList<String> retrieved_name;
	ArrayList<String> retrieved_number;
	Activity act;
	private Typeface tf;
	

	/**
	 * itemsArrayList is the same reference the superclass holds, so changes to it appear after
	 * notifyDataSetChanged.
	 */
	public MyAdapterContacts(Context context, ArrayList<ItemContacts> itemsArrayList, Typeface tf) {

		super(context, R.layout.row_contacts, itemsArrayList);

		this.context = context;
		this.itemsArrayList = itemsArrayList;
		this.tf = tf;

	}

	/**
	 * convertView is ignored, so each call inflates a new row. The row is inflated against parent
	 * without attaching, so layout parameters come from the list while the list adds the view
	 * itself.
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
		// Only the value text gets the custom typeface; the label keeps the font from the layout.
		valueView.setTypeface(tf);

		// 4. Set the text for textView 
		labelView.setText(itemsArrayList.get(i).getTitle());
		valueView.setText(itemsArrayList.get(i).getDescription());


		// 5. return rowView
		return rowView;
	}
	
}
