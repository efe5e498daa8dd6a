/*
 * Gives a question its UI control name, page number and sort order, all held as text.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

/**
 * How a question is shown: widget, page and order.
 */
public class EventDataFeedbackQuestionUI implements Serializable {

    private static final long serialVersionUID = 1L;

    String uiControl;
    /**
     * Text, so grouping by page needs parsing; as strings, "10" sorts before "2".
     */
    String pageNumber;
    String sortOrder;

    public String getUiControl() {
        return uiControl;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public String getSortOrder() {
        return sortOrder;
    }
}
