/*
 * Displays a team leaderboard in a RecyclerView, mapping each adapter position directly onto an
 * adapter-owned copy of the list. The first entry is always bound as a header card showing that
 * entry's name, team, points and image, plus a title carrying the count of remaining entries;
 * tapping its profile area opens MyPointsActivity. Later entries become ranked rows showing rank,
 * name, team, points and image, and tapping one opens AttendeeDetailV2. The row whose id matches
 * the signed-in profile is highlighted in the theme popup color. A list of exactly a header plus
 * one empty-type entry switches that second row to a dedicated empty view.
 */
package com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity.AttendeeDetailV2;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Callbacks.SpeakerSponsorExhibitorListItemClickListerner;
import com.app.daldenix.nvolv.Event.Tabs.Feed.utils.v2.FeedController;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Activity.MyPointsActivity;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Model.TeamAttendeeLeaderboardObject;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.bumptech.glide.Glide;
import com.daldenix.attendi.profile.v2.MyProfileDetail;
import com.daldenix.managers.DALDENIXNetworkingManager;

import java.util.ArrayList;

public class AttendeeTeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private SpeakerSponsorExhibitorListItemClickListerner callback;
    /**
     * Model object types compared against getObjectType(); these are a separate domain from the
     * VIEW_TYPE_* constants, even though both use the values 1 and 2.
     */
    private int TYPE_ATTENDEE = 1;
    private int TYPE_EMPTY = 2;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_HEAD = 1;
    private final int VIEW_TYPE_EMPTY = 2;
    public Context context;
    /**
     * Adapter-owned list whose index equals the adapter position, so index 0 is the header entry
     * and not an extra row.
     */
    private ArrayList<TeamAttendeeLeaderboardObject> DataList;
    /**
     * These four colors are resolved once in the constructor and reused on every bind.
     */
    int popcolor;
    int defaultwhite;
    int defaultDarkgrey;
    int defaultLightGrey;
    /**
     * Read once at construction, so a later profile change is not reflected in the highlighting
     * until a new adapter is built; it may be null, which bind checks before comparing ids.
     */
    private MyProfileDetail myProfile;
    private LayoutInflater inflater;

    public SpeakerSponsorExhibitorListItemClickListerner getCallback() {
        return callback;
    }

    public void setCallback(SpeakerSponsorExhibitorListItemClickListerner callback) {
        this.callback = callback;
    }

    public AttendeeTeamAdapter(Context context,
                               ArrayList<TeamAttendeeLeaderboardObject> dataList) {
        this.context = context;
        // The field has no initializer, so the list is always created here; copying entries means
        // later changes to the caller's list do not reach the adapter. dataList must be non-null,
        // since ArrayList.addAll throws NullPointerException on null.
        if (this.DataList == null) {
            this.DataList = new ArrayList<>();
        }
        this.DataList.addAll(dataList);
        popcolor = TextUtils.getColorFrom(context, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        defaultwhite = TextUtils.getColorFrom(context, "", R.color.white);
        defaultDarkgrey = TextUtils.getColorFrom(context, "", R.color.themer_v2_dark_gray_color_default);
        defaultLightGrey = TextUtils.getColorFrom(context, "", R.color.themer_v2_medium_gray_color_default);
        myProfile = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile();
        inflater = LayoutInflater.from(this.context);

    }

    /**
     * Replaces the contents rather than the list instance, then redraws every row, which also
     * refreshes the header's count title because it depends on the list size.
     */
    public void setData(ArrayList<TeamAttendeeLeaderboardObject> dataList) {
        if (this.DataList == null) {
            this.DataList = new ArrayList<>();
        } else {
            this.DataList.clear();
        }
        this.DataList.addAll(dataList);

        notifyDataSetChanged();
    }

    /**
     * Holder for ranked rows, and also for empty-type entries that fall at positions other than
     * the lone empty case, so bind toggles visibility per entry type.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, teamName_memberCount, points_count, points_string, sort_number, nameCenter, empty_text;
        RoundNetworkImageView attendee_iv;
        RelativeLayout wholeContainer;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.empty_title);
            teamName_memberCount = (TextView) view.findViewById(R.id.other);
            points_count = (TextView) view.findViewById(R.id.points_count);
            points_string = (TextView) view.findViewById(R.id.points_string);
            sort_number = (TextView) view.findViewById(R.id.sort_number);
            nameCenter = (TextView) view.findViewById(R.id.title_center);
            attendee_iv = (RoundNetworkImageView) view.findViewById(R.id.speaker_iv);
            wholeContainer = (RelativeLayout) view.findViewById(R.id.wholeContainer);
            empty_text = (TextView) view.findViewById(R.id.empty_text);

            // Fonts that never change per row are set once here; the team label's font is set
            // during bind instead.
            name.setTypeface(FontUtils.khulaSemiBoldFont(context));
            nameCenter.setTypeface(FontUtils.khulaSemiBoldFont(context));
            points_string.setTypeface(FontUtils.khulaRegularFont(context));
            sort_number.setTypeface(FontUtils.khulaBoldFont(context));
            points_count.setTypeface(FontUtils.khulaBoldFont(context));

        }
    }

    /**
     * Holder for the header card at position 0.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        TextView name, topText, company_name, points;
        RoundNetworkImageView profile_image;
        private final int popColor;
        private LinearLayout profile_container;
        RelativeLayout top_container;

        public HeadViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.attendee_name);
            topText = (TextView) view.findViewById(R.id.top_text);
            company_name = (TextView) view.findViewById(R.id.attendee_company);
            points = (TextView) view.findViewById(R.id.points_tv);
            profile_image = (RoundNetworkImageView) view.findViewById(R.id.leaderboard_profile_image);
            profile_container = (LinearLayout) view.findViewById(R.id.profile_container);
            top_container = (RelativeLayout) view.findViewById(R.id.top_container);
            popColor = TextUtils.getColorFrom(context, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_dark_gray_color_default);
        }

    }

    /**
     * Holder used only when getItemViewType reports the lone empty entry.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView empty_text;

        public EmptyViewHolder(View view) {
            super(view);
            empty_text = (TextView) view.findViewById(R.id.empty_text);
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type outside the three constants, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder holder = null;

        if (viewType == VIEW_TYPE_ITEM) {
            View v = inflater.inflate(R.layout.team_attendee_leaderboard_adapter, parent, false);
            // Root views route taps to this adapter's onClick, which does nothing; row navigation
            // comes from the listeners attached in onBindViewHolder.
            v.setOnClickListener(this);
            holder = new MyViewHolder(v);

        } else if (viewType == VIEW_TYPE_HEAD) {
            View v = inflater.inflate(R.layout.attendee_main_item, parent, false);
            v.setOnClickListener(this);
            holder = new HeadViewHolder(v);
        } else if (viewType == VIEW_TYPE_EMPTY) {
            View v = inflater.inflate(R.layout.empty_list_item, parent, false);
            v.setOnClickListener(this);
            holder = new EmptyViewHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Dispatches on the holder's class, which follows from the view type chosen in
        // getItemViewType.
        if (holder instanceof MyViewHolder) {
            final TeamAttendeeLeaderboardObject rowItem = DataList.get(position);
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            if (rowItem != null) {
                // The entry's object type, not the view type, decides what this row shows; an
                // item-type holder can still receive an empty-type entry.
                if (rowItem.getObjectType() == TYPE_ATTENDEE) {
                    myViewHolder.attendee_iv.setVisibility(View.VISIBLE);
                    // With a non-empty team the name and team label are shown stacked and the
                    // centered name hidden; with a null or empty team only the centered name
                    // appears. For example, team "Blue" shows the name above "Blue", while team ""
                    // shows just the centered name.
                    if (rowItem.getTeam() != null && !rowItem.getTeam().equalsIgnoreCase("")) {
                        myViewHolder.teamName_memberCount.setVisibility(View.VISIBLE);
                        myViewHolder.teamName_memberCount.setText(rowItem.getTeam());
                        myViewHolder.teamName_memberCount.setTypeface(FontUtils.khulaRegularFont(context));
                        myViewHolder.name.setVisibility(View.VISIBLE);
                        myViewHolder.name.setText(rowItem.getName());
                        myViewHolder.nameCenter.setVisibility(View.GONE);
                    } else {
                        myViewHolder.teamName_memberCount.setVisibility(View.GONE);
                        myViewHolder.name.setVisibility(View.GONE);
                        myViewHolder.nameCenter.setVisibility(View.VISIBLE);
                        myViewHolder.nameCenter.setText(rowItem.getName());
                    }
                    String points_String = TextUtils.getValuebyKey(EventConstants.TL_OTHER_POINTS_TEXT, EventConstants.TL_OTHER_POINTS_TEXT_VAL);
                    myViewHolder.points_string.setVisibility(View.VISIBLE);
                    // The leading space separates the label from the points number shown beside
                    // it.
                    myViewHolder.points_string.setText(" " + points_String);
                    myViewHolder.points_count.setVisibility(View.VISIBLE);
                    myViewHolder.points_count.setText(String.valueOf(rowItem.getPoints()));

                    myViewHolder.sort_number.setVisibility(View.VISIBLE);
                    myViewHolder.sort_number.setText(String.valueOf(rowItem.getRank()));

                    Log.d("AttendeeAdapter", "Position:: " + position + " URL:: " + rowItem.getImage_url());

                    Glide.with(context).
                            load(rowItem.getImage_url())
                            .placeholder(R.drawable.photo_placeholder_big).animate(R.anim.zoom_out)
                            .into(myViewHolder.attendee_iv);
                    // Highlight the row belonging to the signed-in user
                    if (myProfile != null && myProfile.getId() != null && myProfile.getId().equalsIgnoreCase(rowItem.getId())) {
                        myViewHolder.wholeContainer.setBackgroundColor(popcolor);
                        myViewHolder.sort_number.setTextColor(defaultwhite);
                        myViewHolder.name.setTextColor(defaultwhite);
                        myViewHolder.nameCenter.setTextColor(defaultwhite);
                        myViewHolder.points_count.setTextColor(defaultwhite);
                        myViewHolder.points_string.setTextColor(defaultwhite);
                        myViewHolder.teamName_memberCount.setTextColor(defaultwhite);
                    } else {
                        // Colors are also reset in this branch because holders are recycled;
                        // without it a row bound after the highlighted user's row would keep the
                        // white-on-popup colors.
                        myViewHolder.wholeContainer.setBackgroundColor(defaultwhite);
                        myViewHolder.sort_number.setTextColor(defaultLightGrey);
                        myViewHolder.name.setTextColor(defaultDarkgrey);
                        myViewHolder.nameCenter.setTextColor(defaultDarkgrey);
                        myViewHolder.points_count.setTextColor(defaultDarkgrey);
                        myViewHolder.points_string.setTextColor(defaultDarkgrey);
                        myViewHolder.teamName_memberCount.setTextColor(defaultLightGrey);
                    }

                } else if (rowItem.getObjectType() == TYPE_EMPTY) {
                    // An empty-type entry in an item row hides every attendee view and shows only
                    // the message.
                    TextUtils.SetTexts(EventConstants.TL_NO_ATTENDEE_TEXT, EventConstants.TL_NO_ATTENDEE_TEXT, myViewHolder.empty_text);
                    myViewHolder.empty_text.setVisibility(View.VISIBLE);
                    myViewHolder.empty_text.setTypeface(FontUtils.khulaSemiBoldFont(context));

                    myViewHolder.attendee_iv.setVisibility(View.GONE);
                    myViewHolder.nameCenter.setVisibility(View.GONE);
                    myViewHolder.name.setVisibility(View.GONE);
                    myViewHolder.points_count.setVisibility(View.GONE);
                    myViewHolder.points_string.setVisibility(View.GONE);
                    myViewHolder.sort_number.setVisibility(View.GONE);
                    myViewHolder.teamName_memberCount.setVisibility(View.GONE);
                }

                // A new listener is attached on each bind so it captures this entry; only
                // attendee-type entries navigate, and taps on empty-type rows are ignored.
                myViewHolder.wholeContainer.setTag(rowItem);
                myViewHolder.wholeContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rowItem.getObjectType() == TYPE_ATTENDEE) {
                            Intent intent = new Intent(context, AttendeeDetailV2.class);
                            // The FeedController flag is set before the activity starts, and the
                            // entry id and the "isFeedAttendee" marker are passed as extras.
                            FeedController.setIsFeedImage(true);
                            intent.putExtra("id", rowItem.getId());
                            intent.putExtra("isFeedAttendee", "yes");
                            context.startActivity(intent);
                        }
                    }
                });
            }
        } else if (holder instanceof HeadViewHolder) {
            // The header always binds list entry 0.
            final TeamAttendeeLeaderboardObject rowItem = DataList.get(position);
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            headViewHolder.name.setText(rowItem.getName());
            headViewHolder.name.setTypeface(FontUtils.khulaSemiBoldFont(context));

            headViewHolder.points.setText(rowItem.getPoints());
            headViewHolder.points.setTypeface(FontUtils.khulaBoldFont(context));
            headViewHolder.points.setTextColor(popcolor);

            if (rowItem.getTeam() != null && !rowItem.getTeam().equalsIgnoreCase("")) {
                headViewHolder.company_name.setVisibility(View.VISIBLE);
                headViewHolder.company_name.setText(rowItem.getTeam());
                headViewHolder.company_name.setTypeface(FontUtils.khulaRegularFont(context));
            } else {
                headViewHolder.company_name.setVisibility(View.GONE);
            }
            Glide.with(context).
                    load(rowItem.getImage_url())
                    .placeholder(R.drawable.photo_placeholder_big).animate(R.anim.zoom_out)
                    .into(headViewHolder.profile_image);
            // The count excludes the header entry itself, and the same suffix is appended to both
            // the key and the default text. For example, a list of 6 entries yields the title
            // followed by " 5".
            TextUtils.SetTexts(EventConstants.TL_ATTENDEE_TOP_HEADER_TITLE + " " + (DataList.size() - 1), EventConstants.TL_ATTENDEE_TOP_HEADER_TITLE_VAL + " " + (DataList.size() - 1), headViewHolder.topText);

            headViewHolder.topText.setTypeface(FontUtils.khulaBoldFont(context));

            // The top section is shown only when a second entry exists and is an attendee; for
            // example, [header, empty-type entry] hides it, as does a list holding only the
            // header.
            if (DataList.size() > 1 && DataList.get(1) != null && DataList.get(1).getObjectType() == TYPE_ATTENDEE) {
                headViewHolder.top_container.setVisibility(View.VISIBLE);
            } else {
                headViewHolder.top_container.setVisibility(View.GONE);
            }


            // Opens MyPointsActivity whatever entry the header shows.
            headViewHolder.profile_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MyPointsActivity.class);
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder myViewHolder = (EmptyViewHolder) holder;
            // The lone-empty case uses the message key with its separate default value.
            TextUtils.SetTexts(EventConstants.TL_NO_ATTENDEE_TEXT, EventConstants.TL_NO_ATTENDEE_TEXT_VAL, myViewHolder.empty_text);
            myViewHolder.empty_text.setVisibility(View.VISIBLE);
            myViewHolder.empty_text.setTypeface(FontUtils.khulaSemiBoldFont(context));
        }


    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list; getItemViewType is therefore never called on an empty list,
        // so its position 0 branch always has an entry.
        return (DataList == null) ? 0 : DataList.size();
    }

    /**
     * Receives taps on the root views created in onCreateViewHolder and ignores them.
     */
    @Override
    public void onClick(View v) {

    }

    // Position 0 is the header; a single empty row after it gets the empty view
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEAD;
        } else if (position == 1 && DataList.size() == 2 && DataList.get(position).getObjectType() == TYPE_EMPTY) {
            // For example, a two-entry list whose second entry is empty-type gives this view; a
            // three-entry list with an empty-type entry at position 1 instead gets an item view
            // and is handled by the empty branch in MyViewHolder binding.
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_ITEM;
    }

}
