package com.app.daldenix.nvolv.CustomViews.v2.FixedSizeGridView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.ImageLoader;
import com.app.daldenix.nvolv.App.Utils.v2.CustomVolleyRequestQueue;
import com.app.daldenix.nvolv.CustomViews.v2.GenericSectionObject;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.Event.Tabs.Discover.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Topics.TopicSelectionCallback;
import com.app.daldenix.nvolv.R;

import java.util.List;

/**
 * Image-only grid adapter. Clicks on the container go to itemSelectionCallback, and images are
 * bound only for attendee entries.
 */
public class GridImagesRecyclerAdapter extends RecyclerView.Adapter<GridImagesRecyclerAdapter.ViewHolder>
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
    private List<GenericSectionObject> mContacts;

    private ImageLoader mImageLoader;


    public GridImagesRecyclerAdapter(List<GenericSectionObject> contacts, Context context)
    {
        mContacts = contacts;
        // The application context is used for the shared Volley queue.
        mImageLoader = CustomVolleyRequestQueue.getInstance(context.getApplicationContext()).getImageLoader();
        this.context = context;
    }

    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public GridImagesRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.grid_recycler_view_horizontal_image_view_item, parent, false);

        // Return a new holder instance
        return new GridImagesRecyclerAdapter.ViewHolder(contactView);
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(GridImagesRecyclerAdapter.ViewHolder viewHolder, final int position) {
        // Get the data model based on position
        final GenericSectionObject contact = mContacts.get(position);
        // The container listener is set for every entry, whatever its control type.
        viewHolder.containerLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                final GenericSectionObject contact = mContacts.get(position);
                if (GridImagesRecyclerAdapter.this.itemSelectionCallback != null)
                {
                    GridImagesRecyclerAdapter.this.itemSelectionCallback.onTopicClickListener(contact);
                }
            }
        });

        if (viewHolder.imageRequest != null) {
            viewHolder.imageRequest.cancelRequest();
            viewHolder.imageRequest = null;
        }
        viewHolder.image_iv.setOnClickListener(null);
        viewHolder.image_iv.setClickable(false);

        // Set item views based on your views and data model
        if(contact.getControlType() == Constants.DICOVER_ATTENDEE_TAG)
        {
            RoundNetworkImageView imageView = viewHolder.image_iv;
            imageView.setTag(contact);
            // Fallback order: the picture URL, then the image URL, then the default drawable.
            // Empty strings count as missing.
            if (contact != null && contact.getSessionParticipantDetail() != null && contact.getSessionParticipantDetail().getPicture() != null && contact.getSessionParticipantDetail().getPicture().getUrl() != null
                    && !contact.getSessionParticipantDetail().getPicture().getUrl().equalsIgnoreCase("")) {
                String url = contact.getSessionParticipantDetail().getPicture().getUrl();
                viewHolder.imageRequest = mImageLoader.get(url, ImageLoader.getImageListener(imageView,
                        R.mipmap.ic_launcher, android.R.drawable
                                .ic_dialog_alert));
                imageView.setImageUrl(url, mImageLoader);
                imageView.setVisibility(View.VISIBLE);

            } else if (contact != null && contact.getSessionParticipantDetail() != null
                    && contact.getSessionParticipantDetail().getImageUrl() != null
                    && !contact.getSessionParticipantDetail().getImageUrl().equalsIgnoreCase("")) {

                String url = contact.getSessionParticipantDetail().getImageUrl();
                // Always non-null here, as the branch condition has already checked it.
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

            // Attendee tiles send the same callback from the image as from the container, both
            // with the entry at the captured position.
            viewHolder.image_iv.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    final GenericSectionObject contact = mContacts.get(position);
                    if (GridImagesRecyclerAdapter.this.itemSelectionCallback != null)
                    {
                        GridImagesRecyclerAdapter.this.itemSelectionCallback.onTopicClickListener(contact);
                    }
                }
            });
        }
    }

    // Return the total count of items
    @Override
    public int getItemCount()
    {
        return mContacts.size();
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        // Your holder should contain a member variable for any view that will be set as you render a row
        public RoundNetworkImageView image_iv;
        public RelativeLayout containerLayout;
        public ImageLoader.ImageContainer imageRequest;


        public ViewHolder(View itemView) {
            super(itemView);
            // Stores the itemView in a public final member variable that can be used to access the context from any ViewHolder instance.
            image_iv = (RoundNetworkImageView) itemView.findViewById(R.id.image_iv);
            containerLayout = (RelativeLayout) itemView.findViewById(R.id.containerLayout);

        }
    }

}
