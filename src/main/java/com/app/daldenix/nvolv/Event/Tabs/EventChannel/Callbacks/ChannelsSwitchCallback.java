/*
 * Declares one callback that ChannelListAdapter calls with a tapped row's position.
 */
package com.app.daldenix.nvolv.Event.Tabs.EventChannel.Callbacks;

public interface ChannelsSwitchCallback {
     void channelItemClick(int position);
}
