package com.app.daldenix.nvolv.Event.Tabs.Resources.Adapter.v2;

import android.content.Context;

import com.app.daldenix.nvolv.Event.Tabs.Resources.Adapter.ResourcesListViewAdapter;
import com.daldenix.model.eventdata.EventDataResource;

import java.util.ArrayList;

/**
 * The resource rows of the v2 Resources screen: title and type icon, one per resource in list
 * order.
 */
public class MD_ResourcesListViewAdapter extends ResourcesListViewAdapter {

    /**
     * All behaviour comes from ResourcesListViewAdapter. The given list is passed straight on and
     * is not copied here.
     */
    public MD_ResourcesListViewAdapter(Context context, ArrayList<EventDataResource> resources) {
        super(context, resources);
    }
}
