/*
 * Holds two process-wide static flags that record whether every filter group is set to "all": one
 * for the my-schedule filter and one for all other filters. Both start true and are overwritten by
 * FilterActivityAdapter.getSelectedItems.
 */
package com.app.daldenix.nvolv.Event.Tabs.Filter.Constants;

public class FilterActivityConstants {

    /**
     * Public and mutable, so it can also be written directly without the setter.
     */
    public static boolean isAllSelected = true;

    public static boolean MySchedule_isAllSelected = true;

    public static boolean isMySchedule_isAllSelected() {
        return MySchedule_isAllSelected;
    }

    public static void setMySchedule_isAllSelected(boolean mySchedule_isAllSelected) {
        MySchedule_isAllSelected = mySchedule_isAllSelected;
    }

    public static boolean isAllSelected() {
        return isAllSelected;
    }

    public static void setIsAllSelected(boolean isAllSelected) {
        FilterActivityConstants.isAllSelected = isAllSelected;
    }
}
