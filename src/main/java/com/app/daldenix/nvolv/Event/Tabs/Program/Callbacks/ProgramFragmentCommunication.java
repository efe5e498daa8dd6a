/*
 * Declares six void callbacks that pass string ids, titles, a URL or a type to the implementer;
 * only programReplaceFragment adds a boolean, and one takes no arguments.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Callbacks;

public interface ProgramFragmentCommunication {

    void programActivityListReplaceFragment(String ObjectId, String activityTitle);

    void programActivityDetailReplaceFragment(String ObjectId,String eventDataRecords, String activityId);

    void programReplaceFragment(String mTitle, String mUrl, boolean isEscalationRequest);

    void programReplaceFragmentWithWeblink(String objectType, String objectId, String WeblinkId);

    void programReplaceFragmentWithWeblinkForResource();

    void programFinishActivity(String type);

}
