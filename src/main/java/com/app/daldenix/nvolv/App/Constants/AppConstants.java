/*
 * Holds the app's shared string identifiers and default English display texts as static fields,
 * read through the class name with no instance and no setup call. Most text entries come in pairs:
 * a key field whose value repeats its own name, and a matching _VAL field with the English wording
 * for that key. The other fields are tags for screens, menu sections, feed types, form field kinds
 * and stored records. Tags are compared by string value, so fields holding the same string are
 * interchangeable. Fields declared static final are compile-time constants copied into the classes
 * that read them; fields without final are read at runtime and can be reassigned by any code.
 */
package com.app.daldenix.nvolv.App.Constants;

/**
 * Every member is static, so nothing here depends on an instance.
 */
public class AppConstants {
    /**
     * The first seven fields are section tags. CHECKIN and AdCHECKIN further down both hold
     * "CHECKIN", so String.equals cannot tell them apart, and neither can == on these interned
     * literals.
     */
    public static final String CHECKIN = "CHECKIN";
    /**
     * OLD_APP and NEW_APP hold the short values "OLD" and "NEW", not their field names. Code
     * matching stored text against them must use these exact strings.
     */
    public static final String OLD_APP = "OLD";
    public static final String NEW_APP = "NEW";
    public static final String RESOURCES = "RESOURCES";
    /**
     * AdEXPO holds "EXPO", the same value as EXPO further down, so a comparison against either
     * field gives the same result.
     */
    public static final String AdEXPO = "EXPO";
    public static final String MAPS = "MAPS";
    public static final String CHANNELS = "CHANNELS";
    /**
     * This field and the rest up to SPEAKERS_LIST_TITLE_VAL are not final, and neither are those
     * from PASSCODE_HEADER_TEXT to HEADER_ITEM_INACTIVE_VAL. Each read fetches the current value,
     * and an assignment anywhere changes it for every reader. APP_VERSION is plain text, so
     * ordering versions needs parsing: compared as strings, "1.10" sorts before "1.2".
     */
    public static String APP_VERSION = "1.2";
    /**
     * APP_REG_PASSCODE_VAL holds "PASSCODE", the same string as the PASSCODE tag, so the two
     * compare equal.
     */
    public static String APP_REG_PASSCODE_VAL = "PASSCODE";
    /**
     * Pair pattern: the key's value is its own name, so HINT_TEXT_PASSWORD is
     * "HINT_TEXT_PASSWORD", and the _VAL field holds the wording "Password". Renaming the field in
     * Java leaves the key string unchanged; editing the string changes which key is used.
     */
    public static String HINT_TEXT_PASSWORD = "HINT_TEXT_PASSWORD";
    public static String HINT_TEXT_PASSWORD_VAL = "Password";
    public static String PROFILE_SIGN_UP_BUTTON_TITLE = "PROFILE_SIGN_UP_BUTTON_TITLE";
    public static String PROFILE_SIGN_UP_BUTTON_TITLE_VAL = "Sign Up";
    public static String PROFILE_SIGN_UP_PASSWORD_CHARACTERS_LENGTH = "PROFILE_SIGN_UP_PASSWORD_CHARACTERS_LENGTH";
    /**
     * The character count appears only in the display text. Nothing in this class checks a
     * password's length.
     */
    public static String PROFILE_SIGN_UP_PASSWORD_CHARACTERS_LENGTH_VAL = "(minimum 8 characters)";
    public static String PROFILE_SIGN_IN_HEADING = "PROFILE_SIGN_IN_HEADING";
    public static String PROFILE_SIGN_IN_HEADING_VAL = "SIGN IN WITH EMAIL";
    public static String PROFILE_FORGOT_PASS_BUTTON = "PROFILE_FORGOT_PASS_BUTTON";
    public static String PROFILE_FORGOT_PASS_BUTTON_VAL = "Forgot Password?";
    public static String PROFILE_FORGOT_PASSWORD_HEADING = "PROFILE_FORGOT_PASSWORD_HEADING";
    public static String PROFILE_FORGOT_PASSWORD_HEADING_VAL = "FORGOT PASSWORD";
    public static String PROFILE_FORGOT_PASSWORD_BUTTON = "PROFILE_FORGOT_PASSWORD_BUTTON";
    public static String PROFILE_FORGOT_PASSWORD_BUTTON_VAL = "SUBMIT";
    public static String PROFILE_CONTACT_HEADING = "PROFILE_CONTACT_HEADING";
    public static String PROFILE_CONTACT_HEADING_VAL = "CONTACT INFORMATION";
    public static String HINT_TEXT_CONTACT_TWITTER_HANDLE = "HINT_TEXT_CONTACT_TWITTER_HANDLE";
    public static String HINT_TEXT_CONTACT_TWITTER_HANDLE_VAL = "Twitter Handle";
    public static String HINT_TEXT_CONTACT_EMAIL = "HINT_TEXT_CONTACT_EMAIL";
    /**
     * "(Required)" is part of the hint wording only; no validation comes from this value.
     */
    public static String HINT_TEXT_CONTACT_EMAIL_VAL = "Email(Required)";
    public static String HINT_TEXT_CONTACT_PHONE = "HINT_TEXT_CONTACT_PHONE";
    public static String HINT_TEXT_CONTACT_PHONE_VAL = "Phone";
    public static String PROFILE_ABOUT_HEADING = "PROFILE_ABOUT_HEADING";
    public static String PROFILE_ABOUT_HEADING_VAL = "ABOUT";
    public static String HINT_TEXT_ABOUT_BIO = "HINT_TEXT_ABOUT_BIO";
    public static String HINT_TEXT_ABOUT_BIO_VAL = "Bio";
    public static String HINT_TEXT_ABOUT_TITLE = "HINT_TEXT_ABOUT_TITLE";
    public static String HINT_TEXT_ABOUT_TITLE_VAL = "Job Title";
    public static String HINT_TEXT_ABOUT_ORGANIZATION = "HINT_TEXT_ABOUT_ORGANIZATION";
    public static String HINT_TEXT_ABOUT_ORGANIZATION_VAL = "Organization";
    public static String HINT_TEXT_ABOUT_FULLNAME = "HINT_TEXT_ABOUT_FULLNAME";
    /**
     * As with the email hint, the required marker lives inside the text itself, so changing the
     * wording also changes what the user is told about the field.
     */
    public static String HINT_TEXT_ABOUT_FULLNAME_VAL = "Full Name(Required)";
    public static String PROFILE_ABOUT_NEXT_BUTTON = "PROFILE_ABOUT_NEXT_BUTTON";
    public static String PROFILE_ABOUT_NEXT_BUTTON_VAL = "Next";
    public static String PROFILE_ABOUT_COMPLETION = "PROFILE_ABOUT_COMPLETION";
    public static String PROFILE_ABOUT_COMPLETION_VAL = "COMPLETED";
    public static String PROFILE_EDIT_FIELDS_WARNING_MESSAGE = "PROFILE_EDIT_FIELDS_WARNING_MESSAGE";
    /**
     * Warning shown with the profile edit fields; it is plain text with no key embedded.
     */
    public static String PROFILE_EDIT_FIELDS_WARNING_MESSAGE_VAL = "This information will be visible to other attendees.";
    public static String EVENT_SEARCH_KEYWORD = "EVENT_SEARCH_KEYWORD";
    public static String EVENT_SEARCH_KEYWORD_VAL = "Keywords";
    public static String EVENT_SEARCH_LOCATION = "EVENT_SEARCH_LOCATION";
    /**
     * The location hint lists three place levels in one string; it carries no format that code
     * could split on.
     */
    public static String EVENT_SEARCH_LOCATION_VAL = "City, State or Country";
    public static String EVENT_SEARCH_BUTTON_TEXT = "EVENT_SEARCH_BUTTON_TEXT";
    public static String EVENT_SEARCH_BUTTON_TEXT_VAL = "Search";
    public static String EVENT_INFO_ABOUT_SECTION_TITLE = "EVENT_INFO_ABOUT_SECTION_TITLE";
    public static String EVENT_INFO_ABOUT_SECTION_TITLE_VAL = "ABOUT";
    public static String EVENT_INFO_LOCATION_SECTION_TITLE = "EVENT_INFO_LOCATION_SECTION_TITLE";
    public static String EVENT_INFO_LOCATION_SECTION_TITLE_VAL = "LOCATION";
    /**
     * The map titles come as a view and hide pair, and the list titles as a view-all and view-less
     * pair. Each pair holds two separate keys with separate default texts.
     */
    public static String EVENT_INFO_VIEW_MAP_BUTTON_TITLE = "EVENT_INFO_VIEW_MAP_BUTTON_TITLE";
    public static String EVENT_INFO_VIEW_MAP_BUTTON_TITLE_VAL = "View on Map";
    public static String EVENT_INFO_HIDE_MAP_BUTTON_TITLE = "EVENT_INFO_HIDE_MAP_BUTTON_TITLE";
    public static String EVENT_INFO_HIDE_MAP_BUTTON_TITLE_VAL = "Hide Map";
    public static String EVENT_INFO_VIEW_ALL_BUTTON_TITLE = "EVENT_INFO_VIEW_ALL_BUTTON_TITLE";
    public static String EVENT_INFO_VIEW_ALL_BUTTON_TITLE_VAL = "View All";
    public static String EVENT_INFO_VIEW_LESS_BUTTON_TITLE = "EVENT_INFO_VIEW_LESS_BUTTON_TITLE";
    public static String EVENT_INFO_VIEW_LESS_BUTTON_TITLE_VAL = "View Less";
    public static String SPEAKERS_LIST_TITLE = "SPEAKERS_LIST_TITLE";
    public static String SPEAKERS_LIST_TITLE_VAL = "FEATURED SPEAKERS";
    /**
     * These two fields are final, unlike their neighbours, so their values are copied into callers
     * at compile time. The _VAL text matches EVENT_INFO_VIEW_LESS_BUTTON_TITLE_VAL, but the keys
     * differ.
     */
    public static final String APP_INFO_VIEW_LESS_BUTTON_TITLE = "APP_INFO_VIEW_LESS_BUTTON_TITLE";
    public static final String APP_INFO_VIEW_LESS_BUTTON_TITLE_VAL = "View Less";
    public static String PASSCODE_HEADER_TEXT = "PASSCODE_HEADER_TEXT";
    public static String PASSCODE_HEADER_TEXT_VAL = "PRIVATE EVENT PASSCODE";
    public static String PASSCODE_SUB_HEADER_TEXT = "PASSCODE_SUB_HEADER_TEXT";
    public static String PASSCODE_SUB_HEADER_TEXT_VAL = "Welcome to Example Conference App! Please enter the passcode provided via email to proceed.";
    public static String PASSCODE_HINT_TEXT = "PASSCODE_HINT_TEXT";
    public static String PASSCODE_HINT_TEXT_VAL = "Input Passcode...";
    /**
     * This field breaks the pair pattern: its value "APP_PASSCODE_BUTTON_TEXT" differs from the
     * field name. A text search for "PASSCODE_CONTINUE_TEXT" as a key string will not find it.
     */
    public static String PASSCODE_CONTINUE_TEXT = "APP_PASSCODE_BUTTON_TEXT";
    public static String PASSCODE_CONTINUE_TEXT_VAL = "Continue";
    public static String PASSCODE_MATCHED_ERROR = "PASSCODE_MATCHED_ERROR";
    /**
     * The mismatch message holds its own punctuation, so callers show it as is.
     */
    public static String PASSCODE_MATCHED_ERROR_VAL = "The passcode didn't match!!";
    public static String HEADER_ITEM_INACTIVE = "HEADER_ITEM_INACTIVE";
    /**
     * HEADER_ITEM_INACTIVE_VAL is a colour string in #RRGGBB form, not wording. Code reading it
     * must parse it as a colour.
     */
    public static String HEADER_ITEM_INACTIVE_VAL = "#FFFFFF";
    /**
     * From here to the end of the class every field is static final. CHECKIN_DATA, like several
     * tags below, has no _VAL partner in this class.
     */
    public static final String CHECKIN_DATA = "CHECKIN_DATA";
    public static final String PROFILE_SIGN_IN_BUTTON = "PROFILE_SIGN_IN_BUTTON";
    /**
     * PROFILE_SIGN_IN_BUTTON_VAL is "ENTER" in capitals, while SIGN_IN_BUTTON_VAL further down is
     * "Enter". They are separate keys with separate texts.
     */
    public static final String PROFILE_SIGN_IN_BUTTON_VAL = "ENTER";
    public static final String INFO = "INFO";
    public static final String PROFILE = "PROFILE";
    public static final String PASSCODE = "PASSCODE";
    public static final String PEOPLE = "PEOPLE";
    /**
     * Each button key here pairs with a short label: Featured, Exhibitors, Sessions and Sponsors.
     */
    public static final String KEYNOTE_BUTTON = "KEYNOTE_BUTTON";
    public static final String KEYNOTE_BUTTON_VAL = "Featured";
    public static final String VENDOR_BUTTON = "VENDOR_BUTTON";
    public static final String VENDOR_BUTTON_VAL = "Exhibitors";
    public static final String SESSION_BUTTON = "SESSION_BUTTON";
    public static final String SESSION_BUTTON_VAL = "Sessions";
    public static final String SPONSOR_BUTTON = "SPONSOR_BUTTON";
    public static final String SPONSOR_BUTTON_VAL = "Sponsors";
    /**
     * VENDOR and SPONSOR are tags whose values equal their names. They are distinct from the
     * VENDOR_BUTTON and SPONSOR_BUTTON keys above.
     */
    public static final String VENDOR = "VENDOR";
    public static final String SPONSOR = "SPONSOR";
    /**
     * The four VENDOR_SCAN texts here and the two scan messages below hold wording directly. No
     * key field in this class is paired with them.
     */
    public static final String VENDOR_SCAN_MARKETING_TEXT = "Enter to win an iPad!";
    public static final String VENDOR_SCAN_BUTTON_TEXT = "Scan Exhibitor QR";
    public static final String VENDOR_SCAN_RESULT_TEXT = "Exhibitor QR Codes Scanned";
    public static final String VENDOR_SCAN_SUCCESS_QRCODE = "You have successfully checked in.";
    /**
     * BAR_CODE_FAILURE and BAR_CODE_SUCCESS are result tags, separate from the message texts
     * around them. Equality with "SUCCESS" or "FAILURE" is case-sensitive.
     */
    public static final String BAR_CODE_FAILURE = "FAILURE";
    public static final String BAR_CODE_SUCCESS = "SUCCESS";
    public static final String CHECKIN_SUCCESSFULL = "CHECKIN_SUCCESSFULL";
    /**
     * The failure and invalid-code messages are plain wording like VENDOR_SCAN_SUCCESS_QRCODE,
     * with no key partner.
     */
    public static final String VENDOR_SCAN_FAILURE_QRCODE = "There is some problem checking in right now. Please try again later.";
    public static final String VENDOR_SCAN_INVALID_QRCODE = "You have scanned an invalid qr code.";
    /**
     * These tags, from APPLICATION_PREFERENCE to LOCATIONID, each hold their own name as value.
     */
    public static final String APPLICATION_PREFERENCE = "APPLICATION_PREFERENCE";
    public static final String APPLICATION_DOWNLOAD = "APPLICATION_DOWNLOAD";
    public static final String APPLICATION_REG_ID = "APPLICATION_REG_ID";
    public static final String APPLICATION = "APPLICATION";
    public static final String PREFERENCE = "PREFERENCE";
    public static final String INHERIT = "INHERIT";
    public static final String LOCATIONID = "LOCATIONID";
    /**
     * ACTIVITY_IN_PROGRESS holds "INPROGRESS", without an underscore. The field name and value
     * differ, so match on the value.
     */
    public static final String ACTIVITY_IN_PROGRESS = "INPROGRESS";
    public static final String USER_DEFINED_OVERLAY = "USER_DEFINED_OVERLAY";
    public static final String DEFAULT_OVERLAY = "DEFAULT_OVERLAY";
    public static final String CREATE_FEED = "CREATE_FEED";
    public static final String CANCEL_BUTTON = "CANCEL_BUTTON";
    /**
     * The create-feed type values "ACTIVITY_FEED" and "EVENT_FEED" differ from FEEDS_TYPE_ACTIVITY
     * and FEEDS_TYPE_EVENT ("ACTIVITY", "EVENT"). A value from one set never equals one from the
     * other.
     */
    public static final String CREATE_FEED_TYPE_ACTIVITY = "ACTIVITY_FEED";
    public static final String CREATE_FEED_TYPE_EVENT = "EVENT_FEED";
    public static final String ADD_PHOTO_TEXT = "ADD_PHOTO_TEXT";
    public static final String RATING_SMILIES = "RATING_SMILIES";
    /**
     * APP_THEME_POPUP_COLOR holds "THEME_POPUP_COLOR", dropping the APP_ prefix of the field name.
     */
    public static final String APP_THEME_POPUP_COLOR = "THEME_POPUP_COLOR";
    public static final String CANCEL_BUTTON_VAL = "Cancel";
    public static final String ADD_PHOTO_TEXT_VAL = "Add Photo";
    /**
     * The sign-in prompt is split into two keys so each part can be shown or styled on its own.
     * Joining the _VAL texts directly gives "Already have an account?Sign In." with no space, so a
     * separator must be added.
     */
    public static final String PROFILE_SIGN_IN_BOTTOM_BUTTON_FIRST_PART = "PROFILE_SIGN_IN_BOTTOM_BUTTON_FIRST_PART";
    public static final String PROFILE_SIGN_IN_BOTTOM_BUTTON_SECOND_PART = "PROFILE_SIGN_IN_BOTTOM_BUTTON_SECOND_PART";
    public static final String PROFILE_SIGN_IN_BOTTOM_BUTTON_FIRST_PART_VAL = "Already have an account?";
    public static final String PROFILE_SIGN_IN_BOTTOM_BUTTON_SECOND_PART_VAL = "Sign In.";
    public static final String PROFILE_EDIT_CONNECT_FAILURE_TEXT = "PROFILE_EDIT_CONNECT_FAILURE_TEXT";
    public static final String PROFILE_EDIT_CONNECT_FAILURE_TEXT_VAL = "There is some error connecting your profile. Try again later!";
    public static final String HINT_TEXT_USERNAME = "HINT_TEXT_USERNAME";
    public static final String HINT_TEXT_USEREMAIL = "HINT_TEXT_USEREMAIL";
    public static final String HINT_TEXT_USERNAME_VAL = "Name";
    public static final String HINT_TEXT_USEREMAIL_VAL = "Email";
    /**
     * EMAIL, FIRST_NAME and LAST_NAME are lower case with underscores. String.equals is
     * case-sensitive, so "EMAIL" or "firstName" will not match them.
     */
    public static final String EMAIL = "email";
    public static final String EMAIL_UNMATCHED_ERROR = "EMAIL_UNMATCHED_ERROR";
    public static final String EMAIL_UNMATCHED_ERROR_VAL = "This email is not permit to use this app";
    public static final String FIRST_NAME = "first_name";
    public static final String LAST_NAME = "last_name";
    public static final String PROFILE_SOCIAL_CONNECTOR = "PROFILE_SOCIAL_CONNECTOR";
    /**
     * Same two-part split as the sign-in prompt: "Don't have an account?" plus "Sign Up.", which
     * need a separator to read correctly.
     */
    public static final String PROFILE_SIGN_UP_BUTTON_FIRST_PART = "PROFILE_SIGN_UP_BUTTON_FIRST_PART";
    public static final String PROFILE_SIGN_UP_BUTTON_SECOND_PART = "PROFILE_SIGN_UP_BUTTON_SECOND_PART";
    public static final String PROFILE_SIGN_UP_BUTTON_FIRST_PART_VAL = "Don't have an account?";
    public static final String PROFILE_SIGN_UP_BUTTON_SECOND_PART_VAL = "Sign Up.";
    public static final String PROFILE_SIGN_IN_WITH_LABEL = "PROFILE_SIGN_IN_WITH_LABEL";
    public static final String PROFILE_SIGN_IN_WITH_LABEL_VAL = "CONNECT WITH";
    public static final String PROFILE_SOCIAL_SIGN_IN_WITH_LABEL = "PROFILE_SOCIAL_SIGN_IN_WITH_LABEL";
    public static final String PROFILE_SOCIAL_SIGN_IN_WITH_LABEL_VAL = "SIGN IN WITH";
    /**
     * The number in each error name is part of the key string, so ERROR_415 holds "ERROR_415".
     * SIGNUP_ and SIGNIN_ prefixes mark which flow a message belongs to; ERROR_415 and ERROR_422
     * carry no prefix.
     */
    public static final String SIGNUP_ERROR_409 = "SIGNUP_ERROR_409";
    public static final String SIGNUP_ERROR_409_VAL = "This email is already registered. Please Sign in";
    public static final String ERROR_415 = "ERROR_415";
    public static final String ERROR_415_VAL = "Please enter valid data";
    public static final String ERROR_422 = "ERROR_422";
    public static final String ERROR_422_VAL = "Please enter missing data";
    public static final String SIGNIN_ERROR_403 = "SIGNIN_ERROR_403";
    public static final String SIGNIN_ERROR_403_VAL = "Email id and/or password are incorrect";
    /**
     * Here the _VAL field comes before its key, as it does for INTERNET_CONNECTION_PROBLEM and
     * SIGNIN_ERROR_404. Declaration order has no effect on constants.
     */
    public static final String RESPONSE_NOT_FOUND_VAL = "Response not found";
    public static final String RESPONSE_NOT_FOUND = "RESPONSE_NOT_FOUND";
    public static final String INTERNET_CONNECTION_PROBLEM_VAL = "Your internet connection is appeared to be offline.";
    public static final String INTERNET_CONNECTION_PROBLEM = "INTERNET_CONNECTION_PROBLEM";
    public static final String SIGNIN_ERROR_404_VAL = "The requested person is not available";
    public static final String SIGNIN_ERROR_404 = "SIGNIN_ERROR_404";
    public static final String SKIP_BUTTON = "SKIP_BUTTON";
    public static final String SKIP_BUTTON_VAL = "SKIP";
    public static final String PULL_TO_REFRESH_TEXT = "PULL_TO_REFRESH_TEXT";
    public static final String PULL_TO_REFRESH_TEXT_VAL = "Pull to refresh";
    /**
     * ACTIVITY_AFTER holds "AFTER", not its field name.
     */
    public static final String ACTIVITY_AFTER = "AFTER";
    public static final String PEOPLE_DETAIL = "PEOPLE_DETAIL";
    public static final String PEOPLE_DETAIL_VIDEO = "PEOPLE_DETAIL_VIDEO";
    /**
     * A second sign-in button key, separate from PROFILE_SIGN_IN_BUTTON, with its text in mixed
     * case.
     */
    public static final String SIGN_IN_BUTTON = "SIGN_IN_BUTTON";
    public static final String SIGN_IN_BUTTON_VAL = "Enter";
    /**
     * Form field kind tags. Each value equals its field name, so CHECKBOX is "CHECKBOX".
     */
    public static final String CHECKBOX = "CHECKBOX";
    public static final String TEXTFIELD = "TEXTFIELD";
    public static final String TEXTVIEW = "TEXTVIEW";
    public static final String RADIO = "RADIO";
    public static final String DROPDOWN = "DROPDOWN";
    /**
     * EXTRA_INFO_TEXT's _VAL partner sits eleven lines below, after the event state and button
     * pairs.
     */
    public static final String EXTRA_INFO_TEXT = "EXTRA_INFO_TEXT";
    /**
     * Three event availability states, each a key with its own display text.
     */
    public static final String EVENT_AVAILABLE = "EVENT_AVAILABLE";
    public static final String EVENT_AVAILABLE_VAL = "Available";
    public static final String EVENT_DOWNLOADED = "EVENT_DOWNLOADED";
    public static final String EVENT_DOWNLOADED_VAL = "Downloaded";
    public static final String EVENT_NOT_AVAILABLE = "EVENT_NOT_AVAILABLE";
    public static final String EVENT_NOT_AVAILABLE_VAL = "Not Available";
    public static final String DOWNLOAD_BUTTON = "DOWNLOAD_BUTTON";
    public static final String DOWNLOAD_BUTTON_VAL = "Join Event";
    public static final String FEEDBACK_BUTTON = "FEEDBACK_BUTTON";
    public static final String FEEDBACK_BUTTON_VAL = "Feedback";
    public static final String EXTRA_INFO_TEXT_VAL = "Your email will not be shared or made visible.";
    public static final String TRACK_LIST_EMPTY = "TRACK_LIST_EMPTY";
    public static final String TRACK_LIST_EMPTY_VAL = "There is no track to show.";
    public static final String DETAIL_SCREEN_TITLE = "DETAIL_SCREEN_TITLE";
    public static final String DETAIL_SCREEN_TITLE_VAL = "Detail";
    public static final String DETAILS_BUTTON = "DETAILS_BUTTON";
    public static final String DETAILS_BUTTON_VAL = "Details";
    /**
     * These three hold display wording with spaces, not keys. Full_Program equals
     * FULL_PROGRAM_SCREEN_TITLE_VAL, and MY_PLAN equals MY_SCHEDULE_SCREEN_TITLE_VAL, while
     * My_Schedule is "My Schedule" and matches neither.
     */
    public static final String Full_Program = "Full Program";
    public static final String MY_PLAN = "My Plan";
    public static final String My_Schedule = "My Schedule";
    public static final String EVENT_INFO_PLEASE_WAIT_TITLE = "EVENT_INFO_PLEASE_WAIT_TITLE";
    public static final String EVENT_INFO_PLEASE_WAIT_TITLE_VAL = "Please Wait";
    /**
     * COMMUNITY_LIST_EMPTY's _VAL comes three lines later, after two unrelated tags.
     */
    public static final String COMMUNITY_LIST_EMPTY = "COMMUNITY_LIST_EMPTY";
    public static final String CREATE_FEED_WITH_IMAGE = "CREATE_FEED_WITH_IMAGE";
    public static final String TWITTER_FEED_POST = "TWITTER_FEED_POST";
    public static final String COMMUNITY_LIST_EMPTY_VAL = "There are no members to show";
    public static final String FEED_COMMENT_SCREEN_TEXTFIELD = "FEED_COMMENT_SCREEN_TEXTFIELD";
    public static final String FEED_COMMENT_SCREEN_TEXTFIELD_VAL = "Add Comments";
    public static final String FEED_COMMENT_SCREEN_TITLE = "FEED_COMMENT_SCREEN_TITLE";
    public static final String FEED_COMMENT_SCREEN_TITLE_VAL = "Comments";
    /**
     * The profile title is built from two keys, "My" and "Profile", which need a separator when
     * joined.
     */
    public static final String PROFILE_TEXT_TITLE_MY = "PROFILE_TEXT_TITLE_MY";
    public static final String PROFILE_TEXT_TITLE_MY_VAL = "My";
    public static final String PROFILE_TEXT_TITLE_PROFILE = "PROFILE_TEXT_TITLE_PROFILE";
    public static final String PROFILE_TEXT_TITLE_PROFILE_VAL = "Profile";
    public static final String PROFILE_UPDATE_BUTTON = "PROFILE_UPDATE_BUTTON";
    public static final String PROFILE_UPDATE_BUTTON_VAL = "UPDATE";
    public static final String CREATE_PROFILE = "CREATE_PROFILE";
    public static final String CREATE_PROFILE_VAL = "Create Profile";
    public static final String EDIT_PROFILE = "EDIT_PROFILE";
    public static final String BIO_BUTTON = "BIO_BUTTON";
    public static final String BIO_BUTTON_VAL = "Bio";
    public static final String PROFILE_EDIT_TITLE_LABEL = "PROFILE_EDIT_TITLE_LABEL";
    public static final String PROFILE_EDIT_TITLE_LABEL_VAL = "Title:";
    public static final String PROFILE_EDIT_NAME_LABEL = "PROFILE_EDIT_NAME_LABEL";
    public static final String PROFILE_EDIT_NAME_LABEL_VAL = "Name:";
    public static final String PROFILE_EDIT_BIO_LABEL = "PROFILE_EDIT_BIO_LABEL";
    public static final String PROFILE_EDIT_BIO_LABEL_VAL = "Profile Summary:";
    public static final String SAVING_DB_LABEL = "SAVING_DB_LABEL";
    /**
     * The trailing "…" is a single Unicode ellipsis character, so the source must be compiled with
     * an encoding that includes it. DOWNLOADING_LABEL_VAL uses the same character.
     */
    public static final String SAVING_DB_LABEL_VAL = "Saving data for the first time…";
    public static final String WBVIEW_LOADING_LABEL = "WBVIEW_LOADING_LABEL";
    /**
     * This label ends in three ASCII dots instead, so it differs in length from the labels using
     * the ellipsis character.
     */
    public static final String WBVIEW_LOADING_LABEL_VAL = "Loading...";
    public static final String EVENT_LIST_EMPTY = "EVENT_LIST_EMPTY";
    public static final String EVENT_LIST_EMPTY_VAL = "There is no event to show";
    public static final String EVENT_SCREEN_TITLE = "EVENT_SCREEN_TITLE";
    public static final String EVENT_SCREEN_TITLE_VAL = "Events";
    public static final String PROFILE_DETAIL_SCREEN_TITLE = "PROFILE_DETAIL_SCREEN_TITLE";
    public static final String PROFILE_DETAIL_SCREEN_TITLE_VAL = "Profile Detail";
    /**
     * Connected and Connect titles are separate keys, one for each state of the profile's connect
     * button.
     */
    public static final String PROFILE_DETAIL_SCREEN_CONNECTED_BUTTON_TITLE = "PROFILE_DETAIL_SCREEN_CONNECTED_BUTTON_TITLE";
    public static final String PROFILE_DETAIL_SCREEN_CONNECTED_BUTTON_TITLE_VAL = "Connected";
    public static final String PROFILE_DETAIL_SCREEN_CONNECT_BUTTON_TITLE = "PROFILE_DETAIL_SCREEN_CONNECT_BUTTON_TITLE";
    public static final String PROFILE_DETAIL_SCREEN_CONNECT_BUTTON_TITLE_VAL = "Connect";
    public static final String PROFILE_DETAIL_SCREEN_UPDATE_BUTTON_TITLE = "PROFILE_DETAIL_SCREEN_UPDATE_BUTTON_TITLE";
    public static final String PROFILE_DETAIL_SCREEN_UPDATE_BUTTON_TITLE_VAL = "Update";
    public static final String FULL_PROGRAM_SCREEN_TITLE = "FULL_PROGRAM_SCREEN_TITLE";
    public static final String FULL_PROGRAM_SCREEN_TITLE_VAL = "Full Program";
    public static final String MY_SCHEDULE_SCREEN_TITLE = "MY_SCHEDULE_SCREEN_TITLE";
    public static final String MY_SCHEDULE_SCREEN_TITLE_VAL = "My Plan";


    /**
     * Two list buttons: one for events the user has joined and one for upcoming events.
     */
    public static final String MY_EVENTS_BUTTON = "MY_EVENTS_BUTTON";
    public static final String MY_EVENTS_BUTTON_VAL = "Joined Events";
    public static final String UPCOMING_EVENTS_BUTTON = "UPCOMING_EVENTS_BUTTON";
    public static final String UPCOMING_EVENTS_BUTTON_VAL = "Upcoming Events";
    public static final String EVENT_ACTIVITY = "EVENT_ACTIVITY";
    public static final String ACTIVITIES = "ACTIVITIES";
    public static final String FEEDS_BUTTON = "FEEDS_BUTTON";
    public static final String FEEDS_BUTTON_VAL = "Feed";
    public static final String PROFILE_MENU_ITEM = "PROFILE_MENU_ITEM";
    public static final String PROFILE_MENU_ITEM_VAL = "Profile";
    public static final String SETTINGS_MENU_ITEM = "SETTINGS_MENU_ITEM";
    public static final String SETTINGS_MENU_ITEM_VAL = "Settings";
    public static final String EVENTS_MENU_ITEM = "EVENTS_MENU_ITEM";
    public static final String EVENTS_MENU_ITEM_VAL = "Events";
    public static final String ABOUT_MENU_ITEM = "ABOUT_MENU_ITEM";
    public static final String ABOUT_MENU_ITEM_VAL = "About";
    public static final String ACTIVITY_LIST = "ACTIVITY_LIST";
    public static final String ACTIVITY_LIST_EMPTY = "ACTIVITY_LIST_EMPTY";
    public static final String ACTIVITY_LIST_EMPTY_VAL = "There is no activity";
    /**
     * The separator key ends in INPROGRESS, the same spelling as the ACTIVITY_IN_PROGRESS value,
     * but the full strings differ.
     */
    public static final String EVENTS_LIST_SEPARATOR_INPROGRESS = "EVENTS_LIST_SEPARATOR_INPROGRESS";
    public static final String EVENTS_LIST_SEPARATOR_INPROGRESS_VAL = "In Progress";
    /**
     * PAST, PAST_ACTIVITIES and CURRENT are tags whose values equal their names. The _BUTTON
     * fields are display keys.
     */
    public static final String PAST = "PAST";
    public static final String PAST_ACTIVITIES = "PAST_ACTIVITIES";
    public static final String PAST_BUTTON = "PAST_BUTTON";
    public static final String PAST_BUTTON_VAL = "Past";
    public static final String CURRENT = "CURRENT";
    public static final String CURRENT_BUTTON = "CURRENT_BUTTON";
    public static final String CURRENT_BUTTON_VAL = "Current";
    /**
     * ACTIVITY_TIME_AGO holds "TIMEAGO", not its field name.
     */
    public static final String ACTIVITY_TIME_AGO = "TIMEAGO";
    public static final String TRACKS_BUTTON = "TRACKS_BUTTON";
    public static final String TRACKS_BUTTON_VAL = "Tracks";
    public static final String FULL_PROGRAM_BUTTON = "FULL_PROGRAM_BUTTON";
    public static final String FULL_PROGRAM_BUTTON_VAL = "FULL PROGRAM";
    /**
     * The _VAL comes before its key here. Its "MY PLAN" is upper case, unlike
     * MY_SCHEDULE_SCREEN_TITLE_VAL's "My Plan".
     */
    public static final String MY_SCHEDULES_BUTTON_VAL = "MY PLAN";
    public static final String MY_SCHEDULES_BUTTON = "MY_SCHEDULES_BUTTON";
    public static final String FEEDS = "FEEDS";
    public static final String FEEDS_DETAIL = "FEEDS_DETAIL";

    /**
     * ALERT, ALERTS and ALERT_DETAIL each hold their own name as value.
     */
    public static final String ALERT = "ALERT";
    public static final String ALERTS = "ALERTS";
    public static final String ALERT_DETAIL = "ALERT_DETAIL";
    /**
     * Most Ad-prefixed tags repeat the value of an unprefixed field: AdCHANNELS and CHANNELS,
     * AdFEEDS and FEEDS, AdPROFILE and PROFILE, and so on. Any two fields with the same value
     * compare equal.
     */
    public static final String AdCHANNELS = "CHANNELS";
    public static final String AdFEEDS = "FEEDS";
    public static final String AdPROFILE = "PROFILE";
    public static final String AdINFO = "INFO";
    public static final String AdCHECKIN = "CHECKIN";
    public static final String AdCOMMUNITY = "COMMUNITY";
    public static final String AdPROGRAM = "PROGRAM";
    public static final String AdACTIVITY_LIST = "ACTIVITY_LIST";
    public static final String AdPERSONNEL = "PERSONNEL";
    /**
     * AdPERSONNEL_SPK and AdPERSONNEL_AUTHORS hold the same strings as PERSONNEL_SPEAKER and
     * PERSONNEL_AUTHOR further down.
     */
    public static final String AdPERSONNEL_SPK = "PERSONNEL_SPK";
    public static final String AdPERSONNEL_AUTHORS = "PERSONNEL_AUTHORS";
    public static final String AdALERTS = "ALERTS";
    /**
     * The WEBLINK_ suffixes are mixed case and must match exactly.
     * "WEBLINK_google".startsWith(WEBLINK) is true for both fields.
     */
    public static final String AdWEBLINK_google = "WEBLINK_google";
    public static final String AdWEBLINK_Feedback = "WEBLINK_Feedback";
    /**
     * Event_LIST and Event_DETAIL keep their mixed case in the value, so "EVENT_LIST" does not
     * equal Event_LIST.
     */
    public static final String Event_LIST = "Event_LIST";
    public static final String Event_DETAIL = "Event_DETAIL";


    //Feeds
    public static final String CUSTOM = "CUSTOM";
    /**
     * CUSTOM and DISCOVER hold their own names.
     */
    public static final String DISCOVER = "DISCOVER";
    /**
     * FEEDS_TYPE_EVENT and EVENT both hold "EVENT", so these two compare equal.
     */
    public static final String FEEDS_TYPE_ACTIVITY = "ACTIVITY";
    public static final String FEEDS_TYPE_EVENT = "EVENT";
    public static final String PROFILE_DETAIL = "PROFILE_DETAIL";


    public static final String EVENT = "EVENT";

    /**
     * OTHER_PERSONNEL pairs with the display text "Others".
     */
    public static final String OTHER_PERSONNEL = "OTHER_PERSONNEL";
    public static final String OTHER_PERSONNEL_VAL = "Others";
    public static final String DOWNLOADING_LABEL = "DOWNLOADING_LABEL";
    public static final String DOWNLOADING_LABEL_VAL = "Downloading data for the first time…";
    public static final String ACTIVITY_LIST_SCREEN = "ACTIVITY_LIST_SCREEN";
    public static final String PROFILE_DETAIL_WEB_VIEW = "PROFILE_DETAIL_WEB_VIEW";
    /**
     * The only int in the class. As a static final compile-time constant, its value is copied into
     * every class that reads it, so changing it requires recompiling those classes.
     */
    public static final int SESSION_FILTER_UPDATE_REQUEST_CODE = 21;
    /**
     * Activity detail tags. The three _TAB values share the ACTIVITY_ prefix and differ only in
     * the middle part.
     */
    public static final String ACTIVITY_DETAIL = "ACTIVITY_DETAIL";
    public static final String ACTIVITY_DETAIL_TAB = "ACTIVITY_DETAIL_TAB";
    public static final String ACTIVITY_FEED_TAB = "ACTIVITY_FEED_TAB";
    public static final String ACTIVITY_FEEDBACK_TAB = "ACTIVITY_FEEDBACK_TAB";
    /**
     * PERSONNEL_AUTHOR holds the plural "PERSONNEL_AUTHORS", and PERSONNEL_SPEAKER holds the short
     * "PERSONNEL_SPK". Match on these values, not the field names.
     */
    public static final String PERSONNEL = "PERSONNEL";
    public static final String PERSONNEL_AUTHOR = "PERSONNEL_AUTHORS";
    public static final String PERSONNEL_SPEAKER = "PERSONNEL_SPK";
    public static final String PERSONNEL_DETAIL = "PERSONNEL_DETAIL";
    /**
     * The abstracts button key pairs with the text "View Abstracts".
     */
    public static final String ACTIVITY_DETAIL_ABSTRACT_BUTTON_TITLE = "ACTIVITY_DETAIL_ABSTRACT_BUTTON_TITLE";
    public static final String ACTIVITY_DETAIL_ABSTRACT_BUTTON_TITLE_VAL = "View Abstracts";
    /**
     * AdRESOURCES equals RESOURCES, and AdMAPS equals MAPS.
     */
    public static final String AdRESOURCES = "RESOURCES";
    public static final String AdMAPS = "MAPS";

    /**
     * WEBLINK is the common prefix of both AdWEBLINK_ values. EXPO equals AdEXPO.
     */
    public static final String WEBLINK = "WEBLINK";
    public static final String EXPO = "EXPO";
    public static final String EXPO_DETAIL = "EXPO_DETAIL";

    /**
     * Counterpart of PROFILE_SIGN_IN_HEADING, following the same key and _VAL pattern.
     */
    public static final String PROFILE_SIGN_UP_HEADING = "PROFILE_SIGN_UP_HEADING";
    public static final String PROFILE_SIGN_UP_HEADING_VAL = "SIGN UP WITH EMAIL";

    public static final String PROGRAM = "PROGRAM";
    /**
     * The two theme values are lower case ("festival", "professional"). The PROGRAM_ theme keys
     * below keep their upper-case names, so neither set equals the other.
     */
    public static final String FESTIVAL_THEME = "festival";
    public static final String PROFESSIONAL_THEME = "professional";
    public static final String PROGRAM_FESTIVAL_THEME = "PROGRAM_FESTIVAL_THEME";
    public static final String PROGRAM_PROFESSIONAL_THEME = "PROGRAM_PROFESSIONAL_THEME";

    /**
     * RATING_SMILIES_COLOR3 has no _VAL partner in this class, so no default text comes with it.
     */
    public static final String RATING_SMILIES_COLOR3 = "RATING_SMILIES_COLOR3";
}
