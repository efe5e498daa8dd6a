/*
 * Resolves colours and display strings for the current event from the event configuration held by
 * DALDENIXDataManager. When no configured value matches, it falls back to a fixed hex string, a
 * colour resource or a label given by the caller. genericNavigation turns the configured tab list
 * into bottom-bar items stored on AppController, and genericNavigationClick and openTab route a
 * tapped position back through the same list, so both apply the same rule: with more than five
 * tabs, position 4 is the More entry. Each navigation overwrites the shared static intent, starts
 * the new screen and finishes the current one. updateDailyQRScanRecord clears the scanned flag on
 * vendors whose scan day is earlier than today when exhibitor QR frequency is daily.
 */
package com.app.daldenix.nvolv.Event.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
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
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.MyScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Tabs.QRScanner.QRScannerActivity;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.ResourcesMainActivity;
import com.app.daldenix.nvolv.Event.Tabs.Settings.SettingsActivity;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity.OverFlowSurveyList;
import com.app.daldenix.nvolv.Event.Tabs.Topics.TopicsActivity;
import com.app.daldenix.nvolv.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.eventdata.AppEventVendors;
import com.daldenix.model.eventdata.EventColors;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;
import java.util.Date;

public class TextUtils {
    /**
     * Shared by every navigation branch. Each branch reassigns it to the new screen's Intent just
     * before startActivity, so it holds only the most recently built one.
     */
    static Intent intent;
    static Activity activity;

    /**
     * Walks the current event's colour list and returns the colour string of the first entry whose
     * key matches case-insensitively. A missing manager, event data, configuration or list, no
     * match, or any exception thrown during the walk all lead to the fixed fallback string below.
     */
    public static String getColor(@NonNull Context activity, @NonNull String key) {
        try {
            if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {
                EventData eventListModel = DALDENIXDataManager.getDALDENIXManager().getEventData();
                if (eventListModel.getEventConfiguration() != null && eventListModel.getEventConfiguration().getColours() != null) {
                    ArrayList<EventColors> colorsArrayList = eventListModel.getEventConfiguration().getColours();
                    if (colorsArrayList != null) {
                        for (EventColors color : colorsArrayList) {
                            // The stored colour string is returned as it is, with no check for
                            // null or empty; only getColorFrom and getColorFromPush skip blank
                            // values.
                            if (color.getKey().equalsIgnoreCase(key))
                                return color.getColor();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Exceptions are printed and swallowed, so the caller always receives a string.
            ex.printStackTrace();
        }
        // Fallback hex colour string, returned whenever no configured colour is found.
        return "#F77143";
    }

    /**
     * Same lookup as getColor, but the event data comes from
     * getEventData(AppController.getEventId()), the event whose id AppController holds. A null
     * result from that lookup also falls through to the fallback.
     */
    public static String getColorPush(@NonNull Context activity, @NonNull String key) {
        try {
            if (DALDENIXDataManager.getDALDENIXManager() != null) {
                EventData eventListModel = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
                if (eventListModel != null && eventListModel.getEventConfiguration() != null && eventListModel.getEventConfiguration().getColours() != null) {
                    ArrayList<EventColors> colorsArrayList = eventListModel.getEventConfiguration().getColours();
                    if (colorsArrayList != null) {
                        for (EventColors color : colorsArrayList) {
                            if (color.getKey().equalsIgnoreCase(key))
                                return color.getColor();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "#F77143";
    }

    /**
     * Returns a packed ARGB int. The colour resource passed as color is resolved first as the
     * default. It is then replaced by the configured colour whose key matches case-insensitively,
     * provided key is non-empty and the entry's colour string is non-empty. Example: an entry with
     * colour "#112233" yields Color.parseColor("#112233"), that is 0xFF112233; an entry with an
     * empty colour is skipped and the loop keeps looking.
     */
    public static int getColorFrom(Context context, String key, int color) {
        int colorToShow;
        try {
            // A NullPointerException from ContextCompat.getColor sends resolution to the
            // SDK-dependent getColor calls below; any other exception propagates to the caller.
            colorToShow = ContextCompat.getColor(context, color);
        } catch (NullPointerException e) {
            // On API 23 (M) and later Context.getColor is used, otherwise the older
            // Resources.getColor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                colorToShow = context.getColor(color);

            } else {
                colorToShow = context.getResources().getColor(color);

            }
        }
        // A null or empty key skips the configuration lookup, so the resource colour is the
        // result.
        if (key != null && !key.equals("")) {
            if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {
                EventData eventListModel = DALDENIXDataManager.getDALDENIXManager().getEventData();
                if (eventListModel.getEventConfiguration() != null && eventListModel.getEventConfiguration().getColours() != null) {
                    ArrayList<EventColors> colorsArrayList = eventListModel.getEventConfiguration().getColours();
                    if (colorsArrayList != null) {
                        for (EventColors colorResult : colorsArrayList) {
                            if (colorResult.getKey().equalsIgnoreCase(key)) {
                                if (colorResult.getColor() != null && !colorResult.getColor().equalsIgnoreCase("")) {
                                    // Color.parseColor throws IllegalArgumentException for a
                                    // string it cannot parse, and nothing here catches it, so that
                                    // exception reaches the caller.
                                    colorToShow = Color.parseColor(colorResult.getColor());
                                    // Stops at the first usable match, so a later entry with the
                                    // same key never wins.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return colorToShow;
    }

    /**
     * Push variant of getColorFrom, with the same resource default and override rules. The
     * configuration is read from the event whose id AppController.getEventId() returns, and a null
     * event from that lookup leaves the resource colour in place.
     */
    public static int getColorFromPush(Context context, String key, int color) {
        int colorToShow;
        try {
            colorToShow = ContextCompat.getColor(context, color);
        } catch (NullPointerException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                colorToShow = context.getColor(color);

            } else {
                colorToShow = context.getResources().getColor(color);

            }
        }
        if (key != null && !key.equals("")) {
            if (DALDENIXDataManager.getDALDENIXManager() != null) {
                EventData eventListModel = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
                if (eventListModel != null && eventListModel.getEventConfiguration() != null && eventListModel.getEventConfiguration().getColours() != null) {
                    ArrayList<EventColors> colorsArrayList = eventListModel.getEventConfiguration().getColours();
                    if (colorsArrayList != null) {
                        for (EventColors colorResult : colorsArrayList) {
                            if (colorResult.getKey().equalsIgnoreCase(key)) {
                                if (colorResult.getColor() != null && !colorResult.getColor().equalsIgnoreCase("")) {
                                    colorToShow = Color.parseColor(colorResult.getColor());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return colorToShow;
    }

    /**
     * Resolves a colour resource through ContextCompat on API 23 (M) and later, and through
     * Resources.getColor below that. No event configuration is consulted.
     */
    public static final int getColorMarsh(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    /**
     * Hides the soft keyboard for the activity's window; activity must be non-null.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, a newly created View stands in so that getWindowToken is called on
        // an object rather than on null.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns the text of the first configured entry whose key equals the given key exactly
     * (case-sensitive). It returns "" when the configuration, the text list or a match is missing.
     * A matching entry with null text yields null, which is why every caller below tests for both
     * null and empty.
     */
    public static String getEventStringsFromKey(String key) {
        String text = "";
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if (eventData != null && eventData.getEventConfiguration() != null
                && eventData.getEventConfiguration().getTexts() != null && eventData.getEventConfiguration().getTexts().getTexts() != null &&
                eventData.getEventConfiguration().getTexts().getTexts().size() > 0) {
            for (AppConfigTextArray appConfigTexts : eventData.getEventConfiguration().getTexts().getTexts()) {
                if (appConfigTexts.getKey().equals(key)) {
                    text = appConfigTexts.getText();
                    break;
                }
            }
        }
        return text;
    }

    /**
     * Sets the TextView to the configured text for KeyName, or to DynamicTextLabel when none is
     * configured. Example: if no entry has that key, getEventStringsFromKey returns "" and the
     * label is shown.
     */
    public static void SetTexts(String KeyName, String DynamicTextLabel, TextView txt) {
        String DynamicValue = getEventStringsFromKey(KeyName);
        if (DynamicValue == null || DynamicValue.equalsIgnoreCase("")) {
            DynamicValue = DynamicTextLabel;
        }
        txt.setText(DynamicValue);
    }

    /**
     * Same fallback rule as SetTexts, but returns the chosen string instead of applying it to a
     * view.
     */
    public static String getValuebyKey(String KeyName, String DynamicTextLabel) {
        String DynamicValue = getEventStringsFromKey(KeyName);
        if (DynamicValue == null || DynamicValue.equalsIgnoreCase("")) {
            DynamicValue = DynamicTextLabel;
        }
        return DynamicValue;
    }

    /**
     * Applies the configured-or-fallback string as the EditText's hint, not its text, so any typed
     * content is left alone.
     */
    public static void SetTextsEdit(String KeyName, String DynamicTextLabel, EditText edittxt) {
        String DynamicValue = getEventStringsFromKey(KeyName);
        if (DynamicValue == null || DynamicValue.equalsIgnoreCase("")) {
            DynamicValue = DynamicTextLabel;
        }
        edittxt.setHint(DynamicValue);
    }

    /**
     * Button form of SetTexts; the chosen string becomes the button's label.
     */
    public static void SetTextsButton(String KeyName, String DynamicTextLabel, Button btn) {
        String DynamicValue = getEventStringsFromKey(KeyName);
        if (DynamicValue == null || DynamicValue.equalsIgnoreCase("")) {
            DynamicValue = DynamicTextLabel;
        }
        btn.setText(DynamicValue);
    }

    /**
     * Uses the configured-or-fallback string as the ProgressDialog's message.
     */
    public static void SetProgressDilogues(String KeyName, String DynamicTextLabel, ProgressDialog txt) {
        String DynamicValue = getEventStringsFromKey(KeyName);
        if (DynamicValue == null || DynamicValue.equalsIgnoreCase("")) {
            DynamicValue = DynamicTextLabel;
        }
        txt.setMessage(DynamicValue);
    }

    /**
     * Returns the title of the first multilingual entry of the first tab whose key matches tabKey
     * case-insensitively and that has such a title. A matching tab is passed over, and the search
     * continues, if its multilingual list is null or empty, its first entry is null or that
     * entry's title is null. Null entries in the tab list are skipped, and "" comes back when
     * nothing qualifies.
     */
    public static String getTabTextUsingKey(Context context, String tabKey, EventData eventData) {
        String tabText = "";
        if (eventData != null && eventData.getEventConfiguration()!=null && eventData.getEventConfiguration().getTabs() != null && !eventData.getEventConfiguration().getTabs().isEmpty()) {
            for (EventevntConfigTabs appConfigEventsTabs : eventData.getEventConfiguration().getTabs()) {
                if(appConfigEventsTabs != null && appConfigEventsTabs.getTab().equalsIgnoreCase(tabKey)){
                    if(appConfigEventsTabs.getMultiLingual() != null && !appConfigEventsTabs.getMultiLingual().isEmpty()) {
                        if(appConfigEventsTabs.getMultiLingual().get(0) != null ) {
                            if(appConfigEventsTabs.getMultiLingual().get(0).getTitle() != null)
                            return appConfigEventsTabs.getMultiLingual().get(0).getTitle();
                        }
                    }
                }
            }
        }
        return tabText;
    }

    public static void genericNavigation(EventData eventData) {
        ArrayList<AHBottomNavigationItem> items = new ArrayList<>();
        // The event configuration and its tab list must be non-null. Every tab placed on the bar
        // reads getMultiLingual().get(0), so each such tab needs at least one multilingual entry.
        ArrayList<EventevntConfigTabs> moreList = eventData.getEventConfiguration().getTabs();

        // At most five slots are built, and never more than the tab list holds. When it
        // holds more than five, slots 0 to 3 come from the list and slot 4 is the "More" entry,
        // which gives four configured tabs plus More.
        for (int i = 0; i < Math.min(5, moreList.size()); i++) {
            // With more than five tabs the fifth slot becomes the "More" entry
            if (moreList.size() > 5 && i == 4) {
                // The More item takes its title from a string resource, not from the event
                // configuration.
                items.add(new AHBottomNavigationItem(R.string.more_title, R.drawable.ic_tab_more, R.color.blue));

            } else {
                // The switch on the tab key is case-sensitive, unlike getTabTextUsingKey. A key
                // with no case only prints "Invalid" and adds no item, so the bar then holds fewer
                // items than the slots visited.
                switch (moreList.get(i).getTab()) {
                    case "PROGRAM":
                        // The title comes from the tab's first multilingual entry, and the icon is
                        // chosen per key.
                        items.add(new AHBottomNavigationItem(moreList.get(i).getMultiLingual().get(0).getTitle(), R.drawable.ic_tab_calendar, R.color.fpi_default_indicator_active_color));

                        break;
                    case "DISCOVER":
                        items.add(new AHBottomNavigationItem(moreList.get(i).getMultiLingual().get(0).getTitle(), R.drawable.ic_tab_discover, R.color.user_yellow_background));
                        break;
                    case "FEEDS":
                        items.add(new AHBottomNavigationItem(moreList.get(i).getMultiLingual().get(0).getTitle(), R.drawable.ic_tab_activity, R.color.fpi_default_indicator_active_color));
                        break;
                    case "TOPICS":
                        items.add(new AHBottomNavigationItem(moreList.get(i).getMultiLingual().get(0).getTitle(), R.drawable.ic_tab_topic, R.color.fpi_default_indicator_active_color));
                        break;
                    case "RESOURCES":
                        items.add(new AHBottomNavigationItem(moreList.get(i).getMultiLingual().get(0).getTitle(), R.drawable.ic_tab_resource, R.color.fpi_default_indicator_active_color));
                        break;
                    case "POLLS":
                        items.add(new AHBottomNavigationItem(moreList.get(i).getMultiLingual().get(0).getTitle(), R.drawable.ic_tab_poll, R.color.user_yellow_background));
                        break;
                    case "SURVEYS":
                        items.add(new AHBottomNavigationItem(moreList.get(i).getMultiLingual().get(0).getTitle(), R.drawable.ic_tab_survey, R.color.fpi_default_indicator_active_color));
                        break;
                    case "ALERTS":
                        items.add(new AHBottomNavigationItem(moreList.get(i).getMultiLingual().get(0).getTitle(), R.drawable.ic_tab_bell, R.color.fpi_default_indicator_active_color));
                        break;
                    case "MESSAGES":
                        items.add(new AHBottomNavigationItem(moreList.get(i).getMultiLingual().get(0).getTitle(), R.drawable.ic_tab_message, R.color.fpi_default_indicator_active_color));
                        break;
                    case "SPONSORS":
                        items.add(new AHBottomNavigationItem(moreList.get(i).getMultiLingual().get(0).getTitle(), R.drawable.ic_tab_sponsor, R.color.fpi_default_indicator_active_color));
                        break;
                    case "EXHIBITORS":
                        items.add(new AHBottomNavigationItem(moreList.get(i).getMultiLingual().get(0).getTitle(), R.drawable.ic_tab_exhibitor, R.color.fpi_default_indicator_active_color));
                        break;
                    case "MAPS":
                        items.add(new AHBottomNavigationItem(moreList.get(i).getMultiLingual().get(0).getTitle(), R.drawable.ic_tab_map, R.color.fpi_default_indicator_active_color));
                        break;
                    case "ATTENDEES":
                        items.add(new AHBottomNavigationItem(moreList.get(i).getMultiLingual().get(0).getTitle(), R.drawable.ic_tab_attendee, R.color.fpi_default_indicator_active_color));
                        break;
                    case "SPEAKERS":
                        items.add(new AHBottomNavigationItem(moreList.get(i).getMultiLingual().get(0).getTitle(), R.drawable.ic_tab_speaker, R.color.fpi_default_indicator_active_color));
                        break;
                    case "SETTINGS":
                        items.add(new AHBottomNavigationItem(moreList.get(i).getMultiLingual().get(0).getTitle(), R.drawable.ic_tab_setting, R.color.fpi_default_indicator_active_color));
                        break;
                    case "QRCODESCANNER":
                        items.add(new AHBottomNavigationItem(moreList.get(i).getMultiLingual().get(0).getTitle(), R.drawable.ic_tab_qr_code, R.color.fpi_default_indicator_active_color));
                        break;
                    case "LEADERBOARD":
                        items.add(new AHBottomNavigationItem(moreList.get(i).getMultiLingual().get(0).getTitle(), R.drawable.ic_tab_trophy, R.color.fpi_default_indicator_active_color));
                        break;
                    default:
                        System.out.println("Invalid");
                        break;
                }


            }
        }

        // The finished list replaces the bar items held by AppController. Nothing is returned, so
        // callers get the result only through AppController.
        AppController.setBottmBarItems(items);


    }

    /**
     * Installs the tab listener on bottomNavigation. myPostion is the index of the tab whose
     * screen hosts the bar. moreList should be the same list genericNavigation built from, so that
     * bar positions match list indices.
     */
    public static void genericNavigationClick(Activity activity, AHBottomNavigation bottomNavigation, int myPostion, ArrayList<EventevntConfigTabs> moreList) {
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {

                // Tapping the tab already shown does nothing, so the current screen is not
                // restarted.
                if (position != myPostion) {
                    // Mirrors genericNavigation: with more than five tabs, position 4 is the More
                    // entry, so MoreActivity opens instead of indexing moreList. Example: with
                    // seven tabs, a tap on position 4 opens More, while a tap on position 2 opens
                    // the screen for moreList.get(2).
                    if (moreList.size() > 5 && position == 4) {
                        AppController.setTabPosition(position);
                        intent = new Intent(activity, MoreActivity.class);
                        activity.startActivity(intent);
                        // Zero transition animations make the switch between tab screens instant.
                        // Finishing the current activity removes it from the back stack, so
                        // switching tabs does not pile up screens.
                        activity.overridePendingTransition(0, 0);
                        activity.finish();
                    } else {
                        openTab(activity, position, moreList);
                    }

                }
                return true;
            }
        });
    }

    /**
     * Starts the screen of the tab at that index of moreList (with the extras it needs) and
     * finishes activity: the routing of the bottom bar and of the More list.
     */
    public static void openTab(Activity activity, int position, ArrayList<EventevntConfigTabs> moreList) {
                        // Tab keys with no case here do nothing when tapped.
                        switch (moreList.get(position).getTab()) {
                            case "PROGRAM":
                                // Every case stores the tapped position on AppController before
                                // starting the new screen and finishing the current one.
                                AppController.setTabPosition(position);
                                // With restricted scheduling, MyScheduleActivity opens and
                                // receives the position as a string extra. Otherwise
                                // ScheduleActivity opens with an empty "activity" extra.
                                if (AppController.isRestrictSchedule) {
                                    intent = new Intent(activity, MyScheduleActivity.class);
                                    intent.putExtra("tabposition", position + "");

                                } else {
                                    intent = new Intent(activity, ScheduleActivity.class);
                                    intent.putExtra("activity", "");

                                }
                                activity.startActivity(intent);
                                activity.overridePendingTransition(0, 0);
                                activity.finish();
                                break;
                            case "DISCOVER":
                                AppController.setTabPosition(position);
                                intent = new Intent(activity, DiscoverActivity.class);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(0, 0);
                                activity.finish();
                                break;
                            case "FEEDS":
                                AppController.setTabPosition(position);
                                intent = new Intent(activity, FeedListActivity.class);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(0, 0);
                                activity.finish();
                                break;
                            case "TOPICS":
                                AppController.setTabPosition(position);
                                intent = new Intent(activity, TopicsActivity.class);
                                // TopicsActivity receives the position as an int extra, unlike the
                                // string form sent to MyScheduleActivity.
                                intent.putExtra("position", position);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(0, 0);
                                activity.finish();
                                break;
                            case "RESOURCES":
                                AppController.setTabPosition(position);
                                intent = new Intent(activity, ResourcesMainActivity.class);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(0, 0);
                                activity.finish();
                                break;
                            case "MESSAGES":
                                AppController.setTabPosition(position);
                                intent = new Intent(activity, MessagesInboxActivity.class);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(0, 0);
                                activity.finish();
                                break;
                            case "POLLS":
                                AppController.setTabPosition(position);
                                // The favourite session list is recomputed from the current event
                                // data and stored on AppController before the survey list opens.
                                // POLLS and SURVEYS differ only in the feedbackType extra.
                                AppController.setFavSessionList(ScheduleDetailUtils.getFavActivityList(activity, DALDENIXDataManager.getDALDENIXManager().getEventData()));
                                intent = new Intent(activity, OverFlowSurveyList.class);
                                intent.putExtra("feedbackType", EventConstants.POLL);
                                intent.putExtra("sessionName", "SessionName");
                                intent.putExtra("eventLevel", "true");
                                // The header title reads the tab's first multilingual entry, which
                                // must exist.
                                intent.putExtra("headerTitle", moreList.get(position).getMultiLingual().get(0).getTitle());
                                activity.startActivity(intent);
                                activity.overridePendingTransition(0, 0);
                                activity.finish();
                                break;
                            case "SURVEYS":
                                AppController.setTabPosition(position);
                                AppController.setFavSessionList(ScheduleDetailUtils.getFavActivityList(activity, DALDENIXDataManager.getDALDENIXManager().getEventData()));
                                intent = new Intent(activity, OverFlowSurveyList.class);
                                intent.putExtra("feedbackType", EventConstants.SURVEY);
                                intent.putExtra("sessionName", "SessionName");
                                intent.putExtra("eventLevel", "true");
                                intent.putExtra("headerTitle", moreList.get(position).getMultiLingual().get(0).getTitle());
                                activity.startActivity(intent);
                                activity.overridePendingTransition(0, 0);
                                activity.finish();
                                break;
                            case "ALERTS":
                                AppController.setTabPosition(position);
                                intent = new Intent(activity, NotificationActivity.class);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(0, 0);
                                activity.finish();
                                break;
                            case "MAPS":
                                AppController.setTabPosition(position);
                                intent = new Intent(activity, MapActivity.class);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(0, 0);
                                activity.finish();
                                break;
                            case "SPONSORS":
                                AppController.setTabPosition(position);
                                intent = new Intent(activity, SponsorListingActivity.class);
                                // Sponsors open their own listing activity. Exhibitors and
                                // speakers share SpeakerSponserExibitorListingActivity and are
                                // told apart by the listingType extra.
                                intent.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_SPONSOR);
                                intent.putExtra("mainTab", true);
                                // The listing title is the event's configured text for this key,
                                // or the constant's default value when that text is null or empty.
                                // The exhibitor and speaker cases below follow the same pattern
                                // with their own keys.
                                String title = getEventStringsFromKey(EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE);
                                if (title == null || title.equalsIgnoreCase(""))
                                    title = EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE_VAL;
                                intent.putExtra("listingTitle", title);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(0, 0);
                                activity.finish();
                                break;

                            case "EXHIBITORS":
                                AppController.setTabPosition(position);
                                intent = new Intent(activity, SpeakerSponserExibitorListingActivity.class);
                                intent.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_EXIBITOR);
                                intent.putExtra("mainTab", true);
                                String titleTemp = getEventStringsFromKey(EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE);
                                if (titleTemp == null || titleTemp.equalsIgnoreCase(""))
                                    titleTemp = EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE_VAL;
                                intent.putExtra("listingTitle", titleTemp);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(0, 0);
                                activity.finish();
                                break;
                            case "ATTENDEES":
                                AppController.setTabPosition(position);
                                intent = new Intent(activity, AttendeesList.class);
                                // Attendees open with a fixed control type and the mainTab flag,
                                // and no listing title is passed.
                                intent.putExtra("controlType", "EventAttendee");
                                intent.putExtra("mainTab", true);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(0, 0);
                                activity.finish();
                                break;
                            case "SPEAKERS":
                                AppController.setTabPosition(position);
                                intent = new Intent(activity, SpeakerSponserExibitorListingActivity.class);
                                intent.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_SPEAKER);
                                intent.putExtra("mainTab", true);
                                String title_temp = getEventStringsFromKey(EventConstants.DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE);
                                if (title_temp == null || title_temp.equalsIgnoreCase(""))
                                    title_temp = EventConstants.DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE_VAL;
                                intent.putExtra("listingTitle", title_temp);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(0, 0);
                                activity.finish();
                                break;
                            case "SETTINGS":
                                AppController.setTabPosition(position);
                                intent = new Intent(activity, SettingsActivity.class);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(0, 0);
                                activity.finish();
                                break;
                            case "LEADERBOARD":
                                AppController.setTabPosition(position);
                                intent = new Intent(activity, EventTeamLeaderBoard.class);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(0, 0);
                                activity.finish();
                                break;
                            case "QRCODESCANNER":
                                AppController.setTabPosition(position);
                                intent = new Intent(activity, QRScannerActivity.class);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(0, 0);
                                activity.finish();
                                break;

                        }
    }

    /**
     * Returns the index of the first tab whose key equals pName exactly (case-sensitive), or -1
     * when none does. The index comes from moreList.indexOf, so it depends on how
     * EventevntConfigTabs defines equality.
     */
    public static int getIndexByTabname(String pName, ArrayList<EventevntConfigTabs> moreList) {
        for (EventevntConfigTabs _item : moreList) {
            if (_item.getTab().equals(pName))
                return moreList.indexOf(_item);
        }
        return -1;
    }

    // With a daily exhibitor QR frequency, vendors scanned before today become scannable again
    public static void updateDailyQRScanRecord(){
        EventData data = DALDENIXDataManager.getDALDENIXManager().getEventData();
        // The frequency is compared case-insensitively, so any casing of DAILY enables the reset.
        // Any other or missing setting leaves every vendor untouched.
        if(data!=null && data.getEventConfiguration()!=null && data.getEventConfiguration().getExhibitorQR()!=null
                && data.getEventConfiguration().getExhibitorQR().getFrequency()!=null
                && data.getEventConfiguration().getExhibitorQR().getFrequency().equalsIgnoreCase("DAILY")){
            // setScanned is called on the vendor objects in this list; the list must be non-null.
            ArrayList<AppEventVendors> venders = data.getVendors();
            for(int i =0;i<venders.size();i++){
                // Both dates start as null for each vendor, so a vendor with no usable scan date
                // is left unchanged.
                Date scannedDate = null, currentDate = null;
                if(venders.get(i)!=null && venders.get(i).getQrScannedDate()!=null){
                    String sDate = venders.get(i).getQrScannedDate();
                    if ( sDate!=null && !sDate.equalsIgnoreCase("")) {
                        scannedDate =  ScheduleDetailUtils.stringToDateWithoutTime(sDate);
                    }
                }
                // The current date string is fetched and parsed again for each vendor, through the
                // same helper as the scan date, so the two values compare on the same footing.
                if(ScheduleDetailUtils.getCurrentDate()!=null){
                    String cDate = ScheduleDetailUtils.getCurrentDate();
                    if ( cDate!=null && !cDate.equalsIgnoreCase("")) {
                        currentDate =  ScheduleDetailUtils.stringToDateWithoutTime(cDate);
                    }
                }
                if(currentDate!=null && scannedDate!=null) {
                    // compareTo > 0 means the current date is later than the scan date. Example: a
                    // scan on day 3 checked on day 4 resets the flag; a scan on day 4 checked on
                    // day 4 compares equal and stays scanned. A scan date later than today also
                    // leaves the flag alone.
                    boolean before = currentDate.compareTo(scannedDate) > 0;
                    if (before) {
                        venders.get(i).setScanned(false);
                    }

                }

            }
        }

    }
}
