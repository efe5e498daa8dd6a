/*
 * Shows the messaging inbox. Each open chat that has a last message becomes one InboxContact row,
 * and the rows are sorted newest first. Typing in the search box filters the rows by name, and
 * tapping a row opens ChatActivity for the other person in that chat. prepareMsgData rebuilds the
 * shared lists and the adapter on create, on every resume and on each incoming message. onResume
 * also registers the chat listener, subscribes to the event bus and rebuilds the bottom bar with
 * its alerts badge, and onPause drops the bus subscription.
 */
package com.app.daldenix.nvolv.Event.MessagingControl;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.Analytics.AnalyticsUtils;
import com.app.daldenix.nvolv.App.Activities.Base.BaseActivity;
import com.app.daldenix.nvolv.App.Callbacks.MessagingCallbacks;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.MessagingControl.Adapters.MessageAdapter;
import com.app.daldenix.nvolv.Event.MessagingControl.Models.InboxContact;
import com.app.daldenix.nvolv.Event.MessagingControl.Services.MyStatusUpdater;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.DividerItemDecoration;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.RXEventBus.EventBusModels.NotificationCountEvent;
import com.app.daldenix.nvolv.RXEventBus.MainBus.MainBus;
import com.apps.sinch.IMManager;
import com.apps.xmpp.model.IQvisChat;
import com.apps.xmpp.model.OpenChats;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.observers.Subscribers;
import rx.schedulers.Schedulers;

public class MessagesInboxActivity extends BaseActivity implements MessagingCallbacks {

    /**
     * Clears a posted status-bar notification by its id. onCreate uses it with id 100, so opening
     * the inbox removes that notification.
     */
    public static void cancelNotification(Context ctx, int notifyId) {
        NotificationManager nMgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel(notifyId);
    }

    private RecyclerView recyclerView;
    /**
     * Holds the sorted rows shown when the search box is empty. prepareMsgData clears and refills
     * this same list object in place, and the search filter reads it without changing it.
     */
    private List<InboxContact> msgList = new ArrayList<>();
    /**
     * Holds the rows in the order the open chats were returned. They are copied into msgList
     * before sorting, so this list is never reordered.
     */
    private List<InboxContact> allInboxList = new ArrayList<>();
    private MessageAdapter mAdapter;
    Context selfContext;

    private TextView empty;
    int popColor;
    private int activeColor, inactiveColor;
    private TextView messageheader;
    private EventData eventData;
    private ImageButton back_btn;
    private AHBottomNavigation bottomNavigation;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems;

    EditText search_Et;
    RelativeLayout headerSection;
    String emptyString;
    ImageView search_iv;
    /**
     * The bottom bar item to highlight. It comes from AppController.getTabPosition and is capped
     * at 4 when there are more than five configured tabs.
     */
    int myPosition;
    /**
     * The unread alerts count. It is refreshed in onResume and on each NotificationCountEvent, and
     * 0 means no badge is set.
     */
    int unReadNotificationCount = 0;

    private String popColorn =  TextUtils.getColor(MessagesInboxActivity.this, EventConstants.THEME_POPUP_COLOR);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists only from API 21 (Lollipop), and a null or empty theme value
        // leaves the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColorn != null && !popColorn.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(popColorn));
        }
        setContentView(R.layout.activity_messages);
        selfContext = this;

        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        popColor = TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR,R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_ACTIVE,R.color.white);
        inactiveColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_INACTIVE,R.color.white);

        headerSection = (RelativeLayout) findViewById(R.id.header_section);
        headerSection.setBackgroundColor(popColor);

        recyclerView = (RecyclerView) findViewById(R.id.msg_recycler_view);
        empty = (TextView) findViewById(R.id.empty_msg);
        messageheader = (TextView) findViewById(R.id.Messages_tv);
        messageheader.setTextColor(inactiveColor);
        messageheader.setTypeface(FontUtils.khulaBoldFont(MessagesInboxActivity.this));

        search_Et = (EditText)findViewById(R.id.search);
        search_iv = (ImageView) findViewById(R.id.magnify_glass);

        // The adapter starts on msgList and gets this activity as its callback, so row taps can
        // reach onInboxItemClickListener.
        mAdapter = new MessageAdapter(selfContext,msgList);
        mAdapter.setCallback(this);

        // The RecyclerView's own size does not depend on how many rows the adapter has, so adding
        // or removing rows does not force a relayout of the view itself.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);


        AnalyticsUtils.ScreenOpenAnalytics(getApplicationContext(),"MESSAGES", eventData.getId(), eventData.getOrganizerId());

        setUpDynamicTexts();
        cancelNotification(getApplicationContext(), 100);
        // The signed-in attendee shows as online to the chats, which poll the status by attendee id.
        new MyStatusUpdater().setStatusUpdater(getApplicationContext(), senderId);

        // This fills the list at once. onResume always runs right after onCreate and rebuilds the
        // list a second time.
        prepareMsgData();

        back_btn = (ImageButton)findViewById(R.id.backBtn);
        // Only the tint is set here. initUI decides whether the back button is shown, based on
        // where the messages tab sits.
        back_btn.setColorFilter(inactiveColor);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessagesInboxActivity.this.finish();
            }
        });

        // Only afterTextChanged acts. Non-empty text shows a filtered copy of msgList, and empty
        // text restores the full sorted msgList. For example, typing "an" narrows the rows, and
        // deleting back to "" shows all rows again.
        search_Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable != null ) {
                    String temp = editable.toString();

                    if(!temp.equals("")) {
                        setAdapterValuesWithSearchingText(temp);
                    } else {
                        mAdapter.setInboxList(msgList);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    mAdapter.setInboxList(msgList);
                    mAdapter.notifyDataSetChanged();
                }
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Fills the title, the empty-list message and the search hint through TextUtils. Each one
     * takes a key constant and its paired _VAL constant.
     */
    public void setUpDynamicTexts()
    {
        TextUtils.SetTexts(EventConstants.MESSAGING_SCREEN_TITLE,
                EventConstants.MESSAGING_SCREEN_TITLE_VAL,
                messageheader);

        TextUtils.SetTexts(EventConstants.INBOX_LIST_EMPTY_TEXT,
                EventConstants.INBOX_LIST_EMPTY_TEXT_VAL,
                empty);

        TextUtils.SetTextsEdit(EventConstants.HINT_MESSAGING_SCREEN_SEARCH,
                EventConstants.HINT_MESSAGING_SCREEN_SEARCH_VAL,
                search_Et);
    }

    /**
     * Rebuilds the bottom bar from AppController.getBottmBarItems on every resume. The badge
     * relies on unReadNotificationCount being set before this is called.
     */
    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);
        this.bottomNavigationItems = AppController.getBottmBarItems();

        if (bottomNavigation != null) {
            // Removing the old items before adding the new ones keeps repeated onResume calls from
            // appending the tabs again.
            bottomNavigation.removeAllItems();
        }

        bottomNavigation.addItems(this.bottomNavigationItems);
        // Index of the MESSAGES tab in the configured tabs. Index 1 to 3 hides the back button and
        // index 4 or more shows it, so index 2 gives GONE and index 6 gives VISIBLE. An index of 0
        // or below leaves the current visibility as it is.
        int pos = TextUtils.getIndexByTabname("MESSAGES", moreList);

        if ((pos > 0) && (pos < 4)) {
            back_btn.setVisibility(View.GONE);
        } else if((pos > 0) && (pos >=4)) {
            back_btn.setVisibility(View.VISIBLE);
        }

        int postion = TextUtils.getIndexByTabname("ALERTS", moreList);
        myPosition = AppController.getTabPosition();
        // Caps the highlighted item at 4 only when more than five tabs exist. A stored position of
        // 7 with eight tabs becomes 4, while position 3 is kept.
        if(myPosition>=4 && moreList.size()>5)
        {
            myPosition = 4;
        }

        // A popColor of 0 falls back to a fixed accent color. Inactive items use the same gray in
        // both cases.
        if (popColor != 0) {
            bottomNavigation.setAccentColor(popColor);
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        } else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }

        bottomNavigation.setCurrentItem(myPosition);
        // The badge goes on the alerts item only when the count is non-zero and that item's index
        // is 0 to 3. For example, a count of 3 at index 2 shows "3" on item 2.
        if (unReadNotificationCount != 0) {
            if(postion >=0 && postion <4) {
                bottomNavigation.setNotification("" + unReadNotificationCount, postion);
            }
        }
        TextUtils.genericNavigationClick(this, bottomNavigation, myPosition, moreList);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume always runs before onPause, so the subscription made there is set by this
        // point. Unsubscribing keeps only one bus subscription active while the screen is visible.
        busSubscription.unsubscribe();
    }

    private Subscription busSubscription;

    @Override
    protected void onResume() {
        super.onResume();

        // Events are delivered on the main thread because onNext updates the bottom bar view.
        // Subscribers.from wraps the shared subscriber in a fresh Subscriber on each resume, so
        // the one unsubscribed in onPause is never reused.
        busSubscription = MainBus.getInstance()
                .getBusObservable()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Subscribers.from(mainBusSubscriber));

        // Registers this activity as the chat listener, so newMessageRecieved rebuilds the inbox
        // while the screen is in front.
        IMManager.getIMManager(null).setChatListener(this);

        // Rebuilding on each resume means rows and unread flags reflect any reading done in
        // ChatActivity.
        prepareMsgData();

        // When the chat manager reports no unread messages at all, the local message notification
        // entry is marked read.
        if (IMManager.getIMManager(this).getTotalUnReadMsgs() == 0) {
            NotificationsUtils.setIsRead(MessagesInboxActivity.this, eventData, EventConstants.LOCAL_MESSAGE_NOTIFICATION);
        }

        // The count is read before initUI because initUI uses it to decide the badge.
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(MessagesInboxActivity.this, eventData);

        bottomNavigationItems = new ArrayList<AHBottomNavigationItem>();
        initUI(bottomNavigationItems);
    }

    /**
     * Handles only NotificationCountEvent and ignores other bus objects, errors and completion.
     * The count is recomputed from the data manager rather than read from the event.
     * bottomNavigation stays null until initUI has run.
     */
    private Subscriber<? super Object> mainBusSubscriber = new Subscriber<Object>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
        }

        @Override
        public void onNext(Object object) {
            if (object instanceof NotificationCountEvent) {
                NotificationCountEvent event = (NotificationCountEvent) object;
                EventData eventData_ = DALDENIXDataManager.getDALDENIXManager().getEventData();
                ArrayList<EventevntConfigTabs> moreList = eventData_.getEventConfiguration().getTabs();
                unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(MessagesInboxActivity.this, eventData_);
                int postion = TextUtils.getIndexByTabname("ALERTS", moreList);

                if (unReadNotificationCount != 0) {
                    if(bottomNavigation!=null) {
                        bottomNavigation.setNotification("" + unReadNotificationCount, postion);
                    }
                }

            }
        }
    };

    /**
     * Clears both lists and rebuilds them from the open chats, skipping chats that have no last
     * message. The rows are then sorted newest first and handed to the adapter.
     */
    private void prepareMsgData() {

        if (allInboxList == null) {
            allInboxList = new ArrayList<>();
        } else {
            allInboxList.clear();
        }

        if (msgList == null) {
            msgList = new ArrayList<>();
        } else {
            msgList.clear();
        }

        List<OpenChats> openChatList = null;
        // If reading the open chats fails, openChatList stays null and the empty-state branch
        // below runs.
        try {
            openChatList = IMManager.getIMManager(getApplicationContext()).getOpenChat();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (openChatList != null && !openChatList.isEmpty()) {
            for (OpenChats openChat : openChatList) {
                boolean status = false;
                // status is true when the chat has at least one unread message. A tap on the row
                // sets it back to false.
                if (openChat.getNumOfUnreadMsgs() > 0) {
                    status = true;
                }
                IQvisChat lastMessage = openChat.getLastMessage();
                if (lastMessage != null) {
                    String receiverName;
                    String receiverImageUrl;
                    String messageText = "";

                    // Show the other party of the conversation, whichever side sent the last message
                    if(lastMessage.getRecieverId() != null && !lastMessage.getRecieverId().equals("") &&
                            !lastMessage.getRecieverId().equals(senderId)) {
                        // The literal text "(null)" is treated like a null or empty value, so a
                        // receiver name of "(null)" becomes "".
                        receiverName = (lastMessage.getReceiverName() != null && !lastMessage.getReceiverName().equals("(null)") && !lastMessage.getReceiverName().equals("")) ?
                                lastMessage.getReceiverName() : "";
                        receiverImageUrl = (lastMessage.getReceiverImageUrl() != null && !lastMessage.getReceiverImageUrl().equals("(null)")
                                && !lastMessage.getReceiverImageUrl().equals("")) ? lastMessage.getReceiverImageUrl() : "";
                    } else {
                        receiverName = (lastMessage.getSenderName() != null && !lastMessage.getSenderName().equals("(null)") && !lastMessage.getSenderName().equals("")) ?
                                lastMessage.getSenderName() : "";
                        receiverImageUrl = (lastMessage.getSenderImageUrl() != null && !lastMessage.getSenderImageUrl().equals("(null)")
                                && !lastMessage.getSenderImageUrl().equals("")) ? lastMessage.getSenderImageUrl() : "";
                    }

                    messageText = (lastMessage.getMessage() != null) ? lastMessage.getMessage() : "";
                    // The formatted time is for display, and the raw msgtime string is passed to
                    // InboxContact as well.
                    String messageTimeStamp = getTimeStamp(lastMessage.getMsgtime());
                    InboxContact inbox = new InboxContact(openChat, status, receiverName, messageText,
                            messageTimeStamp, receiverImageUrl, lastMessage.getMsgtime());
                    allInboxList.add(inbox);
                }
            }

            msgList.addAll(allInboxList);

            // The comparator compares emp2 against emp1, which gives descending order. A row keyed
            // 2000 sorts before a row keyed 1000.
            Collections.sort(msgList, new Comparator<InboxContact>() {
                @Override
                public int compare(InboxContact emp1, InboxContact emp2) {
                    return Long.valueOf(emp2.getTimeInMillisForSorting()).compareTo(emp1.getTimeInMillisForSorting());
                }
            });

            mAdapter.setInboxList(msgList);
            mAdapter.notifyDataSetChanged();
            empty.setVisibility(View.GONE);

        } else {
            mAdapter.setInboxList(msgList);
            mAdapter.notifyDataSetChanged();
            empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses text in the form "EEE MMM dd HH:mm:ss ZZZZ yyyy" with US day and month names. Both
     * branches format the result as h:mm a in the device's default zone and locale, so 14:07
     * becomes 2:07 PM. Null, empty or unparseable input returns "".
     */
    @Override
    public String getTimeStamp(String timeStamp) {

        String resultantDateTime = "";
        String inputText = timeStamp;
        if (timeStamp != null && !timeStamp.equalsIgnoreCase("")) {
            SimpleDateFormat inputFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss ZZZZ yyyy", Locale.US);
            SimpleDateFormat todayformat = new SimpleDateFormat("MMM dd, yyyy h:mm a");
            Date date = null;
            try {
                date = inputFormat.parse(inputText);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date current = new Date();
            if (date != null) {
                if (current.compareTo(date) == 0) {
                    SimpleDateFormat outTodayFormat = new SimpleDateFormat("h:mm a");
                    resultantDateTime = outTodayFormat.format(date);
                } else {
                    SimpleDateFormat outTodayFormat = new SimpleDateFormat("h:mm a");
                    resultantDateTime = outTodayFormat.format(date);
                }
            } else {
                // unparseable time stamp
                resultantDateTime = "";
            }
        }

        return resultantDateTime;
    }

    private void refineLisMsgData() {
    }

    /**
     * Marks the tapped row as read, then opens ChatActivity. The other party is chosen by the same
     * receiver-versus-senderId test that prepareMsgData uses.
     */
    @Override
    public void onInboxItemClickListener(InboxContact contact) {

        if (contact != null) {

            // indexOf returns -1 when the contact is not in msgList. In that case the row is not
            // updated, but the chat still opens.
            int pos = msgList.indexOf(contact);
            if(pos > -1) {
                contact.setStatus(false);
                msgList.set(pos,contact);
                mAdapter.setInboxList(msgList);
                mAdapter.notifyDataSetChanged();
            }

            OpenChats openChats = contact.getOpenChats();
            if (openChats != null) {
                IQvisChat daldeNixChat = openChats.getLastMessage();
                if (daldeNixChat != null) {
                    Intent intent = new Intent(MessagesInboxActivity.this, ChatActivity.class);

                    if(daldeNixChat.getRecieverId() != null && !daldeNixChat.getRecieverId().equals("") &&
                            !daldeNixChat.getRecieverId().equals(senderId)) {
                        // Every extra goes through giveMeFailureSaveString, so ChatActivity
                        // receives "" instead of null for any missing field.
                        intent.putExtra("rUserName",giveMeFailureSaveString(daldeNixChat.getRecieverSinchId()));
                        intent.putExtra("rName", giveMeFailureSaveString(daldeNixChat.getReceiverName()));
                        intent.putExtra("rTitle", giveMeFailureSaveString(daldeNixChat.getReceiverTitle()));
                        intent.putExtra("rOrganization", giveMeFailureSaveString(daldeNixChat.getReceiverOrganization()));
                        intent.putExtra("rId", giveMeFailureSaveString(daldeNixChat.getRecieverId()));
                        intent.putExtra("rImageUrl", giveMeFailureSaveString(daldeNixChat.getReceiverImageUrl()));
                    }else {

                        intent.putExtra("rUserName", giveMeFailureSaveString(daldeNixChat.getSenderSinchId()));
                        intent.putExtra("rName", giveMeFailureSaveString(daldeNixChat.getSenderName()));
                        intent.putExtra("rTitle", giveMeFailureSaveString(daldeNixChat.getSenderTitle()));
                        intent.putExtra("rOrganization", giveMeFailureSaveString(daldeNixChat.getSenderCompany()));
                        intent.putExtra("rId", giveMeFailureSaveString(daldeNixChat.getSenderId()));
                        intent.putExtra("rImageUrl", giveMeFailureSaveString(daldeNixChat.getSenderImageUrl()));
                    }

                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void newMessageRecieved(String s, IQvisChat daldeNixChat) {
        // Any incoming message rebuilds the whole inbox from the open chats rather than updating a
        // single row.
        prepareMsgData();
    }

    /**
     * Turns null into "" and returns every other value unchanged, including the text "(null)".
     */
    public String giveMeFailureSaveString(String value) {
        if(value == null) {
            return "";
        }
        return value;
    }

    /**
     * Matches each row's name against the search text by case-insensitive substring, keeping
     * msgList's sorted order. For example, "an" matches both "Ann" and "Dana". The result is a new
     * list, so msgList itself stays complete.
     */
    public void setAdapterValuesWithSearchingText(String textToSearch) {

        ArrayList<InboxContact> templist = new ArrayList<>();

        for (InboxContact msg: msgList) {
            String recipientName = msg.getRecipientName();

            if(recipientName.toLowerCase().contains(textToSearch.toLowerCase())) {
                templist.add(msg);
            }
        }
        mAdapter.setInboxList(templist);
        mAdapter.notifyDataSetChanged();
    }
}
