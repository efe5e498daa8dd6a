/*
 * Fragment that shows one page of people in a GridView and opens a person's sessions when a cell
 * is tapped. The host activity, the list and the promotion flag arrive through the constructor,
 * and onCreateView uses them to pick the column count and build a GridAdapter over the list. Taps
 * go to onGridItemClick, which looks the person up by position in the same list, stores that
 * person's session ids in AppController and then starts SessionSpeakers with the person's id.
 */
package com.app.daldenix.nvolv.CustomViews.v2.SpeakerPaginationControl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.SessionSpeakers;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ProgramUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.model.eventdata.EventPersonals;

import java.util.ArrayList;

/**
 * Suppresses the lint check on fragments that declare a constructor with arguments, as this one
 * does.
 */
@SuppressLint("ValidFragment")
public class SpeakerPageGridView extends Fragment {
    /**
     * Not set by newInstance; each call to newInstance creates its own instance.
     */
    public static SpeakerPageGridView selfFraG = null;
    ArrayList<EventPersonals> featured_personnel_list = new ArrayList<EventPersonals>();
    private Activity activity;
    private GridView mGridView;
    private GridAdapter mGridAdapter;
    /**
     * True gives a three-column grid and false a two-column grid.
     */
    private boolean isPromtion;

    public ArrayList<EventPersonals> getFeatured_personnel_list() {
        return featured_personnel_list;
    }

    public void setFeatured_personnel_list(ArrayList<EventPersonals> featured_personnel_list) {
        this.featured_personnel_list = featured_personnel_list;
    }

    public SpeakerPageGridView(Activity activity, ArrayList<EventPersonals> personalses, boolean isPromtion){
        this.activity = activity;
        this.featured_personnel_list = personalses;
        this.isPromtion = isPromtion;
    }

    public static SpeakerPageGridView newInstance(Activity activity, ArrayList<EventPersonals> personalses, boolean isPromtion) {
        // Each call creates a new instance that uses its own arguments.
        return new SpeakerPageGridView(activity, personalses, isPromtion);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.grid_for_pager_view, container, false);

        mGridView = (GridView) rootView.findViewById(R.id.gridView);
        if (isPromtion){
            mGridView.setNumColumns(3);
        } else {
            mGridView.setNumColumns(2);
        }
        // The adapter needs a Context, so without an activity neither the adapter nor the click
        // listener is set, and the grid stays empty.
        if(activity != null){
            // A null list is replaced by an empty one, so the adapter's getCount and the isEmpty
            // check in onActivityCreated never see null.
            if (featured_personnel_list == null){
                featured_personnel_list = new ArrayList<EventPersonals>();
            }
            mGridAdapter = new GridAdapter(activity,
                    featured_personnel_list);
            if(mGridView != null){
                mGridView.setAdapter(mGridAdapter);
            }
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onGridItemClick((GridView)parent, view, position,id);
                }
            });
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Refreshes only when there is data and onCreateView has built an adapter.
        if (featured_personnel_list.isEmpty() == false && mGridAdapter != null){
            mGridAdapter.notifyDataSetChanged();
        }
    }

    // Opens the speaker's session list for the clicked grid item.
    public void onGridItemClick(GridView g, View v, int position, long id) {
        // The position comes from the grid, whose adapter was built on this same list, so the
        // index matches the tapped cell.
        EventPersonals personal = featured_personnel_list.get(position);
        // Entries without a non-empty id open nothing.
        if (personal != null && personal.getId() != null && !personal.getId().equals("")) {
            Intent intent = new Intent(activity, SessionSpeakers.class);
            String speakerID = personal.getId();
            ArrayList<String> speakerSessions = ProgramUtils.getSessionsFromSpeakerId(activity, speakerID);
            // The session ids travel through AppController rather than the intent, which carries
            // only the speaker id under the key "id"; they are stored before startActivity so they
            // are in place when the new screen starts.
            AppController.setSpeakerSessions(speakerSessions);
            intent.putExtra("id", speakerID);
            startActivity(intent);
        }
    }
}
