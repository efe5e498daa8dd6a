/*
 * Binds a list of keynote personnel records to grid cells. Each cell shows the title of the
 * record's first multilingual entry and a medium-size picture loaded from the network. The
 * constructor keeps the list and takes the shared image loader from AppController. getView
 * inflates a cell only when none is offered for reuse, caches its text and image views in a
 * ViewHolder stored as the row's tag, and on later calls fills those cached views again.
 */
package com.app.daldenix.nvolv.App.Activities.EventDetail;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.R;
import com.daldenix.model.appdata.AppconfigEventsKeynotePersonal;

import java.util.ArrayList;
import java.util.List;

public class EventDetailPersonnelGridViewAdapter extends ArrayAdapter<AppconfigEventsKeynotePersonal>{
	Context context;
	/**
	 * The constructor replaces this with the caller's list, the same one handed to super, so
	 * getView reads from the list the adapter counts.
	 */
	List<AppconfigEventsKeynotePersonal> data = new ArrayList<AppconfigEventsKeynotePersonal>();
    ImageLoader image_loader;

	public EventDetailPersonnelGridViewAdapter(Context context,
                                               List<AppconfigEventsKeynotePersonal> eventPersonalses) {

		super(context, R.layout.info_personnel_grid_view_item, eventPersonalses);
		this.context = context;
		this.data = eventPersonalses;
        image_loader = AppController.getInstance().getImageLoader();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder = null;
	     
	    // A null convertView means no row is available for reuse, so the layout is inflated and
	    // the font applied once. Reused rows keep that font.
	    if(row == null) {
	       LayoutInflater mInflater = (LayoutInflater) context
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        row = mInflater.inflate(R.layout.info_personnel_grid_view_item, parent, false);
	 
	        holder = new ViewHolder();
	        holder.txtTitle = (TextView) row.findViewById(R.id.item_text);
            holder.txtTitle.setTypeface(TextFont.helveticaRegularFont(context));
	        holder.imageItem = (NetworkImageView) row.findViewById(R.id.item_image);
	        row.setTag(holder);
	    } else {
	        holder = (ViewHolder)row.getTag();
	    }
	     
	    AppconfigEventsKeynotePersonal item = data.get(position);
	    // Each item must carry at least one multilingual entry, since an empty list makes get(0)
	    // throw IndexOutOfBoundsException.
	    holder.txtTitle.setText(item.getMultiLingual().get(0).getTitle());
        // A recycled row has its previous image cleared first, so an item without a usable URL
        // shows no picture.
        holder.imageItem.setImageUrl(null, image_loader);
        if(item.getPicture() != null && !item.getPicture().equals("") && item.getPicture().getUrlMedium() != null) {
            // Spaces are escaped after trimming, so " john doe.jpg " becomes "john%20doe.jpg".
            String url_personnel = item.getPicture().getUrlMedium().trim().replace(" ", "%20");
            if (url_personnel != null && !url_personnel.equalsIgnoreCase("")) {
                // '%' is in the allowed set, so the %20 from the previous step is left as it is
                // rather than becoming %2520. Characters outside the set are percent-encoded.
                url_personnel = Uri.encode(url_personnel, "@#&=*+-_.,:!?()/~'%");
                holder.imageItem.setImageUrl(url_personnel, image_loader);
            }
        }
	    return row;
	}
	 
	 
	static class ViewHolder {
	    TextView txtTitle;
	    NetworkImageView imageItem;
	}
}
