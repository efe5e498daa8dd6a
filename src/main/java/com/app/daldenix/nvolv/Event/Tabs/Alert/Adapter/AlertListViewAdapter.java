/*
 * Binds a list of event alerts to ListView rows, one alert per row, and reuses row views through a
 * holder stored in each view's tag. Each row can show a section header, a remote logo loaded
 * through the app's shared Volley image loader, the alert title, a relative time worked out
 * against the event time zone, and a new-item marker for unread alerts. The list is held by
 * reference and can be swapped through the setter, and the theme picks the header font.
 */
package com.app.daldenix.nvolv.Event.Tabs.Alert.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventDataAlerts;

import java.util.List;

/**
 * Class to override base adapter for alert list view
 * 
 */
public class AlertListViewAdapter extends BaseAdapter
{
	public Context context;
	/**
	 * Read once from the data manager when the adapter is built, then passed to the time-ago
	 * formatter for every row, so a later change to the event's time zone is not seen by this
	 * instance.
	 */
	private String timeDiff = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventTimeZone();
	private List<EventDataAlerts> mEventAlerts;
	/**
	 * Compared with "professional" and "festival" in getView, so it must not be null; any other
	 * value leaves the header typeface as the layout defines it.
	 */
	private String theme = "";
	
	public AlertListViewAdapter(Context context, List<EventDataAlerts> mEventAlerts, String theme)
	{
		super();
		this.context = context;
		this.mEventAlerts = mEventAlerts;
		this.theme = theme;
	}
	
	public List<EventDataAlerts> getmEventAlerts()
	{
		return mEventAlerts;
	}

	/**
	 * Only swaps the reference; rows refresh once the caller notifies the adapter, since
	 * BaseAdapter does not observe the list.
	 */
	public void setmEventAlerts(List<EventDataAlerts> mEventAlerts)
	{
		this.mEventAlerts = mEventAlerts;
	}

	@Override
	public int getCount()
	{
		return mEventAlerts.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mEventAlerts.get(position);
	}
	
	/**
	 * Looks the item up again by equality, so with equal alerts at positions 0 and 3, position 3
	 * gets id 0; with distinct items the id equals the position.
	 */
	@Override
	public long getItemId(int position)
	{
		return mEventAlerts.indexOf(getItem(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(convertView == null)
		{
			// Inflated without a parent so the ListView attaches it itself; the holder built below
			// caches the child lookups so recycled rows skip findViewById.
			convertView = mInflater.inflate(R.layout.alert_list_view_row_item, null, false);
			
			ViewHolder holder = new ViewHolder();
			holder.alert_list_row = (RelativeLayout) convertView.findViewById(R.id.alert_list_row);
			holder.layout_alert_header = (RelativeLayout) convertView.findViewById(R.id.layout_alert_header);
			holder.iv_alert_header_image = (ImageView) convertView.findViewById(R.id.iv_alert_header_image);
			holder.tv_alert_header_text = (TextView) convertView.findViewById(R.id.tv_alert_header_text);
			holder.layout_alert_item = (RelativeLayout) convertView.findViewById(R.id.layout_alert_item);
			holder.iv_alert_image = (NetworkImageView) convertView.findViewById(R.id.iv_alert_image);
			holder.tv_alert_text = (TextView) convertView.findViewById(R.id.tv_alert_text);
			holder.tv_alert_time_ago = (TextView) convertView.findViewById(R.id.tv_alert_time_ago);
			holder.layout_new = (RelativeLayout) convertView.findViewById(R.id.layout_new);
			holder.tv_alert_new = (TextView) convertView.findViewById(R.id.tv_alert_new);
			
			convertView.setTag(holder);
		}
		
		// The holder was stored as the tag when the row was first inflated, so this works for both
		// new and recycled rows.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		EventDataAlerts rowItem = (EventDataAlerts) getItem(position);
		
		if(theme.equals("professional"))
		{
			holder.tv_alert_header_text.setTypeface(TextFont.helveticaRegularFont(context));
		}
		else if(theme.equals("festival"))
		{
			holder.tv_alert_header_text.setTypeface(TextFont.permanentMarkerFont(context));
		}
		holder.tv_alert_text.setTypeface(TextFont.helveticaRegularFont(context));
		holder.tv_alert_time_ago.setTypeface(TextFont.helveticaRegularFont(context));
		holder.tv_alert_new.setTypeface(TextFont.helveticaRegularFont(context));

		// Visibility is set in both branches because a recycled row may still show the header from
		// the alert it displayed before.
		if(rowItem.getEverntUIAlertItems().isHeader())
		{
			holder.layout_alert_header.setVisibility(View.VISIBLE);
			holder.tv_alert_header_text.setText(rowItem.getEverntUIAlertItems().getAlertSection());
		}
		else
		{
			holder.layout_alert_header.setVisibility(View.GONE);
		}

		// even row white and odd row gray
		if (position % 2 == 0) {
			// Alternates by position: rows 0, 2, 4 are white and rows 1, 3, 5 gray, whatever alert
			// they hold.
			holder.layout_alert_item.setBackgroundColor(context.getResources().getColor(R.color.white));
		} 
		else 
		{
			holder.layout_alert_item.setBackgroundColor(context.getResources().getColor(R.color.gray));
		}
		
		// The logo is shown only when both the small and the large URL are non-empty, and the
		// large one is the one loaded; spaces become %20 first.
		String url = "";
		
		if(rowItem.getLogo()!=null && rowItem.getLogo().getUrlSmall()!=null && !rowItem.getLogo().getUrlSmall().equals(""))
		{
			if(rowItem.getLogo().getUrlLarge()!=null && !rowItem.getLogo().getUrlLarge().equals(""))
			{
				url = rowItem.getLogo().getUrlLarge();
				url = url.replace(" ", "%20");
			}
		}
		
		if(url!=null && !url.equals(""))
		{
			holder.iv_alert_image.setVisibility(View.VISIBLE);
			// imageLoader object to make the request for an image from the url 
			ImageLoader image_loader = AppController.getInstance().getImageLoader();
			// '%' is in the allowed set, so the %20 escapes added above survive: "a b.png" becomes
			// "a%20b.png", not "a%2520b.png".
			url = Uri.encode(url, "@#&=*+-_.,:!?()/~'%");
			holder.iv_alert_image.setImageUrl(url, image_loader);
		}
		else
		{
			// Hidden rather than left alone so a recycled row does not keep showing the previous
			// alert's logo.
			holder.iv_alert_image.setVisibility(View.GONE);
		}
		
		holder.tv_alert_text.setText(rowItem.getTitle());
		holder.tv_alert_text.setTextColor(context.getResources().getColor(R.color.black));
		
		// Relative time from the alert's start date, computed with the event time zone held in
		// timeDiff.
		String time = UtilDataTime.timeAgoFeed(rowItem.getStartDate(), timeDiff);
		holder.tv_alert_time_ago.setText(time);

		// The new marker shows only for unread alerts and is hidden otherwise, for the same
		// recycling reason as the header.
		if(!rowItem.getEverntUIAlertItems().isRead())
		{
			holder.layout_new.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.layout_new.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder
	{
		RelativeLayout alert_list_row;
		RelativeLayout layout_alert_header;
		ImageView iv_alert_header_image;
		TextView tv_alert_header_text;
		RelativeLayout layout_alert_item;
		NetworkImageView iv_alert_image;
		TextView tv_alert_text;
		TextView tv_alert_time_ago;
		RelativeLayout layout_new;
		TextView tv_alert_new;
	}
}
