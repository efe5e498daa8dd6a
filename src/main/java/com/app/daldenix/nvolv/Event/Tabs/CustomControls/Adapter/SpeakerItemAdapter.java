/*
 * Binds a list of speaker, sponsor, exhibitor and similar rows into a RecyclerView, and every row
 * is inflated from one layout. A row flagged as a header shows only its header text. Speaker and
 * attendee rows show a round photo, a title and a secondary line, while other types show only the
 * title. Each row's container carries its data object as a tag, and a click hands that object to
 * the registered callback.
 */
package com.app.daldenix.nvolv.Event.Tabs.CustomControls.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Callbacks.SpeakerSponsorExhibitorListItemClickListerner;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Model.CustomSpeakerSponserExibitorObject;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.OnLoadMoreListener;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;

import java.util.ArrayList;

public class SpeakerItemAdapter extends RecyclerView.Adapter<SpeakerItemAdapter.MyViewHolder> {

    /**
     * The list is stored by reference and read by position on every bind and count. After
     * setFilterData swaps it, the adapter must be notified before the RecyclerView shows the new
     * rows.
     */
    private ArrayList<CustomSpeakerSponserExibitorObject> filterData;
    /**
     * May stay null, and row clicks are then ignored.
     */
    SpeakerSponsorExhibitorListItemClickListerner callback;
    public Context context;
    public SpeakerSponsorExhibitorListItemClickListerner getCallback() {
        return callback;
    }

    public void setCallback(SpeakerSponsorExhibitorListItemClickListerner callback) {
        this.callback = callback;
    }

    private OnLoadMoreListener mOnLoadMoreListener;
    public SpeakerItemAdapter(Context context, ArrayList<CustomSpeakerSponserExibitorObject> filterData) {
        this.filterData = filterData;
        this.context = context;
        // The colour is resolved once, here in the constructor, so it reflects the theme as it was
        // when the adapter was built.
        popColor = TextUtils.getColorFrom(context, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
    }
    public void setmOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }
    public OnLoadMoreListener getmOnLoadMoreListener() {
        return mOnLoadMoreListener;
    }
    public ArrayList<CustomSpeakerSponserExibitorObject> getFilterData() {return filterData;}
    public void setFilterData(ArrayList<CustomSpeakerSponserExibitorObject> filterData) {this.filterData = filterData;}
    /**
     * Scans the list in order, compares object ids ignoring case and returns the first match. A
     * missing id also yields 0. For example, with ids [a, b], both "A" and "z" return 0.
     */
    public int itempos(String vendorid) {
        for (int i=0;i<filterData.size();i++) {
            if(filterData.get(i).getObjectId().equalsIgnoreCase(vendorid))
            {
                return i;
            }
        }
        return 0;
    }
    int popColor;
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView other,title, header ,qr_text;
        RoundNetworkImageView speaker_iv;
        RelativeLayout wholeContainer;
        ImageView qr_Image;

        public MyViewHolder(View view) {
            super(view);
            header=(TextView)view.findViewById(R.id.header);
            title = (TextView) view.findViewById(R.id.empty_title);
            other = (TextView) view.findViewById(R.id.other);
            speaker_iv=(RoundNetworkImageView)view.findViewById(R.id.speaker_iv);
            wholeContainer = (RelativeLayout) view.findViewById(R.id.wholeContainer);

            qr_Image = (ImageView) view.findViewById(R.id.qr_icon);
            qr_text = (TextView) view.findViewById(R.id.qr_scanned_text);


        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.speaker_list_item, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder( final MyViewHolder holder, int position) {
        CustomSpeakerSponserExibitorObject rowItem = filterData.get(position);
        Log.d("positions for speakers", String.valueOf(position));
        // A null entry gets no binding, so a recycled holder keeps whatever it showed for its
        // previous row.
        if(rowItem!=null) {
            holder.header.setTypeface(FontUtils.khulaBoldFont(context));
            holder.title.setTypeface(FontUtils.khulaSemiBoldFont(context));
            holder.other.setTypeface(FontUtils.khulaSemiBoldFont(context));
            // A header row hides the title, the secondary line and the photo, and shows only the
            // header text.
            if(rowItem.isHeader())
            {
                holder.header.setVisibility(View.VISIBLE);
                holder.header.setText(rowItem.getValue());
                holder.title.setVisibility(View.GONE);
                holder.other.setVisibility(View.GONE);
                holder.speaker_iv.setVisibility(View.GONE);

            }
            else
            {
                // Only speakers and attendees show a photo and a secondary line
                if(!rowItem.getObjectType().equalsIgnoreCase(Constants.LISTING_CONTROL_STRING_TYPE_SPEAKER) && !rowItem.getObjectType().equalsIgnoreCase(Constants.LISTING_CONTROL_STRING_TYPE_ATTENDEE))
                {
                    holder.speaker_iv.setVisibility(View.GONE);
                    holder.other.setVisibility(View.GONE);
                    holder.title.setVisibility(View.VISIBLE);
                    holder.title.setText(rowItem.getValue());
                }
                else
                {
                    holder.speaker_iv.setVisibility(View.VISIBLE);
                    holder.title.setVisibility(View.VISIBLE);
                    holder.other.setVisibility(View.VISIBLE);
                    // The old drawable is cleared and the placeholder set before any load starts,
                    // so a recycled holder does not briefly show the photo of the row it last
                    // displayed.
                    holder.speaker_iv.setImageDrawable(null);
                    holder.speaker_iv.setDefaultImageResId(R.drawable.photo_placeholder_big);

                    String img= rowItem.getImageUrl();
                    // A null or empty URL never reaches the image loader, so the row keeps the
                    // placeholder.
                    if(img !=null && !img.equalsIgnoreCase("")){
                        holder.speaker_iv.setImageUrl(img, AppController.getInstance().getImageLoader());
                    }else{
                        holder.speaker_iv.setImageDrawable(null);
                        holder.speaker_iv.setDefaultImageResId(R.drawable.photo_placeholder_big);
                    }

                    holder.title.setText(rowItem.getValue());
                    holder.other.setText(rowItem.getOtherValue());
                }
                // The header view is hidden for every non-header row because a recycled holder may
                // last have shown a header.
                holder.header.setVisibility(View.GONE);
            }
            // The row travels on the view's tag, so the shared listener reads the item bound at
            // click time rather than a position captured when the row was bound.
            holder.wholeContainer.setTag(rowItem);
            holder.wholeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against a view whose tag was never set, and the cast assumes only row
                    // objects are stored there.
                    Object obj=  v.getTag();
                    if(obj!=null)
                    {
                        CustomSpeakerSponserExibitorObject rowItemer = (CustomSpeakerSponserExibitorObject)obj;
                        if(callback!=null)
                        {
                            callback.onCustomSpeakerSponsorExhibitorItemClick(rowItemer);
                        }
                    }

                }
            });
        }


    }
    @Override
    public int getItemCount() {
        // The count includes header rows, because headers are ordinary entries in the same list.
        return filterData.size();
    }
}
