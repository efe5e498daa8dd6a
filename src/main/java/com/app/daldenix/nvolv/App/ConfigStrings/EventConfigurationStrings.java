/*
 * Keeps user-facing English text in public static String fields grouped by feature. None of the
 * fields is final, so the compiler does not inline them into callers. Any code can assign a new
 * value at runtime and later reads see it, while code that read a value earlier keeps the old
 * reference. Nothing here loads, saves or synchronizes these assignments.
 */
package com.app.daldenix.nvolv.App.ConfigStrings;

/**
 * This is a direct map of the english words laying around in the project
 * (which should be configurable) and allows their management in a single
 * file.
 * */
public class EventConfigurationStrings {
    // Most general
    // Buttons labels:
    public static String CANCEL_BUTTON = "Cancel";
    /**
     * These button labels are stored in capitals, while the matching screen titles further down
     * use title case in separate fields.
     */
    public static String FULL_PROGRAM_BUTTON = "FULL PROGRAM";
    public static String MY_SCHEDULES_BUTTON = "MY PLAN";
    public static String RESPONSE_NOT_FOUND = "Response not found";

    /**
     * Shown for connectivity failures; being a plain field, it can be replaced at runtime like
     * every other entry.
     */
    public static String INTERNET_CONNECTION_PROBLEM = "Your internet connection is appeared to be offline.";

    // Titles
    public static String MY_SCHEDULE_SCREEN_TITLE = "My Plan";
    /**
     * Same meanings as the two buttons above, held separately so titles and buttons can be
     * reworded independently.
     */
    public static String FULL_PROGRAM_SCREEN_TITLE = "Full Program";
    public static String FEED_COMMENT_SCREEN_TITLE = "Comments";
    public static String FEED_CREATE_SCREEN_TITLE = "Add new feed";
    public static String FEED_CREATE_OVERLAYS_LIST_TITLE = "Add fun to your photo";
    public static String APP_POPUP_TITLE = "Message";
    public static String FEEDBACK_ALERT_TITLE = "NotificationActivity";
    public static String PROFILE_DETAIL_SCREEN_TITLE = "Profile Detail";
    public static String TRACKS_LIST_TITLE = "Tracks";


    /** TRACKS */
    public static String TRACK_LIST_EMPTY = "There is no track to show.";

    /** MENUS */
    public static String EVENTS_MENU_ITEM = "Events";
    public static String SETTINGS_MENU_ITEM = "Settings";
    public static String ABOUT_MENU_ITEM = "About";
    public static String PROFILE_MENU_ITEM = "Profile";

    /** BIOGRAPHY */
    public static String BIO_BUTTON = "Bio";
    public static String COMMUNITY_JOIN_COMMUNITY = "Join Network";
    public static String COMMUNITY_COMMUNITY_TEXT = "Network";
    /**
     * OTHER_PERSONNEL and OTHER_LABEL_TITLE hold the same word. PersonnelGridAdapter uses its own
     * literal fallback and AppController.otherTitle, so changing either field does not relabel
     * that grid's second header.
     */
    public static String OTHER_PERSONNEL = "Others";
    public static String COMMUNITY_LIST_EMPTY = "There are no members to show";

    /** SESSION */
    public static String SESSION_BUTTON = "Sessions";
    public static String DETAILS_BUTTON = "Details";
    public static String FEEDS_BUTTON = "Feeds";
    public static String FEEDBACK_BUTTON = "Feedback";
    public static String ACTIVITY_LIST_EMPTY = "There is no activity";
    public static String DETAIL_SCREEN_TITLE  ="Detail";
    public static String WBVIEW_LOADING_LABEL = "Loading the required data ..";
    public static String PULL_TO_REFRESH_TEXT = "Pull to refresh";
    public static String EVENT_INFO_PLEASE_WAIT_TITLE = "Please Wait";

    // VENDOR SPONSOR AND RESOURCES
    public static String VENDOR_BUTTON = "Vendors";
    public static String SPONSOR_BUTTON = "Sponsors";
    public static String FEED_LIST_EMPTY = "Create a new feed";
    public static String ALERT_LIST_EMPTY = "There is no alert available";
    /**
     * Empty-list messages follow one pattern per content type, and each is its own field, so
     * changing one leaves the others untouched.
     */
    public static String PERSONNEL_LIST_EMPTY = "There is no personnel available";
    public static String VENDOR_LIST_EMPTY = "There is no vendor available";
    public static String SPONSOR_LIST_EMPTY = "There is no sponsor available";
    public static String RESOURCE_LIST_EMPTY = "There is no additional resource available";
    public static String MAP_LIST_EMPTY = "There is no map available";
    public static String OTHER_LABEL_TITLE = "Others";

    // FILTER
    public static String ALL_FILTER_TEXT = "All";


    // Feed
    public static String FEED_COMMENT_SCREEN_TEXTFIELD = "Add Comments";
    public static String FEED_POST_BUTTON = "Post";
    public static String FEED_CREATE_TEXTFIELD = "What is on your mind?";
    public static String FEED_CREATE_CAMERA_BUTTON = "From Camera";
    public static String FEED_CREATE_PHOTOS_BUTTON = "From Photos";
    public static String FEED_POSTED_MESSAGE = "Your feed posted successfully";
    public static String FEED_CREATE_ADD_PHOTO_LABEL = "Add a Photo";

    // Errors
    public static String FEED_CREATE_MISSING_DESCRIPTION = "You are missing Feed Description!";
    /**
     * Two distinct validation messages: one for a missing description and one for a description
     * made only of whitespace.
     */
    public static String FEED_CREATE_EMPTY_DESCRIPTION = "Feed Description is empty or only whitespaces!";
    public static String FEED_COMMENT_SCREEN_MISSING_COMMENT = "You are missing Comment!";

    // App Popup
    public static String FEED_CREATE_RETAKE_IMAGE = "Do you want to retake image?";
    /**
     * Yes and No answers named for the app popup, such as the retake-image question above.
     */
    public static String APP_POPUP_BUTTON_YES = "Yes";
    public static String APP_POPUP_BUTTON_NO = "No";

    // Overlays
    public static String FEED_CREATE_OVERLAYS_LIST_FIRST_ITEM_TEXT = "No Thanks, maybe later";

    //Feedback
    // Placeholder texts of the input fields
    public static String FEEDBACK_TEXTVIEW = "Tap here...";
    /**
     * Both feedback placeholders hold the same text but are separate fields, so one can change
     * without the other.
     */
    public static String FEEDBACK_TEXTFIELD = "Tap here...";
    public static String FEEDBACK_DROPDOWN_DONE_BUTTON = "Done";
    public static String FEEDBACK_DROPDOWN_SELECT = "Select";
    public static String FEEDBACK_ALERT_BODY_MESSAGE = "your feedback submitted successfully!!!";
    public static String FEEDBACK_ALERT_OK_BUTTON = "OK";
    public static String FEEDBACK_QUESTION = "Q";
    public static String FEEDBACK_SUBMIT_BUTTON = "submit";

    // Profile
    public static String PROFILE_SIGN_IN_BUTTON = "ENTER";
    /**
     * Sign-in and update labels in capitals; the profile detail screen has its own title-case
     * Update, Connect and Connected labels in separate fields below.
     */
    public static String PROFILE_UPDATE_BUTTON = "UPDATE";
    public static String ADD_PHOTO_TEXT = "Add Photo";
    public static String EXTRA_INFO_TEXT = "Your email will not be shared or made visible.";

    public static String PROFILE_DETAIL_SCREEN_UPDATE_BUTTON_TITLE = "Update";
    public static String PROFILE_DETAIL_SCREEN_CONNECT_BUTTON_TITLE = "Connect";
    public static String PROFILE_DETAIL_SCREEN_CONNECTED_BUTTON_TITLE = "Connected";

    /**
     * The two words are kept as separate fields; nothing here joins them into one title.
     */
    public static String PROFILE_TEXT_TITLE_PROFILE = "Profile";
    public static String PROFILE_TEXT_TITLE_MY = "My";

    /**
     * These edit labels carry their trailing colon inside the text, so callers should not add
     * another.
     */
    public static String PROFILE_EDIT_NAME_LABEL = "Name:";
    public static String PROFILE_EDIT_TITLE_LABEL = "Title:";
    public static String PROFILE_EDIT_BIO_LABEL = "Profile Summary:";
    public static String PROFILE_EDIT_CONNECT_FAILURE_TEXT = "There is some error connecting your profile. Try again later!";

    // Checkin
    public static String CHECKIN_MAIN_HEADER_TEXT = "Please provide the information below to Check In event";
    /**
     * Check-in validation messages, one per required input: first name, last name and code.
     */
    public static String CHECKIN_MAIN_EMPTY_FIRST_NAME_MESSAGE = "You are missing first name";
    public static String CHECKIN_MAIN_EMPTY_LAST_NAME_MESSAGE = "You are missing last name";
    public static String CHECKIN_MAIN_EMPTY_CHECKIN_MESSAGE = "You are missing code";

    // External Open Links
    public static String EXTERNAL_WEBLINK_EMPTY_TEXT = "Tap here to reopen your link";

}
