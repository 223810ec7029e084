/*
 * Supplies spinner rows that pair each string with the image resource at the same index. It
 * inflates spiner_list_item only when no view is handed in for reuse.
 */
package com.solretix.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solretix.app.R;

public class SpinerAdapter extends BaseAdapter {
	
	private Context context;
	private String[] strings;
	private int[] imagesResourcess;
	
	public SpinerAdapter(Context context, String[] strings, int[] imagesResourcess) {
		super();
		this.context = context;
		this.strings = strings;
		this.imagesResourcess = imagesResourcess;
	}

	@Override
	public int getCount() {
		// The row count comes from strings alone and is never checked against the length of
		// imagesResourcess.
		int count;
		
		
			count = strings.length;
		
		
		return count;
	}

	@Override
	public String getItem(int position) {
		return strings[position];
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater layoutInflater = LayoutInflater.from(context);

		View customView = convertView;

		if (customView == null)
		{
			customView = layoutInflater.inflate(R.layout.spiner_list_item, parent, false);
		}

		ImageView imageViewImg = (ImageView) customView.findViewById(R.id.spiner_list_item_img);
		TextView textViewText = (TextView) customView.findViewById(R.id.spiner_list_item_text);


		// Set the text
		textViewText.setText(strings[position]);

		// An index past the end of imagesResourcess throws here and is caught, so that row shows
		// its text with no image.
		try
		{

			imageViewImg.setBackgroundResource(imagesResourcess[position]);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}


		// Return the view that now represents what you want.
		return customView;
	}

}
