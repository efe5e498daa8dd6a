/*
 * Shows feed comments in a RecyclerView, with each row holding the author name, message, profile
 * picture and a relative time. Rows are inflated from feed_comment_item and bound from the
 * comments list that the constructor keeps by reference. Profile pictures load through the app's
 * shared Volley ImageLoader, and tapping one opens the attendee detail screen for the comment's
 * author. Times are formatted using the time zone of the event data that the data manager held
 * when the adapter was built.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.Adapter.v2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity.AttendeeDetailV2;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Model.v2.FeedsListModel;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventFeedComments;

import java.util.ArrayList;

public class FeedResponseCommentsAdapter extends RecyclerView.Adapter<FeedResponseCommentsAdapter.MyViewHolder> {
    private Context context;
    private EventData eventData;
    private ArrayList<EventFeedComments> comments;
    private ImageLoader image_loader;
    private String popColor = "#F77143";

    public FeedResponseCommentsAdapter(Context context, ArrayList<EventFeedComments> comments) {
        this.context = context;
        popColor = TextUtils.getColor(context, EventConstants.THEME_POPUP_COLOR);

        this.comments = comments;
        this.image_loader = AppController.getInstance().getImageLoader();
        // Event data is read once here, and its time zone is then used for every row's timestamp.
        this.eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout feed_item;
        RoundNetworkImageView feed_item_profile_pic;
        TextView feed_item_message;
        TextView feed_time;
        TextView simple_name;


        public MyViewHolder(View view) {
            super(view);

            feed_item = (LinearLayout) view.findViewById(R.id.feed_item);
            feed_item_profile_pic = (RoundNetworkImageView) view.findViewById(R.id.profile_pic);
            feed_item_message = (TextView) view.findViewById(R.id.message);
            feed_time = (TextView) view.findViewById(R.id.time);

            simple_name = (TextView) view.findViewById(R.id.simple_name);
        }
    }

    @Override
    public FeedResponseCommentsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.feed_comment_item, parent, false);

        return new FeedResponseCommentsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FeedResponseCommentsAdapter.MyViewHolder holder, int position) {
        EventFeedComments rowItem = getItemAt(position);

        // A null entry is skipped, which leaves the recycled holder showing whatever it showed
        // before.
        if (rowItem != null) {
           setCommentItem(holder, rowItem, position);
        }
    }


    private void setCommentItem(FeedResponseCommentsAdapter.MyViewHolder holder, EventFeedComments rowItem, int position)
    {
        holder.feed_item.setVisibility(View.VISIBLE);

        if(rowItem != null)
        {
            // Name and message are set only when present, so a null value leaves the text a
            // recycled holder showed earlier.
            if (rowItem.getCreatedByname() != null) {
                holder.simple_name.setText(rowItem.getCreatedByname());
                holder.simple_name.setTypeface(FontUtils.khulaSemiBoldFont(context));
            }

            if (rowItem.getText() != null) {
                holder.feed_item_message.setText(rowItem.getText());
                holder.feed_item_message.setTypeface(FontUtils.khulaRegularFont(context));
            }

            String img = "";
            // Setting an empty URL first makes the NetworkImageView let go of any image or pending
            // request from the row this holder last showed.
            holder.feed_item_profile_pic.setImageUrl(img, image_loader);

            // A null or blank dp falls back to the placeholder resource; equalsIgnoreCase against
            // an empty string only tests for emptiness.
            if (rowItem.getDp() != null && !rowItem.getDp().equalsIgnoreCase("")) {
                holder.feed_item_profile_pic.setImageUrl(rowItem.getDp(), image_loader);
            }
            else
            {
                    holder.feed_item_profile_pic.setImageDrawable(null);
                    holder.feed_item_profile_pic.setDefaultImageResId(R.drawable.photo_placeholder_big);

            }

            // The item is stored as the view's tag so the listener reads the row bound most
            // recently; each rebind replaces both the tag and the listener.
            holder.feed_item_profile_pic.setTag(rowItem);
            holder.feed_item_profile_pic.setOnClickListener(new View.OnClickListener()
            {
                @Override public void onClick(View v) {
                    EventFeedComments rowItem = (EventFeedComments) v.getTag();

                    // Opens the detail screen only for comments with a non-empty attendee id,
                    // passing that id as "id" and marking the source with isFeedAttendee set to
                    // "yes".
                    if(rowItem != null && rowItem.getAttendeeId() != null && !rowItem.getAttendeeId().equalsIgnoreCase("")) {
                        Intent intent = new Intent(context, AttendeeDetailV2.class);
                        intent.putExtra("id", rowItem.getAttendeeId());
                        intent.putExtra("isFeedAttendee", "yes");
                        context.startActivity(intent);
                    }
                }
            });

            // Time is written only for a non-empty created date; otherwise the holder keeps its
            // previous text.
            if (rowItem.getCreatedDate() != null && !rowItem.getCreatedDate().equalsIgnoreCase(""))
            {
                String time = UtilDataTime.timeAgoFeed(rowItem.getCreatedDate(), eventData.getEventTimeZone());
                holder.feed_time.setText(time);
                holder.feed_time.setTypeface(FontUtils.khulaRegularFont(context));
            }
        }
    }

    private void setTwitterFeedItem(FeedsListModel rowItem)
    {

    }

    private void setBrandambassadorFeedItem(FeedsListModel rowItem)
    {

    }

    private void setTrendingFeedItem(FeedsListModel rowItem)
    {

    }

    private EventFeedComments getItemAt(int position) {
        return comments.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItemAt is never called on it.
        return (comments != null) ? comments.size() : 0;
    }

}
