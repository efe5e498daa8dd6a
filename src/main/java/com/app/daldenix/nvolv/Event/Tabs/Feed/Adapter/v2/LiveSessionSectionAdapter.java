package com.app.daldenix.nvolv.Event.Tabs.Feed.Adapter.v2;

import com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.FeedbackListViewAdapter;

/**
 * Pager of the feed's live and popular session cards, one inflated card per page.
 */
public class LiveSessionSectionAdapter extends FeedbackListViewAdapter {
}
