/*
 * Wraps one channel conversation as a list row model. At construction it works out a relative time
 * label and a formatted channel creation date, and it keeps the channel description and paging
 * flags. The constructor reads the current event's time zone from the DALDENIXDataManager
 * singleton when the conversation is non-null, so event data must be loaded before such a row is
 * built. After that, plain setters can reassign every field.
 */
package com.app.daldenix.nvolv.App.Models.ChannelsModels;

import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventDataChannelsConversations;

public class ConversationListWithHeaders {

    /**
     * The caller supplies these two flags and the row only stores them. They record whether the
     * channel was already opened and whether all its messages are loaded.
     */
    private boolean isAlreadyOpened = false;
    private boolean isAllMessagesLoaded = false;
    private String channelCreatedDate;
    EventDataChannelsConversations eventDataChannelsConversations;

    /*Header items*/
    String timeHeader;
    String description;
    /**
     * Starts true for every new row, whatever the other flags say. Only setShowLoadmore can turn
     * it off.
     */
    boolean showLoadmore;

    public ConversationListWithHeaders(EventDataChannelsConversations eventDataChannelsConversations, String channelDescription,boolean isOpened,boolean allMessagesLoaded,String channelCreatedDate) {
        this.eventDataChannelsConversations = eventDataChannelsConversations;
        String currentTime = "";
        // A null conversation leaves timeHeader as an empty string and skips the data-manager
        // lookup entirely.
        if(this.eventDataChannelsConversations!=null){
            currentTime = UtilDataTime.conversationTimeAgo(this.eventDataChannelsConversations.getCreatedDate(),DALDENIXDataManager.getDALDENIXManager().getEventData().getEventTimeZone());
        }
        this.timeHeader = currentTime;
        this.description = channelDescription;
        this.showLoadmore = true;
        this.isAlreadyOpened = isOpened;
        this.isAllMessagesLoaded = allMessagesLoaded;
        // A null creation date becomes an empty string, so the getter returns null only after
        // setChannelCreatedDate(null).
        if(channelCreatedDate!=null){
            this.channelCreatedDate=UtilDataTime.getChannelCreatedDate(channelCreatedDate);
        }else{
            this.channelCreatedDate="";
        }
    }

    public boolean isShowLoadmore() {
        return showLoadmore;
    }

    public void setShowLoadmore(boolean showLoadmore) {
        this.showLoadmore = showLoadmore;
    }

    public EventDataChannelsConversations getEventDataChannelsConversations() {
        return eventDataChannelsConversations;
    }

    /**
     * Replacing the conversation does not recompute timeHeader, which still holds the label worked
     * out from the original conversation.
     */
    public void setEventDataChannelsConversations(EventDataChannelsConversations eventDataChannelsConversations) {
        this.eventDataChannelsConversations = eventDataChannelsConversations;
    }

    public String getTimeHeader() {
        return timeHeader;
    }

    public void setTimeHeader(String timeHeader) {
        this.timeHeader = timeHeader;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isAlreadyOpened() {
        return isAlreadyOpened;
    }

    public void setIsAlreadyOpened(boolean isAlreadyOpened) {
        this.isAlreadyOpened = isAlreadyOpened;
    }

    public boolean isAllMessagesLoaded() {
        return isAllMessagesLoaded;
    }

    public void setIsAllMessagesLoaded(boolean allMessagesLoaded) {
        isAllMessagesLoaded = allMessagesLoaded;
    }

    public String getChannelCreatedDate() {
        return channelCreatedDate;
    }

    public void setChannelCreatedDate(String channelCreatedDate) {
        this.channelCreatedDate = channelCreatedDate;
    }
}
