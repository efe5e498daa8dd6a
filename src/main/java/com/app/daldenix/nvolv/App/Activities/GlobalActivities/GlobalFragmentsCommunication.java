/*
 * Lets hosted fragments ask their activity to switch fragments or screens.
 */
package com.app.daldenix.nvolv.App.Activities.GlobalActivities;

public interface GlobalFragmentsCommunication {
	
	public void globalReplaceFragment(String fragment, String data, String inActivity);
		
}
