/*
 * Shows, for every downloaded event, its channels grouped under the event's company,
 * newest-updated first, and opens a channel's update screen when a channel row is tapped. Each
 * onResume rebuilds the rows from the data manager and then registers a fan-out listener on the
 * shared SuperBaseActivity, whose incoming messages trigger the same rebuild on the UI thread. The
 * rebuild groups channels per company key, sorts them by parsed updatedAt timestamps, and flattens
 * the groups into header and channel models in the one ArrayList the adapter shares. Leaving for a
 * channel clears the listener, and the next onResume sets it again.
 */
package com.app.daldenix.nvolv.App.Activities.ViewAllChannels;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.SuperBase.SuperBaseActivity;
import com.app.daldenix.nvolv.App.Callbacks.FanOutListener;
import com.app.daldenix.nvolv.App.Models.ChannelsModels.ViewAllChannelUpdatesModel;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEvent;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataChannelsConversations;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class ViewAllChannelsUpdate extends Activity {
    private ListView headerListView;
    private ArrayList<ViewAllChannelUpdatesModel> channelUpdatesModels;
    private ViewAllChannelUpdatesAdapter adapter;
    private View alert_detail_menu_back_view;
    private TextView tv_screen_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_channels_update);

        // This list is the adapter's backing store; setChannelUpdates fills it through adapter.add
        // and adapter.clear.
        channelUpdatesModels = new ArrayList<>();
        adapter = new ViewAllChannelUpdatesAdapter(getApplicationContext(), channelUpdatesModels);
        headerListView = (ListView) findViewById(R.id.channel_updates_list);
        headerListView.setAdapter(adapter);
        alert_detail_menu_back_view = findViewById(R.id.alert_detail_menu_back_view);
        tv_screen_title = (TextView) findViewById(R.id.tv_screen_title);
        tv_screen_title.setTypeface(TextFont.helveticaRegularFont(ViewAllChannelsUpdate.this));
        AdapterView.OnItemClickListener headerListViewClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ViewAllChannelUpdatesModel viewAllChannelUpdatesModel = adapter.getItem(position);
                // Header rows carry no channel and no event id, so only channel rows open the
                // update screen, passing the event and channel ids as extras.
                if(viewAllChannelUpdatesModel.getEventDataEventChannels() != null && viewAllChannelUpdatesModel.getEventId() != null){
                    Intent i = new Intent(ViewAllChannelsUpdate.this,ChannelUpdateActivity.class);
                    i.putExtra("eventId",viewAllChannelUpdatesModel.getEventId());
                    i.putExtra("channelId",viewAllChannelUpdatesModel.getEventDataEventChannels().getId());
                    // Clearing the shared fan-out listener before leaving stops new messages from
                    // rebuilding this hidden list; onResume registers it again on return.
                    SuperBaseActivity.getSuperBaseActivity().setFanOutListener(null);
                    startActivity(i);
                }
            }
        };
        headerListView.setOnItemClickListener(headerListViewClickListener);

        alert_detail_menu_back_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rows are rebuilt before the listener is registered, so the list is current when fan-out
        // updates start, and data changed while away is picked up on return.
        setChannelUpdates();
        fanoutResponse();
    }

    /**
     * Builds the grouped, sorted rows: for example, company A with two channels and an event at
     * index 3 without a company holding one channel give header "A", channel, channel, header "",
     * channel, when A's first channel is the more recent.
     */
    private void setChannelUpdates() {
        final ArrayList<AppConfigEvent> eventsList = DALDENIXDataManager.getDALDENIXManager().getAppData().getEvents_list();
        // listItem maps each company key to its channel list so later events of the same company
        // find it; finalList keeps one single-entry map per key, in first-seen order, for sorting.
        LinkedHashMap<String, ArrayList<ViewAllChannelUpdatesModel>> listItem = new LinkedHashMap<>();
        final ArrayList<LinkedHashMap<String, ArrayList<ViewAllChannelUpdatesModel>>> finalList = new ArrayList<>();
        Map<String, LinkedHashMap<String, ArrayList<ViewAllChannelUpdatesModel>>> sortedMap = new TreeMap<>();

        for (int i = 0; i < eventsList.size(); i++) {
            // Events that are not downloaded are skipped entirely.
            if (DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(eventsList.get(i).getId())) {
                EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(eventsList.get(i).getId());
                ArrayList<ViewAllChannelUpdatesModel> channelsUpdates = new ArrayList<>();
                // A null channel list leaves the group empty instead of failing.
                for (int j = 0; eventData.getEventChannels() != null && j < eventData.getEventChannels().size(); j++) {
                    channelsUpdates.add(new ViewAllChannelUpdatesModel(eventData.getEventChannels().get(j), null,
                            eventData.getName(), eventsList.get(i).getId()));
                }
                try {
                    /** ===========Sorting events channels based on last updated==========**/
                    Collections.sort(channelsUpdates, new Comparator<ViewAllChannelUpdatesModel>() {
                        public int compare(ViewAllChannelUpdatesModel m1, ViewAllChannelUpdatesModel m2) {
                            Date channelUpdatedAtDate1 = stringToDate(m1.getEventDataEventChannels().getUpdatedAt());
                            Date channelUpdatedAtDate2 = stringToDate(m2.getEventDataEventChannels().getUpdatedAt());

                            // A later timestamp returns -1, so the newest channel comes first;
                            // with times 200 and 100, the 200 channel goes ahead.
                            if (channelUpdatedAtDate1.getTime() > channelUpdatedAtDate2.getTime()) {
                                return -1;
                            } else if (channelUpdatedAtDate1.getTime() < channelUpdatedAtDate2.getTime()) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    });
                } catch (Exception e) {
                }

                // Events without a company name get a unique key of "empty" plus the event index,
                // so they do not share one entry, e.g. "empty3". Events of a company already listed
                // add their channels under its entry, so each key has one entry in finalList.
                String company = eventData.getCompanyName() != null && !eventData.getCompanyName().equalsIgnoreCase("") ? eventData.getCompanyName() : "empty" + i;
                // The list stored earlier is the same object held in finalList, so addAll grows
                // that group without a second entry; merged channels follow the first event's
                // sorted ones without being sorted again.
                if (listItem.containsKey(company)) {
                    listItem.get(company).addAll(channelsUpdates);
                    continue;
                }
                listItem.put(company, channelsUpdates);

                LinkedHashMap<String, ArrayList<ViewAllChannelUpdatesModel>> companyItem = new LinkedHashMap<>();
                companyItem.put(company, channelsUpdates);
                finalList.add(companyItem);
            }
        }

        // A failure in the comparator, for instance a null Date from an unparseable timestamp,
        // ends the sort; the catch logs it and the rows are still built from finalList as it then
        // stands.
        try {
            /** ===========Sorting events list based on the first channel's updated time ==========**/
            Collections.sort(finalList, new Comparator<LinkedHashMap<String, ArrayList<ViewAllChannelUpdatesModel>>>() {
                public int compare(LinkedHashMap<String, ArrayList<ViewAllChannelUpdatesModel>> o1, LinkedHashMap<String, ArrayList<ViewAllChannelUpdatesModel>> o2) {
                    // Index 0 is the map's only key, and channel 0 is the newest channel of the
                    // first event stored under it, so groups are ordered by that channel's time,
                    // newest first.
                    Date EventUpdatedAtDate1 = stringToDate(o1.get(o1.keySet().toArray()[0]).get(0).getEventDataEventChannels().getUpdatedAt());
                    Date EventUpdatedAtDate2 = stringToDate(o2.get(o2.keySet().toArray()[0]).get(0).getEventDataEventChannels().getUpdatedAt());
                    if (EventUpdatedAtDate1.getTime() > EventUpdatedAtDate2.getTime()) {
                        return -1;
                    } else if (EventUpdatedAtDate1.getTime() < EventUpdatedAtDate2.getTime()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        /** ===========Adding the sorted array to adapter with company headers==========**/
        adapter.clear();
        for (int i = 0; i < finalList.size(); i++) {
            // Each entry of finalList holds exactly one key, so element 0 of its key set is the
            // company key.
            String key = finalList.get(i).keySet().toArray()[0].toString();
            // Keys made from "empty" plus the index get a header with an empty organizer name,
            // which the adapter still shows as a header row with a blank title.
            if (key.contains("empty")) {
                adapter.add(new ViewAllChannelUpdatesModel(null, "", null, null));
            } else {
                adapter.add(new ViewAllChannelUpdatesModel(null, key, null, null));
            }
            // Each channel is copied into a fresh model with a null organizer name, so the adapter
            // draws it as a channel row under the header just added.
            for (int j = 0; j < finalList.get(i).get(finalList.get(i).keySet().toArray()[0]).size(); j++) {
                adapter.add(new ViewAllChannelUpdatesModel(finalList.get(i).get(finalList.get(i).keySet().toArray()[0]).get(j).getEventDataEventChannels(), null, finalList
                        .get(i).get(finalList.get(i).keySet().toArray()[0]).get(j).getEventName(), (finalList.get(i).get(finalList.get(i).keySet().toArray()[0]).get(j).getEventId())));
                adapter.notifyDataSetChanged();
            }
        }
        // This final refresh also covers the case of no downloaded events, where the loop never
        // runs and only the cleared list must be redrawn.
        adapter.notifyDataSetChanged();
    }

    private void fanoutResponse() {
        // Replaces whatever listener the shared activity held; the rebuild touches the adapter and
        // list view, so it is posted to the UI thread with runOnUiThread.
        SuperBaseActivity.getSuperBaseActivity().setFanOutListener(new FanOutListener() {
            @Override
            public void newMessageRecevied(EventDataChannelsConversations conversations) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The message content is not used; any new message triggers a full rebuild
                        // from the data manager.
                        setChannelUpdates();
                    }
                });

            }
        });
    }

    /**
     * Parses a channel timestamp; on a ParseException the stack trace is printed and null is
     * returned, which makes the callers' comparisons throw and end the surrounding sort.
     */
    public Date stringToDate(String date) {
        Date d = null;
        // The pattern expects a timestamp with milliseconds and a numeric zone offset such as
        // +0000; a new formatter is made on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

}
