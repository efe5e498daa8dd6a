/*
 * Lets check-in fragments ask their host activity to swap screens by tag.
 */
package com.app.daldenix.nvolv.Event.Tabs.CheckIn.Callbacks;

public interface CheckInFragmentCommunication {
	public void checkInReplaceFragment(String tag);
}
