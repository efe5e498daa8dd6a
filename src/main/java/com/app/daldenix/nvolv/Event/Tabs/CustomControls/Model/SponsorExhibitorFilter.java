package com.app.daldenix.nvolv.Event.Tabs.CustomControls.Model;

import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Model.FilterModel;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.daldenix.model.eventdata.AppEventVendors;
import com.daldenix.model.eventdata.EventSponsers;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Class to Model the Filters to be applied for Sponser and Exhibitors.<br>
 * Contains the following:<br>
 *     1. List of FilterModel Object,with Values that needs to be considerd as Filters.<br>
 *     2. A list contiang only category Id List.<br>
 *     3. A list contiang only Topics list.<br>
 */

public class SponsorExhibitorFilter {

    /**
     * The three lists are shared state: the check methods clear categoryIdList and topicList, so a
     * later call sees the cleared lists until initialize runs again.
     */
    ArrayList<FilterModel> allFilterList;
    ArrayList<String> categoryIdList;
    ArrayList<String> topicList;

    public SponsorExhibitorFilter(ArrayList<FilterModel> allFilterList) {
        this.allFilterList = allFilterList;
        // Builds the category and topic lists at once, so the getters never return null after
        // construction.
        initialize();
    }

    public ArrayList<String> getCategoryIdList() {
        return categoryIdList;
    }

    public void setCategoryIdList(ArrayList<String> categoryIdList) {
        this.categoryIdList = categoryIdList;
    }

    public ArrayList<String> getTopicList() {
        return topicList;
    }

    public void setTopicList(ArrayList<String> topicList) {
        this.topicList = topicList;
    }

    public ArrayList<FilterModel> getAllFilterList() {
        return allFilterList;
    }

    public void setAllFilterList(ArrayList<FilterModel> allFilterList) {
        this.allFilterList = allFilterList;
    }

    /**
     * Method to initilze this Object with relevant data<br>
     */
    public void initialize() {

        // New lists are made on every call, so calling initialize again resets filters cleared by
        // the check methods.
        this.categoryIdList = new ArrayList<>();
        this.topicList = new ArrayList<>();

        if (allFilterList != null && !allFilterList.isEmpty()) {
            for (FilterModel filter : allFilterList) {
                // Filters with a null id are skipped entirely, even if they carry a value.
                if (filter.getId() != null) {
                    // A non-empty id is taken as a category id regardless of parentName; only an
                    // empty id falls through to the value and parent check.
                    if (!filter.getId().equalsIgnoreCase("")) { // Category
                        this.categoryIdList.add(filter.getId());
                    } else {
                        // Chk if it is value
                        if (filter.getValue() != null && !filter.getValue().equalsIgnoreCase("")) {
                            // Chk parent: the group headers as the listings title them
                            if (filter.getParentName().equalsIgnoreCase(categoryHeader())) {
                                // Category
                                this.categoryIdList.add(filter.getValue());
                            } else if (filter.getParentName().equalsIgnoreCase(topicsHeader())) {
                                // It is Topic Filter
                                this.topicList.add(filter.getValue());
                            }
                        }
                    }
                }
            }
        }
    }

    // The filter group headers as the listings set them: the event's strings, else the defaults
    private static String categoryHeader() {
        return TextUtils.getValuebyKey(EventConstants.SPONSER_EXHIBITOR_FILTER_CATGOREY_HEADER_TITLE, EventConstants.SPONSER_EXHIBITOR_FILTER_CATGOREY_HEADER_TITLE_VAL);
    }

    private static String topicsHeader() {
        return TextUtils.getValuebyKey(EventConstants.SPONSER_EXHIBITOR_FILTER_TOPICS_HEADER_TITLE, EventConstants.SPONSER_EXHIBITOR_FILTER_TOPICS_HEADER_TITLE_VAL);
    }

    /**
     * True when a row of the category group other than its "All" row is chosen.
     */
    public boolean isAnyCategorySelected() {
        return isAnySelected(categoryHeader());
    }

    public boolean isAnyTopicSelected() {
        return isAnySelected(topicsHeader());
    }

    private boolean isAnySelected(String header) {
        String all = TextUtils.getValuebyKey(EventConstants.FILTER_DATA_ALL_OPTION_TITLE, EventConstants.FILTER_DATA_ALL_OPTION_TITLE_VAL);
        for (FilterModel filter : allFilterList) {
            if (filter != null && header.equalsIgnoreCase(filter.getParentName()) && !all.equalsIgnoreCase(filter.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * This Method will chk if our passed perticuler Event Expo(Vendor or sponcor):<br>
     *                  1. Chk only for Catagory<br>
     *                  2. Only for Topics<br>
     *                  3. for Both of them<br>
     *
     * @param sponser  Sponsr that needs to be chkd.
     * @param isAnyTopicSelected  Bool, true , if filter to chk is Topic.
     * @param isAnyCategorySelected Bool, true , if filter to chk is Category.
     * @return boolean value , true indicating matchingg ,fale indicating no.
     */
    public boolean checkIfEventSponsorIsSponsorExibitorFilter(EventSponsers sponser , boolean isAnyTopicSelected,boolean isAnyCategorySelected){

        // Defaults to false, so a null sponsor is never added.
        boolean isNeedToAdd = false;

        // Clearing here is permanent for this object: a later call with the flag true still sees
        // the empty list.
        if (!isAnyTopicSelected) {
            this.topicList.clear();
        }
        if (!isAnyCategorySelected) {
            this.categoryIdList.clear();
        }

        if (sponser != null) {
            // Both lists are non-empty only when both flags were true, because a false flag has
            // just cleared its list.
            if (this.categoryIdList != null && !this.categoryIdList.isEmpty() && this.topicList != null && !this.topicList.isEmpty() && isAnyTopicSelected) {
                isNeedToAdd = checkExpoInAllFilters(sponser.getSponsorCategoryId(),sponser.getTopics());
            } else if (this.categoryIdList != null && !this.categoryIdList.isEmpty() && (this.topicList == null || this.topicList.isEmpty())) {
                isNeedToAdd = checkExpoInCategoryFilters(sponser.getSponsorCategoryId());
            } else if (this.topicList != null && !this.topicList.isEmpty() && (this.categoryIdList == null || this.categoryIdList.isEmpty())) {
                isNeedToAdd = checkExpoInTopicsFilters(sponser.getTopics());
            } else {
                // With no category or topic filters left, every non-null sponsor matches.
                isNeedToAdd = true;
            }
        }
        return isNeedToAdd;
    }

    /**
     * This method will chk if the Event sponser Included in Filter applied .<br>
     * IF pased wpicihv Bool catagTorTopic == true:<br>
     *             only chk for selected Category filters<br>
     * Else IF catagORTopic == false:<br>
     *             only chk for Topic Filters<br>
     * @return Baoolean vallue , true indicates that it mathces the filter, false indicatedthat it does not matches
     */
    public boolean checkIfEventSponserIsSponsorExibitorFilterCatag(EventSponsers sponser,boolean isAnySelected,boolean chkFromCatagORTopic)
    {
        // Checks only one dimension; the boolean chooses category when true and topics when false.
        boolean isNeedToAdd = false;

        if(chkFromCatagORTopic) //  Category
        {
            if (!isAnySelected)
            {
                this.categoryIdList.clear();
            }

            if (sponser != null)
            {
                if (this.categoryIdList != null && !this.categoryIdList.isEmpty())
                {
                    isNeedToAdd = checkExpoInCategoryFilters(sponser.getSponsorCategoryId());
                }
                else
                {
                    // An empty category list means no category filter, so the sponsor passes.
                    isNeedToAdd = true;
                }

            }
        }
        else // For Topics
        {
            if (!isAnySelected)
            {
                this.topicList.clear();
            }

            if (sponser != null)
            {
                if (this.topicList != null && !this.topicList.isEmpty())
                {
                    isNeedToAdd = checkExpoInTopicsFilters(sponser.getTopics());
                }
                else
                {
                    isNeedToAdd = true;
                }
            }

        }
            return isNeedToAdd;
    }


    /**
     * This Method will chk if our passed perticuler Event Expo(Vendor or sponcor):<br>
     *                  1. Chk only for Catagory<br>
     *                  2. Only for Topics<br>
     *                  3. for Both of them<br>
     *
     * @param vendor  Vendor that needs to be chkd.
     * @param isAnyTopicSelected  Bool, true , if filter to chk is Topic.
     * @param isAnyCategorySelected Bool, true , if filter to chk is Category.
     * @return boolean value , true indicating matchingg ,fale indicating no.
     */
    public boolean checkIfEventVendorIsSponsorExibitorFilter(AppEventVendors vendor , boolean isAnyTopicSelected,boolean isAnyCategorySelected){

        // Same rules as the sponsor check, applied to the vendor's category id and topics.
        boolean isNeedToAdd = false;

        if (!isAnyTopicSelected) {
            this.topicList.clear();
        }
        if (!isAnyCategorySelected) {
            this.categoryIdList.clear();
        }

        if (vendor != null) {
            if (this.categoryIdList != null && !this.categoryIdList.isEmpty() && this.topicList != null && !this.topicList.isEmpty() && isAnyTopicSelected) {
                isNeedToAdd = checkExpoInAllFilters(vendor.getVendorCategoryId(),vendor.getTopics());
            } else if (this.categoryIdList != null && !this.categoryIdList.isEmpty() && (this.topicList == null || this.topicList.isEmpty())) {
                isNeedToAdd = checkExpoInCategoryFilters(vendor.getVendorCategoryId());
            } else if (this.topicList != null && !this.topicList.isEmpty() && (this.categoryIdList == null || this.categoryIdList.isEmpty())) {
                isNeedToAdd = checkExpoInTopicsFilters(vendor.getTopics());
            } else {
                isNeedToAdd = true;
            }
        }
        return isNeedToAdd;
    }

    /**
     * This method will chk if the Event Vendor Included in Filter applied .<br>
     * IF pased wpicihv Bool catagTorTopic == true:<br>
     *             only chk for selected Category filters<br>
     * Else IF catagORTopic == false:<br>
     *             only chk for Topic Filters<br>
     * @return Baoolean vallue , true indicates that it mathces the filter, false indicatedthat it does not matches
     */
    public boolean checkIfEventVendorIsSponsorExibitorFilterCatag(AppEventVendors vendor,boolean isAnySelected,boolean chkFromCatagORTopic)
    {
        // Vendor counterpart of the single-dimension sponsor check, with the same clearing side
        // effect.
        boolean isNeedToAdd = false;

        if(chkFromCatagORTopic) //  Category
        {
            if (!isAnySelected)
            {
                this.categoryIdList.clear();
            }

            if (vendor != null)
            {
                if (this.categoryIdList != null && !this.categoryIdList.isEmpty())
                {
                    isNeedToAdd = checkExpoInCategoryFilters(vendor.getVendorCategoryId());
                }
                else
                {
                    isNeedToAdd = true;
                }

            }
        }
        else // For Topics
        {
            if (!isAnySelected)
            {
                this.topicList.clear();
            }

            if (vendor != null)
            {
                if (this.topicList != null && !this.topicList.isEmpty())
                {
                    isNeedToAdd = checkExpoInTopicsFilters(vendor.getTopics());
                }
                else
                {
                    isNeedToAdd = true;
                }
            }

        }
        return isNeedToAdd;
    }


    /**
     * Chks if a perticular category id is presen in the Filter CategoryList or Not<br>
     *
     * @param expoCatId   the category id that needs to be chkd.
     * @return Boolean value, true if present.
     */
    public boolean checkExpoInCategoryFilters(String expoCatId)
    {
        boolean isNeedToAdd = false;
        // Exact, case-sensitive match; a null category id matches only if the list holds null.
        if (this.categoryIdList.contains(expoCatId)) {
            isNeedToAdd = true;

        }
        return isNeedToAdd;
    }

    /**
     * Chks if Event vendor or sponser has any matching topic with filter topic list.
     *
     * @param expoTopicsList  the list of topics of the Event vendor Or sponsor.
     * @return  boolean value, True if any on eof the topic is present in the Topics Filter List.
     */
    public boolean checkExpoInTopicsFilters(ArrayList<String> expoTopicsList)
    {
        boolean isNeedToAdd = false;
        // A null or empty topic list never matches, even when topic filters exist.
        if( (expoTopicsList != null) && !expoTopicsList.isEmpty())
        {
            Iterator<String> iterator = expoTopicsList.iterator();
            while (iterator.hasNext()) {
                String expTopic = iterator.next();
                // One shared topic is enough; for example topics [a, b] against filter [b] returns
                // true.
                if (this.topicList.contains(expTopic)) {
                    isNeedToAdd = true;
                    break;
                }
            }
        }
        return isNeedToAdd;
    }

    /**
     * Method to chk both Category and topic filters:<br>
     *
     * @param expoCatId  Vendor or sponser category id
     * @param expoTopicsList  Event Vendor or Sponsers topic list.
     * @return boolean value, True if the ecpo vendor or sponser has :
     *                  1. catgory present the Filter Category Id List.
     *      and     2. atleast one topic is present in the Filter topic List.
     */
    public boolean checkExpoInAllFilters(String expoCatId,ArrayList<String> expoTopicsList)
    {
        boolean isNeedToAdd = false;
        // The category must match and at least one topic must match; a null or empty topic list
        // fails at once.
        if( ( expoTopicsList != null) && !expoTopicsList.isEmpty() && this.categoryIdList.contains(expoCatId)) {
                Iterator<String> iterator = expoTopicsList.iterator();
                while (iterator.hasNext()) {
                    String expTopic = iterator.next();
                    if (this.topicList.contains(expTopic)) {
                        isNeedToAdd = true;
                        break;
                    }
                }
        }
        return isNeedToAdd;
    }



}
