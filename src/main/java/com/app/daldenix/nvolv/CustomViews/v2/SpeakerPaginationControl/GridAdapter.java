/*
 * ArrayAdapter that draws EventPersonals entries as grid cells, each with a round network image, a
 * title and a designation. getView reuses recycled cells through a ViewHolder stored with setTag,
 * and fetches each person through the overridden getItem. Title and designation come from the
 * person's first multilingual entry, and each is cleared when missing so that recycled cells never
 * keep text from an earlier person.
 */
package com.app.daldenix.nvolv.CustomViews.v2.SpeakerPaginationControl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.R;
import com.daldenix.model.eventdata.EventPersonals;

import java.util.ArrayList;

public class GridAdapter extends ArrayAdapter<EventPersonals> {
    /**
     * Obtained once from the constructor's context and reused for every inflation in getView.
     */
    private LayoutInflater mInflater;

    public ArrayList<EventPersonals> getItems() {
        return items;
    }

    public void setItems(ArrayList<EventPersonals> items) {
        // getCount and getItem both read the items field, so they read the new list.
        this.items = items;
    }

    private ArrayList<EventPersonals> items;


    Context context;
    public GridAdapter(Context context, ArrayList<EventPersonals> locations) {
        super(context,
                R.layout.grid_item_pager_view,
                locations);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        // The same list object goes to ArrayAdapter's constructor and to this field, so at first
        // both refer to one list.
        items = locations;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // A null convertView means there is no recycled cell, so one is inflated and given a new
        // holder through setTag; otherwise the holder from the earlier inflation is reused.
        if (view == null) {
            view = mInflater.inflate(R.layout.grid_item_pager_view,
                    parent,
                    false);
            holder = new ViewHolder();
            holder.imageView = (RoundNetworkImageView) view.findViewById(R.id.image_iv);
            holder.textTitle = (TextView) view.findViewById(R.id.session_name);
            holder.textDesignation = (TextView) view.findViewById(R.id.speaker_designation);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder) view.getTag();
        }
        EventPersonals personal = getItem(position);
        if (personal != null) {
            // The placeholder is set before any URL so it shows while the picture loads; when the
            // URL is null or empty, it is the only image step taken.
            holder.imageView.setDefaultImageResId(R.drawable.photo_placeholder_big);
            if (personal.getPicture() != null && personal.getPicture().getUrl() != null && !personal.getPicture().getUrl().equals("")){
                holder.imageView.setImageUrl((personal.getPicture().getUrl()), AppController.getInstance().getImageLoader());
            }
            // Fonts are set on every bind, recycled views included.
            holder.textTitle.setTypeface(FontUtils.khulaRegularFont(context));
            holder.textDesignation.setTypeface(FontUtils.khulaRegularFont(context));
            // A missing first multilingual entry or a null field gives empty text instead of
            // leaving the recycled cell's old text.
            if(!personal.getMultiLingual().isEmpty() && personal.getMultiLingual().get(0) != null && personal.getMultiLingual().get(0).getTitle() != null){
                holder.textTitle.setText(personal.getMultiLingual().get(0).getTitle());
            } else {
                holder.textTitle.setText("");
            }
            if(!personal.getMultiLingual().isEmpty() && personal.getMultiLingual().get(0) != null && personal.getMultiLingual().get(0).getDesignation() != null){
                holder.textDesignation.setText(personal.getMultiLingual().get(0).getDesignation());
            } else {
                holder.textDesignation.setText("");
            }
        } else {
            // A null entry clears both texts and leaves the image view unchanged.
            holder.textTitle.setText("");
            holder.textDesignation.setText("");
        }
        return view;
    }

    @Override
    public EventPersonals getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        // Counts the items field, the list getItem reads.
        return items.size();
    }

    public class ViewHolder {
        public RoundNetworkImageView imageView;
        public TextView textTitle;
        public TextView textDesignation;
    }
}
