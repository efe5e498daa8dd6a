/*
 * Feeds ParticipantDetail records to a ListView using the same attendee row layout. getView
 * inflates a row only when no recycled view is passed in, caching the row's child views in a
 * MyViewHolder stored as the row's tag. On reuse it reads that holder back and clears the old
 * image, then binds the name, company and image. getCount and getItem treat a null list as empty.
 * The holder field is shared instance state that each getView call overwrites.
 */
package com.app.daldenix.nvolv.Event.Tabs.Attendees.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.Event.Tabs.Topics.TopicSelectionCallback;
import com.app.daldenix.nvolv.R;
import com.daldenix.model.eventdata.v2.ParticipantDetail;

import java.util.ArrayList;

public class AttendeeListViewAdapter extends BaseAdapter{

    /**
     * Static, so the value is shared by every instance of this adapter.
     */
    private static  ClickListener clickListener;
    private ArrayList<ParticipantDetail> sessionParticipantDetails;
    private String sessionID;
    private ArrayList<String> headers;
    public Context context;
    TopicSelectionCallback callback;
    private ImageLoader mImageLoader;
    /**
     * Overwritten on every getView call, so it only refers to the row bound most recently.
     */
    MyViewHolder holder = null ;


    public static ClickListener getClickListener() {
        return clickListener;
    }

    public TopicSelectionCallback getCallback() {
        return callback;
    }

    public void setCallback(TopicSelectionCallback callback) {
        this.callback = callback;
    }

    public class MyViewHolder {
        RoundNetworkImageView attendee_image;
        RelativeLayout item;
        TextView name;
        TextView company_name;
    }

    public AttendeeListViewAdapter(Context context, ArrayList<ParticipantDetail> sessionParticipantDetails) {
        this.sessionParticipantDetails = sessionParticipantDetails;
        this.context = context;
        headers = new ArrayList<String>();
        mImageLoader = AppController.getInstance().getImageLoader();

    }

    public ArrayList<ParticipantDetail> getSessionParticipantDetails() {
        return sessionParticipantDetails;
    }

    public void setSessionParticipantDetails(ArrayList<ParticipantDetail> sessionParticipantDetails) {
        this.sessionParticipantDetails = sessionParticipantDetails;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list means the ListView never calls getView or getItem with a
        // position in that case.
        return (sessionParticipantDetails != null)?sessionParticipantDetails.size():0;
    }

    @Override
    public Object getItem(int position) {
        return (sessionParticipantDetails != null)?sessionParticipantDetails.get(position):null;
    }

    @Override
    public long getItemId(int position) {

        // Every position reports the same id, 0.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied.
            convertView = mInflater.inflate(R.layout.attendee_list_row_item, null, false);
            holder = new AttendeeListViewAdapter.MyViewHolder();
            holder.item = (RelativeLayout) convertView.findViewById(R.id.item);
            holder.attendee_image = (RoundNetworkImageView) convertView.findViewById(R.id.attendee_image);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.company_name = (TextView) convertView.findViewById(R.id.company_name);

            // The tag is how a recycled row gets its cached child views back without further
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (AttendeeListViewAdapter.MyViewHolder) convertView.getTag();
            // Clear the recycled row's previous image
            holder.attendee_image.setImageUrl(null, AppController.getInstance().getImageLoader());
        }

        // This runs only for positions below getCount, so the list is non-null and the index is in
        // range here.
        ParticipantDetail rowItem = sessionParticipantDetails.get(position);
        if (rowItem != null) {
            holder.item.setTag(rowItem);
            holder.name.setTypeface(FontUtils.khulaBoldFont(context));
            holder.name.setText(rowItem.getName());
            holder.company_name.setTypeface(FontUtils.khulaRegularFont(context));
            holder.company_name.setText(rowItem.getCompany());
            // The default resource is set before any URL is given, so it is in place while a load
            // is pending.
            holder.attendee_image.setDefaultImageResId(R.drawable.btn_all_speakers);
            // The picture's URL is preferred over getImageUrl. If neither is non-empty, no URL is
            // set: a reused row keeps the image cleared above, and a new row keeps its inflated
            // state.
            if (rowItem.getPicture() != null && rowItem.getPicture().getUrl() != null && !rowItem.getPicture().getUrl().equalsIgnoreCase(""))
                holder.attendee_image.setImageUrl(rowItem.getPicture().getUrl(), AppController.getInstance().getImageLoader());
            else if (rowItem.getImageUrl() != null && !rowItem.getImageUrl().equalsIgnoreCase(""))
                holder.attendee_image.setImageUrl(rowItem.getImageUrl(), AppController.getInstance().getImageLoader());
        }
        return convertView;

    }


    public interface ClickListener {
        void onItemClick(int position, View v);
    }



}
