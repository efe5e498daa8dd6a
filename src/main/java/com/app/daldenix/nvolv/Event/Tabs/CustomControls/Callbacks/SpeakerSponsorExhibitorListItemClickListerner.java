/*
 * Declares a single callback that receives the CustomSpeakerSponserExibitorObject item that was
 * clicked.
 */
package com.app.daldenix.nvolv.Event.Tabs.CustomControls.Callbacks;

import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Model.CustomSpeakerSponserExibitorObject;

public interface SpeakerSponsorExhibitorListItemClickListerner {
    void onCustomSpeakerSponsorExhibitorItemClick(CustomSpeakerSponserExibitorObject item);
}
