/*
 * Shows one event channel's conversation as a chat screen. It loads the channel's stored messages,
 * keeps them unique by id and sorted oldest first, lets the user post new ones, and refreshes the
 * list whenever a sync result, a fan-out message or a load-more result brings new data. The
 * channel and event ids arrive as intent extras. A background task reads the stored event data,
 * and its completion groups the conversations under the channel, fills the rows the adapter shows,
 * marks the channel as opened and starts a sync. Later refreshes go through
 * replaceConversationWithNewConversation, and per-channel flags are written back through the data
 * manager.
 */
package com.app.daldenix.nvolv.App.Activities.ViewAllChannels;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.daldenix.nvolv.App.Activities.ChannelsProfileDetail.EventChannnelProfileDetailActivity;
import com.app.daldenix.nvolv.App.Activities.Profile.ProfileActivity;
import com.app.daldenix.nvolv.App.Activities.SuperBase.SuperBaseActivity;
import com.app.daldenix.nvolv.App.Adapters.ConversationListAdapter;
import com.app.daldenix.nvolv.App.Callbacks.FanOutListener;
import com.app.daldenix.nvolv.App.Callbacks.LoadListener;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Models.ChannelsModels.ConversationListWithHeaders;
import com.app.daldenix.nvolv.App.Models.ChannelsModels.CustomChannelListAndConversations;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.R;
import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.attendi.profile.AttendiList;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.attendi.profile.IAttendiProfileListener;
import com.daldenix.attendi.profile.SingleAttendiDetail;
import com.daldenix.attendi.profile.v2.MyProfileResponse;
import com.daldenix.attendi.search.AttendiSearch;
import com.daldenix.listeners.ChannelConversationListener;
import com.daldenix.listeners.ChannelConversationSyncListener;
import com.daldenix.listeners.ConversationLoadMore;
import com.daldenix.managers.DALDENIXChannelManager;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.managers.DALDENIXSyncManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataChannelsConversations;
import com.daldenix.model.eventdata.EventDataChannelsMultiLingual;
import com.daldenix.model.eventdata.EventDataEventChannels;
import com.daldenix.model.eventdata.EventDataPostChannelConversation;
import com.daldenix.model.eventdata.v2.ParticipantDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Its state is shared between the UI thread and ChannelInitializerTask. initializeConversation
 * assigns eventData, channelsConversationses, eventChannel and channelUpdatePending on the worker
 * thread, and onPostExecute reads them back on the UI thread.
 */
public class ChannelUpdateActivity extends Activity {
    private Button layout_send_message;
    private TextView channel_title;
    private EditText et_type_message;
    private TextView tv_screen_title;
    private ImageButton layout_back;
    private ListView converationList;
    private ConversationListAdapter conversationListAdapter;
    /**
     * channelId and eventId come from intent extras and stay null when no extras are given. Most
     * lookups and the channel setup below depend on both being set.
     */
    private String channelId = null;
    private String eventId = null;
    private String message = null;
    private LoadListener loadMoreConversations;
    private boolean isPost = false;
    /**
     * Written by the global layout listener in keyboardVisibilityListenere and read by the message
     * field's click handler to decide whether to scroll to the end.
     */
    private boolean isKeyboardHidden = true;
    /**
     * These three values are copied from the current channel before rows are built, because each
     * ConversationListWithHeaders row carries them along with the short description.
     */
    private boolean isAlreadyOpened = false;
    private boolean isAllMessagesLoaded = false;
    private String channelCreateDate="";
    private boolean isSyncInProgress = false;
    /**
     * Set by initializeConversation. The first of newMsgRecevied, addNewMessages or a sync
     * callback to see it true calls channelUpdate once more and clears it, so each setting leads
     * to only one extra update.
     */
    private boolean channelUpdatePending;
    TextView channel_description;
    private Button btn_loadmore;
    RelativeLayout layout_activity_search_progress;
    ImageView iv_progress_spinner_activity_search;
    private String channelName;
    String description ="";
    /**
     * Conversations of every channel, taken from the stored event data, then deduplicated by id
     * and sorted oldest first before they are grouped by channel.
     */
    ArrayList<EventDataChannelsConversations> channelsConversationses;
    EventDataEventChannels eventChannel;
    EventData eventData;
    /**
     * The rows for this channel only, handed to the adapter in onCreate. Each rebuild clears it
     * and refills it, and a notifyDataSetChanged call follows.
     */
    private ArrayList<ConversationListWithHeaders> selectedChannelConversation;
    LinearLayout welcome_bg;
    ImageView iv_create_new_feed_image;
    /**
     * After insertIntoCustomChannelConversation it holds one entry, which wraps eventChannel and
     * that channel's conversations.
     */
    private ArrayList<CustomChannelListAndConversations> channelListAndConversations = new ArrayList<>();
    /**
     * Filled by the attendList callback registered in getLocalAttendiList. It stays null until
     * that callback arrives, and profile taps do nothing while it is null.
     */
    private AttendiList al;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_update);
        // The attendee list is requested first, so it can arrive while the rest of the screen is
        // being set up. Profile taps in the list only work once it has come in.
        getLocalAttendiList();
        // This call uses findViewById, so it must come after setContentView.
        keyboardVisibilityListenere();

        layout_send_message = (Button) findViewById(R.id.layout_send_message);
        layout_send_message.setTypeface(TextFont.helveticaRegularFont(ChannelUpdateActivity.this));
        et_type_message = (EditText) findViewById(R.id.et_type_message);
        channel_title = (TextView) findViewById(R.id.channel_title);
        channel_description = (TextView) findViewById(R.id.channel_description);
        tv_screen_title = (TextView) findViewById(R.id.tv_screen_title);
        layout_back = (ImageButton) findViewById(R.id.back_btn);
        btn_loadmore = (Button) findViewById(R.id.btn_loadmore);
        btn_loadmore.setTypeface(TextFont.helveticaRegularFont(ChannelUpdateActivity.this));
        welcome_bg = (LinearLayout) findViewById(R.id.welcome_bg);
        iv_create_new_feed_image = (ImageView) findViewById(R.id.iv_create_new_feed_image);
        layout_activity_search_progress = (RelativeLayout) findViewById(R.id.layout_activity_search_progress);
        iv_progress_spinner_activity_search = (ImageView) findViewById(R.id.iv_progress_spinner_activity_search);
        converationList = (ListView)findViewById(R.id.conversation_list);
        // The list must exist before the adapter is built with it further down.
        selectedChannelConversation = new ArrayList<>();

        getWindow().setBackgroundDrawableResource(R.drawable.bg_hexa);

        channel_title.setTypeface(TextFont.helveticaRegularFont(ChannelUpdateActivity.this));
        et_type_message.setTypeface(TextFont.helveticaRegularFont(ChannelUpdateActivity.this));


        // The spinner stays visible until onPostExecute hides it. That only happens when channelId
        // was given and the background task ran.
        layout_activity_search_progress.setVisibility(View.VISIBLE);
        final Animation a= AnimationUtils.loadAnimation(ChannelUpdateActivity.this, R.anim.progress_anim);
        a.setDuration(1000);
        iv_progress_spinner_activity_search.startAnimation(a);
        // Steps the spinner animation in discrete frames
        Interpolator interpolator = new Interpolator() {

            // Each 1000 ms cycle is cut into 15 steps. For example, v = 0.5 gives floor(7.5) / 15
            // = 7 / 15 ≈ 0.467, so the rotation jumps between fixed positions instead of turning
            // smoothly.
            private final int frameCount = 15;
            @Override
            public float getInterpolation(float v) {
                return (float) Math.floor(v*frameCount)/frameCount;
            }
        };

        a.setInterpolator(interpolator);


        layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if(getIntent().getExtras() != null){
            channelId = getIntent().getExtras().getString("channelId");
            eventId = getIntent().getExtras().getString("eventId");
            message = getIntent().getExtras().getString("message");
            // A message extra fills the field and focuses it. These are the same three extras that
            // the send button below passes to ProfileActivity when no profile email exists.
            if(message != null){
                et_type_message.setText(message);
                et_type_message.requestFocus();
            }
        }

        conversationListAdapter = new ConversationListAdapter(getApplicationContext(), selectedChannelConversation );
        converationList.setAdapter(conversationListAdapter);

// Tapping a row opens the profile detail screen only when the row's attendee id matches an entry
// in the loaded attendee list. The loop stops at the first match, so duplicate ids still open one
// screen.
conversationListAdapter.setChannelProfileDetailClickCallback(new ChannelProfileDetailClickCallback() {
    @Override
    public void conversationItemClickListener(ConversationListWithHeaders conversation) {
        String attendeeId = conversation.getEventDataChannelsConversations().getAttendeeId();
        if (al != null && al.getContent().size() > 0) {
            for (AttendeeDetail attendee : al.getContent()) {
                if (attendee.getId().equals(attendeeId)) {
                    Intent i = new Intent(ChannelUpdateActivity.this, EventChannnelProfileDetailActivity.class);
                    i.putExtra("peopleId", attendeeId);
                    startActivity(i);
                    break;
                }
            }
        }
    }
});



        // Without a channelId, no background load, title lookup or sync takes place, and the
        // spinner keeps running.
        if(channelId != null)
        {

            // The task runs initializeConversation off the UI thread. It then fills the list in
            // onPostExecute, while the lookup below sets the title right away from the same stored
            // event data.
            ChannelInitializerTask channelInitializerTask =new ChannelInitializerTask();
            channelInitializerTask.execute(0);


            eventData =  DALDENIXDataManager.getDALDENIXManager().getEventData(eventId);
            EventDataEventChannels obj = null;
            if(eventData !=null)
            {
                if(eventData.getEventChannels() != null){
                    // The lookup matches ids case-insensitively and stops at the first channel
                    // with the same id. Null channels and channels with null ids are skipped.
                    for (EventDataEventChannels eventDataEventChannels : eventData.getEventChannels()) {
                        obj = eventDataEventChannels;
                        if(obj != null)
                        {
                            if(obj.getId() != null && obj.getId().equalsIgnoreCase(channelId))
                            {
                                eventChannel = obj;
                                break;
                            }
                        }
                    }
                }
            }


            if(eventChannel != null)
            {
                if(eventChannel.getName()!= null)
                {
                    // The title gets a "# " prefix. channelName keeps the bare name for the
                    // default description built in onPostExecute.
                    channel_title.setText("# "+eventChannel.getName());
                    channelName=eventChannel.getName();
                }
            }
        }
        // Only the "professional" and "festival" theme ids change the screen title font. Any other
        // theme, or missing event data, keeps the layout's default font.
        String theme = (eventData != null && eventData.getEventConfiguration() != null) ? eventData.getEventConfiguration().getThemeId() : null;
        if ("professional".equals(theme)) {
            tv_screen_title.setTypeface(TextFont.helveticaRegularFont(ChannelUpdateActivity.this));
        } else if ("festival".equals(theme)) {
            tv_screen_title.setTypeface(TextFont.permanentMarkerFont(ChannelUpdateActivity.this));
        }

       // The adapter calls this when older messages are requested. conversationLoadMore then asks
       // the sync manager for messages older than the adapter's time.
       conversationListAdapter.setLoadMoreConversations(new LoadListener() {
            @Override
            public void trigerForLoadMoreConversations() {
                conversationLoadMore();
            }
        });

        layout_send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting needs a profile with a non-empty email. Without one, a non-empty message
                // sends the user to ProfileActivity instead. An empty message does nothing in
                // either branch.
                AttendiProfileResponse myProfile = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiProfile();
                if (myProfile != null && myProfile.getRecord().getEmail()!=null && !myProfile.getRecord().getEmail().isEmpty())
                {
                        if (et_type_message.getText() != null && !et_type_message.getText().toString().equalsIgnoreCase("")) {
                            welcome_bg.setVisibility(View.GONE);
                            converationList.setVisibility(View.VISIBLE);
                            // The post is sent before the local row is added. Its outcome arrives
                            // later through the post listener registered at the end of onCreate.
                            DALDENIXChannelManager.getDALDENIXManager().postConversation(
                                    myProfile.getRecord().getId(), et_type_message.getText().toString(), eventData.getOrganizerId(), channelId);
                            String description = "";
                            // The loop does not break, so if several channels match the id, the
                            // last one supplies the values. The description is taken from the
                            // first multilingual entry.
                            for (int i = 0; i < eventData.getEventChannels().size(); i++) {
                                if (eventData.getEventChannels().get(i).getId().equalsIgnoreCase(channelId)) {

                                    if (eventData.getEventChannels().get(i).getMultiLingual() != null) {
                                        description = eventData.getEventChannels().get(i).getMultiLingual().get(0).getDescriptionShort();
                                    }
                                    isAlreadyOpened = eventData.getEventChannels().get(i).isAlreadyOpened();
                                    isAllMessagesLoaded = eventData.getEventChannels().get(i).isAllMessagesLoaded();
                                    channelCreateDate=eventData.getEventChannels().get(i).getCreatedDate();
                                }
                            }
                            EventDataChannelsConversations channelConversation = new EventDataChannelsConversations();
                            channelConversation.setAttendeeName(myProfile.getRecord().getName());
                            channelConversation.setChannelId(channelId);
                            channelConversation.setText(et_type_message.getText().toString());
                            // The id "local" and the empty created date mark this entry as an
                            // unsent placeholder until a refresh replaces it with server data, or
                            // a failed post takes it out again.
                            channelConversation.setId("local");
                            channelConversation.setCreatedDate("");
                            channelConversation.setDp(myProfile.getRecord().getImageUrl());
                            channelConversation.setAttendeeId(myProfile.getRecord().getId());
                            if (channelConversation != null) {
                                // The placeholder row is added to the end of the list, which keeps
                                // the newest message at the bottom, matching the oldest-first
                                // order used elsewhere.
                                selectedChannelConversation.add(new ConversationListWithHeaders(channelConversation, description, isAlreadyOpened, isAllMessagesLoaded, channelCreateDate));
                                conversationListAdapter.notifyDataSetChanged();
                            }
                            isPost = true;
                            // Selecting the row count scrolls to the bottom, so the just-added
                            // placeholder is visible. Clearing the field afterwards also turns the
                            // send button gray through the text watcher.
                            converationList.setSelection(converationList.getCount());
                            et_type_message.setText("");
                            et_type_message.setHint("Type your message..");
                        }
                }
                else
                {
                    if(et_type_message.getText() != null && !et_type_message.getText().toString().equalsIgnoreCase(""))
                    {
                        // These AppController flags are set before ProfileActivity starts,
                        // alongside the channel, event and unsent text extras.
                        AppController.setProfileDetailSelection("PROFILE_DETAIL");
                        Intent intent = new Intent(ChannelUpdateActivity.this, ProfileActivity.class);
                        intent.putExtra("channelId", channelId);
                        intent.putExtra("eventId", eventId);
                        intent.putExtra("message", et_type_message.getText().toString());
                        AppController.setIsFromChannelUpdate(true);
                        startActivity(intent);
                    }
                }
            }
        });
        // The listener is set on the shared SuperBaseActivity instance. The message it passes in
        // is not used, because newMsgRecevied re-reads all conversations from the stored event
        // data.
        SuperBaseActivity.getSuperBaseActivity().setFanOutListener(new FanOutListener() {
            @Override
            public void newMessageRecevied(final EventDataChannelsConversations eventDataChannelsConversations) {
                newMsgRecevied();
            }
        });
        et_type_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button shows blue while the field holds any text and gray when it is
                // empty.
                if(s.length() != 0)
                {
                    layout_send_message.setTextColor(getResources().getColor(R.color.app_blue));
                }
                else
                {
                    layout_send_message.setTextColor(getResources().getColor(R.color.gray_black));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_type_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only scrolls when the keyboard is judged hidden. Once the keyboard is up,
                // taps on the field leave the list position alone.
                if(isKeyboardHidden == true)
                {
                    converationList.setSelection(converationList.getCount());
                }
            }
        });
        et_type_message.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // This runs on both gaining and losing focus, so either change scrolls the list to
                // its end.
                converationList.setSelection(converationList.getCount());
            }
        });
        iv_create_new_feed_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new-feed image is shown only on a channel's first opening. Tapping it
                // scrolls smoothly to the newest row and hides it.
                converationList.smoothScrollToPosition(converationList.getCount());
                iv_create_new_feed_image.setVisibility(View.GONE);
            }
        });
        // The success callback only logs. A sent placeholder stays in the list until the next
        // refresh rebuilds the rows from stored data.
        DALDENIXChannelManager.getDALDENIXManager().setChannelConversationPostListener(new ChannelConversationListener() {
            @Override
            public void conversationPostSucess(final EventDataPostChannelConversation eventDataPostChannelConversation) {
                Log.i("postSucess","");
            }

            @Override
            public void conversationPostError(String errorMessage) {
                Log.e("PostError",errorMessage);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The latest unsent placeholder is taken out again and its text goes back
                        // to an empty message field.
                        for (int i = selectedChannelConversation.size() - 1; i >= 0; i--) {
                            EventDataChannelsConversations unsent = selectedChannelConversation.get(i).getEventDataChannelsConversations();
                            if (unsent != null && "local".equals(unsent.getId())) {
                                selectedChannelConversation.remove(i);
                                conversationListAdapter.notifyDataSetChanged();
                                if (et_type_message.getText().length() == 0) {
                                    et_type_message.setText(unsent.getText());
                                }
                                break;
                            }
                        }
                        Toast.makeText(getApplicationContext(),"Message not sent",Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * Runs on the task's worker thread. It asks for a channel update, reloads the event data,
     * deduplicates and sorts all conversations, and finds this channel. It changes no views.
     */
    private void initializeConversation()
    {
        DALDENIXChannelManager.getDALDENIXManager().channelUpdate(channelId);
        eventData =  DALDENIXDataManager.getDALDENIXManager().getEventData(eventId);
        if(eventData!=null&&eventData.getChannelConversation()!=null){
            channelsConversationses=eventData.getChannelConversation();
            if(channelsConversationses!=null&&!channelsConversationses.isEmpty()){
                // getUnique collects entries in a HashMap, which loses their order, so sorting
                // must come after it.
                getUnique(channelsConversationses);
                sortConversationListByDate(channelsConversationses);
            }
        }

        EventDataEventChannels obj = null;
        if(eventData !=null)
        {
            if(eventData.getEventChannels() != null){
                for (EventDataEventChannels eventDataEventChannels : eventData.getEventChannels()) {
                    obj = eventDataEventChannels;
                    if(obj != null)
                    {
                        if(obj.getId() != null && obj.getId().equalsIgnoreCase(channelId))
                        {
                            eventChannel = obj;
                            break;
                        }
                    }
                }
            }
        }
        // The update asked for at the start of this method is followed by one more at the first
        // refresh or sync result.
        channelUpdatePending=true;



    }



/**
 * A fan-out message can arrive off the UI thread, so all work is posted to it. The list is rebuilt
 * from stored data, the welcome view is swapped for the list, the pending update runs, the unread
 * counter is reset and the list scrolls to the bottom.
 */
private void newMsgRecevied(){

    runOnUiThread(new Runnable() {
        @Override
        public void run() {

            if(DALDENIXDataManager.getDALDENIXManager().getEventData(eventId) != null)
            {
                eventData =DALDENIXDataManager.getDALDENIXManager().getEventData(eventId);
            }
            replaceConversationWithNewConversation();
            welcome_bg.setVisibility(View.GONE);
            converationList.setVisibility(View.VISIBLE);
            if(channelUpdatePending)
            {
                DALDENIXChannelManager.getDALDENIXManager().channelUpdate(channelId);
                channelUpdatePending=false;
            }
            if(channelId!=null&&eventId!=null){
                // The post counter is set to zero and saved, because the new message is shown
                // while the channel is open.
                resetChannelPostCounter(channelId,eventId);
            }
            converationList.setSelection(converationList.getCount());

        }
    });

}

    /**
     * Rebuilds channelListAndConversations as a single entry for eventChannel. That entry gets
     * every conversation whose channel id matches case-insensitively. For example, conversations
     * for channels A, B and A with eventChannel A give the entry two conversations.
     */
    private void insertIntoCustomChannelConversation() {
        if (!channelListAndConversations.isEmpty()) {
            channelListAndConversations.clear();
        }
            // Any previous entry has been cleared, so there is never more than one.
            CustomChannelListAndConversations channelWithConversations = new CustomChannelListAndConversations(eventChannel);
            if (channelWithConversations != null) {
                channelListAndConversations.add(channelWithConversations);
            }
        // With no conversations, the entry keeps whatever list its constructor gave it, and no
        // list is set here.
        if (channelsConversationses != null && !channelsConversationses.isEmpty()) {
            if (!channelListAndConversations.isEmpty()) {
                for (CustomChannelListAndConversations channel : channelListAndConversations) {
                    ArrayList<EventDataChannelsConversations> tempChannels = new ArrayList<>();
                    for (EventDataChannelsConversations cObject : channelsConversationses) {
                        if (channel.getEventChannel() != null && cObject.getChannelId().equalsIgnoreCase(channel.getEventChannel().getId())) {
                            tempChannels.add(cObject);
                        }
                    }
                    channel.setChannelsConversationses(tempChannels);
                }
            }
        }
    }
    /**
     * Keeps the first conversation seen for each id and drops later ones with the same id. For
     * example, ids a, b, a keep the first a and the b. Null entries are skipped.
     */
    private void getUnique(List<EventDataChannelsConversations> conversation) {

        Map<String,EventDataChannelsConversations> map = new HashMap<>();
        if (conversation != null && !conversation.isEmpty()) {
            for (EventDataChannelsConversations obj : conversation) {
                if (obj != null) {
                    String key = obj.getId();
                    if (!map.containsKey(key)) {
                        map.put(key,obj);
                    }
                }
            }
        }
        // The field channelsConversationses is what gets refilled, not the parameter. Callers pass
        // that same field, so both refer to one list.
        Collection<EventDataChannelsConversations> c = map.values();
        channelsConversationses.clear();;
        channelsConversationses.addAll(c);

    }



    /**
     * Builds the rows straight from the stored conversations filtered to this channel, without
     * getUnique or the custom channel grouping. It then runs the pending channel update.
     */
    private void addNewMessages()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(DALDENIXDataManager.getDALDENIXManager().getEventData(eventId) != null)
                {
                    eventData =DALDENIXDataManager.getDALDENIXManager().getEventData(eventId);
                }

                String description = "";
                // As in the send handler, the last channel whose id matches supplies the
                // description and flags.
                for (int i = 0; i < eventData.getEventChannels().size(); i++) {
                    if(eventData.getEventChannels().get(i).getId().equalsIgnoreCase(channelId)){
                        if(eventData.getEventChannels().get(i).getMultiLingual()!=null){
                            description=eventData.getEventChannels().get(i).getMultiLingual().get(0).getDescriptionShort();}
                        isAllMessagesLoaded=eventData.getEventChannels().get(i).isAllMessagesLoaded();
                        isAlreadyOpened=eventData.getEventChannels().get(i).isAlreadyOpened();
                        channelCreateDate=eventData.getEventChannels().get(i).getCreatedDate();
                    }
                }
                if (eventData != null && eventData.getChannelConversation() != null && eventData.getChannelConversation().size() > 0) {
                    channelsConversationses = eventData.getChannelConversation();
                    conversationListAdapter.clear();
                    selectedChannelConversation.clear();
                    for (int j = 0; j < channelsConversationses.size(); j++) {
                        if (channelsConversationses.get(j).getChannelId().equalsIgnoreCase(channelId)) {
                            ConversationListWithHeaders cList = new ConversationListWithHeaders(channelsConversationses.get(j), description, isAlreadyOpened, isAllMessagesLoaded, channelCreateDate);
                            selectedChannelConversation.add(cList);
                        }
                    }
                    // The comparator puts newer dates first, and the reverse below turns that into
                    // oldest first. For example, 10:00 and 09:00 sort to 10:00, 09:00, and then
                    // become 09:00, 10:00.
                    Collections.sort(selectedChannelConversation, new Comparator<ConversationListWithHeaders>() {
                        @Override
                        public int compare(ConversationListWithHeaders b1, ConversationListWithHeaders b2) {

                            Date a = stringToDate(b1.getEventDataChannelsConversations().getCreatedDate());
                            Date b = stringToDate(b2.getEventDataChannelsConversations().getCreatedDate());
                            return a.getTime() > b.getTime() ? -1 : (a.getTime() < b.getTime() ) ? 1 : 0;
                        }
                    });
                    Collections.reverse(selectedChannelConversation);
                    conversationListAdapter.notifyDataSetChanged();
                }
                if(channelUpdatePending == true)
                {
                    DALDENIXChannelManager.getDALDENIXManager().channelUpdate(channelId);
                    channelUpdatePending = false;
                }

            }
        });
    }

    /**
     * Reads the stored event data, sets the all-loaded flag on the channel with this id and saves
     * it back. Later row headers then read the flag as true.
     */
    public void setAllMessagesLoaded(){
        EventData evntData = DALDENIXDataManager.getDALDENIXManager().getEventData(eventId);
        for (int i = 0; i < evntData.getEventChannels().size(); i++) {
            if(evntData.getEventChannels().get(i).getId().equalsIgnoreCase(channelId)){
                evntData.getEventChannels().get(i).setAllMessagesLoaded(true);
            }
        }
        DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(evntData);
    }

    /**
     * Stored the same way as the all-loaded flag. On the next opening, onPostExecute sees the
     * channel as already opened and hides the new-feed image.
     */
    public void setAlreadyOpened(){
        EventData evntData = DALDENIXDataManager.getDALDENIXManager().getEventData(eventId);
        for (int i = 0; i < evntData.getEventChannels().size(); i++) {
            if(evntData.getEventChannels().get(i).getId().equalsIgnoreCase(channelId)){
                evntData.getEventChannels().get(i).setAlreadyOpened(true);
            }
        }
        DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(evntData);
    }




    /**
     * Builds a sentence from the channel name and date and makes the description view visible. It
     * is used when the channel has no short description of its own.
     */
    private void setDefaultDescription(String channelName,String date) {
        String defaultDescription = "This is the very begnining of the # " + channelName+" channel, which you created on " + date;
        channel_description.setText(defaultDescription);
        channel_description.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the on-screen child for a visible position. For any other position, it asks the
     * adapter for a freshly built view with no view to reuse, and that view is not attached to the
     * list.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        // For example, with first visible position 10 and 5 children, the visible range is 10 to
        // 14. Position 12 returns child 2, and position 0 goes to the adapter.
        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    /**
     * Listens for each layout pass of the root container and compares its full height with the
     * visible window frame to track whether the keyboard is shown.
     */
    public void  keyboardVisibilityListenere(){
        final View activityRootView = findViewById(R.id.layout_alert_main_container);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {


            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                activityRootView.getWindowVisibleDisplayFrame(r);

                // A large gap between root height and visible frame means the soft keyboard is shown
                int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                // A difference above 100 px is taken as the keyboard being open. For example, a
                // root height of 1920 with a visible frame of 1100 gives 820, so isKeyboardHidden
                // becomes false.
                if (heightDiff > 100) {
                    isKeyboardHidden = false;
                }
                else if (heightDiff <= 100) {
                    isKeyboardHidden = true;
                }

            }
        });
    }
    /**
     * Asks the networking manager for the attendee list and registers a profile listener. Only
     * attendList stores anything, in al. The other callbacks only log or do nothing.
     */
    public  void getLocalAttendiList(){
        DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiList(true);
        DALDENIXNetworkingManager.getDALDENIXNetworkingManager().setiAttendiProfileListener(new IAttendiProfileListener() {
            @Override
            public void myProfileCreated(MyProfileResponse myProfileResponse) {

            }

            @Override
            public void myProfileUpdated(MyProfileResponse myProfileResponse) {

            }

            @Override
            public void myProfileError(String s) {

            }

            @Override
            public void attendProfileUpdated(AttendiProfileResponse attendiProfileResponse) {
                Log.i("data Recieved","attendProfileUpdated");
            }

            @Override
            public void attendProfileCreated(AttendiProfileResponse attendiProfileResponse) {
                Log.i("data Recieved","attendProfileCreated");

            }

            @Override
            public void attendProfileJoined(AttendiProfileResponse attendiProfileResponse) {
                Log.i("data Recieved","attendProfileJoined");

            }

            @Override
            public void singleAttendiDetail(SingleAttendiDetail singleAttendiDetail) {
                Log.i("data Recieved","singleAttendiDetail");

            }

            @Override
            public void attendList(AttendiList attendiList) {
                // al is replaced on every delivery, so profile taps always check the latest list
                // received.
                al=attendiList;


                Log.i("data Recieved","attendList");

            }

            @Override
            public void attendProfileError(String s) {
                Log.i("data Recieved","attendProfileError");

            }

            @Override
            public void attendSearch(AttendiSearch attendiSearch) {

            }

            @Override
            public void attendeeById(ParticipantDetail attendiDetail) {
                
            }
        });
    }
    /**
     * Hides the soft keyboard for the window that holds the given view. A flags value of 0 applies
     * no extra hide conditions.
     */
    public void  hideSoftKeyboard(View view){
        InputMethodManager imm= (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void notifyAdapter(int newConversationsCount) {
        conversationListAdapter.notifyDataSetChanged();
    }
    /**
     * Reads the stored event data for the given ids, zeroes the post count on each channel whose
     * id matches case-insensitively, and saves the data back.
     */
    public void resetChannelPostCounter(String channelId,String EventId ) {
        EventData evntData = DALDENIXDataManager.getDALDENIXManager().getEventData(EventId);
        for (int i = 0; i < evntData.getEventChannels().size(); i++) {
            if (evntData.getEventChannels().get(i).getId().equalsIgnoreCase(channelId)) {
                evntData.getEventChannels().get(i).setPostCount(0);
            }
        }
        DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(evntData);
    }
    /**
     * Returns null when parsing fails, after printing the stack trace. A new formatter is made on
     * each call.
     */
    public Date stringToDate(String dateString) {
        Date d = null;
        // Every "Z" in the text is replaced with "-0" before it is parsed against the pattern,
        // which ends in a Z time-zone field.
        String datestring = dateString.replace("Z", "-0");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

        try {
            d = sdf.parse(datestring);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return d;
    }

    /**
     * The listener must be registered before the sync starts so that no result is missed. The call
     * reads eventData's organizer id, so eventData must be loaded by then.
     */
    public void  startSync(){
        DALDENIXSyncManager.getDALDENIXSyncManager().setChannelConversationSyncListener(new ChannelConversationSyncListener() {
            @Override
            public void syncCompleted(boolean complete) {
                // A complete sync rebuilds the rows from stored data on the UI thread. An
                // incomplete one only runs the pending channel update, without a refresh.
                if(complete)
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(DALDENIXDataManager.getDALDENIXManager().getEventData(eventId) != null)
                            {
                                eventData =DALDENIXDataManager.getDALDENIXManager().getEventData(eventId);
                            }
                            replaceConversationWithNewConversation();
                            if(channelUpdatePending)
                            {
                                DALDENIXChannelManager.getDALDENIXManager().channelUpdate(channelId);
                                channelUpdatePending = false;
                            }
                        }
                    });
                }
                else
                {
                    if(channelUpdatePending)
                    {
                        DALDENIXChannelManager.getDALDENIXManager().channelUpdate(channelId);
                        channelUpdatePending = false;
                    }

                }


            }

            @Override
            public void syncError(String errorMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),"Sync Failed",Toast.LENGTH_LONG).show();
                    }
                });

            }
        });
        DALDENIXSyncManager.getDALDENIXSyncManager().startChannelConversationSync(eventData.getOrganizerId(),channelId);
    }

    /**
     * Registers a fresh load-more listener each time older messages are requested. It then asks
     * for messages older than the adapter's time for this organizer and channel.
     */
    private void conversationLoadMore(){
        DALDENIXSyncManager.getDALDENIXSyncManager().setConversationLoadMore(new ConversationLoadMore() {
            @Override
            public void loadMoreComplete(final ArrayList<EventDataChannelsConversations> oldConversation,boolean complete) {
                if(complete)
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // An empty batch means there is nothing older. The load-more button on
                            // row 0 is hidden, the adapter is told that everything is loaded, the
                            // flag is saved for this channel, and a toast is shown.
                            if(oldConversation.size()==0){
                                Button button = (Button) getViewByPosition(0,converationList).findViewById(R.id.btn_load_more);
                                button.setVisibility(View.GONE);
                                conversationListAdapter.isAllConversationsLoaded=true;
                                setAllMessagesLoaded();
                                Toast.makeText(getApplicationContext(),"All Conversation Loaded.",Toast.LENGTH_LONG).show();

                            }
                            else {
                                // A non-empty batch rebuilds the rows from stored data, which are
                                // expected to contain the older messages by now. The cached
                                // conversation list is then re-read.
                                replaceConversationWithNewConversation();
                                if(DALDENIXDataManager.getDALDENIXManager().getEventData(eventId) != null)
                                {
                                    eventData =DALDENIXDataManager.getDALDENIXManager().getEventData(eventId);
                                }
                                if(eventData!=null&&eventData.getChannelConversation()!=null&&eventData.getChannelConversation().size()>0){
                                    channelsConversationses = eventData.getChannelConversation();
                                }
                            }
                        }
                    });
                }


            }

            @Override
            public void loadMoreFailed(final String Exception) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),"Exception" + Exception,Toast.LENGTH_LONG).show();
                    }
                });

            }
        });
        DALDENIXSyncManager.getDALDENIXSyncManager().loadMoreConversations(eventData.getOrganizerId(),channelId ,conversationListAdapter.getTime());

    }
    /**
     * After the screen finishes, the load-more listener and a sync listener on the sync manager
     * are cleared, so their callbacks no longer reach this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        DALDENIXSyncManager.getDALDENIXSyncManager().setConversationLoadMore(null);
        DALDENIXSyncManager.getDALDENIXSyncManager().setSyncListener(null);


    }
    /**
     * Sorts the given list in place to oldest first and returns the same list. Any exception
     * during sorting is caught, and the list is then left in whatever order the sort reached.
     */
    private List<EventDataChannelsConversations> sortConversationListByDate(List<EventDataChannelsConversations> eventDataChannelsConversations) {
        if (eventDataChannelsConversations != null && !eventDataChannelsConversations.isEmpty()) {
            try {
                Collections.sort(eventDataChannelsConversations, new Comparator<EventDataChannelsConversations>() {
                    @Override
                    public int compare(EventDataChannelsConversations b1, EventDataChannelsConversations b2) {
                        Date a = stringToDate(b1.getCreatedDate());
                        Date b = stringToDate(b2.getCreatedDate());
                        return a.getTime() > b.getTime() ? -1 : (a.getTime() < b.getTime() ) ? 1 : 0;
                    }
                });
                Collections.reverse(eventDataChannelsConversations);
            } catch(Exception ex) {
            }
        }
        return eventDataChannelsConversations;
    }

    /**
     * The shared refresh path: re-read the stored event data, deduplicate and sort all
     * conversations, group them under this channel, and rebuild the rows. Its callers run it on
     * the UI thread, so the posted notify runs at once.
     */
    private void replaceConversationWithNewConversation() {
        if(DALDENIXDataManager.getDALDENIXManager().getEventData(eventId) != null)
        {
            eventData =DALDENIXDataManager.getDALDENIXManager().getEventData(eventId);
        }
        if(eventData!=null&&eventData.getChannelConversation()!=null){
            channelsConversationses=eventData.getChannelConversation();
            // Duplicates are removed before sorting, because getUnique's map returns entries in no
            // fixed order.
            getUnique(channelsConversationses);
            if(channelsConversationses!=null&&!channelsConversationses.isEmpty()){
                sortConversationListByDate(channelsConversationses);
            }
        }
        // Grouping must come first, since setChannelConversation reads the entry this builds.
        insertIntoCustomChannelConversation();
        setChannelConversation();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                conversationListAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Rebuilds the rows from the entry whose channel id matches eventChannel. It also refreshes
     * the description field and the three header values. If no entry matches, the rows stay as
     * they were.
     */
    private void setChannelConversation() {
        if(channelListAndConversations!=null && !channelListAndConversations.isEmpty()){
            for (CustomChannelListAndConversations channel : channelListAndConversations) {
                if(channel!=null&&channel.getEventChannel()!=null&&channel.getEventChannel().getId()!=null&&channel.getEventChannel().getId().equalsIgnoreCase(eventChannel.getId())){
                    selectedChannelConversation.clear();
                    if(channel.getEventChannel().getMultiLingual()!=null){
                        // This assigns the description field, which onPostExecute checks when it
                        // chooses between this text and the default description.
                        description = channel.getEventChannel().getMultiLingual().get(0).getDescriptionShort();}
                    isAlreadyOpened=channel.getEventChannel().isAlreadyOpened();
                    isAllMessagesLoaded=channel.getEventChannel().isAllMessagesLoaded();
                    channelCreateDate=channel.getEventChannel().getCreatedDate();
                    // A matching channel with no conversations leaves the rows empty, and
                    // onPostExecute then shows the welcome view.
                    if(channel.getChannelsConversationses()!=null&&!channel.getChannelsConversationses().isEmpty()){
                        for (EventDataChannelsConversations conversations : channel.getChannelsConversationses()) {
                            ConversationListWithHeaders obj = new ConversationListWithHeaders(conversations,description,isAlreadyOpened,isAllMessagesLoaded,channelCreateDate);
                            selectedChannelConversation.add(obj);
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads conversation data off the UI thread and then builds the screen on it. The integer
     * passed in is returned unchanged and not used after that.
     */
    private class ChannelInitializerTask extends AsyncTask<Integer,Void,Integer>
    {

        @Override
        protected Integer doInBackground(Integer... params) {

            initializeConversation();
            return params[0];


        }

        @Override
        protected void onPostExecute(Integer result) {
            // The list that the adapter shows changes only on the UI thread.
            insertIntoCustomChannelConversation();
            setChannelConversation();
            if(channelId != null && eventId != null)
            {
                // Opening the channel zeroes its stored unread post count.
                resetChannelPostCounter(channelId,eventId);
            }


            // On the first opening, the channel is stored as opened and the new-feed image is
            // shown. isAlreadyOpened itself stays false here, so the list is also positioned at
            // the top below.
            if (!isAlreadyOpened) {
                setAlreadyOpened();
                iv_create_new_feed_image.setVisibility(View.VISIBLE);
            }else {
                iv_create_new_feed_image.setVisibility(View.GONE);
            }



            // With no rows, the spinner and list are hidden and the welcome view shows either the
            // channel's short description or the default sentence. Otherwise the list is refreshed
            // and the spinner hidden.
            if(selectedChannelConversation!=null&&selectedChannelConversation.isEmpty()){
                welcome_bg.setVisibility(View.VISIBLE);
                layout_activity_search_progress.setVisibility(View.GONE);
                converationList.setVisibility(View.GONE);
                if (description != null && !description.equalsIgnoreCase("")) {
                    channel_description.setText(description);
                } else {
                    setDefaultDescription(channelName,"");
                }
            }else if(selectedChannelConversation!=null&&!selectedChannelConversation.isEmpty()){
                conversationListAdapter.notifyDataSetChanged();
                layout_activity_search_progress.setVisibility(View.GONE);

            }
            // The sync starts whether or not rows were found. Its completion refreshes the list
            // through replaceConversationWithNewConversation.
            startSync();

            // On a first opening, the list starts at the oldest message instead of the newest.
            if (!isAlreadyOpened) {
                converationList.setSelection(0);
            }

        }
    }
}
