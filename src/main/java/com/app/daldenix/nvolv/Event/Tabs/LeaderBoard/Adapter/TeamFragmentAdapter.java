/*
 * Feeds a RecyclerView with a team leaderboard built from a list of TeamAttendeeLeaderboardObject
 * rows. Position 0 is always a header, a two-row list shows a placeholder at position 1, and every
 * other position is an item row. getItemViewType picks the row kind, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder fills that holder from the row at the same
 * index in DataList. Header and item binding share myProfileobject: binding the header for the
 * user's own image-less team stores that row, and later item binds reuse its colour. Tapping a
 * team row or the header opens LeaderBoardTeamDetail with the team id and, when an initial letter
 * is shown, its background colour.
 */
package com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Callbacks.SpeakerSponsorExhibitorListItemClickListerner;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Activity.LeaderBoardTeamDetail;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Model.TeamAttendeeLeaderboardObject;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.ImageUtils.ImageLoader;
import com.app.daldenix.nvolv.Utils.RandomColorGeneratorBackground.ColorGenerator;
import com.app.daldenix.nvolv.Utils.RandomColorGeneratorBackground.TextDrawable;
import com.bumptech.glide.Glide;
import com.daldenix.attendi.profile.v2.MyProfileDetail;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.eventdata.EventData;

import java.util.ArrayList;

import static com.app.daldenix.nvolv.App.Utils.v2.FontUtils.khulaBoldFont;
import static com.app.daldenix.nvolv.App.Utils.v2.FontUtils.khulaRegularFont;
import static com.app.daldenix.nvolv.App.Utils.v2.FontUtils.khulaSemiBoldFont;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.TL_NO_TEAM_TEXT;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.TL_NO_TEAM_TEXT_VAL;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.TL_OTHER_POINTS_TEXT;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.TL_OTHER_POINTS_TEXT_VAL;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.TL_TEAM_MEMBERS_TEXT;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.TL_TEAM_MEMBERS_TEXT_VAL;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.TL_TEAM_ONE_MEMBER_TEXT;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.TL_TEAM_ONE_MEMBER_TEXT_VAL;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.TL_TEAM_TOP_HEADER_TITLE;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.TL_TEAM_TOP_HEADER_TITLE_VAL;

public class TeamFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    SpeakerSponsorExhibitorListItemClickListerner callback;
    public Context context;
    /**
     * Set only while binding the header for the user's own team when that team has no image. Until
     * then it is null, and team rows fall back to a colour generated from their own row object.
     */
    private TeamAttendeeLeaderboardObject myProfileobject;
    private TextDrawable.IBuilder mDrawableBuilder;
    private ImageLoader imageLoader;
    /**
     * One generator serves both the header and the team rows, so the header and the matching list
     * row draw their colour from the same source.
     */
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private LayoutInflater inflater;
    private MyProfileDetail myProfile;
    public SpeakerSponsorExhibitorListItemClickListerner getCallback() {
        return callback;
    }

    /**
     * Read once when the adapter is created, because field initializers run before the constructor
     * body. If the manager's event data object is later replaced, an existing adapter does not
     * pick up the new one.
     */
    private EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

    public void setCallback(SpeakerSponsorExhibitorListItemClickListerner callback) {
        this.callback = callback;
    }

    /**
     * View types returned by getItemViewType. onCreateViewHolder maps 0, 1 and 2 to MyViewHolder,
     * HeadViewHolder and EmptyViewHolder.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_HEAD = 1;
    private final int VIEW_TYPE_EMPTY = 2;
    private ArrayList<TeamAttendeeLeaderboardObject> DataList;
    /**
     * Compared with getObjectType(). Only TYPE_TEAM rows get team styling and open the detail
     * screen on tap.
     */
    private int TYPE_ATTENDEE = 1;
    private int TYPE_TEAM = 2;
    private RecyclerView recyclerView;
    /**
     * Colours are resolved once in the constructor and reused on every bind. popcolor marks the
     * user's team, and the other three style the remaining rows.
     */
    int popcolor, defaultwhite, defaultDarkgrey, defaultLightGrey;

    /**
     * Copies the given rows into the adapter's own list, so adding or removing items in the
     * caller's list later does not change what is shown. Objects must not be null, or addAll
     * throws a NullPointerException.
     */
    public TeamFragmentAdapter(Context context, ArrayList<TeamAttendeeLeaderboardObject> Objects) {
        this.context = context;
        if (DataList == null)
            DataList = new ArrayList<TeamAttendeeLeaderboardObject>();
        DataList.addAll(Objects);
        popcolor = TextUtils.getColorFrom(context, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        defaultwhite = TextUtils.getColorFrom(context, "", R.color.white);
        defaultDarkgrey = TextUtils.getColorFrom(context, "", R.color.themer_v2_dark_gray_color_default);
        defaultLightGrey = TextUtils.getColorFrom(context, "", R.color.themer_v2_medium_gray_color_default);
        myProfile = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile();
        inflater = LayoutInflater.from(this.context);
        imageLoader = new ImageLoader(context);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == VIEW_TYPE_ITEM) {

            View v = inflater.inflate(R.layout.team_leaderboard_adapter, parent, false);
            v.setOnClickListener(this);
            vh = new MyViewHolder(v);
        } else if (viewType == VIEW_TYPE_HEAD) {
            View v = inflater.inflate(R.layout.attendee_main_item, parent, false);
            v.setOnClickListener(this);
            vh = new HeadViewHolder(v);
        } else if (viewType == VIEW_TYPE_EMPTY) {
            View v = inflater.inflate(R.layout.empty_list_item, parent, false);
            v.setOnClickListener(this);
            vh = new EmptyViewHolder(v);
        } else {
            mDrawableBuilder = TextDrawable.builder().rect();
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            final TeamAttendeeLeaderboardObject rowItem = DataList.get(position);
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            if (rowItem != null) {

                // Rows whose type is not TYPE_TEAM skip all of this styling, but they still get
                // the tag and the click listener below.
                if (rowItem.getObjectType() == TYPE_TEAM) {
                    Log.d("TeamAdapter", "Team_Position:: " + position + " URL:: " + rowItem.getImage_url());
                    String img = rowItem.getImage_url();
                    // A non-empty URL shows the image and hides the initial. INVISIBLE, unlike
                    // GONE, keeps the hidden view's space in the layout.
                    if (img != null && !img.equalsIgnoreCase("")) {
                        myViewHolder.team_iv.setVisibility(View.VISIBLE);
                        myViewHolder.initial_text.setVisibility(View.INVISIBLE);

                        Glide.with(context)
                                .load(img)
                                .animate(R.anim.zoom_out)
                                .into(myViewHolder.team_iv);
                        myViewHolder.team_iv.setImageUrl(img, AppController.getInstance().getImageLoader());
                    } else {
                        myViewHolder.team_iv.setVisibility(View.INVISIBLE);
                        myViewHolder.initial_text.setVisibility(View.VISIBLE);
                        // The initial is the first character upper-cased, so a team named "alpha"
                        // shows "A".
                        if (rowItem.getName() != null && !rowItem.getName().equalsIgnoreCase("")) {
                            myViewHolder.initial_text.setText(String.valueOf(rowItem.getName().charAt(0)).toUpperCase());
                        }

                        // The user's own team keeps the colour already picked for the header
                        if (myProfileobject != null && myProfileobject.getId() != null && myProfileobject.getId().equalsIgnoreCase(rowItem.getId()))
                            myViewHolder.initial_text.setBackgroundColor(mColorGenerator.getColor(myProfileobject));
                        else
                            myViewHolder.initial_text.setBackgroundColor(mColorGenerator.getColor(rowItem));
                    }

                    myViewHolder.name.setVisibility(View.VISIBLE);
                    myViewHolder.name.setText(rowItem.getName());
                    myViewHolder.name.setTypeface(khulaSemiBoldFont(context));
                    String members_string;

                    // The label is chosen by list size, not by member count. With at most one row
                    // in DataList the TL_TEAM_ONE_MEMBER_TEXT label is used; otherwise
                    // TL_TEAM_MEMBERS_TEXT is used.
                    if (DataList.size() <= 1) {
                        members_string = TextUtils.getValuebyKey(TL_TEAM_ONE_MEMBER_TEXT, TL_TEAM_ONE_MEMBER_TEXT_VAL);

                        // Counts of zero or below print as 0. For example, getMembers() of 3 gives
                        // "3 " followed by the label, and -1 gives "0 " followed by the label.
                        if (rowItem.getMembers() > 0) {
                            myViewHolder.teamName_memberCount.setVisibility(View.VISIBLE);
                            myViewHolder.teamName_memberCount.setText(rowItem.getMembers() + " " + members_string);
                            myViewHolder.teamName_memberCount.setTypeface(khulaRegularFont(context));
                        } else {
                            myViewHolder.teamName_memberCount.setVisibility(View.VISIBLE);
                            myViewHolder.teamName_memberCount.setText("0" + " " + members_string);
                            myViewHolder.teamName_memberCount.setTypeface(khulaRegularFont(context));
                        }
                    } else {
                        members_string = TextUtils.getValuebyKey(TL_TEAM_MEMBERS_TEXT, TL_TEAM_MEMBERS_TEXT_VAL);

                        if (rowItem.getMembers() > 0) {
                            myViewHolder.teamName_memberCount.setVisibility(View.VISIBLE);
                            myViewHolder.teamName_memberCount.setText(rowItem.getMembers() + " " + members_string);
                            myViewHolder.teamName_memberCount.setTypeface(khulaRegularFont(context));
                        } else {
                            myViewHolder.teamName_memberCount.setVisibility(View.VISIBLE);
                            myViewHolder.teamName_memberCount.setText("0" + " " + members_string);
                            myViewHolder.teamName_memberCount.setTypeface(khulaRegularFont(context));
                        }
                    }
                    String points_String;
                    points_String = TextUtils.getValuebyKey(TL_OTHER_POINTS_TEXT, TL_OTHER_POINTS_TEXT_VAL);

                    myViewHolder.points_string.setVisibility(View.VISIBLE);
                    myViewHolder.points_string.setText(points_String);
                    myViewHolder.points_string.setTypeface(khulaRegularFont(context));

                    myViewHolder.points_count.setVisibility(View.VISIBLE);
                    // The trailing space is part of the displayed text, so 120 points shows as
                    // "120 ".
                    myViewHolder.points_count.setText(rowItem.getPoints() + " ");
                    myViewHolder.points_count.setTypeface(khulaBoldFont(context));

                    // Rank 0 removes the rank view with GONE so that it takes no space. Any other
                    // rank, for example 4, is shown as "4".
                    if (rowItem.getRank() != 0) {
                        myViewHolder.sort_number.setVisibility(View.VISIBLE);
                        myViewHolder.sort_number.setText("" + rowItem.getRank());
                        myViewHolder.sort_number.setTypeface(khulaBoldFont(context));
                    } else {
                        myViewHolder.sort_number.setVisibility(View.GONE);
                    }

                    // Highlighting runs only when the leader profile has a non-empty team id. The
                    // comparison with the row id ignores case, and the matching row gets the popup
                    // colour as its background and white text.
                    if (eventData != null && eventData.getLeaderprofiledetail() != null && eventData.getLeaderprofiledetail().getTeamId() != null && !eventData.getLeaderprofiledetail().getTeamId().equalsIgnoreCase("")) {
                        if (eventData.getLeaderprofiledetail().getTeamId().equalsIgnoreCase(rowItem.getId())) {
                            myViewHolder.wholeContainer.setBackgroundColor(popcolor);
                            myViewHolder.sort_number.setTextColor(context.getResources().getColor(R.color.white));
                            myViewHolder.name.setTextColor(context.getResources().getColor(R.color.white));
                            myViewHolder.points_count.setTextColor(context.getResources().getColor(R.color.white));
                            myViewHolder.points_string.setTextColor(context.getResources().getColor(R.color.white));
                            myViewHolder.teamName_memberCount.setTextColor(context.getResources().getColor(R.color.white));
                        } else {
                            myViewHolder.wholeContainer.setBackgroundColor(defaultwhite);
                            myViewHolder.sort_number.setTextColor(defaultLightGrey);
                            myViewHolder.name.setTextColor(defaultDarkgrey);
                            myViewHolder.points_count.setTextColor(defaultDarkgrey);
                            myViewHolder.points_string.setTextColor(defaultDarkgrey);
                            myViewHolder.teamName_memberCount.setTextColor(defaultLightGrey);

                        }
                    }
                }
                // The row object is kept as the container's tag. A fresh listener is attached on
                // every bind so that it captures the current rowItem and holder.
                myViewHolder.wholeContainer.setTag(rowItem);
                myViewHolder.wholeContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rowItem.getObjectType() == TYPE_TEAM) {
                            Intent intent = new Intent(context, LeaderBoardTeamDetail.class);
                            intent.putExtra("teamId", rowItem.getId());
                            // The colour is passed only when the initial letter is showing. In
                            // that state bind has called setBackgroundColor, which leaves a
                            // ColorDrawable as the background, so the cast reads back the colour
                            // set during bind.
                            if (myViewHolder.initial_text.getVisibility() == View.VISIBLE) {
                                ColorDrawable cd = (ColorDrawable) myViewHolder.initial_text.getBackground();
                                intent.putExtra("teamColor", cd.getColor());
                            }
                            context.startActivity(intent);
                        }
                    }
                });
            }
        } else if (holder instanceof HeadViewHolder) {
            // The header reads DataList at position 0, which getItemViewType reserves for it.
            final TeamAttendeeLeaderboardObject rowItem = DataList.get(position);
            final HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            if (eventData != null && eventData.getLeaderprofiledetail() != null && eventData.getLeaderprofiledetail().getTeamId() != null && !eventData.getLeaderprofiledetail().getTeamId().equalsIgnoreCase("")) {
                if (rowItem.getId() != null && !rowItem.getId().equalsIgnoreCase("")) {
                    // The profile part is filled only when the header row is the user's own team,
                    // compared ignoring case. A different or empty row id hides profile_container
                    // but keeps the title bar.
                    if (rowItem.getId().equalsIgnoreCase(eventData.getLeaderprofiledetail().getTeamId())) {
                        headViewHolder.name.setText(rowItem.getName());
                        headViewHolder.name.setTypeface(khulaSemiBoldFont(context));
                        headViewHolder.points.setText(rowItem.getPoints());
                        headViewHolder.points.setTypeface(khulaBoldFont(context));
                        headViewHolder.points.setTextColor(popcolor);
                        headViewHolder.company_tv.setVisibility(View.GONE);
                        Glide.with(context)
                                .load(rowItem.getImage_url())
                                .placeholder(R.drawable.photo_placeholder_big)
                                .animate(R.anim.zoom_out)
                                .into(headViewHolder.profile_image);
                        final String img = rowItem.getImage_url();
                        // With an image URL the picture is shown and the initial is GONE.
                        // Otherwise the initial gets a generated colour, and the row is stored so
                        // that the same team's list row can reuse that colour.
                        if (img != null && !img.equalsIgnoreCase("")) {
                            headViewHolder.profile_image.setVisibility(View.VISIBLE);
                            headViewHolder.initial_text.setVisibility(View.GONE);
                            Glide.with(context)
                                    .load(img)
                                    .into(headViewHolder.profile_image);
                        } else {
                            headViewHolder.profile_image.setVisibility(View.GONE);
                            headViewHolder.initial_text.setVisibility(View.VISIBLE);
                            if (rowItem.getName() != null && !rowItem.getName().equalsIgnoreCase("")) {
                                headViewHolder.initial_text.setText(String.valueOf(rowItem.getName().charAt(0)).toUpperCase());
                            }
                            headViewHolder.initial_text.setBackgroundColor(mColorGenerator.getColor(rowItem));
                            // Shared with item binding. Only team rows bound after this assignment
                            // compare against it; rows bound earlier see null and keep their own
                            // generated colour.
                            myProfileobject = rowItem;
                        }
                        headViewHolder.profile_container.setVisibility(View.VISIBLE);
                        TextUtils.SetTexts(TL_TEAM_TOP_HEADER_TITLE, TL_TEAM_TOP_HEADER_TITLE_VAL, headViewHolder.topText);
                        headViewHolder.topText.setTypeface(khulaBoldFont(context));
                        headViewHolder.top_container.setVisibility(View.VISIBLE);
                    } else {
                        headViewHolder.profile_container.setVisibility(View.GONE);
                        TextUtils.SetTexts(TL_TEAM_TOP_HEADER_TITLE, TL_TEAM_TOP_HEADER_TITLE_VAL, headViewHolder.topText);
                        headViewHolder.topText.setTypeface(khulaBoldFont(context));
                        headViewHolder.top_container.setVisibility(View.VISIBLE);
                    }
                } else {
                    headViewHolder.profile_container.setVisibility(View.GONE);
                    TextUtils.SetTexts(TL_TEAM_TOP_HEADER_TITLE, TL_TEAM_TOP_HEADER_TITLE_VAL, headViewHolder.topText);
                    headViewHolder.topText.setTypeface(khulaBoldFont(context));
                    headViewHolder.top_container.setVisibility(View.VISIBLE);
                }

                // Tapping either the container or the initial opens the same team detail screen.
                // These listeners are attached only when a leader team id exists.
                headViewHolder.profile_container.setTag(rowItem);
                headViewHolder.profile_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rowItem.getObjectType() == TYPE_TEAM) {
                            Intent intent = new Intent(context, LeaderBoardTeamDetail.class);
                            intent.putExtra("teamId", rowItem.getId());
                            if (headViewHolder.initial_text.getVisibility() == View.VISIBLE) {
                                ColorDrawable cd = (ColorDrawable) headViewHolder.initial_text.getBackground();
                                intent.putExtra("teamColor", cd.getColor());
                            }
                            context.startActivity(intent);
                        }
                    }
                });

                headViewHolder.initial_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rowItem.getObjectType() == TYPE_TEAM) {
                            Intent intent = new Intent(context, LeaderBoardTeamDetail.class);
                            intent.putExtra("teamId", rowItem.getId());
                            if (headViewHolder.initial_text.getVisibility() == View.VISIBLE) {
                                ColorDrawable cd = (ColorDrawable) headViewHolder.initial_text.getBackground();
                                intent.putExtra("teamColor", cd.getColor());
                            }
                            context.startActivity(intent);
                        }
                    }
                });

            } else {
                // With no leader team id, only the title bar is shown.
                headViewHolder.profile_container.setVisibility(View.GONE);
                TextUtils.SetTexts(TL_TEAM_TOP_HEADER_TITLE, TL_TEAM_TOP_HEADER_TITLE_VAL, headViewHolder.topText);
                headViewHolder.topText.setTypeface(khulaBoldFont(context));
                headViewHolder.top_container.setVisibility(View.VISIBLE);
            }

        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // Placeholder text for the two-row case, where position 1 carries no team entry.
            TextUtils.SetTexts(TL_NO_TEAM_TEXT, TL_NO_TEAM_TEXT_VAL, emptyViewHolder.empty_text);
            emptyViewHolder.empty_text.setVisibility(View.VISIBLE);
            emptyViewHolder.empty_text.setTypeface(khulaSemiBoldFont(context));

        }
    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // First row is the header; with exactly two rows the second one is the empty placeholder
        int VIEW_TYPE = VIEW_TYPE_ITEM;
        if (position == 0) {
            VIEW_TYPE = VIEW_TYPE_HEAD;
        } else if (position == 1 && DataList.size() == 2) {
            VIEW_TYPE = VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE;

    }

    /**
     * Holds the header's views: the title bar in top_container and the user's team summary in
     * profile_container.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        TextView name, topText, points, initial_text,company_tv;
        RoundNetworkImageView profile_image;
        RelativeLayout picture_holder;
        RelativeLayout top_container;
        private LinearLayout profile_container;
        /**
         * Resolved per holder with a dark gray fallback resource, unlike the adapter's popcolor,
         * which falls back to the orange default resource.
         */
        private final int popColor = TextUtils.getColorFrom(context, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_dark_gray_color_default);

        public HeadViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.attendee_name);
            topText = (TextView) view.findViewById(R.id.top_text);
            points = (TextView) view.findViewById(R.id.points_tv);
            initial_text = (TextView) view.findViewById(R.id.item_initial);
            profile_image = (RoundNetworkImageView) view.findViewById(R.id.leaderboard_profile_image);
            profile_container = (LinearLayout) view.findViewById(R.id.profile_container);
            top_container = (RelativeLayout) view.findViewById(R.id.top_container);
            company_tv=(TextView)view.findViewById(R.id.attendee_company);
            picture_holder=(RelativeLayout)view.findViewById(R.id.profile_holder);


        }
    }

    /**
     * Views of one team row. Fonts are set once here and set again on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, teamName_memberCount, points_count, points_string, sort_number;
        TextView initial_text;
        NetworkImageView team_iv;
        RelativeLayout wholeContainer;

        public MyViewHolder(View view) {
            super(view);
            // The team name comes from R.id.empty_title and the member count from R.id.other in
            // the team_leaderboard_adapter layout.
            name = (TextView) view.findViewById(R.id.empty_title);
            teamName_memberCount = (TextView) view.findViewById(R.id.other);
            points_count = (TextView) view.findViewById(R.id.points_count);
            points_string = (TextView) view.findViewById(R.id.points_string);
            sort_number = (TextView) view.findViewById(R.id.sort_number);
            initial_text = (TextView) view.findViewById(R.id.item_initial);
            team_iv = (NetworkImageView) view.findViewById(R.id.team_iv);
            wholeContainer = (RelativeLayout) view.findViewById(R.id.wholeContainer);

            name.setTypeface(khulaSemiBoldFont(context));
            points_string.setTypeface(khulaRegularFont(context));
            sort_number.setTypeface(khulaBoldFont(context));
            points_count.setTypeface(khulaBoldFont(context));
        }
    }

    /**
     * Holds the single text view of the placeholder row.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView empty_text;

        public EmptyViewHolder(View view) {
            super(view);
            empty_text = (TextView) view.findViewById(R.id.empty_text);
        }
    }
}
