package com.apps.sinch;

import com.apps.xmpp.model.IQvisChat;

import java.util.ArrayList;

/**
 * Callbacks for chat messages received, sent, and saved locally, singly or in bulk.
 */
public interface DaldeNixChatListener {
	public void newMessageRecieved(String recipient, IQvisChat chat);

	public void newMessageSent(String recipient, IQvisChat chat);

	public void messageSavedLocal(String uuid, IQvisChat saveDaldeNixChat);

	public void messageSavedLocalBulk(ArrayList<String> currentUserJid,
			IQvisChat saveDaldeNixChat);

}
