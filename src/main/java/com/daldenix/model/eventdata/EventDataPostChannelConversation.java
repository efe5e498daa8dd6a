/*
 * Wraps a single EventDataChannelsConversations as record; it stays null until set.
 */
package com.daldenix.model.eventdata;

public class EventDataPostChannelConversation {
	EventDataChannelsConversations record;

	public EventDataChannelsConversations getRecord() {
		return record;
	}

	public void setRecord(EventDataChannelsConversations record) {
		this.record = record;
	}
}
