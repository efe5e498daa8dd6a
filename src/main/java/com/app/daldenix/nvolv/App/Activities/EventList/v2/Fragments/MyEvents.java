/*
 * Shows, in one tab, the events the data manager reports as downloaded, either as a vertical list
 * or as an empty-state message. onAttach captures the shared app data once, onCreateView inflates
 * and caches the view with its list and message widgets, and onResume rebuilds the list each time
 * the fragment returns to the foreground. The input is the shared search result from
 * EventListUtils when one is set, otherwise the full event list. EventListUtils does the filtering
 * and the date sort.
 */
package com.app.daldenix.nvolv.App.Activities.EventList.v2.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.EventList.v2.Adapter.EventsListAdapter;
import com.app.daldenix.nvolv.App.Activities.EventList.v2.utils.EventListUtils;
import com.app.daldenix.nvolv.App.Utils.v2.AppTextUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEvent;
import com.daldenix.model.appdata.AppData;

import java.util.ArrayList;

public class MyEvents extends Fragment {
    private RecyclerView events_list;
    private TextView empty_list;
    private EventsListAdapter eventListAdapter;
    private LinearLayoutManager mLayoutManager;
    private Context context;
    private View view;
    /**
     * Set only in onAttach, and only when both the manager and its app data exist; while it is
     * null, onResume leaves the views untouched.
     */
    private AppData appData;
    public MyEvents() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getAppData() != null) {
            appData = DALDENIXDataManager.getDALDENIXManager().getAppData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused when the fragment's view is created
        // again, so the widgets are looked up only once.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my_events, container, false);
            events_list = (RecyclerView) view.findViewById(R.id.events_list);
            empty_list = (TextView) view.findViewById(R.id.empty_list);

        } else {
            // A reused view may still be attached to its previous container, and Android refuses
            // to add a view that already has a parent, so it is detached before being returned.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            } else {
                ((ViewGroup) view).removeView(view);
            }
        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        if (appData != null) {
            if (appData.getEvents_list() != null && !appData.getEvents_list().isEmpty()) {
                ArrayList<AppConfigEvent> joinedEvents = new ArrayList<>();

                // A search result, even an empty one, takes priority over the full event list as
                // the input for this tab.
                if(EventListUtils.getSearchedEvents()!=null){
                    joinedEvents = EventListUtils.getEventsOfMyEventTab(context, EventListUtils.getSearchedEvents());
                }else {
                    joinedEvents = EventListUtils.getEventsOfMyEventTab(context, appData.getEvents_list());
                }
                // A new adapter and layout manager are built on every resume, so the list reflects
                // downloads or searches made while the fragment was paused.
                if (joinedEvents != null && joinedEvents.size() > 0) {
                    eventListAdapter = new EventsListAdapter(context, joinedEvents, events_list);
                    mLayoutManager = new LinearLayoutManager(context);
                    events_list.setLayoutManager(mLayoutManager);
                    events_list.setItemAnimator(new DefaultItemAnimator());
                    events_list.setAdapter(eventListAdapter);
                    events_list.setVisibility(View.VISIBLE);
                    empty_list.setVisibility(View.GONE);

                } else {
                    // Falls back to a built-in English message when the configured
                    // EVENT_LIST_EMPTY text is missing or blank.
                    String empty_list_text = AppTextUtils.getAlertTag("EVENT_LIST_EMPTY");
                    if (empty_list_text == null || empty_list_text.equalsIgnoreCase("") ) {
                        empty_list_text = "There is no event to show";
                    }
                    events_list.setVisibility(View.GONE);
                    empty_list.setVisibility(View.VISIBLE);
                    empty_list.setText(empty_list_text);

                }
            } else {
                // Reached when the app data holds no events at all, before any filtering.
                String empty_list_text = AppTextUtils.getAlertTag("EVENT_LIST_EMPTY");
                if (empty_list_text == null || empty_list_text.equalsIgnoreCase("") ) {
                    empty_list_text = "There is no event to show";
                }
                empty_list.setVisibility(View.VISIBLE);
                empty_list.setText(empty_list_text);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
