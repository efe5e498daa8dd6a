package com.app.daldenix.nvolv.App.Callbacks;

import com.app.daldenix.nvolv.Event.MessagingControl.Models.InboxContact;

/**
 * Callbacks for the inbox
 */
public interface MessagingCallbacks {
    //Triggered when an inbox item is clicked
    void onInboxItemClickListener(InboxContact inboxContact);
}
