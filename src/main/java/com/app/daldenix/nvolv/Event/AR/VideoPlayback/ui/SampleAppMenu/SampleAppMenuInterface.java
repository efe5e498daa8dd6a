package com.app.daldenix.nvolv.Event.AR.VideoPlayback.ui.SampleAppMenu;

/**
 * Implemented by screens that handle menu commands.
 */
public interface SampleAppMenuInterface
{
    // Process the menu item selection
    boolean menuProcess(int command);
}
