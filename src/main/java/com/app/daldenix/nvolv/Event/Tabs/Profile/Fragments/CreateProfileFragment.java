package com.app.daldenix.nvolv.Event.Tabs.Profile.Fragments;

import com.app.daldenix.nvolv.App.Activities.GlobalActivities.GlobalCreateProfileFragment;

/**
 * The create-profile form of the tab UI's profile screens: the same form as the global one
 * (a profile is made by connecting one of the app's social networks).
 */
public class CreateProfileFragment extends GlobalCreateProfileFragment {
}
