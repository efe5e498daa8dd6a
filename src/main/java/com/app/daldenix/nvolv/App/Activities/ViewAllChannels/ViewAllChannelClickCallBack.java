/*
 * Callback through which the model of a tapped channel-update row is handed to its implementer.
 */
package com.app.daldenix.nvolv.App.Activities.ViewAllChannels;

import com.app.daldenix.nvolv.App.Models.ChannelsModels.ViewAllChannelUpdatesModel;

public interface ViewAllChannelClickCallBack {
    public void ItemClickListener(ViewAllChannelUpdatesModel updatesModel);
}
