/*
 * Renders a flat list of channel-update models as list rows, where each model is either a company
 * header or a channel entry with its event name and post count. The adapter reads and writes the
 * ArrayList passed to its constructor directly, so whoever owns that list and calls add or clear
 * must call notifyDataSetChanged afterwards for the ListView to redraw. Rows are recycled through
 * a ViewHolder kept in each view's tag, and getView decides per model which of the two row layouts
 * to show.
 */
package com.app.daldenix.nvolv.App.Activities.ViewAllChannels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Models.ChannelsModels.ViewAllChannelUpdatesModel;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.R;

import java.util.ArrayList;

public class ViewAllChannelUpdatesAdapter extends ArrayAdapter<ViewAllChannelUpdatesModel> {

    /**
     * The same ArrayList instance the caller passed in, so changes made through add and clear are
     * seen by the owner of that list, and the other way round.
     */
    ArrayList<ViewAllChannelUpdatesModel> channelUpdatesModels;
    private Context context;
    ViewAllChannelClickCallBack mListener;


    public ViewAllChannelUpdatesAdapter(Context context, ArrayList<ViewAllChannelUpdatesModel> objects) {
        super(context, R.layout.channel_update_list_item, objects);
        this.context = context;
        this.channelUpdatesModels = objects;
        mListener = null;

    }

    /**
     * Appends to the backing list without notifying observers; callers batch their adds and
     * refresh with notifyDataSetChanged.
     */
    @Override
    public void add(ViewAllChannelUpdatesModel object) {
        channelUpdatesModels.add(object);

    }

    /**
     * Empties the backing list, again without notifying; the next notifyDataSetChanged shows the
     * empty list.
     */
    @Override
    public void clear() {
        channelUpdatesModels.clear();

    }
    @Override
    public int getCount() {
        return channelUpdatesModels.size();
    }

    @Override
    public ViewAllChannelUpdatesModel getItem(int i) {
        return channelUpdatesModels.get(i);
    }


    @Override
    public boolean isEnabled(int i) {
        return true;
    }


    /**
     * Every row reports id 0, so the id passed to item click handlers does not identify the row;
     * the position does.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        final ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null convertView means no recycled row is available, so the layout is inflated, fonts
        // are applied once, and the looked-up views are cached in the tag for later reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.channel_update_list_item, null);
            holder = new ViewHolder();

            holder.channelTitle = (TextView) convertView.findViewById(R.id.channel_title);
            holder.channelTitle.setTypeface(TextFont.helveticaRegularFont(context));

            holder.counter = (TextView) convertView.findViewById(R.id.channel_counter);
            holder.counter.setTypeface(TextFont.helveticaRegularFont(context));

            holder.event_name = (TextView) convertView.findViewById(R.id.event_name);
            holder.event_name.setTypeface(TextFont.helveticaRegularFont(context));

            holder.header_title = (TextView) convertView.findViewById(R.id.header_title);
            holder.header_title.setTypeface(TextFont.helveticaRegularFont(context));

            holder.header = (LinearLayout) convertView.findViewById(R.id.header);
            holder.channel_item = (RelativeLayout) convertView.findViewById(R.id.channel_item);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ViewAllChannelUpdatesModel item = channelUpdatesModels.get(position);
        if (item != null) {

            // A non-null organizer name marks a header row even when it is the empty string, which
            // gives a header with a blank title; channel models carry a null organizer name.
            if (item.getOrganizerName() != null) {
                holder.header_title.setText(item.getOrganizerName());
                holder.header_title.setVisibility(View.VISIBLE);
                holder.header.setVisibility(View.VISIBLE);
                holder.channel_item.setVisibility(View.GONE);
            } else {
                // Every visibility is set in both branches because a recycled view may still carry
                // the state of a header or of a channel row.
                holder.header.setVisibility(View.GONE);
                holder.header_title.setVisibility(View.GONE);
                holder.channel_item.setVisibility(View.VISIBLE);
                if (item.getEventDataEventChannels() != null) {
                    holder.channelTitle.setText(item.getEventDataEventChannels().getName());
                    holder.event_name.setText("" + item.getEventName());

                    // The counter shows the post count only when it is positive; for example 3
                    // shows "3", while 0 hides it.
                    if (item.getEventDataEventChannels().getPostCount() > 0) {
                        holder.counter.setVisibility(View.VISIBLE);
                        holder.counter.setText("" + item.getEventDataEventChannels().getPostCount());
                    } else {
                        // INVISIBLE rather than GONE keeps the space the counter takes in the
                        // layout.
                        holder.counter.setVisibility(View.INVISIBLE);

                    }
                } else {
                    // A non-header model without a channel shows neither the header nor the
                    // channel part, leaving an empty row.
                    holder.channel_item.setVisibility(View.GONE);

                }
            }
        }
        return convertView;
    }


    /**
     * Cached child views of one row; all of them are filled on inflation, so either row kind can
     * be shown on any recycled view.
     */
    private static class ViewHolder {
        TextView event_name, channelTitle, counter, header_title;
        RelativeLayout channel_item;
        LinearLayout header;
    }

    public ViewAllChannelClickCallBack getmListener() {
        return mListener;
    }

    public void setmListener(ViewAllChannelClickCallBack mListener) {
        this.mListener = mListener;
    }
}
