/*
 * Shows one stub_list_item row per StubListObject in the list it is given. Binding only makes the
 * image, title and second line visible and sets no content, so rows appear as empty placeholders.
 * The callback is only stored and returned here.
 */
package com.app.daldenix.nvolv.Event.Tabs.CustomControls.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Callbacks.SpeakerSponsorExhibitorListItemClickListerner;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Model.StubListObject;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;

import java.util.ArrayList;

public class StubListAdapter extends RecyclerView.Adapter<StubListAdapter.MyViewHolder> {
    private ArrayList<StubListObject> Data;
    public Context context;
    int popColor;


    SpeakerSponsorExhibitorListItemClickListerner callback;


    public SpeakerSponsorExhibitorListItemClickListerner getCallback() {
        return callback;
    }

    public void setCallback(SpeakerSponsorExhibitorListItemClickListerner callback) {
        this.callback = callback;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list change what getItemCount
     * reports. popColor is resolved once from the theme, with a default orange.
     */
    public StubListAdapter(Context context, ArrayList<StubListObject> Data) {
        this.Data = Data;
        this.context = context;
        popColor = TextUtils.getColorFrom(context, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
    }

    public ArrayList<StubListObject> getData() {
        return Data;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView; the caller must refresh.
     */
    public void setData(ArrayList<StubListObject> data) {
        this.Data = data;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, other;
        ImageView speaker_iv;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.empty_title);
            other = (TextView) view.findViewById(R.id.other);
            speaker_iv = (ImageView) view.findViewById(R.id.speaker_iv);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stub_list_item, parent, false);
        return new MyViewHolder(itemView);
    }


    /**
     * Logs each bound position; a null entry leaves the recycled holder's visibility exactly as it
     * was.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final StubListObject rowItem = Data.get(position);
        Log.d("positions for speakers", String.valueOf(position));
        if (rowItem != null) {
            holder.speaker_iv.setVisibility(View.VISIBLE);
            holder.title.setVisibility(View.VISIBLE);
            holder.other.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The list must be non-null, since its size is read directly.
     */
    @Override
    public int getItemCount() {
        return Data.size();
    }
}
