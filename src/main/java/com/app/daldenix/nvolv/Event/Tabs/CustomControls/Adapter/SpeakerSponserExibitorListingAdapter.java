/*
 * Drives a RecyclerView list of headers plus speaker, attendee, sponsor, exhibitor and topic rows,
 * with an optional QR scan banner at position 0 for exhibitor listings. When the event enables QR,
 * the constructor or setFilterData inserts an empty placeholder object at index 0 of the caller's
 * list. getItemViewType then maps that position to the banner layout. A row click hands its item
 * to the callback and records its index in selectedItem, which a caller can pass to
 * updateQRScannedFlagAtIndex and notifyItemAt after a scan. The banner button goes through
 * permissionStatus, which needs the context to be an Activity to start the scanner for a result.
 */
package com.app.daldenix.nvolv.Event.Tabs.CustomControls.Adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.app.daldenix.nvolv.App.Activities.Scanner.ZBarScannerActivity;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Callbacks.SpeakerSponsorExhibitorListItemClickListerner;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Model.CustomSpeakerSponserExibitorObject;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FilteredFeedListActivity;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.PermissionCallback;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.Permissions;
import com.bumptech.glide.Glide;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.AppEventVendors;
import com.daldenix.model.eventdata.EventData;

import java.util.ArrayList;

public class SpeakerSponserExibitorListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PermissionCallback {

    /**
     * Static, so shared by every adapter instance; UpdateScanCounter overwrites both on each
     * banner bind, and nothing in this class reads them.
     */
    private static int counter = 0;
    private static int counterTotal = 0;
    SpeakerSponsorExhibitorListItemClickListerner callback;
    private ImageLoader image_loader;
    private Permissions pm;
    private ArrayList<CustomSpeakerSponserExibitorObject> filterData;
    public Context context;
    private int listingType;
    /**
     * View type ids returned by getItemViewType; SCAN_QR_SECTION can only occur at position 0.
     */
    private final int SCAN_QR_SECTION = 0;
    private final int SIMPLE_LIST_CELL = 1;
    int popColor;
    /**
     * Captured from the data manager singleton when the adapter is created; ScanQRSection re-reads
     * it, so cells bound after a banner bind see the newer event data.
     */
    EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
    /**
     * Only the constructor sets this, so it fixes for the adapter's lifetime whether setFilterData
     * prepends a placeholder.
     */
    private boolean isScanQRSectionEnabled = false;


    /*selected item position*/
    private int selectedItem = -1;

    public SpeakerSponsorExhibitorListItemClickListerner getCallback() {
        return callback;
    }

    public void setCallback(SpeakerSponsorExhibitorListItemClickListerner callback) {
        this.callback = callback;
    }

    public ArrayList<CustomSpeakerSponserExibitorObject> getFilterData() {
        return filterData;
    }

    /**
     * Inserts the placeholder into the list the caller passes rather than a copy, keeping index 0
     * aligned with the banner view type; passing the same list twice inserts two placeholders, and
     * no notify call is made here.
     */
    public void setFilterData(final ArrayList<CustomSpeakerSponserExibitorObject> filterData) {
        if (isScanQRSectionEnabled && filterData != null) {
            this.filterData = filterData;
            this.filterData.add(0, new CustomSpeakerSponserExibitorObject());
        } else {
            this.filterData = filterData;
        }
    }

    /**
     * Linear, case-insensitive search of object ids; a miss returns 0, which cannot be told apart
     * from a match at index 0, the banner placeholder when it is enabled.
     */
    public int itempos(String vendorid) {
        for (int i = 0; i < filterData.size(); i++) {
            if (filterData.get(i).getObjectId().equalsIgnoreCase(vendorid)) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Keeps the caller's list itself. For example, an exhibitor listing of 5 rows with event
     * enableQR "true" becomes 6 rows, the first being the banner; a null, "false" or empty
     * enableQR, or any other listing type, leaves the list unchanged.
     */
    public SpeakerSponserExibitorListingAdapter(Context context, ArrayList<CustomSpeakerSponserExibitorObject> filterData, int listingType) {
        this.filterData = filterData;
        this.context = context;
        this.listingType = listingType;
        // Theme popup color with a default orange fallback; tints the banner button and the
        // scanned label.
        popColor = TextUtils.getColorFrom(context, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        if (eventData.getEnableQR() != null && !eventData.getEnableQR().equalsIgnoreCase("false") && !eventData.getEnableQR().equalsIgnoreCase("") && listingType == Constants.LISTING_CONTROL_TYPE_EXIBITOR) {
            this.filterData.add(0, new CustomSpeakerSponserExibitorObject());
            isScanQRSectionEnabled = true;
        }
        image_loader = AppController.getInstance().getImageLoader();
        pm = new Permissions();
    }


    /**
     * All non-banner cell types share these views, so each cell setter must reset the visibility
     * that the other types may have left on a recycled holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView header, title, other;
        RoundNetworkImageView speaker_iv;
        ImageView expo_iv, qr_Image;
        LinearLayout imageContainer, seprator, titlecontainer, qr_code_container;
        RelativeLayout mainContainer, wholeContainer;
        TextView qr_text;

        public MyViewHolder(View view) {
            super(view);
            header = (TextView) view.findViewById(R.id.header);
            title = (TextView) view.findViewById(R.id.empty_title);
            other = (TextView) view.findViewById(R.id.other);
            speaker_iv = (RoundNetworkImageView) view.findViewById(R.id.speaker_iv);
            expo_iv = (ImageView) view.findViewById(R.id.expo_iv);
            imageContainer = (LinearLayout) view.findViewById(R.id.imageContainer);
            wholeContainer = (RelativeLayout) view.findViewById(R.id.wholeContainer);
            mainContainer = (RelativeLayout) view.findViewById(R.id.main);
            titlecontainer = (LinearLayout) view.findViewById(R.id.titledesc);
            seprator = (LinearLayout) view.findViewById(R.id.separatorcontain);
            qr_Image = (ImageView) view.findViewById(R.id.qr_icon);
            qr_text = (TextView) view.findViewById(R.id.qr_scanned_text);
            qr_code_container = (LinearLayout) view.findViewById(R.id.qr_code_container);
        }
    }

    /**
     * Also checks the listing type, so a non-exhibitor list never yields the banner even at
     * position 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && isScanQRSectionEnabled && listingType == Constants.LISTING_CONTROL_TYPE_EXIBITOR) {
            return SCAN_QR_SECTION;
        }
        return SIMPLE_LIST_CELL;
    }

    /**
     * Any view type other than the banner falls through to the ordinary list cell.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case SCAN_QR_SECTION:
                v = inflater.inflate(R.layout.scan_qr_section, parent, false);
                viewHolder = new ScanQRSectionViewHolder(v);
                break;
            case SIMPLE_LIST_CELL:
            default:
                v = inflater.inflate(R.layout.speaker_sponsor_exibitor_list_item, parent, false);
                viewHolder = new MyViewHolder(v);
                break;
        }
        return viewHolder;
    }

    /**
     * Dispatches on the holder's own view type, which matches the one returned by getItemViewType
     * for this position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case SCAN_QR_SECTION:
                ScanQRSectionViewHolder vh2 = (ScanQRSectionViewHolder) holder;
                ScanQRSection(vh2, position);
                break;
            case SIMPLE_LIST_CELL:
                MyViewHolder vh1 = (MyViewHolder) holder;
                SimpleCell(vh1, position);
                break;
            default:
                break;
        }
    }

    /**
     * Exceptions from the refresh are printed and swallowed; returning this allows chaining, e.g.
     * updateQRScannedFlagAtIndex(i).notifyItemAt(i).
     */
    public SpeakerSponserExibitorListingAdapter notifyItemAt(int position) {
        try {
            notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Header rows get their text and no click; every other row is routed by objectType
     * (case-insensitive) and then gets a whole-row click listener.
     */
    private void SimpleCell(final MyViewHolder holder, final int position) {
        final CustomSpeakerSponserExibitorObject rowItem = filterData.get(position);
        if (rowItem != null) {
            if (rowItem.isHeader()) {
                setHeader(holder, rowItem);
                holder.wholeContainer.setOnClickListener(null);
            } else if (!rowItem.isHeader()) {
                // Only a topic cell sets its own click on mainContainer; a recycled row's is cleared.
                holder.mainContainer.setOnClickListener(null);
                holder.mainContainer.setClickable(false);
                holder.other.setVisibility(View.VISIBLE);
                if (rowItem.getObjectType().equalsIgnoreCase(Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR)) {
                    setExhibitorCell(holder, rowItem);
                } else if (rowItem.getObjectType().equalsIgnoreCase(Constants.LISTING_CONTROL_STRING_TYPE_SPEAKER) || rowItem.getObjectType().equalsIgnoreCase(Constants.LISTING_CONTROL_STRING_TYPE_ATTENDEE)) {
                    setSpeakerCell(holder, rowItem);
                } else if (rowItem.getObjectType().equalsIgnoreCase(Constants.LISTING_CONTROL_STRING_TYPE_SPONSOR)) {
                    setSponsorCell(holder, rowItem);
                } else if (rowItem.getObjectType().equalsIgnoreCase(Constants.LISTING_CONTROL_STRING_TYPE_TOPICS)) {
                    setTopicsCell(holder, rowItem);
                } else {
                    holder.mainContainer.setVisibility(View.GONE);
                    holder.header.setVisibility(View.GONE);
                    holder.wholeContainer.setOnClickListener(null);
                }

                // The tag carries the bound item into the listener, so a recycled holder reports
                // the row it currently shows.
                holder.wholeContainer.setTag(rowItem);
                holder.wholeContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object obj = v.getTag();
                        if (obj != null) {
                            CustomSpeakerSponserExibitorObject rowItemer = (CustomSpeakerSponserExibitorObject) obj;
                            if (callback != null) callback.onCustomSpeakerSponsorExhibitorItemClick(rowItemer);
                            // Index in filterData, including the banner placeholder offset;
                            // indexOf returns the first equal element.
                            selectedItem = filterData.indexOf(rowItem);
                        }
                    }
                });

            }
        }
    }


    /**
     * Hiding mainContainer leaves only the header text visible in this row.
     */
    private void setHeader(MyViewHolder holder, CustomSpeakerSponserExibitorObject rowItem) {
        holder.header.setTypeface(FontUtils.khulaBoldFont(context));
        holder.title.setTypeface(FontUtils.khulaSemiBoldFont(context));
        holder.other.setTypeface(FontUtils.khulaSemiBoldFont(context));
        holder.header.setVisibility(View.VISIBLE);
        holder.header.setText(rowItem.getValue());
        holder.mainContainer.setVisibility(View.GONE);

    }

    /**
     * Used for both speakers and attendees; the round image view is shown and the square one
     * hidden. Without a URL the drawable is cleared and a default resource id is set instead.
     */
    private void setSpeakerCell(MyViewHolder holder, CustomSpeakerSponserExibitorObject rowItem) {
        holder.mainContainer.setVisibility(View.VISIBLE);
        holder.imageContainer.setVisibility(View.VISIBLE);
        holder.header.setVisibility(View.GONE);
        holder.expo_iv.setVisibility(View.GONE);
        holder.qr_code_container.setVisibility(View.GONE);
        holder.speaker_iv.setVisibility(View.VISIBLE);
        if (rowItem.getImageUrl() != null && !rowItem.getImageUrl().isEmpty()) {
            Glide.with(context).load(rowItem.getImageUrl()).placeholder(R.drawable.photo_placeholder_big).animate(R.anim.zoom_out).into(holder.speaker_iv);
        } else {
            holder.speaker_iv.setImageDrawable(null);
            holder.speaker_iv.setDefaultImageResId(R.drawable.photo_placeholder_big);
        }
        holder.title.setText(rowItem.getValue());
        holder.other.setText(rowItem.getOtherValue());
    }

    /**
     * The placeholder is set before the Glide load so that a recycled row does not keep showing
     * its previous logo while the new one loads.
     */
    private void setExhibitorCell(final MyViewHolder holder, CustomSpeakerSponserExibitorObject rowItem) {
        holder.mainContainer.setVisibility(View.VISIBLE);
        holder.header.setVisibility(View.GONE);
        holder.imageContainer.setVisibility(View.VISIBLE);
        holder.speaker_iv.setVisibility(View.GONE);
        holder.expo_iv.setVisibility(View.VISIBLE);
        holder.expo_iv.setImageDrawable(null);
        holder.expo_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.photo_placeholder_big));
        if (rowItem.getImageUrl() != null && !rowItem.getImageUrl().isEmpty()) {
            Glide.with(context).load(rowItem.getImageUrl()).placeholder(R.drawable.photo_placeholder_big).animate(R.anim.zoom_out).into(holder.expo_iv);
        } else {
            holder.expo_iv.setImageDrawable(null);
            holder.expo_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.photo_placeholder_big));
        }

        holder.title.setText(rowItem.getValue());
        holder.other.setText(rowItem.getOtherValue());
        // With event QR on, a row whose own enableQR is null, empty or "false" keeps an invisible
        // QR area so it still takes up space. Otherwise the icon shows the before or after state
        // from isQrScanned, and the scanned label appears only in the after state.
        if (eventData != null && eventData.getEnableQR() != null && !eventData.getEnableQR().equalsIgnoreCase("false")) {
            holder.qr_code_container.setVisibility(View.VISIBLE);
            if (rowItem.getEnableQR() != null && !rowItem.getEnableQR().equalsIgnoreCase("") && !rowItem.getEnableQR().equalsIgnoreCase("false")) {
                holder.qr_Image.setVisibility(View.VISIBLE);
                if (!rowItem.isQrScanned()) {
                    holder.qr_Image.setImageDrawable(context.getResources().getDrawable(R.drawable.qrcode_scan_before));
                    holder.qr_text.setVisibility(View.INVISIBLE);

                } else if (rowItem.isQrScanned()) {
                    holder.qr_Image.setImageDrawable(context.getResources().getDrawable(R.drawable.qrcode_scan_after));
                    holder.qr_text.setVisibility(View.VISIBLE);
                    holder.qr_text.setTextColor(popColor);
                    TextUtils.SetTexts(EventConstants.EXHIBITORS_LIST_QR_CODE_SCANNED_TITLE, EventConstants.EXHIBITORS_LIST_QR_CODE_SCANNED_TITLE_VAL, holder.qr_text);
                }

            } else {
                holder.qr_code_container.setVisibility(View.INVISIBLE);
            }
        }


    }


    /**
     * Same image handling as exhibitors, but the QR area is always removed.
     */
    private void setSponsorCell(MyViewHolder holder, CustomSpeakerSponserExibitorObject rowItem) {
        holder.mainContainer.setVisibility(View.VISIBLE);
        holder.imageContainer.setVisibility(View.VISIBLE);
        holder.header.setVisibility(View.GONE);
        holder.speaker_iv.setVisibility(View.GONE);
        holder.expo_iv.setVisibility(View.VISIBLE);
        holder.expo_iv.setImageDrawable(null);
        holder.expo_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.photo_placeholder_big));
        if (rowItem.getImageUrl() != null && !rowItem.getImageUrl().isEmpty()) {
            Glide.with(context).load(rowItem.getImageUrl()).placeholder(R.drawable.photo_placeholder_big).animate(R.anim.zoom_out).into(holder.expo_iv);
        } else {
            holder.expo_iv.setImageDrawable(null);
            holder.expo_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.photo_placeholder_big));
        }
        holder.title.setText(rowItem.getValue());
        holder.other.setText(rowItem.getOtherValue());
        holder.speaker_iv.setVisibility(View.GONE);
        holder.qr_code_container.setVisibility(View.GONE);
    }

    /**
     * Topics have no image or secondary line. Tapping mainContainer opens the filtered feed with
     * the row value as the "topic" extra; FLAG_ACTIVITY_NEW_TASK lets this start even when the
     * context is not an Activity.
     */
    private void setTopicsCell(MyViewHolder holder, final CustomSpeakerSponserExibitorObject rowItem) {
        holder.mainContainer.setVisibility(View.VISIBLE);
        holder.header.setVisibility(View.GONE);
        holder.speaker_iv.setVisibility(View.GONE);
        holder.imageContainer.setVisibility(View.GONE);
        holder.expo_iv.setVisibility(View.GONE);
        holder.qr_code_container.setVisibility(View.GONE);
        holder.title.setText(rowItem.getValue());
        holder.other.setVisibility(View.GONE);
        holder.speaker_iv.setVisibility(View.GONE);

        holder.mainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(context, FilteredFeedListActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("topic", rowItem.getValue());
                context.startActivity(i);
            }
        });
    }

    /**
     * Binds the banner's heading and text, re-reads event data, and tints the button. It also
     * wires the button to the camera permission path and then refreshes the scanned/total counter.
     */
    private void ScanQRSection(final ScanQRSectionViewHolder holder, final int postion) {
        holder.promotional_heading.setTypeface(FontUtils.khulaBoldFont(context));
        holder.promotional_heading.requestFocus();
        holder.promotional_heading.setTextColor(context.getResources().getColor(R.color.themer_v2_medium_gray_color_default));
        TextUtils.SetTexts(EventConstants.EXHIBITOR_LIST_QR_CODE_SECTION_TITLE, EventConstants.EXHIBITOR_LIST_QR_CODE_SECTION_TITLE_VAL, holder.promotional_heading);
        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        holder.promotional_text.setTextColor(context.getResources().getColor(R.color.v2_gray));
        TextUtils.SetTexts(EventConstants.DISCOVER_VIEW_EXHIBITOR_QR_CODE_SECTION_TEXT, EventConstants.DISCOVER_VIEW_EXHIBITOR_QR_CODE_SECTION_TEXT_VAL, holder.promotional_text);
        // The button layout's background must be a GradientDrawable or the casts below throw; the
        // stroke width is 1 pixel.
        Drawable backu = holder.qrBtn_text.getBackground();
        ((GradientDrawable) backu).setColor(popColor);
        ((GradientDrawable) backu).setStroke(1, popColor);
        holder.qr_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    permissionStatus(Manifest.permission.CAMERA);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        UpdateScanCounter(holder.qrBtn_text);

    }

    /**
     * Counts scanned vendors and vendors whose enableQR is "true" (any case) separately. For
     * example, vendors A (scanned, "true"), B (not scanned, "TRUE") and C (scanned, "false") give
     * "QR Code Scanner(2/2)". With no vendors the text is left as it is.
     */
    private void UpdateScanCounter(TextView qr_counter) {
        if (eventData != null && eventData.getVendors() != null && !eventData.getVendors().isEmpty()) {
            ArrayList<AppEventVendors> venders = eventData.getVendors();
            int totalVenders = 0;
            int scannedVenders = 0;
            for (int i = 0; i < venders.size(); i++) {
                if (venders.get(i) != null && venders.get(i).isScanned()) {
                    scannedVenders++;
                }
                if (venders.get(i) != null && "true".equalsIgnoreCase(venders.get(i).getEnableQR())) {
                    totalVenders++;
                }
            }
            counter = scannedVenders;
            counterTotal = totalVenders;
            qr_counter.setText("QR Code Scanner(" + scannedVenders + "/" + totalVenders + ")");
        }
    }

    /**
     * Includes the banner placeholder when one was inserted.
     */
    @Override
    public int getItemCount() {
        return filterData.size();
    }

    /**
     * Index into filterData, normally the one saved in selectedItem; an out-of-range index is
     * printed and ignored, and the row is only redrawn after a separate notifyItemAt.
     */
    public SpeakerSponserExibitorListingAdapter updateQRScannedFlagAtIndex(int selectedItem) {
        try {
            filterData.get(selectedItem).setQrScanned(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Only the camera permission is handled. When requestPermission returns true, the scanner
     * starts with request code 0 and its result goes to the hosting Activity's onActivityResult,
     * not to this adapter.
     */
    @Override
    public void permissionStatus(String type) {
        if (type.equalsIgnoreCase(Manifest.permission.CAMERA)) {
            if (pm.requestPermission(type, (Activity) context)) {
                Intent i = new Intent(context, ZBarScannerActivity.class);
                ((Activity) context).startActivityForResult(i, 0);
            }
        }
    }


    /**
     * Holds the banner layout's heading, description, tappable button area and the button label
     * that shows the counter.
     */
    public class ScanQRSectionViewHolder extends RecyclerView.ViewHolder {
        TextView promotional_heading;
        TextView promotional_text;
        RelativeLayout qr_button;
        TextView qrBtn_text;

        public ScanQRSectionViewHolder(View itemView) {
            super(itemView);
            promotional_heading = (TextView) itemView.findViewById(R.id.promotional_heading);
            promotional_text = (TextView) itemView.findViewById(R.id.promotional_text);
            qr_button = (RelativeLayout) itemView.findViewById(R.id.qr_button);
            qrBtn_text = (TextView) itemView.findViewById(R.id.qrBtn_text);

        }
    }

    /**
     * -1 until a row has been clicked.
     */
    public int getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }
}
