package com.app.daldenix.nvolv.CustomViews.v2.FixedSizeGridView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.app.daldenix.nvolv.App.Utils.v2.CustomVolleyRequestQueue;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.GenericSectionObject;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.Event.Tabs.Topics.TopicSelectionCallback;
import com.app.daldenix.nvolv.R;

import java.util.List;

/**
 * Adapter for a grid of participant tiles, each with an image, a name and a company. Clicks go to
 * itemSelectionCallback, which may be null.
 */
public class GridImageTitleRecyclerAdapter extends RecyclerView.Adapter<GridImageTitleRecyclerAdapter.ViewHolder>
{


    Context context;

    public TopicSelectionCallback getItemSelectionCallback()
    {
        return itemSelectionCallback;
    }

    public void setItemSelectionCallback(TopicSelectionCallback itemSelectionCallback) {
        this.itemSelectionCallback = itemSelectionCallback;
    }

    public TopicSelectionCallback itemSelectionCallback;


    // Store a member variable for the contacts
    private List<GenericSectionObject> attendees;

    private ImageLoader mImageLoader;


    public GridImageTitleRecyclerAdapter(List<GenericSectionObject> speakers, Context context)
    {
        attendees = speakers;
        this.context = context;
        // The ImageLoader comes from the application context, so the shared queue does not hold on
        // to an Activity.
        mImageLoader = CustomVolleyRequestQueue.getInstance(this.context.getApplicationContext()).getImageLoader();
    }

    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public GridImageTitleRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.grid_title_recycler_view_horizontal_image_view_item, parent, false);

        // Return a new holder instance
        return new GridImageTitleRecyclerAdapter.ViewHolder(contactView);
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(GridImageTitleRecyclerAdapter.ViewHolder viewHolder, final int position) {
        // Get the data model based on position
        final GenericSectionObject contact = attendees.get(position);

        // Set item views based on your views and data model
        RoundNetworkImageView imageView = viewHolder.image_iv;
        TextView name = viewHolder.name;
        TextView designation=viewHolder.designation;
        if (viewHolder.imageRequest != null) {
            viewHolder.imageRequest.cancelRequest();
            viewHolder.imageRequest = null;
        }

        // Null entries are allowed in the list and leave the tile as it was, including any click
        // listener from an earlier bind.
        if(contact != null)
        {
            name.setTypeface(FontUtils.khulaBoldFont(context));
            designation.setTypeface(FontUtils.khulaRegularFont(context));
            // An entry with no participant detail shows an empty name and company.
            if (contact.getSessionParticipantDetail() != null) {
                name.setText(contact.getSessionParticipantDetail().getName());
                designation.setText(contact.getSessionParticipantDetail().getCompany());
            } else {
                name.setText("");
                designation.setText("");
            }
            imageView.setTag(contact);
            // Image choice in order: the picture URL, then the plain image URL, then the default
            // drawable. An empty string counts as missing.
            if (contact != null && contact.getSessionParticipantDetail() != null && contact.getSessionParticipantDetail().getPicture() != null && contact.getSessionParticipantDetail().getPicture().getUrl() != null
                    && !contact.getSessionParticipantDetail().getPicture().getUrl().equalsIgnoreCase("")) {
                String url = contact.getSessionParticipantDetail().getPicture().getUrl();
                // A listener on this ImageView shows the launcher icon while loading and the alert
                // icon on error; setImageUrl then binds the same URL.
                viewHolder.imageRequest = mImageLoader.get(url, ImageLoader.getImageListener(imageView,
                        R.mipmap.ic_launcher, android.R.drawable
                                .ic_dialog_alert));
                imageView.setImageUrl(url, mImageLoader);
                imageView.setVisibility(View.VISIBLE);

            } else if (contact != null && contact.getSessionParticipantDetail() != null
                    && contact.getSessionParticipantDetail().getImageUrl() != null
                    && !contact.getSessionParticipantDetail().getImageUrl().equalsIgnoreCase("")) {

                String url = contact.getSessionParticipantDetail().getImageUrl();
                // The url is never null here, because the branch condition already checked it, so
                // the else branch does not run.
                if (url != null) {
                    imageView.setImageUrl(url, mImageLoader);
                } else {
                    imageView.setDefaultImageResId(R.drawable.btn_all_speakers);
                }
            } else {

                imageView.setDefaultImageResId(R.drawable.btn_all_speakers);
                imageView.setImageUrl(null, mImageLoader);
                imageView.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.btn_all_speakers));

            }

            // position is captured when the view is bound; if the list changes without a rebind, a
            // click reads whichever entry is now at that index.
            viewHolder.image_iv.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    final GenericSectionObject contact = attendees.get(position);
                    if (GridImageTitleRecyclerAdapter.this.itemSelectionCallback != null)
                    {
                        GridImageTitleRecyclerAdapter.this.itemSelectionCallback.onTopicClickListener(contact);
                    }
                }
            });
        }
    }

    // Return the total count of items
    @Override
    public int getItemCount()
    {
        // The list is kept by reference, so later changes to it show up here; callers must notify
        // the adapter themselves.
        return attendees.size();
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        // Your holder should contain a member variable for any view that will be set as you render a row
        public RoundNetworkImageView image_iv;
        public RelativeLayout containerLayout;
        public ImageLoader.ImageContainer imageRequest;

        private TextView name;
        private TextView designation;


        public ViewHolder(View itemView) {
            super(itemView);
            // Stores the itemView in a public final member variable that can be used to access the context from any ViewHolder instance.
            image_iv = (RoundNetworkImageView) itemView.findViewById(R.id.image_iv);
            containerLayout = (RelativeLayout) itemView.findViewById(R.id.containerLayout);
            name = (TextView) itemView.findViewById(R.id.name);
            designation= (TextView) itemView.findViewById(R.id.desig);

        }
    }

}
