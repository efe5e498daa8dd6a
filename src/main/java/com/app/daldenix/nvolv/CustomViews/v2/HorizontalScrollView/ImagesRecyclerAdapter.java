/*
 * Binds a list of GenericSectionObject items to tiles in a horizontal RecyclerView, where each
 * tile shows either a logo image or a text label. onCreateViewHolder inflates the tile layout and
 * stores the parent's context, which onBindViewHolder later passes to FontUtils. onBindViewHolder
 * chooses text or image by control type: topic items show their section title, and exhibitor and
 * sponsor items show their logo URL or fall back to their name. It then colours the tile by
 * selection state and sends clicks to the TopicSelectionCallback when one is set.
 */
package com.app.daldenix.nvolv.CustomViews.v2.HorizontalScrollView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.GenericSectionObject;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Discover.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Topics.TopicSelectionCallback;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;

import java.util.List;

public class ImagesRecyclerAdapter extends RecyclerView.Adapter<ImagesRecyclerAdapter.ViewHolder> {
    /**
     * The caller's list is held by reference, so getItemCount and every bind read it directly, and
     * changes the caller makes appear after a RecyclerView notify call.
     */
    private List<GenericSectionObject> mContacts;
    /**
     * Optional; while this is null, tile clicks do nothing.
     */
    public TopicSelectionCallback itemSelectionCallback;
    Context context;
    /**
     * Accent colour as a hex string for Color.parseColor; the constructor replaces this initial
     * value with the theme popup colour.
     */
    String popColor = "#f77143";

    public ImagesRecyclerAdapter(List<GenericSectionObject> contacts){
        mContacts = contacts;
        // If the theme lookup returns null or an empty string, onBindViewHolder falls back to the
        // literal "#f77143", which is the same value as the initializer.
        popColor = TextUtils.getColor(context, EventConstants.THEME_POPUP_COLOR);
    }

    public TopicSelectionCallback getItemSelectionCallback() {
        return itemSelectionCallback;
    }

    public void setItemSelectionCallback(TopicSelectionCallback itemSelectionCallback) {
        this.itemSelectionCallback = itemSelectionCallback;
    }

    @Override
    public ImagesRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored so onBindViewHolder can load fonts; a bind only ever receives a holder made here,
        // so context is set by the time a bind runs.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView adds the item view to itself.
        View contactView = inflater.inflate(R.layout.recycler_view_horizontal_image_view_item, parent, false);
        return new ImagesRecyclerAdapter.ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(ImagesRecyclerAdapter.ViewHolder viewHolder, final int position) {

        final GenericSectionObject contact = mContacts.get(position);
        // A new listener is set on every bind and replaces the previous item's listener, because
        // holders are recycled across positions.
        viewHolder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the item up again by the position captured at bind time, so the callback
                // gets the list's current entry at that index.
                GenericSectionObject contact = mContacts.get(position);
                if (itemSelectionCallback != null){
                    itemSelectionCallback.onTopicClickListener(contact);
                }
            }
        });
        NetworkImageView imageView = viewHolder.image_iv;
        TextView contentText = viewHolder.contentText;
        // Topic tags are text-only tiles: the image is hidden and the section title is shown.
        if (contact != null && contact.getControlType() == Constants.DICOVER_TOPIC_TAG){
            imageView.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            if (contact.getSectionTitle() != null){
                contentText.setText(contact.getSectionTitle());
            }
        } else {
            imageView.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
            // Placeholder shown while a logo URL loads.
            imageView.setDefaultImageResId(R.drawable.ph_320x240_2x);
            if (contact.getControlType() == Constants.DICOVER_EXIBITOR_TAG) {
                // A logo is used only when the vendor, the logo and the URL are all non-null and
                // the URL is not empty; otherwise the vendor's name replaces the image as text.
                if (contact.getEventVendor() != null && contact.getEventVendor().getLogo() != null && contact.getEventVendor().getLogo().getUrl() != null && !contact.getEventVendor().getLogo().getUrl().equals("")){
                    imageView.setImageUrl(contact.getEventVendor().getLogo().getUrl(), AppController.getInstance().getImageLoader());
                }else if (contact.getEventVendor() != null && contact.getEventVendor().getName() != null) {
                    // no logo: show the name as text instead
                    imageView.setVisibility(View.GONE);
                    contentText.setVisibility(View.VISIBLE);
                    contentText.setText(contact.getEventVendor().getName());
                }
            } else {
                if (contact.getControlType() == Constants.DICOVER_SPONSOR_TAG) {
                    // Same rule as for exhibitors, applied to the sponsor's logo and name.
                    if (contact.getEventSponsor() != null && contact.getEventSponsor().getLogo() != null && contact.getEventSponsor().getLogo().getUrl() != null && !contact.getEventSponsor().getLogo().getUrl().equals("")){
                        imageView.setImageUrl(contact.getEventSponsor().getLogo().getUrl(), AppController.getInstance().getImageLoader());
                    }else if (contact.getEventSponsor() != null && contact.getEventSponsor().getName() != null){
                        // no logo: show the name as text instead
                        imageView.setVisibility(View.GONE);
                        contentText.setVisibility(View.VISIBLE);
                        contentText.setText(contact.getEventSponsor().getName());
                    }
                }
            }
        }

        RelativeLayout layout = viewHolder.containerLayout;
        // The container's background must be a GradientDrawable, or the casts below throw
        // ClassCastException; its fill and 1px stroke get the same colour, so the border matches
        // the tile.
        Drawable drawable = layout.getBackground();

        // Selected tiles get white text on an accent-coloured tile, unselected tiles get
        // accent-coloured text on a #DDDDDD grey tile, and both states use the same bold font.
        if (contact.isTopicSelected()) {
            contentText.setTextColor(Color.parseColor("#ffffff"));
            // Color.parseColor throws IllegalArgumentException on an empty string, so a null or
            // empty theme colour falls back to the literal.
            if (popColor != null && !popColor.equalsIgnoreCase("")) {
                imageView.setBackgroundColor(Color.parseColor(popColor));
                ((GradientDrawable)drawable).setStroke(1, Color.parseColor(popColor));
                ((GradientDrawable)drawable).setColor(Color.parseColor(popColor));
            } else {
                imageView.setBackgroundColor(Color.parseColor("#f77143"));
                ((GradientDrawable)drawable).setStroke(1, Color.parseColor("#f77143"));
                ((GradientDrawable)drawable).setColor(Color.parseColor("#f77143"));
            }
            contentText.setTypeface(FontUtils.khulaBoldFont(context));
        } else {
            if (popColor != null && !popColor.equalsIgnoreCase("")) {
                contentText.setTextColor(Color.parseColor(popColor));
            } else {
                contentText.setTextColor(Color.parseColor("#f77143"));
            }
            imageView.setBackgroundColor(Color.parseColor("#DDDDDD"));
            ((GradientDrawable)drawable).setStroke(1, Color.parseColor("#DDDDDD"));
            ((GradientDrawable)drawable).setColor(Color.parseColor("#DDDDDD"));
            contentText.setTypeface(FontUtils.khulaBoldFont(context));
        }
    }

    @Override
    public int getItemCount() {
        return mContacts.size();
    }



    /**
     * Looks up the three child views once per inflated item, so later binds do not repeat
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public NetworkImageView image_iv;
        public TextView contentText;
        public RelativeLayout containerLayout;
        public ViewHolder(View itemView){
            super(itemView);
            image_iv = (NetworkImageView) itemView.findViewById(R.id.image_iv);
            contentText = (TextView) itemView.findViewById(R.id.contentText);
            containerLayout = (RelativeLayout) itemView.findViewById(R.id.containerLayout);
        }
    }
}
