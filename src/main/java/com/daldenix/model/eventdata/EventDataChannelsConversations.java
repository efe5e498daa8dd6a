/*
 * Holds one posted message of a channel: the attendee id and name, dp, the channel id, the text
 * and a creation date, all strings behind getter and setter pairs. EventData keeps a list of
 * these, and EventDataPostChannelConversation wraps one as its record.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.sync.SupperParserClass;

import java.io.Serializable;

public class EventDataChannelsConversations  extends SupperParserClass implements Serializable {
	
	/**
	 * Changing this id makes earlier serialized conversations fail to deserialize.
	 */
	private static final long serialVersionUID = -4799674934949176081L;
	private String attendeeId;
	private String channelId;
	private String attendeeName;
	private String dp;
	private String text;
	/**
	 * Kept as a string; nothing here parses it or orders messages by it.
	 */
	private String createdDate;

	public String getAttendeeId() {
		return attendeeId;
	}

	public void setAttendeeId(String attendeeId) {
		this.attendeeId = attendeeId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getAttendeeName() {
		return attendeeName;
	}

	public void setAttendeeName(String attendeeName) {
		this.attendeeName = attendeeName;
	}

	public String getDp() {
		return dp;
	}

	public void setDp(String dp) {
		this.dp = dp;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

}
