package com.app.daldenix.nvolv.Event.Tabs.Resources.Callbacks;

/**
 * Callback the resource list fragment uses to ask its host to show a resource (tag, event id,
 * resource id, attachment URL) or a web link.
 */
public interface ResourcesFragmentCommunication {
    /**
     * Here id carries the attachment URL and resId the resource id.
     */
    void resourcesReplaceFragment(String tag, String eventId, String resId, String id);

    void replaceFragmentWithWeblink(String tag, String eventId, String url);
}
