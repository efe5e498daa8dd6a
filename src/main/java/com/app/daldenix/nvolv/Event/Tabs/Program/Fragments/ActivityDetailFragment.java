/*
 * Shows one event activity in three switchable panels: details, the activity's feed and a feedback
 * questionnaire. onAttach must run first, because it finds the activity in the cached event data
 * by the "activity" argument. It also gathers the location, track, personnel, feeds, questionnaire
 * and ad banner group into fields, which onCreateView then renders before wiring favourite,
 * navigation, personnel and tab listeners. activityDetail, activityFeed and activityFeedback each
 * show one panel and store its tab name in AppController, and onCreateView reads that name to
 * reopen the same panel. Feedback controls carry "page:number:questionId" tags and write into one
 * shared answer list that the submit button sends. startSync and onResume refresh the feed list
 * from the sync and feed managers.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Activities.SuperBase.SuperBaseActivity;
import com.app.daldenix.nvolv.App.Activities.ViewAllChannels.ChannelUpdateActivity;
import com.app.daldenix.nvolv.App.Analytics.DebugLog.DebugLogs;
import com.app.daldenix.nvolv.App.Analytics.DebugLog.Models.SyncResponse;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.App.Utils.UtilActivityAlarms;
import com.app.daldenix.nvolv.App.Utils.UtilDebugLogs;
import com.app.daldenix.nvolv.Event.Tabs.Alert.Activity.NewAlertDetailActivity;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Adapter.FeedListViewAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Activity.NewPersonnelDetailActivity;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Analytics.ProgramAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.FeedbackListViewAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Program.Callbacks.ProgramFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.FeedBackQuestions;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.FeedBackSubmission;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.FeedBackSubmissionAnswers;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.FeedBackHttp;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.FeedbackUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.AdBannerAnalytics;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.listeners.SyncListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXFeedManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.managers.DALDENIXSyncManager;
import com.daldenix.managers.PostEventFeedItem;
import com.daldenix.model.appdata.AppConfigEventsTracks;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataAdBannerGroup;
import com.daldenix.model.eventdata.EventDataAdBannerGroupImages;
import com.daldenix.model.eventdata.EventDataFeedbackQuestionAnswers;
import com.daldenix.model.eventdata.EventDataFeedbackQuestions;
import com.daldenix.model.eventdata.EventDataLocations;
import com.daldenix.model.eventdata.EventDataQuestionnaires;
import com.daldenix.model.eventdata.EventDataResource;
import com.daldenix.model.eventdata.EventFeedItem;
import com.daldenix.model.eventdata.EventPersonalType;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventevntPersonnelsList;
import com.daldenix.model.sync.SyncMain;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The host activity must implement ProgramFragmentCommunication, which onAttach enforces.
 * Personnel detail, feed creation, weblinks, resource links and the landing screen are all reached
 * through that listener. Back navigation instead pops the fragment manager or finishes the host
 * activity directly.
 */
public class ActivityDetailFragment extends Fragment {
    /**
     * Id of the shown activity, read from the "activity" argument in onAttach. It selects the
     * EventDataActivities entry, the activity feeds, the analytics activity id, the feedback
     * submission target and the CREATE_FEED target.
     */
    String activityId = "";

    /**
     * Theme id from the event configuration. "professional" and "festival" choose the heading
     * fonts in onCreateView, and any other value leaves the layout's own heading fonts. It stays
     * empty when the event data has no theme.
     */
    private String theme = "";
    public static final String TAG = "ACTIVITY_DETAIL";


    /**
     * Event data for AppController's current event. It is null when the data manager has none, and
     * onAttach then skips every lookup that depends on it.
     */
    EventData ed;
    EventDataResource res;
    EventDataActivities event_activity;
    /**
     * Distinct personnel ids of the activity, in first-seen order across its personnel groups.
     * This order decides the order of the personnel rows, and its size is compared with the row
     * count before rows are added.
     */
    List<String> personnel_id_list = new ArrayList<>();
    /**
     * Personnel records matched to personnel_id_list. Ids without a matching event record are left
     * out, so this list can be shorter than the id list.
     */
    List<EventPersonals> activity_personnel = new ArrayList<>();
    List<EventPersonals> event_personnel_list;
    /**
     * Event locations, set only when the event has at least one. They are used to turn the
     * activity's location id into a title.
     */
    List<EventDataLocations> location_list;
    /**
     * Event tracks, set only when the event has at least one. They are used to turn the activity's
     * first track id into a title.
     */
    List<AppConfigEventsTracks> track_list;
    /**
     * Personnel groups of the activity, each with a type id and member ids. They feed the id list
     * and the qualification text on each personnel row.
     */
    List<EventevntPersonnelsList> activity_personnel_list;
    boolean flag = false;
    /**
     * Configured text entries, searched for the FEED_LIST_EMPTY key.
     */
    ArrayList<AppConfigTextArray> actaList;
    String type_id = "";
    /**
     * Configured FEED_LIST_EMPTY text, which activityFeed puts on the empty-feed label. It stays
     * empty when the key is absent.
     */
    String feedsEmptyListText = "";
    /**
     * Title shown in the location row. An empty value hides that row in onCreateView.
     */
    String location = "";
    /**
     * Title shown in the track row. An empty value hides that row in onCreateView.
     */
    String track_name = "";
    /**
     * Set to true when the activity's intelligence status reads exactly "In Progress".
     */
    boolean inProgress = false;

    /**
     * Value of the "fromAlert" argument. When it equals "fromAlert" (ignoring case), the back
     * control goes to the event's landing screen instead of popping or finishing.
     */
    String fromAlert = "";
    /**
     * Seconds between ad banner images, kept as text and parsed in AddAdBanner. The default "3"
     * gives 3000 ms. setAdBannerGroupImages replaces it with the matched group's non-empty
     * rotation duration.
     */
    String rotationDuration = "3";

    /**
     * Host activity cast in onAttach. It receives every request to replace this fragment or finish
     * the host.
     */
    ProgramFragmentCommunication mListener;

    private boolean newFeedPostFlag = false;

    /**
     * Label for the feed tab, taken from the FEEDS_BUTTON text. Each tab method reapplies it while
     * restyling the tabs.
     */
    String activityFeedText = "";

    ArrayList<String> texts = new ArrayList<>();

    /**
     * Collected feedback answers, at most one entry per question when
     * FeedbackUtils.isAnswerAlreadyExist matches by question. Every control's listener edits this
     * list, and submit hands it to the submission.
     */
    private ArrayList<FeedBackSubmissionAnswers> feedBackSubmissionAnswerses = new ArrayList<>();
    /**
     * Submission object created in onCreateView when questions exist. The submit button fills it
     * with answers and sends it.
     */
    private FeedBackSubmission feedBackSubmission;
    /**
     * Questionnaire for this activity: the first CUSTOM questionnaire id, or else the event-level
     * activity feedback id. Empty means no questionnaire, so the feedback pager gets no pages.
     */
    String feedBackQuestionniarsId = "";

    /**
     * Questions of the chosen questionnaire. Listeners look questions up in it by page, number and
     * id, and it is only assigned when non-empty.
     */
    ArrayList<EventDataFeedbackQuestions> eventDataFeedbackQuestionses;
    /**
     * The chosen questionnaire itself, passed to FeedbackUtils when the submission object is
     * initialised.
     */
    private EventDataQuestionnaires activityFeedback;

    private boolean is_smilie_one_outline_green = false;
    private boolean is_smilie_two_outline_green = false;
    private boolean is_smilie_three_outline_green = false;
    private boolean is_smilie_four_outline_green = false;

    private String clickedSmilie = "";

    /**
     * Channel of the activity. A non-empty value shows the ask-question button, which opens
     * ChannelUpdateActivity for this channel.
     */
    private String activityChannelId = "";

    /**
     * Configured ACTIVITY_DETAIL_ASK_QUESTION_BUTTON_TITLE text. It replaces the ask-question
     * label only when non-empty.
     */
    private String askQuestionText = "";

    /**
     * Debug log record that UtilDebugLogs prepares before each sync. The sync listener fills it
     * with the result or the error and saves it.
     */
    private DebugLogs debugLogs;

    /**
     * Runs before onCreateView and does all data lookup, so every field the view code reads is
     * ready when the layout is built. It throws ClassCastException when the host does not
     * implement ProgramFragmentCommunication. It also posts a pending feed item when a profile is
     * available and selects the questionnaire and ad banner group.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (ProgramFragmentCommunication) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }

        // Arguments must be set before the fragment attaches. Both "activity" and "fromAlert" are
        // read only here.
        this.activityId = getArguments().getString("activity");

        this.fromAlert = getArguments().getString("fromAlert");

        // The event data is fetched again for the assignment. If the manager returns null, ed
        // keeps its earlier value, which is null on the first attach.
        if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) != null) {
            this.ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        }
        if ((this.ed != null) && (this.ed.getEventConfiguration() != null) && (this.ed.getEventConfiguration().getThemeId() != null) && (!this.ed.getEventConfiguration().getThemeId().equals(""))) {
            // The theme is kept only when it is non-empty, so theme stays "" otherwise and neither
            // themed font branch runs.
            this.theme = this.ed.getEventConfiguration().getThemeId();
        }

        if ((this.ed != null) && (this.ed.getLocations() != null) && (this.ed.getLocations().size() > 0)) {
            this.location_list = this.ed.getLocations();
        }

        // The loop does not stop at the first match. With repeated ids the last matching activity
        // wins, and each match is stored in turn as AppController's selected activity.
        if ((this.ed != null) && (this.ed.getActivities() != null) && (this.ed.getActivities().size() > 0)) {
            for (EventDataActivities eda : this.ed.getActivities()) {
                if (eda.getId().equals(this.activityId)) {
                    this.event_activity = eda;

                    // Only a CUSTOM questionnaire type uses the activity's own questionnaire, and
                    // only its first id. Other types fall through to the event-level activity
                    // feedback id further down.
                    if(eda.getQuestionnaireType().equalsIgnoreCase("CUSTOM") && eda.getQuestionnaireIds() != null && !eda.getQuestionnaireIds().isEmpty()) {
                        this.feedBackQuestionniarsId = eda.getQuestionnaireIds().get(0);
                    }

                    if(eda.getChannelId() != null) {
                        this.activityChannelId = eda.getChannelId();
                    }

                    // startSync later reads this selected activity to fetch feeds, which ties the
                    // sync refresh to this screen's activity.
                    AppController.setSelected_activity(eda);

                }
            }
        }

        // The personnel groups and the favourite flag are taken only when the activity has at
        // least one personnel group. With none, both keep their defaults and no personnel rows are
        // built.
        if ((this.event_activity != null) && (this.event_activity.getPersonnelsList() != null) && (this.event_activity.getPersonnelsList().size() > 0)) {
            this.activity_personnel_list = this.event_activity.getPersonnelsList();
            this.flag = this.event_activity.isFavourite();
        }


        // The first FEED_LIST_EMPTY entry becomes the empty-feed label. The text list itself is
        // read again through the data manager for the current event.
        if ((this.ed != null) && (this.ed.getEventConfiguration().getTexts() != null) && (this.ed.getEventConfiguration().getTexts().getTexts() != null) && (this.ed.getEventConfiguration().getTexts().getTexts().size() > 0)) {
            this.actaList = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTexts().getTexts();
        }
        if ((this.actaList != null) && (this.actaList.size() > 0)) {
            for (AppConfigTextArray acta : this.actaList) {

                if (acta.getKey().equals("FEED_LIST_EMPTY")) {
                    this.feedsEmptyListText = acta.getText().toString();
                    break;
                }
            }
        }

        // type_id holds the type of the first personnel group only. Later groups do not change it.
        if ((this.activity_personnel_list != null) && (this.activity_personnel_list.size() > 0) && (this.activity_personnel_list.get(0).getTypeId() != null) && (!this.activity_personnel_list.get(0).getTypeId().equals(""))) {
            type_id = this.activity_personnel_list.get(0).getTypeId();
        }


        // Merges the member ids of all groups without duplicates. For example, groups [a, b] and
        // [b, c] give [a, b, c].
        if ((this.activity_personnel_list != null) && (this.activity_personnel_list.size() > 0)) {


            for (int i = 0; i < this.activity_personnel_list.size(); i++) {

                for (String s : this.activity_personnel_list.get(i).getPersonnels()) {
                    if (!this.personnel_id_list.contains(s)) {
                        this.personnel_id_list.add(s);
                    }
                }
            }
        }

        // Matches the activity's location id against the event locations and takes the title of
        // the first multilingual entry. The loop stops at the first id match even when that entry
        // has no title, which leaves location empty and hides the row.
        if ((this.event_activity != null) && (this.event_activity.getLocationId() != null) && (!this.event_activity.getLocationId().equals("")) && (this.location_list != null) && (!this.location_list.isEmpty())) {


            for (EventDataLocations edl : this.location_list) {

                if (edl.getId().equals(this.event_activity.getLocationId())) {

                    if ((edl.getMultilingual() != null
                            && edl.getMultilingual().get(0) != null
                            && edl.getMultilingual().get(0).getTitle() != null)) {
                        this.location = edl.getMultilingual().get(0).getTitle();
                    }
                    break;
                }
            }
        }


        if ((this.ed != null) && (this.ed.getTracks() != null) && (this.ed.getTracks().size() > 0)) {
            this.track_list = this.ed.getTracks();
        }

        // Only the activity's first track id is compared. The loop keeps going, so if several
        // tracks share that id, the first title of the last one is kept.
        if ((this.track_list != null) && (this.track_list.size() > 0)) {
            for (AppConfigEventsTracks track : this.track_list) {
                if ((this.event_activity != null) && (this.event_activity.getTracks() != null) && !this.event_activity.getTracks().isEmpty() && (this.event_activity.getTracks().get(0) != null) && (!this.event_activity.getTracks().get(0).equals(""))) {
                    if (track.getId().equals(this.event_activity.getTracks().get(0))) {
                        this.track_name = track.getMultiLingual().get(0).getTitle();
                    }
                }
            }
        }

        if ((this.ed != null) && (this.ed.getPersonnels() != null) && (this.ed.getPersonnels().size() > 0)) {
            this.event_personnel_list = this.ed.getPersonnels();
        }

        // Resolves each personnel id to its event record, stopping at the first record with that
        // id. activity_personnel therefore follows the order of personnel_id_list.
        if ((this.personnel_id_list != null) && (this.personnel_id_list.size() > 0)) {
            for (String str_personnel : this.personnel_id_list) {

                for (EventPersonals ep : this.event_personnel_list) {
                    if (ep.getId().equals(str_personnel)) {
                        this.activity_personnel.add(ep);


                        break;
                    }
                }
            }
        }
        // A pending feed post is completed with the attendee's name and email and posted at once
        // when a profile record exists. The pending object is cleared first, so onResume will not
        // find it again. Without a profile record the post stays pending in AppController.
        if (AppController.getInCompleteFeedObj() != null) {
            this.feedPost = AppController.getInCompleteFeedObj();
            if ((DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile() != null) && (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord() != null)) {
                this.ad = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord();

                this.feedPost.setCreatedBy(this.ad.getName());
                this.feedPost.setEmail(this.ad.getEmail());

                AppController.setInCompleteFeedObj(null);
                DALDENIXFeedManager.getDALDENIXManager().postEventFeed(this.feedPost);
            } else {
                this.ad = null;
            }
        }
        // An exception from the feed manager is swallowed and leaves feeds null. An empty result
        // also leaves it null, which the tab code treats as having no feeds.
        try {
            if (DALDENIXFeedManager.getDALDENIXManager() != null
                    && DALDENIXFeedManager.getDALDENIXManager().getActivityFeeds(activityId) != null
                    && DALDENIXFeedManager.getDALDENIXManager().getActivityFeeds(activityId).size() > 0) {
                this.feeds = DALDENIXFeedManager.getDALDENIXManager().getActivityFeeds(activityId);
            }
        } catch (Exception e) {

        }
        // All texts are scanned without breaking, so if a key repeats, the last value wins for
        // both the feed tab label and the ask-question title.
        if ((this.ed != null) &&
                (this.ed.getEventConfiguration() != null) &&
                (this.ed.getEventConfiguration().getTexts() != null) &&
                (this.ed.getEventConfiguration().getTexts().getTexts() != null)) {

            ArrayList<AppConfigTextArray> texts = this.ed.getEventConfiguration().getTexts().getTexts();

            for (AppConfigTextArray text : texts) {

                if (text.getKey().equalsIgnoreCase("FEEDS_BUTTON")) {

                    this.activityFeedText = text.getText();
                }
                if (text.getKey().equalsIgnoreCase("ACTIVITY_DETAIL_ASK_QUESTION_BUTTON_TITLE")) {
                    this.askQuestionText = text.getText();
                }
            }
        }


        // Appends the ten labels "Page 1" to "Page 10". Because the list is a field, each attach
        // adds ten more.
        for (int i = 0; i < 10; i++) {
            texts.add("Page " + (i + 1));
        }

        // Falls back to the event-wide activity feedback questionnaire when the activity has no
        // CUSTOM one.
        if(this.feedBackQuestionniarsId.equalsIgnoreCase("")) {
            if ((ed != null) && (ed.getFeedback_configuration() != null) && (ed.getFeedback_configuration().getActivity_feedback() != null)
                    && !ed.getFeedback_configuration().getActivity_feedback().equalsIgnoreCase("")) {
                this.feedBackQuestionniarsId = ed.getFeedback_configuration().getActivity_feedback();
            }
        }
        // Takes the first questionnaire whose id matches ignoring case and that has at least one
        // question. A match with no questions is passed over. If none qualifies,
        // eventDataFeedbackQuestionses stays null and the feedback pager gets no pages.
        if ((ed != null) && (ed.getQuestionniars() != null) && (!this.feedBackQuestionniarsId.equalsIgnoreCase(""))) {
            for (EventDataQuestionnaires questionnaires : ed.getQuestionniars()) {
                if ((questionnaires != null) && (questionnaires.getId().equalsIgnoreCase(this.feedBackQuestionniarsId))
                        && (questionnaires.getQuestions() != null) && (!questionnaires.getQuestions().isEmpty())) {
                    this.eventDataFeedbackQuestionses = questionnaires.getQuestions();
                    this.activityFeedback = questionnaires;
                    break;
                }
            }
        }

        // The URL list is reset before the lookup, so an unmatched group leaves it empty.
        // setAdBannerGroupId must run first, because setAdBannerGroupImages compares each group's
        // id with adBannerGroupId.
        this.adBannerGroupURLS = new ArrayList<>();
        this.setAdBannerGroupId();
        this.setAdBannerGroupImages();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The banner runnable reposts itself after every image. Its callbacks are removed here so it
     * stops updating iv_banner and logging impressions once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bannerHandler != null)
            bannerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Unless the user is returning from a feed screen, starts a sync and turns a pending feed post
     * into a local placeholder at the top of the list. The post can then be seen before the sync
     * brings it back. When AppController.isFromActivityFeed or isFromFeed is set, it switches to
     * the detail tab and clears only isFromActivityFeed.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!AppController.isFromActivityFeed && !AppController.isFromFeed) {

            this.startSync();

            // A post still pending here is one that onAttach could not complete for lack of a
            // profile record, or one set after the fragment attached.
            if (AppController.getInCompleteFeedObj() != null) {
                EventFeedItem efi = new EventFeedItem();
                this.feedPost = AppController.getInCompleteFeedObj();
                AttendiProfileResponse apr = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile();


                // The pending post is handled only when the attendee profile has a non-empty
                // email. Otherwise it stays pending and ad is cleared.
                if ((apr != null) && (apr.getRecord() != null) && (apr.getRecord().getEmail() != null) && (!apr.getRecord().getEmail().equals(""))) {
                    this.ad = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord();
                    boolean isFeedPosted;
                    // A post that already carries an email is treated as sent, so only the
                    // placeholder is added. A post without an email gets the attendee's name and
                    // email and is posted below.
                    if ((this.feedPost.getEmail() != null) && (!this.feedPost.getEmail().equals(""))) {
                        isFeedPosted = true;
                    } else {
                        this.feedPost.setCreatedBy(this.ad.getName());
                        this.feedPost.setEmail(this.ad.getEmail());
                        isFeedPosted = false;
                    }
                    AppController.setInCompleteFeedObj(null);
                    // The pending object is cleared before posting, so a later onAttach or
                    // onResume cannot post it again. The feed-post message flag is also set in
                    // AppController.
                    AppController.setFeedPostMessage(true);

                    // Builds a local item with id "new" that copies the post's text, type, type
                    // id, event and author, so the list can show it immediately.
                    efi.setId("new");

                    efi.setText(this.feedPost.getTitle());
                    efi.setType(this.feedPost.getType());
                    efi.setTypeId(this.feedPost.getTypeId());
                    efi.setEventId(this.feedPost.getEventId());
                    efi.setCreatedByname(this.feedPost.getCreatedBy());
                    // Stamps the placeholder with the current device time as its created date.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                    String date = df.format(Calendar.getInstance().getTime());
                    efi.setCreatedDate(date);
                    if (!isFeedPosted) {
                        DALDENIXFeedManager.getDALDENIXManager().postEventFeed(this.feedPost);
                    }
                    // The placeholder comes first, followed by the cached feeds. With three cached
                    // feeds the list holds four items.
                    List<EventFeedItem> feedList = new ArrayList<>();
                    feedList.add(efi);

                    if (this.feeds != null && !this.feeds.isEmpty()) {
                        feedList.addAll(this.feeds);
                    }
                    Log.d("Feeds Size", "FeedList Size" + feedList.size());

                    // With an adapter, its list is replaced as built, placeholder first, and the
                    // feed view is shown over the empty label. Without an adapter, a new one gets
                    // the list after FeedSort has ordered it newest first.
                    if (this.feedAdapter != null && !feedList.isEmpty()) {

                        this.feedAdapter.setFeedList(feedList);
                        this.list_view_activity_feed.setVisibility(View.VISIBLE);
                        this.tv_empty_list_activity_feed.setVisibility(View.GONE);
                        this.feedAdapter.notifyDataSetChanged();
                    } else if (this.feedAdapter == null) {
                        if (feedList != null && !feedList.isEmpty()) {

                            // FeedSort orders feedList in place by created date, newest first. The
                            // placeholder's date decides where it ends up among the cached items.
                            this.feedAdapter = new FeedListViewAdapter(getActivity(), FeedSort(feedList), "EVENT_FEED", null);
                            this.list_view_activity_feed.setVisibility(View.VISIBLE);
                            this.tv_empty_list_activity_feed.setVisibility(View.GONE);
                            this.list_view_activity_feed.setAdapter(this.feedAdapter);
                            this.feedAdapter.notifyDataSetChanged();
                        } else if (feedList == null || feedList.isEmpty()) {
                            this.tv_empty_list_activity_feed.setVisibility(View.VISIBLE);
                            this.list_view_activity_feed.setEmptyView(this.tv_empty_list_activity_feed);
                            this.feedAdapter.notifyDataSetChanged();
                        }

                    } else if (this.feedAdapter != null && (feedList == null || feedList.isEmpty())) {
                        this.list_view_activity_feed.setVisibility(View.GONE);
                        this.tv_empty_list_activity_feed.setVisibility(View.VISIBLE);
                        this.feedAdapter.notifyDataSetChanged();
                    }

                } else {
                    this.ad = null;

                }
            }
        } else {
            this.activityDetail();
            AppController.isFromActivityFeed = false;
        }
    }

    /**
     * View references are looked up only when the root view is first inflated, then reused on
     * later onCreateView calls along with the cached root.
     */
    RelativeLayout layout_main_activity_detail, activity_detail, activity_feeds, activity_feedback, layout_activity_checkin, layout_activity_feed, layout_activity_feedback, layout_activity_detail_date_time_track, layout_activity_detail_location, layout_activity_title_fav_icon, layout_sv_child, layout_activity_detail_header_layout_top;
    LinearLayout layout_activity_detail_tabs, layout_activity_detail_track, layout_activity_detail_description, layout_activity_detail_description_short, layout_activity_detail_description_short_text, layout_activity_description_long, layout_activity_detail_show_more,
            layout_activity_detail_inProgress, layout_activity_personnel_list, layout_activity_detail_date, layout_activity_detail_time_in_progress, layout_activity_detail_time;
    ScrollView sv_activity_detail;
    ImageView iv_indicator_detail, iv_detail_image, iv_indicator_feed, iv_detail_image_feed, iv_indicator_feedback, iv_detail_image_feedback, iv_activity_fav_icon, iv_clock,
            iv_activity_detail_back, iv_activity_detail_back_tap,
            iv_activity_detail_show_more_arrow, iv_calender, iv_location,
            iv_track, iv_clock_inProgress;
    TextView tv_activity_checkin, tv_activity_detail, tv_activity_detail_feed, tv_activity_detail_feedback, tv_activity_title, tv_activity_detail_date, tv_activity_detail_time, tv_activity_detail_time_inProgress, tv_activity_detail_location, tv_activity_detail_track, tv_activity_detail_description_short_text, tv_activity_detail_title_text, tv_activity_detail_show_more, tv_activity_detail_description_long_text;
    /**
     * Pull-to-refresh feed list. A refresh calls startSync, and both sync callbacks end the
     * refresh.
     */
    PullToRefreshListView list_view_activity_feed;
    TextView tv_empty_list_activity_feed;
    View v_activity_detail_checkin_tap, v_activity_title_fav_icon_tap;
    /**
     * Adapter for the feed list. onResume, onCreateView, activityFeed and the sync callback each
     * create a new one or give the current one a new list.
     */
    FeedListViewAdapter feedAdapter;
    /**
     * Pending feed post taken from AppController and completed with the attendee's details before
     * posting.
     */
    PostEventFeedItem feedPost;
    /**
     * Cached feeds of this activity. onAttach sets it, and the sync callback replaces it with the
     * manager's list, sorted when non-empty.
     */
    ArrayList<EventFeedItem> feeds;
    /**
     * Attendee record from the profile, or null when no usable profile was found.
     */
    AttendeeDetail ad;

    ImageView iv_create_new_feed_image_activity;

    NetworkImageView iv_banner;

    /**
     * Ad banner group configured for the activity detail screen. A null or empty value hides the
     * banner instead of starting a rotation.
     */
    String adBannerGroupId;
    /**
     * Images of that group, cycled by AddAdBanner. The list is empty when no group with images
     * matches.
     */
    ArrayList<EventDataAdBannerGroupImages> adBannerGroupURLS;
    /**
     * Handler of the running banner rotation, kept so onDestroyView can remove its callbacks.
     */
    Handler bannerHandler;

    /**
     * Pager adapter for the feedback pages. It is recreated on each onCreateView and filled by
     * setViewPagerOfActivityFeedBack.
     */
    FeedbackListViewAdapter feedbackListViewAdapter;
    RelativeLayout ask_question;
    TextView tv_ask_question_text;
    TextView tv_activity_view_abstract;
    View v_activity_view_abstract;
    /**
     * Root view kept while the fragment instance lives, so the layout is inflated and its views
     * are looked up only once.
     */
    View view;

    /**
     * Builds or reuses the layout. On every call it then rebuilds the feedback pages, starts the
     * ad banner, logs the screen, sets tab widths, fonts, texts and visibility, and attaches
     * listeners. It relies on onAttach having found the activity, because event_activity's date,
     * times and id are read directly.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Only the first call inflates. Later calls reuse the root and its already looked-up
        // children.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_detail, container, false);

            this.layout_main_activity_detail = (RelativeLayout) view.findViewById(R.id.layout_main_activity_detail);
            this.layout_activity_detail_header_layout_top = (RelativeLayout) view.findViewById(R.id.layout_activity_detail_header_layout_top);
            this.iv_activity_detail_back = (ImageView) view.findViewById(R.id.iv_activity_detail_back);
            this.iv_activity_detail_back_tap = (ImageView) view.findViewById(R.id.iv_activity_detail_back_tap);
            this.tv_activity_detail_title_text = (TextView) view.findViewById(R.id.tv_activity_detail_title_text);

            this.layout_activity_checkin = (RelativeLayout) view.findViewById(R.id.layout_activity_checkin);
            this.tv_activity_checkin = (TextView) view.findViewById(R.id.tv_activity_checkin);

            this.v_activity_detail_checkin_tap = view.findViewById(R.id.v_activity_detail_checkin_tap);

            this.layout_activity_title_fav_icon = (RelativeLayout) view.findViewById(R.id.layout_activity_title_fav_icon);
            this.iv_activity_fav_icon = (ImageView) view.findViewById(R.id.iv_activity_fav_icon);
            this.tv_activity_title = (TextView) view.findViewById(R.id.tv_activity_title);

            this.v_activity_title_fav_icon_tap = view.findViewById(R.id.v_activity_title_fav_icon_tap);


            this.layout_activity_detail_tabs = (LinearLayout) view.findViewById(R.id.layout_activity_detail_tabs);


            this.activity_detail = (RelativeLayout) view.findViewById(R.id.activity_detail);
            this.iv_indicator_detail = (ImageView) view.findViewById(R.id.iv_indicator_detail);
            this.tv_activity_detail = (TextView) view.findViewById(R.id.tv_activity_detail);
            this.iv_detail_image = (ImageView) view.findViewById(R.id.iv_detail_image);
            this.activity_feeds = (RelativeLayout) view.findViewById(R.id.activity_feeds);
            this.iv_indicator_feed = (ImageView) view.findViewById(R.id.iv_indicator_feed);
            this.tv_activity_detail_feed = (TextView) view.findViewById(R.id.tv_activity_detail_feed);
            this.iv_detail_image_feed = (ImageView) view.findViewById(R.id.iv_detail_image_feed);
            this.activity_feedback = (RelativeLayout) view.findViewById(R.id.activity_feedback);
            this.iv_indicator_feedback = (ImageView) view.findViewById(R.id.iv_indicator_feedback);
            this.tv_activity_detail_feedback = (TextView) view.findViewById(R.id.tv_activity_detail_feedback);
            this.iv_detail_image_feedback = (ImageView) view.findViewById(R.id.iv_detail_image_feedback);
            this.sv_activity_detail = (ScrollView) view.findViewById(R.id.sv_activity_detail);
            this.layout_sv_child = (RelativeLayout) view.findViewById(R.id.layout_sv_child);
            this.layout_activity_detail_date_time_track = (RelativeLayout) view.findViewById(R.id.layout_activity_detail_date_time_track);
            this.layout_activity_detail_date = (LinearLayout) view.findViewById(R.id.layout_activity_detail_date);
            this.iv_calender = (ImageView) view.findViewById(R.id.iv_calender);
            this.tv_activity_detail_date = (TextView) view.findViewById(R.id.tv_activity_detail_date);
            this.layout_activity_detail_time_in_progress = (LinearLayout) view.findViewById(R.id.layout_activity_detail_time_in_progress);
            this.layout_activity_detail_time = (LinearLayout) view.findViewById(R.id.layout_activity_detail_time);
            this.iv_clock = (ImageView) view.findViewById(R.id.iv_clock);
            this.tv_activity_detail_time = (TextView) view.findViewById(R.id.tv_activity_detail_time);
            this.layout_activity_detail_inProgress = (LinearLayout) view.findViewById(R.id.layout_activity_detail_inProgress);
            this.iv_clock_inProgress = (ImageView) view.findViewById(R.id.iv_clock_inProgress);
            this.tv_activity_detail_time_inProgress = (TextView) view.findViewById(R.id.tv_activity_detail_time_inProgress);
            this.layout_activity_detail_location = (RelativeLayout) view.findViewById(R.id.layout_activity_detail_location);
            this.iv_location = (ImageView) view.findViewById(R.id.iv_location);
            this.tv_activity_detail_location = (TextView) view.findViewById(R.id.tv_activity_detail_location);

            this.tv_activity_view_abstract = (TextView) view.findViewById(R.id.tv_activity_view_abstract);
            this.v_activity_view_abstract = view.findViewById(R.id.v_activity_view_abstract);

            this.layout_activity_detail_track = (LinearLayout) view.findViewById(R.id.layout_activity_detail_track);
            this.iv_track = (ImageView) view.findViewById(R.id.iv_track);
            this.tv_activity_detail_track = (TextView) view.findViewById(R.id.tv_activity_detail_track);
            this.layout_activity_detail_description = (LinearLayout) view.findViewById(R.id.layout_activity_detail_description);
            this.layout_activity_detail_description_short = (LinearLayout) view.findViewById(R.id.layout_activity_detail_description_short);
            this.layout_activity_detail_description_short_text = (LinearLayout) view.findViewById(R.id.layout_activity_detail_description_short_text);
            this.tv_activity_detail_description_short_text = (TextView) view.findViewById(R.id.tv_activity_detail_description_short_text);
            this.layout_activity_detail_show_more = (LinearLayout) view.findViewById(R.id.layout_activity_detail_show_more);
            this.tv_activity_detail_show_more = (TextView) view.findViewById(R.id.tv_activity_detail_show_more);
            this.iv_activity_detail_show_more_arrow = (ImageView) view.findViewById(R.id.iv_activity_detail_show_more_arrow);
            this.layout_activity_description_long = (LinearLayout) view.findViewById(R.id.layout_activity_description_long);
            this.tv_activity_detail_description_long_text = (TextView) view.findViewById(R.id.tv_activity_detail_description_long_text);
            this.layout_activity_personnel_list = (LinearLayout) view.findViewById(R.id.activity_personnel_list);


            this.layout_activity_feed = (RelativeLayout) view.findViewById(R.id.layout_activity_feed);
            this.layout_activity_feedback = (RelativeLayout) view.findViewById(R.id.layout_activity_feedback);
            this.list_view_activity_feed = (PullToRefreshListView) view.findViewById(R.id.list_view_activity_feed);
            this.tv_empty_list_activity_feed = (TextView) view.findViewById(R.id.tv_empty_list_activity_feed);
            this.iv_create_new_feed_image_activity = (ImageView) view.findViewById(R.id.iv_create_new_feed_image_activity);
            this.iv_banner = (NetworkImageView) view.findViewById(R.id.iv_banner);
            ask_question = (RelativeLayout) view.findViewById(R.id.ask_question);
            tv_ask_question_text = (TextView) view.findViewById(R.id.tv_ask_question_text);
        } else {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // A fresh pager adapter on each call keeps pages from being added twice when the root view
        // is reused.
        feedbackListViewAdapter = new FeedbackListViewAdapter();

        if(eventDataFeedbackQuestionses != null) {
            if ((eventDataFeedbackQuestionses != null) && (!eventDataFeedbackQuestionses.isEmpty())) {
                // The submission object is created only when questions exist. Pages and the submit
                // button are also built only in that case, so submit always finds it set.
                this.feedBackSubmission = FeedbackUtils.initializeFeedBackSubmissionObject(ed.getName(),
                        ed.getId(), activityId, activityFeedback, feedBackSubmission);
            }
        }
        // The indicator is bound after the adapter is set and filled, so it tracks the pages built
        // here.
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.pager);

        viewPager.setAdapter(feedbackListViewAdapter);
        setViewPagerOfActivityFeedBack();

        // This the UI component to be then initialised
        ExtensiblePageIndicator extensiblePageIndicator = (ExtensiblePageIndicator) view.findViewById(R.id.flexibleIndicator);

        // This is the initialisation of the actual view
        extensiblePageIndicator.initViewPager(viewPager);

        // Starts the banner rotation, or hides the banner when no group is configured.
        this.AddAdBanner();

        // The feed tab label is replaced only when FEEDS_BUTTON text was configured.
        if (activityFeedText != null && !activityFeedText.equalsIgnoreCase("")) {

            this.tv_activity_detail_feed.setText(activityFeedText);
        }

//        activity screen analytics


        ProgramAnalytics sa = new ProgramAnalytics();

        sa.setGenerator("SYSTEM");
        sa.setAction("SHOW_SCREEN");
        sa.setScreenName("ACTIVITY_DETAIL");
        sa.setEventId(AppController.getEventId());
        sa.setActivityId(activityId);
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(sa);

        // Tab weights follow which optional tabs are enabled. With both feedback and feed enabled
        // the weight sum is 3. With only one of them it is 2 and the other tab is hidden. With
        // neither it is 1. For example, feedback enabled with feed disabled hides the feed tab and
        // sets the weight sum to 2.
        if ((ed != null) && (ed.getEventConfiguration() != null) && (ed.getEventConfiguration().isActivity_feedback_enabled())) {

            if ((ed != null) && (ed.getEventConfiguration() != null) && (ed.getEventConfiguration().getFeed() != null) && (ed.getEventConfiguration().getFeed().isActivity_feed_enabled())) {
//                    3 tabs here
                this.layout_activity_detail_tabs.setWeightSum(3);
            } else {
                this.activity_feeds.setVisibility(View.GONE);

                this.layout_activity_detail_tabs.setWeightSum(Float.valueOf(2));
//                    2 tabs here
            }
        } else if ((ed != null) && (ed.getEventConfiguration() != null) && (ed.getEventConfiguration().getFeed() != null) && (ed.getEventConfiguration().getFeed().isActivity_feed_enabled())) {
            if ((ed != null) && (ed.getEventConfiguration() != null) && (ed.getEventConfiguration().isActivity_feedback_enabled())) {
//                    3 tabs here
                this.layout_activity_detail_tabs.setWeightSum(3);
            } else {

                this.activity_feedback.setVisibility(View.GONE);
//                    2 tabs here
                this.layout_activity_detail_tabs.setWeightSum(Float.valueOf(2));
            }
        } else if ((ed != null) && (ed.getEventConfiguration() != null) && (ed.getEventConfiguration().getFeed() != null) && (!ed.getEventConfiguration().getFeed().isActivity_feed_enabled())) {
            this.layout_activity_detail_tabs.setWeightSum(1);
        } else {
            this.layout_activity_detail_tabs.setWeightSum(1);
        }

        // The ask-question label uses the Helvetica font whatever the theme.
        if (tv_ask_question_text != null) {
            tv_ask_question_text.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        }

        // Only the screen title, the activity title and the tab labels follow the theme: Helvetica
        // for "professional" and Permanent Marker for "festival". The body texts below get
        // Helvetica for every theme.
        if (this.theme.equals("professional")) {
//            changing theme here

            this.tv_activity_detail_title_text.setTypeface(TextFont.helveticaRegularFont(getActivity()));


            this.tv_activity_title.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            this.tv_activity_detail.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            this.tv_activity_detail_feed.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            this.tv_activity_detail_feedback.setTypeface(TextFont.helveticaRegularFont(getActivity()));


        } else if (this.theme.equals("festival")) {
            this.tv_activity_detail_title_text.setTypeface(TextFont.permanentMarkerFont(getActivity()));

            this.tv_activity_title.setTypeface(TextFont.permanentMarkerFont(getActivity()));
            this.tv_activity_detail.setTypeface(TextFont.permanentMarkerFont(getActivity()));
            this.tv_activity_detail_feed.setTypeface(TextFont.permanentMarkerFont(getActivity()));
            this.tv_activity_detail_feedback.setTypeface(TextFont.permanentMarkerFont(getActivity()));


        }

        // Body texts, dates, times, location, track, description and the empty-feed label use the
        // Helvetica font regardless of theme.
        this.tv_activity_checkin.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        this.tv_activity_detail_date.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        this.tv_activity_detail_time_inProgress.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        this.tv_activity_detail_location.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        this.tv_activity_detail_track.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        this.tv_activity_detail_description_short_text.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        this.tv_activity_detail_show_more.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        this.tv_activity_detail_description_long_text.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        this.tv_empty_list_activity_feed.setTypeface(TextFont.helveticaRegularFont(getActivity()));

        // The title comes from the first multilingual entry. If it is missing or empty, the
        // layout's title text stays.
        if ((this.event_activity != null) && (this.event_activity.getMultiLingual() != null) && (this.event_activity.getMultiLingual().get(0).getTitle() != null) && (!this.event_activity.getMultiLingual().get(0).getTitle().equals(""))) {
            this.tv_activity_title.setText(this.event_activity.getMultiLingual().get(0).getTitle());
        }


        // Favourite state is decided by matching ids against AppController's favourite list, not
        // by event_activity.isFavourite. The star icon below reflects that match.
        boolean isFavActivity = false;
        for (EventDataActivities eda : AppController.getFav_activities()) {
            if (eda.getId().equals(this.event_activity.getId())) {
                isFavActivity = true;
                break;
            }
        }


        // A configured ask-question title replaces the layout's label. An empty one keeps the
        // layout text.
        if(askQuestionText != null && !askQuestionText.equalsIgnoreCase("")) {
            this.tv_ask_question_text.setText(askQuestionText);
        }
        if (isFavActivity) {
            this.iv_activity_fav_icon.setImageResource(R.drawable.ic_star_fill_yellow_26);
        } else {
            this.iv_activity_fav_icon.setImageResource(R.drawable.ic_star_outline_white_26);
        }

        // Reopens the tab stored in AppController. A value matching none of the three names calls
        // no tab method and leaves the layout's initial visibility.
        if (AppController.getActivityDetailsTab().equals("ACTIVITY_DETAIL_TAB")) {
            this.activityDetail();
        } else if (AppController.getActivityDetailsTab().equals("ACTIVITY_FEED_TAB")) {
            this.activityFeed();
        } else if (AppController.getActivityDetailsTab().equals("ACTIVITY_FEEDBACK_TAB")) {
            activityFeedback();
        }


        // Only the activity's first resource id is used. res keeps the matching event resource and
        // is the target of the abstract link.
        String id = "";
        if ((this.event_activity != null) && (this.event_activity.getResources() != null) && (this.event_activity.getResources().size() > 0)) {

            id = this.event_activity.getResources().get(0);
        }
        // The event resources are searched only when that first id is non-empty. The first
        // resource with that id wins.
        if ((id != null) && (!id.equals(""))) {
            if ((this.ed != null) && (this.ed.getResources() != null) && (this.ed.getResources().size() > 0)) {
                for (EventDataResource resource : this.ed.getResources()) {
                    if (resource.getId().equals(id)) {

                        this.res = resource;
                        break;
                    }
                }
            }
        }

        // With a channel id, the ask-question button shows and the abstract link hides, whether or
        // not a resource exists. With no channel but a resource, the abstract link shows. With
        // neither, both hide.
        if ((this.res != null) && (!res.equals(""))) {
            if ((this.activityChannelId != null) && (!this.activityChannelId.equalsIgnoreCase(""))) {
                this.ask_question.setVisibility(View.VISIBLE);

                this.tv_activity_view_abstract.setVisibility(View.GONE);
                this.v_activity_view_abstract.setVisibility(View.GONE);
            } else {
                this.tv_activity_view_abstract.setVisibility(View.VISIBLE);
                this.v_activity_view_abstract.setVisibility(View.VISIBLE);
                this.ask_question.setVisibility(View.GONE);
            }
        } else {
            if ((this.activityChannelId != null) && (!this.activityChannelId.equalsIgnoreCase(""))) {

                this.ask_question.setVisibility(View.VISIBLE);

                this.tv_activity_view_abstract.setVisibility(View.GONE);
                this.v_activity_view_abstract.setVisibility(View.GONE);
            } else {
                this.tv_activity_view_abstract.setVisibility(View.GONE);
                this.v_activity_view_abstract.setVisibility(View.GONE);
                this.ask_question.setVisibility(View.GONE);
            }
        }

        // Opens the activity's channel screen with the event and channel ids. The fan-out listener
        // on SuperBaseActivity is cleared before the new activity starts.
        this.ask_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The channel id is checked again at click time, although the button is only shown
                // when it is non-empty.
                if ((activityChannelId != null) && (!activityChannelId.equalsIgnoreCase(""))) {
                    Intent i = new Intent(getActivity(),
                            ChannelUpdateActivity.class);
                    i.putExtra("eventId", ed.getId());
                    i.putExtra("channelId", activityChannelId);
                    SuperBaseActivity.getSuperBaseActivity().setFanOutListener(null);
                    startActivity(i);
                }
            }
        });

        // The attachment URL is handed over through AppController, and the host then swaps in the
        // weblink fragment that reads it. This control is only visible when res was found.
        this.v_activity_view_abstract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppController.setResourcesMapsURL(res.getAttachmentURL());
                mListener.programReplaceFragmentWithWeblinkForResource();
            }
        });
        // Takes the part of the event date before the first space, splits it on hyphens into year,
        // month and day, and reorders them as month/day/year.
        String[] date = this.event_activity.getEventDate().split(" ")[0].split("-");
        String new_date_format = date[1] + "/" + date[2] + "/" + date[0];

        String s_h_m = "", e_h_m = "";
        String s_am_pm = "", e_am_pm = "";

        // Converts the 24-hour start time after the first space to 12-hour form. Hour 12 stays 12,
        // other hours are taken modulo 12, and hours above 11 are PM. "09:00:00" gives 9:00 AM and
        // "13:30:00" gives 1:30 PM, with minutes kept as written.
        if ((this.event_activity.getStartTime() != null) && (!this.event_activity.getStartTime().equals(""))) {
            String time = this.event_activity.getStartTime().split(" ")[1];
            String[] hour_min = time.split(":");

            int sh = 12;

            if (Integer.parseInt(hour_min[0]) == 12) {
                sh = 12;
            } else {
                sh = Integer.parseInt(hour_min[0]) % 12;
            }

            s_h_m = sh + ":" + hour_min[1];
            if (Integer.parseInt(hour_min[0]) > 11) {
                s_am_pm = "PM";
            } else {
                s_am_pm = "AM";
            }
        }
        // The end time goes through the same conversion, so "12:05:00" gives 12:05 PM and
        // "17:45:00" gives 5:45 PM.
        if ((this.event_activity.getEndTime() != null) && (!this.event_activity.getEndTime().equals(""))) {
            String time = this.event_activity.getEndTime().split(" ")[1];
            String[] hour_min = time.split(":");

            int eh = 12;

            if (Integer.parseInt(hour_min[0]) == 12) {
                eh = 12;
            } else {
                eh = Integer.parseInt(hour_min[0]) % 12;
            }
            e_h_m = eh + ":" + hour_min[1];
            if (Integer.parseInt(hour_min[0]) > 11) {
                e_am_pm = "PM";
            } else {
                e_am_pm = "AM";
            }
        }

        this.tv_activity_detail_date.setText(new_date_format);
        // With both times present the text reads "start to end", for example "9:00 AM to 1:30 PM".
        // Otherwise only the start part is shown, which is blank when the start time is missing.
        if ((this.event_activity.getStartTime() != null) && (!this.event_activity.getStartTime().equals("")) && (this.event_activity.getEndTime() != null) && (!this.event_activity.getEndTime().equals(""))) {
            this.tv_activity_detail_time.setText(s_h_m + " " + s_am_pm + " to " + e_h_m + " " + e_am_pm);
        } else {

            this.tv_activity_detail_time.setText(s_h_m + " " + s_am_pm);
        }


        // Activity intelligence entries are "id@value" strings. The value for this activity
        // becomes the status label, and an empty value hides the status row. With an empty or null
        // list the row is left as laid out.
        List<String> data = AppController.getActivitiesIntelligence();

        if ((data != null) && (data.size() > 0)) {
            String value = valueOfKey(this.event_activity.getId());

            if ((value != null) && (!value.equals(""))) {
                this.layout_activity_detail_inProgress.setVisibility(View.VISIBLE);
                this.tv_activity_detail_time_inProgress.setText(value);

                // The exact value "In Progress" switches to the blue stopwatch and blue text and
                // starts a blinking fade. Any other value uses the black stopwatch and black text
                // without animation.
                if (value.equals("In Progress")) {
                    inProgress = true;
                    this.iv_clock_inProgress.setBackgroundResource(R.drawable.ic_stopwatch_blue_16);
                    this.tv_activity_detail_time_inProgress.setTextColor(getResources().getColor(R.color.app_blue));
                    // animation1 fades from 0.2 to 0.8 alpha over 800 ms after an 800 ms offset.
                    // animation2 fades from 0.8 back to 0.2.
                    final Animation animation1 = new AlphaAnimation(0.2f, 0.8f);
                    animation1.setDuration(800);
                    animation1.setStartOffset(800);

                    final Animation animation2 = new AlphaAnimation(0.8f, 0.2f);
                    animation1.setDuration(800);
                    animation1.setStartOffset(800);


                    // the two animations restart each other to keep the label blinking
                    this.tv_activity_detail_time_inProgress.startAnimation(animation2);
                    // onCreateView already runs on the UI thread, so this runnable runs at once
                    // and attaches the end listeners that chain the two fades.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            animation1.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {

                                    tv_activity_detail_time_inProgress.startAnimation(animation2);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                            animation2.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {

                                    tv_activity_detail_time_inProgress.startAnimation(animation1);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                        }
                    });
                } else {
                    this.iv_clock_inProgress.setBackgroundResource(R.drawable.ic_stopwatch_black_16);
                    this.tv_activity_detail_time_inProgress.setTextColor(getResources().getColor(R.color.black));
                }
            } else {
                this.layout_activity_detail_inProgress.setVisibility(View.GONE);
            }
        }

        // The location row shows the title resolved in onAttach, or hides when none was found.
        if ((this.location != null) && (!this.location.equals(""))) {
            this.layout_activity_detail_location.setVisibility(View.VISIBLE);
            this.tv_activity_detail_location.setText(this.location);
        } else {
            this.layout_activity_detail_location.setVisibility(View.GONE);
        }

        // The track row shows the title resolved in onAttach, or hides when none was found.
        if ((this.track_name != null) && (!this.track_name.equals(""))) {
            this.layout_activity_detail_track.setVisibility(View.VISIBLE);
            this.tv_activity_detail_track.setText(this.track_name);
        } else {
            this.layout_activity_detail_track.setVisibility(View.GONE);
        }

        // The description block shows when either the short or the long text of the first
        // multilingual entry is non-empty.
        if ((this.event_activity != null) && (this.event_activity.getMultiLingual() != null) && (
                ((this.event_activity.getMultiLingual().get(0).getDescriptionShort() != null && !this.event_activity.getMultiLingual().get(0).getDescriptionShort().equals(""))
                || (this.event_activity.getMultiLingual().get(0).getDescriptionLong() != null && !this.event_activity.getMultiLingual().get(0).getDescriptionLong().equals("")))
                )
                ) {
            this.layout_activity_detail_description.setVisibility(View.VISIBLE);

            // A long description over 300 characters starts collapsed: the short text shows with
            // the show-more control. Otherwise the long text fills the short slot directly and
            // show-more is hidden. A 450-character long text therefore starts collapsed, and a
            // 120-character one does not.
            if (this.event_activity.getMultiLingual().get(0).getDescriptionLong().length() > 300) {
                this.tv_activity_detail_description_short_text.setText(this.event_activity.getMultiLingual().get(0).getDescriptionShort());
            } else {
                this.layout_activity_detail_description_short.setVisibility(View.VISIBLE);
                this.tv_activity_detail_show_more.setVisibility(View.GONE);
                this.tv_activity_detail_description_short_text.setText(this.event_activity.getMultiLingual().get(0).getDescriptionLong());
            }
        } else {
            this.layout_activity_detail_description.setVisibility(View.GONE);
        }
        // Show more swaps the short block for the long block, filled with the full long
        // description of the first multilingual entry.
        this.tv_activity_detail_show_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                layout_activity_detail_description_short.setVisibility(View.GONE);
                layout_activity_description_long.setVisibility(View.VISIBLE);
                tv_activity_detail_description_long_text.setText(event_activity.getMultiLingual().get(0).getDescriptionLong());
            }
        });

        // Back from a detail opened by an alert goes to the event's landing screen. Otherwise the
        // stored tab resets to details, and the previous screen decides the move. From alert
        // detail, personnel detail, feeds, or with isFromFeed set, it pops the back stack. In all
        // other cases it sets the activity-list flag and finishes the host, except that the
        // personnel and alert detail hosts pop instead when they hold more than one back-stack
        // entry.
        this.iv_activity_detail_back_tap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (fromAlert != null && fromAlert.equalsIgnoreCase("fromAlert")) {
                    navigateToEventMainScreen();
                } else {
                    // Resetting the stored tab makes the next opening of any activity detail start
                    // on the detail panel.
                    AppController.setActivityDetailsTab("ACTIVITY_DETAIL_TAB");

                    FragmentManager fm = getFragmentManager();
                    if (AppController.previousFragment.equals("ALERT_DETAIL")) {
                        fm.popBackStack();
                    } else if (AppController.previousFragment.equals("PERSONNEL_DETAIL")) {
                        if (theme.equals("professional")) {


                        } else if (theme.equals("festival")) {

                        }
                        fm.popBackStack();
                    } else if (AppController.previousFragment.equals("FEEDS")) {


                        fm.popBackStack();

                    } else if (AppController.isFromFeed) {

                        // isFromFeed is cleared after popping, so later screens do not treat the
                        // next navigation as coming from the feed.
                        fm.popBackStack();
                        AppController.isFromFeed = false;
                    } else {
                        AppController.setNavigateToActivityListScreen("ACTIVITY_DETAIL");
                        // Hosts are told apart by class name. Only the personnel and alert detail
                        // hosts may keep a back stack of activity details.
                        if (getActivity().getClass().getName()
                                .equalsIgnoreCase(NewPersonnelDetailActivity.class.getName())) {
                            // With more than one entry the previous fragment is restored.
                            // Otherwise the host finishes with no transition animation.
                            if( fm.getBackStackEntryCount() > 1 ){
                                 fm.popBackStack();
                            } else {
                                getActivity().finish();
                                getActivity().overridePendingTransition(0, 0);
                            }
                        } else if (getActivity().getClass().getName()
                                .equalsIgnoreCase(NewAlertDetailActivity.class.getName())) {
                            if (fm.getBackStackEntryCount() > 1) {
                                fm.popBackStack();
                            } else {
                                getActivity().finish();
                                getActivity().overridePendingTransition(0, 0);
                            }
                        } else {
                            getActivity().finish();
                            getActivity().overridePendingTransition(0, 0);
                        }
                    }
                    // Records this screen as the previous fragment for whichever screen appears
                    // next.
                    AppController.setPreviousFragment(TAG);
                }
            }
        });

        // Tab headers switch panels, and each switch also stores the tab name in AppController.
        this.activity_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityDetail();

            }
        });
        this.activity_feeds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityFeed();


            }
        });
        this.activity_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activityFeedback();
            }
        });

        // When the feed panel is showing, a new adapter is set over the cached feeds, replacing
        // any adapter that activityFeed set moments earlier.
        if (this.layout_activity_feed.getVisibility() == View.VISIBLE) {


            if (this.feeds != null && !this.feeds.isEmpty()) {
                this.feedAdapter = new FeedListViewAdapter(getActivity(), this.feeds, "ACTIVITY_FEED", null);
                this.list_view_activity_feed.setAdapter(this.feedAdapter);
            }
        }

        // Toggles the favourite based on AppController's list, not on the icon. Removing logs
        // ACTIVITY_REMOVE_FROM_FAVORITES, drops it from the data manager and the list, and cancels
        // the session alarm. Adding logs ACTIVITY_ADD_TO_FAVORITES, stores it, adds event_activity
        // to the list and sets the alarm.
        this.v_activity_title_fav_icon_tap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isFav = false;
                EventDataActivities favActivity = null;
                for (EventDataActivities eda : AppController.getFav_activities()) {
                    if (eda.getId().equals(event_activity.getId())) {
                        isFav = true;
                        favActivity = eda;
                        break;
                    }
                }
                if (isFav) {
                    
                    ProgramAnalytics programAnalytics = new ProgramAnalytics();
                    programAnalytics.setGenerator("USER");
                    programAnalytics.setAction("TAP_IN_APP");
                    programAnalytics.setScreenSection("ACTIVITY_DETAIL");
                    programAnalytics.setObject("ACTIVITY_REMOVE_FROM_FAVORITES");
                    programAnalytics.setEventId(AppController.getEventId());
                    programAnalytics.setActivityId(event_activity.getId());
                    DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(programAnalytics);

                    iv_activity_fav_icon.setImageResource(R.drawable.ic_star_outline_white_26);
                    DALDENIXDataManager.getDALDENIXManager().removeFavActivty(event_activity.getId());
                    event_activity.setFavourite(false);
                    // Removes the list's own entry found by id, which may be a different object
                    // from event_activity.
                    AppController.fav_activities.remove(favActivity);
                    UtilActivityAlarms.cancelSessionAlarm(event_activity, getActivity());
                    
                } else {

                    ProgramAnalytics sa = new ProgramAnalytics();
                    sa.setGenerator("USER");
                    sa.setAction("TAP_IN_APP");
                    sa.setScreenSection("ACTIVITY_DETAIL");
                    sa.setObject("ACTIVITY_ADD_TO_FAVORITES");
                    sa.setEventId(AppController.getEventId());
                    sa.setActivityId(event_activity.getId());
                    DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(sa);


                    iv_activity_fav_icon.setImageResource(R.drawable.ic_star_fill_yellow_26);
                    DALDENIXDataManager.getDALDENIXManager().addtoFavActivity(event_activity.getId());
                    // The shown activity object itself is added, so the next toggle finds it by id
                    // and removes it.
                    AppController.fav_activities.add(event_activity);
                    UtilActivityAlarms.AddAlarm(event_activity, getActivity());
                }

            }
        });
        // Rows are inflated through the application context's inflater rather than the fragment's
        // own inflater.
        LayoutInflater mInfalter = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Rows are added only when the container's row count differs from the id count, so reusing
        // the cached root does not add them again. For 3 ids and 3 existing rows nothing is added;
        // for 3 ids and no rows, three rows are built.
        if ((this.layout_activity_personnel_list != null) && (this.personnel_id_list != null) && (this.layout_activity_personnel_list.getChildCount() != this.personnel_id_list.size())) {

            for (int i = 0; i < this.personnel_id_list.size(); i++) {
                // Finds the personnel record for this id. selectedPersonnel captures it for the
                // row's click handler.
                EventPersonals ep = null;

                for (EventPersonals eventP : this.activity_personnel) {
                    if (this.personnel_id_list.get(i).equals(eventP.getId())) {
                        ep = eventP;
                        break;
                    }
                }
                final EventPersonals selectedPersonnel = ep;

                // Each row is inflated without a parent and then added to the personnel container
                // at the end of the loop.
                final RelativeLayout r1 = (RelativeLayout) mInfalter.inflate(R.layout.activity_personnel_list_view_row_item, null);

                RelativeLayout parent = (RelativeLayout) r1.findViewById(R.id.layout_activity_personnel_row_main_container);


                RelativeLayout child = (RelativeLayout) parent.findViewById(R.id.layout_activity_personnel_row);

                NetworkImageView iv_activity_personnel_image = (NetworkImageView) child.findViewById(R.id.iv_activity_personnel_image);
                TextView tv_personnel_name = (TextView) child.findViewById(R.id.tv_personnel_name);
                TextView tv_activity_personnel_designation = (TextView) child.findViewById(R.id.tv_activity_personnel_designation);
                TextView tv_activity_personnel_qualification = (TextView) child.findViewById(R.id.tv_activity_personnel_qualification);

                ImageView view = (ImageView) parent.findViewById(R.id.iv_separator_personnel_row_item);

                // Builds the image URL by trimming it, replacing spaces with %20 and encoding
                // every other character outside the listed set. Since % is in the set, existing
                // escapes survive, so "my pic.png" becomes "my%20pic.png" and is not encoded
                // twice.
                if ((ep != null) && (ep.getPicture() != null) && (ep.getPicture().getUrlMedium() != null) && (!ep.getPicture().getUrlMedium().equals(""))) {
                    String banner = ep.getPicture().getUrlMedium().trim();
                    String url_personnel = banner.replace(" ", "%20");
                    url_personnel = Uri.encode(url_personnel, "@#&=*+-_.,:!?()/~'%");
                    @SuppressWarnings("deprecation") ImageLoader image_loader1 = AppController.getInstance().getImageLoader();
                    iv_activity_personnel_image.setImageUrl(url_personnel, image_loader1);
                } else {
                    // Without a medium picture URL the row shows the large placeholder drawable as
                    // its background.
                    iv_activity_personnel_image.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.photo_placeholder_big));
                }

                tv_personnel_name.setTypeface(TextFont.helveticaRegularFont(getActivity()));
                tv_activity_personnel_designation.setTypeface(TextFont.helveticaRegularFont(getActivity()));
                tv_activity_personnel_qualification.setTypeface(TextFont.helveticaRegularFont(getActivity()));

                // The qualification joins, with ", ", the title of every personnel type whose
                // group lists this person. A person in a Speaker group and a Moderator group gets
                // "Speaker, Moderator". Types whose title is missing add nothing.
                List<EventPersonalType> eventPersonnel = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getPersonnelTypes();

                String qualification = "";

                for (EventevntPersonnelsList eepl : this.activity_personnel_list) {

                    String tID = eepl.getTypeId();

                    if (eepl.getPersonnels().contains(ep.getId())) {
                        for (EventPersonalType ept : eventPersonnel) {
                            if (ept.getId().equals(tID)) {
                                if((ept.getMultilingual() != null
                                        && ept.getMultilingual().get(0) != null
                                        && ept.getMultilingual().get(0).getTitle() != null
                                        && !ept.getMultilingual().get(0).getTitle().equals("")
                                        )) {
                                    if (!(qualification != null && !qualification.equals(""))) {

                                        qualification = ept.getMultilingual().get(0).getTitle();
                                    } else {
                                        qualification = qualification + ", " + ept.getMultilingual().get(0).getTitle();
                                    }
                                }
                                // Each group has one type, so the type search stops at the first
                                // id match.
                                break;
                            }
                        }
                    }
                }


                tv_activity_personnel_qualification.setText(qualification);

                // The name comes from the first multilingual entry. When it is missing or empty,
                // the layout text stays.
                if ((ep.getMultiLingual() != null) && (ep.getMultiLingual().get(0) != null) && (ep.getMultiLingual().get(0).getTitle() != null) && (!ep.getMultiLingual().get(0).getTitle().equals(""))) {
                    tv_personnel_name.setText(ep.getMultiLingual().get(0).getTitle().toString());
                }

                // Designation and organization come from the first multilingual entry. With both
                // present the text is "Designation, Organization", with only one it is that one,
                // and with neither the layout text stays.
                if ((ep.getMultiLingual() != null) && (ep.getMultiLingual().get(0).getDesignation().toString() != null) && (!ep.getMultiLingual().get(0).getDesignation().toString().equals("")) && (ep.getMultiLingual().get(0).getOrganization().toString() != null) && (!ep.getMultiLingual().get(0).getOrganization().toString().equals(""))) {
                    tv_activity_personnel_designation.setText(ep.getMultiLingual().get(0).getDesignation().toString() + ", " + ep.getMultiLingual().get(0).getOrganization().toString());
                } else if ((ep.getMultiLingual() != null) && (ep.getMultiLingual().get(0).getDesignation().toString() != null) && (!ep.getMultiLingual().get(0).getDesignation().toString().equals("")) && ((ep.getMultiLingual().get(0).getOrganization().toString() == null) || (ep.getMultiLingual().get(0).getOrganization().toString().equals("")))) {
                    tv_activity_personnel_designation.setText(ep.getMultiLingual().get(0).getDesignation().toString());
                } else if ((ep.getMultiLingual() != null) && ((ep.getMultiLingual().get(0).getDesignation().toString() == null) || (ep.getMultiLingual().get(0).getDesignation().toString().equals(""))) && (ep.getMultiLingual().get(0).getOrganization().toString() != null) && (!ep.getMultiLingual().get(0).getOrganization().toString().equals(""))) {
                    tv_activity_personnel_designation.setText(ep.getMultiLingual().get(0).getOrganization().toString());
                }



                // A row click records the selected personnel and this screen as the previous
                // personnel fragment, then asks the host to show PERSONNEL_DETAIL for that id with
                // ACTIVITY_DETAIL as the origin.
                r1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // r1 is the view the listener is attached to, so this comparison matches
                        // clicks on the row itself.
                        if (r1.getId() == ((RelativeLayout) v).getId()) {
                            AppController.setSelected_personnel(selectedPersonnel);
                            AppController.setPreviousFragmentPersonnel(TAG);


                            mListener.programActivityDetailReplaceFragment("PERSONNEL_DETAIL", selectedPersonnel.getId(), "ACTIVITY_DETAIL");
                        }
                    }
                });
                this.layout_activity_personnel_list.addView(r1);
            }
        }


        // Stores the feed tab first, so returning from feed creation reopens the feed panel. It
        // then marks the new post as an activity feed and asks the host to open CREATE_FEED for
        // this activity.
        this.iv_create_new_feed_image_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppController.setActivityDetailsTab("ACTIVITY_FEED_TAB");
                AppController.setCreateFeedType("ACTIVITY_FEED");
                mListener.programActivityDetailReplaceFragment("CREATE_FEED", activityId, "ACTIVITY_FEED");
            }
        });

        return view;
    }


    /**
     * Builds one pager page per question group that FeedbackUtils.getQuestions returns, each a
     * scrollable vertical list with one view per question. Question numbers continue across pages,
     * so pages of 2 and 3 questions are numbered 1–2 and 3–5. The page numbers passed to the
     * builders start at 1. A question with an unknown control type adds no view but still takes a
     * number.
     */
    public void setViewPagerOfActivityFeedBack() {
        getActivity().getLayoutInflater();
        int TotalPages = 0;
        ArrayList<FeedBackQuestions> feedBackQuestionses = new ArrayList<>();
        if (eventDataFeedbackQuestionses != null) {
            feedBackQuestionses = FeedbackUtils.getQuestions(eventDataFeedbackQuestionses);
            TotalPages = feedBackQuestionses.size();
        }

        // Starts at 1 and is not reset per page, which gives the continuous numbering across
        // pages.
        int questionNumber = 1;
        if (feedBackQuestionses != null && !feedBackQuestionses.isEmpty()) {
            for (int i = 0; i < TotalPages; i++) {
                FrameLayout v1 = new FrameLayout(getActivity());
                v1.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                ScrollView scroll = new ScrollView(getActivity());
                scroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                LinearLayout LL = new LinearLayout(getActivity());

                LL.setOrientation(LinearLayout.VERTICAL);

                LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

                LL.setOrientation(LinearLayout.VERTICAL);
                LL.setLayoutParams(LLParams);

                // The builder is chosen by the question's UI control name, compared ignoring case.
                for (EventDataFeedbackQuestions question : feedBackQuestionses.get(i).getEventDataFeedbackQuestions()) {
                    if (question.getUi().getUiControl().equalsIgnoreCase("RADIO")) {
                        setRadioButtonLayout(LL, question, i + 1, questionNumber);
                    } else if (question.getUi().getUiControl().equalsIgnoreCase("CHECKBOX")) {
                        setCheckBoxLayout(LL, question, i + 1, questionNumber);
                    } else if (question.getUi().getUiControl().equalsIgnoreCase("TEXTVIEW")) {
                        setTextViewLayout(LL, question, i + 1, questionNumber);
                    } else if (question.getUi().getUiControl().equalsIgnoreCase("TEXTFIELD")) {
                        setInputTextLayout(LL, question, i + 1, questionNumber);
                    } else if (question.getUi().getUiControl().equalsIgnoreCase("DROPDOWN")) {
                        setDropDownLayout(LL, question, i + 1, questionNumber);
                    } else if (question.getUi().getUiControl().equalsIgnoreCase("RATING_SMILIES")) {
                        setSmiliesFourLayout(LL, question, i + 1, questionNumber);
                    } else if (question.getUi().getUiControl().equalsIgnoreCase("RATING_SMILIES_COLOR3")) {
                        setSmiliesThreeLayout(LL, question, i + 1, questionNumber);
                    }
                    questionNumber = questionNumber + 1;
                }

                // Pages that got no views are not added. The submit button goes only on the last
                // page index, so if that page is empty there is no submit button.
                if (LL.getChildCount() != 0) {
                    if (i == TotalPages - 1) {
                        setSubmitButtonLayout(LL);
                    }
                    scroll.addView(LL);
                    v1.addView(scroll);
                    // Each added page is announced to the adapter at once, so the pager and
                    // indicator count it.
                    feedbackListViewAdapter.addView(v1);
                    feedbackListViewAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Adds a three-face rating. The checked face is filled and the others outlined, and the choice
     * is stored as answer code "100", "66" or "33" for the first, second and third face.
     * Backgrounds and answers are updated only on API level 16 and above, because
     * View.setBackground needs it.
     */
    public void setSmiliesThreeLayout(LinearLayout LL, EventDataFeedbackQuestions question, int i, int questionNumber) {
        LinearLayout ll = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.feedback_smilies_three_layout, null);

        TextView question_number = (TextView) ll.findViewById(R.id.question_number);
        TextView question_title = (TextView) ll.findViewById(R.id.question_title);


        question_number.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        question_title.setTypeface(TextFont.helveticaRegularFont(getActivity()));


        RadioGroup radioGroup = (RadioGroup) ll.findViewById(R.id.three_smilies_group);
        // The tag "page:number:questionId" lets the listener find the question again through
        // FeedbackUtils.getQuestionObject. Page 2, question 5 with id q9 gives "2:5:q9".
        radioGroup.setTag(i + ":" + questionNumber + ":" + question.getId());
        final RadioButton smilie_one = (RadioButton) ll.findViewById(R.id.three_smilie_one);
        final RadioButton smilie_two = (RadioButton) ll.findViewById(R.id.three_smilie_two);
        final RadioButton smilie_three = (RadioButton) ll.findViewById(R.id.three_smilie_three);


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the checked button through its index in the group, then compares its id
                // with each face.
                int radioButtonID = group.getCheckedRadioButtonId();
                View radioButton = group.findViewById(radioButtonID);
                int idx = group.indexOfChild(radioButton);

                RadioButton r = (RadioButton) group.getChildAt(idx);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (r.getId() == smilie_one.getId()) {
                        if (!r.isChecked()) {
                            smilie_one.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_1_outline_green));
                            smilie_two.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_3_outline_yellow));
                            smilie_three.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_4_outline_red));
                        } else {
                            smilie_one.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_2_fill_green));
                            smilie_two.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_3_outline_yellow));
                            smilie_three.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_4_outline_red));

                        }
                    } else if(r.getId() == smilie_two.getId()) {
                        if (!r.isChecked()) {
                            smilie_one.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_1_outline_green));
                            smilie_two.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_3_outline_yellow));
                            smilie_three.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_4_outline_red));
                        } else {
                            smilie_one.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_1_outline_green));
                            smilie_two.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_3_fill_yellow));
                            smilie_three.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_4_outline_red));

                        }
                    } else if(r.getId() == smilie_three.getId()) {
                        if (!r.isChecked()) {
                            smilie_one.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_1_outline_green));
                            smilie_two.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_3_outline_yellow));
                            smilie_three.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_4_outline_red));
                        } else {
                            smilie_one.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_1_outline_green));
                            smilie_two.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_3_outline_yellow));
                            smilie_three.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_4_fill_red));

                        }
                    }

                    // The tag is split back into its three fields, the same fields that were used
                    // to build it.
                    String pageNumber = getPageNumber(group.getTag().toString());
                    String questionNumber = getQuestionNumber(group.getTag().toString());
                    String questionId = getQuestionId(group.getTag().toString());

                    // The question is looked up from the tag rather than captured, and no answer
                    // is stored if the lookup returns null.
                    EventDataFeedbackQuestions question = FeedbackUtils.getQuestionObject(pageNumber,
                            questionNumber, questionId, eventDataFeedbackQuestionses);

                    FeedBackSubmissionAnswers answer = new FeedBackSubmissionAnswers();
                    if(question != null) {
                        if (smilie_one.isChecked()) {

                            answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(),
                                    question.getType(), "100");
                        } else if (smilie_two.isChecked()) {
                            answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(),
                                    question.getType(), "66");


                        } else if (smilie_three.isChecked()) {

                            answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(),
                                    question.getType(), "33");


                        }
                        // Keeps one answer per question: an existing entry found by
                        // FeedbackUtils.isAnswerAlreadyExist is replaced, and otherwise the answer
                        // is appended.
                        int index = FeedbackUtils.isAnswerAlreadyExist(answer, feedBackSubmissionAnswerses);
                        if(index != -1) {
                            feedBackSubmissionAnswerses.set(index, answer);
                        } else {
                            feedBackSubmissionAnswerses.add(answer);
                        }
                    }
                }
            }
        });

        question_title.setText(question.getMultilingual().get(0).getTitle());
        question_number.setText(questionNumber + ": ");

        LL.addView(ll);
    }

    /**
     * Adds a four-face rating that outlines the chosen face in green and the others in blue. The
     * choice is stored as code "100", "75", "50" or "25" for faces one to four. Choosing the first
     * face also sets is_smilie_one_outline_green. Updates happen only on API level 16 and above.
     */
    public void setSmiliesFourLayout(LinearLayout LL, EventDataFeedbackQuestions question, int i, int questionNumber) {
        LinearLayout ll = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.feedback_smilies_four_layout, null);

        TextView question_number = (TextView) ll.findViewById(R.id.question_number);
        TextView question_title = (TextView) ll.findViewById(R.id.question_title);

        question_number.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        question_title.setTypeface(TextFont.helveticaRegularFont(getActivity()));


        RadioGroup radioGroup = (RadioGroup) ll.findViewById(R.id.smilies_group);
        // Same "page:number:questionId" tag format as the three-face rating, read back by the
        // listener.
        radioGroup.setTag(i + ":" + questionNumber + ":" + question.getId());
        final RadioButton smilie_one = (RadioButton) ll.findViewById(R.id.smile_one);
        final RadioButton smilie_two = (RadioButton) ll.findViewById(R.id.smile_two);
        final RadioButton smilie_three = (RadioButton) ll.findViewById(R.id.smile_three);
        final RadioButton smilie_four = (RadioButton) ll.findViewById(R.id.smile_four);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonID = group.getCheckedRadioButtonId();
                View radioButton = group.findViewById(radioButtonID);
                int idx = group.indexOfChild(radioButton);

                RadioButton r = (RadioButton) group.getChildAt(idx);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (r.getId() == smilie_one.getId()) {
                        if (!r.isChecked()) {
                            smilie_one.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_1_outline_blue));
                            smilie_two.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_2_outline_blue));
                            smilie_three.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_3_outline_blue));
                            smilie_four.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_4_outline_blue));
                        } else {
                            smilie_one.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_1_outline_green));
                            smilie_two.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_2_outline_blue));
                            smilie_three.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_3_outline_blue));
                            smilie_four.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_4_outline_blue));
                            is_smilie_one_outline_green = true;
                        }
                    } else if(r.getId() == smilie_two.getId()) {
                        if (!r.isChecked()) {
                            smilie_one.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_1_outline_blue));
                            smilie_two.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_2_outline_blue));
                            smilie_three.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_3_outline_blue));
                            smilie_four.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_4_outline_blue));
                        } else {
                            smilie_one.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_1_outline_blue));
                            smilie_two.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_2_outline_green));
                            smilie_three.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_3_outline_blue));
                            smilie_four.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_4_outline_blue));

                        }
                    } else if(r.getId() == smilie_three.getId()) {
                        if (!r.isChecked()) {
                            smilie_one.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_1_outline_blue));
                            smilie_two.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_2_outline_blue));
                            smilie_three.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_3_outline_blue));
                            smilie_four.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_4_outline_blue));
                        } else {
                            smilie_one.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_1_outline_blue));
                            smilie_two.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_2_outline_blue));
                            smilie_three.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_3_outline_green));
                            smilie_four.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_4_outline_blue));

                        }
                    } else if(r.getId() == smilie_four.getId()) {
                        if (!r.isChecked()) {
                            smilie_one.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_1_outline_blue));
                            smilie_two.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_2_outline_blue));
                            smilie_three.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_3_outline_blue));
                            smilie_four.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_4_outline_blue));
                        } else {
                            smilie_one.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_1_outline_blue));
                            smilie_two.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_2_outline_blue));
                            smilie_three.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_3_outline_blue));
                            smilie_four.setBackground(getActivity().getResources().getDrawable(R.drawable.smile_4_outline_green));

                        }
                    }

                    String pageNumber = getPageNumber(group.getTag().toString());
                    String questionNumber = getQuestionNumber(group.getTag().toString());
                    String questionId = getQuestionId(group.getTag().toString());

                    EventDataFeedbackQuestions question = FeedbackUtils.getQuestionObject(pageNumber,
                            questionNumber, questionId, eventDataFeedbackQuestionses);

                    // The empty answer is replaced by one of the four coded answers when a face is
                    // checked.
                    FeedBackSubmissionAnswers answer = new FeedBackSubmissionAnswers();
                    if (smilie_one.isChecked()) {
                        answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(),
                                question.getType(), "100");
                    } else if (smilie_two.isChecked()) {

                        answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(),
                                question.getType(), "75");

                    } else if (smilie_three.isChecked()) {

                        answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(),
                                question.getType(), "50");

                    } else if (smilie_four.isChecked()) {

                        answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(),
                                question.getType(), "25");

                    }
                    // Replaces this question's existing answer or appends a new one.
                    int index = FeedbackUtils.isAnswerAlreadyExist(answer, feedBackSubmissionAnswerses);
                    if(index != -1) {
                        feedBackSubmissionAnswerses.set(index, answer);
                    } else {
                        feedBackSubmissionAnswerses.add(answer);
                    }
                }
            }
        });


        question_title.setText(question.getMultilingual().get(0).getTitle());
        question_number.setText(questionNumber + ": ");

        LL.addView(ll);
    }

    /**
     * Adds a radio group with one button per answer, in FeedbackUtils.sortAnswers order, skipping
     * answers with empty text. The checked button's text is stored as the answer code.
     */
    public void setRadioButtonLayout(LinearLayout LL, EventDataFeedbackQuestions question, int i, int questionNumber) {
        LinearLayout ll = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.feedback_radio_button_layout, null);
        TextView question_number = (TextView) ll.findViewById(R.id.question_number);
        TextView question_title = (TextView) ll.findViewById(R.id.question_title);
        question_number.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        question_title.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        RadioGroup radio_button_group = (RadioGroup) ll.findViewById(R.id.radio_button_group);

        question_title.setText(question.getMultilingual().get(0).getTitle());
        question_number.setText(questionNumber + ": ");
        ArrayList<EventDataFeedbackQuestionAnswers> eventDataFeedbackQuestionAnswerses = question.
                getMultilingual().get(0).getAnswers();
        ArrayList<EventDataFeedbackQuestionAnswers> eventDataFeedbackQuestionAnswerses1 = FeedbackUtils.sortAnswers(eventDataFeedbackQuestionAnswerses);
        for (EventDataFeedbackQuestionAnswers answers : eventDataFeedbackQuestionAnswerses1) {
            if(answers != null && answers.getText() != null && !answers.getText().equalsIgnoreCase("")) {
                RadioButton radioButton = new RadioButton(getActivity());
                radioButton.setText(answers.getText());
                radioButton.setTextColor(getActivity().getResources().getColor(R.color.black));
                radioButton.setTypeface(TextFont.helveticaRegularFont(getActivity()));
                radioButton.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
                radio_button_group.addView(radioButton);
            }
        }
        // The tag is set after the buttons are added. It is read only when a button is checked.
        radio_button_group.setTag(i + ":" + questionNumber + ":" + question.getId());

        radio_button_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String pageNumber = getPageNumber(group.getTag().toString());
                String questionNumber = getQuestionNumber(group.getTag().toString());
                String questionId = getQuestionId(group.getTag().toString());

                EventDataFeedbackQuestions question = FeedbackUtils.getQuestionObject(pageNumber, questionNumber, questionId
                        , eventDataFeedbackQuestionses);

                int radioButtonID = group.getCheckedRadioButtonId();
                View radioButton = group.findViewById(radioButtonID);
                int idx = group.indexOfChild(radioButton);

                RadioButton r = (RadioButton) group.getChildAt(idx);
                // Selecting another option replaces the earlier answer for the same question, so
                // only the last choice is kept.
                FeedBackSubmissionAnswers answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(),
                        question.getType(), r.getText().toString());
                int index = FeedbackUtils.isAnswerAlreadyExist(answer, feedBackSubmissionAnswerses);
                if (index != -1) {
                    feedBackSubmissionAnswerses.set(index, answer);
                } else {
                    feedBackSubmissionAnswerses.add(answer);
                }
            }
        });
        
        LL.addView(ll);
    }


    /**
     * Adds a spinner whose first item is the placeholder "Select", followed by the sorted answer
     * texts. Picking an option stores its text, and picking "Select" again removes the stored
     * answer.
     */
    public void setDropDownLayout(LinearLayout LL, EventDataFeedbackQuestions question, int pageNumber,
                                  int questionNumber) {
        LinearLayout ll = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.feedback_drop_down_layout, null);

        final TextView question_number = (TextView) ll.findViewById(R.id.question_number);
        final TextView question_title = (TextView) ll.findViewById(R.id.question_title);

        question_title.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        question_number.setTypeface(TextFont.helveticaRegularFont(getActivity()));


        final Spinner spinner = (Spinner) ll.findViewById(R.id.drop_down_feedback);
        question_title.setText(question.getMultilingual().get(0).getTitle());
        question_number.setText(questionNumber + ": ");
        spinner.setTag(pageNumber + ":" + questionNumber + ":" + question.getId());

        ArrayList<EventDataFeedbackQuestionAnswers> eventDataFeedbackQuestionAnswerses = question.getMultilingual().get(0).getAnswers();
        eventDataFeedbackQuestionAnswerses = FeedbackUtils.sortAnswers(eventDataFeedbackQuestionAnswerses);
        ArrayList<String> dropDownOptions = new ArrayList<>();
        // The placeholder sits at position 0, so with three answers the spinner holds four items.
        dropDownOptions.add("Select");
        for (int i = 0; i < eventDataFeedbackQuestionAnswerses.size(); i++) {
            dropDownOptions.add(eventDataFeedbackQuestionAnswerses.get(i).getText());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, dropDownOptions);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(dataAdapter);

        // A Spinner reports its initial selection as well, so building the page already calls this
        // with "Select". With no stored answer, that adds an entry with an empty answer code.
        // Choosing "Good" and then "Select" first sets the entry to "Good" and then removes it.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String pageNumber = getPageNumber(spinner.getTag().toString());
                String questionNumber = getQuestionNumber(spinner.getTag().toString());
                String questionId = getQuestionId(spinner.getTag().toString());

                EventDataFeedbackQuestions question = FeedbackUtils.getQuestionObject(pageNumber, questionNumber
                        , questionId, eventDataFeedbackQuestionses);

                FeedBackSubmissionAnswers answer = new FeedBackSubmissionAnswers();
                // An option whose text equals "select", ignoring case, is treated as the
                // placeholder.
                if (parent.getItemAtPosition(position).toString().equalsIgnoreCase("Select")) {
                    answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(), question.getType(), "");
                } else {
                    answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(), question.getType(),
                            parent.getItemAtPosition(position).toString());
                }
                int index = FeedbackUtils.isAnswerAlreadyExist(answer, feedBackSubmissionAnswerses);
                if (index != -1) {
                    if (!parent.getItemAtPosition(position).toString().equalsIgnoreCase("Select")) {
                        feedBackSubmissionAnswerses.set(index, answer);
                    } else {
                        feedBackSubmissionAnswerses.remove(index);
                    }
                } else {
                    feedBackSubmissionAnswerses.add(answer);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        LL.addView(ll);
    }


    /**
     * Adds one check box per sorted answer, all sharing the question's tag. The question keeps a
     * single answer whose code lists the checked option texts, joined by commas in the order they
     * were checked.
     */
    public void setCheckBoxLayout(LinearLayout LL, EventDataFeedbackQuestions question, int pageNumber,
                                  int questionNumber) {
        LinearLayout ll = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.feedback_checkbox_layout, null);
        LinearLayout optionsContainer = (LinearLayout) ll.findViewById(R.id.options_container);
        TextView question_number = (TextView) ll.findViewById(R.id.question_number);
        TextView question_title = (TextView) ll.findViewById(R.id.question_title);
        question_number.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        question_title.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        question_title.setText(question.getMultilingual().get(0).getTitle());
        question_number.setText(questionNumber + ": ");
        ArrayList<EventDataFeedbackQuestionAnswers> eventDataFeedbackQuestionAnswerses = question.getMultilingual().get(0).getAnswers();
        eventDataFeedbackQuestionAnswerses = FeedbackUtils.sortAnswers(eventDataFeedbackQuestionAnswerses);

        LinearLayout.LayoutParams params = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < eventDataFeedbackQuestionAnswerses.size(); i++) {
            final CheckBox checkBox = new CheckBox(getActivity());
            checkBox.setTag(pageNumber + ":" + questionNumber + ":" + question.getId());
            checkBox.setText(eventDataFeedbackQuestionAnswerses.get(i).getText());

            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            checkBox.setTextColor(getActivity().getResources().getColor(R.color.black));
            checkBox.setTypeface(TextFont.helveticaRegularFont(getActivity()));
            checkBox.setLayoutParams(params);
            optionsContainer.addView(checkBox);

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox1 = (CheckBox) v;
                    // On checking, a question without an entry gets one holding this option, and
                    // an existing empty code becomes this option. Otherwise the option is appended
                    // unless it is already listed. Checking A and then C gives "A,C".
                    if (checkBox1.isChecked()) {
                        String pageNumber = getPageNumber(checkBox1.getTag().toString());
                        String questionNumber = getQuestionNumber(checkBox1.getTag().toString());
                        String questionId = getQuestionId(checkBox1.getTag().toString());
                        EventDataFeedbackQuestions question = FeedbackUtils.getQuestionObject(pageNumber, questionNumber
                                , questionId, eventDataFeedbackQuestionses);
                        FeedBackSubmissionAnswers answer = new FeedBackSubmissionAnswers(questionId,
                                question.getQuestionKey(), question.getType(), checkBox1.getText().toString());

                        int index = FeedbackUtils.isAnswerAlreadyExist(answer, feedBackSubmissionAnswerses);
                        if (index != -1) {
                            String answerCode = feedBackSubmissionAnswerses.get(index).getAnswerCode();

                            if (feedBackSubmissionAnswerses.get(index).getAnswerCode().equalsIgnoreCase("")) {
                                feedBackSubmissionAnswerses.get(index).setAnswerCode(checkBox1.getText().toString());
                            } else if (!("," + answerCode + ",").contains("," + checkBox1.getText().toString() + ",")) {
                                feedBackSubmissionAnswerses.get(index).setAnswerCode(answerCode + "," + checkBox1.getText().toString());
                            }
                        } else {

                            feedBackSubmissionAnswerses.add(answer);
                        }
                    } else {
                        String pageNumber = getPageNumber(checkBox1.getTag().toString());
                        String questionNumber = getQuestionNumber(checkBox1.getTag().toString());
                        String questionId = getQuestionId(checkBox1.getTag().toString());
                        EventDataFeedbackQuestions question = FeedbackUtils.getQuestionObject(pageNumber, questionNumber
                                , questionId, eventDataFeedbackQuestionses);
                        FeedBackSubmissionAnswers answer = new FeedBackSubmissionAnswers(questionId,
                                question.getQuestionKey(), question.getType(), checkBox1.getText().toString());

                        int index = FeedbackUtils.isAnswerAlreadyExist(answer, feedBackSubmissionAnswerses);
                        if (index != -1) {
                            String answerCode = feedBackSubmissionAnswerses.get(index).getAnswerCode();
                            // Unchecking drops each comma-separated entry equal to the option text.
                            // Removing "B" from "A,B,C" gives "A,C", and removing "A" gives "B,C".
                            StringBuilder kept = new StringBuilder();
                            for (String part : answerCode.split(",")) {
                                if (!part.isEmpty() && !part.equals(checkBox1.getText().toString())) {
                                    if (kept.length() > 0) kept.append(",");
                                    kept.append(part);
                                }
                            }
                            // The rebuilt code has no empty parts, so unchecking the only option
                            // gives an empty string.
                            answerCode = kept.toString();
                            if ((!answerCode.isEmpty()) && (answerCode.charAt(answerCode.length() - 1)) == ',') {
                                StringBuilder sb = new StringBuilder(answerCode);
                                sb.deleteCharAt(answerCode.length() - 1);
                                answerCode = new String(sb);
                            }
                            answerCode = answerCode.replace(",,", ",");
                            feedBackSubmissionAnswerses.get(index).setAnswerCode(answerCode);
                        }
                    }
                }
            });
        }

        LL.addView(ll);
    }


    /**
     * Adds a text input for a TEXTFIELD question. Every edit replaces the stored answer with the
     * whole current text, so clearing the field stores an empty answer rather than removing it.
     */
    public void setInputTextLayout(LinearLayout LL, EventDataFeedbackQuestions question, int pageNumber,
                                   int questionNumber) {
        LinearLayout ll = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.feedback_text_view_layout, null);
        LinearLayout layout = (LinearLayout) ll.findViewById(R.id.options_container);
        final TextView question_number = (TextView) ll.findViewById(R.id.question_number);
        final TextView question_title = (TextView) ll.findViewById(R.id.question_title);

        question_number.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        question_title.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        final EditText feedback_text_view = (EditText) ll.findViewById(R.id.feedback_text_view);
        feedback_text_view.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        feedback_text_view.setTag(pageNumber + ":" + questionNumber + ":" + question.getId());
        question_title.setText(question.getMultilingual().get(0).getTitle());
        question_number.setText(questionNumber + ": ");
        ArrayList<EventDataFeedbackQuestionAnswers> eventDataFeedbackQuestionAnswerses = question.getMultilingual().get(0).getAnswers();
        eventDataFeedbackQuestionAnswerses = FeedbackUtils.sortAnswers(eventDataFeedbackQuestionAnswerses);
        feedback_text_view.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after each change. Typing "ok" stores "o" and then "ok" under the same
            // question.
            public void afterTextChanged(Editable s) {

                String pageNumber = getPageNumber(feedback_text_view.getTag().toString());
                String questionNumber = getQuestionNumber(feedback_text_view.getTag().toString());
                String questionId = getQuestionId(feedback_text_view.getTag().toString());
                EventDataFeedbackQuestions question = FeedbackUtils.getQuestionObject(pageNumber, questionNumber
                        , questionId, eventDataFeedbackQuestionses);
                FeedBackSubmissionAnswers answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(),
                        question.getType(), feedback_text_view.getText().toString());
                int index = FeedbackUtils.isAnswerAlreadyExist(answer, feedBackSubmissionAnswerses);
                if (index != -1) {
                    feedBackSubmissionAnswerses.set(index, answer);
                } else {
                    feedBackSubmissionAnswerses.add(answer);
                }
            }
        });
        LL.addView(ll);
    }


    /**
     * Works like the text field builder but inflates the other text layout, for TEXTVIEW
     * questions. Every edit likewise stores the full current text.
     */
    public void setTextViewLayout(LinearLayout LL, EventDataFeedbackQuestions question, int pageNumber,
                                  int questionNumber) {
        LinearLayout ll = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.feedback_text_feild_layout, null);
        LinearLayout layout = (LinearLayout) ll.findViewById(R.id.options_container);
        final EditText feedback_text_view = (EditText) ll.findViewById(R.id.feedback_text_view);
        feedback_text_view.setTag(pageNumber + ":" + questionNumber + ":" + question.getId());
        final TextView question_number = (TextView) ll.findViewById(R.id.question_number);
        final TextView question_title = (TextView) ll.findViewById(R.id.question_title);
        question_number.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        question_title.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        question_title.setText(question.getMultilingual().get(0).getTitle());
        question_number.setText(questionNumber + ": ");
        ArrayList<EventDataFeedbackQuestionAnswers> eventDataFeedbackQuestionAnswerses = question.getMultilingual().get(0).getAnswers();
        eventDataFeedbackQuestionAnswerses = FeedbackUtils.sortAnswers(eventDataFeedbackQuestionAnswerses);
        feedback_text_view.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {

                String pageNumber = getPageNumber(feedback_text_view.getTag().toString());
                String questionNumber = getQuestionNumber(feedback_text_view.getTag().toString());
                String questionId = getQuestionId(feedback_text_view.getTag().toString());
                EventDataFeedbackQuestions question = FeedbackUtils.getQuestionObject(pageNumber, questionNumber
                        , questionId, eventDataFeedbackQuestionses);
                FeedBackSubmissionAnswers answer = new FeedBackSubmissionAnswers(questionId, question.getQuestionKey(),
                        question.getType(), feedback_text_view.getText().toString());

                int index = FeedbackUtils.isAnswerAlreadyExist(answer, feedBackSubmissionAnswerses);
                if (index != -1) {
                    feedBackSubmissionAnswerses.set(index, answer);
                } else {
                    feedBackSubmissionAnswerses.add(answer);
                }
            }
        });

        LL.addView(ll);
    }

    /**
     * Adds the submit control. It copies the collected answers into feedBackSubmission and sends
     * them through FeedBackHttp with the app id resource and the event's organizer id.
     */
    public void setSubmitButtonLayout(LinearLayout LL) {
        LinearLayout ll = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.feedback_submit_button_layout, null);
        final LinearLayout submit_btn = (LinearLayout) ll.findViewById(R.id.submit_btn);
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Answers from every page are set on the submission at click time.
                feedBackSubmission.setAnswers(feedBackSubmissionAnswerses);

//                send feedback to server here

                FeedBackHttp feedBackHttp = new FeedBackHttp();

                // Sending needs the event's organizer id. The confirmation toast appears whether
                // or not a send was started.
                if (ed != null && ed.getOrganizerId() != null) {
                    feedBackHttp.sendFeedbackToServer(feedBackSubmission,
                            getActivity().getResources().getString(R.string.app_id), ed.getOrganizerId());
                }

                Toast.makeText(getActivity(), "Feedback submitted!!", Toast.LENGTH_LONG).show();
            }
        });
        LL.addView(ll);
    }

    /**
     * Tags are "page:number:questionId"; this returns the first field.
     */
    public String getPageNumber(String tag) {
        return tag.split(":")[0];
    }

    /**
     * Returns the second field, the running question number.
     */
    public String getQuestionNumber(String tag) {
        return tag.split(":")[1];
    }

    /**
     * Returns the third field. A question id containing a colon would be cut at that colon.
     */
    public String getQuestionId(String tag) {
        return tag.split(":")[2];
    }

    //    Rotates the images of the ad banner group configured for the activity detail screen.
    private void AddAdBanner() {
        @SuppressWarnings("deprecation") final ImageLoader banner_image_loader = AppController.getInstance().getImageLoader();
        //Using a handler with a Runnable object
        int delay = Integer.parseInt(rotationDuration);
        // rotationDuration is in seconds and must parse as an integer, so "3" gives a 3000 ms
        // interval. The first image appears only after one interval.
        if (adBannerGroupId != null && !adBannerGroupId.equalsIgnoreCase("")) {
            Handler handler = new Handler();
            bannerHandler = handler;
            // The runnable keeps its position i across runs. It shows image i, binds the click to
            // that image, advances i and wraps to 0 after the last, logs an impression for the
            // shown image and reposts itself. With three images the order is 0, 1, 2, 0.
            Runnable runnable = new Runnable() {
                int i = 0;

                @Override
                public void run() {
                    // Any exception ends the rotation, because the repost sits inside the try.
                    // With an empty image list the first get throws and the banner keeps no image.
                    try {
                        String href = "";
                        if (adBannerGroupURLS.get(i).getHref() != null && !adBannerGroupURLS.get(i).getHref().equalsIgnoreCase("")) {
                            href = adBannerGroupURLS.get(i).getHref();
                        }

                        final String finalHref = href;
                        // shownIndex freezes the index for the click handler and the impression
                        // log, because i has already advanced by the time they use it.
                        final int shownIndex = i;

                        String urlBanner = adBannerGroupURLS.get(i).getUrlLarge().toString();
                        iv_banner.setImageUrl(urlBanner, banner_image_loader);

                        iv_banner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // open the ad link in the web link screen
                                AppController.setAdBannerIndex(shownIndex);
                                // Only images with an href log a tap and open the weblink. The
                                // index is stored in AppController either way.
                                if (finalHref != null && !finalHref.equalsIgnoreCase("")) {
                                    AdBannerAnalytics.AdBannerTap("USER", "TAP_IN_APP",
                                            "PROGRAM", "AD_BANNER", AppController.getEventId(), adBannerGroupURLS.get(shownIndex).getId(), adBannerGroupId, "" + adBannerGroupURLS.get(shownIndex).getName());

                                    mListener.programReplaceFragmentWithWeblink("ACTIVITY_DETAIL", AppController.getEventId(), finalHref);
                                }
                            }
                        });

                        i++;
                        if (i > adBannerGroupURLS.size() - 1) {
                            i = 0;
                        }
                        AdBannerAnalytics.AdBannerImpression("SYSTEM", "SHOW_AD_BANNER",
                                "PROGRAM", AppController.getEventId(), adBannerGroupURLS.get(shownIndex).getId(), adBannerGroupId, "" + adBannerGroupURLS.get(shownIndex).getName());
                        handler.postDelayed(this, delay * 1000);
                    } catch (Exception e) {
                    }

                }
            };
            //start the handler
            handler.postDelayed(runnable, delay * 1000);
        } else {
            // Without a configured group no rotation starts, so bannerHandler stays null.
            this.iv_banner.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the ad banner group id from the ACTIVITY_DETAIL screen configuration. A missing link
     * anywhere in that chain leaves adBannerGroupId null.
     */
    private void setAdBannerGroupId() {

        if ((ed != null)
                && (ed.getEventConfiguration() != null)
                && (ed.getEventConfiguration().getScreensConfiguration() != null)
                && (ed.getEventConfiguration().getScreensConfiguration().getACTIVITY_DETAIL() != null)
                && (ed.getEventConfiguration().getScreensConfiguration().getACTIVITY_DETAIL().getAdBannerGroup() != null)
                && (ed.getEventConfiguration().getScreensConfiguration().getACTIVITY_DETAIL().getAdBannerGroup().getId() != null)) {
            adBannerGroupId = ed.getEventConfiguration().getScreensConfiguration().getACTIVITY_DETAIL().getAdBannerGroup().getId();
        }
    }

    private void setAdBannerGroupImages() {
        // With no event data loaded (ed is null) no group is matched and the defaults stay.
        ArrayList<EventDataAdBannerGroup> adBannerGroups = ed != null ? ed.getAdBannerGroups() : null;
        EventDataAdBannerGroup adBannerGroup;
        if ((adBannerGroups != null) && (!adBannerGroups.isEmpty())) {

            // Takes the first group whose id matches ignoring case and that has images. Its
            // rotation duration replaces the default 3 seconds only when set and non-empty.
            for (int i = 0; i < adBannerGroups.size(); i++) {
                adBannerGroup = adBannerGroups.get(i);
                if (adBannerGroup != null && adBannerGroup.getId() != null) {
                    if (adBannerGroup.getId().equalsIgnoreCase(adBannerGroupId)) {

                        if ((adBannerGroup.getImages() != null) && (!adBannerGroup.getImages().isEmpty())) {
                            adBannerGroupURLS = adBannerGroup.getImages();

                            if ((adBannerGroup.getRotationDuration() != null && !adBannerGroup.getRotationDuration().equalsIgnoreCase(""))) {
                                rotationDuration = adBannerGroup.getRotationDuration();
                            }

                            break;
                        }
                    }
                }
            }
        }
    }


    /**
     * Shows the detail panel and styles its tab white, with a blue label and indicator, and the
     * other two tabs gray with black labels. It stores ACTIVITY_DETAIL_TAB so a rebuilt view
     * reopens here. It uses the view fields, so it must run after onCreateView.
     */
    public void activityDetail() {
        AppController.setActivityDetailsTab("ACTIVITY_DETAIL_TAB");
        this.sv_activity_detail.setVisibility(View.VISIBLE);
        this.layout_activity_feed.setVisibility(View.GONE);
        this.layout_activity_feedback.setVisibility(View.GONE);
        this.activity_detail.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        this.iv_indicator_detail.setVisibility(View.VISIBLE);
        this.tv_activity_detail.setVisibility(View.VISIBLE);
        this.iv_detail_image.setVisibility(View.VISIBLE);
        this.tv_activity_detail.setTextColor(getActivity().getResources().getColor(R.color.app_blue));
        this.iv_detail_image.setImageResource(R.drawable.ic_switch_info_blue_16);
        this.activity_feeds.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));
        this.iv_indicator_feed.setVisibility(View.GONE);
        this.tv_activity_detail_feed.setVisibility(View.VISIBLE);
        this.iv_detail_image_feed.setVisibility(View.VISIBLE);
        this.tv_activity_detail_feed.setTextColor(getActivity().getResources().getColor(R.color.black));

        // The feed tab label is set again because the configured text can differ from the layout's
        // default.
        if (activityFeedText != null && !activityFeedText.equalsIgnoreCase("")) {

            this.tv_activity_detail_feed.setText(activityFeedText);
        }
        this.iv_detail_image_feed.setImageResource(R.drawable.ic_switch_feed_black_16);
        this.activity_feedback.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));
        this.iv_indicator_feedback.setVisibility(View.GONE);
        this.tv_activity_detail_feedback.setVisibility(View.VISIBLE);
        this.iv_detail_image_feedback.setVisibility(View.VISIBLE);
        this.tv_activity_detail_feedback.setTextColor(getActivity().getResources().getColor(R.color.black));
        this.iv_detail_image_feedback.setImageResource(R.drawable.ic_switch_feedback_black_16);
    }

    /**
     * Shows the feed panel with the same tab styling pattern and sets the empty-list text. It
     * creates a new adapter when cached feeds exist and makes pull-to-refresh start a sync.
     */
    public void activityFeed() {
        AppController.setActivityDetailsTab("ACTIVITY_FEED_TAB");
        this.sv_activity_detail.setVisibility(View.GONE);
        this.layout_activity_feed.setVisibility(View.VISIBLE);
        this.layout_activity_feedback.setVisibility(View.GONE);
        this.activity_detail.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));
        this.iv_indicator_detail.setVisibility(View.GONE);
        this.tv_activity_detail.setVisibility(View.VISIBLE);
        this.iv_detail_image.setVisibility(View.VISIBLE);
        this.tv_activity_detail.setTextColor(getActivity().getResources().getColor(R.color.black));
        this.iv_detail_image.setImageResource(R.drawable.ic_switch_info_black_16);
        this.activity_feeds.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        this.iv_indicator_feed.setVisibility(View.VISIBLE);
        this.tv_activity_detail_feed.setVisibility(View.VISIBLE);
        this.iv_detail_image_feed.setVisibility(View.VISIBLE);
        this.tv_activity_detail_feed.setTextColor(getActivity().getResources().getColor(R.color.app_blue));

        if (activityFeedText != null && !activityFeedText.equalsIgnoreCase("")) {

            this.tv_activity_detail_feed.setText(activityFeedText);
        }
        this.iv_detail_image_feed.setImageResource(R.drawable.ic_switch_feed_blue_16);
        this.activity_feedback.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));
        this.iv_indicator_feedback.setVisibility(View.GONE);
        this.tv_activity_detail_feedback.setVisibility(View.VISIBLE);
        this.iv_detail_image_feedback.setVisibility(View.VISIBLE);
        this.tv_activity_detail_feedback.setTextColor(getActivity().getResources().getColor(R.color.black));
        this.iv_detail_image_feedback.setImageResource(R.drawable.ic_switch_feedback_black_16);
        this.tv_empty_list_activity_feed.setText(feedsEmptyListText);

        // Each call builds a new adapter over the cached feeds, replacing any earlier one.
        if ((this.feeds != null) && (this.feeds.size() > 0)) {

            this.feedAdapter = new FeedListViewAdapter(getActivity(), this.feeds, "ACTIVITY_FEED", null);
            this.list_view_activity_feed.setAdapter(this.feedAdapter);
        }
        // The empty view shows the FEED_LIST_EMPTY text while the list has no adapter or no items.
        this.list_view_activity_feed.setEmptyView(tv_empty_list_activity_feed);

        // Each refresh starts a sync, and the refresh indicator stops in either sync callback.
        this.list_view_activity_feed.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                refreshView.getLoadingLayoutProxy().setRefreshingLabel("Checking updates...");

                startSync();
            }
        });
    }

    /**
     * Registers a listener on the sync manager and starts a sync. On completion it logs the
     * result, stops the refresh, restarts the host activity if the event theme changed, and
     * reloads this activity's feeds. On error it logs, sends the debug log files and stops the
     * refresh.
     */
    private void startSync() {
        DALDENIXSyncManager.getDALDENIXSyncManager().setSyncListener(new SyncListener() {
            @Override
            public void syncCompleted(SyncMain syncMain) {
                // The callback can arrive after the fragment is detached, and then it does
                // nothing.
                if (getActivity() == null) {
                    return;
                }
                if (debugLogs != null) {
                    SyncResponse syncResponse = new SyncResponse();
                    syncResponse.setException("");
                    syncResponse.setSyncMain(syncMain);
                    debugLogs.setSyncResponse(syncResponse);
                    UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, getResources().getString(R.string.app_name));
                }
                // The feed list and refresh view are touched only on the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list_view_activity_feed.onRefreshComplete();


                        String theme = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getThemeId();

                        // If the theme now differs from AppController's event theme, the host
                        // restarts with its own intent, no animation and CLEAR_TOP.
                        if (!theme.equals(AppController.getEventTheme())) {
                            Intent intent = getActivity().getIntent();
                            getActivity().finish();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                            getActivity().overridePendingTransition(0, 0);
                        }


                        try {
                            // Feeds are fetched for AppController's selected activity, which
                            // onAttach set. A non-empty list is sorted newest first and replaces
                            // feeds, and an empty list replaces feeds too. The adapter is created
                            // if missing and otherwise given the new list.
                            if (DALDENIXFeedManager.getDALDENIXManager().getActivityFeeds(AppController.getSelected_activity().getId()) != null && DALDENIXFeedManager.getDALDENIXManager().getActivityFeeds(AppController.getSelected_activity().getId()).size() > 0) {

                                if (feedAdapter == null) {

                                    ArrayList<EventFeedItem> feedItems = DALDENIXFeedManager.getDALDENIXManager().getActivityFeeds(AppController.getSelected_activity().getId());

                                    if (feedItems != null && !feedItems.isEmpty()) {
                                        feeds = (ArrayList<EventFeedItem>) FeedSort(feedItems);
                                    }
                                    feedAdapter = new FeedListViewAdapter(getActivity(), feeds, "ACTIVITY_FEED", null);

                                    list_view_activity_feed.setAdapter(feedAdapter);
                                } else {

                                    ArrayList<EventFeedItem> feedItems = DALDENIXFeedManager.getDALDENIXManager().getActivityFeeds(AppController.getSelected_activity().getId());
                                    if (feedItems != null && !feedItems.isEmpty()) {
                                        feeds = (ArrayList<EventFeedItem>) FeedSort(feedItems);
                                    }
                                    feedAdapter.setFeedList(feeds);
                                    feedAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // This branch is reached for an empty or null result. Only an
                                // empty one changes feeds and the adapter.
                                if (DALDENIXFeedManager.getDALDENIXManager().getActivityFeeds(AppController.getSelected_activity().getId()) != null && DALDENIXFeedManager.getDALDENIXManager().getActivityFeeds(AppController.getSelected_activity().getId()).isEmpty()) {

                                    if (feedAdapter == null) {

                                        ArrayList<EventFeedItem> feedItems = DALDENIXFeedManager.getDALDENIXManager().getActivityFeeds(AppController.getSelected_activity().getId());

                                        if (feedItems != null && feedItems.isEmpty()) {
                                            feeds = feedItems;
                                        }
                                        feedAdapter = new FeedListViewAdapter(getActivity(), feeds, "ACTIVITY_FEED", null);

                                        list_view_activity_feed.setAdapter(feedAdapter);
                                    } else {
                                        ArrayList<EventFeedItem> feedItems = DALDENIXFeedManager.getDALDENIXManager().getActivityFeeds(AppController.getSelected_activity().getId());
                                        if (feedItems != null && feedItems.isEmpty()) {
                                            feeds = feedItems;
                                        }
                                        feedAdapter.setFeedList(feeds);
                                        feedAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Errors while refreshing the list are printed and leave the current
                            // feeds shown.
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void syncError(String s) {
                if (getActivity() == null) {
                    return;
                }
                if (debugLogs != null) {
                    SyncResponse syncResponse = new SyncResponse();
                    syncResponse.setException(s);
                    syncResponse.setSyncMain(new SyncMain());
                    debugLogs.setSyncResponse(syncResponse);
                    UtilDebugLogs.getInstance().saveLogs(getActivity(), debugLogs, getResources().getString(R.string.app_name));
                }
                // Debug log files are sent only when event data is available.
                if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {
                    EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
                    UtilDebugLogs.getInstance().sendDebugLogFilesToServer(ed.getId(), getResources().getString(R.string.app_name));
                }
                Log.d("Error", s);

                // Only the refresh indicator is stopped, so the list keeps its current feeds.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list_view_activity_feed.onRefreshComplete();

                    }
                });

            }
        });
        // debugLogs is prepared before the sync starts so the callbacks can attach the response to
        // it.
        debugLogs = UtilDebugLogs.setDebugLogs(debugLogs);
        DALDENIXSyncManager.getDALDENIXSyncManager().startSync("", "");
    }

    private void setFeedback() {

    }

    /**
     * Shows the feedback pager panel, styles the feedback tab as selected and the others gray, and
     * stores ACTIVITY_FEEDBACK_TAB for the next view build.
     */
    public void activityFeedback() {
        AppController.setActivityDetailsTab("ACTIVITY_FEEDBACK_TAB");
        this.sv_activity_detail.setVisibility(View.GONE);
        this.layout_activity_feed.setVisibility(View.GONE);
        this.layout_activity_feedback.setVisibility(View.VISIBLE);
        this.activity_detail.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));
        this.iv_indicator_detail.setVisibility(View.GONE);
        this.tv_activity_detail.setVisibility(View.VISIBLE);
        this.iv_detail_image.setVisibility(View.VISIBLE);
        this.tv_activity_detail.setTextColor(getActivity().getResources().getColor(R.color.black));
        this.iv_detail_image.setImageResource(R.drawable.ic_switch_info_black_16);
        this.activity_feeds.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));
        this.iv_indicator_feed.setVisibility(View.GONE);
        this.tv_activity_detail_feed.setVisibility(View.VISIBLE);
        this.iv_detail_image_feed.setVisibility(View.VISIBLE);
        this.tv_activity_detail_feed.setTextColor(getActivity().getResources().getColor(R.color.black));

        if (activityFeedText != null && !activityFeedText.equalsIgnoreCase("")) {

            this.tv_activity_detail_feed.setText(activityFeedText);
        }
        this.iv_detail_image_feed.setImageResource(R.drawable.ic_switch_feed_black_16);
        this.activity_feedback.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        this.iv_indicator_feedback.setVisibility(View.VISIBLE);
        this.tv_activity_detail_feedback.setVisibility(View.VISIBLE);
        this.iv_detail_image_feedback.setVisibility(View.VISIBLE);
        this.tv_activity_detail_feedback.setTextColor(getActivity().getResources().getColor(R.color.app_blue));
        this.iv_detail_image_feedback.setImageResource(R.drawable.ic_switch_feedback_blue_16);
    }

    /**
     * Returns the text after "@" of the first entry whose part before "@" equals key. "a7@In
     * Progress" with key "a7" gives "In Progress", and no match gives an empty string.
     */
    public String valueOfKey(String key) {
        String res = "";
        List<String> item = AppController.getActivitiesIntelligence();

        for (String s : item) {
            String[] id_data = s.split("@");
            if (id_data[0].equals(key)) {
                res = id_data[1];
                break;
            }
        }
        return res;
    }


    /**
     * Sorts the given list in place, newest created date first, and returns the same list. Items
     * with a missing or empty date compare equal to every item.
     */
    public List<EventFeedItem> FeedSort(List<EventFeedItem> feed_list) {
        if (feed_list.size() > 0) {
            Collections.sort(feed_list, new Comparator<EventFeedItem>() {
                @Override
                public int compare(EventFeedItem lhs, EventFeedItem rhs) {
                    int res = 0;
                    if (((lhs.getCreatedDate() != null) && (!lhs.getCreatedDate().equals(""))) && ((rhs.getCreatedDate() != null) && (!rhs.getCreatedDate().equals("")))) {

                        // Both dates are parsed with stringToDate's yyyy-MM-dd HH:mm:ss pattern.
                        Date dLhs = stringToDate(lhs.getCreatedDate());

                        Date dRhs = stringToDate(rhs.getCreatedDate());

                        // A later lhs gives -1 and so sorts ahead. Of two items at 10:00 and 09:00
                        // on the same day, the 10:00 one comes first.
                        if (dLhs.getTime() > dRhs.getTime()) {
                            res = -1;
                        } else if (dLhs.getTime() < dRhs.getTime()) {
                            res = 1;
                        } else {
                            res = 0;
                        }
                    }
                    return res;
                }
            });
        }
        return feed_list;
    }

    /**
     * Parses a 24-hour timestamp. On a parse failure it prints the stack trace and returns null.
     */
    public java.util.Date stringToDate(String date) {
        java.util.Date d = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Asks the host to finish towards the configured landing screen. With no landing screen set,
     * nothing happens and the back control has no effect.
     */
    private void navigateToEventMainScreen() {
        String landingTab;
        if (ed.getEventConfiguration().getLanding_screen() != null && !ed.getEventConfiguration().getLanding_screen().equals("")) {
            landingTab = ed.getEventConfiguration().getLanding_screen();
            mListener.programFinishActivity(landingTab);
        }
    }
}
