/*
 * Holds the app's shared string constants as public static fields that are read straight through
 * the class, with no instances or methods. Most entries come in pairs: a key whose value usually
 * repeats its own field name, used to look up display text in a database table, and a partner
 * ending in _VAL that holds English default text for the same key. The other entries are type tags
 * compared against incoming data or intent extras, such as alarm, session, poll, feed, post and
 * points-action kinds, plus sync action names and a results address. Matching is by exact string,
 * so the key's literal value, not its field name, is what has to agree with stored rows and
 * incoming data.
 */
package com.app.daldenix.nvolv.Event.Constants;

/**
 * Contains the constants to be used in the app
 */
public class EventConstants {
    /*String value identifier used to get the color string value from the database
    * The database column name is as "value" and the "name" column represent which value to fetch  */
    public static String THEME_POPUP_COLOR = "THEME_POPUP_COLOR";
    /**
     * HEADER_ITEM_ACTIVE and HEADER_ITEM_INACTIVE are two separate keys, so the active and
     * inactive header colours are fetched as separate rows and can differ. Like THEME_POPUP_COLOR,
     * neither has a _VAL default in this class.
     */
    public static String HEADER_ITEM_ACTIVE = "HEADER_ITEM_ACTIVE";
    public static String HEADER_ITEM_INACTIVE = "HEADER_ITEM_INACTIVE";




    /**
     * CUSTOM and INHERIT are bare tags with no _VAL partner. Any exact, case-sensitive comparison
     * such as String.equals needs this upper-case spelling to match.
     */
    public static String CUSTOM = "CUSTOM";
    public static String INHERIT = "INHERIT";
    //-------------------------------------- Start of ALARM-------------------------------
    /* String value represent the kind of Alarm type provided by the server*/
    public static String SURVEY = "SURVEY";
    /**
     * POLL and FEEDBACK join SURVEY as the alarm kinds sent by the server. An incoming type that
     * differs from these literals in case or spacing matches none of the three.
     */
    public static String POLL = "POLL";
    public static String FEEDBACK ="FEEDBACK";


    /* String  defining local Alarm Types. to be passed as intent extra to be identified on receiver final.*/
    public static String LOCAL_SESSION_ALARM = "LOCAL_SESSION_ALARM";
    /**
     * Each local alarm tag differs from the server kinds above. A receiver can therefore tell a
     * locally scheduled session, check-in or poll alarm apart from a server survey, poll or
     * feedback alarm by the extra's value alone.
     */
    public static String LOCAL_SESSION_CHECKIN_ALARM ="LOCAL_SESSION_CHECKIN_ALARM";
    public static String LOCAL_SESSION_POLL_ALARM = "LOCAL_SESSION_POLL_ALARM";
    /**
     * LOCAL_EVENT_POLL_ALARM keeps an event-wide poll alarm apart from LOCAL_SESSION_POLL_ALARM,
     * the same event and session split that EVENT_POLL and SESSION_POLL make below.
     */
    public static String LOCAL_EVENT_POLL_ALARM= "LOCAL_EVENT_POLL_ALARM";

    /**
     * The session type values are the short words BREAK and SESSION, not the field names. Data
     * must carry those exact words to match.
     */
    public static String SESSION_TYPE_BREAK = "BREAK";
    public static String SESSION_TYPE_SESSION = "SESSION";

    /**
     * EVENT_POLL and SESSION_POLL name the poll's scope. Their values equal their field names,
     * unlike the session type tags just above.
     */
    public static String EVENT_POLL = "EVENT_POLL";
    public static String SESSION_POLL = "SESSION_POLL";

    /* String identifier that tells the app to show NOTIFCATION section*/
    public static String LOCAL_MESSAGE_NOTIFICATION = "MESSAGE_NOTIFICATION";
    /**
     * The value MESSAGE_NOTIFICATION on the line above and PUSH here both differ from their field
     * names. Sender and receiver have to agree on these literals, not on the identifiers.
     */
    public static String SERVER_PUSH_NOTIFICATION = "PUSH";

    /**
     * The value ends with a question mark, so text appended directly to it becomes the query
     * string. The address carries no parameters of its own.
     */
    public static String SURVEYS_RESULTS_URL = "http://cms-dev.example/webview/analytics/poll_result?";


    //-------------------------------------- Feed and post types --------------------------------


    public static String FEED_BRANDAMBASSADOR = "FEED_BRANDAMBASSADOR";
    /**
     * FEED_BRANDAMBASSADOR, FEED_TWITTER, FEED_SIMPLE and FEED_TRENDING have values equal to their
     * field names. The feed kinds that follow do not, so keep the two styles apart when matching.
     */
    public static String FEED_TWITTER = "FEED_TWITTER";
    public static String FEED_SIMPLE = "FEED_SIMPLE";
    public static String FEED_TRENDING = "FEED_TRENDING";
    /**
     * FEED_EVENT is just EVENT, and the three values after it contain spaces. For example,
     * TRENDING ACTIVITY with a space never equals TRENDING_ACTIVITY further down, so the two tags
     * cannot match each other.
     */
    public static String FEED_EVENT = "EVENT";
    public static String FEED_TRENDING_ACTIVITY = "TRENDING ACTIVITY";
    public static String FEED_ACTIVITY = "ACTIVITY";
    /**
     * FEED COMMENT, with a space, is a different value from ATTENDEE_COMMENT below, so a feed
     * comment and an attendee comment tag never compare equal.
     */
    public static String FEED_COMMENT = "FEED COMMENT";

    /**
     * Post and entity type tags. Each value equals its field name except TEAM_TYPE, whose value is
     * the bare word TEAM, so data tagged TEAM_TYPE would not match it.
     */
    public static String TRENDING_ACTIVITY = "TRENDING_ACTIVITY";
    public static String ATTENDEE_POST = "ATTENDEE_POST";
    public static String ATTENDEE_COMMENT = "ATTENDEE_COMMENT";
    public static String AMBASSADOR_POST = "AMBASSADOR_POST";
    public static String TWITTER_POST = "TWITTER_POST";
    public static String PROMO = "PROMO";
    public static String TEAM_ATTENDEE = "TEAM_ATTENDEE";
    public static String TEAM_TYPE = "TEAM";
    public static String ATTENDEE_SESSION = "ATTENDEE_SESSION";
    public static String ATTENDEE_TEAM = "ATTENDEE_TEAM";

    //app constants for Gamification
    public static String MY_POINTS_SESSION_CHECKIN="SESSION_CHECKIN";
    /**
     * Each points action value drops the MY_POINTS_ prefix. SUBMIT_POLL, not
     * MY_POINTS_SUBMIT_POLL, is the string an action name has to equal.
     */
    public static String MY_POINTS_SUBMIT_POLL="SUBMIT_POLL";
    public static String MY_POINTS_SEND_MESSAGE="SEND_MESSAGE";
    public static String MY_POINTS_SUBMIT_SURVEY="SUBMIT_SURVEY";


    /**
     * These action values follow the same rule as the four above: each is its field name without
     * MY_POINTS_, for example POST_IN_TEAM_DISCUSSION or COMPLETE_PROFILE.
     */
    public static String MY_POINTS_POST_IN_TEAM_DISCUSSION="POST_IN_TEAM_DISCUSSION";
    public static String MY_POINTS_POST_IN_ACTIVITY_FEED="POST_IN_ACTIVITY_FEED";
    public static String MY_POINTS_ACTIVITY_FEED_POST_REPLY="ACTIVITY_FEED_POST_REPLY";
    public static String MY_POINTS_POST_IN_SESSION_DISCUSSION="POST_IN_SESSION_DISCUSSION";
    public static String MY_POINTS_POST_IN_TOPIC_DISCUSSION="POST_IN_TOPIC_DISCUSSION";
    public static String MY_POINTS_POST_PICTURE_IN_ACTIVITY_FEED="POST_PICTURE_IN_ACTIVITY_FEED";
    public static String MY_POINTS_ACTIVATE_AR="ACTIVATE_AR";
    public static String MY_POINTS_SCAN_QR_IN_GAMIFICATION="SCAN_QR_IN_GAMIFICATION";
    public static String MY_POINTS_COMPLETE_PROFILE="COMPLETE_PROFILE";


    /**
     * Hint text for search attendee
     */
    public static String ATENDEE_SEARCH_HINT = "ATENDEE_SEARCH_HINT";
    /**
     * Default text for the key above. The key is the literal ATENDEE_SEARCH_HINT, so lookups must
     * use it as written. DISCOVER_VIEW_ATTENDEE_SEARCH_HINT further down is a second attendee
     * search hint with its own default.
     */
    public static String ATENDEE_SEARCH_HINT_VAL = "Please type name to search attendees";

    /**
     * Sync notification pull action string value
     */
    public static String SYNC_NOTIFICATION_ACTION = "notificationPull";

    /**
     * Sync schedule pull action string value
     */
    public static String SYNC_SCHEDULE_ACTION = "schedulePull";


    /**
     * Intent startup Action value
     */
    public static String SYNC_STARTUP_ACTION = "startup";


    /**
     * Cancel button text against Schedule View
     */
    public static String CANCEL_BUTTON = "CANCEL_BUTTON";
    /**
     * Each _VAL field holds the default for the key on the line before it. CANCEL_BUTTON_TITLE,
     * FILTER_CANCEL_BUTTON_TITLE, SEARCH_SESSION_CANCEL and AR_CANCEL_BUTTON_TITLE also default to
     * Cancel, but under their own keys, so a changed row alters only the text fetched by that one
     * key.
     */
    public static String CANCEL_BUTTON_VAL = "Cancel";
    /**
     * Full program button text against Schedule View
     */
    public static String FULL_PROGRAM_BUTTON = "FULL_PROGRAM_BUTTON";
    /**
     * This default is upper case, while the screen title below defaults to Schedule. The button
     * and the screen title come from different keys and can be worded independently.
     */
    public static String FULL_PROGRAM_BUTTON_VAL = "FULL PROGRAM";

    /**
     * My Schedules button text against Schedule View
     */
    public static String MY_SCHEDULES_BUTTON = "MY_SCHEDULES_BUTTON";
    /**
     * MY_SCHEDULES_BUTTON, plural, and MY_SCHEDULE_SCREEN_TITLE, singular, are separate keys.
     * Their defaults differ in case: MY SCHEDULE versus My Schedule.
     */
    public static String MY_SCHEDULES_BUTTON_VAL = "MY SCHEDULE";
    public static String MY_SCHEDULE_SCREEN_TITLE = "MY_SCHEDULE_SCREEN_TITLE";
    /**
     * Title-case default for the My Schedule screen. ACTIVITY_LIST_MYSCHEDULE_EMPTY_MESSAGE
     * further down holds the text for an empty My Schedule list.
     */
    public static String MY_SCHEDULE_SCREEN_TITLE_VAL = "My Schedule";
    /**
     * Full Program screen title against Schedule View
     */
    public static String FULL_PROGRAM_SCREEN_TITLE = "FULL_PROGRAM_SCREEN_TITLE";
    /**
     * The Full Program screen's default title is Schedule, not Full Program. The button label
     * above and this title differ unless the database rows say otherwise.
     */
    public static String FULL_PROGRAM_SCREEN_TITLE_VAL = "Schedule";

    /**
     * Track List empty title against Schedule View
     */
    public static String TRACK_LIST_EMPTY = "TRACK_LIST_EMPTY";
    /**
     * Empty-state text for the track list. TRACKS_LIST_TITLE further down supplies the list's
     * heading under a separate key.
     */
    public static String TRACK_LIST_EMPTY_VAL = "There is no track to show.";
    /**
     * Menu item keys. Each of these three _VAL lines gives the default for the key directly above
     * it, and PROFILE_MENU_ITEM further down adds a Profile menu label.
     */
    public static String EVENTS_MENU_ITEM = "EVENTS_MENU_ITEM";
    public static String EVENTS_MENU_ITEM_VAL = "Events";
    public static String SETTINGS_MENU_ITEM = "SETTINGS_MENU_ITEM";
    public static String SETTINGS_MENU_ITEM_VAL = "Settings";
    public static String ABOUT_MENU_ITEM = "ABOUT_MENU_ITEM";
    public static String ABOUT_MENU_ITEM_VAL = "About";

    /**
     * Details button text against Floating Button When tapping on an Item
     */
    public static String DETAILS_BUTTON = "DETAILS_BUTTON";
    /**
     * Details and Feed are defaults for two floating-button labels. FEEDS_BUTTON's default is the
     * singular word Feed, even though the key is plural.
     */
    public static String DETAILS_BUTTON_VAL = "Details";

    /**
     * Feeds button text against Floating Button When tapping on an Item
     */
    public static String FEEDS_BUTTON = "FEEDS_BUTTON";
    public static String FEEDS_BUTTON_VAL = "Feed";

    /**
     * Feedback action button against floating button against Session Detail When tapping on an Item
     */
    public static String FEEDBACK_BUTTON = "FEEDBACK_BUTTON";
    /**
     * FEEDBACK_BUTTON is a text key, separate from the FEEDBACK alarm tag near the top. Its value,
     * FEEDBACK_BUTTON, differs from that tag's value, FEEDBACK, so a text lookup and an alarm-type
     * check use different strings.
     */
    public static String FEEDBACK_BUTTON_VAL = "Feedback";

    /**
     * Activity list empty  against Session Detail When tapping on an Item
     */
    public static String ACTIVITY_LIST_EMPTY = "ACTIVITY_LIST_EMPTY";
    public static String ACTIVITY_LIST_EMPTY_VAL = "There is no activity to show";

    /**
     * Detailview screen title
     */
    public static String DETAIL_SCREEN_TITLE = "DETAIL_SCREEN_TITLE";
    /**
     * A general detail screen title. ALERT_DETAIL_SCREEN_TITLE and PROFILE_DETAIL_SCREEN_TITLE
     * further down are separate keys for their own screens.
     */
    public static String DETAIL_SCREEN_TITLE_VAL = "Detail";

    /**
     * webview loading label text used on web view screen
     */
    public static String WBVIEW_LOADING_LABEL = "WBVIEW_LOADING_LABEL";
    /**
     * The key is spelled WBVIEW_LOADING_LABEL in both the field and its value, so a database row
     * must use that spelling to be found.
     */
    public static String WBVIEW_LOADING_LABEL_VAL = "Loading...";

    /**
     * String Value when to show when user have nothing to show
     */
    public static String PULL_TO_REFRESH_TEXT = "PULL_TO_REFRESH_TEXT";
    public static String PULL_TO_REFRESH_TEXT_VAL = "Pull to refresh";

    /**
     * String identifier to get value for BIO button text from database.
     * This value is used on PersonelDetailPager Slider with other two identifier {@Link SESSION_BUTTON_val} and {@Link KEYNOTE_BUTTON_VAL}
     */
    public static String BIO_BUTTON = "BIO_BUTTON";
    /**
     * BIO_BUTTON, SESSION_BUTTON, VENDOR_BUTTON and SPONSOR_BUTTON each have their own _VAL
     * default. KEYNOTE_BUTTON, declared further down with the default Featured, supplies another
     * slider label.
     */
    public static String BIO_BUTTON_VAL = "Bio";

    /**
     * This value is used on PersonelDetailPager Slider with other two identifier {@Link BIO_BUTTON_VAL} and {@Link KEYNOTE_BUTTON_VAL}
     */
    public static String SESSION_BUTTON = "SESSION_BUTTON";
    public static String SESSION_BUTTON_VAL = "Sessions";

    /**
     * This value is used on PersonelDetailPager Slider with other two identifier {@Link BIO_BUTTON_VAL} and {@Link KEYNOTE_BUTTON_VAL}
     */
    public static String VENDOR_BUTTON = "VENDOR_BUTTON";
    /**
     * VENDOR_BUTTON's default text is Exhibitors. Keys in this class say VENDOR where the shown
     * text says exhibitor, as VENDOR_LIST_EMPTY and the VENDOR_SCAN keys also do.
     */
    public static String VENDOR_BUTTON_VAL = "Exhibitors";

    /**
     * This value is used on PersonelDetailPager Slider with other two identifier {@Link BIO_BUTTON_VAL} and {@Link KEYNOTE_BUTTON_VAL}
     */
    public static String SPONSOR_BUTTON = "SPONSOR_BUTTON";
    public static String SPONSOR_BUTTON_VAL = "Sponsors";

    /**
     * String identifier display on NoInternet connect
     */
    public static String RESPONSE_NOT_FOUND = "RESPONSE_NOT_FOUND";
    /**
     * RESPONSE_NOT_FOUND and INTERNET_CONNECTION_PROBLEM are separate keys, so a missing response
     * and an offline device can carry different messages.
     */
    public static String RESPONSE_NOT_FOUND_VAL = "Response not found";
    public static String INTERNET_CONNECTION_PROBLEM = "INTERNET_CONNECTION_PROBLEM";
    public static String INTERNET_CONNECTION_PROBLEM_VAL = "Your internet connection is appeared to be offline.";

    /**
     * String identifier Feed Comment header title
     */
    public static String FEED_COMMENT_SCREEN_TITLE = "FEED_COMMENT_SCREEN_TITLE";
    public static String FEED_COMMENT_SCREEN_TITLE_VAL = "Comments";


    /**
     * String identifier feed comment hint
     */
    public static String FEED_COMMENT_SCREEN_TEXTFIELD = "FEED_COMMENT_SCREEN_TEXTFIELD";
    public static String FEED_COMMENT_SCREEN_TEXTFIELD_VAL = "Add Comments";

    /**
     * String identifier FEEDS post button  text
     */
    public static String FEED_POST_BUTTON = "FEED_POST_BUTTON";
    public static String FEED_POST_BUTTON_VAL = "Post";

    /**
     * String identifier FEEDS post pending text
     */
    public static String FEED_POST_PENDING_TEXT = "FEED_POST_PENDING_TEXT";
    public static String FEED_POST_PENDING_TEXT_VAL = "posting...";


    /**
     * String identifier FEEDS Create screen title
     */
    public static String FEED_CREATE_SCREEN_TITLE = "FEED_CREATE_SCREEN_TITLE";
    public static String FEED_CREATE_SCREEN_TITLE_VAL = "Add new feed";

    /**
     * String identifier FEEDS Create screen text field and photo source buttons
     */
    public static String FEED_CREATE_TEXTFIELD = "FEED_CREATE_TEXTFIELD";
    /**
     * Hint and photo-source button labels for the create screen. CANCEL_BUTTON_TITLE here is a
     * different key from CANCEL_BUTTON near the top, even though both default to Cancel.
     */
    public static String FEED_CREATE_TEXTFIELD_VAL = "What is on your mind?";
    public static String FEED_CREATE_CAMERA_BUTTON = "FEED_CREATE_CAMERA_BUTTON";
    public static String FEED_CREATE_CAMERA_BUTTON_VAL = "From Camera";
    public static String FEED_CREATE_PHOTOS_BUTTON = "FEED_CREATE_PHOTOS_BUTTON";
    public static String FEED_CREATE_PHOTOS_BUTTON_VAL = "From Photos";
    public static String CANCEL_BUTTON_TITLE = "CANCEL_BUTTON_TITLE";
    public static String CANCEL_BUTTON_TITLE_VAL = "Cancel";


    /**
     * String identifier Feed section headers
     */
    public static String FEED_HEADER_LIVE_SESSION = "FEED_HEADER_LIVE_SESSION";
    /**
     * Feed section header defaults are upper case. ACTIVITY_DETAIL_VIEW_LIVE_SESSION_TITLE further
     * down shares the LIVE SESSION default under its own key.
     */
    public static String FEED_HEADER_LIVE_SESSION_VAL = "LIVE SESSION";
    public static String FEED_HEADER_POPULAR_SESSION = "FEED_HEADER_POPULAR_SESSION";
    public static String FEED_HEADER_POPULAR_SESSION_VAL = "POPULAR SESSION";
    /**
     * The key keeps the DISSCUSION spelling as written. SESSION_FEED_HEADER_DISSCUSION and
     * TL_TEAM_SESSION_HEADER_DISSCUSION below use the same spelling.
     */
    public static String FEED_HEADER_DISSCUSION = "FEED_HEADER_DISSCUSION";
    public static String FEED_HEADER_DISSCUSION_VAL = "DISCUSSION";

    /**
     * String identifier Feed Create overlay options list & list items  -- Text Strings
     */
    public static String FEED_CREATE_OVERLAYS_LIST_TITLE = "FEED_CREATE_OVERLAYS_LIST_TITLE";
    public static String FEED_CREATE_OVERLAYS_LIST_TITLE_VAL = "Add life to your photo from options below";
    public static String FEED_CREATE_OVERLAYS_LIST_FIRST_ITEM_TEXT = "NFEED_CREATE_OVERLAYS_LIST_FIRST_ITEM_TEXT";
    public static String FEED_CREATE_OVERLAYS_LIST_FIRST_ITEM_TEXT_VAL = "No Thanks, maybe later";


    /**
     * String Identifier Other tag
     */

    public static String OTHER_LABEL_TITLE = "OTHER_LABEL_TITLE";
    /**
     * OTHER_LABEL_TITLE defaults to Others, as do OTHER_PERSONNEL,
     * EXHIBITOR_LIST_OTHER_SECTION_TITLE, SPONSOR_LIST_OTHER_SECTION_TITLE and
     * ACTIVITY_SCREEN_TITLE. Each uses its own key, so their texts can diverge.
     */
    public static String OTHER_LABEL_TITLE_VAL = "Others";
    /**
     * String identifier vendor filter
     */

    public static String ALL_FILTER_TEXT = "ALL_FILTER_TEXT";
    /**
     * Default label for the all-exhibitors filter entry. FILTER_DATA_ALL_OPTION_TITLE further down
     * is a separate, shorter All option for topic filters.
     */
    public static String ALL_FILTER_TEXT_VAL = "All Exhibitors";

    /**
     * String identifier for empty Lists
     */
    public static String MAP_LIST_EMPTY = "MAP_LIST_EMPTY";
    /**
     * Empty-list defaults. Each _LIST_EMPTY key has a _VAL partner on the next line, and a list
     * screen that falls back to the default text needs that partner.
     */
    public static String MAP_LIST_EMPTY_VAL = "There is no map available";
    public static String RESOURCE_LIST_EMPTY = "RESOURCE_LIST_EMPTY";
    public static String RESOURCE_LIST_EMPTY_VAL = "There is no additional resource available";
    public static String PERSONNEL_LIST_EMPTY = "PERSONNEL_LIST_EMPTY";
    /**
     * This default contains the literal token <MENU_TEXT>. Nothing in this class replaces it, so
     * the code that shows the text has to substitute a menu name, or the token appears as written.
     * EXTERNAL_WEBLINK_EMPTY_TEXT_VAL carries the same token.
     */
    public static String PERSONNEL_LIST_EMPTY_VAL = "There is no <MENU_TEXT> available";
    public static String VENDOR_LIST_EMPTY = "VENDOR_LIST_EMPTY";
    public static String VENDOR_LIST_EMPTY_VAL = "There is no exhibitor available";
    public static String SPONSOR_LIST_EMPTY = "SPONSOR_LIST_EMPTY";
    public static String SPONSOR_LIST_EMPTY_VAL = "There is no sponsor available";
    public static String FEED_LIST_EMPTY = "FEED_LIST_EMPTY";
    /**
     * FEED_LIST_EMPTY's default invites a first post rather than stating that nothing is there,
     * unlike the other empty-list texts in this group.
     */
    public static String FEED_LIST_EMPTY_VAL = "Be the first to post something";
    public static String ALERT_LIST_EMPTY = "ALERT_LIST_EMPTY";
    public static String ALERT_LIST_EMPTY_VAL = "There is no alert available";


    /**
     * String identifier FEEDS Create Description missing message
     */
    public static String FEED_CREATE_MISSING_DESCRIPTION = "FEED_CREATE_MISSING_DESCRIPTION";
    /**
     * MISSING_DESCRIPTION and EMPTY_DESCRIPTION are two keys, as the second default's wording
     * shows. The create screen can word an absent description differently from one that holds only
     * whitespace.
     */
    public static String FEED_CREATE_MISSING_DESCRIPTION_VAL = "You are missing Feed Description!";
    public static String FEED_CREATE_EMPTY_DESCRIPTION = "FEED_CREATE_EMPTY_DESCRIPTION";
    public static String FEED_CREATE_EMPTY_DESCRIPTION_VAL = "Feed Description is empty or only whitespaces!";

    /**
     * String identifier Feed Comment Missing  popup message
     */

    public static String FEED_COMMENT_SCREEN_MISSING_COMMENT = "FEED_COMMENT_SCREEN_MISSING_COMMENT";
    public static String FEED_COMMENT_SCREEN_MISSING_COMMENT_VAL = "You are missing Comment!";

    /**
     * String identifier App generic popup title
     */
    public static String APP_POPUP_TITLE = "APP_POPUP_TITLE";
    /**
     * Generic popup title. The APP_POPUP_BUTTON_YES and APP_POPUP_BUTTON_NO keys further down
     * supply generic button labels for the same popup set.
     */
    public static String APP_POPUP_TITLE_VAL = "Message";

    /**
     * String identifier Feed retake
     */
    public static String FEED_CREATE_RETAKE_IMAGE = "FEED_CREATE_RETAKE_IMAGE";
    /**
     * The retake prompt is worded as a yes/no question, which fits the generic Yes and No button
     * defaults declared next.
     */
    public static String FEED_CREATE_RETAKE_IMAGE_VAL = "Do you want to retake image?";

    /**
     * String identifier App generic popup button yes text
     */
    public static String APP_POPUP_BUTTON_YES = "APP_POPUP_BUTTON_YES";
    public static String APP_POPUP_BUTTON_YES_VAL = "Yes";

    /**
     * String identifier App generic popup button no text
     */
    public static String APP_POPUP_BUTTON_NO = "APP_POPUP_BUTTON_NO";
    public static String APP_POPUP_BUTTON_NO_VAL = "No";

    /**
     * String identifier Feedback cell textview
     */
    public static String FEEDBACK_TEXTVIEW = "FEEDBACK_TEXTVIEW";
    public static String FEEDBACK_TEXTVIEW_VAL = "Tap here...";

    /**
     * String identifier Feedback cell textfield
     */
    public static String FEEDBACK_TEXTFIELD = "FEEDBACK_TEXTFIELD";
    /**
     * Unlike FEEDBACK_TEXTVIEW_VAL, this default starts with two spaces, which become part of the
     * shown hint and indent it. Trimming them changes how the text lines up.
     */
    public static String FEEDBACK_TEXTFIELD_VAL = "  Tap here...";

    //feedback dropdown
    /**
     * String identifier Feedback dropdown done button
     */
    public static String FEEDBACK_DROPDOWN_DONE_BUTTON = "FEEDBACK_DROPDOWN_DONE_BUTTON";
    /**
     * FEEDBACK_DROPDOWN_DONE_BUTTON and DONE_BUTTON_TITLE both default to Done, but they are
     * separate keys.
     */
    public static String FEEDBACK_DROPDOWN_DONE_BUTTON_VAL = "Done";

    /**
     * String identifier Feedback dropdown select
     */
    public static String FEEDBACK_DROPDOWN_SELECT = "FEEDBACK_DROPDOWN_SELECT";
    public static String FEEDBACK_DROPDOWN_SELECT_VAL = "Select";

    /**
     * String identifier Feedback popup alert title
     */
    public static String FEEDBACK_ALERT_TITLE = "FEEDBACK_ALERT_TITLE";
    /**
     * The feedback alert title defaults to Notification, while the generic APP_POPUP_TITLE
     * defaults to Message. A feedback alert can therefore carry its own heading.
     */
    public static String FEEDBACK_ALERT_TITLE_VAL = "Notification";

    /**
     * String identifier Feedback popup alert body message
     */
    public static String FEEDBACK_ALERT_BODY_MESSAGE = "FEEDBACK_ALERT_BODY_MESSAGE";
    public static String FEEDBACK_ALERT_BODY_MESSAGE_VAL = "your feedback submitted successfully!!!";

    /**
     * String identifier Feedback popup alert OK button
     */
    public static String FEEDBACK_ALERT_OK_BUTTON = "FEEDBACK_ALERT_OK_BUTTON";
    public static String FEEDBACK_ALERT_OK_BUTTON_VAL = "OK";

    /**
     * String identifier Feedback question
     */
    public static String FEEDBACK_QUESTION = "FEEDBACK_QUESTION";
    public static String FEEDBACK_QUESTION_VAL = "Q";

    /**
     * String identifier Feedback submit button
     */
    public static String FEEDBACK_SUBMIT_BUTTON = "FEEDBACK_SUBMIT_BUTTON";
    /**
     * Submit defaults differ in case across keys: SUBMIT here and for
     * PROFILE_FORGOT_PASSWORD_BUTTON, but Submit for CHECKIN_MAIN_SUBMIT_BUTTON_TITLE and
     * CHANGE_PASSWORD_SUBMIT_BUTTON_TITLE.
     */
    public static String FEEDBACK_SUBMIT_BUTTON_VAL = "SUBMIT";

    /**
     * String identifier profile signin button
     */
    public static String PROFILE_SIGN_IN_BUTTON = "PROFILE_SIGN_IN_BUTTON";
    /**
     * The sign-in button's default is ENTER. PROFILE_SIGN_UP_BUTTON_TITLE further down holds the
     * separate sign-up label.
     */
    public static String PROFILE_SIGN_IN_BUTTON_VAL = "ENTER";

    /**
     * String identifier profile update button
     */
    public static String PROFILE_UPDATE_BUTTON = "PROFILE_UPDATE_BUTTON";
    /**
     * PROFILE_UPDATE_BUTTON, with default UPDATE, and PROFILE_DETAIL_SCREEN_UPDATE_BUTTON_TITLE,
     * with default Update, are different keys whose defaults differ only in case.
     */
    public static String PROFILE_UPDATE_BUTTON_VAL = "UPDATE";

    /**
     * String identifier profile photo text
     */
    public static String ADD_PHOTO_TEXT = "ADD_PHOTO_TEXT";
    public static String ADD_PHOTO_TEXT_VAL = "Add Photo";

    /**
     * String identifier profile extra information text
     */
    public static String EXTRA_INFO_TEXT = "EXTRA_INFO_TEXT";
    public static String EXTRA_INFO_TEXT_VAL = "Your email will not be shared or made visible.";

    /**
     * String identifier Profile Detail Screen title
     */
    public static String PROFILE_DETAIL_SCREEN_TITLE = "PROFILE_DETAIL_SCREEN_TITLE";
    public static String PROFILE_DETAIL_SCREEN_TITLE_VAL = "Profile Detail";

    /**
     * String identifier Profile detail screen Update button title
     */
    public static String PROFILE_DETAIL_SCREEN_UPDATE_BUTTON_TITLE = "PROFILE_DETAIL_SCREEN_UPDATE_BUTTON_TITLE";
    public static String PROFILE_DETAIL_SCREEN_UPDATE_BUTTON_TITLE_VAL = "Update";

    /**
     * Connect and Connected are two keys for the connect button's before and after states, so each
     * state's wording can be changed on its own.
     */
    public static String PROFILE_DETAIL_SCREEN_CONNECT_BUTTON_TITLE = "PROFILE_DETAIL_SCREEN_CONNECT_BUTTON_TITLE";
    public static String PROFILE_DETAIL_SCREEN_CONNECT_BUTTON_TITLE_VAL = "Connect";
    public static String PROFILE_DETAIL_SCREEN_CONNECTED_BUTTON_TITLE = "PROFILE_DETAIL_SCREEN_CONNECTED_BUTTON_TITLE";
    public static String PROFILE_DETAIL_SCREEN_CONNECTED_BUTTON_TITLE_VAL = "Connected";

    /**
     * String identifiers for Profile Text in Edit Profile Screen
     */
    public static String PROFILE_TEXT_TITLE_PROFILE = "PROFILE_TEXT_TITLE_PROFILE";
    public static String PROFILE_TEXT_TITLE_PROFILE_VAL = "Profile";
    public static String PROFILE_TEXT_TITLE_MY = "PROFILE_TEXT_TITLE_MY";
    public static String PROFILE_TEXT_TITLE_MY_VAL = "My";

    /**
     * String identifiers for Profile Edit Label
     */
    public static String PROFILE_EDIT_NAME_LABEL = "PROFILE_EDIT_NAME_LABEL";
    /**
     * The edit label defaults end with a colon, for example Name:.
     * PROFILE_EDIT_ORGANIZATION_LABEL_VAL further down is Organization, with no colon.
     */
    public static String PROFILE_EDIT_NAME_LABEL_VAL = "Name:";
    public static String PROFILE_EDIT_TITLE_LABEL = "PROFILE_EDIT_TITLE_LABEL";
    public static String PROFILE_EDIT_TITLE_LABEL_VAL = "Title:";
    public static String PROFILE_EDIT_BIO_LABEL = "PROFILE_EDIT_BIO_LABEL";
    public static String PROFILE_EDIT_BIO_LABEL_VAL = "Profile Summary:";

    /**
     * String identifiers for Profile Connect failure handling text
     */
    public static String PROFILE_EDIT_CONNECT_FAILURE_TEXT = "PROFILE_EDIT_CONNECT_FAILURE_TEXT";
    public static String PROFILE_EDIT_CONNECT_FAILURE_TEXT_VAL = "There is some error connecting your profile. Try again later!";

    /**
     * String identifier String value for profile menu item
     */
    public static String PROFILE_MENU_ITEM = "PROFILE_MENU_ITEM";
    public static String PROFILE_MENU_ITEM_VAL = "Profile";

    /**
     * String identifiers for other personnel label and please wait title
     */
    public static String OTHER_PERSONNEL = "OTHER_PERSONNEL";
    /**
     * OTHER_PERSONNEL shares the Others default with OTHER_LABEL_TITLE.
     * EVENT_INFO_PLEASE_WAIT_TITLE here and DISCOVER_VIEW_ATTENDEE_DETAIL_DILOGUE_TEXT further
     * down are two separate please-wait texts.
     */
    public static String OTHER_PERSONNEL_VAL = "Others";
    public static String EVENT_INFO_PLEASE_WAIT_TITLE = "EVENT_INFO_PLEASE_WAIT_TITLE";
    public static String EVENT_INFO_PLEASE_WAIT_TITLE_VAL = "Please Wait";

    /**
     * String  identifier Feed post successful message
     */
    public static String FEED_POSTED_MESSAGE = "FEED_POSTED_MESSAGE";
    public static String FEED_POSTED_MESSAGE_VAL = "Your feed posted successfully";

    /**
     * String identifier Feed Create screen Add Photo unselected label
     */
    public static String FEED_CREATE_ADD_PHOTO_LABEL = "FEED_CREATE_ADD_PHOTO_LABEL";
    /**
     * FEED_CREATE_ADD_PHOTO_LABEL, with default Add a Photo, and ADD_PHOTO_TEXT, with default Add
     * Photo, are separate keys with slightly different defaults.
     */
    public static String FEED_CREATE_ADD_PHOTO_LABEL_VAL = "Add a Photo";

    /**
     * Community Screen String constants
     */

    public static String COMMUNITY_LIST_EMPTY = "COMMUNITY_LIST_EMPTY";
    /**
     * The community defaults use the word People, for example Join People, while the keys say
     * COMMUNITY. The blur view pair gives Everyone and My Network as its two choices.
     */
    public static String COMMUNITY_LIST_EMPTY_VAL = "There are no members to show";
    public static String COMMUNITY_JOIN_COMMUNITY = "COMMUNITY_JOIN_COMMUNITY";
    public static String COMMUNITY_JOIN_COMMUNITY_VAL = "Join People";
    public static String COMMUNITY_COMMUNITY_TEXT = "COMMUNITY_COMMUNITY_TEXT";
    public static String COMMUNITY_COMMUNITY_TEXT_VAL = "People";
    /**
     * PROFILE_EDIT_ORGANIZATION_LABEL sits among the community keys but carries the PROFILE_EDIT_
     * prefix of the other edit labels.
     */
    public static String PROFILE_EDIT_ORGANIZATION_LABEL = "PROFILE_EDIT_ORGANIZATION_LABEL";
    public static String PROFILE_EDIT_ORGANIZATION_LABEL_VAL = "Organization";
    public static String COMMUNITY_BLUR_VIEW_EVERYONE_TEXT = "COMMUNITY_BLUR_VIEW_EVERYONE_TEXT";
    public static String COMMUNITY_BLUR_VIEW_EVERYONE_TEXT_VAL = "Everyone";
    public static String COMMUNITY_BLUR_VIEW_FAV_TEXT = "COMMUNITY_BLUR_VIEW_FAV_TEXT";
    public static String COMMUNITY_BLUR_VIEW_FAV_TEXT_VAL = "My Network";


    /**
     * Generic String constants
     */
    public static String GENERIC_SHOW_MORE_TEXT = "GENERIC_SHOW_MORE_TEXT";
    public static String GENERIC_SHOW_MORE_TEXT_VAL = "Show more";
    /**
     * The intelligent scheduling default reads In Progress, the same words as the
     * EVENTS_LIST_SEPARATOR_INPROGRESS default, but in a different case and under a different key.
     */
    public static String GENERIC_INTELLIGENT_SCHEDULING_TEXT = "GENERIC_INTELLIGENT_SCHEDULING_TEXT";
    public static String GENERIC_INTELLIGENT_SCHEDULING_TEXT_VAL = "In Progress";

    /**
     * Generic Alert  constants for relative date/time
     */
    public static String GENERIC_ALERT_NEW_TEXT = "GENERIC_ALERT_NEW_TEXT";
    /**
     * Relative date labels. This class only supplies the four words New, Today, Yesterday and
     * Older; it has no logic, so which label an alert gets is decided elsewhere.
     */
    public static String GENERIC_ALERT_NEW_TEXT_VAL = "New";
    public static String GENERIC_ALERT_TODAY_TEXT = "GENERIC_ALERT_TODAY_TEXT";
    public static String GENERIC_ALERT_TODAY_TEXT_VAL = "Today";
    public static String GENERIC_ALERT_YESTERDAY_TEXT = "GENERIC_ALERT_YESTERDAY_TEXT";
    public static String GENERIC_ALERT_YESTERDAY_TEXT_VAL = "Yesterday";
    public static String GENERIC_ALERT_OLDER_TEXT = "GENERIC_ALERT_OLDER_TEXT";
    public static String GENERIC_ALERT_OLDER_TEXT_VAL = "Older";

    /**
     * Tracks list title
     */
    public static String TRACKS_LIST_TITLE = "TRACKS_LIST_TITLE";
    public static String TRACKS_LIST_TITLE_VAL = "Tracks";

    /**
     * String Constant used on External weblink when it have no link associated with it
     */
    public static String EXTERNAL_WEBLINK_EMPTY_TEXT = "EXTERNAL_WEBLINK_EMPTY_TEXT";
    /**
     * The same <MENU_TEXT> token as in PERSONNEL_LIST_EMPTY_VAL appears here, and this class does
     * not replace it.
     */
    public static String EXTERNAL_WEBLINK_EMPTY_TEXT_VAL = "Tap here to reopen <MENU_TEXT>";

    /**
     * Alert Detail String constants
     */
    public static String ALERT_DETAIL_SCREEN_TITLE = "ALERT_DETAIL_SCREEN_TITLE";
    public static String ALERT_DETAIL_SCREEN_TITLE_VAL = "Alert Detail";

    /**
     * String identifier for KEY NOTE button
     */
    public static String KEYNOTE_BUTTON = "KEYNOTE_BUTTON";
    /**
     * KEYNOTE_BUTTON defaults to Featured, while PERSONNEL_LIST_KEYNOTE_SECTION_TITLE_KEYNOTE
     * further down defaults to KEYNOTE. The button and the list section header are worded
     * separately.
     */
    public static String KEYNOTE_BUTTON_VAL = "Featured";

    /**
     * String identifier Speaker strinf for Keynote
     */
    public static String SPEAKERS_LIST_TITLE = "SPEAKERS_LIST_TITLE";
    /**
     * The default for SPEAKERS_LIST_TITLE is held in SPEAKERS_LIST_TITLE_Cancel_VAL, not in a
     * field named SPEAKERS_LIST_TITLE_VAL. Code that looks for the usual pair has to use this
     * name.
     */
    public static String SPEAKERS_LIST_TITLE_Cancel_VAL = "Keynote Speaker (label on Program Tracks)";

    /**
     * String identifier for Check IN Screen for Mainview, FailureView , SucessView
     */

    /**
     * Generic
     */
    public static String CHECKIN_MAIN_CHECKIN_NOT_AVAILABLE = "CHECKIN_MAIN_CHECKIN_NOT_AVAILABLE";
    /**
     * Check-in availability has two keys, one for before the event starts and one for after it
     * ends, so the two closed states can be worded differently.
     */
    public static String CHECKIN_MAIN_CHECKIN_NOT_AVAILABLE_VAL = "Check In will become available when event starts";
    public static String CHECKIN_MAIN_CHECKIN_NOT_AVAILABLE_POST_TIME = "CHECKIN_MAIN_CHECKIN_NOT_AVAILABLE_POST_TIME";
    public static String CHECKIN_MAIN_CHECKIN_NOT_AVAILABLE_POST_TIME_VAL = "Check In is not available after event";
    public static String CHECKIN_MAIN_HEADER_TEXT = "CHECKIN_MAIN_HEADER_TEXT";
    public static String CHECKIN_MAIN_HEADER_TEXT_VAL = "Please provide the information below to Check In to the event";

    /**
     * Scan Code
     */
    public static String CHECKIN_MAIN_SCAN_QRCODE_BUTTON_TITLE = "CHECKIN_MAIN_SCAN_QRCODE_BUTTON_TITLE";
    public static String CHECKIN_MAIN_SCAN_QRCODE_BUTTON_TITLE_VAL = "Scan QR Code";
    public static String CHECKIN_MAIN_SEPARATOR_LABEL = "CHECKIN_MAIN_SEPARATOR_LABEL";
    public static String CHECKIN_MAIN_SEPARATOR_LABEL_VAL = "OR";

    /**
     * Manual Entry
     */
    public static String CHECKIN_MAIN_MANUAL_ENTRY_PLACEHOLDER = "CHECKIN_MAIN_MANUAL_ENTRY_PLACEHOLDER";
    public static String CHECKIN_MAIN_MANUAL_ENTRY_PLACEHOLDER_VAL = "Enter Manually";
    public static String CHECKIN_MAIN_SUBMIT_BUTTON_TITLE = "CHECKIN_MAIN_SUBMIT_BUTTON_TITLE";
    public static String CHECKIN_MAIN_SUBMIT_BUTTON_TITLE_VAL = "Submit";

    /**
     * Manual Entry Error view
     */
    public static String CHECKIN_MAIN_EMPTY_CHECKIN_MESSAGE = "CHECKIN_MAIN_EMPTY_CHECKIN_MESSAGE";
    /**
     * Manual-entry error default for an empty code. CHECKIN_FAILURE_MESSAGE below covers a code
     * that was entered but is invalid.
     */
    public static String CHECKIN_MAIN_EMPTY_CHECKIN_MESSAGE_VAL = "You are missing code";

    /**
     * FailureView
     */
    public static String CHECKIN_FAILURE_MESSAGE = "CHECKIN_FAILURE_MESSAGE";
    public static String CHECKIN_FAILURE_MESSAGE_VAL = "Invalid Code";
    public static String CHECKIN_FAILURE_RETRY_BUTTON_TITLE = "CHECKIN_FAILURE_RETRY_BUTTON_TITLE";
    public static String CHECKIN_FAILURE_RETRY_BUTTON_TITLE_VAL = "Retry";

    /**
     * Success View
     */
    public static String CHECKIN_SUCCESS_MESSAGE = "CHECKIN_SUCCESS_MESSAGE";
    /**
     * Both success defaults contain placeholder tokens: <Event Name> here and <Activity Name>
     * below. Nothing in this class fills them, so the displaying code would have to replace them
     * for real names to appear.
     */
    public static String CHECKIN_SUCCESS_MESSAGE_VAL = "Checked In to <Event Name> successfully";
    public static String CHECKIN_SUCCESS_ACTIVITY_MESSAGE = "CHECKIN_SUCCESS_ACTIVITY_MESSAGE";
    public static String CHECKIN_SUCCESS_ACTIVITY_MESSAGE_VAL = "Checked In to <Activity Name> successfully";

    /**
     * Activity Checkin
     */
    public static String CHECKIN_ACTIVITY_CHECKIN_BUTTON_TITLE = "CHECKIN_ACTIVITY_CHECKIN_BUTTON_TITLE";
    public static String CHECKIN_ACTIVITY_CHECKIN_BUTTON_TITLE_VAL = "Check In";

    /**
     * Screen TItles
     */
    public static String CHECKIN_SUCCESS_ACTIVITY_SCREEN_TITLE = "CHECKIN_SUCCESS_ACTIVITY_SCREEN_TITLE";
    /**
     * Check-in screen titles: one for a session success screen, one for the event, and the scan
     * screen title. Each has its own key, so they change independently.
     */
    public static String CHECKIN_SUCCESS_ACTIVITY_SCREEN_TITLE_VAL = "Check In to Session";

    public static String CHECKIN_SUCCESS_EVENT_SCREEN_TITLE = "CHECKIN_SUCCESS_EVENT_SCREEN_TITLE";
    public static String CHECKIN_SUCCESS_EVENT_SCREEN_TITLE_VAL = "Check In to Event";

    public static String CHECKIN_SCAN_CODE_SCREEN_TITLE = "CHECKIN_SCAN_CODE_SCREEN_TITLE";
    public static String CHECKIN_SCAN_CODE_SCREEN_TITLE_VAL = "Scan QR Code Below";

    /**
     * BACK_BUTTON_TITLE and DONE_BUTTON_TITLE are generic navigation labels with no screen prefix.
     */
    public static String BACK_BUTTON_TITLE = "BACK_BUTTON_TITLE";
    public static String BACK_BUTTON_TITLE_VAL = "Back";

    public static String DONE_BUTTON_TITLE = "DONE_BUTTON_TITLE";
    public static String DONE_BUTTON_TITLE_VAL = "Done";
    /**
     * HINT_TEXT_FIRSTNAME and HINT_TEXT_LASTNAME default to First Name and Last Name. The check-in
     * placeholders below default to Enter first name and Enter last name, and these hints and
     * those placeholders can differ.
     */
    public static String HINT_TEXT_FIRSTNAME = "HINT_TEXT_FIRSTNAME";
    public static String HINT_TEXT_FIRSTNAME_VAL = "First Name";
    public static String HINT_TEXT_LASTNAME = "HINT_TEXT_LASTNAME";
    public static String HINT_TEXT_LASTNAME_VAL = "Last Name";
    public static String CHECKIN_MAIN_FIRST_NAME_PLACEHOLDER = "CHECKIN_MAIN_FIRST_NAME_PLACEHOLDER";
    public static String CHECKIN_MAIN_FIRST_NAME_PLACEHOLDER_VAL = "Enter first name";

    public static String CHECKIN_MAIN_LAST_NAME_PLACEHOLDER = "CHECKIN_MAIN_LAST_NAME_PLACEHOLDER";
    public static String CHECKIN_MAIN_LAST_NAME_PLACEHOLDER_VAL = "Enter last name";

    public static String CHECKIN_MAIN_EMAIL_PLACEHOLDER = "CHECKIN_MAIN_EMAIL_PLACEHOLDER";
    /**
     * The email placeholder default marks the field as optional. Among the check-in keys here,
     * empty-field messages exist for first and last name only, none for email.
     */
    public static String CHECKIN_MAIN_EMAIL_PLACEHOLDER_VAL = "Enter email (optional)";

    public static String CHECKIN_MAIN_EMPTY_FIRST_NAME_MESSAGE = "CHECKIN_MAIN_EMPTY_FIRST_NAME_MESSAGE";
    public static String CHECKIN_MAIN_EMPTY_FIRST_NAME_MESSAGE_VAL = "You are missing first name";
    public static String CHECKIN_MAIN_EMPTY_LAST_NAME_MESSAGE = "CHECKIN_MAIN_EMPTY_LAST_NAME_MESSAGE";
    public static String CHECKIN_MAIN_EMPTY_LAST_NAME_MESSAGE_VAL = "You are missing last name";

    /**
     * The _ONLY_NUMBERS keys hold defaults that ask for letters only, one key per name field. The
     * first and last name messages can therefore be worded separately.
     */
    public static String CHECKIN_MAIN_FIRST_NAME_ONLY_NUMBERS = "CHECKIN_MAIN_FIRST_NAME_ONLY_NUMBERS";
    public static String CHECKIN_MAIN_FIRST_NAME_ONLY_NUMBERS_VAL = "First name should contain only alphabets";

    public static String CHECKIN_MAIN_LAST_NAME_ONLY_NUMBERS = "CHECKIN_MAIN_LAST_NAME_ONLY_NUMBERS";
    public static String CHECKIN_MAIN_LAST_NAME_ONLY_NUMBERS_VAL = "Last name should contain only alphabets";

    /**
     * Activity Detail TItles
     */
    public static String ACTIVITY_DETAIL_ABSTRACT_BUTTON_TITLE = "ACTIVITY_DETAIL_ABSTRACT_BUTTON_TITLE";
    public static String ACTIVITY_DETAIL_ABSTRACT_BUTTON_TITLE_VAL = "View Abstracts";
    public static String ACTIVITY_DETAIL_ASK_QUESTION_BUTTON_TITLE = "ACTIVITY_DETAIL_ASK_QUESTION_BUTTON_TITLE";
    public static String ACTIVITY_DETAIL_ASK_QUESTION_BUTTON_TITLE_VAL = "Questions";


    /**
     * Scan QR Code alert messages and bottom text
     */
    public static String VENDOR_SCAN_MARKETING_TEXT = "VENDOR_SCAN_MARKETING_TEXT";
    /**
     * Exhibitor QR scan texts: marketing, result and button defaults, followed by three outcome
     * messages for invalid, successful and failed scans.
     */
    public static String VENDOR_SCAN_MARKETING_TEXT_VAL = "Scan Exhibitors QR codes";
    public static String VENDOR_SCAN_RESULT_TEXT = "VENDOR_SCAN_RESULT_TEXT";
    public static String VENDOR_SCAN_RESULT_TEXT_VAL = "Exhibitor QR Codes Scanned";
    public static String VENDOR_SCAN_BUTTON_TEXT = "VENDOR_SCAN_BUTTON_TEXT";
    public static String VENDOR_SCAN_BUTTON_TEXT_VAL = "Scan Exhibitor QR code";
    public static String VENDOR_SCAN_INVALID_QRCODE = "VENDOR_SCAN_INVALID_QRCODE";
    /**
     * INVALID and FAILURE are distinct keys. One reports a scanned code that is not valid, and the
     * other asks the user to try again, so the two outcomes can show different messages.
     */
    public static String VENDOR_SCAN_INVALID_QRCODE_VAL = "You have scanned an invalid qr code.";
    public static String VENDOR_SCAN_SUCCESS_QRCODE = "VENDOR_SCAN_SUCCESS_QRCODE";
    public static String VENDOR_SCAN_SUCCESS_QRCODE_VAL = "You have successfully scanned an exhibitor QR code";
    public static String VENDOR_SCAN_FAILURE_QRCODE = "VENDOR_SCAN_FAILURE_QRCODE";
    public static String VENDOR_SCAN_FAILURE_QRCODE_VAL = "We couldn\u2019t get that, please try again.";

    /**
     * String for password updation id
     */
    public static String PROFILE_UPDATE_PASSWORD_SUCCESS_MESSAGE = "PROFILE_UPDATE_PASSWORD_SUCCESS_MESSAGE";
    public static String PROFILE_UPDATE_PASSWORD_SUCCESS_MESSAGE_VAL = "Your password has been updated successfully!";

    /*
        String identifier for settings logout confirm message
    */
    public static String SETTINGS_LOGOUT_CONFIRM_MESSAGE = "SETTINGS_LOGOUT_CONFIRM_MESSAGE";
    public static String SETTINGS_LOGOUT_CONFIRM_MESSAGE_VAL = "Do you want to proceed?";

    /*
     *  Error codes for signin and sign up operations
     */
    public static String SIGNIN_ERROR_403 = "SIGNIN_ERROR_403";
    /**
     * Each sign-in error key carries its code in its name, for example SIGNIN_ERROR_403.
     * SIGNIN_ERROR_MESSAGE further down has the same default text as this 403 entry, under another
     * key.
     */
    public static String SIGNIN_ERROR_403_VAL = "Email id and/or password are incorrect";
    public static String SIGNIN_ERROR_404 = "SIGNIN_ERROR_404";
    public static String SIGNIN_ERROR_404_VAL = "The requested person is not available";
    /**
     * ERROR_415 and ERROR_422 have no SIGNIN prefix, and their defaults read as general data
     * errors: invalid data and missing data.
     */
    public static String ERROR_415 = "ERROR_415";
    public static String ERROR_415_VAL = "Please enter valid data";
    public static String ERROR_422 = "String ERROR_422";
    public static String ERROR_422_VAL = "Please enter missing data";

    /*
    *  Error codes for sign up operation
    */
    public static String SIGNUP_ERROR_409 = "SIGNUP_ERROR_409";
    /**
     * 409 is the only sign-up specific code in this class. Its default directs an already
     * registered email to sign in.
     */
    public static String SIGNUP_ERROR_409_VAL = "This email is already registered. Please Sign in";

    /**
     * Identifiers for exhibitor details screen
     */
    public static String EXHIBITOR_DETAIL_PROMOTION_TEXT_BUTTON_TEXT = "EXHIBITOR_DETAIL_PROMOTION_TEXT_BUTTON_TEXT";
    /**
     * Exhibitor detail keys: two promotion button labels, Get Promotion and Scan QR, followed by
     * three upper-case section titles.
     */
    public static String EXHIBITOR_DETAIL_PROMOTION_TEXT_BUTTON_TEXT_VAL = "Get Promotion";
    public static String EXHIBITOR_DETAIL_PROMOTION_QR_BUTTON_TEXT = "EXHIBITOR_DETAIL_PROMOTION_QR_BUTTON_TEXT";
    public static String EXHIBITOR_DETAIL_PROMOTION_QR_BUTTON_TEXT_VAL = "Scan QR";
    public static String EXHIBITOR_DETAIL_VIEW_AMBASSADOR_SECTION_TITLE = "EXHIBITOR_DETAIL_VIEW_AMBASSADOR_SECTION_TITLE";
    public static String EXHIBITOR_DETAIL_VIEW_AMBASSADOR_SECTION_TITLE_VAL = "BRAND AMBASSADOR";
    public static String EXHIBITOR_DETAIL_VIEW_CONNECT_SECTION_TITLE = "EXHIBITOR_DETAIL_VIEW_CONNECT_SECTION_TITLE";
    public static String EXHIBITOR_DETAIL_VIEW_CONNECT_SECTION_TITLE_VAL = "CONNECT";
    public static String EXHIBITOR_DETAIL_VIEW_PROMOTIONS_SECTION_TITLE = "EXHIBITOR_DETAIL_VIEW_PROMOTIONS_SECTION_TITLE";
    public static String EXHIBITOR_DETAIL_VIEW_PROMOTIONS_SECTION_TITLE_VAL = "PROMOTIONS";


    /*
    String Identifier for Signup View for buttons
     */
    public static String PROFILE_SIGN_UP_BUTTON_TITLE = "PROFILE_SIGN_UP_BUTTON_TITLE";
    public static String PROFILE_SIGN_UP_BUTTON_TITLE_VAL = "Sign Up";

    /*
    Identifier for session Detail checkin successful dialog message
     */
    public static String SESSION_DETAIL_CHECKIN_SUCCESS_MESSAGE = "SESSION_DETAIL_CHECKIN_SUCCESS_MESSAGE";
    /**
     * SESSION_DETAIL_CHECKIN_SUCCESS_MESSAGE and SES_CHECKIN_SUCCESS further down both report a
     * completed session check-in, under separate keys with different wording.
     */
    public static String SESSION_DETAIL_CHECKIN_SUCCESS_MESSAGE_VAL = "You have checked into this session!";

    /*
    Identifier for topics filter tab drop item for All items
     */
    public static String FILTER_DATA_ALL_OPTION_TITLE = "FILTER_DATA_ALL_OPTION_TITLE";
    /**
     * FILTER_DATA_ALL_OPTION_TITLE defaults to All, which is shorter than ALL_FILTER_TEXT_VAL
     * above because that one names exhibitors.
     */
    public static String FILTER_DATA_ALL_OPTION_TITLE_VAL = "All";

    /*
    Identifier for follow button title on Topics list
     */
    public static String TOPIC_LIST_FOLLOWING_BUTTON_TITLE = "TOPIC_LIST_FOLLOWING_BUTTON_TITLE";
    /**
     * Following and Follow are the two states of the topic button. FEED_FILTER_FOLLOW_HEADER_TITLE
     * further down also defaults to Following, under its own key.
     */
    public static String TOPIC_LIST_FOLLOWING_BUTTON_TITLE_VAL = "Following";
    public static String TOPIC_LIST_FOLLOW_BUTTON_TITLE = "TOPIC_LIST_FOLLOW_BUTTON_TITLE";
    public static String TOPIC_LIST_FOLLOW_BUTTON_TITLE_VAL = "Follow";

    /*
    Identifier for incorrect email or password message
     */
    public static String SIGNIN_ERROR_MESSAGE = "SIGNIN_ERROR_MESSAGE";
    public static String SIGNIN_ERROR_MESSAGE_VAL = "Email id and/or password are incorrect";

    /**
     * String identifier discober view feature spekear section  title
     */
    public static String DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE = "DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE";
    /**
     * The discover view section title defaults are upper case. SPEAKER_LIST_VIEW_HEADER_TITLE
     * shares SPEAKERS with ACTIVITY_DETAIL_VIEW_SPEAKERS_SECTION_TITLE.
     */
    public static String DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE_VAL = "FEATURED SPEAKERS";

    /**
     * String identifier keynot/speaker listing vcontroller title
     */
    public static String SPEAKER_LIST_VIEW_HEADER_TITLE = "SPEAKER_LIST_VIEW_HEADER_TITLE";
    public static String SPEAKER_LIST_VIEW_HEADER_TITLE_VAL = "SPEAKERS";

    /**
     * String identifier discober view Sponsers  section  title
     */
    public static String DISCOVER_VIEW_SPONSORS_SECTION_TITLE = "DISCOVER_VIEW_SPONSORS_SECTION_TITLE";
    public static String DISCOVER_VIEW_SPONSORS_SECTION_TITLE_VAL = "SPONSORS";


    /**
     * String identifier discober view Exhibitors  section  title
     */
    public static String DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE = "DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE";
    public static String DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE_VAL = "EXHIBITORS";

    /**
     * String identifier Attendee view Screen title
     */
    public static String DISCOVER_VIEW_ATTENDEE_SCREEN_HEADER_TITLE = "DISCOVER_VIEW_ATTENDEE_SCREEN_HEADER_TITLE";
    /**
     * Attendee screen title. TL_ATTENDEE_HEADER_TITLE in the leaderboard group also defaults to
     * Attendees.
     */
    public static String DISCOVER_VIEW_ATTENDEE_SCREEN_HEADER_TITLE_VAL = "Attendees";


    /**
     * String identifier Attendee view Screen loading text
     */
    public static String DISCOVER_VIEW_ATTENDEE_SCREEN_LOADING_TEXT = "DISCOVER_VIEW_ATTENDEE_SCREEN_LOADING_TEXT";
    public static String DISCOVER_VIEW_ATTENDEE_SCREEN_LOADING_TEXT_VAL = "Loading !!!";

    /**
     * String identifier Attendee view Profile detail contact title
     */
    public static String DISCOVER_VIEW_ATTENDEE_DETAIL_CONTACT_TITLE = "DISCOVER_VIEW_ATTENDEE_DETAIL_CONTACT_TITLE";
    public static String DISCOVER_VIEW_ATTENDEE_DETAIL_CONTACT_TITLE_VAL = "CONTACT";

    /**
     * String identifier Attendee view Profile detail Screen dilogue text
     */
    public static String DISCOVER_VIEW_ATTENDEE_DETAIL_DILOGUE_TEXT = "DISCOVER_VIEW_ATTENDEE_DETAIL_DILOGUE_TEXT";
    /**
     * This default starts with a space, which becomes part of the dialog text.
     * DISCOVER_VIEW_ATTENDEE_SEARCH_HINT_VAL below also starts with one.
     */
    public static String DISCOVER_VIEW_ATTENDEE_DETAIL_DILOGUE_TEXT_VAL = " Please wait!!!";

    /**
     * String identifier Attendee view Screen seach hint text
     */
    public static String DISCOVER_VIEW_ATTENDEE_SEARCH_HINT = "DISCOVER_VIEW_ATTENDEE_SEARCH_HINT";
    public static String DISCOVER_VIEW_ATTENDEE_SEARCH_HINT_VAL = " Type Name";

    /**
     * String identifier String for empty attendee list
     */
    public static String ATTENDEE_LIST_EMPTY_TEXT = "ATTENDEE_LIST_EMPTY_TEXT";
    /**
     * ATTENDEE_LIST_EMPTY_TEXT and TL_NO_ATTENDEE_TEXT have defaults that differ only by the final
     * period.
     */
    public static String ATTENDEE_LIST_EMPTY_TEXT_VAL = "There is no attendee to show";

    /**
     * String identifiers for Activity Detail View
     */
    public static String ACTIVITY_DETAIL_VIEW_VIEW_ALL_SPEAKERS_TITLE = "ACTIVITY_DETAIL_VIEW_VIEW_ALL_SPEAKERS_TITLE";
    /**
     * Besides the view-all-speakers title, View Less and View All are a matching pair of button
     * defaults, each under its own key.
     */
    public static String ACTIVITY_DETAIL_VIEW_VIEW_ALL_SPEAKERS_TITLE_VAL = "View All Speakers";
    public static String ACTIVITY_DETAIL_VIEW_VIEW_LESS_BUTTON_TITLE = "ACTIVITY_DETAIL_VIEW_VIEW_LESS_BUTTON_TITLE";
    public static String ACTIVITY_DETAIL_VIEW_VIEW_LESS_BUTTON_TITLE_VAL = "View Less";
    public static String ACTIVITY_DETAIL_VIEW_VIEW_ALL_BUTTON_TITLE = "ACTIVITY_DETAIL_VIEW_VIEW_ALL_BUTTON_TITLE";
    public static String ACTIVITY_DETAIL_VIEW_VIEW_ALL_BUTTON_TITLE_VAL = "View All";


    /**
     * String identifiers for Event Detail View
     */
    public static String EVENT_DESC_VIEW_ALL_BUTTON_TITLE = "EVENT_DESC_VIEW_ALL_BUTTON_TITLE";
    /**
     * The event description pair uses View More, rather than View All, as its expand label. Its
     * collapse label, View Less, matches the activity detail one.
     */
    public static String EVENT_DESC_VIEW_ALL_BUTTON_TITLE_VAL = "View More";
    public static String EVENT_DESC_VIEW_LESS_BUTTON_TITLE = "EVENT_DESC_VIEW_LESS_BUTTON_TITLE";
    public static String EVENT_DESC_VIEW_LESS_BUTTON_TITLE_VAL = "View Less";

    /**
     * String identifiers for Activity Detail View Sections
     */
    public static String ACTIVITY_DETAIL_VIEW_ATTENDEES_SECTION_TITLE = "ACTIVITY_DETAIL_VIEW_ATTENDEES_SECTION_TITLE";
    /**
     * The activity detail section defaults mix case. ATTENDEES, SPEAKERS, POLLS, ABOUT, LIVE
     * SESSION and DETAILS are upper case, while Topics, Resources, Settings, Surveys and Maps are
     * not.
     */
    public static String ACTIVITY_DETAIL_VIEW_ATTENDEES_SECTION_TITLE_VAL = "ATTENDEES";
    public static String ACTIVITY_DETAIL_VIEW_TOPICS_SECTION_TITLE = "ACTIVITY_DETAIL_VIEW_TOPICS_SECTION_TITLE";
    public static String ACTIVITY_DETAIL_VIEW_TOPICS_SECTION_TITLE_VAL = "Topics";
    public static String ACTIVITY_DETAIL_VIEW_RESOURCES_SECTION_TITLE = "ACTIVITY_DETAIL_VIEW_RESOURCES_SECTION_TITLE";
    public static String ACTIVITY_DETAIL_VIEW_RESOURCES_SECTION_TITLE_VAL = "Resources";
    public static String ACTIVITY_DETAIL_VIEW_SETTINGS_SECTION_TITLE = "ACTIVITY_DETAIL_VIEW_SETTINGS_SECTION_TITLE";
    public static String ACTIVITY_DETAIL_VIEW_SETTINGS_SECTION_TITLE_VAL = "Settings";
    public static String ACTIVITY_DETAIL_VIEW_SPEAKERS_SECTION_TITLE = "ACTIVITY_DETAIL_VIEW_SPEAKERS_SECTION_TITLE";
    public static String ACTIVITY_DETAIL_VIEW_SPEAKERS_SECTION_TITLE_VAL = "SPEAKERS";
    public static String ACTIVITY_DETAIL_VIEW_SURVEYS_SECTION_TITLE = "ACTIVITY_DETAIL_VIEW_SURVEYS_SECTION_TITLE";
    public static String ACTIVITY_DETAIL_VIEW_SURVEYS_SECTION_TITLE_VAL = "Surveys";
    public static String ACTIVITY_DETAIL_VIEW_POLLS_SECTION_TITLE = "ACTIVITY_DETAIL_VIEW_POLLS_SECTION_TITLE";
    public static String ACTIVITY_DETAIL_VIEW_POLLS_SECTION_TITLE_VAL = "POLLS";
    public static String ACTIVITY_DETAIL_VIEW_MAPS_SECTION_TITLE = "ACTIVITY_DETAIL_VIEW_MAPS_SECTION_TITLE";
    public static String ACTIVITY_DETAIL_VIEW_MAPS_SECTION_TITLE_VAL = "Maps";
    public static String ACTIVITY_DETAIL_VIEW_ABOUT_SECTION_TITLE = "ACTIVITY_DETAIL_VIEW_ABOUT_SECTION_TITLE";
    public static String ACTIVITY_DETAIL_VIEW_ABOUT_SECTION_TITLE_VAL = "ABOUT";
    public static String ACTIVITY_DETAIL_VIEW_LIVE_SESSION_TITLE = "ACTIVITY_DETAIL_VIEW_LIVE_SESSION_TITLE";
    public static String ACTIVITY_DETAIL_VIEW_LIVE_SESSION_TITLE_VAL = "LIVE SESSION";
    public static String ACTIVITY_DETAIL_VIEW_DETAILS_SECTION_TITLE = "ACTIVITY_DETAIL_VIEW_DETAILS_SECTION_TITLE";
    public static String ACTIVITY_DETAIL_VIEW_DETAILS_SECTION_TITLE_VAL = "DETAILS";

    /**
     * String identifier Edit profile Screen navigation save button
     */

    public static String EDIT_PROFILE_SAVE_BUTTON_TITLE = "EDIT_PROFILE_SAVE_BUTTON_TITLE";
    /**
     * Edit profile defaults: Save for the navigation button, the screen title, then the ACCOUNT,
     * ABOUT and CONTACT section titles.
     */
    public static String EDIT_PROFILE_SAVE_BUTTON_TITLE_VAL = "Save";
    public static String EDIT_PROFILE_SCREEN_TITLE = "EDIT_PROFILE_SCREEN_TITLE";
    public static String EDIT_PROFILE_SCREEN_TITLE_VAL = "Edit Profile";
    public static String EDIT_PROFILE_SCREEN_ACCOUNT_SECTION_TITLE = "EDIT_PROFILE_SCREEN_ACCOUNT_SECTION_TITLE";
    public static String EDIT_PROFILE_SCREEN_ACCOUNT_SECTION_TITLE_VAL = "ACCOUNT";
    public static String EDIT_PROFILE_SCREEN_ABOUT_SECTION_TITLE = "EDIT_PROFILE_SCREEN_ABOUT_SECTION_TITLE";
    public static String EDIT_PROFILE_SCREEN_ABOUT_SECTION_TITLE_VAL = "ABOUT";
    public static String EDIT_PROFILE_SCREEN_CONTACT_SECTION_TITLE = "EDIT_PROFILE_SCREEN_CONTACT_SECTION_TITLE";
    public static String EDIT_PROFILE_SCREEN_CONTACT_SECTION_TITLE_VAL = "CONTACT";

    /**
     * String identifier Edit profile Screen contact section among tabbed titles
     */
    public static String PROFILE_VIEW_CONTACT_SECTION_TITLE = "PROFILE_VIEW_CONTACT_SECTION_TITLE";
    /**
     * PROFILE_VIEW_CONTACT_SECTION_TITLE and PROFILE_VIEW_ABOUT_SECTION_TITLE repeat CONTACT and
     * ABOUT from the edit screen keys, but they are separate keys.
     */
    public static String PROFILE_VIEW_CONTACT_SECTION_TITLE_VAL = "CONTACT";

    /**
     * String identifier Edit profile Screen about section among tabbed titles
     */
    public static String PROFILE_VIEW_ABOUT_SECTION_TITLE = "PROFILE_VIEW_ABOUT_SECTION_TITLE";
    public static String PROFILE_VIEW_ABOUT_SECTION_TITLE_VAL = "ABOUT";

    /**
     * String identifier Profile secreen edit button
     */
    public static String PROFILE_VIEW_BUTTON_EDIT = "PROFILE_VIEW_BUTTON_EDIT";
    /**
     * PROFILE_VIEW_BUTTON_EDIT and EDIT_PROFILE_BUTTON_TITLE both default to Edit.
     */
    public static String PROFILE_VIEW_BUTTON_EDIT_VAL = "Edit";

    /**
     * String identifier navigation edit proflile bar button
     */
    public static String EDIT_PROFILE_BUTTON_TITLE = "EDIT_PROFILE_BUTTON_TITLE";
    public static String EDIT_PROFILE_BUTTON_TITLE_VAL = "Edit";

    /**
     * String identifier Filter heading title
     */
    public static String FILTER_HEADING_TITLE = "FILTER_HEADING_TITLE";
    /**
     * Filter screen keys for the heading, update and cancel. EVENT_SCHEDULE_TOPICS_LISTING_TITLE
     * further down also defaults to Filter.
     */
    public static String FILTER_HEADING_TITLE_VAL = "Filter";

    /**
     * String identifier Filter update filter button title
     */
    public static String FILTER_UPDATE_BUTTON_TITLE = "FILTER_UPDATE_BUTTON_TITLE";
    public static String FILTER_UPDATE_BUTTON_TITLE_VAL = "Update Filters";

    /**
     * String identifier Filter go back to previous screen
     */
    public static String FILTER_CANCEL_BUTTON_TITLE = "FILTER_CANCEL_BUTTON_TITLE";
    public static String FILTER_CANCEL_BUTTON_TITLE_VAL = "Cancel";

    /**
     * String identifier Activity list empty prompt message when My schedule is selected
     */
    public static String ACTIVITY_LIST_MYSCHEDULE_EMPTY_MESSAGE = "ACTIVITY_LIST_MYSCHEDULE_EMPTY_MESSAGE";
    /**
     * This default writes the apostrophe in doesn't as a plain ASCII quote, unlike the escaped
     * typographic one in VENDOR_SCAN_FAILURE_QRCODE_VAL.
     */
    public static String ACTIVITY_LIST_MYSCHEDULE_EMPTY_MESSAGE_VAL = "It doesn't look like you have any scheduled sessions! When you add a session to your schedule it will appear here.";

    /**
     * String identifier Activity list tutorial tagline
     */
    public static String ACTIVITY_LIST_TUTORIAL_TAGLINE = "ACTIVITY_LIST_TUTORIAL_TAGLINE";
    /**
     * The tutorial uses three keys: tagline, description and title. They are declared apart, with
     * the list's check-in button key between them.
     */
    public static String ACTIVITY_LIST_TUTORIAL_TAGLINE_VAL = "Sounds good!";

    /**
     * String identifier String for checkin button on activity listing
     */
    public static String ACTIVITY_LIST_CHECKIN_BUTTON_TEXT = "ACTIVITY_LIST_CHECKIN_BUTTON_TEXT";
    /**
     * ACTIVITY_LIST_CHECKIN_BUTTON_TEXT is one of several Check In defaults, alongside
     * CHECKIN_ACTIVITY_CHECKIN_BUTTON_TITLE, SES_CHECKIN_BTN and SES_CHECKIN_DIALOG_BTN, each
     * under its own key.
     */
    public static String ACTIVITY_LIST_CHECKIN_BUTTON_TEXT_VAL = "Check In";

    /**
     * String identifier Activity list tutorial description
     */
    public static String ACTIVITY_LIST_TUTORIAL_DESCRIPTION = "ACTIVITY_LIST_TUTORIAL_DESCRIPTION";
    public static String ACTIVITY_LIST_TUTORIAL_DESCRIPTION_VAL = "Press the calendar icon to save a session to your personal schedule";

    /**
     * String identifier Activity list tutorial title
     */
    public static String ACTIVITY_LIST_TUTORIAL_TITLE = "ACTIVITY_LIST_TUTORIAL_TITLE";
    public static String ACTIVITY_LIST_TUTORIAL_TITLE_VAL = "Schedule";

    /**
     * String identifier Choose preffered Topics
     */
    public static String CHOOSE_TOPICS_INFORMATION = "CHOOSE_TOPICS_INFORMATION";
    public static String CHOOSE_TOPICS_INFORMATION_VAL = "To improve your experience, choose topics you're interested in. This will connect with you with event sessions, speakers and sponsors.";
    public static String CHOOSE_TOPICS_HEADING = "CHOOSE_TOPICS_HEADING";
    public static String CHOOSE_TOPICS_HEADING_VAL = "CHOOSE TOPICS";
    public static String CHOOSE_TOPICS_BUTTON_TEXT = "CHOOSE_TOPICS_BUTTON_TEXT";
    public static String CHOOSE_TOPICS_BUTTON_TEXT_VAL = "Next";

    /**
     * String identifier for Channel Pager
     */
    public static String CHANNEL_OPEN_EVENT_ACTION_BUTTON_TEXT = "CHANNEL_OPEN_EVENT_ACTION_BUTTON_TEXT";
    public static String CHANNEL_OPEN_EVENT_ACTION_BUTTON_TEXT_VAL = "Open Event";

    /**
     * String identifier Channel feed Post response
     */
    public static String CHANNEL_POST_FAILURE_TEXT = "CHANNEL_POST_FAILURE_TEXT";
    /**
     * Channel post outcomes have three keys: failure, success and missing text. An empty message
     * and a failed post can show different defaults.
     */
    public static String CHANNEL_POST_FAILURE_TEXT_VAL = "There is some problem while posting your message.";
    public static String CHANNEL_POST_SUCCESS_TEXT = "CHANNEL_POST_SUCCESS_TEXT";
    public static String CHANNEL_POST_SUCCESS_TEXT_VAL = "Your message has been posted successfully!";
    public static String CHANNEL_POST_MISSING_TEXT = "CHANNEL_POST_MISSING_TEXT";
    public static String CHANNEL_POST_MISSING_TEXT_VAL = "You are missing text!";

    /**
     * String identifier event data loading label
     */
    public static String BRANCHIO_LOADING_LABEL_TEXT = "BRANCHIO_LOADING_LABEL_TEXT";
    public static String BRANCHIO_LOADING_LABEL_TEXT_VAL = "We are loading event data\u2026";

    /**
     * String identifier password hint
     */
    public static String HINT_TEXT_PASSWORD = "HINT_TEXT_PASSWORD";
    public static String HINT_TEXT_PASSWORD_VAL = "Password";

    /*
    * String identifiers for Event seetion headers
    * */

    public static String EVENTS_LIST_SEPARATOR_INPROGRESS = "EVENTS_LIST_SEPARATOR_INPROGRESS";
    /**
     * Four events list section keys, with the defaults IN PROGRESS, UPCOMING, JOINED and PAST.
     */
    public static String EVENTS_LIST_SEPARATOR_INPROGRESS_VAL = "IN PROGRESS";
    public static String EVENTS_LIST_SEPARATOR_UPCOMING = "EVENTS_LIST_SEPARATOR_UPCOMING";
    public static String EVENTS_LIST_SEPARATOR_UPCOMING_VAL = "UPCOMING";
    public static String EVENTS_LIST_SEPARATOR_JOINED = "EVENTS_LIST_SEPARATOR_JOINED";
    public static String EVENTS_LIST_SEPARATOR_JOINED_VAL = "JOINED";
    public static String EVENTS_LIST_SEPARATOR_PAST = "EVENTS_LIST_SEPARATOR_PAST";
    public static String EVENTS_LIST_SEPARATOR_PAST_VAL = "PAST";

    /*String identifier For empty chat box */
    public static String CHAT_BOX_EMPTY_TEXT = "CHAT_BOX_EMPTY_TEXT";
    public static String CHAT_BOX_EMPTY_TEXT_VAL = "Start Conversation";

    /* String identifier for message post button on messaging view */
    public static String MSG_POST_BUTTON_TEXT = "MSG_POST_BUTTON_TEXT";
    /**
     * The message post button defaults to Send, while FEED_POST_BUTTON defaults to Post. They are
     * separate keys.
     */
    public static String MSG_POST_BUTTON_TEXT_VAL = "Send";

    /*String identifier for inbox list empty */
    public static String INBOX_LIST_EMPTY_TEXT = "INBOX_LIST_EMPTY_TEXT";
    public static String INBOX_LIST_EMPTY_TEXT_VAL = "There are no messages to show";

    /* String identifier For search bar on counversation detail*/
    public static String HINT_MESSAGING_SCREEN_SEARCH = "HINT_MESSAGING_SCREEN_SEARCH";
    public static String HINT_MESSAGING_SCREEN_SEARCH_VAL = "Type here to search...";

    /*String identifier for Messagin title on Navigation bar */
    public static String MESSAGING_SCREEN_TITLE = "MESSAGING_SCREEN_TITLE";
    public static String MESSAGING_SCREEN_TITLE_VAL = "Messaging";

    /*String identifier for chat screen textfield hint */
    public static String CHAT_SCREEN_TEXTFIELD = "CHAT_SCREEN_TEXTFIELD";
    public static String CHAT_SCREEN_TEXTFIELD_VAL = "Type text message here";

    /*String Identifier for contact Us string on App Footer */
    public static String APP_ABOUT_SCREEN_CONTACT_US_TITLE = "APP_ABOUT_SCREEN_CONTACT_US_TITLE";
    public static String APP_ABOUT_SCREEN_CONTACT_US_TITLE_VAL = "Contact Us";

    /*
    * String identifiers for Feed create screen social tags on options
    * */
    public static String FEED_CREATE_SHARE_TWITTER_LABEL = "FEED_CREATE_SHARE_TWITTER_LABEL";
    /**
     * Share options: Twitter and Facebook labels, the lead-in Also share on my, and a message for
     * a description longer than Twitter allows.
     */
    public static String FEED_CREATE_SHARE_TWITTER_LABEL_VAL = "Twitter";
    public static String FEED_CREATE_SHARE_FB_LABEL = "FEED_CREATE_SHARE_FB_LABEL";
    public static String FEED_CREATE_SHARE_FB_LABEL_VAL = "Facebook";
    public static String FEED_CREATE_SHARE_SOCIAL_LABEL = "FEED_CREATE_SHARE_SOCIAL_LABEL";
    public static String FEED_CREATE_SHARE_SOCIAL_LABEL_VAL = "Also share on my";
    /**
     * The key keeps the TWIITER spelling as written in both the field and its value.
     */
    public static String FEED_CREATE_TWIITER_ALLOWED_TEXT = "FEED_CREATE_TWIITER_ALLOWED_TEXT";
    public static String FEED_CREATE_TWIITER_ALLOWED_TEXT_VAL = "Your description is more than Twitter allowed text";


    /*String identifier for Database store first time*/
    public static String SAVING_DB_LABEL = "SAVING_DB_LABEL";
    /**
     * First-run progress labels: one for saving to the local database and one for downloading. The
     * saving text ends with three periods and the downloading text with the ellipsis character.
     */
    public static String SAVING_DB_LABEL_VAL = "Saving data for the first time...";
    public static String DOWNLOADING_LABEL = "DOWNLOADING_LABEL";
    public static String DOWNLOADING_LABEL_VAL = "Downloading data for the first time\u2026";

    /*String identifier for Buttons in Top*/
    public static String MY_EVENTS_BUTTON = "MY_EVENTS_BUTTON";
    public static String MY_EVENTS_BUTTON_VAL = "My Events";
    public static String UPCOMING_EVENTS_BUTTON = "UPCOMING_EVENTS_BUTTON";
    public static String UPCOMING_EVENTS_BUTTON_VAL = "Upcoming Events";

    /**
     * Three availability labels, Downloaded, Not Available and Available, follow the My Events and
     * Upcoming Events button keys.
     */
    public static String EVENT_DOWNLOADED = "EVENT_DOWNLOADED";
    public static String EVENT_DOWNLOADED_VAL = "Downloaded";
    public static String EVENT_NOT_AVAILABLE = "EVENT_NOT_AVAILABLE";
    public static String EVENT_NOT_AVAILABLE_VAL = "Not Available";
    public static String EVENT_AVAILABLE = "EVENT_AVAILABLE";
    public static String EVENT_AVAILABLE_VAL = "Available";

    /*String identifier for Events list segment control*/
    public static String PAST_BUTTON = "PAST_BUTTON";
    /**
     * Past and Current are the two segment control labels, each under its own key.
     */
    public static String PAST_BUTTON_VAL = "Past";
    public static String CURRENT_BUTTON = "CURRENT_BUTTON";
    public static String CURRENT_BUTTON_VAL = "Current";

    /*String identifiers for Forgot pasword Screen strings*/
    public static String PROFILE_FORGOT_PASSWORD_HEADING ="PROFILE_FORGOT_PASSWORD_HEADING";
    /**
     * The forgot password submit default is SUBMIT, the same case as FEEDBACK_SUBMIT_BUTTON_VAL.
     */
    public static String PROFILE_FORGOT_PASSWORD_HEADING_VAL = "FORGOT PASSWORD";
    public static String PROFILE_FORGOT_PASSWORD_BUTTON = "PROFILE_FORGOT_PASSWORD_BUTTON";
    public static String PROFILE_FORGOT_PASSWORD_BUTTON_VAL = "SUBMIT";

    /*String identifiers for Profile Sighnup Screen strings*/
    public static String PROFILE_SIGN_UP_HEADING = "PROFILE_SIGN_UP_HEADING";
    public static String PROFILE_SIGN_UP_HEADING_VAL = "SIGN UP WITH EMAIL";
    public static String PROFILE_SIGN_IN_HEADING = "PROFILE_SIGN_IN_HEADING";
    public static String PROFILE_SIGN_IN_HEADING_VAL = "PROFILE_SIGN_IN_HEADING_VAL";

    public static String PROFILE_SIGN_IN_BOTTOM_BUTTON = "PROFILE_SIGN_IN_BOTTOM_BUTTON";
    /**
     * The bottom link and forgot-password link defaults are a full sentence and a question.
     * PROFILE_SIGN_IN_WITH_LABEL introduces the connect options with CONNECT WITH.
     */
    public static String PROFILE_SIGN_IN_BOTTOM_BUTTON_VAL = "Already have an account? Sign In.";
    public static String PROFILE_FORGOT_PASS_BUTTON = "PROFILE_FORGOT_PASS_BUTTON";
    public static String PROFILE_FORGOT_PASS_BUTTON_VAL = "Forgot Password?";
    public static String PROFILE_SIGN_IN_WITH_LABEL ="PROFILE_SIGN_IN_WITH_LABEL";
    public static String PROFILE_SIGN_IN_WITH_LABEL_VAL = "CONNECT WITH";
    public static String CREATE_PROFILE = "CREATE_PROFILE";
    public static String CREATE_PROFILE_VAL = "Create Profile";

    /*
    * String identifiers for Hints on singup view
    * */
    public static String HINT_TEXT_USEREMAIL = "HINT_TEXT_USEREMAIL";
    /**
     * Sign-up hints for email and name. HINT_TEXT_PASSWORD above and the new and confirm password
     * hints below belong to the same HINT_TEXT_ family.
     */
    public static String HINT_TEXT_USEREMAIL_VAL = "Email";
    public static String HINT_TEXT_USERNAME = "HINT_TEXT_USERNAME";
    public static String HINT_TEXT_USERNAME_VAL = "Name";

    /**
     * SKIP_BUTTON has an upper-case default, SKIP.
     */
    public static String SKIP_BUTTON = "SKIP_BUTTON";
    public static String SKIP_BUTTON_VAL = "SKIP";

    /*String identifiers for Topics Listing Nav Bar Items*/
    public static String EVENT_ACTIVITY_TOPICS_LISTING_TITLE = "EVENT_ACTIVITY_TOPICS_LISTING_TITLE";
    /**
     * Topic listing titles per context: All Topics for activities, Filter for the schedule, and
     * separate filter titles for exhibitors and sponsors.
     */
    public static String EVENT_ACTIVITY_TOPICS_LISTING_TITLE_VAL = "All Topics";
    public static String EVENT_SCHEDULE_TOPICS_LISTING_TITLE = "EVENT_SCHEDULE_TOPICS_LISTING_TITLE";
    public static String EVENT_SCHEDULE_TOPICS_LISTING_TITLE_VAL = "Filter";
    public static String EVENT_EXHIBITOR_TOPICS_LISTING_TITLE = "EVENT_EXHIBITOR_TOPICS_LISTING_TITLE";
    public static String EVENT_EXHIBITOR_TOPICS_LISTING_TITLE_VAL = "Exhibitors Filter";
    public static String EVENT_SPONSOR_TOPICS_LISTING_TITLE = "EVENT_SPONSOR_TOPICS_LISTING_TITLE";
    public static String EVENT_SPONSOR_TOPICS_LISTING_TITLE_VAL = "Sponsors Filter";

    /*Survey Screen Identifiers*/
    public static String SURVEY_RESULT_SCREEN_TITLE = "SURVEY_RESULT_SCREEN_TITLE";
    public static String SURVEY_RESULT_SCREEN_TITLE_VAL = "Survey Results";
    public static String TOPICS_LIST_EMPTY = "TOPICS_LIST_EMPTY ";
    public static String TOPICS_LIST_EMPTY_VAL = "There are no topics to show";
    public static String SURVEYS_LIST_EMPTY = "SURVEYS_LIST_EMPTY";
    public static String SURVEYS_LIST_EMPTY_VAL = "There are no surveys to show";
    public static String POLLS_LIST_EMPTY= "POLLS_LIST_EMPTY ";
    public static String POLLS_LIST_EMPTY_VAL = "There are no polls to show";
    /**
     * The poll and survey results screens have their own title keys, with the defaults Poll
     * Results and Survey Results.
     */
    public static String POLL_RESULT_SCREEN_TITLE = "POLL_RESULT_SCREEN_TITLE";
    public static String POLL_RESULT_SCREEN_TITLE_VAL = "Poll Results";

/* Survey Feedback Screen Constants*/
    public static String SURVEY_POLL_FEEDBACK_THANKS_TEXT = "SURVEY_POLL_FEEDBACK_THANKS_TEXT ";
    public static String SURVEY_POLL_FEEDBACK_THANKS_TEXT_VAL = "Thank you for completing";
    public static String SURVEY_POLL_FEEDBACK_RETURN_TEXT = "SURVEY_POLL_FEEDBACK_RETURN_TEXT";
    public static String SURVEY_POLL_FEEDBACK_RETURN_TEXT_VAL = "Return to session";
    public static String SURVEY_POLL_FEEDBACK_VIEW_RESULTS_TEXT = "SURVEY_POLL_FEEDBACK_VIEW_RESULTS_TEXT";
    public static String SURVEY_POLL_FEEDBACK_VIEW_RESULTS_TEXT_VAL = "View Results";
    public static String SURVEY_POLL_FEEDBACK_SUBMIT_BUTTON_TEXT = "SURVEY_POLL_FEEDBACK_SUBMIT_BUTTON_TEXT";
    public static String SURVEY_POLL_FEEDBACK_SUBMIT_BUTTON_TEXT_VAL = "Submit Answer";

    /* String identifiers for Personnel Slider Segment Buttons*/
    public static String PERSONNEL_DETAIL_ABOUT_SECTION_TITLE_ABOUT = "PERSONNEL_DETAIL_ABOUT_SECTION_TITLE";
    /**
     * The key value here is PERSONNEL_DETAIL_ABOUT_SECTION_TITLE, without the field name's
     * trailing _ABOUT, and the other three personnel keys in these two groups follow the same
     * pattern. A database row must match the value, not the field name.
     */
    public static String PERSONNEL_DETAIL_ABOUT_SECTION_TITLE_ABOUT_VAL = "ABOUT";
    public static String PERSONNEL_DETAIL_SESSIONS_SECTION_TITLE_SESSIONS = "PERSONNEL_DETAIL_SESSIONS_SECTION_TITLE";
    public static String PERSONNEL_DETAIL_SESSIONS_SECTION_TITLE_SESSIONS_VAL = "SESSIONS";

    /* String identifiers for Personnel List Section Headers*/
    public static String PERSONNEL_LIST_KEYNOTE_SECTION_TITLE_KEYNOTE = "PERSONNEL_LIST_KEYNOTE_SECTION_TITLE";
    public static String PERSONNEL_LIST_KEYNOTE_SECTION_TITLE_KEYNOTE_VAL = "KEYNOTE";
    public static String PERSONNEL_LIST_OTHER_SECTION_TITLE_OTHERS = "PERSONNEL_LIST_OTHER_SECTION_TITLE";
    public static String PERSONNEL_LIST_OTHER_SECTION_TITLE_OTHERS_VAL = "OTHERS";

    /**
     * New Password and Confirm Password hints go with the Submit default for the change password
     * form.
     */
    public static String HINT_TEXT_NEW_PASSWORD = "HINT_TEXT_NEW_PASSWORD";
    public static String HINT_TEXT_NEW_PASSWORD_VAL = "New Password";
    public static String HINT_TEXT_CONFIRM_PASSWORD = "HINT_TEXT_CONFIRM_PASSWORD";
    public static String HINT_TEXT_CONFIRM_PASSWORD_VAL = "Confirm Password";
    public static String CHANGE_PASSWORD_SUBMIT_BUTTON_TITLE = "CHANGE_PASSWORD_SUBMIT_BUTTON_TITLE";
    public static String CHANGE_PASSWORD_SUBMIT_BUTTON_TITLE_VAL = "Submit";

    /*String Identifiers for Settings screen*/
    public static String CHANGE_PASSWORD_HEADER_TITLE_VAL = "Change Password";
   /**
    * CHANGE_PASSWORD_HEADER_TITLE_VAL and SETTING_ABOUT_NVOLV_VAL are defaults with no key field
    * next to them, unlike the pairs elsewhere in this class.
    */
   public static String SETTING_ABOUT_NVOLV_VAL = "About NVOLV";

    /*String Identifiers for search session screen*/
    public static String HINT_SEARCH_SESSION = "HINT_SEARCH_SESSION";
    /**
     * Session search keys: a hint, a cancel label and an upper-case SESSIONS header.
     */
    public static String HINT_SEARCH_SESSION_VAL = "Type Session Name";
    public static String SEARCH_SESSION_CANCEL = "SEARCH_SESSION_CANCEL";
    public static String SEARCH_SESSION_CANCEL_VAL = "Cancel";
    public static String SEARCH_SESSION_HEADER_TITLE = "SEARCH_SESSION_HEADER_TITLE";
    public static String SEARCH_SESSION_HEADER_TITLE_VAL = "SESSIONS";

    /*String identifiers for filter section headers*/
    public static String FEED_FILTER_FOLLOW_HEADER_TITLE = "FEED_FILTER_FOLLOW_HEADER_TITLE";
    /**
     * Feed filter section headers: Following, Additional Topics and All Topics. The last shares
     * its default with EVENT_ACTIVITY_TOPICS_LISTING_TITLE.
     */
    public static String FEED_FILTER_FOLLOW_HEADER_TITLE_VAL = "Following";
    public static String FEED_FILTER_ADDITIONAL_HEADER_TITLE = "FEED_FILTER_ADDITIONAL_HEADER_TITLE";
    public static String FEED_FILTER_ADDITIONAL_HEADER_TITLE_VAL = "Additional Topics";
    public static String FEED_FILTER_ALL_TOPIC_HEADER_TITLE = "FEED_FILTER_ALL_TOPIC_HEADER_TITLE";
    public static String FEED_FILTER_ALL_TOPIC_HEADER_TITLE_VAL = "All Topics";

    /**
     * The schedule filter headers, Topics and Tracks, use title case, while the sponsor and
     * exhibitor filter headers below use upper case.
     */
    public static String SCHEDULE_FILTER_TOPICS_HEADER_TITLE = "SCHEDULE_FILTER_TOPICS_HEADER_TITLE";
    public static String SCHEDULE_FILTER_TOPICS_HEADER_TITLE_VAL = "Topics";
    public static String SCHEDULE_FILTER_TRACKS_HEADER_TITLE = "SCHEDULE_FILTER_TRACKS_HEADER_TITLE";
    public static String SCHEDULE_FILTER_TRACKS_HEADER_TITLE_VAL = "Tracks";

    /**
     * The keys keep the SPONSER and CATGOREY spellings as written, in both field and value.
     */
    public static String SPONSER_EXHIBITOR_FILTER_CATGOREY_HEADER_TITLE = "SPONSER_EXHIBITOR_FILTER_CATGOREY_HEADER_TITLE";
    public static String SPONSER_EXHIBITOR_FILTER_CATGOREY_HEADER_TITLE_VAL = "CATEGORY";
    public static String SPONSER_EXHIBITOR_FILTER_TOPICS_HEADER_TITLE = "SPONSER_EXHIBITOR_FILTER_TOPICS_HEADER_TITLE";
    public static String SPONSER_EXHIBITOR_FILTER_TOPICS_HEADER_TITLE_VAL = "TOPICS";

    /**
     * All three weblink title keys default to Details, so the pages they title look alike until
     * their database rows differ.
     */
    public static String WEBLINK_TITLE_ABOUT_NVOLV = "WEBLINK_TITLE_ABOUT_NVOLV";
    public static String WEBLINK_TITLE_ABOUT_NVOLV_VAL = "Details";
    public static String WEBLINK_TITLE_SPONSOR_EXHIBITOR = "WEBLINK_TITLE_SPONSOR_EXHIBITOR";
    public static String WEBLINK_TITLE_SPONSOR_EXHIBITOR_VAL = "Details";
    public static String WEBLINK_TITLE_RESOURCES = "WEBLINK_TITLE_RESOURCES";
    public static String WEBLINK_TITLE_RESOURCES_VAL = "Details";

    public static String EXHIBITOR_LIST_OTHER_SECTION_TITLE = "EXHIBITOR_LIST_OTHER_SECTION_TITLE";
    public static String EXHIBITOR_LIST_OTHER_SECTION_TITLE_VAL = "Others";
    public static String SPONSOR_LIST_OTHER_SECTION_TITLE = "SPONSOR_LIST_OTHER_SECTION_TITLE";
    public static String SPONSOR_LIST_OTHER_SECTION_TITLE_VAL = "Others";

    public static String DISCOVER_VIEW_EXHIBITOR_QR_CODE_SECTION_TEXT = "DISCOVER_VIEW_EXHIBITOR_QR_CODE_SECTION_TEXT";
    public static String DISCOVER_VIEW_EXHIBITOR_QR_CODE_SECTION_TEXT_VAL = "Enter to win a free iPad Pro by visiting exhibitor booths and scaning their displayed QR codes.";

    /*String Identifier for Exhibitor list header*/
    public static String EXHIBITOR_LIST_QR_CODE_SECTION_TITLE = "EXHIBITOR_LIST_QR_CODE_SECTION_TITLE";
    /**
     * Three keys default to PROMOTION: this one, DISCOVER_VIEW_PROMOTION_SECTION_TITLE and
     * DISCOVER_VIEW_AR_SECTION_TITLE further down. EXHIBITOR_DETAIL_VIEW_PROMOTIONS_SECTION_TITLE
     * uses the plural instead.
     */
    public static String EXHIBITOR_LIST_QR_CODE_SECTION_TITLE_VAL = "PROMOTION";
    public static String DISCOVER_VIEW_PROMOTION_SECTION_TITLE = "DISCOVER_VIEW_PROMOTION_SECTION_TITLE";
    public static String DISCOVER_VIEW_PROMOTION_SECTION_TITLE_VAL = "PROMOTION";
    public static String EXHIBITORS_LIST_QR_CODE_SCANNED_TITLE = "EXHIBITORS_LIST_QR_CODE_SCANNED_TITLE";
    public static String EXHIBITORS_LIST_QR_CODE_SCANNED_TITLE_VAL = "SCANNED";

    /*String Identifiers for Event poll results*/
    public static String EVENT_POLL_RESULT_MESSAGE_PUBLIC_NOT_SUBMITTED = "EVENT_POLL_RESULT_MESSAGE_PUBLIC_NOT_SUBMITTED";
    /**
     * The poll result messages are keyed by visibility and submission: public not submitted,
     * private submitted, and private not submitted.
     */
    public static String EVENT_POLL_RESULT_MESSAGE_PUBLIC_NOT_SUBMITTED_VAL = "The Poll is closed now, please tap on button below to see results";
    public static String EVENT_POLL_RESULT_MESSAGE_PRIVATE_SUBMITTED = "EVENT_POLL_RESULT_MESSAGE_PRIVATE_SUBMITTED";
    public static String EVENT_POLL_RESULT_MESSAGE_PRIVATE_SUBMITTED_VAL = "You have already participated in this poll";
    public static String EVENT_POLL_RESULT_MESSAGE_PRIVATE_NOT_SUBMITTED = "EVENT_POLL_RESULT_MESSAGE_PRIVATE_NOT_SUBMITTED";
    public static String EVENT_POLL_RESULT_MESSAGE_PRIVATE_NOT_SUBMITTED_VAL = "The poll is closed now";

    /*String Identifiers for Activity Screen*/
    public static String ACTIVITY_SCREEN_TITLE = "ACTIVITY_SCREEN_TITLE";
    public static String ACTIVITY_SCREEN_TITLE_VAL = "Others";

    /*String identifiers for poll and survey list screen*/
    public static String POLL_LISTING_NEW_SECTION = "POLL_LISTING_NEW_SECTION";
    /**
     * Listing section labels: polls use NEW and CONCLUDED, and surveys use NEW and COMPLETED, each
     * under its own key.
     */
    public static String POLL_LISTING_NEW_SECTION_VAL = "NEW";
    public static String POLL_LISTING_COMPLETE_SECTION ="POLL_LISTING_COMPLETE_SECTION";
    public static String POLL_LISTING_COMPLETE_SECTION_VAL = "CONCLUDED";

    public static String SURVEY_LISTING_NEW_SECTION = "SURVEY_LISTING_NEW_SECTION";
    public static String SURVEY_LISTING_NEW_SECTION_VAL = "NEW";
    public static String SURVEY_LISTING_COMPLETE_SECTION ="SURVEY_LISTING_COMPLETE_SECTION";
    public static String SURVEY_LISTING_COMPLETE_SECTION_VAL = "COMPLETED";

    /*Strings for alert detail summary view identifiers*/
    public static String ALERT_DETAIL_VIEW_SPEAKER_SUMMARY_VIEW_SPEAKER_TITLE = "ALERT_DETAIL_VIEW_SPEAKER_SUMMARY_VIEW_SPEAKER_TITLE";
    /**
     * Alert detail summary buttons: View Speaker for speakers, and View Details for sponsors,
     * exhibitors and sessions under three separate keys.
     */
    public static String ALERT_DETAIL_VIEW_SPEAKER_SUMMARY_VIEW_SPEAKER_TITLE_VAL = "View Speaker";

    public static String ALERT_DETAIL_VIEW_SPONSOR_SUMMARY_VIEW_DETAILS_TITLE = "ALERT_DETAIL_VIEW_SPONSOR_SUMMARY_VIEW_DETAILS_TITLE";
    public static String ALERT_DETAIL_VIEW_SPONSOR_SUMMARY_VIEW_DETAILS_TITLE_VAL = "View Details";

    public static String ALERT_DETAIL_VIEW_EXHIBITOR_SUMMARY_VIEW_DETAILS_TITLE = "ALERT_DETAIL_VIEW_EXHIBITOR_SUMMARY_VIEW_DETAILS_TITLE";
    public static String ALERT_DETAIL_VIEW_EXHIBITOR_SUMMARY_VIEW_DETAILS_TITLE_VAL = "View Details";

    public static String ALERT_DETAIL_VIEW_SESSION_SUMMARY_VIEW_DETAILS_TITLE = "ALERT_DETAIL_VIEW_SESSION_SUMMARY_VIEW_DETAILS_TITLE";
    public static String ALERT_DETAIL_VIEW_SESSION_SUMMARY_VIEW_DETAILS_TITLE_VAL = "View Details";

    /* String Indenfiers for SPeakers Info*/
    public static String ALERT_DETAIL_VIEW_SPEAKER_TITLE= "ALERT_DETAIL_VIEW_SPEAKER_TITLE";
    public static String ALERT_DETAIL_VIEW_SPEAKER_TITLE_VAL = "Speaker";
    /**
     * AR section keys for the button title, description and title. The title shares the PROMOTION
     * default with the exhibitor list keys above.
     */
    public static String DISCOVER_VIEW_AR_SECTION_BUTTON_TITLE = "DISCOVER_VIEW_AR_SECTION_BUTTON_TITLE";
    public static String DISCOVER_VIEW_AR_SECTION_BUTTON_TITLE_VAL = "Experience AR";
    public static String DISCOVER_VIEW_AR_SECTION_DESC = "DISCOVER_VIEW_AR_SECTION_DESC";
    public static String DISCOVER_VIEW_AR_SECTION_DESC_VAL = "Ask an Exhibitor for an AR marker to experience Augmented Reality!";
    public static String DISCOVER_VIEW_AR_SECTION_TITLE = "DISCOVER_VIEW_AR_SECTION_TITLE";
    public static String DISCOVER_VIEW_AR_SECTION_TITLE_VAL = "PROMOTION";

    //Thankyou view strings
    public static String THANK_YOU_VIEW_MICROSOFT_TITLE = "THANK_YOU_VIEW_MICROSOFT_TITLE ";
    public static String THANK_YOU_VIEW_MICROSOFT_TITLE_VAL = "Welcome to the studio...";
    public static String THANK_YOU_VIEW_GOOGLE_TITLE = "THANK_YOU_VIEW_GOOGLE_TITLE";
    public static String THANK_YOU_VIEW_GOOGLE_TITLE_VAL = "Making beautiful software";
    public static String THANK_YOU_GOOGLE_BUTTON_TITLE ="THANK_YOU_GOOGLE_BUTTON_TITLE ";
    public static String THANK_YOU_GOOGLE_BUTTON_TITLE_VAL = "Learn More";

    /**
     * Each thank-you view in this group has a title key and a button key. Four of the five button
     * defaults are Learn More.
     */
    public static String THANK_YOU_VIEW_XERO_TITLE = "THANK_YOU_VIEW_XERO_TITLE";
    public static String THANK_YOU_VIEW_XERO_TITLE_VAL = "";
    public static String THANK_YOU_XERO_BUTTON_TITLE ="THANK_YOU_XERO_BUTTON_TITLE";
    public static String THANK_YOU_XERO_BUTTON_TITLE_VAL = "Learn More";

    public static String THANK_YOU_VIEW_CALCPA_TITLE = "THANK_YOU_VIEW_CALCPA_TITLE";
    public static String THANK_YOU_VIEW_CALCPA_TITLE_VAL = "";
    public static String THANK_YOU_CALCPA_BUTTON_TITLE ="THANK_YOU_CALCPA_BUTTON_TITLE";
    public static String THANK_YOU_CALCPA_BUTTON_TITLE_VAL = "Learn More";

    public static String THANK_YOU_VIEW_VOICES_TITLE = "THANK_YOU_VIEW_VOICES_TITLE";
    public static String THANK_YOU_VIEW_VOICES_TITLE_VAL = "";
    public static String THANK_YOU_VOICES_BUTTON_TITLE ="THANK_YOU_VOICES_BUTTON_TITLE";
    public static String THANK_YOU_VOICES_BUTTON_TITLE_VAL = "Learn More";

    public static String THANK_YOU_MICROSOFT_BUTTON_TITLE = "THANK_YOU_MICROSOFT_BUTTON_TITLE";
    public static String THANK_YOU_MICROSOFT_BUTTON_TITLE_VAL = "I want one!";
//    String identifiers for AR alert
    public static String AR_CANCEL_BUTTON_TITLE = "AR_CANCEL_BUTTON_TITLE";
    /**
     * The AR alert choices are Cancel and Continue. AR_CANCEL_BUTTON_TITLE is another key with the
     * Cancel default.
     */
    public static String AR_CANCEL_BUTTON_TITLE_VAL = "Cancel";
    public static String AR_CONTINUE_BUTTON_TITLE = "AR_CONTINUE_BUTTON_TITLE";
    public static String AR_CONTINUE_BUTTON_TITLE_VAL = "Continue";

    //    String identifiers for session checking
    public static String SES_CHECKIN_BTN = "SES_CHECKIN_BTN";
    /**
     * Session check-in by location: success, error, empty and already-checked-in messages, a
     * same-room question with Yes and No keys, a no-action reply, a scan reminder, and a chooser
     * dialog title and button.
     */
    public static String SES_CHECKIN_BTN_VAL = "Check In";
    public static String SES_CHECKIN_SUCCESS = "SES_CHECKIN_SUCCESS";
    public static String SES_CHECKIN_SUCCESS_VAL = "You have successfully checked in";
    /**
     * SES_CHECKIN_ERROR and SES_CHECKIN_EMPTY keep a failed check-in apart from a location that
     * has no session left to check into.
     */
    public static String SES_CHECKIN_ERROR = "SES_CHECKIN_ERROR";
    public static String SES_CHECKIN_ERROR_VAL = "There is issue while doing check in";
    public static String SES_CHECKIN_EMPTY = "SES_CHECKIN_EMPTY";
    public static String SES_CHECKIN_EMPTY_VAL = "No more session available for checkin at this location";
    public static String SES_CHECKIN_AGAIN = "SES_CHECKIN_AGAIN";
    public static String SES_CHECKIN_AGAIN_VAL = "You already checked into this session!!";
    public static String SES_CHECKIN_SAME_ROOM = "SES_CHECKIN_SAME_ROOM";
    public static String SES_CHECKIN_SAME_ROOM_VAL = "Are you attending the session";
    public static String SES_CHECKIN_YES_BTN = "SES_CHECKIN_YES_BTN";
    public static String SES_CHECKIN_YES_BTN_VAL = "Yes";
    public static String SES_CHECKIN_NO_BTN = "SES_CHECKIN_NO_BTN";
    public static String SES_CHECKIN_NO_BTN_VAL = "No";
    public static String SES_CHECKIN_NO_ACTION = "SES_CHECKIN_NO_ACTION";
    public static String SES_CHECKIN_NO_ACTION_VAL = "Thank you for confirming";
    public static String SES_CHECKIN_REMINDER = "SES_CHECKIN_REMINDER";
    public static String SES_CHECKIN_REMINDER_VAL = "Please scan the location QR code to Check In to";
    public static String SES_CHECKIN_DIALOG_TITLE = "SES_CHECKIN_DIALOG_TITLE";
    public static String SES_CHECKIN_DIALOG_TITLE_VAL = "Choose session to checkin in";
    public static String SES_CHECKIN_DIALOG_BTN = "SES_CHECKIN_DIALOG_BTN";
    public static String SES_CHECKIN_DIALOG_BTN_VAL = "Check In";

    //String identifiers for feeds on widget
    public static String SESSION_FEED_HEADER_DISSCUSION = "SESSION_FEED_HEADER_DISSCUSION";
    /**
     * The session discussion key uses the same DISSCUSION spelling. ACTIVITY_ADD_TO_MYPLAN_TEXT
     * confirms adding to My Plan, which is different wording from the My Schedule keys above.
     */
    public static String SESSION_FEED_HEADER_DISSCUSION_VAL = "SESSION DISCUSSION";
    public static String ACTIVITY_ADD_TO_MYPLAN_TEXT = "ACTIVITY_ADD_TO_MYPLAN_TEXT";
    public static String ACTIVITY_ADD_TO_MYPLAN_TEXT_VAL = "Added to My Plan Successfully";

    //Leaderboard screen constants
    public static String LEADER_BOARD_SCREEN_TITLE = "LEADER_BOARD_SCREEN_TITLE";
    /**
     * This screen title uses the LEADER_BOARD_ prefix, while most leaderboard keys below use TL_.
     */
    public static String LEADER_BOARD_SCREEN_TITLE_VAL = "Leaderboard";

    public static String TL_ATTENDEE_HEADER_TITLE = "TL_ATTENDEE_HEADER_TITLE";
    public static String TL_ATTENDEE_HEADER_TITLE_VAL = "Attendees";
    public static String TL_TEAM_HEADER_TITLE = "TL_TEAM_HEADER_TITLE";
    public static String TL_TEAM_HEADER_TITLE_VAL = "Teams";
    public static String TL_OTHER_POINTS_TEXT = "TL_OTHER_POINTS_TEXT";
    /**
     * pts is a short points suffix, while TL_MY_POINTS_TEXT below gives the full word Points.
     */
    public static String TL_OTHER_POINTS_TEXT_VAL = "pts";

    public static String TL_ATTENDEE_TOP_HEADER_TITLE = "TL_ATTENDEE_TOP_HEADER_TITLE";
    public static String TL_ATTENDEE_TOP_HEADER_TITLE_VAL = "TOP";
    public static String TL_TEAM_TOP_HEADER_TITLE = "TL_TEAM_TOP_HEADER_TITLE";
    public static String TL_TEAM_TOP_HEADER_TITLE_VAL = "TEAMS POSITIONS";

    /**
     * Members and Member give plural and singular forms under two keys. Nothing here picks between
     * them, so the caller chooses, for example Member for a team of one and Members for a team of
     * three.
     */
    public static String TL_TEAM_MEMBERS_TEXT = "TL_TEAM_MEMBERS_TEXT";
    public static String TL_TEAM_MEMBERS_TEXT_VAL = "Members";
    public static String TL_TEAM_ONE_MEMBER_TEXT = "TL_TEAM_ONE_MEMBER_TEXT";
    public static String TL_TEAM_ONE_MEMBER_TEXT_VAL = "Member";
    public static String TL_MY_POINTS_TEXT = "TL_MY_POINTS_TEXT";
    public static String TL_MY_POINTS_TEXT_VAL = "Points";

    /**
     * Empty-state defaults for teams, attendees and a section. TL_NO_SECTION_TEXT and
     * TL_NO_POINTS_ACTIONS share the text There is nothing to show.
     */
    public static String TL_NO_TEAM_TEXT = "TL_NO_TEAM_TEXT";
    public static String TL_NO_TEAM_TEXT_VAL = "There is no team to show.";
    public static String TL_NO_ATTENDEE_TEXT = "TL_NO_ATTENDEE_TEXT";
    public static String TL_NO_ATTENDEE_TEXT_VAL = "There is no attendee to show.";
    public static String TL_NO_SECTION_TEXT = "TL_NO_SECTION_TEXT";
    public static String TL_NO_SECTION_TEXT_VAL = "There is nothing to show.";

    public static String TL_MY_POINTS_HEADER_TITLE = "TL_MY_POINTS_HEADER_TITLE ";
    public static String TL_MY_POINTS_HEADER_TITLE_VAL = "My Points";
    /**
     * Earned points label. TL_MY_POINTS_EARN_TEXT below defaults to the single word Earn.
     */
    public static String TL_MY_POINTS_EARNED_POINTS_TEXT = "TL_MY_POINTS_EARNED_POINTS_TEXT";
    public static String TL_MY_POINTS_EARNED_POINTS_TEXT_VAL = "Points Earned";

    public static String TL_MY_POINTS_EARN_TEXT ="TL_MY_POINTS_EARN_TEXT ";
    public static String TL_MY_POINTS_EARN_TEXT_VAL = "Earn";
    public static String TL_NO_POINTS_ACTIONS = "TL_NO_POINTS_ACTIONS";
    public static String TL_NO_POINTS_ACTIONS_VAL = "There is nothing to show.";

    public static String TL_TEAM_DETAIL_ABOUT_SECTION_TITLE = "TL_TEAM_DETAIL_ABOUT_SECTION_TITLE";
    /**
     * Team detail sections: ABOUT, plural and singular member titles, View All buttons for members
     * and resources, a resources title, the team discussion header and the resource listing title.
     */
    public static String TL_TEAM_DETAIL_ABOUT_SECTION_TITLE_VAL = "ABOUT";
    public static String TL_TEAM_DETAIL_MEMBERS_SECTION_TITLE = "TL_TEAM_DETAIL_MEMBERS_SECTION_TITLE";
    public static String TL_TEAM_DETAIL_MEMBERS_SECTION_TITLE_VAL = "TEAM MEMBERS";
    /**
     * The singular title, TEAM MEMBER, sits beside the plural TEAM MEMBERS, so a team with one
     * member can use this key.
     */
    public static String TL_TEAM_DETAIL_ONE_MEMBER_SECTION_TITLE = "TL_TEAM_DETAIL_ONE_MEMBER_SECTION_TITLE";
    public static String TL_TEAM_DETAIL_ONE_MEMBER_SECTION_TITLE_VAL = "TEAM MEMBER";

    public static String TL_TEAM_DETAIL_ALL_MEMBERS_BTN = "TL_TEAM_DETAIL_ALL_MEMBERS_BTN";
    public static String TL_TEAM_DETAIL_ALL_MEMBERS_BTN_VAL = "View All";
    public static String TL_TEAM_DETAIL_RESOURCE_SECTION_TITLE = "TL_TEAM_DETAIL_RESOURCE_SECTION_TITLE";
    public static String TL_TEAM_DETAIL_RESOURCE_SECTION_TITLE_VAL = "RESOURCES";
    public static String TL_TEAM_DETAIL_ALL_RESOURCE_BTN = "TL_TEAM_DETAIL_ALL_RESOURCE_BTN";
    public static String TL_TEAM_DETAIL_ALL_RESOURCE_BTN_VAL = "View All";
    public static String TL_TEAM_SESSION_HEADER_DISSCUSION = "TL_TEAM_SESSION_HEADER_DISSCUSION";
    public static String TL_TEAM_SESSION_HEADER_DISSCUSION_VAL = "TEAM DISCUSSION";
    public static String TL_TEAM_RESOURCE_LISTING_HEADER_TITLE = "TL_TEAM_RESOURCE_LISTING_HEADER_TITLE";
    public static String TL_TEAM_RESOURCE_LISTING_HEADER_TITLE_VAL = "Team Resources";

    public static String TL_TEAM_SEARCH_MEMBERS_SECTION_HEADING = "TL_TEAM_SEARCH_MEMBERS_SECTION_HEADING";
    /**
     * The team search heading uses title case, Team Members, unlike the upper-case TEAM MEMBERS
     * section title.
     */
    public static String TL_TEAM_SEARCH_MEMBERS_SECTION_HEADING_VAL = "Team Members";
    public static String SESSION_SURVEY_THANKYOU_VIEW_BUTTON_TITLE = "SESSION_SURVEY_THANKYOU_VIEW_BUTTON_TITLE";
    public static String SESSION_SURVEY_THANKYOU_VIEW_BUTTON_TITLE_VAL = "Back to previous screen";
    public static String SESSION_SURVEY_THANKYOU_VIEW_TEXT = "SESSION_SURVEY_THANKYOU_VIEW_TEXT";
    /**
     * This survey text matches EVENT_POLL_RESULT_MESSAGE_PRIVATE_SUBMITTED_VAL except that it
     * names a survey instead of a poll and ends with an exclamation mark.
     */
    public static String SESSION_SURVEY_THANKYOU_VIEW_TEXT_VAL = "You have already participated in this survey!";

}
