package com.daldenix.model.eventdata;

import java.io.Serializable;

/**
 * Weight and decay (numbers as text) that rank one kind of feed post.
 */
public class FeedWeightDecay implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Numbers arrive as text. Parse them before use and allow for null or non-numeric values.
     */
    String weight;
    String decay;

    public String getWeight() {
        return weight;
    }

    public String getDecay() {
        return decay;
    }
}
