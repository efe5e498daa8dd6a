/*
 * Shows attendee rows in a ListView through an ArrayAdapter, with an optional points count per
 * row. The constructor copies the caller's records into a private list, and getCount and getView
 * read only that copy. setSessionParticipantDetails refills the copy and notifies the list. Fonts
 * and the points label text are applied once, when a row is first inflated. The per-attendee name,
 * company, image and points are set on every getView. The type string passed to the constructor
 * decides whether the points views are visible.
 */
package com.app.daldenix.nvolv.Event.Tabs.Attendees.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Topics.TopicSelectionCallback;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.model.eventdata.v2.ParticipantDetail;

import java.util.ArrayList;

public class AttendeeListViewArrayAdapter extends ArrayAdapter<ParticipantDetail> {

    private static ClickListener clickListener;
    /**
     * Created at declaration so the constructor's addAll has a list to fill.
     */
    private ArrayList<ParticipantDetail> sessionParticipantDetails = new ArrayList<ParticipantDetail>();
    private String sessionID;
    private ArrayList<String> headers;
    public Context context;
    TopicSelectionCallback callback;
    private ImageLoader mImageLoader;
    /**
     * getView declares its own local holders, so this field is not the one rows are bound through.
     */
    MyViewHolder holder = null;
    /**
     * Must be non-null, because getView calls equalsIgnoreCase on it for every row.
     */
    private String Type;
    LayoutInflater mInflater;
    /**
     * Static, so a holder keeps no reference to the adapter that created it.
     */
    public static class MyViewHolder {
        RoundNetworkImageView attendee_image;
        RelativeLayout item;
        TextView name;
        TextView company_name;
        TextView points;
        TextView points_txt;
    }

    public static ClickListener getClickListener() {
        return clickListener;
    }

    public TopicSelectionCallback getCallback() {
        return callback;
    }

    public void setCallback(TopicSelectionCallback callback) {
        this.callback = callback;
    }


    public AttendeeListViewArrayAdapter(Context context, ArrayList<ParticipantDetail> sessionParticipantDetails, String type) {
        // The superclass receives the caller's list, so inherited methods that are not overridden
        // here, such as getItem, read that list rather than the private copy.
        super(context, R.layout.attendee_list_row_item, sessionParticipantDetails);
        // The elements are copied, so later changes to the caller's list do not reach the rows
        // until setSessionParticipantDetails is called.
        this.sessionParticipantDetails.addAll(sessionParticipantDetails);
        this.context = context;
        headers = new ArrayList<String>();
        Type = type;
        mImageLoader = AppController.getInstance().getImageLoader();
        // Fetched once here and reused by every getView call.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public ArrayList<ParticipantDetail> getSessionParticipantDetails() {
        return sessionParticipantDetails;
    }

    public void setSessionParticipantDetails(ArrayList<ParticipantDetail> sessionParticipantData) {
        // The list is cleared before it is refilled. Passing the list returned by
        // getSessionParticipantDetails therefore empties it first and leaves zero rows.
        sessionParticipantDetails.clear();
        sessionParticipantDetails.addAll(sessionParticipantData);
        // Needed so the ListView requests rows again for the new contents.
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return sessionParticipantDetails.size();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // Fonts and the label text are set only on first inflation; a recycled row keeps them from
        // that first setup.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.attendee_list_row_item, null, false);
            MyViewHolder holder = new AttendeeListViewArrayAdapter.MyViewHolder();
            holder.item = (RelativeLayout) convertView.findViewById(R.id.item);
            holder.attendee_image = (RoundNetworkImageView) convertView.findViewById(R.id.attendee_image);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.name.setTypeface(FontUtils.khulaBoldFont(context));
            holder.company_name = (TextView) convertView.findViewById(R.id.company_name);
            holder.company_name.setTypeface(FontUtils.khulaRegularFont(context));
            holder.points = (TextView) convertView.findViewById(R.id.points_count_atndee);
            holder.points.setTypeface(FontUtils.khulaBoldFont(context));
            holder.points_txt = (TextView) convertView.findViewById(R.id.points_string_atndee);
            holder.points_txt.setTypeface(FontUtils.khulaBoldFont(context));
            // The label text comes from TextUtils.getValuebyKey, called with the two points-text
            // constants.
            String pointtxt = TextUtils.getValuebyKey(EventConstants.TL_OTHER_POINTS_TEXT, EventConstants.TL_OTHER_POINTS_TEXT_VAL);
            holder.points_txt.setText(pointtxt);

            convertView.setTag(holder);
        }


        // The holder is read from the tag on both paths, whether the row was just inflated or
        // reused.
        final MyViewHolder holder = (AttendeeListViewArrayAdapter.MyViewHolder) convertView
                .getTag();
        final ParticipantDetail rowItem = sessionParticipantDetails.get(position);

        if (rowItem != null) {
            holder.item.setTag(rowItem);
            holder.name.setText(rowItem.getName());
            holder.company_name.setText(rowItem.getCompany());
            holder.attendee_image.setDefaultImageResId(R.drawable.btn_all_speakers);
            // The picture's URL is preferred over getImageUrl, and the last branch passes null.
            // Every branch sets a URL, so a recycled row's earlier URL is always replaced.
            if (rowItem.getPicture() != null && rowItem.getPicture().getUrl() != null && !rowItem.getPicture().getUrl().equalsIgnoreCase(""))
                holder.attendee_image.setImageUrl(rowItem.getPicture().getUrl(), AppController.getInstance().getImageLoader());
            else if (rowItem.getImageUrl() != null && !rowItem.getImageUrl().equalsIgnoreCase(""))
                holder.attendee_image.setImageUrl(rowItem.getImageUrl(), AppController.getInstance().getImageLoader());
            else
                holder.attendee_image.setImageUrl(null, AppController.getInstance().getImageLoader());

            // Points are shown only for team attendees
            if (Type.equalsIgnoreCase(EventConstants.ATTENDEE_TEAM)) {
                // Both points views must be made visible again here, because a recycled row may
                // have been hidden by the non-team branch.
                holder.points.setVisibility(View.VISIBLE);
                holder.points_txt.setVisibility(View.VISIBLE);
                // String.valueOf turns the points value into its text, so 25 shows as "25".
                holder.points.setText(String.valueOf(rowItem.getPoints()));
            } else {
                // GONE also removes the views from layout, so non-team rows take no space for
                // points.
                holder.points.setVisibility(View.GONE);
                holder.points_txt.setVisibility(View.GONE);
            }

        }

        return convertView;

    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }



}
