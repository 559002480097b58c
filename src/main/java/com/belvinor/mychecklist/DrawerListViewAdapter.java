/*
 * Feeds the navigation drawer from the static Mydata.options array: the count, item and id all
 * come from the array index, and each row is inflated from drawer_list_item with its label set to
 * that entry.
 */
package com.belvinor.mychecklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class DrawerListViewAdapter extends BaseAdapter{
	/**
	 * Static, so each new adapter replaces the inflater that every instance uses.
	 */
	private static LayoutInflater inflater = null;
	
	public DrawerListViewAdapter(Context context)
	{
		 inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return Mydata.options.length;
	}

	@Override
	public Object getItem(int position) {
		return Mydata.options[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		
		View rowView = inflater.inflate(R.layout.drawer_list_item, null);
		holder.tv = (TextView)rowView.findViewById(R.id.textView1);
		holder.tv.setText(Mydata.options[position]);		
		
		return rowView;
	}
	public class Holder
	{
		TextView tv;
	}	
}
