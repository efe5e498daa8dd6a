package com.daldenix.utils;

/**
 * Told by PreferenceUtils when saved data changed, so an open exhibitor or sponsor list can
 * refresh itself.
 */
public interface InstantUpdateExhibitorAdapter {

    /**
     * Called on the main thread with the name of the file just written.
     */
    void update(String message);

}
