/*
 * Declares a fragment-hosting activity that registers itself as the receiver for the personnel,
 * program, alert and feed tab callback interfaces. Its onCreate only runs the base setup and sets
 * no layout. Every interface override has an empty body, so any call a fragment makes through
 * these interfaces returns without side effects.
 */
package com.app.daldenix.nvolv.App.Activities.NewBase_Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.app.daldenix.nvolv.Event.Tabs.Alert.CallBacks.AlertFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Callbacks.FeedFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Callbacks.PersonnelFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.Program.Callbacks.ProgramFragmentCommunication;

/**
 * Any fragment that casts its host to one of the four callback interfaces can be placed in this
 * activity without a cast failure, because all four are implemented here.
 */
public class NewBaseActivity extends FragmentActivity implements PersonnelFragmentCommunication, ProgramFragmentCommunication, AlertFragmentCommunication, FeedFragmentCommunication {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No content view is set, so the activity shows nothing until something else attaches
        // views or fragments.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void personnelReplaceFragment(String action, String detail, String company, String id) {

    }

    @Override
    public void PersonnelReplaceFragmentWithWeblink(String action, String linkTitle, String linkUrl) {

    }

    @Override
    public void programReplaceFragment(String activityId, String activityEntityID, boolean isBypass) {

    }

    @Override
    public void programActivityListReplaceFragment(String headerTitle, String id) {

    }

    @Override
    public void programActivityDetailReplaceFragment(String activityId, String headerTitle, String activityName) {

    }

    @Override
    public void programReplaceFragmentWithWeblink(String action, String linkTitle, String linkUrl) {

    }

    @Override
    public void programFinishActivity(String programSubTab) {

    }

    @Override
    public void programReplaceFragmentWithWeblinkForResource() {

    }

    @Override
    public void alertReplaceFragment(String action, String headerTitle) {

    }

    @Override
    public void alertUpdateAlertCounterAfterSync() {

    }

    @Override
    public void alertReplaceFragmentWithWeblink(String action, String linkTitle, String linkUrl) {

    }

    @Override
    public void alertReplaceFragmentWithActivityDetail(String activityId, String alertLinkType) {

    }

    @Override
    public void feedReplaceFragment(String action, String headerTitle, String id) {

    }

    @Override
    public void feedReplaceFragmentWithWeblink(String action, String linkTitle, String linkUrl) {

    }
}
