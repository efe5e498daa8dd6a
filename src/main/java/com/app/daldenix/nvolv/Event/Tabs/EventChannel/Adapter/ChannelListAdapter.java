/*
 * Binds a list of event channels to list rows, showing each channel's name, a post counter and a
 * highlight for one selected row. getView builds each row once, keeps its views in a ViewHolder,
 * then rebinds the text, color and counter for the given position on every call. Taps on a row
 * pass its position to a ChannelsSwitchCallback set through setChannelItemClick; if none is set,
 * taps do nothing. addList and clear change the data but do not call notifyDataSetChanged, so the
 * caller has to refresh the list afterwards.
 */
package com.app.daldenix.nvolv.Event.Tabs.EventChannel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Event.Tabs.EventChannel.Callbacks.ChannelsSwitchCallback;
import com.app.daldenix.nvolv.R;
import com.daldenix.model.eventdata.EventDataEventChannels;

import java.util.ArrayList;

public class ChannelListAdapter extends BaseAdapter {

    private ArrayList<EventDataEventChannels> channels;
    private Context context;
    ChannelsSwitchCallback channelItemClick;
    /**
     * Static, so every instance of this adapter shares one selected row; the default of 0
     * highlights the first row until it is changed.
     */
    public static int selectedPosition = 0;

    public ChannelListAdapter(Context context, ArrayList<EventDataEventChannels> channels) {
        this.context = context;
        this.channels = channels;
    }
    /**
     * Keeps the caller's list by reference, so later changes to that list show up here.
     */
    public void addList(ArrayList<EventDataEventChannels> channels){
        this.channels = channels;
    }

    /**
     * Empties the stored list object itself, which is the caller's list when one was passed in.
     */
    public void clear() {
        channels.clear();
    }


    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public EventDataEventChannels getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    /**
     * Returns the index of the first channel whose name matches ignoring case, for example 2 for
     * "news" against "News" at index 2; a name with no match also returns 0, the same as a match
     * at index 0.
     */
    public long getItemId(String item){
        for (int i=0; i< channels.size(); i++){
            if (channels.get(i).getName().equalsIgnoreCase(item)){
                return i;
            }
        }
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Views are inflated and looked up only for new rows; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.channels_list, null);
            ViewHolder holder = new ViewHolder();
            holder.channel = (TextView) convertView.findViewById(R.id.channel_title);
            holder.channel.setTypeface(TextFont.helveticaRegularFont(context));

            holder.hash = (TextView) convertView.findViewById(R.id.hash);
            holder.hash.setTypeface(TextFont.helveticaRegularFont(context));

            holder.channel_counter = (TextView) convertView.findViewById(R.id.channel_counter);
            holder.channel_counter.setTypeface(TextFont.helveticaRegularFont(context));

            holder.channel_list_item = (RelativeLayout) convertView.findViewById(R.id.channel_list_item);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.channel.setText(channels.get(position).getName());

        // Both branches set a color because a recycled row keeps whatever color it last had.
        if (position == selectedPosition) {
            holder.channel.setTextColor(context.getResources().getColor(R.color.app_blue));
        } else {
            holder.channel.setTextColor(context.getResources().getColor(R.color.gray_black));
        }

        // A count of 3 shows "3"; zero or less hides the counter with INVISIBLE, which keeps its
        // space in the layout.
        if (channels.get(position).getPostCount() > 0) {
            holder.channel_counter.setVisibility(View.VISIBLE);
            holder.channel_counter.setText(channels.get(position).getPostCount() + "");
        }else{
            holder.channel_counter.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on each bind, replacing the one from the recycled row so the tap
        // reports this position.
        holder.channel_list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (channelItemClick != null) {
                    channelItemClick.channelItemClick(position);
                }
            }
        });

        return convertView;
    }

    public ChannelsSwitchCallback getChannelItemClick() {
        return channelItemClick;
    }

    public void setChannelItemClick(ChannelsSwitchCallback channelItemClick) {
        this.channelItemClick = channelItemClick;
    }

    private class ViewHolder {
        TextView channel;
        TextView hash;
        TextView channel_counter;
        RelativeLayout channel_list_item;
    }

}
