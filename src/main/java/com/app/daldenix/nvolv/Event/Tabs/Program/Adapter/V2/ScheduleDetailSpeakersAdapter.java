package com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.V2;

import com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.FeedbackListViewAdapter;

/**
 * Pager of a session's speakers, one inflated page per group of up to four speakers.
 */
public class ScheduleDetailSpeakersAdapter extends FeedbackListViewAdapter {
}
