package com.app.daldenix.nvolv.App.Callbacks.v2;

/**
 * Each screen that uses it binds its views first and then attaches listeners.
 */
public interface NvolvScreenGuideCallbacks {

    // Used to associate a view reference with the layout
    void setUpViewReferences();

    // Used to setup the listeners
    void setUpViewListeners();
}
