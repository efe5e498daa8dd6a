package com.app.daldenix.nvolv.App.Activities.GlobalActivities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.Profile.SocialMediaWebViewFragment;
import com.app.daldenix.nvolv.App.Activities.Profile.v2.SocialProfileCreationActivity;
import com.app.daldenix.nvolv.App.Activities.Profile.v2.callbacks.SocialMediaFragmentCallback;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Callbacks.ProfileFragmentCommunication;
import com.daldenix.attendi.profile.AttendiList;
import com.daldenix.attendi.profile.AttendiProfileRequestParams;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.attendi.profile.IAttendiProfileListener;
import com.daldenix.attendi.profile.SingleAttendiDetail;
import com.daldenix.attendi.profile.v2.MyProfileResponse;
import com.daldenix.attendi.search.AttendiSearch;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.eventdata.v2.ParticipantDetail;
import com.daldenix.model.appdata.AppConfigEtcProfileConnectors;
import com.daldenix.model.appdata.AppData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The create-profile form of the profile screens: a profile is made by connecting one of the app's
 * social networks (the configured profile connectors, in their sort order); each opens the
 * connector's page. On the global screen, Cancel goes back to the screen named by the "Screen"
 * argument, and so does a profile made from the details a connector handed back.
 */
public class GlobalCreateProfileFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments, or no "Screen" key, "" is the screen passed to globalReplaceFragment.
        final String screen = getArguments() != null ? getArguments().getString("Screen", "") : "";
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getActivity());
        title.setText("Create your profile with");
        layout.addView(title);
        // connectors() never returns null. With no configured connectors the form shows only the
        // title (and Cancel on the global screen).
        for (final AppConfigEtcProfileConnectors connector : connectors()) {
            Button connect = new Button(getActivity());
            connect.setText(connector.getName());
            connect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    connect(connector.getUrl());
                }
            });
            layout.addView(connect);
        }
        // Only a GlobalFragmentsCommunication host gets a Cancel button.
        if (getActivity() instanceof GlobalFragmentsCommunication) {
            Button cancel = new Button(getActivity());
            cancel.setText("Cancel");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GlobalFragmentsCommunication) getActivity()).globalReplaceFragment(screen, "", "");
                }
            });
            layout.addView(cancel);
        }
        return layout;
    }

    // Back from a connector's page with the details it handed over (and no event profile yet): the
    // profile is made from them, and the global screen then goes where Cancel goes.
    @Override
    public void onResume() {
        super.onResume();
        AttendiProfileRequestParams connected = AppController.getAttendiProfileRequestParams();
        // Nothing is sent unless the host is the global screen and the handed-back details carry a
        // non-empty e-mail.
        if (!(getActivity() instanceof GlobalFragmentsCommunication) || connected == null || connected.getEmail() == null
                || connected.getEmail().equals("")) {
            return;
        }
        // Cleared before the request goes out, so a later resume does not send the same details a
        // second time.
        AppController.setAttendiProfileRequestParams(null);
        final String screen = getArguments() != null ? getArguments().getString("Screen", "") : "";
        final GlobalFragmentsCommunication host = (GlobalFragmentsCommunication) getActivity();
        // Only attendProfileUpdated acts. Errors and the other replies are ignored, so after a
        // failed update the form stays where it is.
        DALDENIXNetworkingManager.getDALDENIXNetworkingManager().setiAttendiProfileListener(new IAttendiProfileListener() {
            public void attendProfileUpdated(AttendiProfileResponse response) {
                // The record is stored before the swap, so the next screen already sees the new
                // attendee.
                AppController.setAttendeeDetail(response.getRecord());
                ((Activity) host).runOnUiThread(new Runnable() {
                    public void run() {
                        host.globalReplaceFragment(screen, "", "");
                    }
                });
            }
            public void attendProfileJoined(AttendiProfileResponse response) { }
            public void attendProfileCreated(AttendiProfileResponse response) { }
            public void attendList(AttendiList attendiList) { }
            public void attendSearch(AttendiSearch searchList) { }
            public void singleAttendiDetail(SingleAttendiDetail attendiDetail) { }
            public void attendeeById(ParticipantDetail atendeeById) { }
            public void attendProfileError(String status) { }
            public void myProfileCreated(MyProfileResponse myProfileResponse) { }
            public void myProfileUpdated(MyProfileResponse myProfileResponse) { }
            public void myProfileError(String status) { }
        });
        // Sent only after the listener is in place, so a quick reply is not lost.
        DALDENIXNetworkingManager.getDALDENIXNetworkingManager().createNUpdateProfile(connected);
    }

    // Opens the connector's page the way the host screen shows it: the global and the event-tab
    // profile screens swap in their own web view; the legacy profile screen shows the sign-in web
    // view in place of this form.
    private void connect(String url) {
        // Host types are checked in this order. An activity implementing both interfaces takes the
        // global path.
        if (getActivity() instanceof GlobalFragmentsCommunication) {
            ((GlobalFragmentsCommunication) getActivity()).globalReplaceFragment("PROFILE_SOCIAL_CONNECTOR", url, "IN_ACTIVITY");
        } else if (getActivity() instanceof ProfileFragmentCommunication) {
            ((ProfileFragmentCommunication) getActivity()).profileReplaceFragment("PROFILE_SOCIAL_CONNECTOR", AppController.getEventId(), url);
        } else {
            // On this path the URL is handed over through AppController, not through the
            // fragment's arguments.
            AppController.setSocialMediaURL(url);
            SocialMediaWebViewFragment web = new SocialMediaWebViewFragment();
            // as on the sign-in's connector screen: a new social profile goes on to the sign-up's
            // about step with the provider's details, a refused one closes the screen
            web.setCallback(new SocialMediaFragmentCallback() {
                public void finishActivity() {
                    getActivity().finish();
                }

                public void moveToNext(String id, String name, String title, String socialNetwork, String email, String organization,
                                       String bio, String imageUrl, String profileUrl, String accessToken, String secretToken,
                                       String twitterHandle) {
                    startActivity(SocialProfileCreationActivity.aboutStep(getActivity(), id, name, title, socialNetwork, email,
                            organization, bio, imageUrl, profileUrl, accessToken, secretToken, twitterHandle));
                    getActivity().finish();
                }
            });
            // Replaces the container that holds this form. The back-stack entry lets Back return
            // to the form.
            getFragmentManager().beginTransaction().replace(getId(), web)
                    .addToBackStack("SocialMediaWebViewFragment").commit();
        }
    }

    // The app's profile connectors by sort order; none when the app data has none.
    private ArrayList<AppConfigEtcProfileConnectors> connectors() {
        ArrayList<AppConfigEtcProfileConnectors> connectors = new ArrayList<AppConfigEtcProfileConnectors>();
        AppData appData = DALDENIXDataManager.getDALDENIXManager().getAppData();
        // Any absent level of the app data gives an empty list rather than null.
        if (appData != null && appData.getApp_config() != null && appData.getApp_config().getEtc() != null
                && appData.getApp_config().getEtc().getProfileConnectors() != null) {
            connectors.addAll(appData.getApp_config().getEtc().getProfileConnectors());
        }
        Collections.sort(connectors, new Comparator<AppConfigEtcProfileConnectors>() {
            @Override
            public int compare(AppConfigEtcProfileConnectors a, AppConfigEtcProfileConnectors b) {
                // Ascending by sort order. Collections.sort is stable, so connectors with equal
                // sort orders keep their configured order.
                return a.getSortOrder() - b.getSortOrder();
            }
        });
        return connectors;
    }
}
