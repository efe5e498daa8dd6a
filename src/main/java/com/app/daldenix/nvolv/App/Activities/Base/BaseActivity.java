package com.app.daldenix.nvolv.App.Activities.Base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.apps.sinch.DaldeNixChatListener;
import com.apps.xmpp.model.IQvisChat;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.attendi.profile.v2.MyProfileDetail;
import com.daldenix.managers.DALDENIXNetworkingManager;

import java.util.ArrayList;

/**
 * Base of the screens that take part in chat: it knows the signed-in user as a message sender and
 * receives the chat events (each screen overrides those it uses).
 */
public class BaseActivity extends AppCompatActivity implements DaldeNixChatListener {

    // The signed-in user as a message sender
    protected String senderId = "";
    protected String senderName = "";
    protected String senderImageUrl = "";
    protected String senderTitle = "";
    protected String senderCompany = "";
    // The signed-in user's chat user name
    protected String imUserName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sender fields are read once per creation. A profile that loads after this screen is
        // created shows up only when the screen is created again.
        DALDENIXNetworkingManager networkingManager = DALDENIXNetworkingManager.getDALDENIXNetworkingManager();
        // With no profile loaded, every sender field keeps its empty-string default.
        if (networkingManager.getMyProfile() != null && networkingManager.getMyProfile().getProfile() != null) {
            MyProfileDetail profile = networkingManager.getMyProfile().getProfile();
            senderId = profile.getId();
            senderName = profile.getName();
            senderImageUrl = profile.getImageUrl();
            senderTitle = profile.getTitle();
            senderCompany = profile.getCompany();
        }
        AttendiProfileResponse attendee = networkingManager.getAttendiProfile();
        // Any link of this chain may be absent; imUserName then stays "".
        if (attendee != null && attendee.getRecord() != null && attendee.getRecord().getPrimarySinchUser() != null) {
            imUserName = attendee.getRecord().getPrimarySinchUser().getUsername();
        }
    }

    @Override
    public void newMessageRecieved(String recipient, IQvisChat chat) {
    }

    @Override
    public void newMessageSent(String recipient, IQvisChat chat) {
    }

    @Override
    public void messageSavedLocal(String uuid, IQvisChat chat) {
    }

    @Override
    public void messageSavedLocalBulk(ArrayList<String> currentUserJid, IQvisChat chat) {
    }

    // The short time shown for a chat message's time stamp; screens that list messages format it.
    public String getTimeStamp(String timeStamp) {
        return timeStamp;
    }
}
