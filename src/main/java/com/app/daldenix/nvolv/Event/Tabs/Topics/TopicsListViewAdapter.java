/*
 * Binds CustomEventTopic rows for the topics list, each showing the topic name and a follow button
 * styled by its selected state in the theme popup colour. A tap on the follow button goes back
 * through TopicsListingCallback, which TopicsActivity uses to toggle following. A tap on the row
 * opens FilteredFeedListActivity for that topic name. The adapter reads and counts its own held
 * list, the same object the activity fills and sorts, so changes to it show after
 * notifyDataSetChanged.
 */
package com.app.daldenix.nvolv.Event.Tabs.Topics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FilteredFeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.Topics.Model.CustomEventTopic;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;

import java.util.List;

public class TopicsListViewAdapter extends ArrayAdapter<CustomEventTopic> {

    public Context context;
    TopicsListingCallback callback;
    private List<CustomEventTopic> listTopics;
    /**
     * Replaced in the constructor by the theme value, which may be null or empty; getView then
     * uses the orange colour resource instead.
     */
    private String popColor = "#F77143";

    public TopicsListViewAdapter(Context applicationContext, List<CustomEventTopic> topicsList) {
        super(applicationContext, 0, topicsList);
        this.context = applicationContext;
        // Keeps the caller's list object, so the items the activity toggles are the ones drawn.
        listTopics = topicsList;
        popColor = TextUtils.getColor(context, EventConstants.THEME_POPUP_COLOR);
    }

    public TopicsListingCallback getCallback() {
        return callback;
    }

    public void setCallback(TopicsListingCallback callback) {
        this.callback = callback;
    }

    public List<CustomEventTopic> getListTopics() {
        return listTopics;
    }

    public void setListTopics(List<CustomEventTopic> listTopics) {
        // Only swaps the held list; the caller must call notifyDataSetChanged for the view to
        // update.
        this.listTopics = listTopics;
    }

    @Override
    public CustomEventTopic getItem(int position) {
        return listTopics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Index of the first element equal to the item, which is the position itself unless an
        // equal item comes earlier.
        return listTopics.indexOf(getItem(position));
    }

    @Override
    public int getCount() {
        // Counts the held list, which getItem reads too, also after setListTopics.
        return this.listTopics.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row gets its holder and follow listener once; a recycled row reuses both.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.topics_list_view_row_item, null);
            holder = new ViewHolder();
            holder.layout_row_container_topics = (RelativeLayout) convertView.findViewById(R.id.layout_row_container_topics);
            holder.topic_title = (TextView) convertView.findViewById(R.id.topic_title);
            holder.contentText = (TextView) convertView.findViewById(R.id.contentText);
            holder.top_following_btn = (RelativeLayout) convertView.findViewById(R.id.top_following_btn);
            holder.top_following_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // The topic comes from the button's tag, which every bind resets, so a
                    // recycled row acts on the topic it currently shows.
                    Object tag = v.getTag();
                    if (tag != null) {
                        CustomEventTopic customEventTopic = ((CustomEventTopic) tag);
                        if (customEventTopic != null && callback != null) {
                            callback.topicFollowUnfollow(customEventTopic);
                        }
                    }
                }
            });
            convertView.setTag(holder);
        }

        holder = (ViewHolder) convertView.getTag();
        final CustomEventTopic rowItem = getItem(position);
        if (rowItem != null) {
            // This tag is what the follow listener above reads.
            holder.top_following_btn.setTag(rowItem);
            holder.topic_title.setText(rowItem.getName());
            holder.topic_title.setTypeface(FontUtils.khulaRegularFont(context));
            holder.contentText.setTypeface(FontUtils.khulaSemiBoldFont(context));
            RelativeLayout layout = holder.top_following_btn;
            // The button background is assumed to be a GradientDrawable; it is mutated first so
            // recolouring it leaves the other rows' buttons as they are.
            Drawable background = layout.getBackground().mutate();

            // Followed topics get a solid popColor button, a white following label and a popColor
            // title. Unfollowed topics get a white button with a grey stroke, a follow label in
            // popColor and a grey title. A null or empty popColor uses the orange resource
            // instead.
            if (rowItem.isSelected()) {

                if (popColor != null && !popColor.equalsIgnoreCase(""))
                {
                    holder.contentText.setTextColor(context.getResources().getColor(android.R.color.white));
                    holder.topic_title.setTextColor(Color.parseColor(popColor));
                    TextUtils.SetTexts(EventConstants.TOPIC_LIST_FOLLOWING_BUTTON_TITLE,EventConstants.TOPIC_LIST_FOLLOWING_BUTTON_TITLE_VAL,holder.contentText);
                    ((GradientDrawable) background).setStroke(1, Color.parseColor(popColor));
                    ((GradientDrawable) background).setColor(Color.parseColor(popColor));
                }
                else
                {
                    holder.contentText.setTextColor(context.getResources().getColor(android.R.color.white));
                    holder.topic_title.setTextColor(context.getResources().getColor(R.color.themer_v2_orange_color_default));
                    TextUtils.SetTexts(EventConstants.TOPIC_LIST_FOLLOWING_BUTTON_TITLE,EventConstants.TOPIC_LIST_FOLLOWING_BUTTON_TITLE_VAL,holder.contentText);
                    ((GradientDrawable) background).setStroke(1, context.getResources().getColor(R.color.themer_v2_orange_color_default));
                    ((GradientDrawable) background).setColor(context.getResources().getColor(R.color.themer_v2_orange_color_default));
                }

            } else {
                TextUtils.SetTexts(EventConstants.TOPIC_LIST_FOLLOW_BUTTON_TITLE,EventConstants.TOPIC_LIST_FOLLOW_BUTTON_TITLE_VAL,holder.contentText);
                if (popColor != null && !popColor.equalsIgnoreCase("")) {
                    holder.contentText.setTextColor(Color.parseColor(popColor));
                } else {
                    holder.contentText.setTextColor(context.getResources().getColor(R.color.themer_v2_orange_color_default));
                }
                holder.topic_title.setTextColor(context.getResources().getColor(R.color.themer_v2_medium_gray_color_default));
                ((GradientDrawable) background).setStroke(1, context.getResources().getColor(R.color.themer_v2_medium_gray_color_default));
                ((GradientDrawable) background).setColor(context.getResources().getColor(android.R.color.white));
            }

            // Rebuilt on every bind so it captures this row's current item.
            holder.layout_row_container_topics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, FilteredFeedListActivity.class);
                    // NEW_TASK is needed because TopicsActivity passes the application context,
                    // not an activity, and startActivity from a non-activity context requires it.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("topic", rowItem.getName());
                    context.startActivity(i);
                }
            });
        }

        return convertView;
    }

    private class ViewHolder {
        TextView topic_title;
        RelativeLayout top_following_btn;
        TextView contentText;
        RelativeLayout layout_row_container_topics;
    }
}
