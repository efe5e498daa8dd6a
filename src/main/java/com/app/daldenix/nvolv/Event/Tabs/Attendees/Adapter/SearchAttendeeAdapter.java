/*
 * Lists attendee search results of type ParticipantDetail through an ArrayAdapter. It keeps the
 * caller's list by reference and overrides count, item and id to read that list directly. getView
 * reuses rows through a ViewHolder stored as the row tag, then sets the name, the company and an
 * image URL from getImageUrl, or a fixed URL when that is empty.
 */
package com.app.daldenix.nvolv.Event.Tabs.Attendees.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.R;
import com.daldenix.model.eventdata.v2.ParticipantDetail;

import java.util.List;

public class SearchAttendeeAdapter extends ArrayAdapter<ParticipantDetail> {
	private List<ParticipantDetail> attendees;

	public Context context;
    private ImageLoader mImageLoader;

	public SearchAttendeeAdapter(Context context,List<ParticipantDetail> attendees) {
		// The layout id here is only what the superclass would use; getView inflates
		// attendee_list_row_item itself.
		super(context,R.layout.search_session_list_row_item,attendees);
		this.attendees=attendees;
		this.context = context;
        mImageLoader = AppController.getInstance().getImageLoader();
	}



	@Override
	public int getCount() {
		return attendees.size();
	}

	@Override
	public ParticipantDetail getItem(int i) {
		return attendees.get(i);
	}

	@Override
	public long getItemId(int i) {
		// indexOf returns the first index of an equal element, so duplicates share an id. For a
		// list [a, b, a], position 2 reports id 0.
		return attendees.indexOf(getItem(i));
	}

	
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder ;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.attendee_list_row_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.attendee_image = (RoundNetworkImageView) convertView.findViewById(R.id.attendee_image);
			holder.company_name = (TextView) convertView.findViewById(R.id.company_name);
			// last_view is looked up and cached, but getView never changes it.
			holder.last_view = convertView.findViewById(R.id.last_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ParticipantDetail rowItem = attendees.get(position);
		if(rowItem!=null){
		    // The fonts are set again on every bind, including on reused rows.
		    holder.name.setTypeface(FontUtils.khulaBoldFont(context));
			holder.name.setText(rowItem.getName());
            holder.company_name.setTypeface(FontUtils.khulaRegularFont(context));
			holder.company_name.setText(rowItem.getCompany());
			

			// Only getImageUrl is checked here, not the picture's URL that the other attendee
			// adapters prefer.
			if(rowItem.getImageUrl()!=null && !rowItem.getImageUrl().equalsIgnoreCase("")){
				String url=rowItem.getImageUrl();

                holder.attendee_image.setImageUrl(url, mImageLoader);
			}else{
                    // Fallback placeholder image
                    String url="https://media.example/sponsor/placeholder.jpg";
                holder.attendee_image.setImageUrl(url, mImageLoader);
			}
		}
		
		return convertView;
	}

	/**
	 * Static, so holders keep no reference to the adapter.
	 */
	private static class ViewHolder {
		RoundNetworkImageView attendee_image;
		TextView name;
		TextView company_name;
		View last_view;
	}

}
