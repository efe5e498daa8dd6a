/*
 * Callback through which a tapped conversation entry is handed, as a ConversationListWithHeaders,
 * to its implementer.
 */
package com.app.daldenix.nvolv.App.Activities.ViewAllChannels;

import com.app.daldenix.nvolv.App.Models.ChannelsModels.ConversationListWithHeaders;

public interface ChannelProfileDetailClickCallback {
    public void conversationItemClickListener(ConversationListWithHeaders conversationListWithHeaders);
}
