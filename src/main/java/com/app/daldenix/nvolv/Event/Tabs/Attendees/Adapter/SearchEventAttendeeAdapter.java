/*
 * Lists AttendeeDetail search results through an ArrayAdapter that reads the caller's list
 * directly. getView reuses rows through a ViewHolder stored as the row tag, then sets the name,
 * the company and the picture URL, or the default resource when there is no picture. Each bind
 * also attaches a click listener for that record. On a tap, the listener opens AttendeeDetailV2
 * with the attendee id, the primary user's username when one exists, and a search marker.
 */
package com.app.daldenix.nvolv.Event.Tabs.Attendees.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity.AttendeeDetailV2;
import com.app.daldenix.nvolv.R;
import com.daldenix.attendi.profile.AttendeeDetail;

import java.util.List;

public class SearchEventAttendeeAdapter extends ArrayAdapter<AttendeeDetail> {
	private List<AttendeeDetail> attendees;
	public Context context;
	private ImageLoader mImageLoader;

	public SearchEventAttendeeAdapter(Context context,List<AttendeeDetail> attendees) {
		// The layout id only matters to the superclass; getView inflates attendee_list_row_item
		// itself.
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
	public AttendeeDetail getItem(int i) {
		return attendees.get(i);
	}

	@Override
	public long getItemId(int i) {
		// As with indexOf in general, equal elements report the index of the first one.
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
			holder.last_view = convertView.findViewById(R.id.last_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        final AttendeeDetail rowItem =  attendees.get(position);
		if(rowItem!=null){
		    holder.name.setTypeface(FontUtils.khulaBoldFont(context));
			holder.name.setText(rowItem.getName());
            holder.company_name.setTypeface(FontUtils.khulaRegularFont(context));
			holder.company_name.setText(rowItem.getCompany());
			// An empty URL is set first, so a reused row drops its earlier attendee's URL before
			// the new one is chosen.
			String url="";
			holder.attendee_image.setImageUrl(url, mImageLoader);
			if(rowItem.getPicture()!=null && rowItem.getPicture().getUrl()!=null && !rowItem.getPicture().getUrl().equalsIgnoreCase("")){
				 url=rowItem.getPicture().getUrl();
				holder.attendee_image.setImageUrl(url, mImageLoader);
			}else{
				// With no picture URL, only the default resource is set; the URL stays the empty
				// one set above.
				holder.attendee_image.setDefaultImageResId(R.drawable.btn_all_speakers);
			}

			// A new listener is attached on every bind and replaces the previous one, so a reused
			// row opens the attendee it currently shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// For rows built here, the tag is the ViewHolder set at inflation, so this
					// check passes for them.
					Object obj = v.getTag();
						// Navigation happens only when the captured record has a non-empty id;
						// otherwise the tap does nothing.
						if(obj!=null && rowItem!=null && rowItem.getId()!=null && !rowItem.getId().equalsIgnoreCase("")) {
							String attendeeId = rowItem.getId();
							// Starting an activity from a non-Activity context needs
							// FLAG_ACTIVITY_NEW_TASK, so this context is expected to be an
							// Activity.
							Intent i = new Intent(context, AttendeeDetailV2.class);
							i.putExtra("id", attendeeId);
							// rUserName is added only when the primary user and their username are
							// both non-null; otherwise the extra is absent.
							if(rowItem.getPrimarySinchUser()!=null && rowItem.getPrimarySinchUser().getUsername()!=null){
								String sinchUSer=rowItem.getPrimarySinchUser().getUsername();
								i.putExtra("rUserName", sinchUSer);
							}
							// The flag is passed as the string "yes", not as a boolean.
							i.putExtra("isSearchAttendee", "yes");
							context.startActivity(i);
						}

				}
			});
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
