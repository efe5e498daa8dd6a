/*
 * Callback interface that passes one newly received channel conversation to its implementer.
 */
package com.app.daldenix.nvolv.App.Callbacks;

import com.daldenix.model.eventdata.EventDataChannelsConversations;

public interface FanOutListener {
    public void newMessageRecevied(EventDataChannelsConversations conversation);
}
