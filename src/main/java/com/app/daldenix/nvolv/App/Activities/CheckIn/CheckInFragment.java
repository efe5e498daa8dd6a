/*
 * Shows an event check-in form where the user enters first and last name, an optional email and a
 * code, either typed in or scanned. onAttach reads the event configuration from the data manager
 * singletons: the tab title, the header text and any configured empty-field messages. onCreateView
 * builds the view once and reuses it, fills the fields from the attendee profile or from the
 * "CHECKIN_DATA" preferences, and wires the scan, submit and title-bar buttons. The manual submit
 * path and onResume both run DaldeNixCheckinManager.checkinLocal; onResume does so only when
 * AppController holds a code. Each attempt records "SUCCESS" or "FAILURE" in AppController and
 * shows CheckInResultFragment, and a success also sets the "CHECKIN" preference flag, which sends
 * later onCreateView calls straight to the result screen.
 */
package com.app.daldenix.nvolv.App.Activities.CheckIn;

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
import com.app.daldenix.nvolv.App.Activities.EventList.EventListActivity;
import com.app.daldenix.nvolv.App.Activities.Profile.ProfileActivity;
import com.app.daldenix.nvolv.App.Activities.ZBar.ZbarActivity;
import com.app.daldenix.nvolv.App.ConfigStrings.EventConfigurationStrings;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.Event.Tabs.Alert.Activity.AlertTab;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Activity.ExpoTab;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.FeedTab;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.ProgramTab;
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
 * Relies on the fragment lifecycle calling onAttach before onCreateView, because the title,
 * description, messages and tab list that onCreateView uses are all filled in onAttach.
 */
public class CheckInFragment extends Fragment {

    /**
     * Back-stack name added only for failed check-ins, so Back from a failure result returns to
     * this form.
     */
    public static final String TAG = "CHECKIN";
    /**
     * checkInData is the "CHECKIN_DATA" file holding first_name, last_name and email;
     * checkInSuccessfull is the "CHECKIN" file whose boolean "CHECKIN" key marks a completed
     * check-in.
     */
    SharedPreferences checkInData, checkInSuccessfull;

    /**
     * Cached root view. It is inflated on the first onCreateView call and returned again on later
     * calls, so the field references bound to it stay valid.
     */
    View v;
    ArrayList<String> codesString;
    ArrayList<EventevntConfigTabs> eventTabs;
    EventCofigCheckIn ecc;
    AttendeeDetail attendeeDetail;
    EventData ed;
    ScrollView sv_main_checkin;
    EditText et_email, et_first_name, et_last_name, et_code;
    RelativeLayout layout_checkin_top;
    RelativeLayout layout_back_checkin;
    ImageView title_bar_left_menu_checkin;
    TextView tv_title_bar_left_menu_cancel;
    RelativeLayout layout_checkin_menu_view;
    TextView tv_screen_title_checkin;
    RelativeLayout layout_checkin_body;
    TextView tv_checkin_description;
    RelativeLayout layout_fname;

    RelativeLayout layout_lname;

    RelativeLayout layout_email;

    RelativeLayout layout_code;
    RelativeLayout layout_code_scan;
    TextView tv_rq_reader;
    TextView tv_or;
    RelativeLayout layout_manual_code;
    RelativeLayout layout_submit;
    TextView tv_submit;
    TextView tv_checkin_screen_message;

    private ResideMenu resideMenu;
    private ResideMenuItem itemEvents;
    private ResideMenuItem itemProfile;
    private ResideMenuItem itemAbout;
    private String[] menuItem = {"Event", "Settings", "About"};

    String theme = "", title = "", checkInDescription = "";
    RelativeLayout layout_checkin_main_container;
    /**
     * True when the title-bar button should open the side menu; false when it should act as a back
     * chevron. It is set from the CHECKIN tab's position in onCreateView.
     */
    boolean backMenu = false;
    /**
     * Empty-field messages from the event texts. Each may stay empty or become null, so every use
     * falls back to the matching EventConfigurationStrings default in that case.
     */
    String fnameEmpty = "", lnameEmpty = "", qrCodeEmpty = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The profile record is kept only if it exists and has a non-empty email. Otherwise
        // attendeeDetail stays null, the form is prefilled from saved preferences instead, and no
        // attendee id is sent with check-ins.
        if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getEmail() != null && !DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord().getEmail().equals("")) {
            attendeeDetail = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile().getRecord();
        }

        // ed is looked up by the current event id and later supplies the event dates and time
        // zone. The theme, tabs and check-in config below come from the no-argument
        // getEventData().
        ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        theme = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getThemeId();

        eventTabs = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        ecc = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getCheckIn();
        // The code list is read only when the validation mode is exactly "LOCAL"; for any other
        // value, or a missing config, codesString stays null.
        if (ecc != null && ecc.getValidation() != null && !ecc.getValidation().equals("")) {
            if (ecc.getValidation().equals("LOCAL")) {
                codesString = ecc.getCode();
            }
        }


        // Takes the title from the first language entry of the first tab keyed "CHECKIN". If there
        // is no such tab, title stays "" and the title bar shows nothing.
        for (EventevntConfigTabs tab : eventTabs) {
            if (tab.getTab().equals("CHECKIN")) {
                title = tab.getMultiLingual().get(0).getTitle();
                break;
            }
        }
        // Scans every configured text once. If the header key is absent, checkInDescription stays
        // "". If the key is present with a blank text, the built-in default header is used. The
        // three message keys are copied as-is and checked for blanks when shown.
        ArrayList<AppConfigTextArray> textList = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTexts().getTexts();
        for (AppConfigTextArray acta : textList) {
            if (acta.getKey().equals("CHECKIN_MAIN_HEADER_TEXT")) {
                if (acta.getText() != null && !acta.getText().equals("")) {
                    checkInDescription = acta.getText();
                } else {
                    checkInDescription = EventConfigurationStrings.CHECKIN_MAIN_HEADER_TEXT;
                }
            } else if (acta.getKey().equals("CHECKIN_MAIN_EMPTY_FIRST_NAME_MESSAGE")) {
                fnameEmpty = acta.getText();
            } else if (acta.getKey().equals("CHECKIN_MAIN_EMPTY_LAST_NAME_MESSAGE")) {
                lnameEmpty = acta.getText();
            } else if (acta.getKey().equals("CHECKIN_MAIN_EMPTY_CHECKIN_MESSAGE")) {
                qrCodeEmpty = acta.getText();
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Already checked in: queue a swap to the result screen. The method still builds and
        // returns its view, and the committed transaction replaces this fragment afterwards,
        // because FragmentTransaction.commit runs asynchronously.
        checkInSuccessfull = getActivity().getSharedPreferences("CHECKIN", Context.MODE_PRIVATE);
        if (checkInSuccessfull.getBoolean("CHECKIN", false)) {
            AppController.setBarCodeSuccess("SUCCESS");
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.realtabcontent, new CheckInResultFragment());
            ft.commit();
        }

        // Inflate and bind views only once. On later calls the cached view is detached from its
        // previous parent, because a view that still has a parent cannot be added to a new
        // container.
        if (v == null) {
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

            // Called only together with the first inflate, so the side menu is attached to the
            // activity once per fragment instance.
            setUpMenu();

        } else if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        } else {
            ((ViewGroup) v).removeView(v);
        }

        // Fonts are applied on every onCreateView call, including when the cached view is reused.
        tv_title_bar_left_menu_cancel.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        tv_screen_title_checkin.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        tv_checkin_description.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        et_first_name.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        et_last_name.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        et_email.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        tv_rq_reader.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        tv_or.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        et_code.setTypeface(TextFont.helveticaRegularFont(getActivity()));
        tv_submit.setTypeface(TextFont.helveticaRegularFont(getActivity()));

        tv_checkin_description.setText(checkInDescription);

        checkInData = getActivity().getSharedPreferences("CHECKIN_DATA", Context.MODE_PRIVATE);
        String first_name = checkInData.getString("first_name", null);
        String last_name = checkInData.getString("last_name", null);
        String email = checkInData.getString("email", null);


        tv_screen_title_checkin.setText(title);

        // Form visibility is decided only when the check-in config has a post time of 0. The form
        // shows only while the schedule check over the first and last event dates in the event's
        // time zone returns "INPROGRESS"; in every other state the message replaces it. Any other
        // post time leaves the layout's default visibility.
        if (ecc != null && ecc.getPostTime() == 0) {
            if (UtilDataTime.EventIntelligentScheduling(ed.getEventDates().get(0), ed.getEventDates().get(ed.getEventDates().size() - 1), ed.getEventTimeZone()).equals("INPROGRESS")) {
                sv_main_checkin.setVisibility(View.VISIBLE);
                tv_checkin_screen_message.setVisibility(View.GONE);
            } else {
                sv_main_checkin.setVisibility(View.GONE);
                tv_checkin_screen_message.setVisibility(View.VISIBLE);
            }
        }

        // Prefills the code field with a code already held in AppController, so it is visible if
        // the check-in attempt in onResume does not go ahead.
        if (AppController.getCode() != null && !AppController.getCode().equals("")) {
            et_code.setText(AppController.getCode().toString());
        }

        // Profile name is split on single spaces and only the first two parts are used. For
        // example, "Ann Marie Lee" gives first "Ann" and last "Marie", and "Ann" alone gives an
        // empty last name, which later blocks submission until it is filled in.
        if (attendeeDetail != null && attendeeDetail.getEmail() != null && !attendeeDetail.getEmail().equals("")) {
            String[] fullName = attendeeDetail.getName().split(" ");
            et_first_name.setText(fullName[0]);
            et_last_name.setText(fullName.length > 1 ? fullName[1] : "");
            et_email.setText(attendeeDetail.getEmail());
        } else {
            // Without a usable profile, restore the last saved entries. Null or empty values are
            // skipped, so those fields keep whatever text they already have.
            checkInData = getActivity().getSharedPreferences("CHECKIN_DATA", Context.MODE_PRIVATE);
            String cf = checkInData.getString("first_name", null);
            String cl = checkInData.getString("last_name", null);
            String ce = checkInData.getString("email", null);

            if (cf != null && !cf.equals("")) {
                et_first_name.setText(cf);
            }
            if (cl != null && !cl.equals("")) {
                et_last_name.setText(cl);
            }
            if (ce != null && !ce.equals("")) {
                et_email.setText(ce);
            }
        }

        // Scan button: both names are required and the email is optional. The entries are saved to
        // preferences before the scanner activity starts, so they can be restored if this view is
        // rebuilt.
        layout_code_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                String str_fname = et_first_name.getText().toString().trim();
                String str_lname = et_last_name.getText().toString().trim();
                String str_email = et_email.getText().toString().trim();
                // Validation is checked in a fixed order: the first-name message wins over the
                // last-name message. When the first name is present, reaching the else-if means
                // the last name is blank.
                if (str_fname != null && !str_fname.equals("") && str_lname != null && !str_lname.equals("")) {
                    checkInData = getActivity().getSharedPreferences("CHECKIN_DATA", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = checkInData.edit();
                    editor.putString("first_name", str_fname);
                    editor.putString("last_name", str_lname);
                    editor.putString("email", str_email);
                    editor.commit();
                    Intent i = new Intent(getActivity(), ZbarActivity.class);
                    startActivity(i);
                } else if (str_fname != null && !str_fname.equals("")) {
                    if (str_lname == null || str_lname.equals("")) {
                        if (lnameEmpty != null && !lnameEmpty.equals("")) {
                            Toast.makeText(getActivity(), lnameEmpty, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), EventConfigurationStrings.CHECKIN_MAIN_EMPTY_LAST_NAME_MESSAGE, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (fnameEmpty != null && !fnameEmpty.equals("")) {
                        Toast.makeText(getActivity(), fnameEmpty, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), EventConfigurationStrings.CHECKIN_MAIN_EMPTY_FIRST_NAME_MESSAGE, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Manual submit: requires both names and a non-empty code; the email is optional and may
        // be sent as "".
        layout_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                String str_fname = et_first_name.getText().toString().trim();
                String str_lname = et_last_name.getText().toString().trim();
                String str_email = et_email.getText().toString().trim();
                String qr_code_manual = et_code.getText().toString().trim();
                if (str_fname != null && !str_fname.equals("") && str_lname != null && !str_lname.equals("") && qr_code_manual != null && !qr_code_manual.equals("")) {
                    CheckinSenderUser csu = new CheckinSenderUser();
                    csu.setName(str_fname + " " + str_lname);
                    csu.setEmail(str_email);
                    // The attendee id is attached only when a profile with an email was loaded in
                    // onAttach. Both branches save the same three entries to preferences.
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

                    // Runs the local check-in with source "MANUAL", a null third argument and the
                    // sender built above. The boolean result decides the status and whether the
                    // success flag is stored.
                    boolean isCheckIn = DaldeNixCheckinManager.getDaldeNixCheckInManager().checkinLocal(qr_code_manual, "MANUAL", null, csu);

                    // On success the "CHECKIN" flag is stored, so later onCreateView calls skip
                    // the form and open the result screen directly.
                    if (isCheckIn) {
                        AppController.setBarCodeSuccess("SUCCESS");
                        checkInSuccessfull = getActivity().getSharedPreferences("CHECKIN", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = checkInSuccessfull.edit();
                        editor.putBoolean("CHECKIN", true);
                        editor.commit();
                    } else {
                        AppController.setBarCodeSuccess("FAILURE");
                    }
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    // In overlay mode the result replaces the overlay container; otherwise it
                    // replaces the tab content area.
                    if (AppController.isCheckInOverlay()) {
                        ft.replace(R.id.fragment_container_checkin, new CheckInResultFragment());
                    } else {
                        ft.replace(R.id.realtabcontent, new CheckInResultFragment());
                    }

                    // Only a failure is placed on the back stack, so Back from a failed result
                    // returns to the form; after a success Back does not return to it.
                    if (!isCheckIn) {
                        ft.addToBackStack(TAG);
                    }
                    ft.commit();
                } else if (str_fname != null && !str_fname.equals("")) {
                    if (str_lname == null || str_lname.equals("")) {
                        if (lnameEmpty != null && !lnameEmpty.equals("")) {
                            Toast.makeText(getActivity(), lnameEmpty, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), EventConfigurationStrings.CHECKIN_MAIN_EMPTY_LAST_NAME_MESSAGE, Toast.LENGTH_SHORT).show();
                        }
                    } else if (qr_code_manual == null || qr_code_manual.equals("")) {
                        if (qrCodeEmpty != null && !qrCodeEmpty.equals("")) {
                            Toast.makeText(getActivity(), qrCodeEmpty, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), EventConfigurationStrings.CHECKIN_MAIN_EMPTY_CHECKIN_MESSAGE, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (fnameEmpty != null && !fnameEmpty.equals("")) {
                        Toast.makeText(getActivity(), fnameEmpty, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), EventConfigurationStrings.CHECKIN_MAIN_EMPTY_FIRST_NAME_MESSAGE, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Overlay mode shows the cancel text in the title bar. Otherwise the icon is shown, and
        // its shape and action depend on the tab position below.
        if (AppController.isCheckInOverlay()) {
            tv_title_bar_left_menu_cancel.setVisibility(View.VISIBLE);
            title_bar_left_menu_checkin.setVisibility(View.GONE);
        } else {


            tv_title_bar_left_menu_cancel.setVisibility(View.GONE);
            title_bar_left_menu_checkin.setVisibility(View.VISIBLE);


            // Finds the CHECKIN tab's index. At indexes 0 to 3 the icon becomes a menu icon, the
            // view is passed to the data manager, and backMenu is set true; at index 4 or higher
            // it becomes a chevron. For example, index 2 gives the menu icon, and index 5 gives
            // the chevron, with the title-bar button then going back.
            for (int i = 0; i < eventTabs.size(); i++) {
                if (eventTabs.get(i).getTab().equals("CHECKIN")) {
                    if (i < 4) {
                        title_bar_left_menu_checkin.setBackgroundResource(R.drawable.ic_menu_white_32);
                        DALDENIXDataManager.getDALDENIXManager().setV(v);
                        backMenu = true;
                        break;
                    } else {
                        title_bar_left_menu_checkin.setBackgroundResource(R.drawable.ic_chevron_left_white_22);
                        backMenu = false;
                    }
                }
            }
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when AppController holds a code, which the scan flow produces. It reads the
        // names from the current field contents, which onCreateView prefilled or the user typed.
        if (AppController.getCode() != null && !AppController.getCode().equals("")) {
            String str_fname = et_first_name.getText().toString().trim();
            String str_lname = et_last_name.getText().toString().trim();
            String str_email = et_email.getText().toString().trim();
            // Same validation and preference saving as manual submit, except that an empty code
            // field is not checked because the code comes from AppController.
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

                String qrCode = AppController.getCode();
                Log.d("QR Code Scan", qrCode);
                // The same local check-in as manual submit, with source "QR".
                boolean isCheckIn = DaldeNixCheckinManager.getDaldeNixCheckInManager().checkinLocal(qrCode, "QR", null, csu);

                if (isCheckIn) {
                    AppController.setBarCodeSuccess("SUCCESS");
                    checkInSuccessfull = getActivity().getSharedPreferences("CHECKIN", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = checkInSuccessfull.edit();
                    editor.putBoolean("CHECKIN", true);
                    editor.commit();
                } else {
                    AppController.setBarCodeSuccess("FAILURE");
                }
                // The code is cleared after every attempt, so resuming again does not repeat the
                // check-in. If name validation fails, the code is left in AppController.
                AppController.setCode("");

                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                if (AppController.isCheckInOverlay()) {
                    ft.replace(R.id.fragment_container_checkin, new CheckInResultFragment());
                } else {
                    ft.replace(R.id.realtabcontent, new CheckInResultFragment());
                }
                // Same back-stack rule as manual submit: only failures can return to the form.
                if (!isCheckIn) {
                    ft.addToBackStack(TAG);
                }
                ft.commit();
            } else if (str_fname != null && !str_fname.equals("")) {
                if (str_lname == null || str_lname.equals("")) {
                    if (lnameEmpty != null && !lnameEmpty.equals("")) {
                        Toast.makeText(getActivity(), lnameEmpty, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), EventConfigurationStrings.CHECKIN_MAIN_EMPTY_LAST_NAME_MESSAGE, Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                if (fnameEmpty != null && !fnameEmpty.equals("")) {
                    Toast.makeText(getActivity(), fnameEmpty, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), EventConfigurationStrings.CHECKIN_MAIN_EMPTY_FIRST_NAME_MESSAGE, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds the side menu attached to the host activity. Both swipe directions are disabled, so
     * the menu opens only through openMenu in the title-bar handler when backMenu is true.
     */
    private void setUpMenu() {

        resideMenu = new ResideMenu(getActivity());
        resideMenu.setBackground(R.drawable.bg);
        resideMenu.attachToActivity(getActivity());
        resideMenu.setMenuListener(menuListener);
        // Scale 0.6 controls how much the activity content shrinks while the menu is open.
        resideMenu.setScaleValue(0.6f);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);

        resideMenu.setShadowVisible(false);

        // create menu items;
        itemEvents = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_events_white, "Events");
        itemProfile = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_profile_white, "Profile");
        itemAbout = new ResideMenuItem(getActivity(), R.drawable.sidemenu_btn_about_white, "About");

        // Events finishes the host activity after starting the event list, so this event screen is
        // not left behind it. Profile and About keep the activity on the stack.
        itemEvents.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                AppController.setInOutEventNavigation(false);
                Intent i = new Intent(getActivity(), EventListActivity.class);
                getActivity().startActivity(i);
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


        // All three items are added to the left side, which matches the DIRECTION_LEFT used by
        // openMenu.
        resideMenu.addMenuItem(itemEvents, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemProfile, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemAbout, ResideMenu.DIRECTION_LEFT);

        // Title-bar button with three outcomes: in overlay mode it leaves the overlay for the
        // landing tab; with backMenu true it opens the side menu; otherwise it removes the
        // fragment tagged "More" and clears the whole back stack.
        layout_checkin_menu_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the cached root view v, not the clicked view, to take the window token
                // for hiding the keyboard.
                hideKeyboard(v);
                if (AppController.isCheckInOverlay()) {
                    // The overlay flag is cleared before leaving, so the next screen does not
                    // start in overlay mode.
                    AppController.setCheckInOverlay(false);
                    String landingTab = "";
                    EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
                    if (ed.getEventConfiguration().getLanding_screen() != null && !ed.getEventConfiguration().getLanding_screen().equals("")) {
                        landingTab = ed.getEventConfiguration().getLanding_screen();
                    }
                    new Intent();
                    Intent i;
                    // Maps the landing screen to a tab activity. "ALERTS", "PERSONNEL", an unknown
                    // value or an empty value all open AlertTab.
                    if (landingTab.equals("ALERTS")) {
                        i = new Intent(getActivity(), AlertTab.class);
                    } else if (landingTab.equals("PROGRAM")) {
                        i = new Intent(getActivity(), ProgramTab.class);
                    } else if (landingTab.equals("EXPO")) {
                        i = new Intent(getActivity(), ExpoTab.class);
                    } else if (landingTab.equals("FEEDS")) {
                        i = new Intent(getActivity(), FeedTab.class);
                    } else if (landingTab.equals("PERSONNEL")) {
                        i = new Intent(getActivity(), AlertTab.class);
                    } else {
                        i = new Intent(getActivity(), AlertTab.class);
                    }
                    // The no-animation flag together with overridePendingTransition(0, 0) makes
                    // the switch instant, and finish removes this screen.
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);
                    getActivity().overridePendingTransition(0, 0);
                    getActivity().finish();
                } else {
                    if (backMenu) {
                        resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
                    } else {
                        FragmentManager fm = getFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        ft.remove(fm.findFragmentByTag("More"));
                        ft.commit();
                        // POP_BACK_STACK_INCLUSIVE with a null name pops every entry on the back
                        // stack.
                        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                }

            }
        });
    }


    /**
     * Hides the soft keyboard for the window that owns the given view. The view only supplies the
     * window token.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Listener registered in setUpMenu. Both callbacks are empty, so opening or closing the side
     * menu changes no state in this fragment.
     */
    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {
        }

        @Override
        public void closeMenu() {
        }
    };

}
