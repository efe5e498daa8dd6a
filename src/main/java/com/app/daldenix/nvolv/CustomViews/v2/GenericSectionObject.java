/*
 * Holds one entry shown by the generic section views: an integer control type, a title, optional
 * vendor, sponsor and participant payloads, and a selection flag. The adapters read the
 * participant detail to fill names and load pictures. The grid images adapter binds an image only
 * when the control type equals its attendee constant.
 */
package com.app.daldenix.nvolv.CustomViews.v2;

import com.daldenix.model.eventdata.AppEventVendors;
import com.daldenix.model.eventdata.EventSponsers;
import com.daldenix.model.eventdata.v2.ParticipantDetail;

public class GenericSectionObject
{


    private ParticipantDetail sessionParticipantDetail;


    /**
     * Set to false by the constructor; setIsTopicSelected changes it.
     */
    boolean isTopicSelected;

    private AppEventVendors eventVendor;


    private EventSponsers eventSponsor;

    /**
     * Compared with == against Constants values by the grid images adapter, so it works as a type
     * tag rather than a count.
     */
    int controlType;

    String sectionTitle;


    /**
     * Stores each payload as given, nulls included; the adapters null-check the participant detail
     * before reading its name, company or picture.
     */
    public GenericSectionObject(int controlType, String sectionTitle, AppEventVendors vend, EventSponsers spon, ParticipantDetail sessionParticipantDetail)
    {
        this.controlType = controlType;
        this.sectionTitle = sectionTitle;
        this.isTopicSelected = false;
        eventVendor = vend;
        eventSponsor = spon;
        this.sessionParticipantDetail = sessionParticipantDetail;
    }


    public AppEventVendors getEventVendor()
    {
        return eventVendor;
    }

    public void setEventVendor(AppEventVendors eventVendor)
    {
        this.eventVendor = eventVendor;
    }

    public EventSponsers getEventSponsor()
    {
        return eventSponsor;
    }

    public void setEventSponsor(EventSponsers eventSponsor)
    {
        this.eventSponsor = eventSponsor;
    }

    public boolean isTopicSelected()
    {
        return isTopicSelected;
    }

    public void setIsTopicSelected(boolean isTopicSelected)
    {
        this.isTopicSelected = isTopicSelected;
    }


    public int getControlType()
    {
        return controlType;
    }

    public void setControlType(int controlType)
    {
        this.controlType = controlType;
    }

    public String getSectionTitle()
    {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle)
    {
        this.sectionTitle = sectionTitle;
    }

    public ParticipantDetail getSessionParticipantDetail()
    {
        return sessionParticipantDetail;
    }

    public void setSessionParticipantDetail(ParticipantDetail sessionParticipantDetail) {
        this.sessionParticipantDetail = sessionParticipantDetail;
    }
}
