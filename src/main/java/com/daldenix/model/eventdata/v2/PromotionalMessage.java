package com.daldenix.model.eventdata.v2;

import java.io.Serializable;

/**
 * A promotional message of a sponsor or vendor.
 */
public class PromotionalMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    String message;
    /**
     * Free text; this class fixes no set of values.
     */
    String type;

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }
}
