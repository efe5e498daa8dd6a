/*
 * Shows a list of ParticipantDetail records as RecyclerView rows, each with a round image, a name
 * and a company. onCreateViewHolder inflates the row layout into a MyViewHolder, which registers
 * itself as the row's click handler. onBindViewHolder takes the record at the bound position and
 * passes it to the holder's bind method, which picks an image URL and resets the image view. A row
 * tap is forwarded, with the holder's current adapter position, to the listener given to
 * setOnItemClickListener. That listener is kept in a static field, so all instances of this
 * adapter share it.
 */
package com.app.daldenix.nvolv.Event.Tabs.Attendees.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class AttendeeActivityAdapter extends RecyclerView.Adapter<AttendeeActivityAdapter.MyViewHolder> {


    /**
     * Static, so the last listener set on any instance receives clicks from every instance's rows.
     */
    private static  ClickListener clickListener;
    private ArrayList<ParticipantDetail> sessionParticipantDetails;
    private String sessionID;
    private ArrayList<String> headers;
    public Context context;
    TopicSelectionCallback callback;
    private ImageLoader mImageLoader;

    public TopicSelectionCallback getCallback() {
        return callback;
    }

    public void setCallback(TopicSelectionCallback callback) {
        this.callback = callback;
    }


    /**
     * Keeps the caller's list reference rather than copying it, so later edits to that list appear
     * once the caller notifies the adapter.
     */
    public AttendeeActivityAdapter(Context context, ArrayList<ParticipantDetail> sessionParticipantDetails) {
        this.sessionParticipantDetails = sessionParticipantDetails;
        this.context = context;
        headers = new ArrayList<String>();
        mImageLoader = AppController.getInstance().getImageLoader();

    }

    public ArrayList<ParticipantDetail> getSessionParticipantDetails() {
        return sessionParticipantDetails;
    }

    /**
     * Only swaps the reference; the caller must call a notify method for the RecyclerView to
     * redraw.
     */
    public void setSessionParticipantDetails(ArrayList<ParticipantDetail> sessionParticipantDetails) {
        this.sessionParticipantDetails = sessionParticipantDetails;
    }


    @Override
    public AttendeeActivityAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendee_list_row_item, parent, false);

        return new AttendeeActivityAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AttendeeActivityAdapter.MyViewHolder holder, int position) {
        // The RecyclerView only binds positions below getItemCount, so this index is always in
        // range for the current list.
        ParticipantDetail rowItem = sessionParticipantDetails.get(position);
            holder.bind(rowItem, position);
    }

    @Override
    public int getItemCount() {


        // The list must be set before the RecyclerView asks for a count.
        return sessionParticipantDetails.size();
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        AttendeeActivityAdapter.clickListener = clickListener;
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        RoundNetworkImageView attendee_image;
        RelativeLayout item;
        TextView name;
        TextView company_name;
        Object mLock = new Object();

        /**
         * The holder is the click listener for the whole row view, so a tap anywhere on the row
         * reaches onClick.
         */
        public MyViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            item = (RelativeLayout)view.findViewById(R.id.item) ;
            attendee_image = (RoundNetworkImageView) view.findViewById(R.id.attendee_image);
            name = (TextView)view.findViewById(R.id.name);
            company_name = (TextView) view.findViewById(R.id.company_name);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition reports where the item is now rather than where it was when
            // bound, so a row that has moved still reports its current index.
            clickListener.onItemClick(getAdapterPosition(), v);
        }


        public void bind(ParticipantDetail rowItem, int pos ){
            if(rowItem != null) {
                // The record is stored on the row so other code holding the view can read it back.
                item.setTag(rowItem);
                name.setTypeface(FontUtils.khulaBoldFont(context));
                name.setText(rowItem.getName());
                company_name.setTypeface(FontUtils.khulaRegularFont(context));
                company_name.setText(rowItem.getCompany());
                // The URL is chosen in order: the picture's URL if it is non-empty, otherwise
                // getImageUrl if non-empty, otherwise it stays "". For example, a record with no
                // picture and image URL "u" yields "u".
                String url = "";
                if (rowItem.getPicture() != null && rowItem.getPicture().getUrl() != null && !rowItem.getPicture().getUrl().equalsIgnoreCase(""))
                    url = rowItem.getPicture().getUrl();
                else if (rowItem.getImageUrl() != null && !rowItem.getImageUrl().equalsIgnoreCase("")) {
                    url = rowItem.getImageUrl();
                }
                // The log tag carries the position, so position 3 logs under "3...>>>".
                Log.d("" + pos + "...>>>",rowItem.getName());
                // A recycled holder may still show the previous attendee's image, so the view is
                // cleared and given the default resource before any load.
                attendee_image.setImageBitmap(null);
                attendee_image.setImageDrawable(null);
                attendee_image.setDefaultImageResId(R.drawable.btn_all_speakers);
                // url starts as "" and is only replaced by a non-empty value, so the empty test
                // alone decides between loading and the fallback.
                if(url != null && !url.equalsIgnoreCase(""))
                    attendee_image.setImageUrl(url, AppController.getInstance().getImageLoader());
                else {
                    attendee_image.setImageBitmap(null);
                    attendee_image.setImageDrawable(null);
                    attendee_image.setDefaultImageResId(R.drawable.btn_all_speakers);
                    // With no URL, the view is given the default resource and a null URL rather
                    // than a network load.
                    attendee_image.setImageUrl(null, AppController.getInstance().getImageLoader());
                }
            }
        }


    }

}
