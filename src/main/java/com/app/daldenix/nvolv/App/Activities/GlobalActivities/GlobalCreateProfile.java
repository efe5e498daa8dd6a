/*
 * Hosts the profile-creation flow in one activity. onCreate puts either the create-profile
 * fragment or, when launched from the feeds screen with a URL, the social-connect web fragment
 * into the single holder container, on a back stack named CREATE_PROFILE. Fragments call back
 * through globalReplaceFragment, either to swap in the social-connect fragment inside the activity
 * or to leave for the feeds, people or profile screens. onBackPressed pops fragments while more
 * than one back-stack entry exists. Otherwise it decides where to go from the event's tab list,
 * which onCreate loads into eventTabs.
 */
package com.app.daldenix.nvolv.App.Activities.GlobalActivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreTab;
import com.app.daldenix.nvolv.Event.Tabs.People.Activity.PeopleTab;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Activity.ProfileTab;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventevntConfigTabs;

import java.util.ArrayList;

/**
 * Implements GlobalFragmentsCommunication so the hosted fragments can ask it to switch fragments
 * or to leave the activity.
 */
public class GlobalCreateProfile extends FragmentActivity implements GlobalFragmentsCommunication {
    	
    //Declarations
    GlobalCreateProfileFragment globalCreateProfileFragment = new GlobalCreateProfileFragment();
    FragmentManager fragmentManager;
    /**
     * Begun once in onCreate and committed there; globalReplaceFragment starts its own transaction
     * instead of reusing this one.
     */
    FragmentTransaction fragmentTransaction;
    GlobalCreateProfileSocialMediaFragment globalSocialFragment = new GlobalCreateProfileSocialMediaFragment();
    /**
     * Holds the value of the "Back" extra, which is passed on to the create-profile fragment as
     * "Screen".
     */
    String backNavigation = "";
    /**
     * Set only when Back is FEEDS; a non-empty value selects the social-connect fragment instead
     * of the create-profile one.
     */
    String twitterURL = "";
    //View Instances
    RelativeLayout layout_global_tabs_activity;
    /**
     * Stays null unless the event configuration has at least one tab, in which case onBackPressed
     * just finishes.
     */
    private ArrayList<EventevntConfigTabs> eventTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_profile_global_tab_activity);
        layout_global_tabs_activity = (RelativeLayout) findViewById(R.id.layout_global_tabs_activity);

        //Fragment Manager
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        //Getting screen name to which it is to be called back
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getString returns null when the key is absent, so backNavigation can be null from
            // here on; the checks below test for null before using it.
            backNavigation = extras.getString("Back");
        }
        // This can only be true when extras was non-null, because otherwise backNavigation keeps
        // its initial empty string, so extras is not dereferenced as null.
        if ("FEEDS".equals(backNavigation)) {
            twitterURL = extras.getString("TwitterURL");
        }
        //Commit Change
        if (savedInstanceState == null) {
            Bundle b = new Bundle();
            if (twitterURL != null && !twitterURL.equals("")) {  //Twitter URL passed from the feeds screen
                b.putString("URL", twitterURL);
                // A non-empty Finish makes the social fragment finish the whole activity after a
                // successful profile update, since no create-profile fragment sits below it on
                // this path.
                b.putString("Finish", "finish");
                globalSocialFragment.setArguments(b);
                globalSocialFragment.setArguments(b);
                fragmentTransaction.add(R.id.layout_global_tabs_holder, globalSocialFragment);
                fragmentTransaction.addToBackStack("CREATE_PROFILE");
                fragmentTransaction.commit();
            } else {
                // The create-profile fragment receives Screen, with a null or empty Back
                // normalised to an empty string.
                if (backNavigation != null && !backNavigation.equals("")) {
                    b.putString("Screen", backNavigation);
                } else {
                    b.putString("Screen", "");
                }
                globalCreateProfileFragment.setArguments(b);
                fragmentTransaction.add(R.id.layout_global_tabs_holder, globalCreateProfileFragment);
                fragmentTransaction.addToBackStack("CREATE_PROFILE");
                fragmentTransaction.commit();
            }
        } else {
            Bundle b = new Bundle();
            if (twitterURL != null && !twitterURL.equals("")) {
                b.putString("URL", twitterURL);
                // No Finish argument is put here, so the fragment reads back as null and a
                // successful update pops the back stack instead of finishing.
                globalSocialFragment.setArguments(b);
                globalSocialFragment.setArguments(b);
                fragmentTransaction.replace(R.id.layout_global_tabs_holder, globalSocialFragment);
                // Adds the entry only if none survived recreation, so rebuilding the activity does
                // not grow the back stack by one each time.
                if (fragmentManager.getBackStackEntryCount() == 0) {
                    fragmentTransaction.addToBackStack("CREATE_PROFILE");
                }
                fragmentTransaction.commit();
            } else {
                if (backNavigation != null && !backNavigation.equals("")) {
                    b.putString("Screen", backNavigation);
                } else {
                    b.putString("Screen", "");
                }
                globalCreateProfileFragment.setArguments(b);
                fragmentTransaction.replace(R.id.layout_global_tabs_holder, globalCreateProfileFragment);
                if (fragmentManager.getBackStackEntryCount() == 0) {
                    fragmentTransaction.addToBackStack("CREATE_PROFILE");
                }
                fragmentTransaction.commit();
            }
        }
        // Each check guards the next call in the chain; a missing configuration or an empty tab
        // list leaves eventTabs null.
        if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId())
                .getEventConfiguration()!=null && DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId())
                .getEventConfiguration().getTabs()!=null&&DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId())
                .getEventConfiguration().getTabs().size()>0) {
            eventTabs = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()).getEventConfiguration().getTabs();
        }
    }

    //On Back Pressed
    @Override
    public void onBackPressed() {
        //Finish Activity
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else {

            if (eventTabs != null) {
                // With four or fewer tabs the activity just finishes. For tabs FEEDS, PEOPLE,
                // AGENDA, MAPS, EXPO the EXPO tab sits at index 4, so MoreTab is opened.
                if (eventTabs.size() > 4) {
                    for (int i = 0; i < eventTabs.size(); i++) {

                        // An EXPO tab at index 4 or above opens MoreTab, and one at index 0 to 3
                        // just finishes. If no tab is EXPO, the activity finishes after the
                        // loop.
                        if (eventTabs.get(i).getTab().equals("EXPO")) {
                            if (i > 3) {
                                Intent intent = new Intent(this, MoreTab.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                                // Passing 0 for both animations removes the transition as this
                                // activity closes.
                                overridePendingTransition(0, 0);
                            } else {
                                finish();
                            }
                            return;
                        }
                    }
                    finish();
                } else finish();
            } else finish();

        }
    }

    @Override
    public void globalReplaceFragment(String tag, String data, String inActivity) {
    	// A new instance per call, so each request pushes a fresh web fragment carrying its own
    	// URL.
    	GlobalCreateProfileSocialMediaFragment globalCreateProfileSocialMediaFragment = new GlobalCreateProfileSocialMediaFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
    	// IN_ACTIVITY swaps fragments inside this activity; any other value treats tag as a
    	// destination screen and leaves the activity.
    	if(inActivity.equals("IN_ACTIVITY"))
    	{
	    
	     // Matches the social fragment's TAG constant; any other tag does nothing in this branch.
	     if(tag.equals("PROFILE_SOCIAL_CONNECTOR"))
	     {
	     	
                 Bundle b = new Bundle();
                 b.putString("URL", data);
                 // An empty Finish makes the social fragment pop back to the previous fragment
                 // after a successful update instead of finishing the activity.
                 b.putString("Finish", "");
                 globalCreateProfileSocialMediaFragment.setArguments(b);  
                 trans.replace(R.id.layout_global_tabs_holder, globalCreateProfileSocialMediaFragment);
                 // Because this entry sits above CREATE_PROFILE, the back-stack count exceeds one
                 // and onBackPressed pops it rather than running the tab logic.
                 trans.addToBackStack(tag);
                 trans.commit();
		 
	     }
    	} else {
        	new Intent();
        	
        	// FEEDS only finishes this activity and starts no new screen; unmatched tags do
        	// nothing.
        	if(tag!= null && !tag.equals("") && tag.equals("FEEDS"))
    		{
    			finish();
    		}	
        	else if(tag!= null && !tag.equals("") && tag.equals("PEOPLE"))
        	{
        		// PEOPLE and CREATE_PROFILE start their tab activity, then finish this one with no
        		// transition animation.
        		Intent intent = new Intent(this, PeopleTab.class);
        	    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        	    
        	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	    startActivity(intent);
        	    finish();
        	    overridePendingTransition(0, 0);
        	}
        	else if(tag!= null && !tag.equals("") && tag.equals("CREATE_PROFILE"))
        	{
        		Intent intent = new Intent(this, ProfileTab.class);
        	    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        	    
        	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	    startActivity(intent);
        	    finish();
        	    overridePendingTransition(0, 0);
            
        	}
    	}
    }	
    
}
