/*
 * A search screen over the current event's sponsors, exhibitors, speakers and topics, shown as one
 * RecyclerView in which each section is a header row followed by its matching items. onCreate
 * loads the source lists from the shared event data, resolves the localized section titles and
 * builds the first row list through setAdapterValuesWithSearchingText, which asks
 * getListOfSponsorExibitor for one filtered group per section. After each edit of the search box
 * the watcher clears objectList, rebuilds it in place and notifies the adapter, so the adapter and
 * the watcher work on that same list. Tapping a row opens a detail screen chosen by the row's type
 * string, and a bottom navigation bar repeats the app's tabs with an unread-alerts badge.
 */
package com.app.daldenix.nvolv.Event.Tabs.Discover.DiscoverSearch;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Callbacks.v2.NvolvScreenGuideCallbacks;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity.AttendeeDetailV2;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Adapter.SpeakerSponserExibitorListingAdapter;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Callbacks.SpeakerSponsorExhibitorListItemClickListerner;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Model.CustomSpeakerSponserExibitorObject;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Model.CustomSpeakerVendorSponsorListObject;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Discover.Utils.Utility;
import com.app.daldenix.nvolv.Event.Tabs.Expo.v2.ExibitorSponsorDetails;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.SessionSpeakers;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ProgramUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.attendi.v2.EventAttendeeDataManager;
import com.daldenix.attendi.v2.iEventAttendeeDataListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.AppEventVendors;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventSponsers;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.v2.EventTopics;
import com.daldenix.model.eventdata.v2.ParticipantData;
import com.daldenix.model.eventdata.v2.ParticipantDetail;

import java.util.ArrayList;

import static com.app.daldenix.nvolv.Event.Constants.EventConstants.ACTIVITY_DETAIL_VIEW_TOPICS_SECTION_TITLE;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.ACTIVITY_DETAIL_VIEW_TOPICS_SECTION_TITLE_VAL;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.DISCOVER_VIEW_ATTENDEE_SCREEN_HEADER_TITLE;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.DISCOVER_VIEW_ATTENDEE_SCREEN_HEADER_TITLE_VAL;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE_VAL;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE_VAL;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.HINT_MESSAGING_SCREEN_SEARCH;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.HINT_MESSAGING_SCREEN_SEARCH_VAL;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.SEARCH_SESSION_CANCEL;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.SEARCH_SESSION_CANCEL_VAL;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.SPEAKER_LIST_VIEW_HEADER_TITLE;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.SPEAKER_LIST_VIEW_HEADER_TITLE_VAL;
import static com.app.daldenix.nvolv.Event.Constants.EventConstants.THEME_POPUP_COLOR;
import static com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants.LISTING_CONTROL_STRING_TYPE_ATTENDEE;
import static com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR;
import static com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants.LISTING_CONTROL_STRING_TYPE_SPEAKER;
import static com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants.LISTING_CONTROL_STRING_TYPE_SPONSOR;
import static com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants.LISTING_CONTROL_STRING_TYPE_TOPICS;
import static com.app.daldenix.nvolv.Event.Tabs.Discover.Utils.Constants.DICOVER_EXIBITOR_TAG;
import static com.app.daldenix.nvolv.Event.Tabs.Discover.Utils.Constants.DICOVER_SPONSOR_TAG;

/**
 * Implements the screen-guide callbacks (view references and listeners, run from onCreate) and the
 * list row click callback that the adapter invokes.
 */
public class DiscoverSearch extends AppCompatActivity implements NvolvScreenGuideCallbacks, SpeakerSponsorExhibitorListItemClickListerner {

    /**
     * View references stay null until setUpViewReferences runs after setContentView in onCreate.
     */
    EditText search_Et;
    TextView cancel;
    ImageView search_iv;
    RecyclerView recycler_view;

    /**
     * Created at the end of onCreate, after the first fill of objectList; the text watcher calls
     * notifyDataSetChanged on it.
     */
    SpeakerSponserExibitorListingAdapter  adapter;

    /**
     * Source lists for the sections; they start empty and are replaced by the event data's own
     * lists when event data exists, so they may then be null.
     */
    ArrayList<EventSponsers> sponsorList;
    ArrayList<AppEventVendors> vendor_list_complete;
    ArrayList<EventPersonals> personnel_list;
    ArrayList<EventTopics> topics_list;
    ArrayList<ParticipantDetail> attendee_list;

    /**
     * Flat rows handed to the adapter: a header row followed by the items of its section, repeated
     * per section.
     */
    ArrayList<CustomSpeakerSponserExibitorObject> objectList;

    /**
     * Per-section groups built for one search; cleared at the start of every rebuild and then
     * flattened into objectList.
     */
    ArrayList<CustomSpeakerVendorSponsorListObject> customSpeakerVendorSponsorListObjects;

    /**
     * Section titles double as the header label and as the keys matched against priorityList, so a
     * custom event string changes both.
     */
    String Exhibitorhead;
    String Speakerhead;
    String sponserhead;
    String Attendeeshead;
    String Topicsshead;
    /**
     * Theme color string; when it is null or empty the screen falls back to built-in colors.
     */
    String popColor = TextUtils.getColor(this, THEME_POPUP_COLOR);
    /**
     * Listing type taken from the launching intent; it selects which priority ordering Utility
     * returns.
     */
    int weight;
    /**
     * Section titles in display order; when null or empty a fixed order is used instead.
     */
    ArrayList<String> priorityList;

    private AHBottomNavigation bottomNavigation;
    /**
     * Read once in onCreate and drawn as the badge on the alerts tab.
     */
    private int unReadNotificationCount = 0;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    /**
     * Tab index restored from AppController so the bar highlights the tab this screen was opened
     * from.
     */
    int myPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status bar coloring exists only from API 21; Color.parseColor throws
        // IllegalArgumentException if popColor is malformed, and like the other uses
        // this one skips a null or empty color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws an AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_search_discover);

        // Empty lists up front keep the section checks working when no event data is available.
        vendor_list_complete  = new ArrayList<>();
        sponsorList = new ArrayList<>();
        personnel_list = new ArrayList<>();
        objectList = new ArrayList<>();
        topics_list = new ArrayList<>();
        attendee_list = new ArrayList<>();
        customSpeakerVendorSponsorListObjects = new ArrayList<>();


        // Each title comes from the event's strings with a built-in default when the key is
        // missing or empty; these strings also decide section matching later.
        Speakerhead = TextUtils.getEventStringsFromKey(SPEAKER_LIST_VIEW_HEADER_TITLE);
        if(Speakerhead == null || Speakerhead.equalsIgnoreCase("")){
            Speakerhead = SPEAKER_LIST_VIEW_HEADER_TITLE_VAL;
        }
        Exhibitorhead = TextUtils.getEventStringsFromKey(DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE);
        if(Exhibitorhead == null || Exhibitorhead.equalsIgnoreCase("")){
            Exhibitorhead = DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE_VAL;
        }
        sponserhead = TextUtils.getEventStringsFromKey(DISCOVER_VIEW_SPONSORS_SECTION_TITLE);
        if(sponserhead == null || sponserhead.equalsIgnoreCase("")){
            sponserhead = DISCOVER_VIEW_SPONSORS_SECTION_TITLE_VAL;
        }

        Attendeeshead = TextUtils.getEventStringsFromKey(DISCOVER_VIEW_ATTENDEE_SCREEN_HEADER_TITLE);
        if(Attendeeshead == null || Attendeeshead.equalsIgnoreCase("")){
            Attendeeshead = DISCOVER_VIEW_ATTENDEE_SCREEN_HEADER_TITLE_VAL;
        }

        Topicsshead = TextUtils.getEventStringsFromKey(ACTIVITY_DETAIL_VIEW_TOPICS_SECTION_TITLE);
        if (Topicsshead == null || Topicsshead.equalsIgnoreCase("")) {
            Topicsshead = ACTIVITY_DETAIL_VIEW_TOPICS_SECTION_TITLE_VAL;
        }


        // With no extras, or no "weight" key, the speaker listing type is used as the default.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            weight = bundle.getInt("weight",Constants.LISTING_CONTROL_TYPE_SPEAKER);
        }else{
            weight = Constants.LISTING_CONTROL_TYPE_SPEAKER;
        }

        priorityList = Utility.getPriorityList(weight);

        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

        if (eventData != null) {

            // These getters can hand back null; every later use checks for null or empty before
            // iterating.
            sponsorList = eventData.getSponsors();
            vendor_list_complete = eventData.getVendors();
            personnel_list = eventData.getPersonnels();
            topics_list = eventData.getTopics();

            // The listener is registered before the local fetch below so the result reaches this
            // screen; only non-empty data replaces attendee_list's contents, while null or empty
            // data leaves the previous list untouched.
            EventAttendeeDataManager.getUserProfileDataManager().setIeventAttendeeDataListener(new iEventAttendeeDataListener() {
                @Override
                public void attendeeDataRecieved(ParticipantData userData) {

                    if (userData != null && userData.getData() != null && !userData.getData().isEmpty()) {

                        if(attendee_list == null){
                            attendee_list = new ArrayList<>();
                        }

                        else{
                            attendee_list.clear();
                        }
                        attendee_list.addAll(userData.getData());
                    }
                }

                @Override
                public void attendeeDataSucess(String s) {

                }

                @Override
                public void attendeeDataError(Exception error) {

                }
            });

            EventAttendeeDataManager.getUserProfileDataManager().getEventAttendeeFromLocal(eventData.getId());

        }

        // Both the base activity and event data must exist before the feed web view is started.
        if(FanOutServiceForActivityTab.getSuperBaseActivity() != null && eventData != null){
            FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
        }

        // View references must be bound first because the dynamic texts and listeners act on those
        // views.
        setUpViewReferences();
        setUpDynamicTexts();
        setUpViewListeners();

        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this,eventData);

        initUI(bottomNavigationItems);

        // The first fill uses the empty string, which every non-null name contains, so all named
        // items are listed before anything is typed; it runs before the adapter is created so the
        // adapter starts with a filled list.
        RecyclerView.LayoutManager mLayoutManager=new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(mLayoutManager);
        setAdapterValuesWithSearchingText("");
        adapter = new SpeakerSponserExibitorListingAdapter(this,objectList,-1);
        adapter.setCallback(this);
        recycler_view.setAdapter(adapter);


    }

    /**
     * Builds the bottom bar from AppController's shared items, highlights the saved tab, colors it
     * and puts the unread count on the alerts tab.
     */
    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);
        // The items come from AppController and replace both the field and what the parameter
        // supplied.
        this.bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);
        // Index of the tab named "ALERTS" in the configured tabs; it decides where the badge goes.
        int postion = TextUtils.getIndexByTabname("ALERTS",moreList);
        myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);


        // The accent follows the theme color when set and a fixed orange otherwise; the inactive
        // gray is the same in both cases.
        if(popColor!= null && !popColor.equalsIgnoreCase("")){
            bottomNavigation.setAccentColor(Color.parseColor(popColor));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }else{
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }


        // A badge appears only for a non-zero count and an alerts index from 0 to 3: a count of 3
        // with alerts at index 2 shows "3" on the third tab, while alerts at index 5 gets no
        // badge.
        if(unReadNotificationCount!=0 && (postion>=0 && postion<4)){
            bottomNavigation.setNotification(""+unReadNotificationCount,postion);
        }


        // Hands tab clicks to the shared navigation handler, with the current position and tab
        // list.
        TextUtils.genericNavigationClick(this,bottomNavigation,myPosition,moreList);

    }

    /**
     * Rebuilds the grouped rows for the given text and appends them to objectList without clearing
     * it first, so every caller must start from an empty objectList or the headers and items will
     * repeat; onCreate passes a fresh list and the text watcher clears it before calling.
     */
    public void setAdapterValuesWithSearchingText(String textToSearch) {

        customSpeakerVendorSponsorListObjects.clear();

        // With a priority list, sections appear in its order, each entry matched
        // case-insensitively against the section titles; an entry that matches no title adds
        // nothing, and a repeated entry adds its section twice.
        if(priorityList != null && !priorityList.isEmpty()){

            for(String section : priorityList){

                // A section is asked for only when its source list has items, and it is added only
                // when at least one item matched the text.
                if(section.equalsIgnoreCase(sponserhead)){
                    if(sponsorList != null && !sponsorList.isEmpty()){
                        CustomSpeakerVendorSponsorListObject tempObjt = getListOfSponsorExibitor(Constants.LISTING_CONTROL_TYPE_SPONSOR,sponserhead,textToSearch);
                        if(tempObjt!=null)
                            customSpeakerVendorSponsorListObjects.add(tempObjt);
                    }
                }else if(section.equalsIgnoreCase(Exhibitorhead)){
                    if(vendor_list_complete != null && !vendor_list_complete.isEmpty()){
                        CustomSpeakerVendorSponsorListObject tempObjt = getListOfSponsorExibitor(Constants.LISTING_CONTROL_TYPE_EXIBITOR,Exhibitorhead,textToSearch);
                        if(tempObjt!=null)
                            customSpeakerVendorSponsorListObjects.add(tempObjt);
                    }
                }
                else if(section.equalsIgnoreCase(Speakerhead)){
                    if(personnel_list != null && !personnel_list.isEmpty()){
                        CustomSpeakerVendorSponsorListObject tempObjt = getListOfSponsorExibitor(Constants.LISTING_CONTROL_TYPE_SPEAKER,Speakerhead,textToSearch);
                        if(tempObjt!=null)
                            customSpeakerVendorSponsorListObjects.add(tempObjt);
                    }
                }
                else if(section.equalsIgnoreCase(Topicsshead)){
                    if(topics_list != null && !topics_list.isEmpty()){
                        CustomSpeakerVendorSponsorListObject tempObjt = getListOfSponsorExibitor(Constants.LISTING_CONTROL_TYPE_TOPICS,Topicsshead,textToSearch);
                        if(tempObjt!=null)
                            customSpeakerVendorSponsorListObjects.add(tempObjt);
                    }
                }
                else if(section.equalsIgnoreCase(Attendeeshead)){
                    if(attendee_list != null && !attendee_list.isEmpty()){

                    }
                }

            }

        }else{

            // Without a priority list the order is fixed: sponsors, exhibitors, speakers, then
            // topics.
            if(sponsorList != null && !sponsorList.isEmpty()){
                CustomSpeakerVendorSponsorListObject tempObjt = getListOfSponsorExibitor(Constants.LISTING_CONTROL_TYPE_SPONSOR,sponserhead,textToSearch);
                if(tempObjt!=null)
                    customSpeakerVendorSponsorListObjects.add(tempObjt);
            }
            if(vendor_list_complete != null && !vendor_list_complete.isEmpty()){
                CustomSpeakerVendorSponsorListObject tempObjt = getListOfSponsorExibitor(Constants.LISTING_CONTROL_TYPE_EXIBITOR,Exhibitorhead,textToSearch);
                if(tempObjt!=null)
                    customSpeakerVendorSponsorListObjects.add(tempObjt);
            }
            if(personnel_list != null && !personnel_list.isEmpty()){
                CustomSpeakerVendorSponsorListObject tempObjt = getListOfSponsorExibitor(Constants.LISTING_CONTROL_TYPE_SPEAKER,Speakerhead,textToSearch);
                if(tempObjt!=null)
                    customSpeakerVendorSponsorListObjects.add(tempObjt);
            }
            if(topics_list != null && !topics_list.isEmpty()){
                CustomSpeakerVendorSponsorListObject tempObjt = getListOfSponsorExibitor(Constants.LISTING_CONTROL_TYPE_TOPICS,Topicsshead,textToSearch);
                if(tempObjt!=null)
                    customSpeakerVendorSponsorListObjects.add(tempObjt);
            }
            if(attendee_list != null && !attendee_list.isEmpty()){
            }

        }

        // Flattens the groups: each contributes a header row followed by all of its item rows.
        if(customSpeakerVendorSponsorListObjects != null && !customSpeakerVendorSponsorListObjects.isEmpty()){

            for(CustomSpeakerVendorSponsorListObject oth : customSpeakerVendorSponsorListObjects){

                // The type defaults to sponsor and each matching check below overwrites it, so the
                // last match wins; if the speaker and topic titles were both "Speakers", the
                // header would be typed as topics.
                String type = LISTING_CONTROL_STRING_TYPE_SPONSOR;

                if(oth.getCategoryTitle().equalsIgnoreCase(Exhibitorhead)){
                    type = LISTING_CONTROL_STRING_TYPE_EXIBITOR;
                }

                if(oth.getCategoryTitle().equalsIgnoreCase(Speakerhead)){
                    type = LISTING_CONTROL_STRING_TYPE_SPEAKER;
                }

                if(oth.getCategoryTitle().equalsIgnoreCase(Topicsshead)){
                    type = LISTING_CONTROL_STRING_TYPE_TOPICS;
                }

                // Header rows carry an empty id, the header flag set to true and the section title
                // as their display text, and the click handler skips them.
                CustomSpeakerSponserExibitorObject obj = new CustomSpeakerSponserExibitorObject("",true,type,oth.getCategoryTitle(),"","","",false);

                objectList.add(obj);
                objectList.addAll(oth.getCustomSpeakerSponserExibitorList());

            }
        }



    }


    /**
     * Filters one source list by a case-insensitive substring match on the display name, builds a
     * row per match and wraps them under sectionTitle; it returns null when nothing matches, so
     * the caller leaves out that section and its header. searchText must not be null, since it is
     * lower-cased directly.
     */
    public CustomSpeakerVendorSponsorListObject getListOfSponsorExibitor(int type, String sectionTitle, String searchText){

        ArrayList<CustomSpeakerSponserExibitorObject> objects = new ArrayList<>();

        if(type == Constants.LISTING_CONTROL_TYPE_SPONSOR){

            for(EventSponsers vendor : sponsorList){

                // Items with a null name never match, even for the empty search; "con" matches
                // "Main Conference" because both sides are lower-cased first.
                if(vendor.getName()!=null && vendor.getName().toLowerCase().contains(searchText.toLowerCase())){

                    String name = "";
                    if(vendor.getName()!=null){
                        name = vendor.getName();
                    }

                    // Sponsors have no booth, so their second line stays empty.
                    String boothNumber = "";

                    String imageUrl = "";
                    if(vendor.getLogo()!=null && vendor.getLogo().getUrlLarge()!=null){
                        imageUrl = vendor.getLogo().getUrlLarge();
                    }

                    CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(vendor.getId(),false,LISTING_CONTROL_STRING_TYPE_SPONSOR,name,boothNumber,imageUrl,"",false);
                    objects.add(ob);

                }

            }

        }else if(type == Constants.LISTING_CONTROL_TYPE_EXIBITOR){

            for(AppEventVendors vendor : vendor_list_complete){

                if(vendor.getName()!=null && vendor.getName().toLowerCase().contains(searchText.toLowerCase())){

                    String name = "";
                    if(vendor.getName()!=null){
                        name = vendor.getName();
                    }

                    String boothNumber = "";
                    // An exhibitor's booth number fills the row's second text field.
                    if(vendor.getBoothNumber()!=null){
                        boothNumber = vendor.getBoothNumber();
                    }

                    String imageUrl = "";
                    if(vendor.getLogo()!=null && vendor.getLogo().getUrlLarge()!=null){
                        imageUrl = vendor.getLogo().getUrlLarge();
                    }

                    CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(vendor.getId(),false,LISTING_CONTROL_STRING_TYPE_EXIBITOR,name,boothNumber,imageUrl,"",false);
                    objects.add(ob);

                }

            }


        }else if(type == Constants.LISTING_CONTROL_TYPE_SPEAKER){

            for(EventPersonals  eventPersonal : personnel_list){

                // A speaker's name is the title of the first multilingual entry; when it is
                // missing the name stays empty, and an empty name matches only the empty search,
                // so such speakers are listed with a blank name until the user types.
                String name = "";
                if(eventPersonal.getMultiLingual()!=null && !eventPersonal.getMultiLingual().isEmpty() && eventPersonal.getMultiLingual().get(0).getTitle()!=null){
                    name = eventPersonal.getMultiLingual().get(0).getTitle();
                }

                if(name!=null && name.toLowerCase().contains(searchText.toLowerCase())){

                    // The second line joins designation and organization: "Director" and "Labs"
                    // give "Director @ Labs", only "Labs" gives "Labs", and neither leaves it
                    // empty.
                    String otherText = "";

                    if(eventPersonal.getMultiLingual()!=null && !eventPersonal.getMultiLingual().isEmpty() && eventPersonal.getMultiLingual().get(0).getDesignation()!=null && !eventPersonal.getMultiLingual().get(0).getDesignation().equalsIgnoreCase("")){
                        otherText = eventPersonal.getMultiLingual().get(0).getDesignation();
                    }


                    if(eventPersonal.getMultiLingual()!=null && !eventPersonal.getMultiLingual().isEmpty() && eventPersonal.getMultiLingual().get(0).getOrganization()!=null && !eventPersonal.getMultiLingual().get(0).getOrganization().equalsIgnoreCase("")){

                        if(otherText!=null && !otherText.equalsIgnoreCase("")){
                            otherText = otherText+" @ "+eventPersonal.getMultiLingual().get(0).getOrganization();
                        }else{
                            otherText = eventPersonal.getMultiLingual().get(0).getOrganization();
                        }
                    }

                    String imageUrl = "";

                    // The large picture URL is used when present, otherwise the row has no image
                    // URL.
                    if(eventPersonal.getPicture()!=null && eventPersonal.getPicture().getUrlLarge()!=null){
                        imageUrl = eventPersonal.getPicture().getUrlLarge();
                    }


                    CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(eventPersonal.getId(),false,LISTING_CONTROL_STRING_TYPE_SPEAKER,name,otherText,imageUrl,"",false);
                    objects.add(ob);
                }


            }

        }else if(type == Constants.LISTING_CONTROL_TYPE_TOPICS){

            // Topic rows get an empty id and no second line or image, since only the name is taken
            // from each topic.
            for(EventTopics eventTopics : topics_list){

                if(eventTopics.getName()!=null && eventTopics.getName().toLowerCase().contains(searchText.toLowerCase())){

                    String name = "";
                    if(eventTopics.getName()!=null){
                        name = eventTopics.getName();
                    }

                    CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject("",false,LISTING_CONTROL_STRING_TYPE_TOPICS,name,"","","",false);
                    objects.add(ob);

                }

            }

        }else if(type == Constants.LISTING_CONTROL_TYPE_ATTENDEE){

            for(ParticipantDetail attendees : attendee_list){

                if(attendees.getName()!=null && attendees.getName().toLowerCase().contains(searchText.toLowerCase())){

                    String name = "";
                    if(attendees.getName()!=null){
                        name = attendees.getName();
                    }

                    String boothNumber = "";
                    if(attendees.getTitle()!=null){
                        boothNumber = attendees.getTitle();
                    }

                    String imageUrl = "";

                    if(attendees.getImageUrl()!=null && attendees.getImageUrl()!=null){
                        imageUrl = attendees.getImageUrl();
                    }


                    CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(attendees.getId(),false,LISTING_CONTROL_STRING_TYPE_ATTENDEE,name,boothNumber,imageUrl,"",false);
                    objects.add(ob);
                }
            }

        }


        // A group object exists only when at least one row matched, which is what lets the caller
        // drop empty sections.
        CustomSpeakerVendorSponsorListObject object = null;

        if(objects != null && !objects.isEmpty()){
            object = new CustomSpeakerVendorSponsorListObject(sectionTitle);
            object.getCustomSpeakerSponserExibitorList().addAll(objects);
        }

        return object;

    }


    @Override
    public void setUpViewReferences() {

        search_Et = (EditText) findViewById(R.id.search);
        cancel = (TextView) findViewById(R.id.cancel);
        search_iv = (ImageView) findViewById(R.id.magnify_glass);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);

        cancel.setTypeface(FontUtils.khulaSemiBoldFont(this));

        search_Et.setTypeface(FontUtils.khulaRegularFont(this));

        // The cancel label uses the theme color when set, otherwise the app's pop_color resource.
        if(popColor!=null && !popColor.equalsIgnoreCase("")){
            cancel.setTextColor(Color.parseColor(this.popColor));
        }else{
            cancel.setTextColor(getResources().getColor(R.color.pop_color));
        }

    }

    /**
     * Sets the search hint and cancel label from the event's strings, falling back to the given
     * defaults.
     */
    public void setUpDynamicTexts(){


        TextUtils.SetTextsEdit(HINT_MESSAGING_SCREEN_SEARCH, HINT_MESSAGING_SCREEN_SEARCH_VAL,search_Et);
        TextUtils.SetTexts(SEARCH_SESSION_CANCEL, SEARCH_SESSION_CANCEL_VAL,cancel);

    }

    @Override
    public void setUpViewListeners() {

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes this screen and returns to the one below it.
                finish();
            }
        });

        search_Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit clears objectList, refills it for the current text and then notifies the
            // adapter; a null Editable leaves the list empty, and the adapter field is only
            // assigned near the end of onCreate.
            @Override
            public void afterTextChanged(Editable s) {
                objectList.clear();
                if(s!=null){
                    setAdapterValuesWithSearchingText(s.toString());
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Routes a tapped row by its type string, compared case-insensitively, and ignores header
     * rows; topic rows match no branch, so tapping one does nothing.
     */
    @Override
    public void onCustomSpeakerSponsorExhibitorItemClick(CustomSpeakerSponserExibitorObject object) {

        if(object!=null){

            if(object.getObjectType().equalsIgnoreCase(LISTING_CONTROL_STRING_TYPE_EXIBITOR)){

                if(!object.isHeader()){

                    // Exhibitors and sponsors open the same detail screen, and the "expoControl"
                    // tag tells it which kind of id "expoId" holds.
                    Intent intent = new Intent(this, ExibitorSponsorDetails.class);
                    intent.putExtra("expoId",object.getObjectId());
                    intent.putExtra("expoControl", DICOVER_EXIBITOR_TAG);
                    startActivity(intent);
                }


            }else if(object.getObjectType().equalsIgnoreCase(LISTING_CONTROL_STRING_TYPE_SPONSOR)){


                if(!object.isHeader()){

                    Intent intent = new Intent(this, ExibitorSponsorDetails.class);
                    intent.putExtra("expoId",object.getObjectId());
                    intent.putExtra("expoControl", DICOVER_SPONSOR_TAG);
                    startActivity(intent);
                }

            }else if(object.getObjectType().equalsIgnoreCase(LISTING_CONTROL_STRING_TYPE_ATTENDEE)){


                if(!object.isHeader()){

                    // Attendee rows pass their participant id under the key "id".
                    Intent i = new Intent(this,AttendeeDetailV2.class);
                    i.putExtra("id",object.getObjectId());
                    startActivity(i);

                }

            }else if(object.getObjectType().equalsIgnoreCase(LISTING_CONTROL_STRING_TYPE_SPEAKER)){


                if(!object.isHeader()){

                    // The speaker's sessions are stored in AppController before launch so the
                    // speaker screen can read them; the speaker id goes in the "id" extra.
                    Intent intent = new Intent(this,SessionSpeakers.class);
                    ArrayList<String> speakerSessions = ProgramUtils.getSessionsFromSpeakerId(this,object.getObjectId());
                    AppController.setSpeakerSessions(speakerSessions);
                    intent.putExtra("id",object.getObjectId());
                    // The scene transition is used only on API 21 and above, matching the
                    // content-transition feature requested in onCreate.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
                    }else{
                        startActivity(intent);
                    }
                }

            }

        }

    }

}
