/*
 * Binds a list of overlay choices to rows that show one of two layouts: a default overlay with a
 * title and a fixed image, or a user-defined overlay with a title, description, sponsor and a
 * downloaded image. Rows reuse a ViewHolder that is stored as the view's tag. For user-defined
 * rows, Picasso loads the small overlay image, and the inner transformation draws it over the
 * bitmap passed to setSourceImage, so that bitmap has to be set before those rows are bound. Each
 * row also shows a green or white radio icon that follows the item's selected flag.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Models.OverlayObject;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventSponsers;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

public class ImageOverlayParticipantsListViewAdapter extends BaseAdapter {
	public Context context;
	/**
	 * Backing list read by getCount, getItem and getView; the setter only replaces the reference
	 * and does not itself refresh any list showing this adapter.
	 */
	private List<OverlayObject> mEventCampaignsParticipants;
	private List<EventSponsers> sponsorsList = DALDENIXDataManager.getDALDENIXManager().getEventData().getSponsors();

	public List<OverlayObject> getmEventCampaigns() {
		return mEventCampaignsParticipants;
	}

	public void setmEventCampaigns(List<OverlayObject> mEventCampaigns) {
		this.mEventCampaignsParticipants = mEventCampaigns;
	}

	public ImageOverlayParticipantsListViewAdapter(Context context, List<OverlayObject> mEventCampaigns) {
		this.context = context;
		this.mEventCampaignsParticipants = mEventCampaigns;
	}

	@Override
	public int getCount() {
		return mEventCampaignsParticipants.size();
	}

	@Override
	public Object getItem(int position) {
		return mEventCampaignsParticipants.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the index of the first element equal to this item, so two equal items share one
		// id, while distinct items get their own position.
		return mEventCampaignsParticipants.indexOf(getItem(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Child lookups run only when a row is first inflated; recycled rows take the cached
		// holder from the tag instead.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.image_overlay_row_item,
					null);
			holder = new ViewHolder();

			holder.layout_overlay_main_container = (RelativeLayout) convertView
					.findViewById(R.id.layout_overlay_main_container);
			holder.layout_default_overlay = (RelativeLayout) convertView
					.findViewById(R.id.layout_default_overlay);
			holder.layout_default_participant_image = (RelativeLayout) convertView
					.findViewById(R.id.layout_default_participant_image);
			holder.iv_default_overlay_image = (ImageView) convertView
					.findViewById(R.id.iv_default_overlay_image);
			holder.layout_default_participant_details = (RelativeLayout) convertView
					.findViewById(R.id.layout_default_participant_details);
			holder.layout_default_participant_details_title = (RelativeLayout) convertView
					.findViewById(R.id.layout_default_participant_details_title);
			holder.tv_default_participant_title = (TextView) convertView
					.findViewById(R.id.tv_default_participant_title);
			holder.iv_deafult_overlay_image_selected = (ImageView) convertView.findViewById(R.id.iv_deafult_overlay_image_selected);
			holder.layout_user_defined_overlay = (RelativeLayout) convertView
					.findViewById(R.id.layout_user_defined_overlay);
			holder.iv_overlay_image = (ImageView) convertView
					.findViewById(R.id.iv_overlay_image);

			holder.layout_participant_details = (RelativeLayout) convertView
					.findViewById(R.id.layout_participant_details);
			holder.layout_participant_details_name_desc_sponsor = (RelativeLayout) convertView
					.findViewById(R.id.layout_participant_details_name_desc_sponsor);
			holder.tv_participant_title = (TextView) convertView
					.findViewById(R.id.tv_participant_title);
			holder.tv_participant_description = (TextView) convertView
					.findViewById(R.id.tv_participant_description);
			holder.tv_participant_sponsor_by = (TextView) convertView
					.findViewById(R.id.tv_participant_sponsor_by);
			holder.tv_participant_sponsor_name = (TextView) convertView
					.findViewById(R.id.tv_participant_sponsor_name);
			holder.iv_overlay_image_selected = (ImageView) convertView.findViewById(R.id.iv_overlay_image_selected);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OverlayObject rowItem = (OverlayObject) getItem(position);

		holder.tv_default_participant_title.setTypeface(TextFont.helveticaRegularFont(context));
		holder.tv_participant_title.setTypeface(TextFont.helveticaRegularFont(context));
		holder.tv_participant_description.setTypeface(TextFont.helveticaRegularFont(context));
		holder.tv_participant_sponsor_name.setTypeface(TextFont.helveticaRegularFont(context));

		// Both visibility calls run in each known branch because a recycled row may still show the
		// other layout; a null, empty or unrecognised type leaves the row's previous layout and
		// content in place.
		if(rowItem.getOverlayType()!=null && !rowItem.getOverlayType().equals("")) {
			if(rowItem.getOverlayType().equals("DEFAULT_OVERLAY")) {
				holder.layout_default_overlay.setVisibility(View.VISIBLE);
				holder.layout_user_defined_overlay.setVisibility(View.GONE);

				holder.tv_default_participant_title.setText(rowItem.getTitle());
				holder.iv_default_overlay_image.setImageResource(R.drawable.img_feeds_default);
			}else if(rowItem.getOverlayType().equals("USER_DEFINED_OVERLAY")){
				holder.layout_default_overlay.setVisibility(View.GONE);
				holder.layout_user_defined_overlay.setVisibility(View.VISIBLE);

				holder.tv_participant_title.setText(rowItem.getTitle());
				holder.tv_participant_description.setText(rowItem.getDescription());
				holder.tv_participant_sponsor_name.setText(rowItem.getSponsor());

				if(rowItem.getSmallOverlayUrl() != null) {
					// Drops Picasso's cached copy for this URL so the composite is built again
					// against the current source bitmap rather than served from cache.
					Picasso.with(context).invalidate(rowItem.getSmallOverlayUrl());
				}

				// The placeholder shows until loading ends; CropSquareTransformation then replaces
				// the downloaded bitmap with the composite before it reaches the ImageView.
				Picasso.with(context).load(rowItem.getSmallOverlayUrl()).placeholder(R.drawable.img_feeds_default).transform(new CropSquareTransformation()).into(holder.iv_overlay_image);

			}
		}

		// Updates only the radio icon inside the layout made visible above; for example, a
		// selected DEFAULT_OVERLAY item gets ic_radio_green on the default icon and leaves the
		// user-defined icon untouched.
		if(rowItem.getOverlayType()!=null && !rowItem.getOverlayType().equals("")){
			if(rowItem.getOverlayType().equals("DEFAULT_OVERLAY")) {
				if(rowItem.isSelectedOverlay()){
					holder.iv_deafult_overlay_image_selected.setImageResource(R.drawable.ic_radio_green);
				}else{
					holder.iv_deafult_overlay_image_selected.setImageResource(R.drawable.ic_radio_white);
				}
			}else if(rowItem.getOverlayType().equals("USER_DEFINED_OVERLAY")){
				if(rowItem.isSelectedOverlay()){
					holder.iv_overlay_image_selected.setImageResource(R.drawable.ic_radio_green);
				}else{
					holder.iv_overlay_image_selected.setImageResource(R.drawable.ic_radio_white);
				}
			}
		}

		return convertView;
	}

	/**
	 * Cached child views of one row, kept in the row's tag so that findViewById runs once per
	 * inflated row rather than on every bind.
	 */
	private class ViewHolder {
		RelativeLayout layout_overlay_main_container;
		RelativeLayout layout_default_overlay;
		RelativeLayout layout_default_participant_image;
		ImageView iv_default_overlay_image;
		RelativeLayout layout_default_participant_details;
		RelativeLayout layout_default_participant_details_title;
		TextView tv_default_participant_title;
		ImageView iv_deafult_overlay_image_selected;
		RelativeLayout layout_user_defined_overlay;
		NetworkImageView iv_overlay;
		ImageView iv_overlay_image;

		RelativeLayout layout_participant_details;
		RelativeLayout layout_participant_details_name_desc_sponsor;
		TextView tv_participant_title;
		TextView tv_participant_description;
		TextView tv_participant_sponsor_by;
		TextView tv_participant_sponsor_name;
		ImageView iv_overlay_image_selected;
	}

	/**
	 * Background bitmap shared by every user-defined row; the transformation reads it on each
	 * load, so it must be set before such rows are bound.
	 */
	Bitmap image;
	public void setSourceImage(Bitmap sImage){
		image=sImage;
	}

	// Draws the overlay on top of the source image scaled to the overlay's size
	public class CropSquareTransformation implements Transformation {
		@Override public Bitmap transform(Bitmap overlay) {
			// Reads the outer adapter's image field when the transform runs, so every row uses
			// whichever bitmap was set most recently.
			Bitmap squaredBitmap = image;

			// Stretches the source to the overlay's exact size without filtering and ignores
			// aspect ratio; for example, a 1080x1920 source and a 200x200 overlay yield a 200x200
			// background.
			squaredBitmap = Bitmap.createScaledBitmap(squaredBitmap,overlay.getWidth(),overlay.getHeight(),false);

			Bitmap bmOverlay = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), overlay.getConfig());
			Canvas canvas = new Canvas(bmOverlay);
			// Draw order matters: the source goes down first and the overlay second, so
			// transparent overlay pixels let the source show through.
			canvas.drawBitmap(squaredBitmap, 0, 0, null);
			canvas.drawBitmap(overlay, 0, 0, null);

			// Picasso expects a transformation that returns a new bitmap to recycle the input it
			// was given; the overlay has already been drawn into bmOverlay, so it is no longer
			// needed.
			overlay.recycle();

			return bmOverlay;
		}

		/**
		 * Picasso puts this string in the cache key of the transformed result; it does not change
		 * with the source bitmap, so without the invalidate in getView an earlier composite could
		 * be served for the same URL.
		 */
		@Override public String key() { return "square()"; }
	}

}
