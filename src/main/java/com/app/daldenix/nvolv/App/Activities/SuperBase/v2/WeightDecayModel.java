package com.app.daldenix.nvolv.App.Activities.SuperBase.v2;

/**
 * Where a feed item pushed live goes in the list: its sort order, and whether it goes first.
 */
public class WeightDecayModel {

    private boolean first;
    private int sortOrder;

    /**
     * Both values are fixed here; there are no setters.
     */
    public WeightDecayModel(boolean first, int sortOrder) {
        this.first = first;
        this.sortOrder = sortOrder;
    }

    public boolean isFirst() {
        return first;
    }

    public int getSortOrder() {
        return sortOrder;
    }
}
