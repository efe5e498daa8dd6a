/*
 * Shows a list of configured events as RecyclerView rows, each with a title, a formatted date
 * range and a square banner, and turns a tap on a row into navigation. onCreateViewHolder inflates
 * each row and registers the adapter itself as the click listener. onBindViewHolder may run an
 * enter animation, then fills the row from the event at that position. A tap finds the row's
 * position through the RecyclerView given to the constructor and stores that event as the selected
 * one in AppController. It then opens the detail screen, or, if the event is already downloaded,
 * sets AppController state from the stored event data and opens the activity named by the event's
 * landing screen setting. The context must be an Activity, because each navigation path casts it
 * to one.
 */
package com.app.daldenix.nvolv.App.Activities.EventList.v2.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Activities.EventDetail.v2.EventDetailV2;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.App.Utils.UtilFunctions;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.MessagingControl.MessagesInboxActivity;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity.AttendeesList;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Controller.SpeakerSponserExibitorListingActivity;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Controller.SponsorListingActivity;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Discover.DiscoverActivity;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Activity.EventTeamLeaderBoard;
import com.app.daldenix.nvolv.Event.Tabs.Map.Activity.V2.MapActivity;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreActivity;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Activity.NotificationActivity;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.MyScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.ResourcesMainActivity;
import com.app.daldenix.nvolv.Event.Tabs.Settings.SettingsActivity;
import com.app.daldenix.nvolv.Event.Tabs.Topics.TopicsActivity;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DaldeNixCheckinManager;
import com.daldenix.model.appdata.AppConfigEvent;
import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataAlerts;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Adapter with a single row type that also serves as the click listener for every row, so onClick
 * has to map the clicked view back to a position through the stored RecyclerView.
 */
public class EventsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * View type returned for every position by getItemViewType and matched in both
     * onCreateViewHolder and onBindViewHolder.
     */
    private final int EVENT_LIST_ITEM = 0;
    private Context context;
    /**
     * Backing list, read by position in both binding and onClick; the constructor keeps the
     * reference it is given, so whoever changes that list must also notify the adapter.
     */
    private ArrayList<AppConfigEvent> events;
    /**
     * Used only by onClick to turn a clicked row view into its layout position.
     */
    private RecyclerView recyclerView;
    /**
     * Highest position already animated; starting at -1 lets position 0 qualify the first time it
     * is bound.
     */
    private int lastAnimatedPosition = -1;
    private static final int ANIMATED_ITEMS_COUNT = 2;
    private static int screenWidth = 0;
    /**
     * Static cache filled by getScreenHeight and shared by every instance of this adapter; 0 means
     * the height has not been measured yet.
     */
    private static int screenHeight = 0;
    private int itemsCount = 0;
    /**
     * Gates runEnterAnimation; its default of false turns the enter animation off.
     */
    private boolean animateItems = false;
    /**
     * Tab list of the event last opened through navigateToLandingTab, used to look up a tab index
     * by name; the field keeps its value between clicks.
     */
    ArrayList<EventevntConfigTabs> moreList = null;

    /**
     * Leaves events and recyclerView null, so getItemCount reports 0 and the list shows no rows.
     */
    public EventsListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The recyclerView passed here should be the one this adapter is attached to, because onClick
     * resolves positions against it.
     */
    public EventsListAdapter(Context context, ArrayList<AppConfigEvent> events, RecyclerView recyclerView) {
        this.context = context;
        this.events = events;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for any view type other than EVENT_LIST_ITEM; since getItemViewType returns
        // only that type, the switch always sets it.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {

            case EVENT_LIST_ITEM:

                // attachToRoot is false because RecyclerView adds the row itself; passing the
                // parent still lets the row's layout params be resolved against it.
                View v = inflater.inflate(R.layout.events_list_row_item, parent, false);
                // One listener, the adapter, serves every row, and the position is looked up at
                // click time, so recycled rows need no new listener when rebound.
                v.setOnClickListener(this);
                viewHolder = new EventsListItemsHolder(v);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case EVENT_LIST_ITEM:
                // The animation is started before the fields are filled; both work on the same
                // item view.
                runEnterAnimation(holder.itemView, position);
                EventsListItemsHolder vh1 = (EventsListItemsHolder) holder;
                setEventListItem(vh1, position);
                break;
        }
    }

    private void setEventListItem(EventsListItemsHolder holder, int position) {

        try {
            if (holder != null) {

                // The position comes from RecyclerView and is below getItemCount, so the lookup
                // into events stays in range.
                AppConfigEvent rowItem = getItemAt(position);

                if (rowItem != null) {

                    // The title comes only from the first multilingual entry; if the list is null
                    // or empty or that title is null, setText is not called and the TextView keeps
                    // its current text.
                    if (rowItem.getMultiLingual() != null && !rowItem.getMultiLingual().isEmpty()) {

                        if (rowItem.getMultiLingual().get(0) != null) {

                            if (rowItem.getMultiLingual().get(0).getTitle() != null) {

                                holder.event_name.setText(rowItem.getMultiLingual().get(0).getTitle());
                            }

                        }
                    }

                    // The first and last list entries give the start and end; with a single entry
                    // both are the same date.
                    if (rowItem.getEventDates() != null && !rowItem.getEventDates().isEmpty()) {

                        String st_date = rowItem.getEventDates().get(0);
                        String en_date = rowItem.getEventDates().get(rowItem.getEventDates().size() - 1);
                        // Only the text before the first space of each entry is passed on to
                        // UtilDataTime.
                        String[] s_date = st_date.split(" ");
                        String[] e_date = en_date.split(" ");
                        String start_date = null, end_date = null;

                        //Checking for valid "Start Date"
                        if (s_date[0] != null && !s_date[0].equals("")) {

                            // Month text, year and day are each parsed from the same date text by
                            // UtilDataTime.
                            String month = UtilDataTime.monthComplete(s_date[0]);
                            int year = UtilDataTime.year(s_date[0]);
                            int day = UtilDataTime.date(s_date[0]);

                            // The formatted start date is built only when the day is 31 or less.
                            // Otherwise start_date stays null, and it is read only by the final
                            // fallback branch below.
                            if (day <= 31) {

                                // For example, a day of 22 gets "nd", so start_date becomes month
                                // + " 22nd " + year.
                                String day_ord = getOrdinalFor(day);
                                start_date = month + " " + day + day_ord + " " + year;
                            }
                        }

                        //Checking for valid "End Date"
                        if (e_date[0] != null && !e_date[0].equals("")) {

                            // Same parsing as for the start date, applied to the last entry.
                            String month = UtilDataTime.monthComplete(e_date[0]);
                            int year = UtilDataTime.year(e_date[0]);
                            int day = UtilDataTime.date(e_date[0]);

                            // A day above 31 leaves end_date null.
                            if (day <= 31) {

                                String day_ord = getOrdinalFor(day);
                                end_date = month + " " + day + day_ord + " " + year;
                            }
                        }

                        // Chooses one of three layouts. This first one is taken when the two month
                        // values compare equal with == and the two years are equal.
                        if (UtilDataTime.monthComplete(s_date[0]) == UtilDataTime.monthComplete(e_date[0]) && UtilDataTime.year(s_date[0]) == UtilDataTime.year(e_date[0])) {

                            // The day numbers are parsed again here rather than reused from the
                            // blocks above.
                            int sD = UtilDataTime.date(s_date[0]);
                            int eD = UtilDataTime.date(e_date[0]);

                            String s_d0;
                            String e_d0;

                            if (sD <= 30) {

                                String s_d_sup = getOrdinalFor(sD);
                            }

                            // Day number with its suffix, for example 3 becomes "3rd".
                            s_d0 = sD + getOrdinalFor(sD);

                            if (eD <= 30) {

                                String e_d_sup = getOrdinalFor(eD);
                            }
                            e_d0 = eD + getOrdinalFor(eD);

                            // When both day numbers are equal, one date is shown, such as "<month>
                            // 3rd <year>"; otherwise the days are joined, such as "<month> 3rd -
                            // 5th <year>". The year always comes from the end date.
                            if (UtilDataTime.date(s_date[0]) == UtilDataTime.date(e_date[0])) {

                                holder.event_date.setText(UtilDataTime.monthComplete(s_date[0]) + " " + s_d0 + " " + UtilDataTime.year(e_date[0]));

                            } else {

                                holder.event_date.setText(UtilDataTime.monthComplete(s_date[0]) + " " + s_d0 + " - " + e_d0 + " " + UtilDataTime.year(e_date[0]));
                            }

                        } else {

                            // Second layout, for month values that compare unequal within the same
                            // year.
                            if (UtilDataTime.monthComplete(s_date[0]) != UtilDataTime.monthComplete(e_date[0]) && UtilDataTime.year(s_date[0]) == UtilDataTime.year(e_date[0])) {

                                int sD = UtilDataTime.date(s_date[0]);
                                int eD = UtilDataTime.date(e_date[0]);

                                String s_d0 = "";
                                String e_d0 = "";

                                if (sD <= 30) {

                                    String s_d_sup = getOrdinalFor(sD);
                                }

                                s_d0 = sD + "" + getOrdinalFor(sD);

                                if (eD <= 30) {

                                    String e_d_sup = getOrdinalFor(eD);
                                }
                                e_d0 = eD + "" + getOrdinalFor(eD);

                                // Produces, for example, "<startMonth> 28th - <endMonth> 2nd
                                // <year>", with the year written once at the end.
                                holder.event_date.setText(UtilDataTime.monthComplete(s_date[0]) + " " + s_d0 + " - " + UtilDataTime.monthComplete(e_date[0]) + " " + e_d0 + " " + UtilDataTime.year(e_date[0]));

                            } else {

                                // Every other case, such as different years, joins the two full
                                // dates built above, for example "<month> 30th <year> - <month>
                                // 2nd <nextYear>".
                                holder.event_date.setText(start_date + " - " + end_date);
                            }
                        }
                    }

                    // A banner is loaded only when a non-empty large URL is present.
                    if (rowItem.getBanner() != null && rowItem.getBanner().getUrlLarge() != null && !rowItem.getBanner().getUrlLarge().isEmpty()) {

                        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                        // The screen width in pixels becomes both the minimum height and the
                        // layout height, so the banner area is a square as wide as the screen.
                        int width = metrics.widthPixels;
                        holder.event_image.setMinimumHeight(width);
                        holder.event_image.getLayoutParams().height = width;
                        // The shared image loader from AppController fetches the image for this
                        // URL and puts it into the view.
                        holder.event_image.setImageUrl(rowItem.getBanner().getUrlLarge(), AppController.getInstance().getImageLoader());
                    } else {
                        // A null URL clears the image, so a recycled row does not keep the banner
                        // of the event it showed before.
                        holder.event_image.setImageUrl(null, AppController.getInstance().getImageLoader());
                    }
                }
            }
        } catch (Exception e) {

            // Any exception during binding is only printed; the row keeps whatever was set before
            // the failure.
            e.printStackTrace();
        }
    }

    /**
     * Returns the English ordinal suffix for a day number. 1, 21 and 31 give "st", 2 and 22 "nd",
     * 3 and 23 "rd", and 11 to 13 give "th".
     */
    public static String getOrdinalFor(int value) {

        // Only the last two digits decide the 11 to 13 case, so 112 keeps tenRemainder 112 and
        // falls to "th", while 23 gives 23 % 10 = 3 and "rd". A negative value leaves a negative
        // remainder and also gets "th".
        int tenRemainder = (value % 100 >= 11 && value % 100 <= 13) ? value : value % 10;

        switch (tenRemainder) {

            case 1:

                return "st";

            case 2:

                return "nd";

            case 3:

                return "rd";

            default:

                return "th";
        }
    }

    @Override
    public void onClick(View view) {

        try {
            // If the view is not a child of recyclerView this returns RecyclerView.NO_POSITION
            // (-1), and events.get then throws into the catch below.
            int itemPosition = recyclerView.getChildLayoutPosition(view);
            AppConfigEvent item = events.get(itemPosition);

            // The selected event is stored before the download check, so both the detail screen
            // and the landing path can read it.
            AppController.setSelected_event(item);
            // A downloaded event goes straight to its landing screen; any other event opens the
            // detail screen first.
            if (item != null && DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(item.getId())) {
                navigateToLandingTab(item);
            } else {
                if (item != null) {
                    // Marker value stored in AppController for the detail screen to read.
                    AppController.setEventDetailFragmentCall("Event_DETAIL");
                    Intent i = new Intent(context, EventDetailV2.class);
                    // This flag, together with overridePendingTransition(0, 0), suppresses the
                    // transition animation.
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    ((Activity) context).startActivity(i);
                    ((Activity) context).overridePendingTransition(0, 0);
                }
            }
        } catch (Exception e) {

            // Failures here, including a ClassCastException when the context is not an Activity,
            // are only printed and the tap has no further effect.
            e.printStackTrace();
        }
    }

    /**
     * Loads the stored data for the event, sets AppController state (schedule restriction, ids,
     * theme, unread alerts), records a launcher badge and a preference, then opens the landing
     * activity. Nothing happens when no stored data exists for the id.
     */
    private void navigateToLandingTab(AppConfigEvent item) {
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(item.getId());
        if (eventData != null) {
            // Must run before the branches below, which read AppController.isRestrictSchedule to
            // choose between the two schedule screens.
            AppController.setIsRestrictSchedule(eventData);
            TextUtils.genericNavigation(eventData);
            AppController.setEventId(eventData.getId());
            AppController.setOrganizerId(eventData.getOrganizerId());
            String landingTab = "";
            // A second lookup by the same id; both eventData and ed are read further down.
            EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(eventData.getId());
            AppController.setEventId(ed.getId());

            // The launcher badge is updated only for a positive count; a count of zero leaves the
            // badge as it was.
            int badgecount = NotificationsUtils.getUnreadNotificationCount(context, ed);
            if (badgecount > 0) {
                Log.d("Badge Count", badgecount + "");
                ShortcutBadger.with(context).count(badgecount);
            }
            if (eventData.getId() != null && !eventData.getId().equalsIgnoreCase("")) {

                // The event id is stored as a preference only when it is non-empty.
                UtilFunctions.setPreference(context, eventData.getId());
            }
            if (ed != null && ed.getEventConfiguration() != null) {

                // The theme is changed only when the configuration names a non-empty theme id.
                if (ed.getEventConfiguration().getThemeId() != null && !ed.getEventConfiguration().getThemeId().equals(""))
                    AppController.setEventTheme(ed.getEventConfiguration().getThemeId());
            }
            // With no landing screen set, landingTab stays "" and falls through to the final else
            // of whichever table runs below.
            if (ed.getEventConfiguration().getLanding_screen() != null && !ed.getEventConfiguration().getLanding_screen().equals(""))
                landingTab = ed.getEventConfiguration().getLanding_screen();

            // The unread alert value is stored only when the event has alerts, and the value
            // stored is the one computed by NotificationsUtils.
            if (ed.getAlerts() != null && ed.getAlerts().size() > 0) {
                int count = 0;
                for (EventDataAlerts eda : ed.getAlerts()) {
                    if (!eda.isRead()) {
                        count++;
                    }
                }
                AppController.setUnReadAlerts(NotificationsUtils.getUnreadNotificationCount(context,ed));
            }
            // Two landing tables, chosen by check-in status. For an event that is not checked in,
            // every branch records a tab position, and an empty or unknown landing screen opens
            // the schedule.
            if (!DaldeNixCheckinManager.getDaldeNixCheckInManager().isCheckidIn(eventData.getId())) {
                new Intent();
                if (eventData != null && eventData.getEventConfiguration() != null) {
                    // moreList is replaced with this event's tabs before any index lookup; without
                    // a configuration it keeps the tabs from the previous event.
                    moreList = eventData.getEventConfiguration().getTabs();
                    AppController.setIsRestrictSchedule(eventData);
                }
                Intent i;
                // Each branch looks up the tab's index by name in moreList, stores it with
                // setTabPosition, and builds the intent for that screen.
                if (landingTab.equals("ALERTS")) {
                    int pos = TextUtils.getIndexByTabname("ALERTS", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, NotificationActivity.class);
                } else if (landingTab.equals("PROGRAM")) {
                    int pos = TextUtils.getIndexByTabname("PROGRAM", moreList);
                    AppController.setTabPosition(pos);
                    // A restricted schedule opens MyScheduleActivity with the tab index as a
                    // string extra; otherwise ScheduleActivity opens with an empty "activity"
                    // extra.
                    if (AppController.isRestrictSchedule) {
                        i = new Intent(context, MyScheduleActivity.class);
                        i.putExtra("tabposition", "" + pos);
                    } else {
                        i = new Intent(context, ScheduleActivity.class);
                        i.putExtra("activity", "");
                    }
                } else if (landingTab.equals("EXPO")) {
                    int pos = TextUtils.getIndexByTabname("EXPO", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, DiscoverActivity.class);
                } else if (landingTab.equals("LEADERBOARD")) {
                    int pos = TextUtils.getIndexByTabname("LEADERBOARD", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, EventTeamLeaderBoard.class);
                } else if (landingTab.equals("DISCOVER")) {
                    int pos = TextUtils.getIndexByTabname("DISCOVER", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, DiscoverActivity.class);
                } else if (landingTab.equals("FEEDS")) {
                    int pos = TextUtils.getIndexByTabname("FEEDS", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, FeedListActivity.class);
                } else if (landingTab.equals("PERSONNEL")) {
                    int pos = TextUtils.getIndexByTabname("PERSONNEL", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, DiscoverActivity.class);
                } else if (landingTab.equals("INFO")) {
                    int pos = TextUtils.getIndexByTabname("INFO", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, EventDetailV2.class);
                } else if (landingTab.equals("PROFILE")) {
                    int pos = TextUtils.getIndexByTabname("PROFILE", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, MoreActivity.class);
                } else if (landingTab.equals("COMMUNITY")) {
                    int pos = TextUtils.getIndexByTabname("COMMUNITY", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, DiscoverActivity.class);
                } else if (landingTab.equals("MESSAGES")) {
                    int pos = TextUtils.getIndexByTabname("MESSAGES", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, MessagesInboxActivity.class);
                } else if (landingTab.equals("RESOURCES")) {
                    int pos = TextUtils.getIndexByTabname("RESOURCES", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, ResourcesMainActivity.class);
                } else if (landingTab.equals("TOPICS")) {
                    int pos = TextUtils.getIndexByTabname("TOPICS", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, TopicsActivity.class);
                } else if (landingTab.equals("SETTINGS")) {
                    int pos = TextUtils.getIndexByTabname("SETTINGS", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, SettingsActivity.class);
                } else if (landingTab.equals("EXHIBITORS")) {
                    int pos = TextUtils.getIndexByTabname("EXHIBITORS", moreList);
                    AppController.setTabPosition(pos);
                    // Listing screens get a listing type, a mainTab flag and a title; the title
                    // falls back to a constant default when the event strings have none or an
                    // empty one.
                    i = new Intent(context, SpeakerSponserExibitorListingActivity.class);
                    i.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_EXIBITOR);
                    i.putExtra("mainTab", true);
                    String titleTemp = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE);
                    if (null == titleTemp || titleTemp.equalsIgnoreCase("")) {
                        titleTemp = EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE_VAL;
                    }
                    i.putExtra("listingTitle", titleTemp);
                } else if (landingTab.equals("SPONSORS")) {
                    int pos = TextUtils.getIndexByTabname("SPONSORS", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, SponsorListingActivity.class);
                    i.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_SPONSOR);
                    i.putExtra("mainTab", true);
                    String title = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE);
                    if (null == title || title.equalsIgnoreCase("")) {
                        title = EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE_VAL;
                    }

                    i.putExtra("listingTitle", title);
                } else if (landingTab.equals("SPEAKERS")) {
                    int pos = TextUtils.getIndexByTabname("SPEAKERS", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, SpeakerSponserExibitorListingActivity.class);
                    i.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_SPEAKER);
                    i.putExtra("mainTab", true);
                    String title = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE);
                    if (null == title || title.equalsIgnoreCase("")) {
                        title = EventConstants.DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE_VAL;
                    }
                    i.putExtra("listingTitle", title);

                } else if (landingTab.equals("MAPS")) {
                    int pos = TextUtils.getIndexByTabname("MAPS", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, MapActivity.class);

                } else if (landingTab.equals("ATTENDEES")) {
                    int pos = TextUtils.getIndexByTabname("ATTENDEES", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, AttendeesList.class);
                    i.putExtra("controlType", "EventAttendee");
                    i.putExtra("mainTab", true);
                } else {
                    // An empty or unrecognised landing screen is handled exactly like PROGRAM.
                    int pos = TextUtils.getIndexByTabname("PROGRAM", moreList);
                    AppController.setTabPosition(pos);
                    if (AppController.isRestrictSchedule) {
                        i = new Intent(context, MyScheduleActivity.class);
                        i.putExtra("tabposition", "" + pos);
                    } else {
                        i = new Intent(context, ScheduleActivity.class);
                        i.putExtra("activity", "");
                    }
                }
                // Same suppression of the transition animation as in onClick.
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                ((Activity) context).startActivity(i);
                ((Activity) context).overridePendingTransition(0, 0);
            } else {
                // Table for a checked-in event; it mostly mirrors the one above, differing in a
                // few branches and in its default.
                new Intent();
                if (eventData != null && eventData.getEventConfiguration() != null) {
                    moreList = eventData.getEventConfiguration().getTabs();
                    AppController.setIsRestrictSchedule(eventData);
                }
                Intent i;
                // In this table ALERTS, PROGRAM, EXHIBITORS and SPONSORS open their screens
                // without calling setTabPosition, so the stored tab position keeps its earlier
                // value; PROGRAM still computes the index for the MyScheduleActivity extra.
                if (landingTab.equals("ALERTS")) {
                    i = new Intent(context, NotificationActivity.class);
                } else if (landingTab.equals("PROGRAM")) {
                    if (AppController.isRestrictSchedule) {
                        int pos = TextUtils.getIndexByTabname("PROGRAM", moreList);
                        i = new Intent(context, MyScheduleActivity.class);
                        i.putExtra("tabposition", "" + pos);
                    } else {
                        i = new Intent(context, ScheduleActivity.class);
                        i.putExtra("activity", "");
                    }
                } else if (landingTab.equals("EXPO")) {
                    int pos = TextUtils.getIndexByTabname("EXPO", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, DiscoverActivity.class);
                } else if (landingTab.equals("DISCOVER")) {
                    int pos = TextUtils.getIndexByTabname("DISCOVER", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, DiscoverActivity.class);
                } else if (landingTab.equals("LEADERBOARD")) {
                    int pos = TextUtils.getIndexByTabname("LEADERBOARD", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, EventTeamLeaderBoard.class);
                } else if (landingTab.equals("FEEDS")) {
                    int pos = TextUtils.getIndexByTabname("FEEDS", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, FeedListActivity.class);
                } else if (landingTab.equals("PERSONNEL")) {
                    int pos = TextUtils.getIndexByTabname("PERSONNEL", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, DiscoverActivity.class);
                } else if (landingTab.equals("INFO")) {
                    int pos = TextUtils.getIndexByTabname("INFO", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, EventDetailV2.class);
                } else if (landingTab.equals("PROFILE")) {
                    int pos = TextUtils.getIndexByTabname("PROFILE", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, MoreActivity.class);
                } else if (landingTab.equals("COMMUNITY")) {
                    int pos = TextUtils.getIndexByTabname("COMMUNITY", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, DiscoverActivity.class);
                } else if (landingTab.equals("EXHIBITORS")) {
                    i = new Intent(context, SpeakerSponserExibitorListingActivity.class);
                    i.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_EXIBITOR);
                    i.putExtra("mainTab", true);
                    String titleTemp = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE);
                    if (null == titleTemp || titleTemp.equalsIgnoreCase("")) {
                        titleTemp = EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE_VAL;
                    }
                    i.putExtra("listingTitle", titleTemp);
                } else if (landingTab.equals("SPONSORS")) {
                    i = new Intent(context, SponsorListingActivity.class);
                    i.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_SPONSOR);
                    i.putExtra("mainTab", true);
                    String title = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE);
                    if (null == title || title.equalsIgnoreCase("")) {
                        title = EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE_VAL;
                    }

                    i.putExtra("listingTitle", title);
                } else if (landingTab.equals("SPEAKERS")) {
                    int pos = TextUtils.getIndexByTabname("SPEAKERS", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, SpeakerSponserExibitorListingActivity.class);
                    i.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_SPEAKER);
                    i.putExtra("mainTab", true);
                    String title = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE);
                    if (null == title || title.equalsIgnoreCase("")) {
                        title = EventConstants.DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE_VAL;
                    }
                    i.putExtra("listingTitle", title);
                } else if (landingTab.equals("MESSAGES")) {
                    int pos = TextUtils.getIndexByTabname("MESSAGES", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, MessagesInboxActivity.class);
                } else if (landingTab.equals("RESOURCES")) {
                    int pos = TextUtils.getIndexByTabname("RESOURCES", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, ResourcesMainActivity.class);
                } else if (landingTab.equals("TOPICS")) {
                    int pos = TextUtils.getIndexByTabname("TOPICS", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, TopicsActivity.class);
                } else if (landingTab.equals("SETTINGS")) {
                    int pos = TextUtils.getIndexByTabname("SETTINGS", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, SettingsActivity.class);

                } else if (landingTab.equals("MAPS")) {
                    int pos = TextUtils.getIndexByTabname("MAPS", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, MapActivity.class);

                } else if (landingTab.equals("ATTENDEES")) {
                    int pos = TextUtils.getIndexByTabname("ATTENDEES", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, AttendeesList.class);
                    i.putExtra("controlType", "EventAttendee");
                    i.putExtra("mainTab", true);
                } else {
                    // The default for a checked-in event is the feed, not the schedule.
                    int pos = TextUtils.getIndexByTabname("FEEDS", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(context, FeedListActivity.class);
                }
                // Same suppression of the transition animation.
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                ((Activity) context).startActivity(i);
                ((Activity) context).overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses the one row type, which is why onCreateViewHolder handles only this
        // case.
        return EVENT_LIST_ITEM;
    }

    @Override
    public int getItemCount() {
        // A null list, as left by the single-argument constructor, reports zero rows.
        return (events != null) ? events.size() : 0;
    }

    private AppConfigEvent getItemAt(int position) {
        // There is no bounds check; positions passed in come from RecyclerView or from a row's
        // layout position.
        return events.get(position);
    }

    private void runEnterAnimation(View view, int position) {
        // The animation runs only when animateItems is set, only for position 0, and only once:
        // from -1, binding position 0 animates and sets lastAnimatedPosition to 0, after which 0 >
        // 0 fails.
        if (animateItems && position < 1 && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            // The row starts one screen height below its place and slides back to 0 over 700 ms,
            // slowing down with a deceleration factor of 3.
            view.setTranslationY(getScreenHeight(context));
            view.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(3.f))
                    .setDuration(700)
                    .start();
        }
    }

    public static int getScreenHeight(Context c) {
        // Measured only while the cache is 0; later calls return the stored height even if the
        // display size changes, for example after rotation.
        if (screenHeight == 0) {
            WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenHeight = size.y;
        }
        return screenHeight;
    }

    /**
     * Holds the row's child views, looked up once per inflated row; onBindViewHolder casts holders
     * to this type.
     */
    public class EventsListItemsHolder extends RecyclerView.ViewHolder {
        NetworkImageView event_image;
        TextView event_name, event_date, event_location;

        public EventsListItemsHolder(View view) {
            super(view);
            // These casts assume the row layout defines these ids with these view types; otherwise
            // construction fails in onCreateViewHolder.
            event_image = (NetworkImageView) view.findViewById(R.id.event_image);
            event_name = (TextView) view.findViewById(R.id.event_name);
            event_date = (TextView) view.findViewById(R.id.event_date);
            event_location = (TextView) view.findViewById(R.id.event_location);
        }
    }
}
