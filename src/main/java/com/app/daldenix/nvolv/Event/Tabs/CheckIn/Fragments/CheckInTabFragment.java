/*
 * Runs an event check-in form: the attendee enters a first and last name and an optional email,
 * then scans a code or types one, and a local check-in call decides success or failure before a
 * result screen is shown. onAttach gathers the event configuration, the configured texts and any
 * logged-in attendee record, and onCreateView builds or reuses the view, prefills the fields and
 * wires the scan and submit buttons. Scanning saves the names and opens a scanner activity, and
 * onResume picks up the scanned code left in AppController to run the check-in. A successful
 * check-in sets a stored flag, so later openings go straight to the result screen.
 */
package com.app.daldenix.nvolv.Event.Tabs.CheckIn.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.daldenix.nvolv.App.Activities.About.AboutActivity;
import com.app.daldenix.nvolv.App.Activities.CheckIn.CheckInResultFragment;
import com.app.daldenix.nvolv.App.Activities.EventList.EventListActivity;
import com.app.daldenix.nvolv.App.Activities.Profile.ProfileActivity;
import com.app.daldenix.nvolv.App.Activities.ZBar.ZbarActivity;
import com.app.daldenix.nvolv.App.ConfigStrings.EventConfigurationStrings;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Tabs.CheckIn.Callbacks.CheckInFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.R;
import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.checkin.model.CheckinSenderUser;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.managers.DaldeNixCheckinManager;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.eventdata.EventCofigCheckIn;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import java.util.ArrayList;

/**
 * Fragment hosted by an activity that must implement CheckInFragmentCommunication; it reaches the
 * shared managers and AppController through static accessors rather than taking arguments.
 */
public class CheckInTabFragment extends Fragment {

    /**
     * Side menu built and attached to the host activity in setUpMenu, which runs only when the
     * view is first inflated.
     */
    private ResideMenu resideMenu;
    private ResideMenuItem itemEvents;
    private ResideMenuItem itemProfile;
    private ResideMenuItem itemAbout;
    private String menuItem[] = new String[]{"Event", "Settings", "About"};

    ScrollView sv_main_checkin;

    RelativeLayout layout_checkin_main_container,
            layout_checkin_top,
            layout_back_checkin,
            layout_checkin_menu_view,
            layout_checkin_body,
            layout_fname,
            layout_lname,
            layout_email,
            layout_code,
            layout_code_scan,
            layout_manual_code,
            layout_submit;


    ImageView title_bar_left_menu_checkin;

    TextView tv_title_bar_left_menu_cancel,
            tv_screen_title_checkin,
            tv_checkin_description,
            tv_rq_reader,
            tv_or,
            tv_submit,
            tv_checkin_screen_message;

    EditText et_first_name,
            et_last_name,
            et_email,
            et_code;

    // other variables
    View v;

    /**
     * checkInData is the "CHECKIN_DATA" preferences file holding first_name, last_name and email;
     * checkInSuccessfull is the preferences file named by TAG, whose boolean under the same key
     * marks a completed check-in.
     */
    SharedPreferences checkInData, checkInSuccessfull;

    /**
     * Theme id read from the event configuration in onAttach.
     */
    String theme = "";
    /**
     * Title of the first tab whose key is "CHECKIN", taken from its first multilingual entry;
     * stays "" when no such tab exists.
     */
    String title = "";

    /**
     * Header text shown above the form. The default constant is used only when the
     * CHECKIN_MAIN_HEADER_TEXT key is present with a null or empty text; if the key is absent,
     * this stays "".
     */
    String checkInDescription = "";

    boolean backMenu = false;

    /**
     * Configured validation messages. When one is null or empty, the matching
     * EventConfigurationStrings constant is shown instead.
     */
    String fnameEmpty = "";
    String lnameEmpty = "";
    String qrCodeEmpty = "";

    /**
     * ed comes from the event id in AppController; ecc and eventTabs come from the configuration
     * of the manager's no-argument getEventData().
     */
    EventData ed;
    EventCofigCheckIn ecc;
    ArrayList<EventevntConfigTabs> eventTabs;

    /**
     * Filled from the check-in configuration only when its validation mode is "LOCAL"; otherwise
     * it stays null.
     */
    ArrayList<String> codesString;

    /**
     * Set only when the logged-in profile record has a non-empty email. Its presence decides
     * whether the form is prefilled from the profile and whether the check-in carries an attendee
     * id.
     */
    AttendeeDetail attendeeDetail;

    // Container Activity must implement this interface
    CheckInFragmentCommunication mListener;

    /**
     * Used both as the preferences file name and as the boolean key inside it, and as the back
     * stack name on failure is "CHECKIN".
     */
    public static final String TAG = "CHECKIN";

    /**
     * Loads everything the view needs before onCreateView runs, so the fields set here must be
     * ready before the layout is filled in.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails fast with ClassCastException when the host does not implement the
            // callback interface; mListener is later used to swap in the result screen.
            mListener = (CheckInFragmentCommunication) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }

        // Each link of the profile chain is checked for null, and an empty email counts as no
        // profile, so attendeeDetail stays null in that case.
        if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getEmail() != null && !DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getEmail().equals(""))
            this.attendeeDetail = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord();

        ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        theme = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getThemeId();

        eventTabs = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        ecc = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getCheckIn();

        // The code list is copied only for "LOCAL" validation; a null ecc or validation skips it
        // without error.
        if (ecc != null && ecc.getValidation() != null && !ecc.getValidation().equals("") && ecc.getValidation().equals("LOCAL")) {
            codesString = ecc.getCode();
        }

        // The loop stops at the first CHECKIN tab, so a later duplicate tab's title is ignored.
        for (EventevntConfigTabs tab : eventTabs) {
            if (tab.getTab().equals("CHECKIN")) {
                title = tab.getMultiLingual().get(0).getTitle();
                break;
            }
        }

        // Scans the event's configured texts once, matching each key exactly. For keys that are
        // missing, the fields keep their "" defaults, and the click handlers then fall back to the
        // built-in messages.
        ArrayList<AppConfigTextArray> textList = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTexts().getTexts();

        for (AppConfigTextArray acta : textList) {
            if (acta.getKey().equals("CHECKIN_MAIN_HEADER_TEXT")) {
                // Example: key present with text "" gives the default header; key present with
                // "Welcome" shows "Welcome".
                if (acta.getText() != null && !acta.getText().equals(""))
                    checkInDescription = acta.getText();
                else
                    checkInDescription = EventConfigurationStrings.CHECKIN_MAIN_HEADER_TEXT;
            } else if (acta.getKey().equals("CHECKIN_MAIN_EMPTY_FIRST_NAME_MESSAGE")) {
                fnameEmpty = acta.getText();
            } else if (acta.getKey().equals("CHECKIN_MAIN_EMPTY_LAST_NAME_MESSAGE")) {
                lnameEmpty = acta.getText();
            } else if (acta.getKey().equals("CHECKIN_MAIN_EMPTY_CHECKIN_MESSAGE")) {
                qrCodeEmpty = acta.getText();
            }
        }
    }


    /**
     * Builds the form once and caches it in v, then reapplies fonts, texts, visibility, prefills
     * and click handlers on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        checkInSuccessfull = getActivity().getSharedPreferences(TAG,
                Context.MODE_PRIVATE);

        // A stored success flag asks the host to show the result screen. The method still builds
        // and returns the form view, so the host's replacement decides what the user sees.
        if (checkInSuccessfull.getBoolean(TAG, false)) {
            AppController.setBarCodeSuccess("SUCCESS");
            mListener.checkInReplaceFragment("CheckInResult");
        }

        // The cached view is reused across calls, so the view lookups and setUpMenu run only on
        // the first inflation.
        if (v == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            v = inflater.inflate(R.layout.checkin_fragment, container, false);

            layout_checkin_main_container = (RelativeLayout) v.findViewById(R.id.layout_checkin_main_container);

            sv_main_checkin = (ScrollView) v.findViewById(R.id.sv_main_checkin);

            layout_checkin_top = (RelativeLayout) v.findViewById(R.id.layout_checkin_top);
            layout_back_checkin = (RelativeLayout) v.findViewById(R.id.layout_back_checkin);
            title_bar_left_menu_checkin = (ImageView) v.findViewById(R.id.title_bar_left_menu_checkin);
            tv_title_bar_left_menu_cancel = (TextView) v.findViewById(R.id.tv_title_bar_checkin_cancel);

            layout_checkin_menu_view = (RelativeLayout) v.findViewById(R.id.layout_checkin_menu_view);
            tv_screen_title_checkin = (TextView) v.findViewById(R.id.tv_screen_title_checkin);

            layout_checkin_body = (RelativeLayout) v.findViewById(R.id.layout_checkin_body);
            tv_checkin_description = (TextView) v.findViewById(R.id.tv_checkin_description);
            layout_fname = (RelativeLayout) v.findViewById(R.id.layout_fname);
            et_first_name = (EditText) v.findViewById(R.id.et_first_name);
            layout_lname = (RelativeLayout) v.findViewById(R.id.layout_lname);
            et_last_name = (EditText) v.findViewById(R.id.et_last_name);
            layout_email = (RelativeLayout) v.findViewById(R.id.layout_email);
            et_email = (EditText) v.findViewById(R.id.et_email);
            layout_code = (RelativeLayout) v.findViewById(R.id.layout_code);
            layout_code_scan = (RelativeLayout) v.findViewById(R.id.layout_code_scan);
            tv_rq_reader = (TextView) v.findViewById(R.id.tv_rq_reader);
            tv_or = (TextView) v.findViewById(R.id.tv_or);
            layout_manual_code = (RelativeLayout) v.findViewById(R.id.layout_manual_code);
            et_code = (EditText) v.findViewById(R.id.et_code);
            layout_submit = (RelativeLayout) v.findViewById(R.id.layout_submit);
            tv_submit = (TextView) v.findViewById(R.id.tv_submit);

            tv_checkin_screen_message = (TextView) v.findViewById(R.id.tv_checkin_screen_message);

            // inflate menu
            setUpMenu();

        } else {
            // A reused view must be removed from its old parent first, because adding a view that
            // still has a parent throws IllegalStateException.
            if (v.getParent() != null)
                ((ViewGroup) v.getParent()).removeView(v);
            else
                ((ViewGroup) v).removeView(v);
        }

        // Fonts are set on each call, including for the reused view.
        tv_title_bar_left_menu_cancel.setTypeface(FontUtils.khulaRegularFont(getActivity()));
        tv_screen_title_checkin.setTypeface(FontUtils.khulaBoldFont(getActivity()));

        tv_checkin_description.setTypeface(FontUtils.khulaRegularFont(getActivity()));
        et_first_name.setTypeface(FontUtils.khulaRegularFont(getActivity()));
        et_last_name.setTypeface(FontUtils.khulaRegularFont(getActivity()));
        et_email.setTypeface(FontUtils.khulaRegularFont(getActivity()));
        tv_rq_reader.setTypeface(FontUtils.khulaRegularFont(getActivity()));
        tv_or.setTypeface(FontUtils.khulaRegularFont(getActivity()));
        et_code.setTypeface(FontUtils.khulaRegularFont(getActivity()));
        tv_submit.setTypeface(FontUtils.khulaRegularFont(getActivity()));


        tv_checkin_description.setText(checkInDescription);

        // Saved form values from an earlier attempt; they are read again in the else branch below
        // before use.
        checkInData = getActivity().getSharedPreferences("CHECKIN_DATA",
                Context.MODE_PRIVATE);
        String cf = checkInData.getString("first_name", null);
        String cl = checkInData.getString("last_name", null);
        String ce = checkInData.getString("email", null);


        tv_screen_title_checkin.setText(title);


        // Date-based gating runs only when the check-in configuration has postTime 0. The first
        // and last event dates plus the event time zone give a state, and only "INPROGRESS" shows
        // the form. Any other state hides the form and shows the message text. With a nonzero
        // postTime, visibility is left as the layout defines it.
        if (ecc != null && ecc.getPostTime() == 0) {

            // Scheduling
            String state = UtilDataTime.EventIntelligentScheduling(ed.getEventDates().get(0), ed.getEventDates().get(ed.getEventDates().size() - 1), ed.getEventTimeZone());
            if (state.equals("INPROGRESS")) {
                // show screen
                sv_main_checkin.setVisibility(View.VISIBLE);
                tv_checkin_screen_message.setVisibility(View.GONE);
            } else {
                // hide screen
                sv_main_checkin.setVisibility(View.GONE);
                tv_checkin_screen_message.setVisibility(View.VISIBLE);
            }
        }


        // A code left in AppController, for example by the scanner, is shown in the manual field.
        if (AppController.getCode() != null && !AppController.getCode().equals("")) {

            et_code.setText(AppController.getCode().toString());
        }


        // A profile with an email fills the fields from the profile. The name is split on single
        // spaces and only the first two parts are used: "Ana Maria Lopez" gives first "Ana" and
        // last "Maria", and "Cher" gives an empty last name.
        if (this.attendeeDetail != null && this.attendeeDetail.getEmail() != null && !this.attendeeDetail.getEmail().equals("")) {
            String[] fullName = this.attendeeDetail.getName().split(" ");
            et_first_name.setText(fullName[0]);
            et_last_name.setText(fullName.length > 1 ? fullName[1] : "");
            et_email.setText(this.attendeeDetail.getEmail());
        } else {    // if user has filled data/checkedIn earlier then it will show the values here
            // Without a profile, only the non-empty saved values are filled in, so a blank stored
            // value does not wipe what the layout already holds.
            checkInData = getActivity().getSharedPreferences("CHECKIN_DATA",
                    Context.MODE_PRIVATE);
            cf = checkInData.getString("first_name", null);
            cl = checkInData.getString("last_name", null);
            ce = checkInData.getString("email", null);

            if (cf != null && !cf.equals(""))
                et_first_name.setText(cf);
            if (cl != null && !cl.equals(""))
                et_last_name.setText(cl);
            if (ce != null && !ce.equals(""))
                et_email.setText(ce);
        }

        // The scan button requires both names, but not the email, before it opens the scanner.
        layout_code_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideKeyboard(v);
                //validate
                String str_fname = et_first_name.getText().toString().trim();
                String str_lname = et_last_name.getText().toString().trim();

                String str_email = et_email.getText().toString().trim();

                if (str_fname != null && !str_fname.equals("") && str_lname != null && !str_lname.equals("")) {
                    // The names are stored with commit so they are on disk before the scanner
                    // starts; onResume later reads the names from the fields, not from storage.
                    checkInData = getActivity().getSharedPreferences("CHECKIN_DATA", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = checkInData.edit();
                    editor.putString("first_name", str_fname);
                    editor.putString("last_name", str_lname);
                    editor.putString("email", str_email);
                    editor.commit();

                    // The scanner activity's result is not returned here. onResume reacts to the
                    // code it leaves in AppController.
                    Intent i = new Intent(getActivity(), ZbarActivity.class);
                    startActivity(i);

                } else {

                    // show error toast
                    if (str_fname != null && !str_fname.equals("")) {
                        // lname is empty
                        if (str_lname == null || str_lname.equals("")) {
                            if (lnameEmpty != null && !lnameEmpty.equals(""))
                                Toast.makeText(getActivity(), lnameEmpty, Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(getActivity(), EventConfigurationStrings.CHECKIN_MAIN_EMPTY_LAST_NAME_MESSAGE, Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        if (fnameEmpty != null && !fnameEmpty.equals(""))
                            Toast.makeText(getActivity(), fnameEmpty, Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(getActivity(), EventConfigurationStrings.CHECKIN_MAIN_EMPTY_FIRST_NAME_MESSAGE, Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });

        // Manual check-in requires both names and a typed code; the email may be empty.
        layout_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                hideKeyboard(v);
                String str_fname = et_first_name.getText().toString().trim();
                String str_lname = et_last_name.getText().toString().trim();
                String str_email = et_email.getText().toString().trim();
                String qr_code_manual = et_code.getText().toString().trim();

                // validate
                if (str_fname != null && !str_fname.equals("") && str_lname != null && !str_lname.equals("") && qr_code_manual != null && !qr_code_manual.equals("")) {

                    // Builds the sender record passed to the check-in call. Example: "Ana" and
                    // "Lopez" become the name "Ana Lopez".
                    CheckinSenderUser csu = new CheckinSenderUser();
                    csu.setName(str_fname + " " + str_lname);
                    csu.setEmail(str_email);

                    // Both branches store the same three values. The only difference is that a
                    // logged-in profile also adds its attendee id to the record.
                    if (attendeeDetail != null && attendeeDetail.getEmail() != null && !attendeeDetail.getEmail().equals("")) {
                        csu.setAttendeeId(attendeeDetail.getId());

                        checkInData = getActivity().getSharedPreferences("CHECKIN_DATA", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = checkInData.edit();
                        editor.putString("first_name", str_fname);
                        editor.putString("last_name", str_lname);
                        editor.putString("email", str_email);
                        editor.commit();

                    } else {

                        checkInData = getActivity().getSharedPreferences("CHECKIN_DATA", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = checkInData.edit();
                        editor.putString("first_name", str_fname);
                        editor.putString("last_name", str_lname);
                        editor.putString("email", str_email);
                        editor.commit();
                    }

                    // Runs the local check-in with the typed code and the "MANUAL" source label;
                    // the boolean result drives the rest of this handler.
                    boolean isCheckIn = DaldeNixCheckinManager.getDaldeNixCheckInManager().checkinLocal(qr_code_manual, "MANUAL", null, csu);

                    // Success is stored under TAG so that later calls of onCreateView go straight
                    // to the result screen. The SUCCESS or FAILURE value in AppController tells
                    // the result screen which outcome to show.
                    if (isCheckIn) {
                        AppController.setBarCodeSuccess("SUCCESS");
                        checkInSuccessfull = getActivity()
                                .getSharedPreferences(TAG,
                                        Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = checkInSuccessfull.edit();
                        editor.putBoolean(TAG, true);
                        editor.commit();

                    } else {
                        AppController.setBarCodeSuccess("FAILURE");
                    }


                    // In overlay mode the result fragment replaces the content of
                    // fragment_container_checkin in this transaction. Otherwise the host swaps
                    // fragments through the callback, and this transaction only records the back
                    // stack entry on failure.
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();

                    if (AppController.isCheckInOverlay()) {
                        ft.replace(R.id.fragment_container_checkin, new CheckInResultFragment());
                    } else {
                        mListener.checkInReplaceFragment("CheckInResult");
                    }

                    // Only a failure is added to the back stack, so Back returns to the form to
                    // retry; after success there is no form entry to go back to.
                    if (!isCheckIn)
                        ft.addToBackStack("CHECKIN");
                    ft.commit();
                } else {

                    // show error toast
                    if (str_fname != null && !str_fname.equals("")) {
                        // lname is empty
                        if (str_lname == null || str_lname.equals("")) {
                            if (lnameEmpty != null && !lnameEmpty.equals(""))
                                Toast.makeText(getActivity(), lnameEmpty, Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(getActivity(), EventConfigurationStrings.CHECKIN_MAIN_EMPTY_LAST_NAME_MESSAGE, Toast.LENGTH_SHORT).show();
                        } else if (qr_code_manual == null || qr_code_manual.equals("")) {
                            if (qrCodeEmpty != null && !qrCodeEmpty.equals(""))
                                Toast.makeText(getActivity(), qrCodeEmpty, Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(getActivity(), EventConfigurationStrings.CHECKIN_MAIN_EMPTY_CHECKIN_MESSAGE, Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        if (fnameEmpty != null && !fnameEmpty.equals(""))
                            Toast.makeText(getActivity(), fnameEmpty, Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(getActivity(), EventConfigurationStrings.CHECKIN_MAIN_EMPTY_FIRST_NAME_MESSAGE, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        tv_title_bar_left_menu_cancel.setVisibility(View.GONE);
        title_bar_left_menu_checkin.setVisibility(View.VISIBLE);
        return v;
    }


    /**
     * A non-empty code in AppController means a scan finished or a code was set elsewhere. That
     * triggers a QR check-in using the names currently in the fields, which onCreateView has
     * already prefilled.
     */
    @Override
    public void onResume() {
        super.onResume();


        if (AppController.getCode() != null && !AppController.getCode().equals("")) {

            String str_fname = et_first_name.getText().toString().trim();
            String str_lname = et_last_name.getText().toString().trim();

            String str_email = et_email.getText().toString().trim();

            // If a name is missing, only a message is shown and the code is not cleared. The next
            // resume with names filled in then tries again.
            if (str_fname != null && !str_fname.equals("") && str_lname != null && !str_lname.equals("")) {


                CheckinSenderUser csu = new CheckinSenderUser();
                csu.setName(str_fname + " " + str_lname);
                csu.setEmail(str_email);

                if (attendeeDetail != null && attendeeDetail.getEmail() != null && !attendeeDetail.getEmail().equals("")) {
                    csu.setAttendeeId(attendeeDetail.getId());

                    checkInData = getActivity().getSharedPreferences("CHECKIN_DATA", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = checkInData.edit();
                    editor.putString("first_name", str_fname);
                    editor.putString("last_name", str_lname);
                    editor.putString("email", str_email);
                    editor.commit();

                } else {

                    checkInData = getActivity().getSharedPreferences("CHECKIN_DATA", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = checkInData.edit();
                    editor.putString("first_name", str_fname);
                    editor.putString("last_name", str_lname);
                    editor.putString("email", str_email);
                    editor.commit();
                }

                // Reads the code again from AppController rather than from et_code, so edits to
                // the manual field do not affect the scanned check-in.
                String qrCode = AppController.getCode();
                Log.d("QR Code Scan", qrCode);

                // An exception from the check-in call is logged and handled like a failed
                // check-in.
                boolean isCheckIn = false;
                try {
                    isCheckIn = DaldeNixCheckinManager.getDaldeNixCheckInManager().checkinLocal(qrCode, "QR", null, csu);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This mirrors the submit handler: success sets the stored flag, and the
                // AppController value carries the outcome to the result screen.
                if (isCheckIn) {
                    AppController.setBarCodeSuccess("SUCCESS");
                    checkInSuccessfull = getActivity()
                            .getSharedPreferences(TAG,
                                    Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = checkInSuccessfull.edit();
                    editor.putBoolean(TAG, true);
                    editor.commit();
                } else {
                    AppController.setBarCodeSuccess("FAILURE");
                }


                // Clearing the code keeps the next onResume from running the same check-in again.
                AppController.setCode("");

                // Same result routing and back stack rule as the submit handler: the result screen
                // appears either in the overlay container or through the host, and the form is
                // kept on the back stack only on failure.
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();

                if (AppController.isCheckInOverlay()) {
                    ft.replace(R.id.fragment_container_checkin, new CheckInResultFragment());
                } else {
                    mListener.checkInReplaceFragment("CheckInResult");
                }

                if (!isCheckIn)
                    ft.addToBackStack("CHECKIN");
                ft.commit();


            } else {

                // show error toast
                if (str_fname != null && !str_fname.equals("")) {
                    // lname is empty
                    if (str_lname == null || str_lname.equals("")) {
                        if (lnameEmpty != null && !lnameEmpty.equals(""))
                            Toast.makeText(getActivity(), lnameEmpty, Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(getActivity(), EventConfigurationStrings.CHECKIN_MAIN_EMPTY_LAST_NAME_MESSAGE, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (fnameEmpty != null && !fnameEmpty.equals(""))
                        Toast.makeText(getActivity(), fnameEmpty, Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(getActivity(), EventConfigurationStrings.CHECKIN_MAIN_EMPTY_FIRST_NAME_MESSAGE, Toast.LENGTH_SHORT).show();

                }

            }
        }
    }


    /**
     * Nothing extra is saved; the form values survive through the cached view and the
     * "CHECKIN_DATA" preferences.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * Attaches a left-side menu to the host activity and wires the title-bar menu area.
     */
    private void setUpMenu() {

        // Initialize the ResideMenu object
        resideMenu = new ResideMenu(getActivity());
        // Swiping is disabled in both directions, so gestures do not open the menu.
        resideMenu.setBackground(R.drawable.bg);
        resideMenu.attachToActivity(getActivity());
        resideMenu.setMenuListener(menuListener);

        // Scale the menu
        resideMenu.setScaleValue(0.6f);

        // Disable swiping in both directions
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);

        // Disable Shaded effect over menu
        resideMenu.setShadowVisible(false);

        // create menu items;
        itemEvents = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_events_white, "Events");
        itemProfile = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_profile_white, "Profile");
        itemAbout = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_about_white, "About");

        // Each menu item clears the in/out event navigation flag in AppController before starting
        // its activity.
        itemEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AppController.setInOutEventNavigation(false);
                Intent i = new Intent(getActivity(), EventListActivity.class);
                getActivity().startActivity(i);
                // Only the events item finishes the host, so the check-in screen is not left under
                // the event list; the profile and about items keep it on the stack.
                getActivity().finish();

            }
        });

        itemProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AppController.setInOutEventNavigation(false);
                Intent i = new Intent(getActivity(), ProfileActivity.class);
                getActivity().startActivity(i);
            }
        });

        itemAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AppController.setInOutEventNavigation(false);
                Intent i = new Intent(getActivity(), AboutActivity.class);
                getActivity().startActivity(i);
            }
        });

        resideMenu.addMenuItem(itemEvents, ResideMenu.DIRECTION_LEFT); // event
        resideMenu.addMenuItem(itemProfile, ResideMenu.DIRECTION_LEFT); // profile
        resideMenu.addMenuItem(itemAbout, ResideMenu.DIRECTION_LEFT); // about

        // The title-bar area closes the host activity. The handler passes the fragment's root view
        // v, not the clicked view, to hide the keyboard first.
        layout_checkin_menu_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                hideKeyboard(v);

                getActivity().finish();
            }
        });
    }

    /**
     * With more than one back stack entry, this pops the top one. Otherwise, with more than four
     * tabs, it looks for the "EXPO" tab: at index 4 or beyond it opens MoreTab and finishes the
     * host, and at index 0 to 3 it only finishes the host. Example: EXPO at index 5 opens MoreTab.
     * With four or fewer tabs, nothing happens.
     */
    private void popFragmentFromBackStack() {

        FragmentManager fm = getFragmentManager();

        if (fm.getBackStackEntryCount() > 1)
            fm.popBackStack();
        else if (eventTabs.size() > 4) {
            for (int i = 0; i < eventTabs.size(); i++) {
                if (eventTabs.get(i).getTab().equals("EXPO")) {
                    if (i > 3) {
                        Intent intent = new Intent(getActivity(), MoreTab.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        getActivity().finish();
                        // Passing 0 for both animations shows the switch without a transition.
                        getActivity().overridePendingTransition(0, 0);
                    } else {
                        getActivity().finish();
                        getActivity().overridePendingTransition(0, 0);
                    }
                }
            }
        }
    }


    /**
     * Both callbacks do nothing; the listener is registered only because the menu takes one.
     */
    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {
        }

        @Override
        public void closeMenu() {
        }
    };


    /**
     * Hides the soft keyboard for the window of the given view; the 0 flag applies no conditions
     * to the hide.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
