/*
 * Shows an event's chat channels: a drawer list of channels and a conversation list for the
 * selected channel, with a box for posting messages. onAttach reads cached event data, removes
 * duplicate conversations, sorts them oldest first and groups them per channel in
 * channelListAndConversations. onCreateView builds the views once, shows the first channel and
 * starts a sync for it. Picking a channel in the drawer runs ChannelSwichedTask after the drawer
 * closes; the task refills selectedChannelConversation from the cached groups and then syncs that
 * channel. Sync completion, fan-out messages and load-more results all rebuild the list through
 * replaceConversationWithNewConversation, which rereads stored event data;
 * selectedChannelConversation is the list every ConversationListAdapter here is built on.
 */
package com.app.daldenix.nvolv.Event.Tabs.EventChannel.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.daldenix.nvolv.App.Activities.About.AboutActivity;
import com.app.daldenix.nvolv.App.Activities.ChannelsProfileDetail.EventChannnelProfileDetailActivity;
import com.app.daldenix.nvolv.App.Activities.Profile.ProfileActivity;
import com.app.daldenix.nvolv.App.Activities.SuperBase.SuperBaseActivity;
import com.app.daldenix.nvolv.App.Activities.ViewAllChannels.ChannelProfileDetailClickCallback;
import com.app.daldenix.nvolv.App.Adapters.ConversationListAdapter;
import com.app.daldenix.nvolv.App.Callbacks.FanOutListener;
import com.app.daldenix.nvolv.App.Callbacks.LoadListener;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Models.ChannelsModels.ConversationListWithHeaders;
import com.app.daldenix.nvolv.App.Models.ChannelsModels.CustomChannelListAndConversations;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Event.Tabs.EventChannel.Adapter.ChannelListAdapter;
import com.app.daldenix.nvolv.Event.Tabs.EventChannel.Callbacks.ChannelsSwitchCallback;
import com.app.daldenix.nvolv.Event.Tabs.EventChannel.Callbacks.EventChannelFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.R;
import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.attendi.profile.AttendiList;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.attendi.profile.IAttendiProfileListener;
import com.daldenix.attendi.profile.SingleAttendiDetail;
import com.daldenix.attendi.profile.v2.MyProfileResponse;
import com.daldenix.attendi.search.AttendiSearch;
import com.daldenix.listeners.ChannelConversationSyncListener;
import com.daldenix.listeners.ConversationLoadMore;
import com.daldenix.managers.DALDENIXChannelManager;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.managers.DALDENIXSyncManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataChannelsConversations;
import com.daldenix.model.eventdata.EventDataEventChannels;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.v2.ParticipantDetail;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host activity must implement EventChannelFragmentCommunication, which onAttach checks, and
 * onDestroy casts it to SuperBaseActivity, so the host must be both.
 */
public class ChannelListFragment extends Fragment {
	private ListView channelsList;

	private ResideMenu resideMenu;
	private ResideMenuItem itemEvents;
	private ResideMenuItem itemProfile;
	private ResideMenuItem itemAbout;
	RelativeLayout channel_global_tabs;
	RelativeLayout layout_channel_tab;

	private TextView screenTitle;
	private TextView channelTitle;
	private RelativeLayout channelsSlidingMenu_btn;
	private EditText et_type_message;
	private Button layout_send_message;
	private ImageView title_bar_left_menu;
	private ListView converationList;
	private ConversationListAdapter conversationListAdapter;
	/**
	 * Id of the channel whose messages are shown. Posting, syncing, load-more and the stored
	 * post-count and opened flags are all keyed by it. It stays null when the event has no
	 * channels, because only the first-channel setup and channelSwitch assign it.
	 */
	public String currentChannelID;
	private ImageView iv_create_new_feed_image;
	private ChannelListAdapter eventChannelAdapter;

	// views
	private DrawerLayout drawerLayout;

	private RelativeLayout layout_alert_top;
	LinearLayout welcome_bg;
	RelativeLayout layout_alert_main_container;
	private EventChannelFragmentCommunication mListener;
	private TextView channel_description;

	private RelativeLayout layout_activity_search_progress;
	private ImageView iv_progress_spinner_activity_search;

	/**
	 * Read from the data manager when the fragment is constructed, then read again in onAttach and
	 * on each rebuild when event data exists for AppController's event id.
	 */
	private EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
	/**
	 * Channel list from the event data; the drawer adapter is built on it, and
	 * channelListAndConversations follows its order.
	 */
	ArrayList<EventDataEventChannels> eventChannels;
	List<EventDataChannelsConversations> channelConversation;

	private String title;
	/**
	 * Starts as an empty list, so the tab loop in onCreateView runs zero times when the
	 * configuration has no tabs.
	 */
	private ArrayList<EventevntConfigTabs> eventTabs = new ArrayList<>();
	/**
	 * Set by channelSwitch and cleared by the next successful sync, which then sends channelUpdate
	 * for the current channel.
	 */
	private boolean isChannelSwitch = false;
	private boolean inMoreTab;
	/**
	 * Set when the first channel's cached messages are put on screen, so the first successful sync
	 * also sends channelUpdate; the sync listener clears it.
	 */
	private boolean isFirst = false;
	/**
	 * Written by the global layout listener added in keyboardVisibilityListenere and read by the
	 * message box's click handler.
	 */
	private boolean isKeyboardHidden = true;
	private boolean isHide = false;
	private boolean isPost = false;
	/**
	 * Header values for the selected channel, copied from its channel record and passed into each
	 * ConversationListWithHeaders built here, together with isAllMessagesLoaded and
	 * channelCreateDate.
	 */
	private boolean isAlreadyOpened = false;
	/**
	 * The most recent channel-switch task; it is cancelled when another channel is picked before
	 * the drawer closes.
	 */
	private ChannelSwichedTask channelTask;
	/**
	 * Set on each channel pick and cleared in onPostExecute, so closing the drawer after a switch
	 * has finished does not switch again.
	 */
	private boolean isAlreadyExecuting = false;
	private boolean isAllMessagesLoaded = false;
	private String channelCreateDate = "";

	private View layout_channel_back_view;
	private TextView welcome;
	private String theme;
	/**
	 * One wrapper per channel, in eventChannels order, each holding that channel's conversations.
	 * insertIntoCustomChannelConversation rebuilds it, and channelSwitch indexes it by drawer
	 * position, so positions must match the adapter built on eventChannels.
	 */
	private ArrayList<CustomChannelListAndConversations> channelListAndConversations = new ArrayList<CustomChannelListAndConversations>();
	/**
	 * Messages of the current channel in display order. It is created in onCreateView before any
	 * adapter is built and passed to each ConversationListAdapter made here; later changes clear
	 * and refill it instead of replacing it.
	 */
	ArrayList<ConversationListWithHeaders> selectedChannelConversation;
	private ArrayList<EventDataChannelsConversations> newChannelConversationses = new ArrayList<>();
	/**
	 * Short description of the shown channel, taken from the first multilingual entry; the initial
	 * load and channelSwitch both update it.
	 */
	private String description = "";
	private View view;
	/**
	 * Attendee list delivered by the attendList callback registered in getLocalAttendiList. It is
	 * null until that callback runs, and taps on message rows do nothing until then.
	 */
	private AttendiList al;
	private Dialog dialoger;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		//initializing of active activty
		try {
			// The cast fails unless the host implements EventChannelFragmentCommunication; the
			// failure is rethrown as a ClassCastException whose message starts with the host's
			// toString.
			mListener = (EventChannelFragmentCommunication) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
		// layout_alert_top belongs to the host activity's layout, not to this fragment's view, so
		// it is found through getActivity() and is available already in onAttach.
		layout_alert_top = (RelativeLayout) getActivity().findViewById(
				R.id.layout_alert_top);
		//initialization of alert top view
		layout_alert_top.setVisibility(View.VISIBLE);

		// The check asks for the event data of AppController's event id, but the assignment reads
		// the manager's current event data with no argument.
		if (DALDENIXDataManager.getDALDENIXManager().getEventData(
				AppController.getEventId()) != null) {
			//setting of event data to global object
			ed = DALDENIXDataManager.getDALDENIXManager().getEventData();

		}

		// Only a non-empty theme id is stored; any other value leaves theme unset.
		if (ed != null && ed.getEventConfiguration() != null
				&& ed.getEventConfiguration().getThemeId() != null
				&& !ed.getEventConfiguration().getThemeId().equals("")) {
			//getting of theme type
			theme = ed.getEventConfiguration().getThemeId();
		}

		// Duplicates must go before sorting, because getUnique refills the list from a HashMap and
		// loses its order; the sort then restores oldest-first order.
		if (ed != null && ed.getChannelConversation() != null
				&& ed.getChannelConversation().size() > 0) {
			channelConversation = ed.getChannelConversation();
			//removing of duplicate records
			getUnique(channelConversation);
			//sorting of conversations with date
			if (channelConversation != null && !channelConversation.isEmpty())
				sortConversationListByDate(channelConversation);

		}
		// eventChannels stays unset when the event has no channels, and
		// initChannelAndConversationListViews then shows no channel and starts no sync.
		if (ed != null && ed.getEventChannels() != null
				&& ed.getEventChannels().size() > 0) {
			eventChannels = ed.getEventChannels();

		}
		//inserting into custom channel conversation for handling of channels data
		insertIntoCustomChannelConversation();
		// The screen title is the first multilingual title of the first tab named CHANNELS; title
		// stays null when no such tab exists, and get(0) needs that tab to have at least one
		// multilingual entry.
		if (ed != null && ed.getEventConfiguration() != null && ed
				.getEventConfiguration().getTabs() != null && ed
				.getEventConfiguration().getTabs().size() > 0) {
			//checking of event tabs
			eventTabs = ed.getEventConfiguration().getTabs();
			for (EventevntConfigTabs tab : eventTabs) {
				if (tab.getTab().equals("CHANNELS")) {
					title = tab.getMultiLingual().get(0).getTitle();
					break;
				}
			}
		}
		//getting of attendi list
		getLocalAttendiList();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		// The inflated view is kept in the field and reused when the fragment's view is recreated,
		// so the lookups and setUpMenu run only on the first call. On later calls the kept view is
		// first detached from its old parent, because a view that still has a parent cannot be
		// added to a new container.
		if (view == null) {
			//initialization of channel list fragment
			view = inflater.inflate(R.layout.fragment_channel_list, container,
					false);
			drawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
			// Several of these views, such as the back view, the channels button, the global tabs,
			// the screen title and the left menu icon, belong to the host activity's layout and
			// are found through getActivity() rather than the inflated view.
			layout_channel_back_view = (RelativeLayout) getActivity()
					.findViewById(R.id.layout_channel_back_view);

			layout_alert_main_container = (RelativeLayout) view
					.findViewById(R.id.layout_alert_main_container);

			channelsSlidingMenu_btn = (RelativeLayout) getActivity()
					.findViewById(R.id.channels_sliding_menu);
			//getting of channels global tabs
			channel_global_tabs = (RelativeLayout) getActivity().findViewById(
					R.id.channel_global_tabs);

			layout_channel_tab = (RelativeLayout) getActivity().findViewById(
					R.id.layout_channel_tab);

			layout_send_message = (Button) view
					.findViewById(R.id.layout_send_message);
			//setting of font to layout send message
			layout_send_message.setTypeface(TextFont
					.helveticaRegularFont(getActivity()));
			screenTitle = (TextView) getActivity().findViewById(
					R.id.tv_screen_title);
			channelTitle = (TextView) view.findViewById(R.id.channel_title);

			channelTitle.setTypeface(TextFont
					.helveticaRegularFont(getActivity()));

			et_type_message = (EditText) view.findViewById(R.id.et_type_message);
			//setting font type to edit text
			et_type_message.setTypeface(TextFont
					.helveticaRegularFont(getActivity()));
			title_bar_left_menu = (ImageView) getActivity().findViewById(
					R.id.title_bar_left_menu);

			iv_create_new_feed_image = (ImageView) view
					.findViewById(R.id.iv_create_new_feed_image);

			channelsList = (ListView) view.findViewById(R.id.channels_list);
			converationList = (ListView) view.findViewById(R.id.conversation_list);
			welcome_bg = (LinearLayout) view.findViewById(R.id.welcome_bg);
			channel_description = (TextView) view
					.findViewById(R.id.channel_description);
			//setting of font type to Channel description
			channel_description.setTypeface(TextFont
					.helveticaRegularFont(getActivity()));
			welcome = (TextView) view.findViewById(R.id.welcome);
			//changing of font type to welcome
			welcome.setTypeface(TextFont.helveticaRegularFont(getActivity()));

			layout_activity_search_progress = (RelativeLayout) view
					.findViewById(R.id.layout_activity_search_progress);
			iv_progress_spinner_activity_search = (ImageView) view
					.findViewById(R.id.iv_progress_spinner_activity_search);

			// setUpMenu sets a click listener on layout_channel_back_view, so it must stay after
			// that lookup.
			setUpMenu();

		} else {
			//detecting of parent view of global fragment
			if (view.getParent() != null)
				((ViewGroup) view.getParent()).removeView(view);
			else
				((ViewGroup) view).removeView(view);
		}

		// This runs on every onCreateView, including when the view is reused, so each call adds
		// another layout listener to the same container.
		keyboardVisibilityListenere(view);

		// theme stays null when the event configuration has no theme id, and then keeps the
		// default title font. Themes other than these two keep the default title font.
		if ("professional".equals(theme)) {
			screenTitle.setTypeface(TextFont
					.helveticaRegularFont(getActivity()));
		} else if ("festival".equals(theme)) {
			screenTitle
					.setTypeface(TextFont.permanentMarkerFont(getActivity()));
		}

		// title comes from the CHANNELS tab found in onAttach and may be null, which leaves the
		// title empty.
		screenTitle.setText(title);
		// A new list is made before any adapter is created, so every adapter built from here on
		// shares this list object.
		selectedChannelConversation = new ArrayList<>();
		// initChannelAndConversationListViews sets currentChannelID and eventChannelAdapter, which
		// resetChannelPostCounter and setOnClickListenerOfChannelsListView read, so it must run
		// first.
		initChannelAndConversationListViews();
		resetChannelPostCounter();
		setOnClickListenerOfChannelsListView();
		setOnChannelSlidingMenuButtonClickListener();
		setClickListenerOfMessageSendButton();
		setFanOutCallback();

		// When there are five tabs or fewer, or CHANNELS is among the first four, the left title
		// button opens the side menu (inMoreTab false). Otherwise it becomes a back chevron
		// (inMoreTab true) that leads back to MoreTab, as handled in setUpMenu. eventTabs is empty
		// unless the configuration had tabs.
		for (int i = 0; i < eventTabs.size(); i++) {
			//checking of total between events tabs
			if (eventTabs.get(i).getTab().equals("CHANNELS")) {
				if (eventTabs.size() <= 5 || i < 4) {
					title_bar_left_menu
							.setBackgroundResource(R.drawable.ic_menu_white_32);
					DALDENIXDataManager.getDALDENIXManager().setV(view);
					inMoreTab = false;
				} else {
					title_bar_left_menu
							.setBackgroundResource(R.drawable.ic_chevron_left_white_22);
					inMoreTab = true;
				}
				break;
			}
		}
		// change send button color while typing
		et_type_message.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

				if (s.length() != 0)
					layout_send_message.setTextColor(getResources().getColor(
							R.color.app_blue));
				else
					layout_send_message.setTextColor(getResources().getColor(
							R.color.gray_black));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		et_type_message.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The list only jumps to the last message on a tap made while the keyboard was not
				// showing.
				if (isKeyboardHidden)
					converationList.setSelection(converationList.getCount());
			}
		});
		et_type_message.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Any focus change, whether gained or lost, scrolls the list to its last row.
				converationList.setSelection(converationList.getCount());
			}
		});
		iv_create_new_feed_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the new-feed marker scrolls smoothly to the end and hides the marker
				// until a later unopened channel shows it again.
				converationList.smoothScrollToPosition(converationList
						.getCount());
				iv_create_new_feed_image.setVisibility(View.GONE);
			}
		});

		setConversationListViewClickListener();

		// loader only starts the spinner animation; the spinner's visibility is set by the sync
		// and channel-switch code.
		loader();
		return view;

	}

	/**
	 * Rebuilds channelListAndConversations from eventChannels and channelConversation: one wrapper
	 * per channel, each given the conversations whose channel id matches the channel's id,
	 * ignoring case. Conversations keep the sorted order of channelConversation, and a
	 * conversation whose channel is not in the list goes into no wrapper. When channelConversation
	 * is empty, setChannelsConversationses is not called for any wrapper.
	 */
	private void insertIntoCustomChannelConversation() {

		// Clearing first lets repeated calls, one per rebuild, replace the wrappers instead of
		// adding to them.
		if (channelListAndConversations != null && !channelListAndConversations.isEmpty()) {
			channelListAndConversations.clear();
		}

		if (eventChannels != null && !eventChannels.isEmpty()) {
			for (EventDataEventChannels eventchannleObj : eventChannels) {
				final CustomChannelListAndConversations channelWithConversations = new CustomChannelListAndConversations(eventchannleObj);
				if (channelWithConversations != null) {
					channelListAndConversations.add(channelWithConversations);
				}
			}
		}
		if (channelConversation != null && !channelConversation.isEmpty()) {
			if (!channelListAndConversations.isEmpty()) {
				for (CustomChannelListAndConversations channel : channelListAndConversations) {
					ArrayList<EventDataChannelsConversations> tempChannels = new ArrayList<>();
					for (EventDataChannelsConversations cObject : channelConversation) {

						// For each channel the whole conversation list is scanned once, so work
						// grows with channels times conversations; getChannelId must not be null
						// for any conversation.
						if (channel.getEventChannel() != null && cObject.getChannelId().equalsIgnoreCase(channel.getEventChannel().getId())) {
							tempChannels.add(cObject);
						}
					}
					channel.setChannelsConversationses(tempChannels);
				}
			}
		}
	}

	//initialization of all views of channels screen
	private void initChannelAndConversationListViews() {

		// Without channels only the empty adapter below is created: no drawer adapter, no current
		// channel, no sync and no welcome view.
		if (eventChannels != null && !eventChannels.isEmpty()) {
			eventChannelAdapter = new ChannelListAdapter(
					getActivity(), eventChannels);
			channelsList.setAdapter(eventChannelAdapter);
			eventChannelAdapter.notifyDataSetChanged();
			channelTitle.setText("# " + eventChannels.get(0).getName());
			currentChannelID = eventChannelAdapter.getItem(0).getId();
			// selectedPosition is a static field of ChannelListAdapter, so it is shared by every
			// instance of that adapter.
			ChannelListAdapter.selectedPosition = 0;
			// setAlreadyOpened needs currentChannelID, which is set just above, and writes the
			// opened flag into stored event data for the first channel.
			if (!eventChannels.get(0).isAlreadyOpened()) {
				converationList.setSelection(0);
				setAlreadyOpened();
			}
			// get(0) needs at least one multilingual entry whenever the list is present; without a
			// short description the description box keeps its current text.
			if (eventChannels.get(0) != null && eventChannels.get(0).getMultiLingual() != null
					&& eventChannels.get(0).getMultiLingual().get(0) != null && eventChannels.get(0).getMultiLingual().get(0).getDescriptionShort() != null) {
				description = eventChannels.get(0).getMultiLingual().get(0).getDescriptionShort();
				channel_description.setText(description);
			}
		}
		// An adapter is made even when there are no messages, so the send button can attach it
		// later when the list view has none.
		conversationListAdapter = new ConversationListAdapter(
				getActivity(), selectedChannelConversation);
		setProfileDetailClickCallback();


		if (eventChannels != null && !eventChannels.isEmpty() && eventChannels.size() > 0) {
			if (channelConversation != null && channelConversation.size() > 0) {
				// Messages are taken in the sorted order of channelConversation, oldest first, so
				// the list reads top to bottom in time order.
				for (int i = 0; i < channelConversation.size(); i++) {
					if (channelConversation.get(i).getChannelId()
							.equalsIgnoreCase(eventChannels.get(0).getId())) {
						if (eventChannels.get(0).getMultiLingual() != null) {
							// The assignments inside the constructor call also store the
							// description and the opened flag in the fields.
							ConversationListWithHeaders obj = new ConversationListWithHeaders(channelConversation.get(i), description = eventChannels.get(0).getMultiLingual().get(0).getDescriptionShort(), isAlreadyOpened = eventChannels.get(0).isAlreadyOpened(), eventChannels.get(0).isAllMessagesLoaded(), eventChannels.get(0).getCreatedDate
							());
							selectedChannelConversation.add(obj);
							// Marks that the first channel's messages were loaded from cache, so
							// the first successful sync sends channelUpdate.
							isFirst = true;
						} else {
							ConversationListWithHeaders obj = new ConversationListWithHeaders(channelConversation.get(i), "", eventChannels.get(0).isAlreadyOpened(), eventChannels.get(0).isAllMessagesLoaded(), eventChannels.get(0).getCreatedDate
							());
							selectedChannelConversation.add(obj);
							isFirst = true;
						}
					}
				}
				if (description != null && !description.equalsIgnoreCase("")) {
					channel_description.setText(description);
				}
				// A channel not opened before shows the new-feed marker, which hides when tapped;
				// an opened one hides it.
				if (!eventChannels.get(0).isAlreadyOpened()) {

					TranslateAnimation anim = new TranslateAnimation(
							0,
							0,
							-150,
							0);
					anim.setInterpolator(new BounceInterpolator());
					anim.setRepeatCount(0);
					anim.setDuration(1000);
					iv_create_new_feed_image.setVisibility(View.VISIBLE);

				} else {
					iv_create_new_feed_image.setVisibility(View.GONE);
				}

				// This adapter replaces the one made above; it is the one attached to the list
				// view and given the profile-click and load-more callbacks.
				conversationListAdapter = new ConversationListAdapter(
						getActivity(), selectedChannelConversation);
				converationList.setAdapter(conversationListAdapter);
				setProfileDetailClickCallback();
				setConversationListAdapterLoadMoreListener();

			}
			// Sync starts for the first channel whether or not there are cached conversations.
			startSync();
			// With no cached messages the welcome view replaces the list and the spinner is
			// hidden; otherwise the spinner is left for the sync listener to hide.
			if (selectedChannelConversation.isEmpty()) {
				welcome_bg.setVisibility(View.VISIBLE);
				layout_activity_search_progress.setVisibility(View.GONE);
				converationList.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * A channel pick is handled by the adapter's callback, not by the list's item click. It
	 * records the position, cancels any pending switch and closes the drawer, and the switch task
	 * starts only when the drawer has closed.
	 */
	private void setOnClickListenerOfChannelsListView() {
		if (eventChannelAdapter != null) {
			//listener for channel item click
			eventChannelAdapter
					.setChannelItemClick(new ChannelsSwitchCallback() {

						@Override
						public void channelItemClick(
								final int position) {
							ChannelListAdapter.selectedPosition = position;
							isAlreadyExecuting = true;

							if (channelTask != null)
								channelTask.cancel(true);
							// A new drawer listener replaces the previous one on every pick, so
							// only the latest picked position is used when the drawer closes.
							drawerLayout
									.setDrawerListener(new DrawerLayout.DrawerListener() {

										@Override
										public void onDrawerStateChanged(int newState) {

										}

										@Override
										public void onDrawerSlide(View drawerView, float slideOffset) {
										}

										@Override
										public void onDrawerOpened(View drawerView) {
										}

										@Override
										public void onDrawerClosed(View drawerView) {
											// isAlreadyExecuting is cleared at the end of
											// onPostExecute, so closing the drawer again without a
											// new pick does nothing.
											if (isAlreadyExecuting) {
												channelTask = new ChannelSwichedTask();
												channelTask.execute(position);
											}

										}

									});

							drawerLayout.closeDrawer(channelsList);

						}
					});
		}
		// The list's own item click only moves the selection; switching channels goes through the
		// adapter callback above.
		channelsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				parent.setSelection(position);
			}
		});
	}

	private void setOnChannelSlidingMenuButtonClickListener() {

		channelsSlidingMenu_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The host's channels button toggles the drawer that holds the channel list.
				if (!drawerLayout.isDrawerOpen(channelsList)) {
					drawerLayout.openDrawer(channelsList);
				} else {
					drawerLayout.closeDrawer(channelsList);
				}

			}
		});

	}

	//listener for message send buttn
	private void setClickListenerOfMessageSendButton() {
		// A message is posted only with a profile that has an email and only when the box has
		// text. It is sent to the channel manager first and then added at once to the local list
		// with the id local and an empty created date.
		layout_send_message.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				converationList.setSelection(converationList.getCount());

				AttendiProfileResponse
						attendiProfile = DALDENIXNetworkingManager
						.getDALDENIXNetworkingManager()
						.getAttendiProfile();

				// getRecord() must not be null whenever a profile exists. Without an email the
				// user is sent to ProfileActivity, with AppController flags marking the channels
				// screen as where the request came from, and nothing is posted.
				if (attendiProfile == null
						|| attendiProfile.getRecord().getEmail() == null
						|| attendiProfile.getRecord().getEmail().isEmpty()) {
					AppController
							.setProfileDetailSelection("PROFILE_DETAIL");
					final Intent i = new Intent(getActivity(),
							ProfileActivity.class);

					AppController.setIsFromChannelUpdate(true);
					startActivity(i);
					AppController
							.setEventProfileDetailBack("CHANNELS");
					return;
				}

				// Only an empty box is ignored; text made of spaces alone is still sent.
				if (et_type_message.getText() == null
						|| et_type_message.getText().toString()
						.equalsIgnoreCase(""))
					return;

				welcome_bg.setVisibility(View.GONE);
				converationList.setVisibility(View.VISIBLE);
				// The post uses the current channel and the event's organizer id; the local copy
				// below is built from the same text before the box is cleared.
				DALDENIXChannelManager
						.getDALDENIXManager()
						.postConversation(
								attendiProfile.getRecord().getId(),
								et_type_message.getText()
										.toString(),
								ed.getOrganizerId(),
								currentChannelID);
				// This local description shadows the field, so posting does not change the
				// description shown for the channel.
				String description = "";
				// The channel is found by index in the event data, and the same index is read from
				// eventChannels, so both lists must hold the channels in the same order.
				for (int i = 0; i < ed.getEventChannels().size(); i++) {
					if (ed.getEventChannels()
							.get(i)
							.getId()
							.equalsIgnoreCase(
									currentChannelID)) {
						if (ed.getEventChannels().get(i)
								.getMultiLingual() != null) {
							description = ed
									.getEventChannels()
									.get(i)
									.getMultiLingual()
									.get(0)
									.getDescriptionShort();
						}
						isAlreadyOpened = eventChannels
								.get(i).isAlreadyOpened();

						isAllMessagesLoaded = eventChannels
								.get(i)
								.isAllMessagesLoaded();
						channelCreateDate = eventChannels
								.get(i).getCreatedDate();
					}

				}

				EventDataChannelsConversations channelsConversations = new EventDataChannelsConversations();
				channelsConversations.setAttendeeName(attendiProfile.getRecord().getName());
				channelsConversations.setChannelId(currentChannelID);
				channelsConversations.setText(et_type_message.getText().toString());
				channelsConversations.setId("local");
				channelsConversations.setCreatedDate("");
				channelsConversations.setDp(attendiProfile.getRecord().getImageUrl());
				channelsConversations.setAttendeeId(attendiProfile.getRecord().getId());

				if (channelsConversations != null) {
					selectedChannelConversation
							.add(new ConversationListWithHeaders(
									channelsConversations,
									description, isAlreadyOpened,
									isAllMessagesLoaded,
									channelCreateDate));
					// The list view may have no adapter when the channel started with no messages,
					// so the adapter is attached on the first post.
					if (converationList.getAdapter() == null)
						converationList
								.setAdapter(conversationListAdapter);
					conversationListAdapter
							.notifyDataSetChanged();
				}
				isPost = true;
				converationList.setSelection(converationList
						.getCount());
				// Clearing the text fires the watcher, which turns the send label gray again.
				et_type_message.setText("");
				et_type_message.setHint("Type your message..");

			}
		});
	}

	/**
	 * The fan-out listener is set on the activity returned by
	 * SuperBaseActivity.getSuperBaseActivity().
	 */
	private void setFanOutCallback() {
		SuperBaseActivity.getSuperBaseActivity().setFanOutListener(new FanOutListener() {
			@Override
			public void newMessageRecevied(EventDataChannelsConversations CC) {
				newMsgRecevied(CC);
			}
		});
	}

	/**
	 * The message passed in is not read; the list is rebuilt from stored event data and the
	 * current channel's post count is reset, since its messages are on screen.
	 */
	private void newMsgRecevied(final EventDataChannelsConversations CC) {
		// runOnUiThread runs the block at once when called on the main thread and otherwise posts
		// it there.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				replaceConversationWithNewConversation();
				resetChannelPostCounter();
				converationList.setSelection(converationList
						.getCount());
			}
		});

	}

	/**
	 * A row tap opens the poster's detail through the host's eventChannelReplaceFragment, but only
	 * when the poster's id is in the loaded attendee list; with no list loaded, taps do nothing.
	 */
	private void setConversationListViewClickListener() {
		converationList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent,
											View view,
											int position, long id) {
						ConversationListWithHeaders conversationListWithHeaders =
								conversationListAdapter
										.getItem(position);
						String attendeeId = conversationListWithHeaders.getEventDataChannelsConversations().getAttendeeId();
						if (al == null || al.getContent().size() <= 0) {
							return;
						}
						for (AttendeeDetail att : al.getContent()) {
							if (att.getId().equals(attendeeId)) {
								mListener.eventChannelReplaceFragment(
										"PEOPLE_DETAIL", attendeeId);
								break;
							}
						}
					}
				});

	}

	//getting of attendi list
	public void getLocalAttendiList() {
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendiList(true);
				// This replaces any profile listener on the networking manager; only attendList
				// stores anything, and the other callbacks only log or do nothing.
				DALDENIXNetworkingManager.getDALDENIXNetworkingManager().setiAttendiProfileListener(new IAttendiProfileListener() {
					@Override
					public void singleAttendiDetail(SingleAttendiDetail singleAttendiDetail) {
						Log.i("data Recieved", "singleAttendiDetail");
					}

					@Override
					public void attendSearch(AttendiSearch attendiSearch) {

					}

					@Override
					public void attendProfileCreated(AttendiProfileResponse attendiProfileResponse) {
						Log.i("data Recieved", "attendProfileCreated");
					}

					@Override
					public void attendList(AttendiList attendiList) {
						al = attendiList;
						Log.i("data Recieved", "attendList");
					}

					@Override
					public void attendeeById(ParticipantDetail apd) {

					}

					@Override
					public void attendProfileJoined(AttendiProfileResponse attendiProfileResponse) {
						Log.i("data Recieved", "attendProfileJoined");
					}

					@Override
					public void attendProfileUpdated(AttendiProfileResponse attendiProfileResponse) {
						Log.i("data Recieved", "attendProfileUpdated");
					}

					@Override
					public void attendProfileError(String s) {
						Log.i("data Recieved", "attendProfileError");
					}

					@Override
					public void myProfileError(String s) {

					}

					@Override
					public void myProfileCreated(MyProfileResponse myProfileResponse) {

					}

					@Override
					public void myProfileUpdated(MyProfileResponse myProfileResponse) {

					}
				});
			}
		});
	}

	//getting of sorted channels and conversations
	private List<EventDataChannelsConversations> sortConversationListByDate(
			List<EventDataChannelsConversations> eventDataChannelsConversations) {

		// The comparator orders newest first and the reverse then gives oldest first: for messages
		// at nine and ten o'clock, compare(ten, nine) is -1, giving ten then nine, which the
		// reverse turns into nine then ten. Both dates must parse, since stringToDate returns null
		// on failure. The list is sorted in place and also returned.
		if (eventDataChannelsConversations != null
				&& !eventDataChannelsConversations.isEmpty()) {
			Collections.sort(eventDataChannelsConversations,
					new Comparator<EventDataChannelsConversations>() {
						@Override
						public int compare(
								EventDataChannelsConversations lhs,
								EventDataChannelsConversations rhs) {
							Date leftDate = stringToDate(
									lhs.getCreatedDate());
							Date rightDate = stringToDate(
									rhs.getCreatedDate());
							return leftDate.getTime() > rightDate.getTime() ? -1
									: (leftDate.getTime() < rightDate
									.getTime()) ? 1 : 0;
						}
					});
			Collections.reverse(eventDataChannelsConversations);
		}
		return eventDataChannelsConversations;
	}

	private void getReverseSortedListByDate() {
		Collections.sort(selectedChannelConversation,
				new Comparator<ConversationListWithHeaders>() {
					@Override
					public int compare(ConversationListWithHeaders lhs,
									   ConversationListWithHeaders rhs) {
						Date leftDate = stringToDate(
								lhs.getEventDataChannelsConversations()
										.getCreatedDate());
						Date rightDate = stringToDate(
								rhs.getEventDataChannelsConversations()
										.getCreatedDate());
						return leftDate.getTime() > rightDate.getTime() ? -1
								: (leftDate.getTime() < rightDate.getTime()) ? 1
								: 0;
					}
				});
		Collections.reverse(selectedChannelConversation);
	}

	private void setConversationListAdapterLoadMoreListener() {
		// The callback lives on the adapter instance, so this must be called again for each new
		// ConversationListAdapter.
		conversationListAdapter.setLoadMoreConversations(new LoadListener() {
			@Override

			public void trigerForLoadMoreConversations() {
				conversationLoadMore();
			}
		});
	}

	//tracking of keyboard visibility
	public void keyboardVisibilityListenere(final View v) {
		final View activityRootView = v.findViewById(R.id.layout_alert_main_container);

		activityRootView
				.getViewTreeObserver()
				.addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {

								Rect r = new Rect();
								activityRootView
										.getWindowVisibleDisplayFrame((r));

								// For example, a root view 1920 pixels tall with a visible frame
								// 1100 pixels tall gives 820, so the keyboard counts as shown; a
								// gap of 100 or less counts as hidden.
								int heightDiff = activityRootView
										.getRootView().getHeight()
										- (r.bottom - r.top);
								if (heightDiff > 100) {
									// If change more than 100 pixels in height
									// Consider as keyboard is visible
									isKeyboardHidden = false;
								} else if (heightDiff <= 100) {
									isKeyboardHidden = true;
								}
							}
						});
	}

	/**
	 * Returns the on-screen row for a visible position, or asks the adapter for a new row with no
	 * convert view when the position is off screen. For example, with first visible position 3 and
	 * five children, positions 3 to 7 are on screen and position 5 is child index 2.
	 */
	public View getViewByPosition(int pos, ListView listView) {
		final int firstListItemPosition = listView.getFirstVisiblePosition();
		final int lastListItemPosition = firstListItemPosition
				+ listView.getChildCount() - 1;

		if (pos < firstListItemPosition || pos > lastListItemPosition) {
			return listView.getAdapter().getView(pos, null, listView);
		} else {
			final int childIndex = pos - firstListItemPosition;
			return listView.getChildAt(childIndex);
		}
	}

	// reset post counter on selection of channel.
	public void resetChannelPostCounter() {
		EventData evntData = DALDENIXDataManager.getDALDENIXManager()
				.getEventData();
		//traversing in all channels
		for (int i = 0; i < evntData.getEventChannels().size(); i++) {
			if (evntData.getEventChannels().get(i).getId()
					.equalsIgnoreCase(currentChannelID)) {
				evntData.getEventChannels().get(i).setPostCount(0);
			}
		}
		DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(evntData);
		if (eventChannelAdapter != null)
			eventChannelAdapter.notifyDataSetChanged();
	}

	/**
	 * Same read, change and save steps as resetChannelPostCounter, marking the current channel as
	 * fully loaded so headers built later carry that flag.
	 */
	public void setAllMessagesLoaded() {
		EventData evntData = DALDENIXDataManager.getDALDENIXManager()
				.getEventData();
		for (int i = 0; i < evntData.getEventChannels().size(); i++) {
			if (evntData.getEventChannels().get(i).getId()
					.equalsIgnoreCase(currentChannelID)) {
				evntData.getEventChannels().get(i)
						.setAllMessagesLoaded(true);
			}
		}
		DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(evntData);

	}

	/**
	 * Same read, change and save steps, marking the current channel as opened in stored data; the
	 * in-memory channel objects are updated separately where needed.
	 */
	public void setAlreadyOpened() {
		EventData evntData = DALDENIXDataManager.getDALDENIXManager()
				.getEventData();
		for (int i = 0; i < evntData.getEventChannels().size(); i++) {
			if (evntData.getEventChannels().get(i).getId()
					.equalsIgnoreCase(currentChannelID)) {
				evntData.getEventChannels().get(i)
						.setAlreadyOpened(true);
			}
		}
		DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(evntData);

	}

	/**
	 * Every Z in the text is replaced with -0 before parsing with a pattern whose zone field is Z.
	 * On a parse failure the stack trace is printed and null is returned; a null input throws at
	 * replace. A new formatter is made for each call.
	 */
	public Date stringToDate(String date) {
		Date d = null;
		SimpleDateFormat sdf = null;
		String s = date.replace("Z", "-0");

		sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

		try {
			d = sdf.parse(s);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;

	}

	/**
	 * Each load-more request replaces the sync manager's load-more listener, then asks for more
	 * conversations of the current channel with the organizer id and the adapter's getTime()
	 * value.
	 */
	private void conversationLoadMore() {
		//listener for getting of converstation load more
		DALDENIXSyncManager.getDALDENIXSyncManager().setConversationLoadMore(
				new ConversationLoadMore() {
					@Override
					public void loadMoreComplete(
							final ArrayList<EventDataChannelsConversations> oldConversation,
							boolean isLoadmore) {
						// When isLoadmore is false the result is ignored. An empty result means
						// nothing older exists: the button is hidden and the channel is marked
						// fully loaded in the adapter and in stored data. Otherwise the list is
						// rebuilt from stored event data.
						if (isLoadmore) {
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (oldConversation.size() == 0) {
										// The load-more button is looked for in the row at
										// position 0, the top of the list.
										Button load_more = (Button) getViewByPosition(
												0, converationList)
												.findViewById(
														R.id.btn_load_more);
										load_more.setVisibility(View.GONE);
										conversationListAdapter.isAllConversationsLoaded = true;
										setAllMessagesLoaded();
										Toast.makeText(getActivity(),
												"All Conversation Loaded.",
												Toast.LENGTH_LONG).show();

									} else {
										replaceConversationWithNewConversation();

									}
								}
							});
						}
					}

					@Override
					public void loadMoreFailed(
							final String Exception) {
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getActivity(),
										"Exception" + Exception,
										Toast.LENGTH_LONG).show();
							}
						});
					}
				});

		DALDENIXSyncManager.getDALDENIXSyncManager().loadMoreConversations(
				ed.getOrganizerId(),
				currentChannelID,
				conversationListAdapter.getTime());
	}

	/**
	 * Replaces the sync listener each time it is called. After a successful sync the list is
	 * rebuilt, and channelUpdate is sent once after a channel switch or the first load.
	 * isSyncInProgress is a global flag that is cleared on success and on syncError.
	 */
	public void startSync() {
		DALDENIXSyncManager.getDALDENIXSyncManager().setChannelConversationSyncListener(new ChannelConversationSyncListener() {
			@Override
			public void syncCompleted(boolean isConversationSync) {
				// A completion with isConversationSync false leaves isSyncInProgress set and the
				// spinner as it was.
				if (isConversationSync) {
					AppController.isSyncInProgress = false;
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							replaceConversationWithNewConversation();
							if (isChannelSwitch || isFirst) {
								DALDENIXChannelManager.getDALDENIXManager()
										.channelUpdate(currentChannelID);
								isFirst = false;
								isChannelSwitch = false;
							}
							layout_activity_search_progress
									.setVisibility(View.GONE);

							if (newChannelConversationses != null && !newChannelConversationses.isEmpty()) {
								for (EventDataChannelsConversations conversation : newChannelConversationses) {
									if (conversation != null)
										newMsgRecevied(conversation);
								}
							}

						}
					});
				}
			}

			@Override
			public void syncError(String errormsg) {
				AppController.isSyncInProgress = false;
				// The sync manager delivers syncError on the main thread, so the view is touched
				// directly.
				layout_activity_search_progress.setVisibility(View.GONE);
			}
		});
		//sync managerr for syncing of channel conversations
		AppController.isSyncInProgress = true;
		DALDENIXSyncManager.getDALDENIXSyncManager().startChannelConversationSync(ed.getOrganizerId(), currentChannelID);
	}

	private void setUpMenu() {
		// A new ResideMenu is attached to the host activity; this runs only when the view is first
		// inflated.
		resideMenu = new ResideMenu(getActivity());
		resideMenu.attachToActivity(getActivity());
		resideMenu.setMenuListener(menuListener);
		resideMenu.setScaleValue(0.6f);
		// Swipe opening is disabled in both directions, so the menu opens only through
		// openMenu(ResideMenu.DIRECTION_LEFT) from the back view.
		resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
		resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
		resideMenu.setShadowVisible(false);

		// create menu items;
		itemEvents = new ResideMenuItem(
				getActivity(),
				R.drawable.sidemenu_btn_events_white,
				"Events");
		itemProfile = new ResideMenuItem(
				getActivity(),
				R.drawable.sidemenu_btn_profile_white,
				"Profile");
		itemAbout = new ResideMenuItem(
				getActivity(),
				R.drawable.sidemenu_btn_about_white,
				"About");

		// Each menu item first calls setInOutEventNavigation(false); Events then finishes the
		// host, returning to the previous screen on the back stack.
		itemEvents.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				AppController.setInOutEventNavigation(false);
				getActivity().finish();

			}
		});
		itemProfile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AppController.setInOutEventNavigation(false);
				AppController.setProfileDetailSelection("PROFILE_DETAIL");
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

		resideMenu.addMenuItem(itemEvents, ResideMenu.DIRECTION_LEFT);
		resideMenu.addMenuItem(itemProfile, ResideMenu.DIRECTION_LEFT);
		resideMenu.addMenuItem(itemAbout, ResideMenu.DIRECTION_LEFT);

		layout_channel_back_view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// inMoreTab, set in onCreateView from the position of the CHANNELS tab, decides
				// between going back to MoreTab and opening the side menu.
				if (inMoreTab) {
					Intent intent = new Intent(getActivity(), MoreTab.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					getActivity().finish();
					// overridePendingTransition(0, 0) right after finish turns off the transition
					// animation for this change of screen.
					getActivity().overridePendingTransition(0, 0);

				} else {
					resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
				}

			}
		});

	}


	/**
	 * Opening the menu puts the bg drawable behind it and a white background on the channel tab;
	 * closing makes the menu background transparent, clears the tab background and sets the window
	 * background to white.
	 */
	private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
		@Override
		public void openMenu() {
			resideMenu.setBackground(R.drawable.bg);
			layout_channel_tab.setBackgroundResource(R.color.white);
		}

		@Override
		public void closeMenu() {

			resideMenu.setBackground(R.color.transparent);

			// View.setBackground exists only from API 16, JELLY_BEAN, so older versions keep the
			// white tab background after the menu closes.
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				layout_channel_tab.setBackground(null);
			}

			getActivity().getWindow().setBackgroundDrawableResource(R.color.white);
		}
	};

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Listeners are cleared so the sync manager and the host activity stop calling into a
		// destroyed fragment. The host is cleared, not the latest SuperBaseActivity, which may
		// already be a new channels screen. The channel conversation sync listener is not cleared.
		DALDENIXSyncManager.getDALDENIXSyncManager().setConversationLoadMore(null);
		DALDENIXSyncManager.getDALDENIXSyncManager().setSyncListener(null);
		((SuperBaseActivity) getActivity()).setFanOutListener(null);

	}

	/**
	 * Runs on the AsyncTask background thread. It builds the new list and posts it to the main
	 * thread to refill selectedChannelConversation, which the adapter on the UI thread reads, and
	 * it only swaps in cached data. position must be
	 * within channelListAndConversations or get() throws.
	 */
	public void channelSwitch(int position) {
		if(!channelListAndConversations.isEmpty()){
			if (channelListAndConversations.get(position) != null) {
				final CustomChannelListAndConversations channelAndConversation = channelListAndConversations.get(position);
				if (channelAndConversation != null && channelAndConversation.getEventChannel() != null) {

					final ArrayList<ConversationListWithHeaders> switchedConversation = new ArrayList<>();

					// The description is replaced only when the channel has multilingual data;
					// otherwise the previous channel's description stays in the field and goes
					// into the new headers.
					if (channelAndConversation.getEventChannel().getMultiLingual() != null) {
						description = channelAndConversation.getEventChannel().getMultiLingual().get(0).getDescriptionShort();
					}

					// These fields are written on the background thread; AsyncTask makes writes in
					// doInBackground visible to onPostExecute, which reads isAlreadyOpened and
					// description.
					isAlreadyOpened = channelAndConversation.getEventChannel().isAlreadyOpened();
					isAllMessagesLoaded = channelAndConversation.getEventChannel().isAllMessagesLoaded();
					channelCreateDate = channelAndConversation.getEventChannel().getCreatedDate();
					if (channelAndConversation != null && channelAndConversation.getChannelsConversationses() != null && !channelAndConversation.getChannelsConversationses().isEmpty()) {
						for (EventDataChannelsConversations conversations : channelAndConversation.getChannelsConversationses()) {
							ConversationListWithHeaders obj = new ConversationListWithHeaders(
									conversations, description,
									isAlreadyOpened, isAllMessagesLoaded,
									channelCreateDate);
							switchedConversation.add(obj);

						}
					}
					// The refill is queued on the main looper, so the list the adapter reads is
					// changed only on the UI thread.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							selectedChannelConversation.clear();
							selectedChannelConversation.addAll(switchedConversation);
							if (conversationListAdapter != null)
								conversationListAdapter.notifyDataSetChanged();
						}
					});
					// isChannelSwitch makes the next successful sync send channelUpdate for this
					// channel as well as the call just below.
					currentChannelID = channelAndConversation.getEventChannel().getId();
					isChannelSwitch = true;

					DALDENIXChannelManager.getDALDENIXManager().channelUpdate(
							currentChannelID);
				}
			}
		}
	}

	//replacement of convstation with new conversation
	private void replaceConversationWithNewConversation() {
		// Rebuilds from stored event data: it rereads channels and conversations, removes
		// duplicates, sorts, regroups by channel and refills selectedChannelConversation with the
		// current channel's messages. The refill replaces locally added posts with whatever stored
		// data holds. If no channel matches currentChannelID, the list is left as it was.
		if (DALDENIXDataManager.getDALDENIXManager().getEventData(
				AppController.getEventId()) != null) {
			//setting of event data to global object
			ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
		}
		if (ed != null && ed.getEventChannels() != null) {
			eventChannels = ed.getEventChannels();
		}

		if (ed != null && ed.getChannelConversation() != null) {
			channelConversation = ed.getChannelConversation();
			getUnique(channelConversation);
			if (channelConversation != null && !channelConversation.isEmpty())
				sortConversationListByDate(channelConversation);
		}
		//inserting into custom channel conversation for handling of channels data
		insertIntoCustomChannelConversation();

		if (channelListAndConversations != null && !channelListAndConversations.isEmpty()) {
			for (final CustomChannelListAndConversations channel : channelListAndConversations) {
				if (channel != null && channel.getEventChannel() != null && channel.getEventChannel().getId() != null) {
					if (channel.getEventChannel().getId().equalsIgnoreCase(currentChannelID)) {
						{

							// The list is cleared only once a matching channel is found.
							selectedChannelConversation.clear();
							String description = "";
							if (channel.getEventChannel().getMultiLingual() != null) {
								description = channel.getEventChannel().getMultiLingual().get(0).getDescriptionShort();
							}
							isAlreadyOpened = channel.getEventChannel().isAlreadyOpened();
							isAllMessagesLoaded = channel.getEventChannel().isAllMessagesLoaded();
							channelCreateDate = channel.getEventChannel().getCreatedDate();
							if (channel.getChannelsConversationses() != null && !channel.getChannelsConversationses().isEmpty()) {
								for (EventDataChannelsConversations conversations : channel.getChannelsConversationses()) {
									ConversationListWithHeaders obj = new ConversationListWithHeaders(
											conversations, description,
											isAlreadyOpened, isAllMessagesLoaded,
											channelCreateDate);
									selectedChannelConversation.add(obj);

								}
							}
						}
					}
				}
			}
		}
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (conversationListAdapter != null)
					conversationListAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Keeps the first conversation for each id and drops null entries; for ids a, b, a it keeps
	 * the first a and b. HashMap order is arbitrary, so callers sort afterwards. It always refills
	 * the field channelConversation, whichever list is passed; both callers pass that field.
	 */
	private void getUnique(
			List<EventDataChannelsConversations> conversation) {
		Map<String, EventDataChannelsConversations> map = new HashMap<>();
		if (conversation != null && !conversation.isEmpty()) {
			for (EventDataChannelsConversations obj : conversation) {
				if (obj != null) {
					String key = obj.getId();
					if (!map.containsKey(key)) {
						map.put(key, obj);
					}
				}
			}
		}

		Collection<EventDataChannelsConversations> uniqueConversations = map
				.values();
		channelConversation.clear();
		channelConversation.addAll(uniqueConversations);

	}

	private boolean getUniqueEntrieOFList(
			List<EventDataChannelsConversations> localConversations,
			String remoteId) {
		boolean isFound = false;
		if (localConversations != null && !localConversations.isEmpty()) {
			for (EventDataChannelsConversations conver : localConversations) {
				if (remoteId.equalsIgnoreCase(conver.getId())) {
					isFound = true;
					break;
				}
			}
		}
		return isFound;

	}

	/**
	 * The interpolator steps the animation in 15 frames per one-second cycle: floor(input * 15) /
	 * 15 turns input 0.5 into 7/15, about 0.467, so the spinner jumps between frames instead of
	 * moving smoothly.
	 */
	private void loader() {
		Animation animation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.progress_anim);
		animation.setDuration(1000);
		iv_progress_spinner_activity_search.startAnimation(animation);
		animation.setInterpolator(new Interpolator() {
			private final int frameCount = 15;

			@Override
			public float getInterpolation(float input) {
				return (float) Math.floor(input * frameCount) / frameCount;
			}
		});

	}

	/**
	 * Like the row click, but opens EventChannnelProfileDetailActivity with the attendee id in the
	 * extra peopleId; it must be set again for each new adapter.
	 */
	private void setProfileDetailClickCallback() {
		//listener for handling of click evemt
		conversationListAdapter
				.setChannelProfileDetailClickCallback(new ChannelProfileDetailClickCallback() {

					@Override
					public void conversationItemClickListener(
							ConversationListWithHeaders conversationListWithHeaders) {
						String attendeeId = conversationListWithHeaders.getEventDataChannelsConversations().getAttendeeId();
						if (al == null || al.getContent().size() <= 0)
							return;
						for (AttendeeDetail att : al.getContent()) {
							if (att.getId().equals(attendeeId)) {

								Intent i = new Intent(
										getActivity(),
										EventChannnelProfileDetailActivity.class);
								i.putExtra("peopleId", attendeeId);
								startActivity(i);
								break;

							}
						}
					}
				});
	}


	//asychnc tasks
	private class ChannelSwichedTask extends AsyncTask<Integer, Void, Integer> {

		@Override
		protected Integer doInBackground(Integer... params) {
			// The position is returned so onPostExecute reads the same channel wrapper that
			// channelSwitch used.
			if (params != null && params.length > 0)
				channelSwitch(params[0]);
			return params[0];
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The spinner shows while the switch runs; onPostExecute hides it, and startSync's
			// listener hides it again after the sync.
			layout_activity_search_progress.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onPostExecute(Integer result) {
			// The welcome view replaces the list when the new channel has no cached messages.
			if (selectedChannelConversation.isEmpty()) {
				welcome_bg.setVisibility(View.VISIBLE);
				converationList.setVisibility(View.GONE);
			} else {
				welcome_bg.setVisibility(View.GONE);
				converationList.setVisibility(View.VISIBLE);
			}

			if (!channelListAndConversations.isEmpty()) {
				if (channelListAndConversations.get(result) != null) {
					final CustomChannelListAndConversations channelAndConversation = channelListAndConversations.get(result);
					channelTitle
							.setText("# "
									+ channelAndConversation.getEventChannel()
									.getName());

					// When the channel was not opened before, it is marked opened in storage and in
					// memory, and the new-feed marker is shown.
					if (!isAlreadyOpened) {
						setAlreadyOpened();
						channelAndConversation.getEventChannel()
								.setAlreadyOpened(true);
						iv_create_new_feed_image.setVisibility(View.VISIBLE);
						// An unopened channel is shown from its first message.
						converationList.setSelection(0);

					} else {
						iv_create_new_feed_image.setVisibility(View.GONE);
					}
				} else {
					iv_create_new_feed_image.setVisibility(View.GONE);
				}
			}else{
				iv_create_new_feed_image.setVisibility(View.GONE);
			}
			// A new adapter is built only when there are messages; otherwise the previous adapter
			// stays on the list view.
			if (!selectedChannelConversation.isEmpty()) {
				conversationListAdapter = new ConversationListAdapter(
						getActivity(), selectedChannelConversation);
				converationList.setAdapter(conversationListAdapter);
				setProfileDetailClickCallback();
				setConversationListAdapterLoadMoreListener();
			}


			// Looks up the same channel_title view as the field and sets its color to white.
			final TextView channelTitle = (TextView) view
					.findViewById(R.id.channel_title);

			channelTitle
					.setTextColor(getResources().getColor(R.color.white));
			isAlreadyExecuting = false;

			if (description != null && !description.equalsIgnoreCase("")) {
				channel_description.setText(description);
			}

			// resetChannelPostCounter and startSync use the currentChannelID that channelSwitch
			// set on the background thread.
			resetChannelPostCounter();
			startSync();
			isAlreadyExecuting = false;

			layout_activity_search_progress.setVisibility(View.GONE);

		}
	}
}
