package com.app.daldenix.nvolv.Event.Tabs.Resources.Activity;

/**
 * Element type of ResourceRecycleAdapter's resource list; the resources themselves are
 * EventDataResource.
 */
public class ResourceModel {
}
