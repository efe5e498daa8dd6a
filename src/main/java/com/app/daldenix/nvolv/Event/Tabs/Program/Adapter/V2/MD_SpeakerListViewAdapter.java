/*
 * Binds a list of speaker records to RecyclerView rows that show a thumbnail, a name and a
 * combined designation line, and opens the speaker screen on tap. onBindViewHolder reads the
 * record for the row through getItem, and the row container keeps that position in its tag so the
 * click handler can look the record up again. On tap, the speaker's session ids are fetched
 * through ProgramUtils and stored on AppController, then SessionSpeakers is started with the
 * speaker id in the "id" extra.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.V2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.SessionSpeakers;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ProgramUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.model.eventdata.EventPersonals;

import java.util.ArrayList;
import java.util.List;

public class MD_SpeakerListViewAdapter extends RecyclerView.Adapter<MD_SpeakerListViewAdapter.MyViewHolder> {
    public Context context;
    private List<EventPersonals> personals;
    private ImageLoader mImageLoader;
    private String popColor = "#F77143";

    public MD_SpeakerListViewAdapter(Context context, List<EventPersonals> personals) {
        this.context = context;
        this.personals = personals;
        // Shared Volley image loader from the application controller, used for every row's
        // thumbnail request.
        mImageLoader = AppController.getInstance().getImageLoader();
        popColor = TextUtils.getColor(context, EventConstants.THEME_POPUP_COLOR);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.md_speaker_list_view_row_item, parent, false);

        // create ViewHolder
        return new MyViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        EventPersonals rowItem = getItem(position);
        if (rowItem != null) {
            String speaker_Logo_Url = "";
            // An empty URL is set first so a recycled row starts with no URL. It is replaced below
            // only when a non-empty thumbnail URL exists; otherwise the default speaker image
            // resource is set.
            holder.speaker_image.setImageUrl(speaker_Logo_Url, mImageLoader);
            if (rowItem.getPicture() != null && rowItem.getPicture().getUrlThumb() != null && !rowItem.getPicture().getUrlThumb().equalsIgnoreCase("")) {
                speaker_Logo_Url = rowItem.getPicture().getUrlThumb();
                holder.speaker_image.setImageUrl(speaker_Logo_Url, mImageLoader);
            } else {
                holder.speaker_image.setDefaultImageResId(R.drawable.btn_all_speakers);
            }

            // Name, designation and the click handler are set only when the first language entry
            // has both a title and a designation and the type is present; otherwise the row's
            // text and tap target are cleared.
            if (rowItem != null &&
                    rowItem.getMultiLingual() != null &&
                    !rowItem.getMultiLingual().isEmpty() &&
                    rowItem.getMultiLingual().get(0) != null &&
                    rowItem.getMultiLingual().get(0).getDesignation() != null &&
                    rowItem.getMultiLingual().get(0).getTitle() != null &&
                    rowItem.getType() != null) {
                holder.tv_speaker_name.setText(rowItem.getMultiLingual().get(0).getTitle());
                // Joins the two parts: designation "Speaker" with type "Host" gives "Speaker +
                // Host". If either part is empty the other is used alone, and if both are empty
                // the line is left empty.
                String designation = "";
                if (rowItem.getMultiLingual().get(0).getDesignation() != null && rowItem.getType() != null) {
                    if (!rowItem.getMultiLingual().get(0).getDesignation().equalsIgnoreCase("") && !rowItem.getType().equalsIgnoreCase("")) {
                        designation = rowItem.getMultiLingual().get(0).getDesignation() + " + " + rowItem.getType();
                    } else if (rowItem.getMultiLingual().get(0).getDesignation().equalsIgnoreCase("") && !rowItem.getType().equalsIgnoreCase("")) {
                        designation = rowItem.getType();
                    } else if (!rowItem.getMultiLingual().get(0).getDesignation().equalsIgnoreCase("") && rowItem.getType().equalsIgnoreCase("")) {
                        designation = rowItem.getMultiLingual().get(0).getDesignation();
                    }
                }
                holder.designation.setText(designation);
                // The bind position is kept in the tag so the click logic can find the record
                // again at tap time.
                holder.layout_sub_container_resources.setTag(position);
                holder.layout_sub_container_resources.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (v.getTag() != null) {
                            // The cast needs the adapter's context to be an Activity; any other
                            // Context throws ClassCastException here.
                            final Activity activity = (Activity) context;
                            Intent intent = new Intent(activity, SessionSpeakers.class);
                            // The tag holds a boxed int, so toString and parseInt turn it back
                            // into the position stored at bind time.
                            int position = Integer.parseInt(v.getTag().toString());
                            final EventPersonals obj = getItem(position);
                            String speaker_Id = obj.getId();
                            ArrayList<String> eids = ProgramUtils.getSessionsFromSpeakerId(activity, speaker_Id);
                            // The session ids are handed over through AppController before the
                            // launch, while only the speaker id travels in the intent.
                            AppController.setSpeakerSessions(eids);
                            intent.putExtra("id", speaker_Id);
                            activity.startActivity(intent);
                        }

                    }
                });
            } else {
                holder.tv_speaker_name.setText("");
                holder.designation.setText("");
                // Clearing the tag and listener stops a recycled row from keeping the previous
                // speaker's tap target.
                holder.layout_sub_container_resources.setTag(null);
                holder.layout_sub_container_resources.setOnClickListener(null);
            }
        }
    }

    /**
     * Caches the four child views, which are looked up once per inflated row. The designation text
     * goes into the live_session view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_speaker_name;
        RoundNetworkImageView speaker_image;
        TextView designation;
        RelativeLayout layout_sub_container_resources;

        public MyViewHolder(View convertView) {
            super(convertView);
            this.tv_speaker_name = (TextView) convertView.findViewById(R.id.tv_speaker_name);
            this.designation = (TextView) convertView.findViewById(R.id.live_session);
            this.layout_sub_container_resources = (RelativeLayout) convertView.findViewById(R.id.layout_sub_container_resources);
            this.speaker_image = (RoundNetworkImageView) convertView.findViewById(R.id.speaker_image);
        }
    }

    @Override
    public int getItemCount() {
        return personals.size();
    }

    /**
     * Indexes straight into the backing list, so an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public EventPersonals getItem(int i) {
        return personals.get(i);
    }

}
