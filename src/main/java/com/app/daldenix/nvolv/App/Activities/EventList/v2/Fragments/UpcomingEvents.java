/*
 * Shows, in one tab, the events that are either not downloaded, or downloaded and still upcoming
 * or in progress, as a list or as an empty-state message. It follows the same lifecycle flow as
 * the downloaded-events tab. App data is captured in onAttach, and the view is inflated once and
 * cached in onCreateView. The list is rebuilt in onResume from the shared search result when one
 * exists, otherwise from the full event list. EventListUtils.getEventsOfUpcomingEventsTab does the
 * filtering and orders the events by sort order.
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

public class UpcomingEvents extends Fragment {
    private RecyclerView events_list;
    private TextView empty_list;
    private EventsListAdapter eventListAdapter;
    private LinearLayoutManager mLayoutManager;
    private Context context;
    private View view;
    /**
     * Captured only in onAttach, and only when the manager and its app data both exist; while it
     * is null, onResume changes nothing.
     */
    private AppData appData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;

        if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getAppData() != null) {
            appData = DALDENIXDataManager.getDALDENIXManager().getAppData();
        }
    }


    public UpcomingEvents() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // Uses the same layout as the downloaded-events tab, which provides both the
            // events_list and empty_list widgets; the result is cached for later calls.
            view = inflater.inflate(R.layout.fragment_my_events, container, false);
            events_list = (RecyclerView) view.findViewById(R.id.events_list);
            empty_list = (TextView) view.findViewById(R.id.empty_list);

        } else {
            // Android will not add a view that still has a parent, so the cached view is first
            // removed from its previous container.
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
        // Any exception thrown while filtering or binding is caught and only logged. In that case
        // the views keep whatever state the previous resume left, and the screen does not crash.
        try {

            if (appData != null) {
                if (appData.getEvents_list() != null && !appData.getEvents_list().isEmpty()) {
                    ArrayList<AppConfigEvent> upComingEvents = new ArrayList<>();

                    // Search results, when present, replace the full list as the source to filter,
                    // even when empty.
                    if(EventListUtils.getSearchedEvents()!=null){
                         upComingEvents = EventListUtils.getEventsOfUpcomingEventsTab(context, EventListUtils.getSearchedEvents());
                    }else {
                         upComingEvents = EventListUtils.getEventsOfUpcomingEventsTab(context, appData.getEvents_list());
                    }

                    // The adapter and layout manager are recreated on each resume, so changes to
                    // downloads or to the search result appear when the tab is shown again.
                    if (upComingEvents != null && upComingEvents.size() > 0) {
                        eventListAdapter = new EventsListAdapter(context, upComingEvents, events_list);
                        mLayoutManager = new LinearLayoutManager(context);
                        events_list.setLayoutManager(mLayoutManager);
                        events_list.setItemAnimator(new DefaultItemAnimator());
                        events_list.setAdapter(eventListAdapter);
                        events_list.setVisibility(View.VISIBLE);
                        empty_list.setVisibility(View.GONE);

                    } else {
                        // Uses a built-in English message when the configured EVENT_LIST_EMPTY
                        // text is null or blank.
                        String empty_list_text = AppTextUtils.getAlertTag("EVENT_LIST_EMPTY");
                        if (empty_list_text == null || empty_list_text.equalsIgnoreCase("") ) {
                            empty_list_text = "There is no event to show";
                        }
                        events_list.setVisibility(View.GONE);
                        empty_list.setVisibility(View.VISIBLE);
                        empty_list.setText(empty_list_text);
                    }
                } else {
                    // Taken when the app data has no events at all.
                    String empty_list_text = AppTextUtils.getAlertTag("EVENT_LIST_EMPTY");
                    if (empty_list_text == null || empty_list_text.equalsIgnoreCase("") ) {
                        empty_list_text = "There is no event to show";
                    }
                    empty_list.setVisibility(View.VISIBLE);
                    empty_list.setText(empty_list_text);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


}
