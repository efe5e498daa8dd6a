/*
 * Shows the event feed in a RecyclerView whose first row can be a horizontally paged strip of live
 * sessions, followed by feed entries. When event mode is on and live activities are set, adapter
 * position 0 is the live pager and every later position maps to feed index position minus one.
 * getItemCount, getItemViewType, onBindViewHolder and insert all apply that same offset. Each feed
 * row inflates one layout with three sections, and setFeedItems shows the attendee post, trending
 * session or ambassador section by the entry's type and hides the other two. Session, track,
 * location and speaker details are looked up in event data read at construction, and taps start
 * screens on the context, which several paths cast to Activity. The ambassador QR button goes
 * through a camera-permission check, and the host must forward the scanner's result to
 * onActivityResult, which submits the code and reports the check-in outcome.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.Adapter.v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Activities.Scanner.ZBarScannerActivity;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.App.Utils.v2.IntelligentScheduler;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity.AttendeeDetailV2;
import com.app.daldenix.nvolv.Event.Tabs.Discover.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Expo.v2.ExibitorSponsorDetails;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedImageFullScreen;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedResponseActivity;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.SessionFeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Callbacks.FeedLoadMoreCallback;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Model.v2.FeedsListModel;
import com.app.daldenix.nvolv.Event.Tabs.Feed.utils.v2.FeedController;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleDetail;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.SessionSpeakersListActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.ActivityListAdapterModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ProgramUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Utils.NVOLVSnackBar;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.PermissionCallback;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.Permissions;
import com.daldenix.listeners.VendersQRSubmissionListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.managers.DALDENIXVendersQRCodeManager;
import com.daldenix.model.appdata.AppConfigEventsTracks;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataLocations;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventSponsers;
import com.daldenix.model.eventdata.EventevntPersonnelsList;
import com.daldenix.user.profile.data.v2.UserProfileData;
import com.daldenix.user.profile.data.v2.UserProfileDataManager;
import com.daldenix.user.profile.data.v2.UserProfileEventData;
import com.daldenix.user.profile.data.v2.UserProfileGlobalData;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class FeedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PermissionCallback{

    /**
     * Stored by reference: the caller's list and this adapter share the same entries. insert and
     * addItems change the caller's list too, and a caller that edits the list directly must notify
     * the adapter itself.
     */
    private ArrayList<FeedsListModel> feedlist;
    /**
     * Image loader from the app controller. It is passed to every NetworkImageView this adapter
     * fills, including the live pager pages and all three feed sections.
     */
    private ImageLoader image_loader;
    private FeedLoadMoreCallback onLoadMoreListener;

    /**
     * Event data captured when the adapter is built. Track, location, speaker and time-zone
     * lookups use this reference. getEventSponsor reads the data manager again on each call.
     */
    private EventData eventData;
    /**
     * Only the four-argument constructor or the setter supplies this. When it is null,
     * enableDisableSwipeRefresh does nothing.
     */
    private SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Null or empty means the list has no live row. Together with isEvent, this decides the
     * position offset used by getItemCount, getItemViewType and onBindViewHolder.
     */
    private ArrayList<EventDataActivities> liveActivities;

    /*Live Session Adapter*/
    private LiveSessionSectionAdapter liveSessionSectionAdapter;

    /**
     * Theme popup colour as a string. Each place that applies it as a text colour parses it inside
     * a try block, so a value Color.parseColor rejects leaves that text in its layout colour and
     * only prints the exception.
     */
    private String popColor, popColorS;
    /**
     * Event mode is the default. When it is false, the live row is never added, and trending and
     * ambassador entries are hidden, so only attendee posts and comments show.
     */
    private boolean isEvent = true;
    /**
     * Permission helper used by permissionStatus to check for the camera permission and ask for
     * it.
     */
    private Permissions pm;
    /**
     * Set while the camera permission is being asked for the QR scanner, so that the host screen
     * hands the answer back to permissionStatus here and not to its own photo path.
     */
    public static boolean isScanAsked = false;

    /**
     * Scratch result of getEventSponsor, read right after the call in setBrandambassadorFeedItem.
     * It holds the sponsor of the last row looked up, or null when no sponsor matched.
     */
    EventSponsers eventSponser;

    /**
     * View type values, returned by getItemViewType and switched on in onBindViewHolder.
     */
    private final int LIVE_SESSION = 0, FEED_ITEMS = 1;
    /**
     * Reads the theme colour and the event data and creates an empty live pager adapter. The
     * RecyclerView argument is not stored. Without a SwipeRefreshLayout, dragging the live pager
     * does not toggle pull-to-refresh.
     */
    public FeedListAdapter(Context context, ArrayList<FeedsListModel> feedlist, RecyclerView feed_list) {
        this.context = context;
        this.popColor = TextUtils.getColor(context,EventConstants.THEME_POPUP_COLOR);
        this.popColorS = TextUtils.getColor(context,EventConstants.THEME_POPUP_COLOR);
        this.feedlist = feedlist;
        this.image_loader = AppController.getInstance().getImageLoader();
        this.eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if( eventData != null && !isEvent){
        }
        pm = new Permissions();
        liveSessionSectionAdapter = new LiveSessionSectionAdapter();
    }

    /**
     * Same setup as the three-argument constructor, but it also keeps the SwipeRefreshLayout. The
     * live pager turns that layout off while a page is being dragged.
     */
    public FeedListAdapter(Context context,
                           ArrayList<FeedsListModel> feedlist, RecyclerView feed_list,
                           SwipeRefreshLayout swipe_refresh_layout) {
        this.context = context;
        this.popColor = TextUtils.getColor(context,EventConstants.THEME_POPUP_COLOR);
        this.feedlist = feedlist;
        this.image_loader = AppController.getInstance().getImageLoader();
        this.eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        this.swipe_refresh_layout = swipe_refresh_layout;
        pm = new Permissions();
        liveSessionSectionAdapter = new LiveSessionSectionAdapter();
    }

    /**
     * Only LIVE_SESSION gets the pager layout. Every other view type value inflates the feed item
     * layout with its three sections.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;
        RecyclerView.ViewHolder viewHolder;
        // create a new view
        if(viewType == LIVE_SESSION){
            v = inflater.inflate(R.layout.feed_live_session, parent, false);
            viewHolder = new LiveSessionViewHolder(v);
        }else{
            v = inflater.inflate(R.layout.feed_list_item, parent, false);
            viewHolder = new MyViewHolder(v);
        }

        return viewHolder;
    }

    /**
     * Holds the pager that shows one page per live session and the dot indicator under it.
     */
    public class LiveSessionViewHolder extends RecyclerView.ViewHolder {

        ViewPager live_session_section_pager;
        ExtensiblePageIndicator flexibleIndicator;
        public LiveSessionViewHolder(View itemView) {
            super(itemView);
            live_session_section_pager = (ViewPager)itemView.findViewById(R.id.live_session_section_pager);
            flexibleIndicator = (ExtensiblePageIndicator) itemView.findViewById(R.id.flexibleIndicator);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Switches on the holder's view type rather than the position, so the cast in each case
        // matches the holder created for that type in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case LIVE_SESSION:
                LiveSessionViewHolder vh1 = (LiveSessionViewHolder) holder;
                setLiveSession(vh1,position);
                break;

            case FEED_ITEMS:
                MyViewHolder vh2 = (MyViewHolder) holder;
                // The condition repeats the one in getItemViewType. When the live row takes
                // position 0, adapter position 3 binds feed index 2. Without the live row,
                // positions and indexes match.
                if(isEvent && liveActivities != null && !liveActivities.isEmpty()){
                    setFeedItems(vh2,position-1);
                }else{
                    setFeedItems(vh2,position);
                }

                break;
            default:
                break;
        }

    }

    /**
     * Called only for position 0 when getItemViewType reported a live row, so liveActivities is
     * non-null and non-empty here.
     */
    private void setLiveSession(final LiveSessionViewHolder holder, int position){

        // Runs before setAdapter because it may replace liveSessionSectionAdapter with a rebuilt
        // one. Setting the pager's adapter afterwards attaches the current instance.
        setLiveSessionLayout(liveActivities);
        holder.live_session_section_pager.setAdapter(liveSessionSectionAdapter);
        if (popColor != null && !popColor.equalsIgnoreCase("")){
            holder.flexibleIndicator.setActiveColor(popColor);
        }
        // A new listener is added on each bind. While the pager is dragging or settling,
        // pull-to-refresh is disabled, and it is turned back on when the scroll state returns to
        // idle.
        holder.live_session_section_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
            @Override
            public void onPageScrollStateChanged(int state) {
                enableDisableSwipeRefresh( state == ViewPager.SCROLL_STATE_IDLE );
            }
        });

        // Dots are wired to the pager only when there are at least two sessions. A single live
        // session hides the indicator.
        if(liveActivities.size() > 1){
            holder.flexibleIndicator.initViewPager(holder.live_session_section_pager);
        }else{
            holder.flexibleIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * A null layout is allowed and means there is no refresh control to toggle.
     */
    private void enableDisableSwipeRefresh(boolean enable) {
        if (swipe_refresh_layout != null) {
            swipe_refresh_layout.setEnabled(enable);
        }
    }
    public SwipeRefreshLayout getSwipe_refresh_layout() {
        return swipe_refresh_layout;
    }
    public void setSwipe_refresh_layout(SwipeRefreshLayout swipe_refresh_layout) {
        this.swipe_refresh_layout = swipe_refresh_layout;
    }
    /**
     * One holder for every feed entry type. The layout contains the simple post, trending and
     * ambassador sections, and each bind sets their visibility so that at most one of them shows.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /*Simple feed*/
        LinearLayout feed_item;
        RoundNetworkImageView feed_item_profile_pic;
        TextView feed_item_message;
        ImageView feed_item_twitter_image;
        TextView simple_name;
        TextView responses;
        TextView feed_time;
        ImageView feed_item_response_img;
        NetworkImageView feed_item_post_image;
        ImageView feed_item_posting_image;

        /*Trending feed*/
        LinearLayout trending_item;
        TextView trending_item_talking_about;
        TextView trending_item_session_time;
        TextView trending_item_session_title;
        ImageView trending_item_track_color;
        TextView trending_item_track_name;
        TextView trending_item_activity_time;
        TextView trending_item_vertical_separator;
        TextView trending_item_location;
        TextView trending_item_discussion_btn;

        RelativeLayout trending_item_speakers_container;
        TextView trending_item_personnel1;
        TextView trending_item_personnel2;
        TextView trending_item_personnel3;

        /*Brand Ambassador*/
        LinearLayout brandambassador_item;
        TextView brandambassador_name;
        RoundNetworkImageView brandambassador_profile_pic;
        TextView brandambassador_designation;
        TextView brandambassador_center;
        TextView brandambassador_message;
        TextView brandambassador_time;
        TextView brandambassador_discussion_btn;

        public MyViewHolder(View view) {
            super(view);

            /*Simple feed*/
            feed_item = (LinearLayout) view.findViewById(R.id.feed_item);
            feed_item_profile_pic = (RoundNetworkImageView) view.findViewById(R.id.profile_pic);
            feed_item_message = (TextView) view.findViewById(R.id.message);
            feed_item_twitter_image = (ImageView) view.findViewById(R.id.twitter_image);
            feed_time = (TextView) view.findViewById(R.id.time);
            feed_item_response_img = (ImageView) view.findViewById(R.id.response_img);
            simple_name = (TextView) view.findViewById(R.id.simple_name);
            responses = (TextView) view.findViewById(R.id.response_txt);
            feed_item_post_image = (NetworkImageView)view.findViewById(R.id.post_image);
            feed_item_posting_image = (ImageView)view.findViewById(R.id.posting_image);

            /*Trending feed*/
            trending_item = (LinearLayout) view.findViewById(R.id.trending_item);
            // The trending and ambassador children are found inside their own containers. Views
            // with the same id in another section therefore can't be picked up by mistake.
            trending_item_talking_about = (TextView) trending_item.findViewById(R.id.talking_about);
            trending_item_session_time = (TextView) trending_item.findViewById(R.id.session_time);
            trending_item_session_title = (TextView) trending_item.findViewById(R.id.session_title);
            trending_item_track_color = (ImageView) trending_item.findViewById(R.id.track_color);
            trending_item_track_name = (TextView) trending_item.findViewById(R.id.track_name);
            trending_item_activity_time = (TextView) trending_item.findViewById(R.id.activity_time);
            trending_item_vertical_separator = (TextView) trending_item.findViewById(R.id.vertical_separator);
            trending_item_location = (TextView) trending_item.findViewById(R.id.location);
            trending_item_discussion_btn = (TextView) trending_item.findViewById(R.id.discussion_btn);
            trending_item_speakers_container = (RelativeLayout) trending_item.findViewById(R.id.speakers_container);
            trending_item_personnel1 = (TextView) trending_item.findViewById(R.id.personnel1);
            trending_item_personnel2 = (TextView) trending_item.findViewById(R.id.personnel2);
            trending_item_personnel3 = (TextView) trending_item.findViewById(R.id.personnel3);


            /*Brand Ambassador*/
            brandambassador_item = (LinearLayout) view.findViewById(R.id.brandambassador_item);
            brandambassador_name = (TextView) brandambassador_item.findViewById(R.id.brandambassador_name);
            brandambassador_profile_pic = (RoundNetworkImageView) brandambassador_item.findViewById(R.id.brandambassador_profile_pic);
            brandambassador_designation = (TextView) brandambassador_item.findViewById(R.id.brandambassador_designation);
            brandambassador_center = (TextView) brandambassador_item.findViewById(R.id.brandambassador_center);
            brandambassador_time = (TextView) brandambassador_item.findViewById(R.id.brandambassador_time);
            brandambassador_discussion_btn = (TextView) brandambassador_item.findViewById(R.id.brandambassador_discussion_btn);
            brandambassador_message = (TextView) brandambassador_item.findViewById(R.id.brandambassador_message);

        }
    }

    /**
     * Picks the section for one feed entry. The position is already a feedlist index because
     * onBindViewHolder removes the live row offset.
     */
    private void setFeedItems(MyViewHolder holder, int position) {

        FeedsListModel rowItem = getItemAt(position);

        if(rowItem != null){
            // Attendee posts and comments use the simple section in both event and non-event mode.
            // The type match ignores case.
            if(rowItem.getType().equalsIgnoreCase(EventConstants.ATTENDEE_POST) ||
                    rowItem.getType().equalsIgnoreCase(EventConstants.ATTENDEE_COMMENT)){
                setSimpleFeedItem(holder, rowItem,position);
            }else if(rowItem.getEventFeedItem() != null && rowItem.getEventFeedItem().getRequestType() == null &&
                    rowItem.getType().equalsIgnoreCase(EventConstants.TRENDING_ACTIVITY) && isEvent()){
                // With the restricted-schedule flag on, a trending entry is shown only when its
                // session is in the event data and marked favourite. A non-favourite or unknown
                // session hides all three sections, so the row stays in the list but shows
                // nothing.
                if (AppController.isRestrictSchedule) {
                    if(rowItem != null && rowItem.getEventFeedItem() != null
                            && rowItem.getEventFeedItem().getTypeId() != null
                            && !rowItem.getEventFeedItem().getTypeId().equalsIgnoreCase("")
                            ){
                        EventDataActivities eventDataActivity = ScheduleDetailUtils.getActivity(context,eventData,rowItem.getEventFeedItem().getTypeId());
                        if(eventDataActivity != null && eventDataActivity.isFavourite()){
                            // Passes along the activity already resolved above, so the trending
                            // binder does not look the session up a second time.
                            setTrendingFeedItem(holder,rowItem,eventDataActivity);
                        }else{
                            holder.feed_item.setVisibility(View.GONE);
                            holder.brandambassador_item.setVisibility(View.GONE);
                            holder.trending_item.setVisibility(View.GONE);
                        }
                    }
                } else {
                    setTrendingFeedItem(holder,rowItem);
                }

            }else if(rowItem.getType().equalsIgnoreCase(EventConstants.AMBASSADOR_POST) && isEvent()){
                // Ambassador posts are shown only in event mode. Outside it they fall through to
                // the hidden case below.
                setBrandambassadorFeedItem(holder, rowItem);
            }else{
                // Unknown types, and trending or ambassador entries outside event mode, keep their
                // row but hide all three sections.
                holder.feed_item.setVisibility(View.GONE);
                holder.brandambassador_item.setVisibility(View.GONE);
                holder.trending_item.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one pager page per non-null live session. The layout inflater comes from casting the
     * context, so the adapter must be built with an Activity.
     */
    private void setLiveSessionLayout(ArrayList<EventDataActivities> liveActivities) {
        LayoutInflater inflaterr = ((Activity)context).getLayoutInflater();
        // Pages are rebuilt only when the page count differs from the number of live sessions. A
        // list of the same length reuses the existing pages on rebind.
        if( liveSessionSectionAdapter != null
                && liveSessionSectionAdapter.getCount() != liveActivities.size()){
            liveSessionSectionAdapter = new LiveSessionSectionAdapter();
            for(int i =0; i < liveActivities.size(); i++){
                if(liveActivities.get(i) != null){
                    // Inflated with no parent because the page is handed to the pager adapter,
                    // which attaches it.
                    LinearLayout ll =(LinearLayout)inflaterr.inflate (R.layout.filtered_feedlive_session_section, null);
                    EventPersonals speakerURL = null;
                    // The picture comes from the first speaker id in the first personnel group.
                    // The list is copied before it is read.
                    if(liveActivities.get(i).getPersonnelsList() != null){
                        ArrayList<EventevntPersonnelsList> personnelList = new ArrayList<EventevntPersonnelsList>(liveActivities.get(i).getPersonnelsList());
                        if(personnelList != null && !personnelList.isEmpty() &&
                                personnelList.get(0) != null && personnelList.get(0).getPersonnels() != null &&
                                !personnelList.get(0).getPersonnels().isEmpty()){
                            speakerURL = ScheduleDetailUtils.getSpeakerFromId(context, eventData, personnelList.get(0).getPersonnels().get(0));
                        }
                    }
                    final NetworkImageView speaker_img = (NetworkImageView)ll.findViewById(R.id.speaker_img);
                    if(speakerURL != null && speakerURL.getPicture() != null &&
                            speakerURL.getPicture().getUrlLarge() != null &&
                            !speakerURL.getPicture().getUrlLarge().equalsIgnoreCase("")){

                        // Uses the speaker's large picture when there is one. Otherwise the event
                        // banner's large URL is used, and when neither exists the image is left
                        // unset.
                        speaker_img.setImageUrl(speakerURL.getPicture().getUrlLarge(), image_loader);
                    }else if( DALDENIXDataManager.getDALDENIXManager() != null &&
                            DALDENIXDataManager.getDALDENIXManager().getEventData() != null &&
                            DALDENIXDataManager.getDALDENIXManager().getEventData().getBanner() != null && DALDENIXDataManager.getDALDENIXManager().getEventData().getBanner().getUrlLarge() != null){
                        speaker_img.setImageUrl(DALDENIXDataManager.getDALDENIXManager().getEventData().getBanner().getUrlLarge(), image_loader);
                    }

                    TextView session_title = (TextView)ll.findViewById(R.id.session_title);
                    session_title.setTypeface(FontUtils.khulaRegularFont(context));

                    TextView track_name =(TextView)ll.findViewById(R.id.track_name);
                    track_name.setTypeface(FontUtils.khulaRegularFont(context));

                    TextView view_session  = (TextView)ll.findViewById(R.id.view_session);
                    view_session.setTypeface(FontUtils.khulaRegularFont(context));

                    ImageView track_color  = (ImageView)ll.findViewById(R.id.track_color);

                    if(liveActivities.get(i).getName() != null
                            && !liveActivities.get(i).getName().equalsIgnoreCase("")){
                        session_title.setText(liveActivities.get(i).getName());
                    }

                    if(liveActivities.get(i).getTracks() != null
                            && !liveActivities.get(i).getTracks().isEmpty()){
                        // Only the first track id is named. An id with no match in the event
                        // tracks gives an empty name, which hides the track label.
                        String trackName = getTrackName(liveActivities.get(i).getTracks().get(0));
                        if(trackName != null && !trackName.equalsIgnoreCase("")){
                            track_name.setText(trackName);
                            track_name.setTypeface(FontUtils.khulaSemiBoldFont(context));
                        }else{
                            track_name.setVisibility(View.GONE);
                        }
                    }

                    if(liveActivities.get(i) != null){
                        // The colour strip is tinted with the first track's colour code and hidden
                        // when no colour is found.
                        String trackColor = getActvityColor(liveActivities.get(i));
                        if(trackColor != null && !trackColor.equalsIgnoreCase("")){
                            track_color.setColorFilter(Color.parseColor(trackColor));
                        }else{
                            track_color.setVisibility(View.GONE);
                        }
                    }

                    try{
                        view_session.setTextColor(Color.parseColor(popColor));
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // The activity is stored on the button so the shared-style listener below can
                    // read it back at click time, not from the loop variable.
                    view_session.setTag(liveActivities.get(i));
                    view_session.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Stores the schedule model on the app controller for the detail
                            // screen and passes the session id. A missing id is sent as an empty
                            // string, so the extra is always present.
                            EventDataActivities activity = ((EventDataActivities)v.getTag());
                            if(activity != null){
                                ActivityListAdapterModel model = ScheduleDetailUtils.getActivityListAdapterModel(context,eventData,activity);
                                AppController.setCurrentActivityModel(model);
                                Intent i = new Intent(context,ScheduleDetail.class);
                                if(model!=null && model.getEventDataActivities()!= null && model.getEventDataActivities().getId()!=null){
                                    i.putExtra("sessionId",model.getEventDataActivities().getId());
                                }else{
                                    i.putExtra("sessionId","");
                                }
                                context.startActivity(i);
                            }
                        }
                    });

                    liveSessionSectionAdapter.addView(ll);
                }
            }
            liveSessionSectionAdapter.notifyDataSetChanged();
        }
    }

    public ArrayList<EventDataActivities> getLiveActivities() {
        return liveActivities;
    }

    /**
     * Changing this can add or remove the live row and shift every feed position by one. The
     * caller must notify the adapter so the count and view types are read again.
     */
    public void setLiveActivities(ArrayList<EventDataActivities> liveActivities) {
        this.liveActivities = liveActivities;
    }
    /**
     * Inserts a feed entry at a feedlist-relative position. While the live row is present, the
     * adapter position is one higher: inserting at 0 puts the entry at feedlist index 0 and
     * notifies adapter position 1.
     */
    public void insert(int position, FeedsListModel data) {
        // With no live sessions, feed index and adapter position are the same. Otherwise the
        // notified position is one higher, as the live row sits at 0. Both live-row branches do
        // the same thing, and a null feedlist there inserts nothing.
        if(liveActivities == null || liveActivities.isEmpty()){
            feedlist.add(position, data);
            notifyItemInserted(position);
        }else{
            if(feedlist != null && !feedlist.isEmpty()){
                feedlist.add(position, data);
                notifyItemInserted(position+1);
            }else if( feedlist != null){
                feedlist.add(position, data);
                notifyItemInserted(position+1);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the live row, and only in event mode with a non-empty live list.
        // This must match getItemCount and the offset in onBindViewHolder.
        return (position == 0 && isEvent && liveActivities != null && !liveActivities.isEmpty()) ? LIVE_SESSION : FEED_ITEMS;
    }

    /**
     * Appends without notifying. A null list makes the call do nothing, and the caller must notify
     * the adapter before the new row appears.
     */
    public void addItems(FeedsListModel feedItem){
        if(feedlist != null){
            feedlist.add(feedItem);
        }
    }

    /**
     * Shows the simple section and fills the name, text, picture, time, response count and post
     * image. It then sets the taps for the row, the post image and the profile picture, and
     * removes them where the entry forbids them.
     */
    private void setSimpleFeedItem(MyViewHolder holder, final FeedsListModel rowItem, int position) {
        holder.feed_item.setVisibility(View.VISIBLE);
        holder.brandambassador_item.setVisibility(View.GONE);
        holder.trending_item.setVisibility(View.GONE);

        if(rowItem != null
                && rowItem.getEventFeedItem() != null){

            if(rowItem.getEventFeedItem().getCreatedByname() != null){
                holder.simple_name.setText(rowItem.getEventFeedItem().getCreatedByname());
                holder.simple_name.setTypeface(FontUtils.khulaSemiBoldFont(context));
            }

            if(rowItem.getEventFeedItem().getText() != null){
                holder.feed_item_message.setText(rowItem.getEventFeedItem().getText());
                holder.feed_item_message.setTypeface(FontUtils.khulaRegularFont(context));
            }

            String img = "";
            // The recycled view is reset before the new URL or placeholder is applied, so the
            // previous row's picture is not left showing.
            holder.feed_item_profile_pic.setImageUrl(img,image_loader);
            if(rowItem.getEventFeedItem().getDp() != null && !rowItem.getEventFeedItem().getDp().equalsIgnoreCase("")){
                holder.feed_item_profile_pic.setImageUrl(rowItem.getEventFeedItem().getDp(),image_loader);
            }else{
                // Without a picture URL, the drawable is cleared and the big placeholder is set as
                // the default image.
                holder.feed_item_profile_pic.setImageDrawable(null);
                holder.feed_item_profile_pic.setDefaultImageResId(R.drawable.photo_placeholder_big);
            }

            if(rowItem.getEventFeedItem().getCreatedDate() != null && !rowItem.getEventFeedItem().getCreatedDate().equalsIgnoreCase("")){
                // The relative time is measured against the event's time zone, not the device's.
                String time = UtilDataTime.timeAgoFeed(rowItem.getEventFeedItem().getCreatedDate(),eventData.getEventTimeZone());
                holder.feed_time.setText(time);
                holder.feed_time.setTypeface(FontUtils.khulaRegularFont(context));
            }else {
                // With no created date, the time slot shows the event's configured pending text,
                // or the built-in constant when that string is missing or empty.
                String posting = TextUtils.getEventStringsFromKey(EventConstants.FEED_POST_PENDING_TEXT);
                if (posting == null || posting.equalsIgnoreCase("")) {
                    posting = EventConstants.FEED_POST_PENDING_TEXT_VAL;
                }
                holder.feed_time.setText(posting);
            }

            if(rowItem.getEventFeedItem() != null){
                // The count is printed as-is with a fixed English suffix, for example 4 gives "4
                // Responses".
                holder.responses.setText(rowItem.getEventFeedItem().getCommentsCount() + " Responses");
                holder.responses.setTypeface(FontUtils.khulaBoldFont(context));
            }

            // The listener reads the entry from the row's tag, which is set further down. Tapping
            // opens the response screen with the feed id and, when the post has an image URL, that
            // URL as "tag".
            holder.feed_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedsListModel rowItem = ((FeedsListModel)v.getTag());
                    if(rowItem != null && rowItem.getEventFeedItem() != null){
                        Intent intent = new Intent(context, FeedResponseActivity.class);
                        intent.putExtra("feedId",rowItem.getEventFeedItem().getId());
                        if(rowItem.getEventFeedItem().getLogo() != null && (rowItem.getEventFeedItem().getLogo().getUrlLarge() != null && !rowItem.getEventFeedItem().getLogo().getUrlLarge().equalsIgnoreCase(""))){
                            intent.putExtra("tag", rowItem.getEventFeedItem().getLogo().getUrlLarge().toString());
                        }
                        FeedController.setIsFeedImage(true);
                        context.startActivity(intent);
                    }
                }
            });

            // A local bitmap attached to the entry is shown in place of a network image, and
            // tapping the row does nothing while it is attached.
            if( rowItem.getEventFeedItem() != null  && rowItem.getEventFeedItem().getBitmap()  != null ){
                holder.feed_item_post_image.setVisibility(View.GONE);
                holder.feed_item_posting_image.setVisibility(View.VISIBLE);
                holder.feed_item_posting_image.setImageBitmap(rowItem.getEventFeedItem().getBitmap());
                holder.feed_item.setOnClickListener(null);
            }else if(rowItem.getEventFeedItem() != null && rowItem.getEventFeedItem().getLogo() != null && rowItem.getEventFeedItem().getLogo().getUrlLarge() != null){
                // A post with a large logo URL shows it as a network image. The URL is kept as the
                // view's tag so the click handler opens the full-screen viewer with it.
                holder.feed_item_posting_image.setVisibility(View.GONE);
                holder.feed_item_post_image.setVisibility(View.VISIBLE);
                holder.feed_item_post_image.setImageUrl(rowItem.getEventFeedItem().getLogo().getUrlLarge(),image_loader);
                holder.feed_item_post_image.setTag(rowItem.getEventFeedItem().getLogo().getUrlLarge());
                final MyViewHolder tempHolder = holder;
                holder.feed_item_post_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(v.getTag() != null){
                            String image_url = (String)v.getTag();
                            Intent i = new Intent(context,FeedImageFullScreen.class);
                            FeedController.setIsFeedImage(true);
                            i.putExtra("url",image_url);
                            // From Lollipop on, the image is passed as a shared element using its
                            // transition name. Older versions start the viewer without an
                            // animation.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                context.startActivity(i , ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, tempHolder.feed_item_post_image, tempHolder.feed_item_post_image.getTransitionName()).toBundle());
                            }
                            else {
                                context.startActivity(i);
                            }
                        }
                    }
                });
            }else{
                holder.feed_item_post_image.setVisibility(View.GONE);
                holder.feed_item_posting_image.setVisibility(View.GONE);
                holder.feed_item_post_image.setOnClickListener(null);
            }

            // Both views carry the entry so their listeners read the row bound now, not the one
            // the holder showed before recycling.
            holder.feed_item.setTag(rowItem);
            holder.feed_item_profile_pic.setTag(rowItem);
            holder.feed_item_profile_pic.setTag(rowItem);
            holder.feed_item_profile_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedsListModel rowItem = ((FeedsListModel)v.getTag());
                    if(rowItem != null && rowItem.getEventFeedItem() != null
                            && rowItem.getEventFeedItem().getAttendeeId() != null
                            && !rowItem.getEventFeedItem().getAttendeeId().equalsIgnoreCase("")){
                        Intent intent = new Intent(context, AttendeeDetailV2.class);
                        FeedController.setIsFeedImage(true);
                        intent.putExtra("id", rowItem.getEventFeedItem().getAttendeeId());
                        intent.putExtra("isFeedAttendee","yes");
                        context.startActivity(intent);
                    }
                }
            });


            // These removals come after the listeners are set and would be overwritten if they ran
            // earlier. An entry with no attendee id opens neither a profile, the responses nor the
            // full-screen image.
            if(rowItem != null
                    && rowItem.getEventFeedItem() != null
                    && rowItem.getEventFeedItem().getAttendeeId() == null){
                holder.feed_item_profile_pic.setOnClickListener(null);
                holder.feed_item.setOnClickListener(null);
                holder.feed_item_post_image.setOnClickListener(null);
            }

            // Entries whose source is "twitter" show the bird icon, hide the response count and
            // icon, and cannot be tapped through to a profile or responses.
            if(rowItem.getEventFeedItem().getSource() != null
                    && rowItem.getEventFeedItem().getSource().equalsIgnoreCase("twitter")){
                holder.feed_item_twitter_image.setVisibility(View.VISIBLE);
                holder.feed_item_profile_pic.setOnClickListener(null);
                holder.feed_item.setOnClickListener(null);
                holder.responses.setVisibility(View.GONE);
                holder.feed_item_response_img.setVisibility(View.GONE);
            }else{
                holder.feed_item_twitter_image.setVisibility(View.GONE);
                holder.responses.setVisibility(View.VISIBLE);
                holder.feed_item_response_img.setVisibility(View.VISIBLE);
            }

        }

    }

    private void setTwitterFeedItem(FeedsListModel rowItem) {

    }

    /**
     * Shows the ambassador section with name, message, e-mail, picture, time and an optional promo
     * button. The picture falls back to the sponsor's banner thumbnail.
     */
    private void setBrandambassadorFeedItem(MyViewHolder holder, FeedsListModel rowItem) {
        holder.feed_item.setVisibility(View.GONE);
        holder.brandambassador_item.setVisibility(View.VISIBLE);
        holder.trending_item.setVisibility(View.GONE);

        if(rowItem != null && rowItem.getEventFeedItem() != null){

            // The creator's name is preferred. An empty or null name falls back to the e-mail
            // address.
            if(rowItem.getEventFeedItem() != null && rowItem.getEventFeedItem().getCreatedByname() != null  &&
                    !rowItem.getEventFeedItem().getCreatedByname().equalsIgnoreCase("")){
                holder.brandambassador_name.setText(rowItem.getEventFeedItem().getCreatedByname());
            }else if(rowItem.getEventFeedItem() != null && rowItem.getEventFeedItem().getCreatedByEmail() != null){
                holder.brandambassador_name.setText(rowItem.getEventFeedItem().getCreatedByEmail());
            }
            if(rowItem.getEventFeedItem() != null && rowItem.getEventFeedItem().getText() != null){
                holder.brandambassador_message.setText(rowItem.getEventFeedItem().getText());
            }

            if(rowItem.getEventFeedItem() != null && rowItem.getEventFeedItem().getCreatedByEmail() != null){
                holder.brandambassador_designation.setText(rowItem.getEventFeedItem().getCreatedByEmail());

            }
            // With an e-mail but no name, the name and designation lines are hidden and the e-mail
            // is shown once in the centred label. Otherwise the two lines show and the centred
            // label is hidden.
            if(rowItem.getEventFeedItem() != null && rowItem.getEventFeedItem().getCreatedByEmail() != null && (rowItem.getEventFeedItem().getCreatedByname() == null || rowItem.getEventFeedItem().getCreatedByname().equalsIgnoreCase(""))){
                holder.brandambassador_name.setVisibility(View.GONE);
                holder.brandambassador_designation.setVisibility(View.GONE);
                holder.brandambassador_center.setText(rowItem.getEventFeedItem().getCreatedByEmail());
                holder.brandambassador_center.setVisibility(View.VISIBLE);
            }else{
                holder.brandambassador_name.setVisibility(View.VISIBLE);
                holder.brandambassador_designation.setVisibility(View.VISIBLE);
                holder.brandambassador_center.setVisibility(View.GONE);
            }

            // The sponsor is looked up on each bind. The result lands in the eventSponser field
            // and is read on the next line, so the two steps must stay together.
            String sponsordId = rowItem.getEventFeedItem().getSponsorId();
            String sponsorImageUrl = "";
            getEventSponsor(sponsordId);
            if(eventSponser != null && eventSponser.getBanner() != null && eventSponser.getBanner().getUrlThumb() != null){
                sponsorImageUrl = eventSponser.getBanner().getUrlThumb();
            }
            String img = "";
            // Cleared first so a recycled row never keeps the previous picture while the next URL
            // is chosen. The order is the poster's picture, then the sponsor thumbnail, then none.
            holder.brandambassador_profile_pic.setImageUrl(img,image_loader);
            if(rowItem.getEventFeedItem() != null && rowItem.getEventFeedItem().getDp() != null  &&
                    !rowItem.getEventFeedItem().getDp().equalsIgnoreCase("")){
                holder.brandambassador_profile_pic.setImageUrl(rowItem.getEventFeedItem().getDp(),image_loader);
            }else if(sponsorImageUrl != null && !sponsorImageUrl.equalsIgnoreCase("")){
                holder.brandambassador_profile_pic.setImageUrl(sponsorImageUrl,image_loader);
            }else{
                holder.brandambassador_profile_pic.setImageUrl("",image_loader);
            }

            holder.brandambassador_profile_pic.setTag(rowItem);
            // Tapping opens the attendee profile when an attendee id exists. Otherwise it opens
            // the details of the post's sponsor.
            holder.brandambassador_profile_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedsListModel rowItem = ((FeedsListModel)v.getTag());
                    if(rowItem != null && rowItem.getEventFeedItem() != null && rowItem.getEventFeedItem().getAttendeeId() != null &&
                             !rowItem.getEventFeedItem().getAttendeeId().equalsIgnoreCase("")){
                       Intent intent = new Intent(context, AttendeeDetailV2.class);
                       intent.putExtra("id", rowItem.getEventFeedItem().getAttendeeId());
                       intent.putExtra("isFeedAttendee","yes");
                       context.startActivity(intent);
                    }else if(rowItem != null && rowItem.getEventFeedItem() != null && rowItem.getEventFeedItem().getSponsorId() != null &&
                             !rowItem.getEventFeedItem().getSponsorId().equalsIgnoreCase("")){
                       Intent i = new Intent(context, ExibitorSponsorDetails.class);
                       i.putExtra("expoId", rowItem.getEventFeedItem().getSponsorId());
                       i.putExtra("expoControl", Constants.DICOVER_SPONSOR_TAG);
                       context.startActivity(i);
                    }
                }
            });


            // Unlike the other sections, the ambassador time uses the device's offset from GMT,
            // not the event time zone.
            if(rowItem.getEventFeedItem().getCreatedDate() != null && !rowItem.getEventFeedItem().getCreatedDate().equalsIgnoreCase("")){
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"),Locale.getDefault());
                // The formatter uses the default time zone, so "Z" gives the device offset. For
                // example "+0530" becomes "+05" plus ":" plus "30", giving "+05:30", the form
                // passed to getTimeAgo.
                String timeZone = new SimpleDateFormat("Z").format(calendar.getTime());
                String localTime = timeZone.substring(0,3)+":"+timeZone.substring(3,5);
                String time = UtilDataTime.getTimeAgo(rowItem.getEventFeedItem().getCreatedDate(),localTime);
                holder.brandambassador_time.setText(time);
                holder.brandambassador_time.setTypeface(FontUtils.khulaRegularFont(context));
            }
            // Only "QRCODE" promotions show a working button. "TEXT" hides it, and "CONNECT"
            // relabels the button but also ends hidden.
            if(rowItem.getEventFeedItem() != null && rowItem.getEventFeedItem().getPromoType() != null && rowItem.getEventFeedItem().getPromoType().equalsIgnoreCase("QRCODE")){
                holder.brandambassador_discussion_btn.setVisibility(View.VISIBLE);
                holder.brandambassador_discussion_btn.setTypeface(FontUtils.khulaRegularFont(context));
                try{
                    holder.brandambassador_discussion_btn.setTextColor(Color.parseColor(popColor));
                }catch (Exception e){
                    e.printStackTrace();
                }
                holder.brandambassador_discussion_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The scan starts only when the signed-in profile has a non-empty e-mail.
                        // Otherwise the tap does nothing.
                        if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null &&
                                DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null &&
                                DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null &&
                                DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail() != null &&
                                !DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail().equalsIgnoreCase("")) {
                            permissionStatus("android.permission.CAMERA");
                        }
                    }
                });
            }else if(rowItem.getEventFeedItem() != null && rowItem.getEventFeedItem().getPromoType() != null && rowItem.getEventFeedItem().getPromoType().equalsIgnoreCase("TEXT")){
                holder.brandambassador_discussion_btn.setVisibility(View.GONE);
            }else if(rowItem.getEventFeedItem() != null && rowItem.getEventFeedItem().getPromoType() != null && rowItem.getEventFeedItem().getPromoType().equalsIgnoreCase("CONNECT")){
                holder.brandambassador_discussion_btn.setTypeface(FontUtils.khulaRegularFont(context));
                holder.brandambassador_discussion_btn.setText("CONNECT");
                try{
                    holder.brandambassador_discussion_btn.setTextColor(Color.parseColor(popColor));
                }catch (Exception e){
                    e.printStackTrace();
                }
                holder.brandambassador_discussion_btn.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Permission callback. For the camera, the scanner opens only when requestPermission reports
     * that the permission is already granted; otherwise the host passes the grant back here.
     */
    @Override
    public void permissionStatus(String type) {
        // Only the camera permission is handled. Any other type is ignored.
        if(type.equalsIgnoreCase("android.permission.CAMERA")){
            if(pm.requestPermission(type,((Activity)context))){
                // Request code 0 is the one onActivityResult checks. The host activity must pass
                // its result to this adapter for the scan to be submitted.
                Intent i = new Intent(context, ZBarScannerActivity.class);
                ((Activity)context).startActivityForResult(i, 0);
            }else{
                isScanAsked = true;
            }
        }
    }

    /**
     * Shows a session that the feed reports as trending. The session is found from the entry's
     * type id, and its track, colour, time, location, speakers and post count are shown, with taps
     * that open the session's discussion feed or its schedule detail.
     */
    private void setTrendingFeedItem(MyViewHolder holder, final FeedsListModel rowItem) {
        String Loc;
        holder.feed_item.setVisibility(View.GONE);
        holder.brandambassador_item.setVisibility(View.GONE);
        holder.trending_item.setVisibility(View.VISIBLE);


        if(rowItem != null && rowItem.getEventFeedItem() != null && rowItem.getEventFeedItem().getTypeId() != null && !rowItem.getEventFeedItem().getTypeId().equalsIgnoreCase("")){
            // The type id is taken as a session id. An id with no match gives null, which leaves
            // the session-derived fields unset or hidden.
            EventDataActivities eventDataActivity = ScheduleDetailUtils.getActivity(context,eventData,rowItem.getEventFeedItem().getTypeId());
            holder.trending_item.setVisibility(View.VISIBLE);
            // Only the first track is shown. An empty tracks list is treated like a missing one.
            if(eventDataActivity != null && eventDataActivity.getTracks() != null && !eventDataActivity.getTracks().isEmpty()){
                String trackName = getTrackName(eventDataActivity.getTracks().get(0));
                holder.trending_item_track_name.setVisibility(View.VISIBLE);
                holder.trending_item_track_color.setVisibility(View.VISIBLE);
                holder.trending_item_track_name.setText(trackName);
            }else{
                holder.trending_item_track_color.setVisibility(View.GONE);
                holder.trending_item_track_name.setVisibility(View.GONE);
            }
            // No session, or a session without a location id, leaves the location null, which
            // hides the label and separator below.
            Loc = eventDataActivity != null && eventDataActivity.getLocationId() != null ? getLocation(eventDataActivity.getLocationId()) : null;

            if(eventDataActivity != null){
                String activityColor = getActvityColor(eventDataActivity);
                try {
                    if(activityColor != null && !activityColor.equalsIgnoreCase("")){
                        holder.trending_item_track_color.setColorFilter(Color.parseColor(activityColor));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // For example, a post count of 12 reads "12 people are talking about".
            int count = rowItem.getEventFeedItem().getPostCount();

            if(eventDataActivity != null && eventDataActivity.getName() != null){
                holder.trending_item_session_title.setText(eventDataActivity.getName());
            }

            // Start and end times give "2:30 pm - 4:00 pm". A start time alone shows just that
            // time, and with no start time the time and its separator are hidden.
            if(eventDataActivity != null && eventDataActivity.getStartTime() !=null && !eventDataActivity.getStartTime().equalsIgnoreCase("") && eventDataActivity.getEndTime() !=null && !eventDataActivity.getEndTime().equalsIgnoreCase("")){
                holder.trending_item_activity_time.setText(getTime(eventDataActivity.getStartTime()).toString() + " - " + getTime(eventDataActivity.getEndTime()).toString());
            }else if(eventDataActivity != null && eventDataActivity.getStartTime() !=null &&!eventDataActivity.getStartTime().equalsIgnoreCase("") ){
                holder.trending_item_activity_time.setVisibility(View.VISIBLE);
                holder.trending_item_vertical_separator.setVisibility(View.VISIBLE);
                holder.trending_item_activity_time.setText(getTime(eventDataActivity.getStartTime()).toString());
            }else{
                holder.trending_item_activity_time.setVisibility(View.GONE);
                holder.trending_item_vertical_separator.setVisibility(View.GONE);
            }

            // The creation time is relative to the event's time zone and hidden when there is no
            // creation date.
            if(rowItem.getEventFeedItem() != null && rowItem.getEventFeedItem().getCreatedDate() != null && !rowItem.getEventFeedItem().getCreatedDate().equalsIgnoreCase("")){
                String time = UtilDataTime.timeAgoFeed(rowItem.getEventFeedItem().getCreatedDate(),eventData.getEventTimeZone());
                holder.trending_item_session_time.setVisibility(View.VISIBLE);
                holder.trending_item_session_time.setText(time);
                holder.trending_item_session_time.setTypeface(FontUtils.khulaRegularFont(context));
            }else{
                holder.trending_item_session_time.setVisibility(View.GONE);
            }

            // The separator is set again here, so its final visibility depends on the location,
            // not on the time set above.
            if(Loc != null && !Loc.equalsIgnoreCase("")){
                holder.trending_item_location.setVisibility(View.VISIBLE);
                holder.trending_item_vertical_separator.setVisibility(View.VISIBLE);
                holder.trending_item_location.setText(Loc);
            }else{
                holder.trending_item_location.setVisibility(View.GONE);
                holder.trending_item_vertical_separator.setVisibility(View.GONE);
            }
            holder.trending_item_talking_about.setText(count + " people are talking about");
            holder.trending_item_talking_about.setTypeface(FontUtils.khulaSemiBoldFont(context));
            // The button and the row both carry the session itself rather than the feed entry, so
            // their listeners work from the programme data.
            holder.trending_item_discussion_btn.setTag(eventDataActivity);
            try{
                holder.trending_item_discussion_btn.setTextColor(Color.parseColor(popColor));
            }catch (Exception e){
                e.printStackTrace();
            }
            holder.trending_item_discussion_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventDataActivities rowItem = ((EventDataActivities)v.getTag());
                    // A trending item whose session is no longer in the programme opens nothing.
                    if(rowItem == null){
                        return;
                    }

                    // Whether the session is live is passed to the session feed screen as the
                    // string "true" or "false", not as a boolean.
                    boolean isALiveSession = IntelligentScheduler.intelligentScheduler(context,rowItem);
                    Intent intent = new Intent(context, SessionFeedListActivity.class);
                    if(rowItem.getPersonnelsList() != null && !rowItem.getPersonnelsList().isEmpty() &&
                            rowItem.getPersonnelsList().get(0) != null && rowItem.getPersonnelsList().get(0).getPersonnels() != null &&
                            !rowItem.getPersonnelsList().get(0).getPersonnels().isEmpty() && rowItem.getPersonnelsList().get(0).getPersonnels().get(0) != null){
                        // Only the first speaker id of the first personnel group is sent, and only
                        // when every level of that path exists.
                        intent.putExtra("speaker",rowItem.getPersonnelsList().get(0).getPersonnels().get(0));
                    }
                    intent.putExtra("sessionId",rowItem.getId());
                    intent.putExtra("sessionName",rowItem.getName());
                    if(isALiveSession){
                        intent.putExtra("isALiveSession","true");
                    }else{
                        intent.putExtra("isALiveSession","false");
                    }
                    context.startActivity(intent);
                }
            });


            // Tapping the row opens the schedule detail the same way as the live pager pages do,
            // with the model stored on the app controller first.
            holder.trending_item.setTag(eventDataActivity);
            holder.trending_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    EventDataActivities rowItem = ((EventDataActivities)v.getTag());
                    if(rowItem != null){
                        ActivityListAdapterModel model = ScheduleDetailUtils.getActivityListAdapterModel(context,eventData,rowItem);
                        AppController.setCurrentActivityModel(model);
                        Intent i = new Intent(context,ScheduleDetail.class);
                        if(rowItem != null && rowItem.getId() != null){
                            i.putExtra("sessionId",rowItem.getId());
                        }else{
                            i.putExtra("sessionId","");
                        }
                        context.startActivity(i);
                    }

                }
            });

            // The schedule model supplies up to three speaker names. When all three are null or
            // empty, the names and their container are hidden.
            if(eventDataActivity !=null){
                ActivityListAdapterModel model = ScheduleDetailUtils.getActivityListAdapterModel(context,eventData,eventDataActivity);
                holder.trending_item_speakers_container.setVisibility(View.VISIBLE);
                boolean isAnyPersonnel = false;
                if(model.getPersonnelOne() != null && !model.getPersonnelOne().equalsIgnoreCase("")){
                    holder.trending_item_personnel1.setVisibility(View.VISIBLE);
                    holder.trending_item_personnel1.setText(model.getPersonnelOne());
                    isAnyPersonnel = true;
                }else{
                    holder.trending_item_personnel1.setVisibility(View.VISIBLE);
                    holder.trending_item_personnel1.setText(model.getPersonnelOne());
                }
                if(model.getPersonnelTwo() != null && !model.getPersonnelTwo().equalsIgnoreCase("")){
                    holder.trending_item_personnel2.setVisibility(View.VISIBLE);
                    holder.trending_item_personnel2.setText(model.getPersonnelTwo());
                    isAnyPersonnel = true;
                }else{
                    holder.trending_item_personnel2.setVisibility(View.VISIBLE);
                    holder.trending_item_personnel2.setText(model.getPersonnelTwo());
                }
                if(model.getPersonnelThree() != null && !model.getPersonnelThree().equalsIgnoreCase("")){
                    holder.trending_item_personnel3.setVisibility(View.VISIBLE);
                    holder.trending_item_personnel3.setText(model.getPersonnelThree());
                    isAnyPersonnel = true;
                }else{
                    holder.trending_item_personnel3.setVisibility(View.VISIBLE);
                    holder.trending_item_personnel3.setText(model.getPersonnelThree());
                }
                if(!isAnyPersonnel){
                    holder.trending_item_personnel1.setVisibility(View.GONE);
                    holder.trending_item_personnel2.setVisibility(View.GONE);
                    holder.trending_item_personnel3.setVisibility(View.GONE);
                    holder.trending_item_speakers_container.setVisibility(View.GONE);
                }
                // Speaker ids are counted across all personnel groups. Only more than three make
                // the container open the full speaker list, and otherwise its tag and tap are
                // cleared.
                if(eventDataActivity != null && eventDataActivity.getPersonnelsList() != null && !eventDataActivity.getPersonnelsList().isEmpty()){
                int counts = 0;

                    for(EventevntPersonnelsList per : eventDataActivity.getPersonnelsList()){
                        counts += per.getPersonnels().size();
                    }
                if(counts > 3){
                    holder.trending_item_speakers_container.setTag(eventDataActivity);
                    holder.trending_item_speakers_container.setOnClickListener(SESSION_SPEAKER_VIEW_ALL_CLICK_LISTENER);

                }else{
                    holder.trending_item_speakers_container.setTag(null);
                    holder.trending_item_speakers_container.setOnClickListener(null);
                }
                }
            }
        }

    }
    /**
     * Same binding as the two-argument form, but it uses the session the caller already resolved
     * and checked as a favourite instead of looking it up from the type id.
     */
    private void setTrendingFeedItem(MyViewHolder holder, final FeedsListModel rowItem, EventDataActivities eventDataActivity) {
        String Loc;
        holder.feed_item.setVisibility(View.GONE);
        holder.brandambassador_item.setVisibility(View.GONE);
        holder.trending_item.setVisibility(View.VISIBLE);


        if(rowItem != null && rowItem.getEventFeedItem() != null && rowItem.getEventFeedItem().getTypeId() != null && !rowItem.getEventFeedItem().getTypeId().equalsIgnoreCase("")){
            holder.trending_item.setVisibility(View.VISIBLE);
            if(eventDataActivity != null && eventDataActivity.getTracks() != null && !eventDataActivity.getTracks().isEmpty()){
                String trackName = getTrackName(eventDataActivity.getTracks().get(0));
                holder.trending_item_track_name.setVisibility(View.VISIBLE);
                holder.trending_item_track_color.setVisibility(View.VISIBLE);
                holder.trending_item_track_name.setText(trackName);
            }else{
                holder.trending_item_track_color.setVisibility(View.GONE);
                holder.trending_item_track_name.setVisibility(View.GONE);
            }
            Loc = eventDataActivity != null && eventDataActivity.getLocationId() != null ? getLocation(eventDataActivity.getLocationId()) : null;

            if(eventDataActivity != null){
                String activityColor = getActvityColor(eventDataActivity);
                try {
                    if(activityColor != null && !activityColor.equalsIgnoreCase("")){
                        holder.trending_item_track_color.setColorFilter(Color.parseColor(activityColor));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            int count = rowItem.getEventFeedItem().getPostCount();

            if(eventDataActivity != null && eventDataActivity.getName() != null){
                holder.trending_item_session_title.setText(eventDataActivity.getName());
            }

            if(eventDataActivity.getStartTime() !=null && !eventDataActivity.getStartTime().equalsIgnoreCase("") && eventDataActivity.getEndTime() !=null && !eventDataActivity.getEndTime().equalsIgnoreCase("")){
                holder.trending_item_activity_time.setText(getTime(eventDataActivity.getStartTime()).toString() + " - " + getTime(eventDataActivity.getEndTime()).toString());
            }else if(eventDataActivity.getStartTime() !=null &&!eventDataActivity.getStartTime().equalsIgnoreCase("") ){
                holder.trending_item_activity_time.setVisibility(View.VISIBLE);
                holder.trending_item_vertical_separator.setVisibility(View.VISIBLE);
                holder.trending_item_activity_time.setText(getTime(eventDataActivity.getStartTime()).toString());
            }else{
                holder.trending_item_activity_time.setVisibility(View.GONE);
                holder.trending_item_vertical_separator.setVisibility(View.GONE);
            }

            if(rowItem.getEventFeedItem() != null && rowItem.getEventFeedItem().getCreatedDate() != null && !rowItem.getEventFeedItem().getCreatedDate().equalsIgnoreCase("")){
                String time = UtilDataTime.timeAgoFeed(rowItem.getEventFeedItem().getCreatedDate(),eventData.getEventTimeZone());
                holder.trending_item_session_time.setVisibility(View.VISIBLE);
                holder.trending_item_session_time.setText(time);
                holder.trending_item_session_time.setTypeface(FontUtils.khulaRegularFont(context));
            }else{
                holder.trending_item_session_time.setVisibility(View.GONE);
            }

            if(Loc != null && !Loc.equalsIgnoreCase("")){
                holder.trending_item_location.setVisibility(View.VISIBLE);
                holder.trending_item_vertical_separator.setVisibility(View.VISIBLE);
                holder.trending_item_location.setText(Loc);
            }else{
                holder.trending_item_location.setVisibility(View.GONE);
                holder.trending_item_vertical_separator.setVisibility(View.GONE);
            }
            holder.trending_item_talking_about.setText(count + " people are talking about");
            holder.trending_item_talking_about.setTypeface(FontUtils.khulaSemiBoldFont(context));
            holder.trending_item_discussion_btn.setTag(eventDataActivity);
            try{
                holder.trending_item_discussion_btn.setTextColor(Color.parseColor(popColor));
            }catch (Exception e){
                e.printStackTrace();
            }
            holder.trending_item_discussion_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventDataActivities rowItem = ((EventDataActivities)v.getTag());

                    boolean isALiveSession = IntelligentScheduler.intelligentScheduler(context,rowItem);
                    Intent intent = new Intent(context, SessionFeedListActivity.class);
                    if(rowItem.getPersonnelsList() != null && !rowItem.getPersonnelsList().isEmpty() &&
                            rowItem.getPersonnelsList().get(0) != null && rowItem.getPersonnelsList().get(0).getPersonnels() != null &&
                            !rowItem.getPersonnelsList().get(0).getPersonnels().isEmpty() && rowItem.getPersonnelsList().get(0).getPersonnels().get(0) != null){
                        intent.putExtra("speaker",rowItem.getPersonnelsList().get(0).getPersonnels().get(0));
                    }
                    intent.putExtra("sessionId",rowItem.getId());
                    intent.putExtra("sessionName",rowItem.getName());
                    if(isALiveSession){
                        intent.putExtra("isALiveSession","true");
                    }else{
                        intent.putExtra("isALiveSession","false");
                    }
                    context.startActivity(intent);
                }
            });


            holder.trending_item.setTag(eventDataActivity);
            holder.trending_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    EventDataActivities rowItem = ((EventDataActivities)v.getTag());
                    if(rowItem != null){
                        ActivityListAdapterModel model = ScheduleDetailUtils.getActivityListAdapterModel(context,eventData,rowItem);
                        AppController.setCurrentActivityModel(model);
                        Intent i = new Intent(context,ScheduleDetail.class);
                        if(rowItem != null && rowItem.getId() != null){
                            i.putExtra("sessionId",rowItem.getId());
                        }else{
                            i.putExtra("sessionId","");
                        }
                        context.startActivity(i);
                    }

                }
            });

            if(eventDataActivity !=null){
                ActivityListAdapterModel model = ScheduleDetailUtils.getActivityListAdapterModel(context,eventData,eventDataActivity);
                holder.trending_item_speakers_container.setVisibility(View.VISIBLE);
                boolean isAnyPersonnel = false;
                if(model.getPersonnelOne() != null && !model.getPersonnelOne().equalsIgnoreCase("")){
                    holder.trending_item_personnel1.setVisibility(View.VISIBLE);
                    holder.trending_item_personnel1.setText(model.getPersonnelOne());
                    isAnyPersonnel = true;
                }else{
                    holder.trending_item_personnel1.setVisibility(View.VISIBLE);
                    holder.trending_item_personnel1.setText(model.getPersonnelOne());
                }
                if(model.getPersonnelTwo() != null && !model.getPersonnelTwo().equalsIgnoreCase("")){
                    holder.trending_item_personnel2.setVisibility(View.VISIBLE);
                    holder.trending_item_personnel2.setText(model.getPersonnelTwo());
                    isAnyPersonnel = true;
                }else{
                    holder.trending_item_personnel2.setVisibility(View.VISIBLE);
                    holder.trending_item_personnel2.setText(model.getPersonnelTwo());
                }
                if(model.getPersonnelThree() != null && !model.getPersonnelThree().equalsIgnoreCase("")){
                    holder.trending_item_personnel3.setVisibility(View.VISIBLE);
                    holder.trending_item_personnel3.setText(model.getPersonnelThree());
                    isAnyPersonnel = true;
                }else{
                    holder.trending_item_personnel3.setVisibility(View.VISIBLE);
                    holder.trending_item_personnel3.setText(model.getPersonnelThree());
                }
                if(!isAnyPersonnel){
                    holder.trending_item_personnel1.setVisibility(View.GONE);
                    holder.trending_item_personnel2.setVisibility(View.GONE);
                    holder.trending_item_personnel3.setVisibility(View.GONE);
                    holder.trending_item_speakers_container.setVisibility(View.GONE);
                }
                if(eventDataActivity != null && eventDataActivity.getPersonnelsList() != null && !eventDataActivity.getPersonnelsList().isEmpty()){
                    int counts = 0;

                    for(EventevntPersonnelsList per : eventDataActivity.getPersonnelsList()){
                        counts += per.getPersonnels().size();
                    }
                    if(counts > 3){
                        holder.trending_item_speakers_container.setTag(eventDataActivity);
                        holder.trending_item_speakers_container.setOnClickListener(SESSION_SPEAKER_VIEW_ALL_CLICK_LISTENER);

                    }else{
                        holder.trending_item_speakers_container.setTag(null);
                        holder.trending_item_speakers_container.setOnClickListener(null);
                    }
                }
            }
        }

    }
    /**
     * Shared tap handler for the speaker container. It reads the session from the view's tag,
     * collects every speaker id from all personnel groups, and resolves each id to a speaker. The
     * resolved list goes through the app controller, not the Intent, and the screen starts with a
     * scene transition on Lollipop and later.
     */
    private View.OnClickListener SESSION_SPEAKER_VIEW_ALL_CLICK_LISTENER = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                ArrayList<String> personnels = new ArrayList<>();
                if(v.getTag() != null){
                    EventDataActivities activity = (EventDataActivities)v.getTag();
                    ArrayList<EventevntPersonnelsList> eventPersonnels = activity.getPersonnelsList();
                    for(EventevntPersonnelsList per : eventPersonnels){
                        personnels.addAll(per.getPersonnels());
                    }
                }
                Intent intent = new Intent(context, SessionSpeakersListActivity.class);
                ArrayList<EventPersonals> sessionPersonnels = new ArrayList<>();
                if(personnels != null && !personnels.isEmpty()){
                    for(String speakerId : personnels){
                        // Null or empty ids and ids that resolve to no speaker are skipped, so the
                        // list can be shorter than the id count.
                        if(speakerId != null && !speakerId.equalsIgnoreCase("")){
                            EventPersonals speaker = ProgramUtils.getSpeakerFromSpeakerId(context,speakerId);
                            if(speaker != null){
                                sessionPersonnels.add(speaker);
                            }
                        }
                    }
                }
                if(sessionPersonnels != null && !sessionPersonnels.isEmpty()){
                    AppController.setSessionSpeakers(sessionPersonnels);
                }

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    // Any failure while collecting or starting is caught and printed, so a bad tag
                    // or a missing speaker list does not crash the feed.
                    context.startActivity(intent , ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context).toBundle());
                }else {
                    context.startActivity(intent);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Returns the colour code of the session's first track, matched by exact id. It returns an
     * empty string when the session has no id or no tracks, or when nothing matches. The event
     * data must be non-null.
     */
    private String getActvityColor(EventDataActivities activity) {
        String color = "";
        ArrayList<AppConfigEventsTracks> track_list = eventData.getTracks();
        if(activity != null && activity.getId() != null){
            List<String> tracks = activity.getTracks();
            if(tracks != null && !tracks.isEmpty() && track_list != null){
                String track = tracks.get(0);
                for(AppConfigEventsTracks acet : track_list){
                    // This match is case-sensitive, while getTrackName ignores case, so a track id
                    // that differs only in case gets a name but no colour.
                    if(acet != null && acet.getId().equals(track) && acet.getColorCode() != null){
                        return acet.getColorCode();
                    }
                }
            }
        }
        return color;
    }

    private String getTime(String time) {
        String[] start_time = null;
        if(time != null && !time.equals("")){
            start_time = time.split(" ");
        }

        String s_time = "";
        String formatted_start_time;
        if(start_time != null && !start_time.equals("")) {
            String[] s_t_hours = start_time[1].split(":");
            formatted_start_time = time_slot_am_pm(s_t_hours[0]);
            // Hours 0 and 12 both print as 12. Hour 0 gives "12:mm am" and hour 12 gives "12:mm
            // pm", because the am/pm suffix is chosen from the 24-hour value.
            if (Integer.parseInt(s_t_hours[0]) % 12 == 0) {
                s_time = "12" + ":" + s_t_hours[1] + " " + formatted_start_time;
                String s_time_h = "12" + ":" + "00" + formatted_start_time;
            } else {
                s_time = Integer.parseInt(s_t_hours[0]) % 12 + ":" + s_t_hours[1] + " " + formatted_start_time;
                String s_time_h = Integer.parseInt(s_t_hours[0]) % 12 + ":" + "00" + formatted_start_time;
            }

        }


        return s_time;
    }


    /**
     * Hours below 12 are "am" and all others "pm". The input must be numeric or parseInt throws.
     */
    public String time_slot_am_pm(String time){
        String am_pm = "";
        if(Integer.parseInt(time) < 12) {
            am_pm = "am";
        }else{
            am_pm = "pm";
        }
        return am_pm;
    }




    /**
     * Track id to display name, ignoring case. It gives an empty string for a missing list, no
     * match or a null name, so callers can treat empty as "hide".
     */
    public String getTrackName(String trackId){
        ArrayList<AppConfigEventsTracks> eventTracks = eventData.getTracks();
        if(eventTracks == null){
            return "";
        }
        for(AppConfigEventsTracks track : eventTracks){
            if(track != null && track.getId() != null && track.getId().equalsIgnoreCase(trackId)){
                return track.getName() != null ? track.getName() : "";
            }
        }
        return "";
    }
    /**
     * Returns the first multilingual title of the location whose id matches ignoring case, or an
     * empty string. The event must have a locations list.
     */
    public String getLocation(String locationId) {
        ArrayList<EventDataLocations> locations = eventData.getLocations();
        for(EventDataLocations location : locations){
            if(location != null && location.getId().equalsIgnoreCase(locationId)
                    && location.getMultilingual() != null && !location.getMultilingual().isEmpty()
                    && location.getMultilingual().get(0) != null
                    && location.getMultilingual().get(0).getTitle() != null){
                return !location.getMultilingual().get(0).getTitle().equalsIgnoreCase("") ? location.getMultilingual().get(0).getTitle() : "";
            }
        }
        return "";
    }

    /**
     * Flattens every personnel group into a list of names, with one entry per id in order. Unknown
     * ids add an empty string, so the result size equals the total id count.
     */
    private ArrayList<String> getPersonnelNames(ArrayList<EventevntPersonnelsList> personnels) {
        ArrayList<String> personneslNames = new ArrayList<String>();
        for(EventevntPersonnelsList personnel : personnels){
            if(personnel != null
                    && personnel.getPersonnels() != null
                    && !personnel.getPersonnels().isEmpty()){
                for(int i =0 ; i < personnel.getPersonnels().size(); i++){
                    personneslNames.add(getPersonnelNameFromId(personnel.getPersonnels().get(i)));
                }
            }
        }
        return personneslNames;
    }
    /**
     * Looks up a personnel id, ignoring case, and returns its first multilingual title, or an
     * empty string when there is no match.
     */
    private String getPersonnelNameFromId(String perosnnelId) {
        ArrayList<EventPersonals> eventPersonnel = eventData.getPersonnels();
        for(int i = 0; i < eventPersonnel.size(); i++){
            if(eventPersonnel != null
                    && eventPersonnel.get(i) != null
                    && eventPersonnel.get(i).getId() != null
                    && eventPersonnel.get(i).getId().equalsIgnoreCase(perosnnelId)
                    && eventPersonnel.get(i).getMultiLingual() != null
                    && !eventPersonnel.get(i).getMultiLingual().isEmpty()
                    && eventPersonnel.get(i).getMultiLingual().get(0) != null
                    && eventPersonnel.get(i).getMultiLingual().get(0).getTitle() != null){
                return eventPersonnel.get(i).getMultiLingual().get(0).getTitle();
            }
        }
        return "";
    }
    public boolean isEvent() {
        return isEvent;
    }

    /**
     * Changing the mode changes the row count and which sections show, so the caller must notify
     * the adapter afterwards.
     */
    public void setIsEvent(boolean isEvent) {
        this.isEvent = isEvent;
    }

    /**
     * Takes a feedlist index, not an adapter position. An index out of range throws.
     */
    private FeedsListModel getItemAt(int position) {
        return feedlist.get(position);
    }

    /**
     * The count adds one row for the live pager whenever live activities exist in event mode. For example, 5
     * feed entries with live sessions give 6 rows, and an empty feed with live sessions gives 1
     * row.
     */
    @Override
    public int getItemCount() {
        if(feedlist != null && feedlist.isEmpty() && isEvent && liveActivities != null && !liveActivities.isEmpty()){
            return 1;
        }else if(feedlist != null && !feedlist.isEmpty() && isEvent && liveActivities != null && !liveActivities.isEmpty()){
            return feedlist.size() + 1;
        }else if(feedlist != null ){
            // Without a live row, the count equals the feed size. A null feed gives 0 rows even
            // when live sessions exist.
            return feedlist.size();
        }
        return 0;
    }

    public ArrayList<FeedsListModel> getFeedlist() {
        return feedlist;
    }

    /**
     * Replaces the shared list reference. The caller must notify the adapter, as the count and
     * every row change.
     */
    public void setFeedlist(ArrayList<FeedsListModel> feedlist) {
        this.feedlist = feedlist;
    }

    public FeedLoadMoreCallback getOnLoadMoreListener() {
        return onLoadMoreListener;
    }

    public void setOnLoadMoreListener(FeedLoadMoreCallback onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Must be an Activity in practice. Inflation, permission requests, scene transitions and the
     * UI-thread callbacks all cast it.
     */
    private Context context;


    /**
     * Must be called by the host activity with its own result. Only request code 0, the scanner
     * launch in permissionStatus, is handled.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if (requestCode == 0) {
            try {
                // The scanner puts the decoded text in "SCAN_RESULT". Any exception in this block,
                // including one from a missing result, is printed and the scan is dropped.
                String scanningResult = data.getStringExtra("SCAN_RESULT");
                // The listener is registered before submitVenderQR runs so that its callbacks
                // reach this adapter. Both callbacks move to the UI thread before they show a
                // snackbar.
                DALDENIXVendersQRCodeManager.getDALDENIXManager().setVendersQRSubmissionListener(new VendersQRSubmissionListener() {
                    @Override
                    public void sucess(String sucessMessage, String extra) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The outcome is chosen by matching the server's message text,
                                // ignoring case. Any other success message shows nothing.
                                if(sucessMessage.equalsIgnoreCase("QR submission saved successfully")){
                                    if(UserProfileDataManager.getUserProfileDataManager() != null && UserProfileDataManager.getUserProfileDataManager().getiD() != null){
                                        UserProfileData userProfileData = UserProfileDataManager.getUserProfileDataManager().getUserProfileData();
                                        // Missing profile parts are created empty so the profile
                                        // can be synced with the server even for a user with no
                                        // stored data.
                                        if(userProfileData == null){
                                            userProfileData = new UserProfileData();
                                        }
                                        UserProfileGlobalData globalData = userProfileData.getGlobalData();
                                        if(globalData == null){
                                            globalData = new UserProfileGlobalData();
                                        }
                                        userProfileData.setGlobalData(globalData);

                                        ArrayList<UserProfileEventData> userProfileEventDataList = userProfileData.getEventData();
                                        if(userProfileEventDataList == null){
                                            userProfileEventDataList = new ArrayList<>();
                                        }
                                        if(userProfileEventDataList != null && !userProfileEventDataList.isEmpty()){
                                        }
                                        userProfileData.setEventData(userProfileEventDataList);
                                        UserProfileDataManager.getUserProfileDataManager().syncProfileWithServer(userProfileData);
                                    }
                                    NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(context, popColor,"You have successfully checked in.");
                                }else if(sucessMessage.equalsIgnoreCase("Duplicate qr submission")){
                                    // A repeat scan of the same code is reported to the user as
                                    // the same successful check-in.
                                    NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(context, popColor, "You have successfully checked in.");
                                }
                            }
                        });
                    }

                    @Override
                    public void error() {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Any failure reported by the QR manager shows one generic retry
                                // message.
                                NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(context, popColor, "There is some problem checking in right now. Please try again later.");
                            }
                        });
                    }
                });

                // The submission is sent for the signed-in profile's id. A null id skips the
                // submit, and then neither callback fires.
                String attendeeId = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId();
                if(attendeeId != null) {
                    // The environment string sent with the code follows the app controller's
                    // production flag: "prod" in production, "DEV" otherwise.
                    if (AppController.isProduction) {
                        DALDENIXVendersQRCodeManager.getDALDENIXManager().submitVenderQR(AppController.getEventId(), scanningResult, attendeeId, "prod" , AppController.getOrganizerId());
                    } else {
                        DALDENIXVendersQRCodeManager.getDALDENIXManager().submitVenderQR(AppController.getEventId(), scanningResult, attendeeId, "DEV" , AppController.getOrganizerId());
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Get event sponsor from id
     */
    public void getEventSponsor(String id){
        // Cleared first so a failed lookup never leaves the previous row's sponsor in the field.
        // A null id matches no sponsor.
        eventSponser = null;
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if(eventData != null && eventData.getSponsors() != null && !eventData.getSponsors().isEmpty()){
            for( EventSponsers spon : eventData.getSponsors()){
                if(id != null && id.equalsIgnoreCase(spon.getId())){
                    eventSponser = spon;
                    return;
                }
            }
        }
    }

}
