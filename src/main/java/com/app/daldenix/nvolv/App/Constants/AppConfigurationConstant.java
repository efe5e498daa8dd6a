/*
 * Collects fixed English UI text as public static final strings shared across screens: button and
 * menu labels, screen titles, hints, empty-list notices, progress labels and alert messages.
 * Because each is a compile-time constant, the Java compiler copies its value into every class
 * that reads it, so an edited value reaches a caller only when that caller is recompiled. Most
 * values are display text, but a few spell out identifiers instead. Several constants hold the
 * same text, so changing one leaves its twin unchanged.
 */
package com.app.daldenix.nvolv.App.Constants;

/**
 * @Abstract: This class contains constants related to application configuration
 */
public class AppConfigurationConstant {

    /**
     * The sign-in label here and the profile one below differ only in letter case, so each screen
     * picks its own spelling.
     */
    public static final String SIGN_IN_BUTTON = "Enter";
    public static final String PROFILE_SIGN_IN_BUTTON = "ENTER";
    public static final String PROFILE_UPDATE_BUTTON = "UPDATE";
    /**
     * The profile title is kept as two separate words rather than one string, so a caller has to
     * join or place them itself.
     */
    public static final String PROFILE_TEXT_TITLE_MY = "My";
    public static final String PROFILE_TEXT_TITLE_PROFILE = "Profile";
    public static final String SKIP_BUTTON = "Skip";
    public static final String EVENTS_MENU_ITEM = "Events";
    public static final String ABOUT_MENU_ITEM = "About";
    public static final String PROFILE_MENU_ITEM = "Profile";
    public static final String SETTINGS_MENU_ITEM = "Settings";
    public static final String COMMUNITY_JOIN_COMMUNITY = "Join Community";
    public static final String HINT_TEXT_USERNAME = "Name";
    public static final String HINT_TEXT_USEREMAIL = "Email";
    public static final String CREATE_PROFILE = "Create Profile";
    /**
     * Unlike the surrounding labels, these three values repeat their own constant names in
     * capitals instead of readable text.
     */
    public static final String KEYNOTE_BUTTON_TITLE = "KEYNOTE_BUTTON";
    public static final String OTHER_PERSONNEL_TITLE = "OTHER_PERSONNEL";
    public static final String SPEAKERS_LIST_TITLE = "SPEAKERS_LIST_TITLE";


    /**
     * This is the visible label, separate from KEYNOTE_BUTTON_TITLE above, which holds a
     * capitalised name instead.
     */
    public static final String KEYNOTE_BUTTON = "Featured";
    /**
     * General failure notices follow: a missing response and a lost connection.
     */
    public static final String RESPONSE_NOT_FOUND = "Response not found";
    public static final String INTERNET_CONNECTION_PROBLEM = "Your internet connection is appeared to be offline.";
    public static final String EVENT_INFO_PLEASE_WAIT_TITLE = "Please Wait";
    public static final String APP_POPUP_TITLE = "Message";
    public static final String APP_POPUP_BUTTON_YES = "Yes";
    public static final String APP_POPUP_BUTTON_NO = "No";
    public static final String SPONSOR_BUTTON = "Sponsors";
    public static final String SESSION_BUTTON = "Sessions";
    public static final String TRACKS_BUTTON = "Tracks";
    public static final String VENDOR_BUTTON = "Exhibitors";
    public static final String FEED_CREATE_ADD_PHOTO_LABEL = "Add a Photo";
    public static final String EXTRA_INFO_TEXT = "Your email will not be shared or made visible.";
    public static final String PROFILE_EDIT_CONNECT_FAILURE_TEXT = "There is some error connecting your profile. Try again later!";
    /**
     * One empty-state notice per list type. Each list screen shows its own text when it has
     * nothing to display.
     */
    public static final String FEED_LIST_EMPTY = "There is no feed to show";
    public static final String EVENT_LIST_EMPTY = "There is no event to show";
    public static final String TRACK_LIST_EMPTY = "There is no track to show.";
    public static final String ACTIVITY_LIST_EMPTY = "There is no activity";
    public static final String COMMUNITY_LIST_EMPTY = "There are no members to show";
    public static final String SPONSOR_LIST_EMPTY = "There is no sponsor to show";
    public static final String VENDOR_LIST_EMPTY = "There is no vendor to show";
    public static final String MAP_LIST_EMPTY = "There is no map to show";
    public static final String PERSONNEL_LIST_EMPTY = "There is no personnel to show";
    public static final String ALERT_LIST_EMPTY = "There is no alert to show";
    public static final String RESOURCE_LIST_EMPTY = "There is no resource to show";
    /**
     * Status labels for an event: whether it can be joined or has already been downloaded.
     */
    public static final String EVENT_AVAILABLE = "Available";
    public static final String EVENT_NOT_AVAILABLE = "Not Available";
    public static final String EVENT_DOWNLOADED = "Downloaded";
    public static final String PULL_TO_REFRESH_TEXT = "Pull to refresh";
    public static final String FEED_CREATE_SCREEN_TITLE = "Add new feed";
    public static final String FEED_CREATE_TEXTFIELD = "What is on your mind?";
    /**
     * Two separate validation messages for a feed: one for a missing description and one for a
     * description that is empty or only whitespace.
     */
    public static final String FEED_CREATE_MISSING_DESCRIPTION = "You are missing Feed Description!";
    public static final String FEED_CREATE_EMPTY_DESCRIPTION = "Feed Description is empty or only whitespaces!";
    public static final String FEED_CREATE_PHOTOS_BUTTON = "From Photos";
    public static final String FEED_CREATE_CAMERA_BUTTON = "From Camera";
    public static final String FEED_POSTED_MESSAGE = "Your feed posted successfully";
    public static final String FEED_CREATE_RETAKE_IMAGE = "Do you want to retake image?";
    public static final String FEED_POST_BUTTON = "Post";
    /**
     * The first overlay list item uses its own text so the user can decline adding an overlay.
     */
    public static final String FEED_CREATE_OVERLAYS_LIST_TITLE = "Add life to your photo from options below";
    public static final String FEED_CREATE_OVERLAYS_LIST_FIRST_ITEM_TEXT = "No Thanks, maybe later";
    public static final String FEED_COMMENT_SCREEN_TITLE = "Comments";
    public static final String FEED_COMMENT_SCREEN_TEXTFIELD = "Add Comments";
    public static final String FEED_COMMENT_SCREEN_MISSING_COMMENT = "You are missing Comment!";
    public static final String PROFILE_EDIT_NAME_LABEL = "Name:";
    public static final String PROFILE_EDIT_TITLE_LABEL = "Title:";
    public static final String PROFILE_EDIT_BIO_LABEL = "Profile Summary:";
    public static final String EVENT_SCREEN_TITLE = "Welcome";
    public static final String COMMUNITY_COMMUNITY_TEXT = "Community";
    public static final String BIO_BUTTON = "Bio";
    public static final String FEEDS_BUTTON = "Feed";
    public static final String DOWNLOAD_BUTTON = "Join Event";
    public static final String DETAILS_BUTTON = "Details";
    public static final String MY_SCHEDULE_SCREEN_TITLE = "My Schedule";
    public static final String FULL_PROGRAM_SCREEN_TITLE = "Full Program";
    /**
     * Upper-case button versions of the two schedule screen titles just above. Editing a title
     * does not change its button.
     */
    public static final String MY_SCHEDULES_BUTTON = "MY SCHEDULE";
    public static final String FULL_PROGRAM_BUTTON = "FULL PROGRAM";
    public static final String ADD_PHOTO_TEXT = "Add Photo";
    public static final String DETAIL_SCREEN_TITLE = "Detail";
    public static final String FEEDBACK_BUTTON = "Feedback";
    public static final String PROFILE_DETAIL_SCREEN_TITLE = "Profile Detail";
    public static final String PROFILE_DETAIL_SCREEN_UPDATE_BUTTON_TITLE = "Update";
    public static final String PROFILE_DETAIL_SCREEN_CONNECTED_BUTTON_TITLE = "Connected";
    public static final String PROFILE_DETAIL_SCREEN_CONNECT_BUTTON_TITLE = "Connect";
    public static final String CANCEL_BUTTON = "Cancel";
    /**
     * Progress labels shown while data loads, downloads or is first saved locally.
     */
    public static final String WBVIEW_LOADING_LABEL = "Loading the required data ..";
    public static final String DOWNLOADING_LABEL = "Downloading Data..";
    public static final String SAVING_DB_LABEL = "Saving data for the first time…";
    public static final String PAST_BUTTON = "Past";//These two constants are using to show labels on buttons in events lists.
    public static final String CURRENT_BUTTON = "Current";
    public static final String ALL_FILTER_TEXT = "All";
    public static final String FEEDBACK_QUESTION = "Q";
    public static final String FEEDBACK_SUBMIT_BUTTON = "SUBMIT";
    public static final String FEEDBACK_DROPDOWN_SELECT = "Select";
    /**
     * The text view and the text field placeholders hold the same text but are separate constants.
     */
    public static final String FEEDBACK_TEXTVIEW = "Tap here...";
    public static final String FEEDBACK_TEXTFIELD = "Tap here...";
    public static final String FEEDBACK_DROPDOWN_DONE_BUTTON = "Done";

    /**
     * OTHER_PERSONNEL and OTHER_LABEL_TITLE carry identical text, so a change to one must be
     * repeated in the other to keep them the same.
     */
    public static final String OTHER_PERSONNEL = "Others";
    public static final String OTHER_LABEL_TITLE = "Others";
    public static final String FEEDBACK_ALERT_TITLE = "NotificationActivity";
    public static final String FEEDBACK_ALERT_BODY_MESSAGE = "your feedback submitted successfully!!!";
    public static final String FEEDBACK_ALERT_OK_BUTTON = "OK";
}
