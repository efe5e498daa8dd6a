package com.app.daldenix.nvolv.App.Callbacks;

/*
* Triggered to load more conversations
*/
public interface LoadListener {
    /**
     * Asks the implementer to fetch the next page of conversations.
     */
    public void trigerForLoadMoreConversations();
}
