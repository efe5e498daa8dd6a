/*
 * Shows a one-to-one chat with a single contact whose details arrive as intent extras. A
 * background task loads the stored history for that contact into messageList, and the ListView
 * adapter is built only once that load ends or is cancelled. Messages arriving through the
 * IMManager listener registered in onResume are appended to the same list: incoming ones in
 * newMessageRecieved and outgoing ones in messageSavedLocal, which also sends the message and
 * clears the input. The contact's online status is polled by a ContactStatusService that runs
 * between onCreate/onResume and onPause, and its results reach statusTV through isStatusUpdated.
 */
package com.app.daldenix.nvolv.Event.MessagingControl;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.Base.BaseActivity;
import com.app.daldenix.nvolv.App.Callbacks.v2.NvolvScreenGuideCallbacks;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.MessagingControl.Adapters.MessageListAdapter;
import com.app.daldenix.nvolv.Event.MessagingControl.Models.ChatObject;
import com.app.daldenix.nvolv.Event.MessagingControl.Services.Callbacks.ContactStatusUpdateCallback;
import com.app.daldenix.nvolv.Event.MessagingControl.Services.ContactStatusService;
import com.app.daldenix.nvolv.Event.MessagingControl.Services.Models.ContactStatusJson;
import com.app.daldenix.nvolv.Event.MessagingControl.Services.Models.ContactStatusResponse;
import com.app.daldenix.nvolv.Event.MessagingControl.Services.MyStatusUpdater;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Utils.LeaderBoardUtility;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.apps.sinch.IMManager;
import com.apps.utils.IMessageStatus;
import com.apps.xmpp.model.IQvisChat;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatActivity extends BaseActivity implements NvolvScreenGuideCallbacks, ContactStatusUpdateCallback {

    /**
     * The contact's IM user name. It is compared case-insensitively with the jid of every message
     * callback and is used as the key for loading history. It is "" when no extras are passed, and
     * then nothing typed is saved.
     */
    String rUserName;
    private String recieverId;
    private String receiverName;
    private String receiverTitle;
    private String receiverImageUrl;
    private String receiverOrganization;
    TextView rect_child, statusTV, titleTV;
    RelativeLayout sendMessageBtn, headingContainer;
    ContactStatusService contactStatusService;
    Context selfContext;
    /**
     * Set to the latest instance in onCreate and never cleared in this class.
     */
    public static ChatActivity currentInstance;
    /**
     * Static, so it is shared by every instance. isStatusUpdated writes it before posting the
     * runnable that reads it.
     */
    private static ContactStatusResponse contactStatusResponse;
    private String eventId;
    ImageView backBtn, plusSign;
    private AHBottomNavigation bottomNavigation;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<AHBottomNavigationItem>();
    private int unReadNotificationCount = 0;
    private String popColorn = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    /**
     * Resolved in onCreate before setUpViewReferences, which applies them to the header.
     */
    private int popColor, activeColor, inactiveColor;
    ListView listView;
    EditText typeMessageET;
    ProgressDialog progress;
    /**
     * The one list behind the adapter, filled by both the history task and the message callbacks.
     * Every add and clear holds its monitor.
     */
    ArrayList<ChatObject> messageList;
    MessageListAdapter adapter;
    LoadingPreviousMessagesTask mTask;
    int myPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColorn != null && !popColorn.equalsIgnoreCase("")) {
            // Color.parseColor throws IllegalArgumentException on an empty or malformed string, so
            // an empty popColorn is skipped.
            getWindow().setStatusBarColor(Color.parseColor(popColorn));


        }
        setContentView(R.layout.chat_activity);
        selfContext = this;
        // These must be computed before setUpViewReferences below, because it paints the title,
        // status, back button and header with them.
        popColor = TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);


        currentInstance = this;
        // The signed-in attendee shows as online to the other party's chat.
        new MyStatusUpdater().setStatusUpdater(getApplicationContext(), senderId);

        // Each missing key falls back to "", so later equality checks and Uri.encode never see
        // null from here.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            rUserName = extras.getString("rUserName", "");
            receiverName = extras.getString("rName", "");
            receiverTitle = extras.getString("rTitle", "");
            receiverOrganization = extras.getString("rOrganization", "");
            recieverId = extras.getString("rId", "");
            receiverImageUrl = extras.getString("rImageUrl", "");

        } else {
            rUserName = "";
            receiverName = "";
            receiverTitle = "";
            receiverOrganization = "";
            recieverId = "";
            receiverImageUrl = "";
        }


            // The view references must be set first, because the text and listener setup both use
            // those views.
            setUpViewReferences();
            setUpDynamicTexts();
            setUpViewListeners();
            EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

            if (eventData != null) {
                unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(ChatActivity.this, eventData);
            }

            // onCreate already runs on the main thread, so this runs at once. The null check then
            // stops the matching block in onResume, which follows, from starting a second poller.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (contactStatusService == null) {
                        contactStatusService = new ContactStatusService();
                        contactStatusService.setContactStatusUpdater(ChatActivity.this, recieverId);
                    }
                }
            });

            if (receiverName != null) {
                titleTV.setText(receiverName);
            }


            // eventId is never null after this. It becomes "" when there is no current event, and
            // it is sent as a field of the message header.
            if (AppController.getEventId() != null) {
                eventId = AppController.getEventId();
            } else {
                eventId = "";
            }

        // The cast requires the layout to give rect_child a GradientDrawable background, otherwise
        // it throws ClassCastException. Fill and a 1-pixel stroke use the same theme color.
        Drawable background = rect_child.getBackground();
        ((GradientDrawable) background).setColor(TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default));
        ((GradientDrawable) background).setStroke(1, TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default));
        // Created before the task starts and before onResume registers the chat listener, so no
        // callback finds it null.
        messageList = new ArrayList<>();


        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setMessage("Please wait!!!");
            progress.setCancelable(true);
            // Cancelling the dialog cancels the history load. onPostExecute then does not run, so
            // onCancelled sets the list's adapter instead.
            progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mTask != null) {
                        if (progress.isShowing()) {
                            progress.dismiss();
                        }
                        mTask.cancel(true);
                    }
                }
            });
        }
        if (!progress.isShowing()) {
            progress.show();

        }

        // An AsyncTask instance can run only once, so each onCreate makes a new one.
        mTask = new LoadingPreviousMessagesTask();
        mTask.execute("Loading");
    }

    @Override
    public void setUpViewReferences() {
        listView = (ListView) findViewById(R.id.listView);
        sendMessageBtn = (RelativeLayout) findViewById(R.id.sendMessageBtn);
        plusSign = (ImageView) findViewById(R.id.plusSign);
        backBtn = (ImageView) findViewById(R.id.backBtn);
        // The plus icon is hidden so that only the send control shows in the input bar.
        plusSign.setVisibility(View.GONE);
        sendMessageBtn.setVisibility(View.VISIBLE);
        typeMessageET = (EditText) findViewById(R.id.typeMessageET);
        rect_child = (TextView) findViewById(R.id.rect_child);
        statusTV = (TextView) findViewById(R.id.statusTV);
        titleTV = (TextView) findViewById(R.id.titleTV);
        headingContainer = (RelativeLayout) findViewById(R.id.headingContainer);

        titleTV.setTextColor(inactiveColor);
        statusTV.setTextColor(inactiveColor);
        backBtn.setColorFilter(inactiveColor);

        headingContainer.setBackgroundColor(popColor);

        titleTV.setTypeface(FontUtils.khulaBoldFont(selfContext));
        statusTV.setTypeface(FontUtils.khulaSemiBoldFont(selfContext));
        rect_child.setTypeface(FontUtils.khulaRegularFont(selfContext));
        typeMessageET.setTypeface(FontUtils.khulaRegularFont(selfContext));
    }

    public void setUpDynamicTexts() {
        TextUtils.SetTexts(EventConstants.MSG_POST_BUTTON_TEXT, EventConstants.MSG_POST_BUTTON_TEXT_VAL, rect_child);
        TextUtils.SetTextsEdit(EventConstants.CHAT_SCREEN_TEXTFIELD, EventConstants.CHAT_SCREEN_TEXTFIELD_VAL, typeMessageET);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Routes the newMessageRecieved, newMessageSent and messageSavedLocal callbacks to this
        // activity.
        IMManager.getIMManager(null).setChatListener(this);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (contactStatusService == null) {
                    contactStatusService = new ContactStatusService();
                    contactStatusService.setContactStatusUpdater(ChatActivity.this, recieverId);
                }
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The contact's status is polled only while the chat is in front; onResume starts it again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (contactStatusService != null) {
                    contactStatusService.cancelContactStatusUpdater(ChatActivity.this);
                    contactStatusService = null;
                }
            }
        });
    }

    @Override
    public void setUpViewListeners() {

        sendMessageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only fully empty text is rejected here. Whitespace-only text passes this check
                // but is trimmed to length 0 below and not saved.
                if (((typeMessageET.getText() != null) && !typeMessageET.getText().toString().equalsIgnoreCase(""))) {

                    // Comma-separated sender/receiver metadata attached to the outgoing message; the names,
                    // titles, organizations and image URLs are encoded so a comma in them keeps its field
                    // (IMManager.setHeader decodes them)
                    String fitHeader = Uri.encode(receiverName) + "," + Uri.encode(receiverImageUrl) + "," + "" + "," + Uri.encode(senderName) + "," + Uri.encode(senderImageUrl) + "," + Uri.encode(receiverTitle) + ","
                            + Uri.encode(receiverOrganization) + "," + recieverId + "," + Uri.encode(senderTitle) + "," + Uri.encode(senderCompany) + "," + senderId + "," + eventId + "," + imUserName + ","
                            + rUserName;
                    // The header holds 14 comma-separated fields in fixed order, and the third is
                    // always empty. The ids, eventId and both IM user names are joined as is,
                    // without encoding.
                    Map<String, String> properties = new HashMap<String, String>();
                    properties.put("fitHeader", fitHeader);
                    // For example, "  hi  " is saved as "hi". "   " trims to "" and fails the
                    // length check below.
                    String realMsg = typeMessageET.getText().toString();
                    if (realMsg != null) {
                        realMsg = realMsg.trim();
                    }
                    if ((rUserName != null) && !rUserName.equals("") && (realMsg.length() > 0)) {
                        IMManager.getIMManager(null).saveLocalMessage(rUserName, realMsg, properties);
                    }
                    // Points are submitted on every click with non-empty text, including when the
                    // message was not saved because rUserName is empty or the trimmed text is
                    // empty.
                    EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

                    if (eventData != null) {
                        LeaderBoardUtility.submitActionChat(EventConstants.MY_POINTS_SEND_MESSAGE, eventData);
                    }
                }

            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing triggers onPause, which stops the status polling.
                finish();
            }
        });


    }


    @Override
    public void isStatusUpdated(ContactStatusJson contactStatusJson) {
        // Updates with a null json or a null response are ignored, and the last shown status
        // remains.
        if (contactStatusJson != null) {
            if (contactStatusJson.getResponse() != null) {
                contactStatusResponse = contactStatusJson.getResponse();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String status = contactStatusResponse.getStatus();
                        statusTV.setText(status);
                    }
                });
            }
        }


    }


    @Override
    public void newMessageRecieved(String jid, IQvisChat daldeNixChat) {
        // Only messages from this contact are listed. Messages for any other jid still fall
        // through to the refresh below.
        if (rUserName.equalsIgnoreCase(jid)) {
            // Outgoing messages are skipped here because messageSavedLocal adds them, so they do
            // not appear twice.
            if (daldeNixChat.getMessageType() != IMessageStatus.MESSAGEOUT) {
                // Any failure while marking the message read or storing it is swallowed, so the
                // message is still added to the list.
                try {
                    daldeNixChat.setMsgStatus(IMessageStatus.MESSAGEREAD);
                    IMManager.getIMManager(null).updateMsgToDB(jid, daldeNixChat);
                } catch (Exception e) {
                }

                ChatObject chatObject = new ChatObject(jid, daldeNixChat);
                // IMManager calls back on the main thread, while the history may still be loading
                // into the same list in doInBackground, so the add holds the list's lock.
                synchronized (messageList) {
                    messageList.add(chatObject);
                }
            }
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void newMessageSent(String jid, IQvisChat daldeNixChat) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void messageSavedLocal(String jid, IQvisChat daldeNixChat) {
        // Only outgoing messages for this contact are appended. The send and the clearing of the
        // input below still run for any jid.
        if (rUserName.equalsIgnoreCase(jid)) {
            if (daldeNixChat.getMessageType() == IMessageStatus.MESSAGEOUT) {
                ChatObject chatObject = new ChatObject(jid, daldeNixChat);
                synchronized (messageList) {
                    messageList.add(chatObject);
                }
            }
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            }
        });
        // The message is sent only after it has been saved locally and added to the list, and then
        // the input is cleared for the next message.
        daldeNixChat.sendMsg(jid);
        typeMessageET.setText("");
    }

    /**
     * Its parameter and its String result carry no data: the history goes straight into
     * messageList, and the result is always "".
     */
    private class LoadingPreviousMessagesTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Cancellation is checked only once, before loading starts. A cancel that arrives
            // during the loop does not stop it.
            if (!isCancelled()) {
                // Each stored message for the contact is marked read and written back before it is
                // added, so opening the chat marks all of its history read.
                List<IQvisChat> daldeNixChatList = IMManager.getIMManager(null).getAllChatsByJid(rUserName);
                for (IQvisChat daldeNixChat : daldeNixChatList) {
                    daldeNixChat.setMsgStatus(IMessageStatus.MESSAGEREAD);
                    IMManager.getIMManager(null).updateMsgToDB(rUserName, daldeNixChat);

                    ChatObject chatObject = new ChatObject(rUserName, daldeNixChat);
                    synchronized (messageList) {
                        messageList.add(chatObject);
                    }
                }
            } else {

                // A task cancelled before it starts leaves the list empty, and onCancelled then
                // shows that empty list.
                synchronized (messageList) {
                    messageList.clear();
                }
                isCancelled();
                Log.d("", "from in cancelled");

            }
            return "";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The adapter is created only here (also reached from onCancelled). Until then, the
            // notifyDataSetChanged calls in the message callbacks are skipped by their null checks.
            adapter = new MessageListAdapter(ChatActivity.this, messageList);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                }
            });
            listView.setAdapter(adapter);


        }

        @Override
        protected void onCancelled(String result) {
            // Reusing onPostExecute means a cancelled load still builds the adapter and shows
            // whatever the list holds, so later callbacks can refresh it.
            onPostExecute(result);
        }
    }

}
