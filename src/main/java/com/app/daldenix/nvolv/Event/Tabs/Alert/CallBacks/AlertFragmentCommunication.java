package com.app.daldenix.nvolv.Event.Tabs.Alert.CallBacks;

/**
 * Callbacks the alert screens use to ask the host to switch fragments or refresh the alert
 * counter.
 */
public interface AlertFragmentCommunication
{
	//Call back to replace to new fragment 
	public void alertReplaceFragment(String layoutType, String feedId);
	
	//Call back to update the alert counter after sync
	public void alertUpdateAlertCounterAfterSync();
	
	//For Loading Activity Detail
	public void alertReplaceFragmentWithActivityDetail(String layoutType, String activityId);
	
	//For Loading Web Links
	public void alertReplaceFragmentWithWeblink(String layoutType, String itemLink,String activityId);
}
