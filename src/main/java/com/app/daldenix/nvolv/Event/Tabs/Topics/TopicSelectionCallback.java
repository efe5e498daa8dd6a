/*
 * Declares one callback that receives a clicked GenericSectionObject.
 */
package com.app.daldenix.nvolv.Event.Tabs.Topics;

import com.app.daldenix.nvolv.CustomViews.v2.GenericSectionObject;

public interface TopicSelectionCallback {

    void onTopicClickListener(GenericSectionObject item);
}
