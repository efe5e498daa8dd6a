/*
 * Adapts a list of leaderboard rows, each marked as an attendee (type 1) or a team (type 2), into
 * list item views for a BaseAdapter-backed list. The constructor copies the rows and reads once,
 * up front, the theme colours, the signed-in profile and the event data. getView reads those
 * values as each row is drawn. It recycles views through a tagged holder, fills in name, rank and
 * points by row type, and highlights the signed-in attendee's row or the leader's team row in the
 * popup colour.
 */
package com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Callbacks.SpeakerSponsorExhibitorListItemClickListerner;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Model.TeamAttendeeLeaderboardObject;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.RandomColorGeneratorBackground.ColorGenerator;
import com.app.daldenix.nvolv.Utils.RandomColorGeneratorBackground.TextDrawable;
import com.bumptech.glide.Glide;
import com.daldenix.attendi.profile.v2.MyProfileDetail;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.eventdata.EventData;

import java.util.ArrayList;

public class AttendeeTeamAdapterList extends BaseAdapter {

    public Context context;
    private RecyclerView recyclerView;
    private LayoutInflater inflater;
    /**
     * Owned copy of the rows, filled once in the constructor and never replaced, so getCount and
     * getItem always see a non-null list.
     */
    private ArrayList<TeamAttendeeLeaderboardObject> DataList;
    /**
     * Values compared with getObjectType() to choose between the attendee and team layouts in
     * getView.
     */
    private int TYPE_ATTENDEE = 1, TYPE_TEAM = 2;
    private MyProfileDetail myProfile;
    SpeakerSponsorExhibitorListItemClickListerner callback;
    private TextDrawable.IBuilder mDrawableBuilder;
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;

    private EventData eventData;

    /**
     * Row colours resolved once in the constructor: popcolor marks the highlighted row, and the
     * others style the normal rows.
     */
    int popcolor, defaultwhite,defaultDarkgrey,defaultLightGrey;

    public AttendeeTeamAdapterList (Context context, ArrayList<TeamAttendeeLeaderboardObject> dataList){
        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        this.context = context;
        // The field has no initializer, so this branch always runs and the caller's list is copied
        // rather than shared. Later changes to the caller's list do not reach this adapter.
        if (DataList == null){
            DataList = new ArrayList<>();
        }
        DataList.addAll(dataList);

        // Each colour comes from TextUtils.getColorFrom with a key and a default colour resource.
        // Only popcolor is looked up under a theme key.
        popcolor = TextUtils.getColorFrom(context, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        defaultwhite= TextUtils.getColorFrom(context, "", R.color.white);
        defaultDarkgrey= TextUtils.getColorFrom(context, "", R.color.themer_v2_dark_gray_color_default);
        defaultLightGrey= TextUtils.getColorFrom(context, "", R.color.themer_v2_medium_gray_color_default);

        // Captured once, so getView compares every attendee row against the profile that was
        // current when the adapter was built.
        myProfile = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile();

        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return DataList != null ? DataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return DataList != null ? DataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Shared across calls: getView reassigns it from the new or recycled view before any use, so
     * it only ever holds the holder of the row being drawn.
     */
    MyViewHolder holder=null;

    /**
     * Caches the row's child views, so a recycled view skips the findViewById lookups and the
     * fixed typeface setup.
     */
    public class MyViewHolder {
        RelativeLayout wholeContainer;
        TextView name,teamName_memberCount;
        TextView points_count;
        TextView points_string;
        TextView sort_number;
        TextView nameCenter;
        TextView initial_text;
        RoundNetworkImageView attendee_iv;
        NetworkImageView team_iv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeamAttendeeLeaderboardObject rowItem = null;

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated and gets its holder stored as its tag. A recycled view reuses its
        // tagged holder, so every visibility and colour set below must be reset for each row type.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.team_attendee_leaderboard_adapter, null, false);
            holder = new MyViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.empty_title);
            holder.teamName_memberCount = (TextView) convertView.findViewById(R.id.other);

            holder.points_count=(TextView)convertView.findViewById(R.id.points_count);
            holder.points_string=(TextView)convertView.findViewById(R.id.points_string);
            holder.sort_number = (TextView)convertView.findViewById(R.id.sort_number);
            holder.nameCenter = (TextView)convertView.findViewById(R.id.title_center);
            holder.initial_text = (TextView)convertView.findViewById(R.id.item_initial);
            holder.attendee_iv = (RoundNetworkImageView) convertView.findViewById(R.id.speaker_iv);
            holder.team_iv = (NetworkImageView) convertView.findViewById(R.id.team_iv);
            holder.wholeContainer = (RelativeLayout) convertView.findViewById(R.id.wholeContainer);

            holder.name.setTypeface(FontUtils.khulaSemiBoldFont(context));
            holder.nameCenter.setTypeface(FontUtils.khulaSemiBoldFont(context));
            holder.points_string.setTypeface(FontUtils.khulaRegularFont(context));
            holder.sort_number.setTypeface(FontUtils.khulaBoldFont(context));
            holder.points_count.setTypeface(FontUtils.khulaBoldFont(context));
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // A row whose type is neither 1 nor 2 skips both branches and only gets its tag updated,
        // so it keeps whatever the recycled view last showed.
        rowItem = DataList.get(position);
        if (rowItem != null) {
            // Attendee rows hide the team image and the initial letter and show the round profile
            // image.
            if (rowItem.getObjectType() == TYPE_ATTENDEE) {
                holder.team_iv.setVisibility(View.GONE);
                holder.attendee_iv.setVisibility(View.VISIBLE);
                holder.initial_text.setVisibility(View.INVISIBLE);

                // With a team name, the attendee's name goes on the upper line and the team below
                // it. Otherwise only the centred name line is shown.
                if (rowItem.getTeam() != null && !rowItem.getTeam().equalsIgnoreCase("")){
                    holder.teamName_memberCount.setVisibility(View.VISIBLE);
                    holder.teamName_memberCount.setText(rowItem.getTeam());
                    holder.teamName_memberCount.setTypeface(FontUtils.khulaRegularFont(context));
                    holder.name.setVisibility(View.VISIBLE);
                    holder.name.setText(rowItem.getName());
                    holder.nameCenter.setVisibility(View.GONE);
                }else{
                    holder.teamName_memberCount.setVisibility(View.GONE);
                    holder.name.setVisibility(View.GONE);
                    holder.nameCenter.setVisibility(View.VISIBLE);
                    holder.nameCenter.setText(rowItem.getName());
                }

                String points_String = TextUtils.getValuebyKey(EventConstants.TL_OTHER_POINTS_TEXT, EventConstants.TL_OTHER_POINTS_TEXT_VAL);
                holder.points_string.setVisibility(View.VISIBLE);holder.points_string.setText(points_String);
                // The trailing space is part of the displayed points text. For example, 120 points
                // shows as "120 ".
                holder.points_count.setVisibility(View.VISIBLE);holder.points_count.setText(rowItem.getPoints() + " ");
                holder.sort_number.setVisibility(View.VISIBLE);holder.sort_number.setText("" + rowItem.getRank());

                Log.d("AttendeeAdapter", "Position:: " + position + " URL:: " + rowItem.getImage_url());
                // Glide shows the placeholder drawable while it loads the URL into the round image
                // view, and it does so for every attendee row.
                Glide.with(context).load(rowItem.getImage_url()).placeholder(R.drawable.photo_placeholder_big)
                        .into(holder.attendee_iv);

                // Highlights the row whose id matches the signed-in profile id, ignoring case.
                // Every text view is set to white here and reset to grey in the else branch, so a
                // recycled highlighted view does not leak its colours into another row.
                if (myProfile != null && myProfile.getId() != null && myProfile.getId().equalsIgnoreCase(rowItem.getId())){
                    holder.wholeContainer.setBackgroundColor(popcolor);
                    holder.sort_number.setTextColor(defaultwhite);

                    holder.name.setTextColor(defaultwhite);
                    holder.nameCenter.setTextColor(defaultwhite);
                    holder.points_count.setTextColor(defaultwhite);
                    holder.points_string.setTextColor(defaultwhite);

                    holder.teamName_memberCount.setTextColor(defaultwhite);
                }else{
                    holder.wholeContainer.setBackgroundColor(defaultwhite);
                    holder.sort_number.setTextColor(defaultLightGrey);

                    holder.name.setTextColor(defaultDarkgrey);
                    holder.nameCenter.setTextColor(defaultDarkgrey);
                    holder.points_count.setTextColor(defaultDarkgrey);
                    holder.points_string.setTextColor(defaultDarkgrey);

                    holder.teamName_memberCount.setTextColor(defaultLightGrey);
                }
            }else if(rowItem.getObjectType() == TYPE_TEAM){
                holder.attendee_iv.setVisibility(View.INVISIBLE);

                String img = rowItem.getImage_url();
                // A non-empty URL is loaded through the app's Volley ImageLoader. Otherwise the
                // first letter of the name is upper-cased, so "alpha" shows "A", on a colour that
                // ColorGenerator picks for this row object. That path needs a name of at least one
                // character.
                if (img != null && !img.equalsIgnoreCase("")){
                    holder.team_iv.setVisibility(View.VISIBLE);
                    holder.initial_text.setVisibility(View.INVISIBLE);
                    holder.team_iv.setImageUrl(img, AppController.getInstance().getImageLoader());
                }else{
                    holder.team_iv.setVisibility(View.INVISIBLE);
                    holder.initial_text.setVisibility(View.VISIBLE);
                    holder.initial_text.setText(String.valueOf(rowItem.getName().charAt(0)).toUpperCase());
                    holder.initial_text.setBackgroundColor(mColorGenerator.getColor(rowItem));
                }

                holder.name.setVisibility(View.VISIBLE);holder.name.setText(rowItem.getName());holder.name.setTypeface(FontUtils.khulaSemiBoldFont(context));
                holder.nameCenter.setVisibility(View.GONE);

                // The singular or plural label is chosen from the number of rows in the list, not
                // from the team's member count. A list holding one team with 5 members shows "5 "
                // followed by the one-member text.
                if (DataList.size() <= 1){
                    String members_string = TextUtils.getValuebyKey(EventConstants.TL_TEAM_ONE_MEMBER_TEXT, EventConstants.TL_TEAM_ONE_MEMBER_TEXT_VAL);
                    // A count of zero or less is shown as "0". For example, -2 members shows "0 "
                    // plus the label.
                    if (rowItem.getMembers() > 0){
                        holder.teamName_memberCount.setVisibility(View.VISIBLE);holder.teamName_memberCount.setText(rowItem.getMembers() + " " + members_string);holder.teamName_memberCount.setTypeface(FontUtils.khulaRegularFont(context));
                    }else {
                        holder.teamName_memberCount.setVisibility(View.VISIBLE);
                        holder.teamName_memberCount.setText("0" + " " + members_string);
                        holder.teamName_memberCount.setTypeface(FontUtils.khulaRegularFont(context));
                    }
                }else{
                    String members_string = TextUtils.getValuebyKey(EventConstants.TL_TEAM_MEMBERS_TEXT, EventConstants.TL_TEAM_MEMBERS_TEXT_VAL);
                    if (rowItem.getMembers() > 0){
                        holder.teamName_memberCount.setVisibility(View.VISIBLE);holder.teamName_memberCount.setText(rowItem.getMembers() + " " + members_string);holder.teamName_memberCount.setTypeface(FontUtils.khulaRegularFont(context));
                    }else {
                        holder.teamName_memberCount.setVisibility(View.VISIBLE);
                        holder.teamName_memberCount.setText("0" + " " + members_string);
                        holder.teamName_memberCount.setTypeface(FontUtils.khulaRegularFont(context));
                    }
                }

                String points_String = TextUtils.getValuebyKey(EventConstants.TL_OTHER_POINTS_TEXT, EventConstants.TL_OTHER_POINTS_TEXT_VAL);
                holder.points_string.setVisibility(View.VISIBLE);holder.points_string.setText(points_String);holder.points_string.setTypeface(FontUtils.khulaRegularFont(context));
                holder.points_count.setVisibility(View.VISIBLE);holder.points_count.setText(rowItem.getPoints() + " ");holder.points_count.setTypeface(FontUtils.khulaBoldFont(context));

                // A rank of 0 hides the rank view for teams. Attendee rows always show their rank,
                // even when it is 0.
                if (rowItem.getRank() != 0) {
                    holder.sort_number.setVisibility(View.VISIBLE);holder.sort_number.setText("" + rowItem.getRank());holder.sort_number.setTypeface(FontUtils.khulaBoldFont(context));
                } else {
                    holder.sort_number.setVisibility(View.GONE);
                }

                // Highlighting only applies when the event data names a non-empty leader team id.
                // Without one, neither colour set is applied, and the row keeps the colours of the
                // recycled view.
                if (eventData != null && eventData.getLeaderprofiledetail() != null && eventData.getLeaderprofiledetail().getTeamId() != null && !eventData.getLeaderprofiledetail().getTeamId().equalsIgnoreCase("")){
                    // The team row whose id matches the leader team id, ignoring case, gets the
                    // popup background and white text taken straight from resources. The other
                    // team rows get the cached grey colours.
                    if (eventData.getLeaderprofiledetail().getTeamId().equalsIgnoreCase(rowItem.getId())){
                        holder.wholeContainer.setBackgroundColor(popcolor);
                        holder.sort_number.setTextColor(context.getResources().getColor(R.color.white));

                        holder.name.setTextColor(context.getResources().getColor(R.color.white));
                        holder.points_count.setTextColor(context.getResources().getColor(R.color.white));
                        holder.points_string.setTextColor(context.getResources().getColor(R.color.white));

                        holder.teamName_memberCount.setTextColor(context.getResources().getColor(R.color.white));
                    }else{
                        holder.wholeContainer.setBackgroundColor(defaultwhite);
                        holder.sort_number.setTextColor(defaultLightGrey);

                        holder.name.setTextColor(defaultDarkgrey);
                        holder.points_count.setTextColor(defaultDarkgrey);
                        holder.points_string.setTextColor(defaultDarkgrey);

                        holder.teamName_memberCount.setTextColor(defaultLightGrey);
                    }
                }
            }
            // The container carries its row object as a tag, so any code holding the container
            // view can get back the row it shows.
            holder.wholeContainer.setTag(rowItem);
        }

        return convertView;
    }
}
